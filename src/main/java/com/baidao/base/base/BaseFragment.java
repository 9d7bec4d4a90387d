/*
 * Fragment base that keeps one inflated root view for each view lifecycle. Resume, pause,
 * hide/show and user-visible-hint changes each recompute one combined visibility, and a hook fires
 * only when that visibility flips. It also shows or hides the soft keyboard, using the activity
 * stored at attach.
 */
package com.baidao.base.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * A fragment with one root view per view, inflated from getFragLayoutId(), and told when the user
 * sees it and stops seeing it.
 */
public class BaseFragment extends Fragment {
    protected Activity activity;
    protected Context mContext;
    private View rootView;
    private boolean fragmentVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Set after super.onAttach, once the host activity is known; hideSoftKeyboard returns
        // early while this is null.
        activity = getActivity();
    }

    protected int getFragLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the root view if this runs again before onDestroyView. The layout id goes
        // straight to inflate, so subclasses override getFragLayoutId with a real layout.
        if (rootView == null) {
            rootView = inflater.inflate(getFragLayoutId(), container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped here so the next onCreateView inflates a new view.
        rootView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    private void updateVisibility() {
        // Visible needs all three: resumed, not hidden, and hint true. Example: a resumed pager
        // page that is swiped away gets hint false, visible goes from true to false, and
        // onFragmentInvisible runs once. A repeated call with the same state fires nothing.
        boolean visible = isResumed() && !isHidden() && getUserVisibleHint();
        if (visible != fragmentVisible) {
            fragmentVisible = visible;
            if (visible) {
                onFragmentVisible();
            } else {
                onFragmentInvisible();
            }
        }
    }

    protected void onFragmentVisible() {
    }

    protected void onFragmentInvisible() {
    }

    protected void showSoftKeyboard(EditText editText) {
        // Focus comes first, since the input method is shown for the focused view.
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    protected void hideSoftKeyboard() {
        if (activity == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
