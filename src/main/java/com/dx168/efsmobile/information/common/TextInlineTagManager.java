/*
 * Puts a coloured tag before or after a text in a TextView, in one spannable string. When the text
 * and tag would need more than maxLines lines, the text is cut and ends with an ellipsis, and the
 * tag is kept whole. The width is only known after layout. If the view has no width yet, the uncut
 * text is shown, and a one-shot layout listener calls setTag again once a width exists.
 */
package com.dx168.efsmobile.information.common;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Shows a text with a coloured tag inline, the text cut so that both fit in the given lines (once
 * the view is laid out).
 */
public class TextInlineTagManager {

    /**
     * A tagMarginStart above zero pads the tag with that many leading spaces. maxLines should be
     * at least 1, because the cut position reads the end of line maxLines - 1.
     */
    public static void setTag(TextView textView, CharSequence text, int maxLines, View.OnClickListener onTextClick,
                              TagBuild tag, boolean tagAtStart, int tagMarginStart, View.OnClickListener onTagClick) {
        // Only one click listener is set on the whole TextView, and the tag's listener wins over
        // the text's. If both are null, any listener already on the view stays.
        View.OnClickListener click = onTagClick != null ? onTagClick : onTextClick;
        if (click != null) {
            textView.setOnClickListener(click);
        }
        // This builds a string of tagMarginStart spaces followed by the tag. With a margin of 2
        // and a tag of three characters, tagText is five characters long.
        String tagText = new String(new char[Math.max(tagMarginStart, 0)]).replace('\0', ' ') + tag.tag;
        CharSequence body = text;
        // This is the width left for text after the horizontal padding. It is zero or less until
        // the view has been measured.
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (width <= 0) {
            // Not measured yet: cut the text again once the view has its width.
            textView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The listener waits until the new width is larger than the padding, which
                    // means some room is left for text.
                    if (right - left > textView.getPaddingLeft() + textView.getPaddingRight()) {
                        // The listener removes itself before the call again, so the measured call
                        // does not register or run it a second time.
                        textView.removeOnLayoutChangeListener(this);
                        setTag(textView, text, maxLines, onTextClick, tag, tagAtStart, tagMarginStart, onTagClick);
                    }
                }
            });
        } else {
            // The text and tag are laid out together at the real width, to count how many lines
            // the combined string would need.
            StaticLayout full = new StaticLayout(text + tagText, textView.getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
            if (full.getLineCount() > maxLines) {
                int end = Math.max(0, full.getLineEnd(maxLines - 1) - tagText.length() - 1);
                body = text.subSequence(0, Math.min(end, text.length())) + "…";
            }
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The tag span is applied only over tagText, so the body keeps the view's own text colour.
        if (tagAtStart) {
            appendTag(builder, tagText, tag.textColor);
            builder.append(body);
        } else {
            builder.append(body);
            appendTag(builder, tagText, tag.textColor);
        }
        // This also caps the lines for the uncut text shown before layout.
        textView.setMaxLines(maxLines);
        textView.setText(builder);
    }

    /**
     * An exclusive-exclusive span does not grow over text appended after the tag later on.
     */
    private static void appendTag(SpannableStringBuilder builder, String tagText, int color) {
        int start = builder.length();
        builder.append(tagText);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The tag defaults to empty, in which case only the margin spaces are shown. The colour
     * defaults to 0, which is a fully transparent ARGB colour.
     */
    public static class TagBuild {
        private String tag = "";
        private int textColor;

        public TagBuild setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public TagBuild setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }
    }
}
