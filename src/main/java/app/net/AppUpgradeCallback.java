/*
 * Logs the upgrade reply under getAppUpgrade and forwards success and failure strings unchanged to
 * a ContentApi.ContentCallback; loadAppNewest uses it.
 */
package app.net;

import cn.dolit.utils.common.Debuger;

class AppUpgradeCallback implements ApiClient.ResultCallback {

    public final ContentApi.ContentCallback callback;

    public AppUpgradeCallback(final ContentApi.ContentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String message) {
        Debuger.printfError("getAppUpgrade", message);
        callback.onSuccess(message);
    }


    @Override
    public void onFailure(String error) {
        callback.onFailure(error);
    }
}
