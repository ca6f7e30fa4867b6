/*
 * Handles the reply to the recommendation request that ItemSelectTask sends for the current menu
 * id. The three-argument a method logs the body. On HTTP 200 it shows the body through
 * TitleContract.showItemSelect and stores it in MyApplication.headerMap under the menu id, which
 * ItemSelectTask checks before making a request. The other a method calls super and then logs the
 * exception message.
 */
package app.home.callback;

import com.calvemex.android.iptv.arb.film.MyApplication;

import app.net.AppConfig;

import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Response;

public class ItemSelectCallback extends d.q.a.b.c_2 {

    public final ItemSelectTask task;

    public ItemSelectCallback(ItemSelectTask task) {
        this.task = task;
    }

    @Override
    public void a(String result, Call call, Response response) {
        try {
            AppConfig.logMessage("step_8: Get Item Select Success " + result);
            if (response.code() == HttpURLConnection.HTTP_OK) {
                TitleContract.showItemSelect(task.titleContract, result);
                MyApplication.headerMap.put(TitleContract.menuIdOf(task.titleContract), result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(Call call, Response response, Exception e) {
        super.a(call, response, e);
        AppConfig.logMessage("step_8: Get Item Select onError " + e.getMessage());
    }

}
