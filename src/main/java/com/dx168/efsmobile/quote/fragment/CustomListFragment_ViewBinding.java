/*
 * Binds a list fragment's layout using ButterKnife. Four views go straight into typed fields, two
 * toggle icons get both a field and a click listener, and one add-custom view gets only a
 * listener. Every listener passes the clicked view to the fragment's single onViewClicked method.
 * unbind clears the fragment's fields and all three listeners, and it may be called only once.
 */
package com.dx168.efsmobile.quote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CustomListFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind. unbind uses the null value to detect a repeated
   * call.
   */
  private CustomListFragment target;

  private View ivLandToggleView;
  private View ivPortToggleView;
  /**
   * The add-custom view has no field on the fragment. This reference exists only so that unbind
   * can detach its listener.
   */
  private View tvAddCustomView;

  @UiThread
  public CustomListFragment_ViewBinding(final CustomListFragment target, View source) {
    this.target = target;

    View view;
    target.exlCustomList = Utils.findRequiredViewAsType(source, R.id.exl_custom, "field 'exlCustomList'", ExcelLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    // Bound as ViewGroup, so any container type with this id passes the cast.
    target.rlExlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlExlTitle'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_land_toggle, "field 'ivLandToggle' and method 'onViewClicked'");
    target.ivLandToggle = Utils.castView(view, R.id.iv_land_toggle, "field 'ivLandToggle'", ImageView.class);
    ivLandToggleView = view;
    // The listener is debounced, and the fragment's handler runs between the instrumentation enter
    // and exit calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_port_toggle, "field 'ivPortToggle' and method 'onViewClicked'");
    target.ivPortToggle = Utils.castView(view, R.id.iv_port_toggle, "field 'ivPortToggle'", ImageView.class);
    ivPortToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description names only the method, so if this view is missing the error mentions
    // onViewClicked and not a field.
    view = Utils.findRequiredView(source, R.id.tv_add_custom, "method 'onViewClicked'");
    tvAddCustomView = view;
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
    CustomListFragment target = this.target;
    // A repeated call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exlCustomList = null;
    target.emptyLayout = null;
    target.rlExlTitle = null;
    target.ivLandToggle = null;
    target.ivPortToggle = null;
    target.tvTitle = null;

    // Detaching the listeners releases the anonymous classes that hold the fragment.
    ivLandToggleView.setOnClickListener(null);
    ivLandToggleView = null;
    ivPortToggleView.setOnClickListener(null);
    ivPortToggleView = null;
    tvAddCustomView.setOnClickListener(null);
    tvAddCustomView = null;
  }
}
