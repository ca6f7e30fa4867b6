/*
 * Turns a string into its MD5 digest text, and any failure surfaces as an unchecked exception.
 */
package app.security;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 说明：MD5 摘要，小写十六进制
 */
public class KeyDigest {

    public static String digest(String s) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            // Reading the bytes as a positive number and padding to 32 hex digits keeps leading
            // zeros, so a digest that starts with a zero byte still gives 32 characters.
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
