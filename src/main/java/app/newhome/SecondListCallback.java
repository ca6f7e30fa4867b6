package app.newhome;

import android.os.Message;
import android.view.View;

import com.calvemex.android.model.Main_model;
import com.calvemex.android.newhome.NewHomeV10Activity;

import app.net.AppConfig;
import app.security.AesUtils;
import app.security.KeyDigest;
import d.q.a.b.c_2;
import okhttp3.Call;
import okhttp3.Response;

/**
 * The second-level list of a title: decrypted, kept in Main_model.Second_Info under the title id,
 * then the list screen is opened (secondListCode).
 */
public class SecondListCallback extends c_2 {

    public final NewHomeV10Activity activity;
    public final int pid;

    public SecondListCallback(NewHomeV10Activity activity, int pid) {
        this.activity = activity;
        this.pid = pid;
    }

    @Override
    public void a(String body, Call call, Response response) {
        try {
            // The list is encrypted with a part of the key digest, like the other film files
            String content = AesUtils.aesDecrypt(body, KeyDigest.digest(AppConfig.encryptKey).substring(8, 24));
            AppConfig.logMessage("step_click: Get Second Data Success " + content);
            Main_model.Second_Info.put(pid, content);
            Message msg = activity.mHandler.obtainMessage(activity.secondListCode, pid, 0, activity.selectedTitleName);
            activity.mHandler.sendMessage(msg);
        } catch (Exception e) {
            AppConfig.logMessage("step_click: Get Second Data Parse Exception " + e.getMessage());
            activity.loadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void a(Call call, Response response, Exception e) {
        super.a(call, response, e);
        AppConfig.logMessage("step_click: Get Second Data onError " + e.getMessage());
        activity.loadingBar.setVisibility(View.GONE);
    }
}
