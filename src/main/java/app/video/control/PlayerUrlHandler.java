package app.video.control;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jalderen.player.PBMyPlayerActivity;

public class PlayerUrlHandler extends Handler {

    public final PBMyPlayerActivity activity;

    public PlayerUrlHandler(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SuspiciousIndentation")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                try {
                    // A null obj makes toString throw, and the catch prints it and drops the
                    // message. An empty URL returns early and skips super.handleMessage.
                    String videoUrl = msg.obj.toString();

                    Log.e("PlayerLog", "videoHttpUrl=====" + videoUrl);
                    int line = msg.arg1;
                    if (videoUrl == null || videoUrl.equals("")) {
                        return;
                    }
                    boolean aPlayerMode = PBMyPlayerActivity.isAPlayerMode(activity);
                    Log.e("PlayerLog", aPlayerMode + "=====true");
                    if (activity.getPackageName().equals("com.android.v3.playback.jia.super")) {

                        PBMyPlayerActivity.prepareMediaPlayer(activity);
                        PBMyPlayerActivity.resetPlayer(activity);
                        PBMyPlayerActivity.playUri(activity, Uri.parse(videoUrl));
                        // In both engine paths the position is restored only after the new source
                        // is set.
                        PBMyPlayerActivity.restorePosition(activity);
                    } else {
                        if (aPlayerMode) {
                            PBMyPlayerActivity.prepareAPlayer(activity);
                            PBMyPlayerActivity.resetPlayer(activity);
                            PBMyPlayerActivity.getAPlayer(activity).open(videoUrl);
                            PBMyPlayerActivity.restorePosition(activity);
                        } else {
                            Message msgVideo = new Message();
                            // A line other than 1 or 2 leaves what at its default 0.
                            if (line == 1) {
                                msgVideo.what = 1;
                            } else if (line == 2) {
                                msgVideo.what = 4;
                            }
                            msgVideo.obj = videoUrl;
                            PBMyPlayerActivity.getPlayerHandler(activity).sendMessage(msgVideo);
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    String videoUrl = msg.obj.toString();
                    int line = msg.arg1;
                    if (videoUrl == null || videoUrl.equals("")) {
                        return;
                    }
                    if (PBMyPlayerActivity.isAPlayerMode(activity) && PBMyPlayerActivity.getAPlayer(activity) != null) {
                        PBMyPlayerActivity.getAPlayer(activity).open(videoUrl);
                        PBMyPlayerActivity.restorePosition(activity);
                    } else {
                        Message msgVideo = new Message();
                        if (line == 1) {
                            msgVideo.what = 2;
                        } else if (line == 2) {
                            msgVideo.what = 3;
                        }
                        msgVideo.obj = videoUrl;
                        PBMyPlayerActivity.getPlayerHandler(activity).sendMessage(msgVideo);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                PBMyPlayerActivity.onLoadFailed(activity);
                break;
            case 5:
                PBMyPlayerActivity.onRetry(activity);
                break;
        }
        super.handleMessage(msg);
    }
}
