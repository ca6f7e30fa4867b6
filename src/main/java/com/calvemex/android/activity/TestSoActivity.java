/*
 * Starts TestSoTask with this activity and the current time in milliseconds. The task gets the
 * token call and the two text views through computeToken and the static getters.
 */
package com.calvemex.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.yby.v11.myviu.R;

import app.listener.TestSoTask;

/**
 * 动态库测试：后台用本地库算出 token，显示 token 和本次测试的 id（开始时间）。
 */
public class TestSoActivity extends Activity {
    public TextView tokenView, idView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_so);
        tokenView = findViewById(R.id.so_token);
        idView = findViewById(R.id.so_id);
        new TestSoTask(this, System.currentTimeMillis()).execute();
    }

    /**
     * Passes t straight to the native get_token call on the application's JNI object and returns
     * its answer unchanged.
     */
    public String computeToken(String t) {
        return MyApplication.getJniApi().get_token(t);
    }

    public static TextView getTokenView(TestSoActivity activity) {
        return activity.tokenView;
    }

    public static TextView getIdView(TestSoActivity activity) {
        return activity.idView;
    }
}
