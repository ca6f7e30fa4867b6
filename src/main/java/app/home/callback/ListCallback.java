/*
 * Forwards a content request's outcome to TitleContract's handler as a message: 111 with the reply
 * on success, or 112 with the error text on failure. A null or empty error becomes an empty
 * string, so the failure message never carries a null obj.
 */
package app.home.callback;

import android.os.Message;
import android.text.TextUtils;

import app.net.ContentApi;

public class ListCallback implements ContentApi.ContentCallback {
    public final TitleContract titleContract;

    public ListCallback(TitleContract titleContract) {
        this.titleContract = titleContract;
    }

    @Override
    public void onFailure(String error) {
        Message msg = TitleContract.handlerOf(titleContract).obtainMessage();
        msg.what = 112;
        msg.obj = TextUtils.isEmpty(error) ? "" : error;
        TitleContract.handlerOf(titleContract).sendMessage(msg);
    }

    @Override
    public void onSuccess(String reply) {
        try {
            Message msg = TitleContract.handlerOf(titleContract).obtainMessage();
            msg.what = 111;
            msg.obj = reply;
            TitleContract.handlerOf(titleContract).sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
