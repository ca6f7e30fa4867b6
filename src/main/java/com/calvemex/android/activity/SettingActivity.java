/*
 * Offers one action, clearing the cache, behind a confirmation dialog. Clicking the setting item
 * opens the dialog, and its OK button is wired to a ClearCacheListener. The static accessors hand
 * that listener the activity, the application instance, its database helper and the open dialog.
 */
package com.calvemex.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.yby.v11.myviu.R;

import app.listener.ClearCacheListener;
import cn.dolit.utils.common.DbUtil;

/**
 * 设置：清除缓存（确认框的确定键由 ClearCacheListener 处理）
 */
public class SettingActivity extends Activity {

    public Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.tv_setting_clear).setOnClickListener(v -> showClearDialog());
    }

    public void showClearDialog() {
        AlertDialog clearDialog = new AlertDialog.Builder(this).setMessage(R.string.setting_clear_ask)
                .setPositiveButton(android.R.string.ok, null).setNegativeButton(android.R.string.cancel, null).show();
        // The listener is attached after show(), because getButton gives no button before the
        // dialog is created. Setting it on the button directly also replaces the builder's
        // handler, so OK no longer dismisses the dialog by itself.
        clearDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ClearCacheListener(this));
        // Kept so getDialog can return the shown dialog; each call replaces the previous one.
        dialog = clearDialog;
    }

    public static Activity getActivity(SettingActivity activity) {
        return activity;
    }

    /** the live channels held by the app */
    public static MyApplication getLiveDb(SettingActivity activity) {
        return MyApplication.getInstance();
    }

    public static DbUtil getDbUtil(SettingActivity activity) {
        return MyApplication.db;
    }

    public static Dialog getDialog(SettingActivity activity) {
        return activity.dialog;
    }
}
