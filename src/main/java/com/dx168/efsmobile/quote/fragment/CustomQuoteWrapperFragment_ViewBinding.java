/*
 * Looks up the fragment's child views in a source view, stores them in the fragment's fields and
 * wires click listeners that forward to the fragment's handler methods; unbind later undoes both.
 * The constructor does all lookups at once, so every listed id must exist in the layout passed in.
 * Clickable views are also kept in private fields here, so unbind can detach their listeners even
 * when the fragment has no field for them. After unbind the instance is spent, and a second unbind
 * throws.
 */
package com.dx168.efsmobile.quote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.AdBannerView;
import com.dx168.efsmobile.widgets.MarqueeView;
import com.dx168.efsmobile.widgets.quote.SimpleQuoteView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CustomQuoteWrapperFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set in the constructor and cleared by unbind, so null means the bindings
   * have already been released.
   */
  private CustomQuoteWrapperFragment target;

  /**
   * Each of these holds a view that got a click listener, kept only so unbind can remove that
   * listener; unbind nulls them afterwards.
   */
  private View sqvIndexView;
  private View ivHotExpandToggleView;
  private View ivHotShrinkToggleView;
  private View tvHotSwitchView;
  private View rlHotStockShrinkView;
  private View sqvHot1View;
  private View sqvHot2View;
  private View sqvHot3View;
  private View tvWarningView;
  private View tvNewsView;
  private View tvAbnormalView;
  private View tvFundView;

  @UiThread
  public CustomQuoteWrapperFragment_ViewBinding(final CustomQuoteWrapperFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.sqv_index, "field 'sqvIndex' and method 'onIndexQuoteViewClicked'");
    // castView checks the found view against SimpleQuoteView and fails with the field description
    // if the layout uses another type.
    target.sqvIndex = Utils.castView(view, R.id.sqv_index, "field 'sqvIndex'", SimpleQuoteView.class);
    sqvIndexView = view;
    // The debouncing listener drops repeated clicks that arrive too quickly, so a double tap
    // triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The enter and exit calls wrap the handler so the instrumentation can track the click; if
        // the handler throws, the exit call is skipped.
        NBSActionInstrumentation.onClickEventEnter(clickedView,this);
        target.onIndexQuoteViewClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The divider gets no cast and no listener, so any View type under this id is accepted.
    target.dividerView = Utils.findRequiredView(source, R.id.v_divider_banner, "field 'dividerView'");
    target.adBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'adBanner'", AdBannerView.class);
    target.flFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fl_fragment_container, "field 'flFragmentContainer'", FrameLayout.class);
    // The hot switch text, both toggle icons and the shrunk row share onHotStockAreaClicked and
    // pass the clicked view, so the handler must branch on which of the four was tapped.
    view = Utils.findRequiredView(source, R.id.tv_hot_switch, "field 'tvHotSwitch' and method 'onHotStockAreaClicked'");
    target.tvHotSwitch = Utils.castView(view, R.id.tv_hot_switch, "field 'tvHotSwitch'", TextView.class);
    tvHotSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView,this);
        target.onHotStockAreaClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hot_shrink_toggle, "field 'ivHotShrinkToggle' and method 'onHotStockAreaClicked'");
    target.ivHotShrinkToggle = Utils.castView(view, R.id.iv_hot_shrink_toggle, "field 'ivHotShrinkToggle'", ImageView.class);
    ivHotShrinkToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView,this);
        target.onHotStockAreaClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The expanded row is bound for the fragment's use only; no listener is set on it, unlike the
    // shrunk row further down.
    target.rlHotStockExpand = Utils.findRequiredViewAsType(source, R.id.rl_hot_stock_expand, "field 'rlHotStockExpand'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_hot_expand_toggle, "field 'ivHotExpandToggle' and method 'onHotStockAreaClicked'");
    target.ivHotExpandToggle = Utils.castView(view, R.id.iv_hot_expand_toggle, "field 'ivHotExpandToggle'", ImageView.class);
    ivHotExpandToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView,this);
        target.onHotStockAreaClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hot_stock_shrink, "field 'rlHotStockShrink' and method 'onHotStockAreaClicked'");
    target.rlHotStockShrink = Utils.castView(view, R.id.rl_hot_stock_shrink, "field 'rlHotStockShrink'", RelativeLayout.class);
    rlHotStockShrinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView,this);
        target.onHotStockAreaClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The marquee is only stored on the fragment, with no click handler bound here.
    target.mvHotStock = Utils.findRequiredViewAsType(source, R.id.mv_hot_stock, "field 'mvHotStock'", MarqueeView.class);
    // The three hot quote views share onHotSearchClicked; the clicked view passed in tells the
    // handler which of sqv_hot_1, sqv_hot_2 or sqv_hot_3 was tapped.
    view = Utils.findRequiredView(source, R.id.sqv_hot_1, "field 'sqvHot1' and method 'onHotSearchClicked'");
    target.sqvHot1 = Utils.castView(view, R.id.sqv_hot_1, "field 'sqvHot1'", SimpleQuoteView.class);
    sqvHot1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView,this);
        target.onHotSearchClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.sqv_hot_2, "field 'sqvHot2' and method 'onHotSearchClicked'");
    target.sqvHot2 = Utils.castView(view, R.id.sqv_hot_2, "field 'sqvHot2'", SimpleQuoteView.class);
    sqvHot2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView,this);
        target.onHotSearchClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.sqv_hot_3, "field 'sqvHot3' and method 'onHotSearchClicked'");
    target.sqvHot3 = Utils.castView(view, R.id.sqv_hot_3, "field 'sqvHot3'", SimpleQuoteView.class);
    sqvHot3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView,this);
        target.onHotSearchClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The four shortcut views (warning, news, abnormal, fund) have no fragment field; they are
    // found only to attach onShortCutClicked, and the local field here is the sole reference
    // unbind can use.
    view = Utils.findRequiredView(source, R.id.tv_warning, "method 'onShortCutClicked'");
    tvWarningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView,this);
        target.onShortCutClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_news, "method 'onShortCutClicked'");
    tvNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView,this);
        target.onShortCutClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_abnormal, "method 'onShortCutClicked'");
    tvAbnormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView,this);
        target.onShortCutClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // This is the last lookup, so a missing tv_fund still fails the whole constructor after all
    // earlier fields and listeners were already set on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_fund, "method 'onShortCutClicked'");
    tvFundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView,this);
        target.onShortCutClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  /**
   * Releases every view reference and listener set by the constructor so the fragment stops
   * holding views after its view is torn down; subclasses overriding it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomQuoteWrapperFragment target = this.target;
    // Guards against a double unbind; the second call finds target already null and throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any view work, so even if a later step fails, a retry hits the
    // guard above rather than repeating the release.
    this.target = null;

    // Nulls the thirteen fragment fields bound in the constructor; the shortcut views have no
    // fragment field, so only their listeners are handled below.
    target.sqvIndex = null;
    target.dividerView = null;
    target.adBanner = null;
    target.flFragmentContainer = null;
    target.tvHotSwitch = null;
    target.ivHotShrinkToggle = null;
    target.rlHotStockExpand = null;
    target.ivHotExpandToggle = null;
    target.rlHotStockShrink = null;
    target.mvHotStock = null;
    target.sqvHot1 = null;
    target.sqvHot2 = null;
    target.sqvHot3 = null;

    // Removing each listener drops the anonymous class, which captures the fragment, so the view
    // no longer keeps the fragment reachable; each field is nulled right after.
    sqvIndexView.setOnClickListener(null);
    sqvIndexView = null;
    tvHotSwitchView.setOnClickListener(null);
    tvHotSwitchView = null;
    ivHotShrinkToggleView.setOnClickListener(null);
    ivHotShrinkToggleView = null;
    ivHotExpandToggleView.setOnClickListener(null);
    ivHotExpandToggleView = null;
    rlHotStockShrinkView.setOnClickListener(null);
    rlHotStockShrinkView = null;
    sqvHot1View.setOnClickListener(null);
    sqvHot1View = null;
    sqvHot2View.setOnClickListener(null);
    sqvHot2View = null;
    sqvHot3View.setOnClickListener(null);
    sqvHot3View = null;
    tvWarningView.setOnClickListener(null);
    tvWarningView = null;
    tvNewsView.setOnClickListener(null);
    tvNewsView = null;
    tvAbnormalView.setOnClickListener(null);
    tvAbnormalView = null;
    tvFundView.setOnClickListener(null);
    tvFundView = null;
  }
}
