/*
 * Hosts a two-page pager, with a scene page at index 0 and a custom-quote wrapper at index 1,
 * under a tab row with a sliding indicator and an edit icon. The starting page comes from the
 * KEY_INDEX argument; when that is absent, it comes from the saved key_custom_tab preference.
 * setTabSelected keeps the tab highlight, the edit icon, the indicator position and selectedIndex
 * in step. It is triggered by page changes, which tab clicks cause through setCurrentItem, and by
 * handleTabSelect. Views are bound in onCreateView, set up in onViewCreated and unbound in
 * onDestroyView, and the other lifecycle overrides wrap super in instrumentation hooks.
 */
package com.dx168.efsmobile.quote.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidao.tools.LifecycleCallBacks;
import com.baidao.tools.SensorsAnalyticsData;
import com.baidao.tools.SharedPreferenceUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.CustomSettingActivity;
import com.dx168.efsmobile.home.adapter.FragmentAdapter;
import com.dx168.efsmobile.information.search.SearchActivity;
import com.dx168.efsmobile.information.search.SearchTypeEnum;
import com.dx168.efsmobile.quote.enums.CustomTabEnum;
import com.dx168.efsmobile.utils.Util;
import com.dx168.efsmobile.utils.tabnav.NavTab;
import com.dx168.efsmobile.utils.tabnav.TabNavFragment;
import com.dx168.efsmobile.widgets.LimitedViewPager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;

@NBSInstrumented
public class CustomQuoteNavigatorFrament extends TabNavFragment {
    /**
     * Argument key for the page to open first: 0 opens the scene page and 1 opens the custom page.
     * If the key is absent or holds -1, the saved preference decides.
     */
    public static final String KEY_INDEX = "key_index";

    @BindView(R.id.tab_scene)
    ImageView tabScene;
    @BindView(R.id.tab_custom)
    TextView tabCustom;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.iv_indicator)
    ImageView ivIndicator;
    @BindView(R.id.view_pager)
    LimitedViewPager viewPager;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder bind;

    /**
     * The value -1 means no page has been chosen yet. After setup, this field tracks the page last
     * shown in the tab row.
     */
    private int selectedIndex = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dx168.efsmobile.quote.fragment.CustomQuoteNavigatorFrament", container);
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_custom_expand_navigator, container, false);
        bind = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dx168.efsmobile.quote.fragment.CustomQuoteNavigatorFrament");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initArgs must run first, because initView reads selectedIndex to choose the starting
        // page.
        initArgs();
        initView();

        // This event is sent once each time the view is created, not on every visibility change.
        SensorsAnalyticsData.sensorsCommonClick(getActivity(), "Stock_Tab");
    }

    private void initArgs() {
        if (getArguments() != null) {
            selectedIndex = getArguments().getInt(KEY_INDEX, -1);
        }
        // For example, with no arguments and nothing saved, the default CUSTOM key does not equal
        // the OVERVIEW key, so selectedIndex becomes 1.
        if (selectedIndex == -1) {
            String tabKey = SharedPreferenceUtil.getString(getActivity(), "key_custom_tab", CustomTabEnum.CUSTOM.getKey());
            if (CustomTabEnum.OVERVIEW.getKey().equals(tabKey)) {
                selectedIndex = 0;
            } else {
                selectedIndex = 1;
            }
        }
    }

    private void initView() {
        // The order of insertion fixes the page indices: the scene page is 0 and the wrapper is 1.
        // setTabSelected and the tab clicks depend on this order.
        ArrayList fragments = new ArrayList<>();

        CustomSceneFragment customSceneFragment = new CustomSceneFragment();
        CustomQuoteWrapperFragment customQuoteWrapperFragment = new CustomQuoteWrapperFragment();
        fragments.add(customSceneFragment);
        fragments.add(customQuoteWrapperFragment);

        // The child fragment manager is used because the pages are nested inside this fragment.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragments, null);
        viewPager.setAdapter(fragmentAdapter);

        // Registered before setCurrentItem so the tab row follows the page that opens first. Page 0
        // is current already and selects nothing, so its row is set directly below.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                setTabSelected(position);
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });

        // For example, a selectedIndex of 1 moves the pager from page 0 to page 1. That fires
        // onPageSelected(1), which highlights the custom tab and shows the edit icon.
        viewPager.setCurrentItem(selectedIndex);
        if (selectedIndex == 0) setTabSelected(0);

        //弹出风险提示框
        Util.showQuoteRiskDialog(LifecycleCallBacks.getTopActivity());
    }

    @Override
    protected void onFragmentVisible() {
        // This start event uses the same page name as the end event in onFragmentInvisible, so the
        // two form a matching pair.
        SensorsAnalyticsData.sensorsPageScreenStart(getActivity(), "Zx_page");
    }

    @Override
    protected void onFragmentInvisible() {
        SensorsAnalyticsData.sensorsPageScreenEnd(getActivity(), "Zx_page");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null and must not be used.
        bind.unbind();
    }

    /**
     * Any position other than 0 is treated as the custom tab, including out-of-range values.
     */
    private void setTabSelected(int position) {
        int toIndicatorLeftToLeft;

        if (position == 0) {
            toIndicatorLeftToLeft = tabScene.getId();
            tabScene.setSelected(true);
            tabCustom.setSelected(false);
            ivEdit.setVisibility(View.GONE);
        } else {
            toIndicatorLeftToLeft = tabCustom.getId();
            tabScene.setSelected(false);
            tabCustom.setSelected(true);
            ivEdit.setVisibility(View.VISIBLE);
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivIndicator.getLayoutParams();
        // Constraining both the left and right edges to the same tab centres the indicator
        // horizontally under that tab.
        layoutParams.leftToLeft = toIndicatorLeftToLeft;
        layoutParams.rightToRight = toIndicatorLeftToLeft;
        // Setting the params again triggers a new layout pass, so the changed constraints take
        // effect.
        ivIndicator.setLayoutParams(layoutParams);

        selectedIndex = position;
        if (position == 0) {
            // A tracking event is sent only when the scene tab is chosen.
            SensorsAnalyticsData.track(activity, "Zxqj");
        }
    }

    @OnClick({R.id.tv_search, R.id.tab_scene, R.id.tab_custom, R.id.iv_edit})
    public void onViewClicked(View view) {
        // Tab clicks only move the pager, and the page-change listener then updates the tab row.
        // Clicking the tab that is already shown therefore changes nothing.
        switch (view.getId()) {
            case R.id.tv_search:
                SensorsAnalyticsData.sensorsCommonClick(getContext(), "Zx_Search");
                Intent intent = new Intent(activity, SearchActivity.class);
                // The search screen opens on its stock tab.
                intent.putExtra("tab_index", SearchTypeEnum.Stock.getIndex());
                startActivity(intent);
                break;
            case R.id.tab_scene:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tab_custom:
                viewPager.setCurrentItem(1);
                break;
            case R.id.iv_edit:
                startActivity(new Intent(activity, CustomSettingActivity.class));
                break;
        }
    }

    @Override
    protected void handleTabSelect(NavTab navTab) {
        if (navTab == NavTab.CUSTOM_SCENE) {
            setTabSelected(0);
        } else if (navTab == NavTab.CUSTOM_CUSTOM) {
            setTabSelected(1);
        }
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the base class's creation work falls inside the
        // traced span.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        // The pause hook runs before super and receives whether the fragment is currently visible.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // The begin and end hooks bracket super.onResume; onStart below follows the same pattern.
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dx168.efsmobile.quote.fragment.CustomQuoteNavigatorFrament");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dx168.efsmobile.quote.fragment.CustomQuoteNavigatorFrament");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dx168.efsmobile.quote.fragment.CustomQuoteNavigatorFrament");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dx168.efsmobile.quote.fragment.CustomQuoteNavigatorFrament");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The instrumentation hook receives the new visibility hint before the base class handles
        // it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
