/*
 * Posts the language parameters to the title path on secondaryDnsHost through ApiClient.doPostApi.
 * ContentApi.signKey is passed where doPostApi takes the time value, and the callback receives the
 * answer.
 */
package app.net.http;

import app.net.ApiClient;
import app.net.AppConfig;
import app.net.ContentApi;
import app.net.ParamBuilder;

/**
 * 说明：首页一级标题请求
 */
public class ContentRequest {

    public static void loadFirstTitle(ContentCallback callback) {
        ApiClient.doPostApi(AppConfig.secondaryDnsHost, "/ptjapi6/so/firsttitle?",
                ParamBuilder.buildLanguageParams(), ContentApi.signKey, callback);
    }

    /**
     * 网络返回回调
     */
    public interface ContentCallback extends ApiClient.ResultCallback {
    }
}
