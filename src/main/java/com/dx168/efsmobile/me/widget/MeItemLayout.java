/*
 * Horizontal row built in code from two TextViews: a left one holding the XML android:text with
 * weight 1, so it fills the spare width, and a right one sized to its content. Either text can be
 * replaced later through its setter.
 */
package com.dx168.efsmobile.me.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dx168.efsmobile.R;

/**
 * A settings row: its title (android:text) on the left, a value on the right.
 */
public class MeItemLayout extends LinearLayout {
    private final TextView contentText;
    private final TextView rightText;

    public MeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Requests only android:text, so index 0 of the returned array is that attribute; it is
        // null when the XML gives no text.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        contentText = addText(a.getText(0), R.color.common_text_dark, 1);
        a.recycle();
        rightText = addText(null, R.color.common_text_normal, 0);
    }

    private TextView addText(CharSequence text, int color, float weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(getResources().getColor(color));
        // Weight 0 means a wrap-content width; any other weight sets width 0 so the weight alone
        // decides how wide the view gets.
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setContentText(CharSequence text) {
        contentText.setText(text);
    }

    public void setRightText(CharSequence text) {
        rightText.setText(text);
    }
}
