/*
 * Holds the app-wide configuration as mutable public static fields: host names, the hostAddresses
 * map that request code consults to reach a host at its resolved address, two 16-character
 * secrets, device details and flags. logMessage writes to the Android log with the tag
 * "AppConfig". The nested classes group device data, extra parameters, a DNS cache map and an API
 * path.
 */
package app.net;

import android.os.Build;
import android.util.Log;

import app.security.KeyDigest;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明：全局配置（域名、密钥、设备信息）
 */
public class AppConfig {

    // 域名
    public static String primaryDnsHost = "api.tvapp.example";
    /**
     * DnsResolver queries these host names and the hosts of the three URLs below. NetworkTester
     * tests primaryDnsHost, and ContentRequest posts to secondaryDnsHost.
     */
    public static String secondaryDnsHost = "ptj.tvapp.example";
    public static String vodHost = "vod.tvapp.example";
    public static String fileHost = "file.tvapp.example";
    public static String cjdlHost = "cjdl.tvapp.example";
    public static String authHost = "auth.tvapp.example";
    public static String tm1Host = "tm1.tvapp.example";
    public static String dnConfigUrl = "https://dn1.tvapp.example/quartz6/file/dnconfig/domain.txt";
    public static String backupDnConfigUrl = "https://dn2.tvapp.example/quartz6/file/dnconfig/domain.txt";
    public static String ipLookupUrl = "http://ip.tvapp.example/iplookup";

    /** 域名 -> 解析出的地址（ip:port），请求时原域名放在host头里 */
    public static Map<String, String> hostAddresses = new HashMap<>();

    // 密钥（16位）
    public static String encryptKey = "k7Xw9Tc9Cc6Nj9Sj";
    /**
     * CryptoUtil.createCjdlKeyPair uses this value as the secret for its request key, in place of
     * encryptKey.
     */
    public static String encryptIv = "h3Ws8Jb5Ym1Fc0Ge";
    /** 本地缓存的密钥（MyApplication 启动时同样设置） */
    public static String cachedIp = KeyDigest.digest(encryptKey).substring(8, 24);
    /**
     * Derived like cachedIp: the 16 characters at positions 8 to 23 of the digest, here of
     * DeviceInfo.userId as it stands when AppConfig is initialized.
     */
    public static String cachedHost = KeyDigest.digest(DeviceInfo.userId).substring(8, 24);

    public static String clientIp = "";
    public static int pkgId = 1;
    public static String recommendCode = "recommend_8888";
    public static String userAgent = "";
    public static String defaultFormat = "m3u8";
    public static boolean useProxy = false;
    public static boolean isRegistered = false;
    public static int connectCount = 0;

    public static void logMessage(String msg) {
        Log.i("AppConfig", msg);
    }

    /**
     * userId feeds both cachedHost and CryptoUtil.createDeviceToken, so changing it changes both
     * derived values.
     */
    public static class DeviceInfo {
        public static String userId = "02:00:00:00:00:00";
        public static String MODEL = Build.MODEL;
        public static String model = Build.MODEL;
        public static String packageName = "com.yby.v11.myviu";
        public static String cpuId = "";
        public static String versionName = "1.0";
    }

    public static class ExtraConfig {
        public static String extraParam = "";
    }

    public static class DnsCache {
        public static Map<String, String> resolvedHosts = new HashMap<>();
    }

    public static class ApiPaths {
        public static String cliInfoPath = "/api6/vod/so/cliinfo?";
    }
}
