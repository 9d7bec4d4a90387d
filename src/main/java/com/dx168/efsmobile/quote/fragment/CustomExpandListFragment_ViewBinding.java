/*
 * Binds the views of a fragment's layout into that fragment's fields using ButterKnife, and wires
 * three of those views to click handlers. The constructor looks up each view by id under source
 * and fails at once if a view is missing or has the wrong type. It keeps the three clickable views
 * in its own fields so that unbind can detach their listeners later. unbind may run only once, and
 * afterwards every view field it set on the fragment is null.
 */
package com.dx168.efsmobile.quote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.widget.AnimatedExpandableListView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import me.grantland.widget.AutofitTextView;

public class CustomExpandListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment that receives the views. unbind sets it to null, which marks this binding
   * as used up.
   */
  private CustomExpandListFragment target;

  private View tvNewPriceView;
  private View tvProfitRangeView;
  private View addLayoutView;

  @UiThread
  public CustomExpandListFragment_ViewBinding(final CustomExpandListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when no view with this id exists under source,
    // and the message names the field and method from the description string.
    view = Utils.findRequiredView(source, R.id.tv_new_price, "field 'mTvNewPrice' and method 'onClick'");
    target.mTvNewPrice = Utils.castView(view, R.id.tv_new_price, "field 'mTvNewPrice'", AutofitTextView.class);
    tvNewPriceView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // runs its posted re-enable step. The instrumentation enter and exit calls wrap the fragment's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // This view and the new-price view both call the same onClick, and each passes itself as the
    // argument.
    view = Utils.findRequiredView(source, R.id.tv_profit_range, "field 'mTvProfitRange' and method 'onClick'");
    target.mTvProfitRange = Utils.castView(view, R.id.tv_profit_range, "field 'mTvProfitRange'", TextView.class);
    tvProfitRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_quote_list, "field 'listView'", AnimatedExpandableListView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    // The add view routes to onDepositClick, not onClick, so it has its own handler on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.rl_custome_shares_add, "field 'addLayout' and method 'onDepositClick'");
    target.addLayout = Utils.castView(view, R.id.rl_custome_shares_add, "field 'addLayout'", ImageView.class);
    addLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onDepositClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'listLayout'", LinearLayout.class);
    target.tvQuoteNameHeader = Utils.findRequiredViewAsType(source, R.id.tv_quote_name_header, "field 'tvQuoteNameHeader'", TextView.class);
    // flMain is bound as a plain View, so no type check is made beyond the id lookup.
    target.flMain = Utils.findRequiredView(source, R.id.fl_main, "field 'flMain'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomExpandListFragment target = this.target;
    // target is set to null before the fields are cleared, so a second unbind fails here and never
    // touches fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNewPrice = null;
    target.mTvProfitRange = null;
    target.listView = null;
    target.emptyLayout = null;
    target.addLayout = null;
    target.listLayout = null;
    target.tvQuoteNameHeader = null;
    target.flMain = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so these views
    // no longer keep it reachable.
    tvNewPriceView.setOnClickListener(null);
    tvNewPriceView = null;
    tvProfitRangeView.setOnClickListener(null);
    tvProfitRangeView = null;
    addLayoutView.setOnClickListener(null);
    addLayoutView = null;
  }
}
