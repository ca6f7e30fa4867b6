/*
 * Gson type token for ContentInfo that DetailResponseListener uses to parse cached detail JSON,
 * holding the listener that created it.
 */
package app.player.detail;

import com.google.gson.reflect.TypeToken;
import com.kk.taurus.playerbase.entity.ContentInfo;

/**
 *  Gson 解析类型：缓存的影片详情
 */
public class CachedDetailType extends TypeToken<ContentInfo> {

    public final DetailResponseListener listener;

    public CachedDetailType(DetailResponseListener listener) {this.listener = listener;}

}
