/*
 * Gson type token for a list of KeyName that VideoUrlCallback uses to parse a keyword response,
 * holding the callback that created it.
 */
package app.player.detail;

import com.google.gson.reflect.TypeToken;
import com.calvemex.android.model.KeyName;

import java.util.List;

/**
 *  Gson 解析类型：关键字列表
 */
public class KeyNameListType extends TypeToken<List<KeyName>> {

    public final VideoUrlCallback callback;

    public KeyNameListType(VideoUrlCallback callback) {this.callback = callback;}

}
