/*
 * Builds an AlertDialog through chained setters that each return the dialog, so a caller can set
 * the title, message, alignment and buttons in one expression and then call show(). The left
 * button maps to BUTTON_NEGATIVE and the right to BUTTON_POSITIVE; each listener receives the
 * Button that was pressed. Message alignment takes effect only in show(), once the message view
 * has been created.
 */
package com.dx168.efsmobile.quote.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A notice with a title, a message and up to two buttons; a button closes it, then runs its
 * action.
 */
public class QuoteCommonDialog extends AlertDialog {
    /**
     * False by default, which centres the message.
     */
    private boolean contentAlignLeft;

    private QuoteCommonDialog(Context context) {
        super(context);
    }

    public static QuoteCommonDialog creatDialog(Context context) {
        return new QuoteCommonDialog(context);
    }

    public QuoteCommonDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    public QuoteCommonDialog setMessage(String message) {
        super.setMessage(message);
        return this;
    }

    public QuoteCommonDialog setContentAlignLeft(boolean contentAlignLeft) {
        this.contentAlignLeft = contentAlignLeft;
        return this;
    }

    public QuoteCommonDialog setLeftButtonInfo(String text, View.OnClickListener listener) {
        return setButtonInfo(BUTTON_NEGATIVE, text, listener);
    }

    public QuoteCommonDialog setRightButtonInfo(String text, View.OnClickListener listener) {
        return setButtonInfo(BUTTON_POSITIVE, text, listener);
    }

    private QuoteCommonDialog setButtonInfo(int which, String text, View.OnClickListener listener) {
        // The dialog interface callback is adapted to a View listener by looking up the pressed
        // Button; AlertDialog dismisses the dialog on a button press by itself.
        setButton(which, text, (dialog, button) -> listener.onClick(getButton(button)));
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Looked up only after super.show() has built the dialog's views, and still null-checked
        // in case the layout has no message view.
        TextView message = findViewById(android.R.id.message);
        if (message != null) {
            message.setGravity(contentAlignLeft ? Gravity.START : Gravity.CENTER_HORIZONTAL);
        }
    }
}
