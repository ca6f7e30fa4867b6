/*
 * Handles messages for IndexActivity's start-up screen, choosing the action by msg.what. Codes
 * chain into each other through the activity's handler. Code -1 sends 2097922, which records the
 * start time and loads the next step. Code 3146515 starts DNS resolution, MSG_RESOLVED sends 6,
 * and code 6 saves the current URL and may begin an update. Codes 22 and 23 swap the loading view
 * for the content view and show msg.obj as progress text. The remaining codes show toasts or pass
 * errors to the activity, and unknown codes are ignored.
 */
package app.listener;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.calvemex.android.activity.IndexActivity;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.yby.v11.myviu.R;

import app.net.AppConfig;
import app.net.DnsResolver;
import app.net.http.prefs.PrefsUtil;
import com.bumptech.glide.Glide;

public class IndexHandler extends Handler {

    public final IndexActivity activity;

    public IndexHandler(IndexActivity host) {
        super();
        activity = host;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -1:
                IndexActivity.getStatusView(activity).setText("Loading...");
                // The follow-up is queued rather than run inline, so the status text is set before
                // loadNext runs.
                IndexActivity.getHandler(activity).sendEmptyMessage(2097922);
                break;
            case 6:
                // Code 6 is also reached through MSG_RESOLVED. It saves currentUrl under "model" only
                // when non-empty, and it starts an update only when none is running and appAuth is
                // set.
                MyApplication.getInstance().initTvBus();
                if (!TextUtils.isEmpty(MyApplication.currentUrl)) {
                    PrefsUtil.saveString(activity, "model", MyApplication.currentUrl);
                }
                AppConfig.logMessage("step_5: isUpdate:" + IndexActivity.isUpdating(activity)
                        + ",appAuth=" + MyApplication.appAuth + "\n");
                if (!IndexActivity.isUpdating(activity) && MyApplication.appAuth) {
                    IndexActivity.beginUpdate(activity);
                    break;
                }
                break;
            case 22:
            case 23:
                activity.loadingView.setVisibility(View.GONE);
                IndexActivity.getContentView(activity).setVisibility(View.VISIBLE);

                String pkgName = activity.getApplicationContext().getPackageName();
                // Only an exact match of this package name loads altLogoUrl; every other package
                // loads logoUrl, both with the same image options into the logo view.
                if (pkgName.equals("com.yby.v11.chaoneng")) {
                    Glide.with(activity.getBaseContext())
                            .load(activity.altLogoUrl)
                            .apply(IndexActivity.getImageOptions(activity))
                            .into(IndexActivity.getLogoView(activity));
                } else {
                    Glide.with(activity.getBaseContext())
                            .load(activity.logoUrl)
                            .apply(IndexActivity.getImageOptions(activity))
                            .into(IndexActivity.getLogoView(activity));
                }
                IndexActivity.getProgressText(activity).setVisibility(View.VISIBLE);
                IndexActivity.getProgressBar(activity).setVisibility(View.GONE);
                // String.valueOf turns a null msg.obj into the text "null" instead of throwing.
                IndexActivity.getProgressText(activity).setText(String.valueOf(msg.obj));
                break;
            case 24:
                Toast.makeText(activity, activity.getString(R.string.network_exception), Toast.LENGTH_LONG).show();
                break;
            case 25:
                IndexActivity.handleError(activity);
                break;
            // Codes 2097921, 2097960 and 2097961 each show a long toast with fixed text and change
            // no state.
            case 2097921:
                Toast.makeText(activity, "NETWORK_NOT_CONNECT", Toast.LENGTH_LONG).show();
                break;
            case 2097922:
                IndexActivity.setStartTime(activity, System.currentTimeMillis());
                IndexActivity.loadNext(activity);
                break;
            case 2097960:
                Toast.makeText(activity, "Pass003", Toast.LENGTH_LONG).show();
                break;
            case 2097961:
                Toast.makeText(activity, "Pass002", Toast.LENGTH_LONG).show();
                break;
            // A resolution result is not handled here directly; it is forwarded as code 6 through
            // the activity's handler, so it takes the same path as any other code-6 message.
            case DnsResolver.MSG_RESOLVED:
                IndexActivity.getHandler(activity).sendEmptyMessage(6);
                break;
            case 3146515:
                IndexActivity.getStatusView(activity).setText("Parse Domain...");
                new DnsResolver().startResolution(IndexActivity.getHandler(activity));
                break;
            default:
                break;
        }
    }
}
