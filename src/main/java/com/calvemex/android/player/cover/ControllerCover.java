/*
 * Player overlay that holds the controller views and routes clicks on its buttons to the hosting
 * playback activity. Its binding class fills the fields below and attaches listeners for the six
 * ids in the @OnClick list. onViewClick then switches on the clicked id to toggle play, go back,
 * show or hide the menu, resume, or move one episode forward or back. onTimerUpdate pushes the
 * current time, duration and buffer level to both time labels and both seek bars.
 */
package com.calvemex.android.player.cover;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.avery.subtitle.widget.SimpleSubtitleView;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.ev.player.view.SetUpSubTitleView;
import com.ev.player.view.TimerView;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.yby.v11.myviu.R;

import d.n.a.c.g.f_2;
import d.n.a.c.i.b;
import d.n.a.c.m.e_2;

public class ControllerCover extends b implements f_2,e_2 {
    /*
     * 在@OnClick中列出的控件，点击后会进入onViewClick方法。
     * */
    @OnClick({R.id.cover_player_controller_image_view_play_state, R.id.cover_player_controller_image_view_back_icon, R.id.playerMenu, R.id.pause_big, R.id.foward_next, R.id.foward_previous})
    public void onViewClick(View view) {
        // 点击通过影片页面控制播放
        BaseVideoViewActivity activity = (BaseVideoViewActivity) view.getContext();
        // The view's context must be the BaseVideoViewActivity hosting this cover, or the cast
        // above throws; an id outside the six listed falls through with no action.
        switch (view.getId()) {
            case R.id.cover_player_controller_image_view_play_state:
                // The current playing state is passed as the paused argument: true while the video
                // plays, false while it does not.
                BaseVideoViewActivity.setPaused(activity, activity.videoView.isPlaying());
                break;
            case R.id.cover_player_controller_image_view_back_icon:
                activity.onBackPressed();
                break;
            case R.id.playerMenu:
                // Only VISIBLE counts as shown, so from either GONE or INVISIBLE the menu becomes
                // VISIBLE.
                menuContainer.setVisibility(menuContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.pause_big:
                // The big pause image always passes false, unlike the play-state icon, which
                // passes the playing state.
                BaseVideoViewActivity.setPaused(activity, false);
                break;
            case R.id.foward_next:
                // The next index is episode + 1 with no range check here; any limit on the episode
                // number is left to play, and the same holds for episode - 1 below.
                BaseVideoViewActivity.play(activity, activity.episode + 1);
                break;
            case R.id.foward_previous:
                BaseVideoViewActivity.play(activity, activity.episode - 1);
                break;
        }
    }

    @BindView(R.id.menuList)
    public TvRecyclerView menuList;
    @BindView(R.id.featuresList)
    public TvRecyclerView featuresList;

    /**
     * top
     */
    @BindView(R.id.cover_player_controller_top_container)
    public View mTopContainer;

    @BindView(R.id.cover_player_controller_image_view_back_icon)
    public ImageView mBackIcon;

    @BindView(R.id.cover_player_controller_text_view_video_title)
    public TextView mTopTitle;


    /**
     * bottom
     */

    @BindView(R.id.cover_player_controller_bottom_container)
    public View mBottomContainer;

    @BindView(R.id.cover_player_controller_image_view_play_state)
    public ImageView mStateIcon;
    @BindView(R.id.foward_next)
    public ImageButton foward_next;
    @BindView(R.id.foward_previous)
    public ImageButton foward_previous;

    @BindView(R.id.cover_player_controller_text_view_curr_time)
    public TextView mCurrTime;

    @BindView(R.id.cover_player_controller_text_view_total_time)
    public TextView mTotalTime;

    @BindView(R.id.cover_player_controller_seek_bar)
    public SeekBar mSeekBar;

    @BindView(R.id.cover_bottom_seek_bar)
    public SeekBar mBottomSeekBar;
    @BindView(R.id.subtitle_view)
    public SimpleSubtitleView subtitleView;
    @BindView(R.id.setUpSubTitle)
    public SetUpSubTitleView setUpSubTitle;

    @BindView(R.id.playerMenu)
    public ImageButton playerMenu;

    @BindView(R.id.pause_big)
    public ImageView pause_big;

    @BindView(R.id.cover_player_controller_menu_container)
    public View menuContainer;

    @BindView(R.id.layout_scale_tip)
    public View layout_scale_tip;

    @BindView(R.id.mask)
    public View mask;

    protected ControllerCover() {
        super(null);
    }

    /** 播放时每秒：位置、时长（毫秒）与缓冲百分比写到两个时间（布局里是 TimerView）和两个进度条上 */
    @Override
    public void onTimerUpdate(int curr, int duration, int bufferPercentage) {
        ((TimerView) mCurrTime).setTextByMillisecond(curr);
        ((TimerView) mTotalTime).setTextByMillisecond(duration);
        // The main bar and the bottom bar get the same max, progress and buffer values.
        for (SeekBar bar : new SeekBar[]{mSeekBar, mBottomSeekBar}) {
            bar.setMax(duration);
            bar.setProgress(curr);
            // The division runs before the multiplication, so integer division drops the
            // remainder: a duration of 125050 ms at 40 percent gives 1250 * 40 = 50000, not 50020,
            // and any duration under 100 ms gives 0.
            bar.setSecondaryProgress(duration / 100 * bufferPercentage);
        }
    }

}
