/*
 * First step of loadAuthConfig. On the server UTC reply it posts authKey as the params of the
 * stbauth-config request, with the reply as utcTime, and ForwardCallback relays that request's
 * result to callback. A UTC failure is logged and goes straight to callback.
 */
package app.net;

import android.util.Log;

import cn.dolit.utils.common.Debuger;

/**
 * 功能：回调解析出来的UTC
 */
class DnsLookupCallback implements ApiClient.ResultCallback {

    public final String authKey;
    public final ContentApi.ContentCallback callback;

    public DnsLookupCallback(final String authKey, final ContentApi.ContentCallback callback) {
        this.authKey = authKey;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String message) {
        Debuger.printfError("DNS", message);
        ApiClient.doPostApi(AppConfig.primaryDnsHost, "/api6/desktop/so/stbauth-config?", authKey,   message,new ForwardCallback(DnsLookupCallback.this));
    }


    @Override
    public void onFailure(String strMsg) {
        Log.e("AAAA","strMsg222====="+strMsg);
        callback.onFailure(strMsg);

    }
}
