/*
 * Wires a ControllerCover to the views of its layout and tears that wiring down again. The
 * constructor looks up each bound id in the source view and casts it where the field has a
 * narrower type. For the six clickable ids it also sets a listener built from this binding and the
 * cover, and keeps the view in a field of its own. unbind clears every cover field and then uses
 * those six stored views to remove the listeners, so it must run after the constructor and only
 * once.
 */
package com.calvemex.android.player.cover;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avery.subtitle.widget.SimpleSubtitleView;
import com.ev.player.view.SetUpSubTitleView;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.yby.v11.myviu.R;

import app.player.detail.listener.BackIconClickListener;
import app.player.detail.listener.PlayStateClickListener;
import app.player.detail.listener.ForwardNextClickListener;
import app.player.detail.listener.ForwardPreviousClickListener;
import app.player.detail.listener.PauseBigClickListener;
import app.player.detail.listener.PlayerMenuClickListener;

public class ControllerCover_ViewBinding implements Unbinder {
    public ControllerCover target;

    /**
     * Kept so unbind can still reach the clickable views after the cover's fields are nulled;
     * there is one for each listener set in the constructor.
     */
    public View backIconView;
    public View playStateView;
    public View fowardNextView;
    public View fowardPreviousView;
    public View pauseBigView;
    public View playerMenuView;

    public ControllerCover_ViewBinding(final ControllerCover target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when an id is absent from the source, so
        // every id bound here must exist in the cover layout; the description string only feeds
        // that error message.
        target.mTopContainer = Utils.findRequiredView(source, R.id.cover_player_controller_top_container, "field 'mTopContainer'");
        target.mBottomContainer = Utils.findRequiredView(source, R.id.cover_player_controller_bottom_container, "field 'mBottomContainer'");
        view = Utils.findRequiredView(source, R.id.cover_player_controller_image_view_back_icon, "field 'mBackIcon' and method 'onViewClick'");
        // castView throws when the found view is not of the given class, naming the field from the
        // description string.
        target.mBackIcon = Utils.castView(view, R.id.cover_player_controller_image_view_back_icon, "field 'mBackIcon'", ImageView.class);
        backIconView = view;
        // The listener receives both this binding and the cover, and the same pattern repeats for
        // each clickable view below.
        view.setOnClickListener(new BackIconClickListener(this,target));

        // findRequiredViewAsType does the lookup and the cast in one step, and is used where no
        // listener needs the plain view.
        target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_text_view_video_title, "field 'mTopTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cover_player_controller_image_view_play_state, "field 'mStateIcon' and method 'onViewClick'");
        target.mStateIcon = Utils.castView(view, R.id.cover_player_controller_image_view_play_state, "field 'mStateIcon'", ImageView.class);
        playStateView = view;
        view.setOnClickListener(new PlayStateClickListener(this,target));

        // mCurrTime and mTotalTime are typed TextView here, but onTimerUpdate casts them to
        // TimerView, so the layout must supply that subclass.
        target.mCurrTime = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_text_view_curr_time, "field 'mCurrTime'", TextView.class);
        target.mTotalTime = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_text_view_total_time, "field 'mTotalTime'", TextView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_seek_bar, "field 'mSeekBar'", SeekBar.class);
        target.mBottomSeekBar = Utils.findRequiredViewAsType(source, R.id.cover_bottom_seek_bar, "field 'mBottomSeekBar'", SeekBar.class);
        target.subtitleView = Utils.findRequiredViewAsType(source, R.id.subtitle_view, "field 'subtitleView'", SimpleSubtitleView.class);
        target.setUpSubTitle = Utils.findRequiredViewAsType(source, R.id.setUpSubTitle, "field 'setUpSubTitle'", SetUpSubTitleView.class);
        target.menuList = Utils.findRequiredViewAsType(source, R.id.menuList, "field 'menuList'", TvRecyclerView.class);
        target.featuresList = Utils.findRequiredViewAsType(source, R.id.featuresList, "field 'featuresList'", TvRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.foward_next, "field 'foward_next' and method 'onViewClick'");
        target.foward_next = Utils.castView(view, R.id.foward_next, "field 'foward_next'", ImageButton.class);
        fowardNextView = view;
        view.setOnClickListener(new ForwardNextClickListener(this,target));

        view = Utils.findRequiredView(source, R.id.foward_previous, "field 'foward_previous' and method 'onViewClick'");
        target.foward_previous = Utils.castView(view, R.id.foward_previous, "field 'foward_previous'", ImageButton.class);
        fowardPreviousView = view;
        view.setOnClickListener(new ForwardPreviousClickListener(this,target));

        view = Utils.findRequiredView(source, R.id.pause_big, "field 'pause_big' and method 'onViewClick'");
        target.pause_big = Utils.castView(view, R.id.pause_big, "field 'pause_big'", ImageView.class);
        pauseBigView = view;
        view.setOnClickListener(new PauseBigClickListener (this,target));

        // menuContainer, layout_scale_tip and mask stay plain View fields, so no cast is done for
        // them.
        target.menuContainer = Utils.findRequiredView(source, R.id.cover_player_controller_menu_container, "field 'menuContainer'");
        target.layout_scale_tip = Utils.findRequiredView(source, R.id.layout_scale_tip, "field 'layout_scale_tip'");
        view = Utils.findRequiredView(source, R.id.playerMenu, "field 'playerMenu' and method 'onViewClick'");
        target.playerMenu = Utils.castView(view, R.id.playerMenu, "field 'playerMenu'", ImageButton.class);
        playerMenuView = view;
        view.setOnClickListener(new PlayerMenuClickListener(this,target));
        target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    }

    @Override
    public void unbind() {
        ControllerCover target = this.target;
        // The cover reference is read into a local and the field is cleared first, so a repeated
        // call throws instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor set on the cover is nulled here, including those with no
        // click listener.
        target.mTopContainer = null;
        target.mBottomContainer = null;
        target.mBackIcon = null;
        target.mTopTitle = null;
        target.mStateIcon = null;
        target.mCurrTime = null;
        target.mTotalTime = null;
        target.mSeekBar = null;
        target.mBottomSeekBar = null;
        target.subtitleView = null;
        target.setUpSubTitle = null;
        target.menuList = null;
        target.featuresList = null;
        target.foward_next = null;
        target.foward_previous = null;
        target.pause_big = null;
        target.menuContainer = null;
        target.layout_scale_tip = null;
        target.playerMenu = null;
        target.mask = null;

        // Listeners are removed through the stored views, since the cover's fields no longer point
        // at them, and each view reference is then dropped.
        backIconView.setOnClickListener(null);
        backIconView = null;
        playStateView.setOnClickListener(null);
        playStateView = null;
        fowardNextView.setOnClickListener(null);
        fowardNextView = null;
        fowardPreviousView.setOnClickListener(null);
        fowardPreviousView = null;
        pauseBigView.setOnClickListener(null);
        pauseBigView = null;
        playerMenuView.setOnClickListener(null);
        playerMenuView = null;
    }
}
