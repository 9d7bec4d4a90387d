package com.dx168.efsmobile.utils.tabnav;

import com.baidao.base.base.BaseFragment;

/**
 * A page with tabs of its own, which the navigation can ask to select one.
 */
public abstract class TabNavFragment extends BaseFragment {

    protected abstract void handleTabSelect(NavTab navTab);
}
