package app.player.util;

/**
 * Turns a keyword into a search term: only its letters and digits are kept.
 */
public class KeywordUtil {

    public static String toKeyword(String keyName) {
        StringBuilder builder = new StringBuilder();
        for (char c : keyName.toCharArray()) {
            if (Character.isLetterOrDigit(c)) {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
