/*
 * UI dispatcher for the player activity. Each what code either shows or hides a view, shows a
 * speed text or resumes playback. Codes 1, 4, 5, 6 and 7 need a Boolean in obj, since the cast
 * unboxes it. Codes -100 and 10087 chain through the activity's active handler. -100 pauses a
 * playing MediaPlayer and schedules 10087 after 5 s. 10087 restarts a stopped one and schedules
 * -100 after 5 to 10 s. The chain ends when the player is null or not in the expected playing
 * state.
 */
package app.video.control;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalderen.player.PBMyPlayerActivity;

import java.util.Random;

public class PlayerMessageHandler extends Handler {

    public final PBMyPlayerActivity activity;

    public PlayerMessageHandler(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -100:
                System.out.println("---==-1");
                if (PBMyPlayerActivity.getMediaPlayer(activity) != null) {
                    if (PBMyPlayerActivity.getMediaPlayer(activity).isPlaying()) {
                        PBMyPlayerActivity.getMediaPlayer(activity).pause();
                        PBMyPlayerActivity.getActiveHandler(activity).sendEmptyMessageDelayed(10087, 5000);
                    }
                }
                break;
            case 1:
                // A null obj throws on unboxing here. isToast mirrors whether the live loading
                // view is shown.
                boolean loadingLiveShow = (boolean) msg.obj;
                if (loadingLiveShow) {
                    PBMyPlayerActivity.getLiveLoadingView(activity).setVisibility(View.VISIBLE);
                    activity.isToast = true;
                } else {
                    PBMyPlayerActivity.getLiveLoadingView(activity).setVisibility(View.GONE);
                    activity.isToast = false;
                }
                break;
            case 3:
                // The refresh view may be null, in which case nothing happens. Otherwise it ends
                // VISIBLE.
                if (PBMyPlayerActivity.getRefreshView(activity) != null) {
                    PBMyPlayerActivity.getRefreshView(activity).setVisibility(View.GONE);
                    PBMyPlayerActivity.getRefreshView(activity).setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                boolean showBuffering = (boolean) msg.obj;
                if (showBuffering) {
                    PBMyPlayerActivity.getBufferingLayout(activity).setVisibility(View.VISIBLE);
                } else {
                    PBMyPlayerActivity.getBufferingLayout(activity).setVisibility(View.GONE);
                }
                break;
            case 5:
                boolean showLoading = (boolean) msg.obj;
                if (showLoading) {
                    PBMyPlayerActivity.getLoadingLayout(activity).setVisibility(View.VISIBLE);
                } else {
                    PBMyPlayerActivity.getLoadingLayout(activity).setVisibility(View.GONE);
                }
                break;
            case 6:
                boolean showSpeed = (boolean) msg.obj;
                if (showSpeed) {
                    PBMyPlayerActivity.getSpeedLayout(activity).setVisibility(View.VISIBLE);
                } else {
                    PBMyPlayerActivity.getSpeedLayout(activity).setVisibility(View.GONE);
                }
                break;
            case 7:
                boolean showTip = (boolean) msg.obj;
                if (showTip) {
                    PBMyPlayerActivity.getTipLayout(activity).setVisibility(View.VISIBLE);
                } else {
                    PBMyPlayerActivity.getTipLayout(activity).setVisibility(View.GONE);
                }
                break;
            case 8:
                // obj must be non-null for toString. ProgressCallback posts this code, and the
                // same text goes to both the counting and kbs views.
                String speedText = msg.obj.toString();
                System.out.println("buffer text = " + speedText);
                PBMyPlayerActivity.getCountingView(activity).setText(speedText);
                PBMyPlayerActivity.getKbsView(activity).setText(speedText);
                break;
            case 10086:
                try {
                    // Clears the pause flag, then resumes APlayer only at state 3. Any exception
                    // is printed and swallowed.
                    PBMyPlayerActivity.setPauseFlag(activity, false);
                    if (PBMyPlayerActivity.getAPlayer(activity) != null && PBMyPlayerActivity.getAPlayer(activity).getState() == 3) {
                        PBMyPlayerActivity.getAPlayer(activity).play();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 10087:
                try {
                    System.out.println("---==10087");
                    PBMyPlayerActivity.setPauseFlag(activity, false);
                    if (PBMyPlayerActivity.getMediaPlayer(activity) != null) {
                        if (!PBMyPlayerActivity.getMediaPlayer(activity).isPlaying()) {
                            PBMyPlayerActivity.getMediaPlayer(activity).start();
                            // nextInt(5000) yields 0..4999, so the next pause comes 5000 to 9999
                            // ms after the restart.
                            PBMyPlayerActivity.getActiveHandler(activity).sendEmptyMessageDelayed(-100, new Random().nextInt(5000) + 5000);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
        // Codes not listed above fall through to here without effect.
        super.handleMessage(msg);
    }
}
