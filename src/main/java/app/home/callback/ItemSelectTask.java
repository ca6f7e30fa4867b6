/*
 * Loads the content for the selected menu id and posts the outcome to TitleContract's handler. A
 * null menu id sends message 101. Otherwise, while the fragment has an activity, id 1111 loads the
 * main menu. Id 2222 posts any cached live-list JSON as message 105 and then calls loadLiveList.
 * Id 8888 with a saved recommendation posts it as message 104. Any other id is served from
 * MyApplication.headerMap or fetched over HTTP, with ItemSelectCallback handling the reply.
 */
package app.home.callback;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.model.Vod1Content;

import app.net.AppConfig;
import app.net.http.prefs.PrefsUtil;
import app.util.JsonUtil;
import d.q.a.a_2;

public class ItemSelectTask implements Runnable {

    public final TitleContract titleContract;

    public ItemSelectTask(TitleContract titleContract) {
        this.titleContract = titleContract;
    }

    @Override
    public void run() {
        // Checked before the switch, since a switch on a null String throws NullPointerException.
        if (TitleContract.menuIdOf(titleContract) == null) {
            TitleContract.handlerOf(titleContract).sendEmptyMessage(101);
            return;
        }
        // Without an attached activity nothing is loaded or posted.
        if (titleContract.getActivity() == null) {
            return;
        }
        switch (TitleContract.menuIdOf(titleContract)) {
            case "1111":
                TitleContract.loadMainMenu(titleContract);
                break;
            case "2222":
                boolean hasCache = false;
                // hasCache stays false if there is no cached text or posting fails, so
                // loadLiveList is told whether cached data was posted.
                try {
                    if (MyApplication.db.getListCache() != null) {
                        String savedJson = MyApplication.db.getListCache();
                        if (!TextUtils.isEmpty(savedJson)) {
                            AppConfig.logMessage("has cache len = " + savedJson.length());
                            try {
                                Message msg = new Message();
                                msg.what = 105;
                                msg.obj = savedJson;
                                TitleContract.handlerOf(titleContract).sendMessage(msg);
                                hasCache = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    TitleContract.loadLiveList(titleContract, hasCache);
                } catch (Exception e) {
                    e.getMessage();
                }
                break;
            default:
                // Id 8888 with an empty saved recommendation goes to the header-map and HTTP path
                // below.
                if ("8888".equals(TitleContract.menuIdOf(titleContract))
                        && !"".equals(PrefsUtil.get(TitleContract.contextOf(titleContract), AppConfig.recommendCode, ""))) {
                    Vod1Content item = JsonUtil.fromJson((String) PrefsUtil.get(TitleContract.contextOf(titleContract), AppConfig.recommendCode, ""), Vod1Content.class);
                    Message msg = Message.obtain();
                    msg.what = 104;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("msgBundleKeyItemVod", item);
                    msg.setData(bundle);
                    TitleContract.handlerOf(titleContract).sendMessage(msg);
                } else {
                    String cache = MyApplication.headerMap.get(TitleContract.menuIdOf(titleContract));
                    // A cached reply returns at once, without any network request.
                    if (cache != null && !TextUtils.isEmpty(cache)) {
                        AppConfig.logMessage("step_8 Get Item Select From Cache,ID=" + TitleContract.menuIdOf(titleContract));
                        TitleContract.showItemSelect(titleContract, cache);
                        return;
                    }
                    // For menu id 3333 this gives the file /vodrecommend/main_3333_zh_CN.json.
                    String type = TitleContract.menuIdOf(titleContract) + "_zh_CN";
                    String itemUrl;
                    // The URL uses the host mapped for vodHost in hostAddresses when one exists.
                    // The "host" header is always vodHost itself.
                    if (TextUtils.isEmpty(AppConfig.hostAddresses.get(AppConfig.vodHost))) {
                        itemUrl = "http://" + AppConfig.vodHost + "/vodrecommend/main_" + type + ".json";
                    } else {
                        itemUrl = "http://" + AppConfig.hostAddresses.get(AppConfig.vodHost) + "/vodrecommend/main_" + type + ".json";
                    }
                    AppConfig.logMessage("step_8: Get Item Select Url=" + itemUrl);
                    d.q.a.h.g_2 reqItem = a_2.get(itemUrl);
                    reqItem.P("host", AppConfig.vodHost);
                    reqItem.a(new ItemSelectCallback(this));
                }
                break;
        }
    }

}
