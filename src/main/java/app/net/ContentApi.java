/*
 * Entry points for content requests. Each method picks a host from AppConfig, builds a parameter
 * string or a file URL, and hands the caller's ContentCallback, wrapped in an adapter class, to
 * ApiClient or to d.q.a.a_2. loadAuthConfig and loadUtcRevision are two-step chains: they fetch
 * the server UTC first and continue from that callback. The live list, revision list and revision
 * date are fetched with d.q.a.a_2.get and send the host name in a host header. retryCount and
 * maxRetry are shared with LiveListCallback, which calls loadLiveListFile again on error while the
 * count is below the limit.
 */
package app.net;

import android.text.TextUtils;

/**
 * 说明：网络请求
 */
public class ContentApi {

    /**
     * loadAdList and loadAppNewest pass this fixed string where ApiClient expects utcTime. Those
     * requests are therefore signed with it and send it in the utctime header.
     */
    public static String signKey = "1234567890234";

    public static int retryCount = 0;
    /**
     * Starts at 0, so unless a caller raises it, the first live-list error moves retryCount to 1,
     * and 1 < 0 fails. That gives immediate failure with no retry.
     */
    public static int maxRetry = 0;

    public static int nextRetry() {
        return retryCount++;
    }

    public static int setRetryCount(int count) {
        return retryCount = count;
    }

    public static int setMaxRetry(int max) {
        return maxRetry = max;
    }

    /**
     * 请求广告列表
     */
    public static void loadAdList(ContentCallback callback) {
        // The ad list goes through doPostApiWithCallback, which takes an ApiCallback, hence the
        // PassThroughCallback adapter.
        ApiClient.doPostApiWithCallback(AppConfig.secondaryDnsHost, "/ptjapi6/v5/adlist?",
                ParamBuilder.buildAdParams(), signKey, new PassThroughCallback(callback));
    }

    /**
     * 先获取服务器时间，再请求授权配置
     */
    public static void loadAuthConfig(String authKey, ContentCallback callback) {
        // Step one of the chain: DnsLookupCallback receives the UTC reply and only then posts the
        // authorization request.
        ApiClient.fetchServerUtc(AppConfig.primaryDnsHost, new DnsLookupCallback(authKey, callback));
    }

    /**
     * 请求解析参数listparam
     */
    public static void loadLiveListByHost(String listParam, ContentCallback callback) {
        // Always uses AppConfig.fileHost; loadLiveListFile can also be called with another host,
        // as LiveListCallback does on retry.
        loadLiveListFile(AppConfig.fileHost, listParam, callback);
    }

    public static void loadAppNewest(ContentCallback callback) {
        ApiClient.doPostApi(AppConfig.secondaryDnsHost, "/ptjapi6/so/appnewest?",
                ParamBuilder.buildVersionParams(), signKey, new AppUpgradeCallback(callback));
    }


    /**
     * 请求节目列表数据
     * param[列表参数：文件名称的条件]
     */

    public static void loadLiveListFile(String host, String param, ContentCallback callback) {
        String pkgName = AppConfig.DeviceInfo.packageName;
        // pkgId 7 and param "a" give "7_a.txt". For the one hard-coded package name, the param is
        // dropped and the name becomes "7.txt".
        String fileName = AppConfig.pkgId + "_" + param + ".txt";
        if ("com.yby.v11.myviu".equals(pkgName)) {
            fileName = AppConfig.pkgId + ".txt";
        }
        String url = "";
        // An empty or missing entry in hostAddresses falls back to the host name itself, as in
        // ApiClient.
        if (app.util.TextCheck.isEmpty(AppConfig.hostAddresses.get(host))) {
            url = "http://" + host + "/quartz6/file/livelist/" + fileName;
        } else {
            url = "http://" + AppConfig.hostAddresses.get(host) + "/quartz6/file/livelist/" + fileName;
        }
        AppConfig.logMessage("step_live list: Request Live List Url=" + url);
        // The host header is set on the request, so a URL built from a resolved address still
        // carries the original name.
        d.q.a.h.g_2 liveListRequest = d.q.a.a_2.get(url);
        liveListRequest.P("host", host);
        // LiveListCallback gets host and param so that it can repeat this exact call on error.
        liveListRequest.a(new LiveListCallback(pkgName, callback, host, param));
    }

    /**
     * 请求修订列表
     */
    public static void loadRevisionList(final String hostName, final boolean root, final String suffix, final ContentCallback callback) {
        String url = "";
        // The suffix is appended with no separator, so pkgId 7 and suffix "_x" give "7_x.txt".
        String fileName = AppConfig.pkgId + suffix + ".txt";
        if (TextUtils.isEmpty(AppConfig.hostAddresses.get(hostName))) {
            url = "http://" + hostName + "/quartz6/file/revlist/" + fileName;
        } else {
            url = "http://" + AppConfig.hostAddresses.get(hostName) + "/quartz6/file/revlist/" + fileName;
        }
        AppConfig.logMessage("step_pb_left: Request Left Data Url =" + url);
        d.q.a.h.g_2 request = d.q.a.a_2.get(url);
        request.P("host", hostName);
        request.P("X-Forwarded-For", AppConfig.clientIp);
        // Unlike the live list, this request also sends X-Forwarded-For. Errors are not retried
        // here.
        request.a(new LeftDataCallback(callback));
    }


    /**
     * 请求修订日期
     */
    public static void loadRevisionDate(final String hostName, final boolean root, final String suffix, final ContentCallback callback) {
        String url = "";
        // Builds the file name the same way as loadRevisionList but under the revdate path.
        String fileName = AppConfig.pkgId + suffix + ".txt";
        if (TextUtils.isEmpty(AppConfig.hostAddresses.get(hostName))) {
            url = "http://" + hostName + "/quartz6/file/revdate/" + fileName;
        } else {
            url = "http://" + AppConfig.hostAddresses.get(hostName) + "/quartz6/file/revdate/" + fileName;
        }
        AppConfig.logMessage("step_pb_data: Request Server Date url=" + url);
        d.q.a.h.g_2 request = d.q.a.a_2.get(url);
        request.P("host", hostName);
        request.P("X-Forwarded-For", AppConfig.clientIp);
        request.a(new ServerDateCallback(callback));
    }

    /**
     * 请求修订列表   通过获取服务器时间方式
     */
    public static void loadUtcRevision(final ContentCallback callback, final String data, final String rid) {
        // RevUtcCallback keeps data and rid until the UTC reply arrives, then posts the revision
        // request.
        ApiClient.fetchServerUtc(AppConfig.primaryDnsHost, new RevUtcCallback(data, rid, callback));
    }

    /**
     * 网络返回回调
     */
    public interface ContentCallback {
        /**
         * 回调成功
         *
         * @param message
         */
        public void onSuccess(String message);

        /**
         * 回调失败
         *
         * @param error
         */
        public void onFailure(String error);
    }

}
