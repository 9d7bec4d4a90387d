/*
 * Binds the navigator fragment's tab row and pager using ButterKnife. It looks up each view by id,
 * casts it to its field type, and attaches debounced click listeners to the two tabs, the edit
 * icon and the search view. All four listeners call the fragment's onViewClicked, which switches
 * on the view id. unbind must run exactly once: it nulls the fragment's five fields and then
 * detaches all four listeners.
 */
package com.dx168.efsmobile.quote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.LimitedViewPager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CustomQuoteNavigatorFrament_ViewBinding implements Unbinder {
  private CustomQuoteNavigatorFrament target;

  /**
   * These references are kept only so that unbind can remove the listeners.
   */
  private View tabSceneView;
  private View tabCustomView;
  private View ivEditView;
  private View tvSearchView;

  @UiThread
  public CustomQuoteNavigatorFrament_ViewBinding(final CustomQuoteNavigatorFrament target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws IllegalStateException if the id is missing, and castView throws if the
    // view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.tab_scene, "field 'tabScene' and method 'onViewClicked'");
    target.tabScene = Utils.castView(view, R.id.tab_scene, "field 'tabScene'", ImageView.class);
    tabSceneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_custom, "field 'tabCustom' and method 'onViewClicked'");
    target.tabCustom = Utils.castView(view, R.id.tab_custom, "field 'tabCustom'", TextView.class);
    tabCustomView = view;
    // Debounced, so a rapid second click is dropped before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The indicator and pager are bound without listeners. The fragment moves the indicator by
    // changing its constraint layout params.
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", LimitedViewPager.class);
    // The search view has no field on the fragment and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomQuoteNavigatorFrament target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabScene = null;
    target.tabCustom = null;
    target.ivEdit = null;
    target.ivIndicator = null;
    target.viewPager = null;

    // Detaching the listeners frees the anonymous classes that capture the fragment.
    tabSceneView.setOnClickListener(null);
    tabSceneView = null;
    tabCustomView.setOnClickListener(null);
    tabCustomView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
