package com.ai.jni;

/**
 * Stand-in for the app's native library (com.ai.jni.JniApi, a device part that cannot be had): keeps the
 * device it was initialised with and makes its token from it.
 */
public class JniApi {

    public String devId;

    public int init_dev(int type, String id) {
        devId = id;
        return 0;
    }

    /** the device's token for time t: md5 of the device id and t */
    public String get_token(String t) {
        return app.security.KeyDigest.digest(devId + t);
    }
}
