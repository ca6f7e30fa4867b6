/*
 * Background task for IndexActivity whose doInIOThread calls MyApplication.initJni, then
 * IndexActivity.prepareData, then deletes the stored JSON text through a new DbUtil, and returns
 * null.
 */
package app.listener;

import cn.dolit.utils.common.DbUtil;

import com.calvemex.android.activity.IndexActivity;
import com.calvemex.android.iptv.arb.film.MyApplication;

import d.A.a.c.c.b;

public class ClearDataTask extends b<Object> {

    public final IndexActivity activity;

    public ClearDataTask(IndexActivity activity, Object object) {
        super(object);
        this.activity = activity;
    }

    @Override
    public Void doInIOThread(Object object) {
        MyApplication.initJni();
        IndexActivity.prepareData(activity);
        new DbUtil(activity).DelJsonTxt();
        return null;
    }
}
