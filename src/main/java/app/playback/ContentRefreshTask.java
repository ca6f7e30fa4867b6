package app.playback;

import android.view.View;

import com.jalderen.PlayBackActivity;

import app.playback.adapter.ContentAdapter;

/**
 * Runs on the UI thread: hides the loading image, binds the current programmes and marks the
 * current date.
 */
public class ContentRefreshTask implements Runnable {
    public final PlayBackActivity activity;

    public ContentRefreshTask(PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PlayBackActivity.getLoadingImage(activity).setVisibility(View.GONE);
        ContentAdapter adapter = PlayBackActivity.setContentAdapter(activity, new ContentAdapter(activity, PlayBackActivity.getContentData(activity)));
        PlayBackActivity.getContentList(activity).setAdapter(adapter);
        if (PlayBackActivity.getDateAdapter(activity) != null) {
            PlayBackActivity.getDateAdapter(activity).setSelectedIndex(PlayBackActivity.getDateIndex(activity));
        }
    }
}
