/*
 * Receives the live channel list reply after the UTC step in UtcListCallback. Every reply is first
 * handed to a CacheSaveTask on TaskRunner. An empty reply shows a toast. Otherwise, unless the
 * UtcListCallback was made with refresh set, the JSON is stored on TitleContract and posted as
 * message 105, the same code ItemSelectTask uses for cached JSON. A failure is only logged.
 */
package app.home.callback;

import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import app.net.ApiClient;
import app.net.AppConfig;
import app.net.ContentApi;

public class LiveListCallback implements ContentApi.ContentCallback {

    public final UtcListCallback utcCallback;

    public LiveListCallback(UtcListCallback utcCallback) {
        this.utcCallback = utcCallback;
    }

    @Override
    public void onFailure(String error) {
        AppConfig.logMessage("step_live list: Request Live List onFailure " + error);
    }

    @Override
    public void onSuccess(final String reply) {
        AppConfig.logMessage("step_live list: Request Live List Success");
        app.async.exec.pool.TaskRunner.execute(new CacheSaveTask(this, reply));

        try {
            if (TextUtils.isEmpty(reply)) {
                Toast.makeText(TitleContract.contextOf(utcCallback.titleContract), ApiClient.pass999Key, Toast.LENGTH_LONG).show();
            } else {
                // With refresh set, a non-empty reply is only cached and not posted to the
                // handler.
                if (!utcCallback.refresh) {
                    TitleContract.setLiveListJson(utcCallback.titleContract, reply);
                    Message msg = new Message();
                    msg.what = 105;
                    msg.obj = reply;
                    TitleContract.handlerOf(utcCallback.titleContract).sendMessage(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(TitleContract.contextOf(utcCallback.titleContract), "Code:800", Toast.LENGTH_LONG).show();
        }
    }
}
