package app.newhome;

import android.text.TextUtils;

import com.calvemex.android.newhome.NewHomeV10Activity;

import app.net.AppConfig;
import app.net.http.prefs.PrefsUtil;
import d.q.a.b.c_2;
import okhttp3.Call;
import okhttp3.Response;

/**
 * The recommend data is saved under recommendCode (the 8888 page reads it from there); then, on
 * success or error, the titles are built (200).
 */
public class RecommendCallback extends c_2 {

    public final NewHomeV10Activity activity;

    public RecommendCallback(NewHomeV10Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String body, Call call, Response response) {
        AppConfig.logMessage("step_7: Get Recommend Data Success " + body);
        if (!TextUtils.isEmpty(body)) {
            PrefsUtil.saveString(activity, AppConfig.recommendCode, body);
        }
        activity.mHandler.sendEmptyMessage(200);
    }

    @Override
    public void a(Call call, Response response, Exception e) {
        super.a(call, response, e);
        AppConfig.logMessage("step_7: Get Recommend Data onError " + e.getMessage());
        activity.mHandler.sendEmptyMessage(200);
    }
}
