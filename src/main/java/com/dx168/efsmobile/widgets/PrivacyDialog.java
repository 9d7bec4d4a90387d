/*
 * An AlertDialog whose message comes from setContentTop. Its accept and refuse buttons forward to
 * one OnDialogClickListener.
 */
package com.dx168.efsmobile.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The privacy guide: its text and the accept and refuse buttons.
 */
public class PrivacyDialog extends AlertDialog {
    private OnDialogClickListener listener;

    public PrivacyDialog(Context context) {
        super(context);
        // The listener is checked at click time, so it may be set after construction. With no
        // listener, a click only dismisses the dialog, as AlertDialog buttons do by default.
        setButton(BUTTON_POSITIVE, "同意", (dialog, which) -> {
            if (listener != null) {
                listener.onConfirmClick(dialog);
            }
        });
        setButton(BUTTON_NEGATIVE, "不同意", (dialog, which) -> {
            if (listener != null) {
                listener.onCancelClick(dialog);
            }
        });
    }

    public void setContentTop(CharSequence content) {
        setMessage(content);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public interface OnDialogClickListener {
        void onConfirmClick(DialogInterface dialogInterface);

        void onCancelClick(DialogInterface dialogInterface);
    }
}
