package app.tv.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

/**
 * A dialog on a layout whose buttons close it and tell their listener, and whose keys go to its key
 * listener.
 */
public class BaseDialog extends Dialog {

    public interface OnKeyListener {
        boolean onKey(BaseDialog dialog, KeyEvent event);
    }

    public interface OnButtonListener {
        void onClick(BaseDialog dialog, View view);
    }

    public BaseDialog(Context context, int layout) {
        super(context);
        setContentView(layout);
    }

    public void setButtonListener(int id, OnButtonListener listener) {
        findViewById(id).setOnClickListener(view -> {
            dismiss();
            listener.onClick(this, view);
        });
    }

    public void setOnKeyListener(OnKeyListener listener) {
        super.setOnKeyListener((dialog, keyCode, event) -> listener.onKey(this, event));
    }
}
