/*
 * Receives the first-title content response for IndexActivity. onSuccess parses the JSON into a
 * FirstTitleBean and, only when code is 0 and data is non-null, stores the raw response under
 * "home_first_list"; if showOnSuccess was set, it also passes the response to
 * IndexActivity.showFirstTitle. onFailure logs the error and hands it to k_2.a.
 */
package app.listener;

import com.calvemex.android.activity.IndexActivity;
import com.calvemex.android.newhome.model.FirstTitleBean;

import app.net.AppConfig;
import app.net.http.ContentRequest;
import app.net.http.prefs.PrefsUtil;
import com.google.gson.Gson;
import d.k.c.k_2;

public class FirstTitleCallback implements ContentRequest.ContentCallback {

    public final IndexActivity activity;

    public final boolean showOnSuccess;

    public FirstTitleCallback(IndexActivity host, boolean showOnSuccess) {
        activity = host;
        this.showOnSuccess = showOnSuccess;
    }

    @Override
    public void onFailure(String err) {
        AppConfig.logMessage("step_5: First Title onFailure " + err);
        k_2.a(err);
    }

    @Override
    public void onSuccess(String result) {
        try {
            AppConfig.logMessage("step_5: First Title Get Success " + result + "\n");
            Gson parser = new Gson();
            FirstTitleBean bean = parser.fromJson(result, new FirstTitleCallbackToken(this).getType());
            // A JSON error, or a null bean from empty input, ends in the catch, which only logs,
            // so nothing is saved.
            if (bean.getCode() == 0 && bean.getData() != null) {
                PrefsUtil.saveString(activity.getBaseContext(), "home_first_list", result);
                if (showOnSuccess) {
                    IndexActivity.showFirstTitle(activity, result);
                }
            }
        } catch (Exception e) {
            AppConfig.logMessage("step_5: First Title Get Parse Exception " + e.getMessage() + "\n");
            e.printStackTrace();
        }
    }
}
