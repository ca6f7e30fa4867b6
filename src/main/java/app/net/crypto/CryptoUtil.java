/*
 * Derives request keys and encrypts API parameters. A 16-character key is cut from the digest of a
 * secret plus the time value, and AesUtils encrypts the parameters with that key. The result is
 * paired with the time value so the caller can send both. createDeviceToken digests userId plus
 * the time value.
 */
package app.net.crypto;

import android.util.Pair;

import app.net.AppConfig;
import app.security.AesUtils;
import app.security.KeyDigest;

/**
 * 说明：接口参数加密（key/dev/t）
 */
public class CryptoUtil {

    /** 请求密钥：MD5(密钥 + t) 的第8到24位 */
    public static String requestKey(String secret, String utcTime) {
        return KeyDigest.digest(secret + utcTime).substring(8, 24);
    }

    public static Pair<String, String> createKeyPair(String params, String utcTime) {
        return new Pair<>(AesUtils.aesEncrypt(params, requestKey(AppConfig.encryptKey, utcTime)), utcTime);
    }

    public static Pair<String, String> createCjdlKeyPair(String params, String utcTime) {
        // Same as createKeyPair but with encryptIv as the secret, so the two pairs differ for the
        // same params and time value.
        return new Pair<>(AesUtils.aesEncrypt(params, requestKey(AppConfig.encryptIv, utcTime)), utcTime);
    }

    public static String createKey(String params, String utcTime) {
        return createKeyPair(params, utcTime).first;
    }

    public static String createDeviceToken(String utcTime) {
        return KeyDigest.digest(AppConfig.DeviceInfo.userId + utcTime);
    }

    /** 用密钥摘要加密（TVBUS 密码） */
    public static String encrypt(String plain) {
        return AesUtils.aesEncrypt(plain, KeyDigest.digest(AppConfig.encryptKey).substring(8, 24));
    }

    public static String decrypt(String b64, String key) {
        return AesUtils.aesDecrypt(b64, key);
    }
}
