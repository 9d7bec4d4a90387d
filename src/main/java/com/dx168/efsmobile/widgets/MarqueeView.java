/*
 * A single-line text view that scrolls its texts as one marquee, joined with four spaces between
 * them.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

/**
 * Runs its texts across one line.
 */
public class MarqueeView extends TextView {

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1);
    }

    public void setTexts(List<String> texts) {
        setText(TextUtils.join("    ", texts));
        // A marquee only runs while the view is selected.
        setSelected(true);
    }
}
