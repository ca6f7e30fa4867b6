/*
 * Hashes a file's bytes with MD5 in 8 KB chunks and returns 32 lowercase hex characters; any
 * error, including a missing file, gives an empty string.
 */
package app.util.common.helpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 说明：文件的 MD5（小写十六进制），读不了时为空串
 */
public class FileHash {

    public static String compute(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x keeps leading zeros, so byte 0x05 prints as 05, and a negative byte prints
                // as its two unsigned hex digits.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
