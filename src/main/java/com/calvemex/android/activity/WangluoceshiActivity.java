/*
 * Hosts a network check with three rows, connectivity, delay and loss, each made of an icon and a
 * text. onCreate binds all six views, then hands the activity to a NetworkTester run through
 * TaskRunner. The tester reaches the rows only through the static getters.
 */
package com.calvemex.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.yby.v11.myviu.R;

import app.async.exec.pool.TaskRunner;
import app.listener.NetworkTester;

/**
 * 网络测试：联网、延迟、丢包三行，由 NetworkTester 测完后填写
 */
public class WangluoceshiActivity extends Activity {

    public ImageView networkIcon, delayIcon, lossIcon;
    public TextView networkText, delayText, lossText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wangluoceshi);
        networkIcon = findViewById(R.id.iv_wangluo_network);
        networkText = findViewById(R.id.tv_wangluo_network);
        delayIcon = findViewById(R.id.iv_wangluo_delay);
        delayText = findViewById(R.id.tv_wangluo_delay);
        lossIcon = findViewById(R.id.iv_wangluo_loss);
        lossText = findViewById(R.id.tv_wangluo_loss);
        // Started last, so all six view fields are already set before the tester can read them.
        // Moving this above the findViewById calls would expose null views.
        TaskRunner.execute(new NetworkTester(this));
    }

    public static ImageView getNetworkIcon(WangluoceshiActivity activity) {
        return activity.networkIcon;
    }

    public static TextView getNetworkText(WangluoceshiActivity activity) {
        return activity.networkText;
    }

    public static ImageView getDelayIcon(WangluoceshiActivity activity) {
        return activity.delayIcon;
    }

    public static TextView getDelayText(WangluoceshiActivity activity) {
        return activity.delayText;
    }

    public static ImageView getLossIcon(WangluoceshiActivity activity) {
        return activity.lossIcon;
    }

    public static TextView getLossText(WangluoceshiActivity activity) {
        return activity.lossText;
    }
}
