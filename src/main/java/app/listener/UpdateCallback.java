/*
 * Handles the upgrade-check response for IndexActivity. When the parsed Model_Upgrade has data
 * marked as an update, it sets the updating flag and shows an UpdateDialog on the UI thread.
 * Otherwise, and also on failure or a parse exception, it creates a new StbAuthRequester on the
 * activity's handler and starts authorization. In the dialog path, authorization starts only when
 * the close button is pressed, or when Back is pressed on a non-forced update through
 * UpdateKeyListener.
 */
package app.listener;

import android.util.Log;

import com.veldavia.http.model.Model_Upgrade;
import com.calvemex.android.activity.IndexActivity;
import com.yby.v11.myviu.R;

import app.net.AppConfig;
import app.net.http.upgrade.UpgradeCallback;
import app.security.StbAuthRequester;
import app.tv.util.dialog.UpdateDialog;
import app.util.TextCheck;
import com.google.gson.Gson;
import d.k.c.k_2;

public class UpdateCallback implements UpgradeCallback {

    public final IndexActivity activity;

    public UpdateCallback(IndexActivity host) {
        activity = host;
    }

    @Override
    public void onFailure(String err) {
        AppConfig.logMessage("step_2: Update onFailure: " + err + "\n");
        // A failed check does not stop start-up: authorization begins anyway, and k_2.a receives
        // the fixed "Code:3000" text.
        IndexActivity.setAuthRequester(activity, new StbAuthRequester(IndexActivity.getHandler(activity), activity));
        IndexActivity.getAuthRequester(activity).startAuth();
        k_2.a("Code:3000");
    }

    @Override
    public void onSuccess(String response) {
        AppConfig.logMessage("step_2: Update Success " + response + "\n");
        try {
            Gson parser = new Gson();
            Model_Upgrade upgrade = parser.fromJson(response, new UpgradeTypeToken(this).getType());
            Model_Upgrade.Data update = upgrade.getData();
            if (update != null && update.isIsupdate()) {
                IndexActivity.setUpdating(activity, true);
                // Server code 1 makes the update forced, so UpdateKeyListener ignores Back; any
                // other code, such as 0, lets Back skip the update.
                boolean forced = update.getCode() == 1;
                activity.runOnUiThread(() -> {
                    String comment = update.getComment();
                    // When TextCheck.isEmpty(comment) is true, a fixed default text replaces the server
                    // comment.
                    if (TextCheck.isEmpty(comment)) {
                        comment = "A new version was detected and whether it needs to be updated";
                    }

                    UpdateDialog dialog = new UpdateDialog(activity);
                    dialog.setVersion("V" + update.getVersion());
                    dialog.setForced(forced);
                    dialog.setComment(comment);
                    dialog.setUrl(update.getUrl());
                    dialog.setMd5(update.getMd5());

                    // Closing clears the updating flag and starts authorization, the same
                    // follow-up as the no-update path.
                    dialog.setButtonListener(R.id.tv_update_close, (popup, view) -> {
                        IndexActivity.setUpdating(activity, false);
                        Log.e("AAAA", "取消本次升级");
                        IndexActivity.setAuthRequester(activity, new StbAuthRequester(IndexActivity.getHandler(activity), activity));
                        IndexActivity.getAuthRequester(activity).startAuth();
                    });

                    dialog.setOnKeyListener(new UpdateKeyListener(this, forced));

                    dialog.show();
                });
            } else {
                IndexActivity.setAuthRequester(activity, new StbAuthRequester(IndexActivity.getHandler(activity), activity));
                IndexActivity.getAuthRequester(activity).startAuth();
            }
        } catch (Exception e) {
            // A parse error or a null Model_Upgrade lands here and falls back to authorization, so
            // start-up still continues.
            e.printStackTrace();
            AppConfig.logMessage("step_2: Update Throw Exception " + e.getMessage());
            IndexActivity.setAuthRequester(activity, new StbAuthRequester(IndexActivity.getHandler(activity), activity));
            IndexActivity.getAuthRequester(activity).startAuth();
        }
    }
}
