/*
 * Binds ConstituentStockFragment's views. The constructor requires the header, tv_profit_huanshou,
 * the recycler view, the progress widget and the refresh layout, and throws if any is missing.
 * tv_new_price and tv_profit_range are optional: they get no field and get a listener only when
 * the layout contains them. All three clickable views forward to onViewClicked through debounced
 * listeners wrapped in NBS enter and exit markers. unbind clears the fields and listeners once,
 * null-checking the optional views.
 */
package com.dx168.efsmobile.quote.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConstituentStockFragment_ViewBinding implements Unbinder {
  private ConstituentStockFragment target;

  /**
   * References to clicked views, kept so unbind can remove their listeners; the two optional ones
   * stay null when their views are absent.
   */
  private View profitHuanshouView;

  private View newPriceView;

  private View profitRangeView;

  @UiThread
  public ConstituentStockFragment_ViewBinding(final ConstituentStockFragment target, View source) {
    this.target = target;

    View view;
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", ConstraintLayout.class);
    // Required view: binding throws if tv_profit_huanshou is absent, and it fills the field
    // textViewThree.
    view = Utils.findRequiredView(source, R.id.tv_profit_huanshou, "field 'textViewThree'");
    target.textViewThree = Utils.castView(view, R.id.tv_profit_huanshou, "field 'textViewThree'", TextView.class);
    profitHuanshouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressWidget = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressWidget'", ProgressWidget.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // Plain findViewById returns null when the layout lacks the view, in which case no listener is
    // set and newPriceView stays null.
    view = source.findViewById(R.id.tv_new_price);
    if (view != null) {
      newPriceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0, this);
          target.onViewClicked(p0);
          com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventExit();
        }
      });
    }
    // Same optional handling as tv_new_price.
    view = source.findViewById(R.id.tv_profit_range);
    if (view != null) {
      profitRangeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0, this);
          target.onViewClicked(p0);
          com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventExit();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    ConstituentStockFragment target = this.target;
    // Clearing twice throws, matching the other bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutHeader = null;
    target.textViewThree = null;
    target.recyclerView = null;
    target.progressWidget = null;
    target.smartRefreshLayout = null;

    // The required view was always set by the constructor, so no null check is needed here, unlike
    // the two optional views below.
    profitHuanshouView.setOnClickListener(null);
    profitHuanshouView = null;
    if (newPriceView != null) {
      newPriceView.setOnClickListener(null);
      newPriceView = null;
    }
    if (profitRangeView != null) {
      profitRangeView.setOnClickListener(null);
      profitRangeView = null;
    }
  }
}
