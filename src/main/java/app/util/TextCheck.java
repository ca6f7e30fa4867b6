/*
 * Treats null and zero-length text as empty; text that is only whitespace is not empty.
 */
package app.util;

/**
 * 说明：字符串判空
 */
public class TextCheck {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
