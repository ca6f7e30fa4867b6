/*
 * Wipes the app's stored data when a settings view is clicked: preferences, the in-memory history
 * list, live programs, the list cache, the JSON text store, and VOD favourites and history. The
 * steps sit in three separate try blocks, so an exception in one group still lets the later groups
 * run. After clearing, it posts ClearCacheTask 1500 ms later to show a confirmation message, and
 * it closes the activity's dialog if that dialog is showing.
 */
package app.listener;

import android.os.Handler;
import android.view.View;

import com.ev.player.model.Model_history;
import com.ev.player.model.VodProgram;
import com.live.palyer.model.Model_LiveProgram;
import com.calvemex.android.activity.SettingActivity;
import com.calvemex.android.iptv.arb.film.MyApplication;

import app.net.http.prefs.PrefsUtil;
import d.b.b.a.a.VodStore;

public class ClearCacheListener implements View.OnClickListener {

    public final SettingActivity activity;

    public ClearCacheListener(SettingActivity host) {
        activity = host;
    }

    @Override
    public void onClick(View view) {
        PrefsUtil.clearPrefs(SettingActivity.getActivity(activity));
        MyApplication.historyList.clear();
        try {
            // Each live program is deleted one at a time through the live database; an empty list
            // skips the loop.
            if (SettingActivity.getLiveDb(activity).getLiveProgramList().size() > 0) {
                for (Model_LiveProgram item : SettingActivity.getLiveDb(activity).getLiveProgramList()) {
                    SettingActivity.getLiveDb(activity).deleteLiveProgram(item);
                }
            }
            // The list cache is deleted only when getListCache() on MyApplication.db has a
            // non-zero length.
            if (MyApplication.db.getListCache().length() > 0) {
                SettingActivity.getDbUtil(activity).DelListCache();
            }
        } catch (Exception e) {
            e.getMessage();
        }

        try {
            SettingActivity.getDbUtil(activity).DelJsonTxt();
        } catch (Exception e) {
            e.getMessage();
        }

        try {
            for (VodProgram item : VodStore.favourites(activity.getBaseContext()).getFavourites(VodProgram.class)) {
                VodStore.favourites(activity.getBaseContext()).removeFavourite(item.getId());
            }
            for (Model_history item : VodStore.history(activity.getBaseContext()).getHistory()) {
                VodStore.history(activity.getBaseContext()).removeHistory(item.getSubcatid());
            }
        } catch (Exception e) {
            e.getMessage();
        }

        // The confirmation waits 1500 ms on this thread's Looper, while the dialog below is
        // dismissed right away.
        new Handler().postDelayed(new ClearCacheTask(this), 1500L);
        if (SettingActivity.getDialog(activity) != null && SettingActivity.getDialog(activity).isShowing()) {
            SettingActivity.getDialog(activity).dismiss();
        }
    }
}
