/*
 * Parses JSON into the given class, using a new Gson on each call.
 */
package app.util;

import com.google.gson.Gson;

/**
 * 说明：JSON 解析
 */
public class JsonUtil {

    public static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
