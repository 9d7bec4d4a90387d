/*
 * Switches among a content container, which holds the views written inside this widget in XML, and
 * progress, empty and error views inflated from layouts set by styleable attributes, with the
 * library's layouts as defaults. shown tracks the visible view. show() hides it, reveals the
 * target and plays the optional out and in animations. showError also binds the retry listener
 * again each time it is called.
 */
package com.dx168.efsmobile.trade.holding.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import ru.norderix.progressswitcher.R;

/**
 * Shows its content, or instead a progress, an empty or an error view (with retry).
 */
public class ProgressWidget extends FrameLayout {
    private final FrameLayout contentContainer;
    private final View progressView;
    private final View emptyView;
    private final View errorView;
    private final int animationIn;
    private final int animationOut;
    private View shown;

    public ProgressWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated first, because it supplies content_container, which the constructor and
        // onFinishInflate rely on.
        inflater.inflate(R.layout.switcher_layout, this, true);
        contentContainer = findViewById(R.id.content_container);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressWidget);
        progressView = add(inflater, a.getResourceId(R.styleable.ProgressWidget_progressViewLayout, R.layout.ps_progress_view));
        emptyView = add(inflater, a.getResourceId(R.styleable.ProgressWidget_emptyViewLayout, R.layout.ps_empty_view));
        errorView = add(inflater, a.getResourceId(R.styleable.ProgressWidget_errorViewLayout, R.layout.ps_error_view));
        // 0 means no animation; show() checks for this before loading one.
        animationIn = a.getResourceId(R.styleable.ProgressWidget_animationIn, 0);
        animationOut = a.getResourceId(R.styleable.ProgressWidget_animationOut, 0);
        // The TypedArray is returned to its pool once every attribute has been read.
        a.recycle();
        // Starts on the content container, the one view that add() does not set to GONE.
        shown = contentContainer;
    }

    private View add(LayoutInflater inflater, int layout) {
        View view = inflater.inflate(layout, this, false);
        view.setVisibility(GONE);
        addView(view);
        return view;
    }

    /**
     * The children written inside this widget in a layout are its content.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The code takes the first four children to be those added in the constructor, the
        // inflated switcher layout and the three state views; every child after them came from the
        // XML body and is moved into the content container. The index stays 4 because each removal
        // shifts the rest down.
        while (getChildCount() > 4) {
            View child = getChildAt(4);
            removeViewAt(4);
            contentContainer.addView(child);
        }
    }

    private void show(View view) {
        // Showing the view that is already visible does nothing, so no animation replays.
        if (view == shown) {
            return;
        }
        if (animationOut != 0) {
            // The out animation starts before the view goes GONE.
            shown.startAnimation(AnimationUtils.loadAnimation(getContext(), animationOut));
        }
        shown.setVisibility(GONE);
        view.setVisibility(VISIBLE);
        if (animationIn != 0) {
            view.startAnimation(AnimationUtils.loadAnimation(getContext(), animationIn));
        }
        shown = view;
    }

    public void showContent() {
        show(contentContainer);
    }

    public void showProgress() {
        show(progressView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError(OnClickListener retry) {
        // Custom error layouts must contain a view with id retry, or this lookup returns null.
        errorView.findViewById(R.id.retry).setOnClickListener(retry);
        show(errorView);
    }
}
