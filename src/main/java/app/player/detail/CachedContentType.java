/*
 * Gson type token for ContentInfo that VideoDetailCallback uses to parse cached detail JSON,
 * holding the callback that created it.
 */
package app.player.detail;

import com.google.gson.reflect.TypeToken;
import com.kk.taurus.playerbase.entity.ContentInfo;

/**
 *  Gson 解析类型：缓存的影片详情
 */
public class CachedContentType extends TypeToken<ContentInfo> {

    public final VideoDetailCallback callback;

    public CachedContentType(VideoDetailCallback callback) {this.callback = callback;}
}
