/*
 * Builds the live classify list and program list from TitleContract's home data and publishes them
 * on MyApplication. An entry titled with the mycoll string and id 0 comes first. Each home data
 * group then becomes a classify numbered from 1, and each of its channels with a non-empty url
 * array becomes a Model_LiveProgram tagged with that number. Each such channel's id is also added
 * to channelIds. Any exception, such as malformed url JSON, stops the run after printing the
 * trace, so the application lists are not replaced and onClassifyLoaded is not called.
 */
package app.home.callback;

import android.text.TextUtils;

import com.veldavia.http.model.EncryptUrlModel;
import com.veldavia.http.model.HomeDataBean;
import com.live.palyer.model.Model_Classify;
import com.live.palyer.model.Model_LiveProgram;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.yby.v11.myviu.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClassifyLoadTask implements Runnable {
    public final TitleContract titleContract;

    public ClassifyLoadTask(TitleContract titleContract) {
        this.titleContract = titleContract;
    }

    @Override
    public void run() {
        try {
            TitleContract.classifyListOf(titleContract).add(new Model_Classify(0, TitleContract.contextOf(titleContract)
                    .getResources().getString(R.string.mycoll), ""));
            List<HomeDataBean> data = TitleContract.homeDataOf(titleContract).getData();
            for (int index = 0; index < data.size(); index++) {
                Model_Classify classify = new Model_Classify();
                // Ids start at 1 because 0 is taken by the first entry. For example, group index 2
                // becomes classify 3, and its programs carry 3 as well.
                classify.setClassifyId(index + 1);
                classify.setClassify(data.get(index).getClassify());
                classify.setIcon(data.get(index).getIcon());
                TitleContract.classifyListOf(titleContract).add(classify);
                List<HomeDataBean.ListBean> listBeans = data.get(index).getList();
                if (listBeans != null && listBeans.size() > 0) {
                    for (HomeDataBean.ListBean bean : listBeans) {
                        // Null channels, and channels whose url field is null or empty, are
                        // skipped without creating a program.
                        if (bean == null || TextUtils.isEmpty(bean.getUrl())) continue;
                        ArrayList<EncryptUrlModel> urls = new ArrayList<>();
                        // The url field must be a JSON array of objects, and every key/value pair
                        // of every object becomes one EncryptUrlModel. For example,
                        // [{"a":"x","b":"y"},{"c":"z"}] gives three entries. An element that is
                        // not an object throws ClassCastException.
                        JSONArray array = new JSONArray(bean.getUrl());
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = (JSONObject) array.get(i);

                            for (Iterator<String> it = obj.keys(); it.hasNext(); ) {
                                String key = it.next();
                                String value = obj.optString(key);
                                urls.add(new EncryptUrlModel(key, value));
                            }
                        }
                        // A channel without urls has nothing to play and is left out.
                        if (urls.isEmpty()) continue;
                        // The first collected url's path is passed on its own, in addition to the
                        // full url list.
                        TitleContract.programListOf(titleContract).add(new Model_LiveProgram(index + 1, bean.getDname(), bean.getHd(),
                                bean.getIcon(), bean.getId(), bean.getIsrecord(), bean.getRecordid(), bean.getNote(),
                                bean.getOrder(), bean.getTimeshift(), bean.getIsmultitrack(), bean.getTimeshifturl(),
                                urls.get(0).getPath(), urls, bean.getType()));
                        titleContract.channelIds.add(bean.getId());
                    }
                }
            }
            MyApplication.classifyLoaded = true;
            MyApplication.liveListLoaded = true;
            if (MyApplication.classifyLoaded && MyApplication.liveListLoaded) {
                MyApplication.getInstance().classifyList.clear();
                MyApplication.getInstance().liveList.clear();
                // These are plain reference assignments, so the application fields and
                // historyNames share the very lists that TitleContract built.
                MyApplication.getInstance().classifyList = TitleContract.classifyListOf(titleContract);
                MyApplication.getInstance().liveList = TitleContract.programListOf(titleContract);
                MyApplication.getInstance().historyNames = titleContract.channelIds;
            }
            // Called only after the lists are published, so the callback sees the new data.
            TitleContract.onClassifyLoaded(titleContract);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
