/*
 * Async callback. On success it points the activity at a local loopback URL built from the current
 * channel id, then sends that URL to the URL handler as message 3.
 */
package app.video.control;

import android.os.Message;

import com.jalderen.player.PBMyPlayerActivity;

import i.a.a.d.a_2;

/** 播放的callback
 *
 *
 */
public class PlayUrlCallback extends a_2<Object> {
    public final PBMyPlayerActivity activity;
    public final int line;

    public PlayUrlCallback(PBMyPlayerActivity activity, int line) {
        this.activity = activity;
        this.line = line;
    }

    @Override
    public void a(Throwable error, int code, String msg) {
        // Failure only logs the message after the base handling. No message reaches the URL
        // handler.
        super.a(error, code, msg);
        System.out.println("777777 onFailure  " + msg);
    }


    @Override
    public void oc(Object obj) {
        super.oc(obj);
        PBMyPlayerActivity.setPlayUrl(activity,"http://127.0.0.1:9906/" + PBMyPlayerActivity.getCurrentChannel(activity).getChannelId());
        Message msgUrl = new Message();
        // arg1 carries the stored line, which PlayerUrlHandler code 3 uses to pick the forwarded
        // what.
        msgUrl.arg1 = line;
        msgUrl.what = 3;
        msgUrl.obj = PBMyPlayerActivity.getPlayUrl(activity);
        PBMyPlayerActivity.getUrlHandler(activity).sendMessage(msgUrl);

    }
}
