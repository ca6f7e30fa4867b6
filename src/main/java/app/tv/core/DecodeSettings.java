/*
 * Keeps the decode mode choice as a preference string under KEY, written through PrefsUtil.
 */
package app.tv.core;

import android.content.Context;

import app.net.http.prefs.PrefsUtil;

/**
 * 说明：解码方式（ruanjie 软解 / yingjie 硬解），存在偏好里供播放器读取
 */
public class DecodeSettings {

    public static final String KEY = "decode_mode";

    public static void saveDecodeMode(Context context, String mode) {
        PrefsUtil.saveString(context, KEY, mode);
    }
}
