package com.ai.jni;

/**
 * Stand-in for the app's native library (com.ai.jni.JniApi, a device part that cannot be had): keeps the
 * device it was initialised with.
 */
public class JniApi {

    public int devType;
    public String devId;

    public int init_dev(int type, String id) {
        devType = type;
        devId = id;
        return 0;
    }
}
