/*
 * On-screen playback control bar for a player activity that can drive one of three engines:
 * Android MediaPlayer, IjkMediaPlayer or APlayerAndroid. Each constructor stores one engine and
 * then binds the layout's views and listeners. Every engine-specific method tests mMediaPlayer
 * first, then mPlayer, and otherwise falls through to aPlayer. D-pad left and right on the
 * progress bar move a pending target 15 s at a time, and a one-second SeekTask commits it, so
 * rapid presses merge into one seek. Key presses and visibility changes restart a 15-second
 * PlayerTask countdown.
 */
package app.video.control;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.aplayer.aplayerandroid.APlayerAndroid;
import com.ev.player.view.TimerView;
import com.jalderen.player.PBMyPlayerActivity;
import com.yby.v11.myviu.R;

import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class ControlBar extends PlayerControl implements View.OnKeyListener {
    public LinearLayout controlBarLayout;
    public TimerView currentTimeView;
    public TimerView totalTimeView;
    public SeekBar progressSeekBar;
    public RelativeLayout gestureProgressLayout;
    public SeekBar seekBarCenter;
    public ImageButton pauseBigButton;
    public ImageButton playButton;
    public ImageButton previousButton;
    public ImageButton nextButton;
    /**
     * Pending step-seek timer and task. They are replaced together in seekByStep and are both null
     * only before the first step seek.
     */
    public Timer seekTimer = null;
    public TimerTask seekTimerTask = null;
    /**
     * Target in milliseconds, clamped to 0..mTotalTime by seekByStep, that the pending SeekTask is
     * built to act on.
     */
    public int seekTargetPosition = 0;
    public int seekPosition = 0;
    /**
     * Current auto-hide Timer. resetHideTimer cancels it before installing a new one, so only the
     * newest countdown stays pending.
     */
    public Timer hideTimer;
    /**
     * Duration in ms set by setTotalTime. It is also the seek bar maximum and the upper clamp for
     * step seeks.
     */
    public int mTotalTime;
    /**
     * With "0", initViews also wires click listeners on play, previous and next. Must be non-null
     * because initViews calls mode.equals.
     */
    public String mode = "0";
    public PBMyPlayerActivity activity;
    public SurfaceView surfaceView;
    public View mView;

    /**
     * Each constructor fills one of these three fields. Because the checks run MediaPlayer, then
     * ijk, then aPlayer, aPlayer must be non-null whenever the other two are null.
     */
    public MediaPlayer mMediaPlayer = null;
    public IjkMediaPlayer mPlayer = null;
    public APlayerAndroid aPlayer = null;
    public LinearLayout surfaceLayout;

    /**
     * PlayerHandler hides this bar on any message it receives. Its no-argument Handler constructor
     * binds it to the looper of the thread that builds this ControlBar.
     */
    public final Handler handler = new PlayerHandler(this);

    /**
     * MediaPlayer variant. The ijk and APlayer overloads below differ only in which engine field
     * they fill, and all three end by calling initViews.
     */
    public ControlBar(PBMyPlayerActivity activity, View mView, MediaPlayer mMediaPlayer, SurfaceView surfaceView, LinearLayout surfaceLayout, String mode) {
        this.activity = activity;
        this.mView = mView;
        this.mMediaPlayer = mMediaPlayer;
        this.surfaceView = surfaceView;
        this.surfaceLayout = surfaceLayout;
        this.mode = mode;
        initViews();
    }

    public ControlBar(PBMyPlayerActivity activity, View mView, IjkMediaPlayer mPlayer, SurfaceView surfaceView, LinearLayout surfaceLayout, String mode) {
        this.activity = activity;
        this.mView = mView;
        this.mPlayer = mPlayer;
        this.surfaceView = surfaceView;
        this.surfaceLayout = surfaceLayout;
        this.mode = mode;
        initViews();
    }

    public ControlBar(PBMyPlayerActivity activity, View mView, APlayerAndroid aplayer, SurfaceView surfaceView, LinearLayout surfaceLayout, String mode) {
        this.activity = activity;
        this.mView = mView;
        this.aPlayer = aplayer;
        this.surfaceView = surfaceView;
        this.surfaceLayout = surfaceLayout;
        this.mode = mode;
        initViews();
    }

    /**
     * Pause icon while playing, play icon otherwise. The button background is the only state
     * changed.
     */
    public void updatePlayButton(boolean isPlaying) {
        if (isPlaying) {
            playButton.setBackgroundResource(R.drawable.bg_p_pause);
        } else {
            playButton.setBackgroundResource(R.drawable.bg_p_play);
        }
    }

    /**
     * Zeroes the bar and restarts the hide countdown before asking the activity to switch back
     * with switchVideo(false). onNextPressed mirrors this with true.
     */
    public void onPreviousPressed() {
        progressSeekBar.setProgress(0);
        resetHideTimer();
        activity.switchVideo(false);
    }

    public void onNextPressed() {
        progressSeekBar.setProgress(0);
        resetHideTimer();
        activity.switchVideo(true);
    }

    /**
     * Needs mView set, as every constructor does first. Each id must exist in mView, or the
     * listener setup below throws NullPointerException. The listener fields declared further down
     * are already non-null here, because field initialisers run before the constructor body.
     */
    public final void initViews() {
        // 初始化 UI 控件
        controlBarLayout = mView.findViewById(R.id.control_bar);
        currentTimeView = mView.findViewById(R.id.text_current_time);
        totalTimeView = mView.findViewById(R.id.text_total_time);
        progressSeekBar = mView.findViewById(R.id.video_progress);
        gestureProgressLayout = mView.findViewById(R.id.gesture_progress_layout);
        seekBarCenter = mView.findViewById(R.id.video_progress_center);
        pauseBigButton = mView.findViewById(R.id.pause_big);
        playButton = mView.findViewById(R.id.foward_play);
        previousButton = mView.findViewById(R.id.foward_previous);
        nextButton = mView.findViewById(R.id.foward_next);

        // 设置监听器
        progressSeekBar.setOnKeyListener(this);
        pauseBigButton.setOnKeyListener(this);
        playButton.setOnKeyListener(this);
        previousButton.setOnKeyListener(this);
        nextButton.setOnKeyListener(this);
        progressSeekBar.setOnSeekBarChangeListener(seekBarListener);
        playButton.setOnTouchListener(playTouchListener);
        previousButton.setOnTouchListener(skipTouchListener);
        nextButton.setOnTouchListener(skipTouchListener);
        // In other modes the three buttons get only touch and key listeners.
        if (mode.equals("0")) {
            playButton.setOnClickListener(forwardClickListener);
            previousButton.setOnClickListener(previousClickListener);
            nextButton.setOnClickListener(nextClickListener);
        }
    }

    /**
     * Each listener object holds this ControlBar and calls back into it.
     */
    public View.OnClickListener previousClickListener = new PreviousClickListener(this);

    public View.OnClickListener nextClickListener = new NextClickListener(this);

    public View.OnTouchListener playTouchListener = new PlayTouchListener(this);

    public View.OnTouchListener skipTouchListener = new SkipTouchListener(this);

    /**
     * seek to specific position
     */
    public void seekToPosition(int position) {
        // Every branch pauses before seeking. When both MediaPlayer and ijk are null, the APlayer
        // seek happens only at state 4, and otherwise the call does nothing.
        if (mMediaPlayer != null) {
            System.out.println("===================begin seek " + position);
            mMediaPlayer.pause();
            mMediaPlayer.seekTo(position);
        } else if (mPlayer != null) {
            System.out.println("===================begin seek");
            mPlayer.pause();
            mPlayer.seekTo(position);
        } else if (aPlayer.getState() == 4) {
            System.out.println("===================begin seek");
            aPlayer.pause();
            aPlayer.setPosition(position);
        }
    }

    public void setSeekBarProgress(int progress) {
        progressSeekBar.setProgress(progress);
    }

    /**
     * Reads the current position from the active engine and seeks only when the target differs by
     * more than one second. Example: target 61000 with current 60500 differs by 500 and does
     * nothing, while current 59000 differs by 2000 and seeks.
     */
    public final void seekIfFar(int position) {
        int curPosition = 0;
        if (mMediaPlayer != null) {
            curPosition = mMediaPlayer.getCurrentPosition();
        } else if (mPlayer != null) {
            curPosition = (int) mPlayer.getCurrentPosition();
        } else {
            curPosition = aPlayer.getPosition();
        }

        if (isFarApart(position, curPosition)) {
            seekToPosition(position);
        }
    }

    public final boolean isFarApart(int position, int curPos) {
        // Strictly greater, so positions exactly 1000 ms apart count as close.
        return Math.abs(curPos - position) > 1000;
    }

    /**
     * absolute: seek to value; otherwise seek by value relative to the current position
     */
    public void seekTo(int value, boolean absolute) {
        // Relative mode adds value, which is negative to rewind, to the current position. Anything
        // past the duration becomes duration minus 1000 ms, and negatives become 0. Example: at
        // 95000 of 100000, value 10000 gives 105000, clamped to 99000; at 3000, value -10000 gives
        // 0.
        if (absolute) {
            seekToPosition(value);
        } else {
            if (mMediaPlayer != null) {
                mMediaPlayer.pause();
                int position = mMediaPlayer.getCurrentPosition() + value;
                if (position > mMediaPlayer.getDuration()) {
                    position = mMediaPlayer.getDuration() - 1000;
                }
                // The floor runs after the duration clamp, so a duration under 1000 ms still ends
                // at 0, not a negative position.
                if (position < 0) {
                    position = 0;
                }
                System.out.println("---==position=" + position + ",curposition=" + mMediaPlayer.getCurrentPosition());
                mMediaPlayer.seekTo(position);
            } else if (mPlayer != null) {
                mPlayer.pause();
                // long here because IjkMediaPlayer reports positions and durations as long.
                long position = mPlayer.getCurrentPosition() + value;
                if (position > mPlayer.getDuration()) {
                    position = mPlayer.getDuration() - 1000;
                }
                if (position < 0) {
                    position = 0;
                }
                mPlayer.seekTo(position);
            } else if (aPlayer.getState() == 4) {
                aPlayer.pause();
                int position = aPlayer.getPosition() + value;
                if (position > aPlayer.getDuration()) {
                    position = aPlayer.getDuration() - 1000;
                }
                if (position < 0) {
                    position = 0;
                }
                System.out.println("---==position=" + position + ",curposition=" + aPlayer.getPosition());
                aPlayer.setPosition(position);
            }
        }
    }

    public SeekBar.OnSeekBarChangeListener seekBarListener = new ProgressSeekBarListener(this);

    public View.OnClickListener playClickListener = new PlayPauseClickListener(this);

    public View.OnClickListener forwardClickListener = new ForwardClickListener(this);

    /**
     * Cancelling the old Timer discards its pending task and ends its thread. Each call creates a
     * new Timer with its own thread.
     */
    public final void resetHideTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        // auto hide after 15s
        TimerTask hideTask = new PlayerTask(this);
        Timer timer = new Timer();
        timer.schedule(hideTask, 15000);
        hideTimer = timer;
    }

    public int getVisibility() {
        return controlBarLayout.getVisibility();
    }

    /**
     * Keeps mTotalTime, the seek bar maximum and the total-time label in step. Until it is called,
     * mTotalTime is 0 and step seeks clamp to 0.
     */
    public void setTotalTime(int mTotalTime) {
        this.mTotalTime = mTotalTime;
        progressSeekBar.setMax(mTotalTime);
        totalTimeView.setTextByMillisecond(mTotalTime);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        resetHideTimer();
        AppLogger.getInstance();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (v == progressSeekBar) {
                        seekByStep(false);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (v == progressSeekBar) {
                        seekByStep(true);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    if (v == progressSeekBar) {
                        activity.togglePlay();
                    }
                    break;
                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    return false;
                default:
                    break;
            }
        }
        return false;
    }

    public void seekByStep(boolean isForward) {
        activity.onSeekStarted();
        int direction = isForward ? 1 : -1;
        // Steps from the bar's shown progress, not the engine position. Example: progress 30000
        // with two quick right presses gives 45000, then 60000, and one SeekTask.
        seekTargetPosition = progressSeekBar.getProgress() + direction * 15 * 1000;
        // Set before clamping, but SeekBar bounds its own progress to 0..max, so the bar and the
        // next getProgress stay in range.
        progressSeekBar.setProgress(seekTargetPosition);
        if (seekTargetPosition >= mTotalTime) {
            seekTargetPosition = mTotalTime;
        }
        if (seekTargetPosition <= 0) {
            seekTargetPosition = 0;
        }

        // cancel the pending seek before scheduling a new one
        if (seekTimer != null) {
            seekTimer.cancel();
            seekTimer = null;
            seekTimerTask.cancel();
            seekTimerTask = null;
        }
        seekTimer = new Timer();
        // A new SeekTask is built each time because a TimerTask that was scheduled or cancelled
        // cannot be scheduled again.
        seekTimerTask = new SeekTask(this);
        seekTimer.schedule(seekTimerTask, 1000);
    }

    /**
     * Showing focuses the progress bar so D-pad keys reach onKey, sets the surface background and
     * syncs the bar to the engine position. Hiding clears the surface background. Any value,
     * INVISIBLE included, is applied to both layouts, and the hide countdown restarts even after
     * hiding.
     */
    public void setVisibility(int visibility) {
        switch (visibility) {
            case View.GONE:
                surfaceView.setBackgroundResource(0);
                break;
            case View.VISIBLE:
                progressSeekBar.requestFocus();
                progressSeekBar.requestFocusFromTouch();
                surfaceView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.surfaceview_bg));
                if (mMediaPlayer != null) {
                    setSeekBarProgress(mMediaPlayer.getCurrentPosition());
                } else if (mPlayer != null) {
                    setSeekBarProgress((int) mPlayer.getCurrentPosition());
                } else {
                    setSeekBarProgress(aPlayer.getPosition());
                }

                break;
        }
        surfaceLayout.setVisibility(visibility);
        controlBarLayout.setVisibility(visibility);
        this.resetHideTimer();
    }

    public void setCurrentTime(int time) {
        currentTimeView.setTextByMillisecond(time);
    }

    /**
     * These setters replace one engine without clearing the others. An engine set earlier keeps
     * priority in the null checks.
     */
    public void setAPlayer(APlayerAndroid aPlayer) {
        this.aPlayer = aPlayer;
    }

    public void setMediaPlayer(MediaPlayer mMediaPlayer) {
        this.mMediaPlayer = mMediaPlayer;
    }

    public void setIjkPlayer(IjkMediaPlayer mPlayer) {
        this.mPlayer = mPlayer;
    }
}
