/*
 * Gson type token for ContentInfo that DetailResponseListener uses to parse a live detail
 * response, holding the listener that created it.
 */
package app.player.detail;

import com.google.gson.reflect.TypeToken;
import com.kk.taurus.playerbase.entity.ContentInfo;

/**
 *  Gson 解析类型：影片详情
 */
public class DetailContentType extends TypeToken<ContentInfo> {

    public final DetailResponseListener listener;

    public DetailContentType(DetailResponseListener listener) {this.listener = listener;}

}
