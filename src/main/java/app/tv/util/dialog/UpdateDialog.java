/*
 * Update dialog on dialog_update. The setters fill the shown version and comment and keep the URL
 * and MD5, and setForced decides whether the dialog can be closed. The OK button sends these
 * fields as an in-app broadcast and then becomes a disabled downloading label. The setters must
 * run before the button is pressed, because update reads the fields at that moment.
 */
package app.tv.util.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.yby.v11.myviu.R;

import app.tv.core.home.ui.events.AppConstants;

/**
 * The update offer: version and comment, an update button that asks MsgBroadcastReceiver for the download,
 * and a close button that a forced update hides (Back does not close it either).
 */
public class UpdateDialog extends BaseDialog {

    public String version, comment, url, md5;
    public boolean forced;

    public UpdateDialog(Context context) {
        super(context, R.layout.dialog_update);
        findViewById(R.id.tv_update_ok).setOnClickListener(this::update);
    }

    public void setVersion(String version) {
        this.version = version;
        ((TextView) findViewById(R.id.tv_update_version)).setText(version);
    }

    public void setForced(boolean forced) {
        this.forced = forced;
        // A forced update cannot be cancelled with Back, and its close button is removed from the
        // layout entirely.
        setCancelable(!forced);
        findViewById(R.id.tv_update_close).setVisibility(forced ? View.GONE : View.VISIBLE);
    }

    public void setComment(String comment) {
        this.comment = comment;
        ((TextView) findViewById(R.id.tv_update_comment)).setText(comment);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void update(View button) {
        Intent intent = new Intent(AppConstants.BroadcastActions.updateAction);
        // setPackage keeps the broadcast inside this app, where a receiver registered for
        // updateAction picks it up.
        intent.setPackage(getContext().getPackageName());
        intent.putExtra("url", url);
        intent.putExtra("version", version);
        intent.putExtra("pkgname", getContext().getPackageName());
        intent.putExtra("md5", md5);
        intent.putExtra("msg", comment);
        // type is sent as the string 1 for a forced update and 0 otherwise.
        intent.putExtra("type", forced ? "1" : "0");
        getContext().sendBroadcast(intent);
        // Disabling the button stops repeated presses from sending more download requests.
        button.setEnabled(false);
        ((TextView) button).setText(R.string.update_downloading);
    }
}
