/*
 * Both directions share run, which wraps every cipher error in an IllegalStateException, so
 * callers get an unchecked exception for a bad key length or corrupt input.
 */
package app.security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 说明：AES/ECB/PKCS5Padding，密钥为16位字符串，密文为Base64（不换行）
 */
public class AesUtils {

    public static String aesEncrypt(String plain, String key) {
        return Base64.encodeToString(run(Cipher.ENCRYPT_MODE, key, plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String aesDecrypt(String b64, String key) {
        // Whitespace around the input is trimmed before decoding, so a received value with a
        // trailing newline still decodes.
        return new String(run(Cipher.DECRYPT_MODE, key, Base64.decode(b64.trim(), Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, String key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key's UTF-8 byte length must be 16, 24 or 32, or init fails; a 16-character
            // ASCII key gives 16 bytes.
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException("aes: " + e.getMessage(), e);
        }
    }
}
