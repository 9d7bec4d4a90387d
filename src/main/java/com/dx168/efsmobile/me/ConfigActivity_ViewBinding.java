/*
 * Connects ConfigActivity to its layout. The constructor looks up each required view under the
 * source view and assigns the activity's bound fields. It attaches a debounced click listener to
 * each clickable view; the listener forwards taps to onViewClicked, or to onClick for the title
 * back image. Every forwarded call is wrapped in click-tracing enter and exit hooks. Clickable
 * views are kept in fields so that unbind, which may run only once, can detach their listeners and
 * clear both sets of references.
 */
package com.dx168.efsmobile.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.me.widget.MeItemLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ConfigActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null marks the bindings as already
   * cleared.
   */
  private ConfigActivity target;

  /**
   * These view fields exist only so unbind can remove the listeners; the last five have no
   * matching field in the activity.
   */
  private View clearCacheView;
  private View rlChangeHostView;
  private View rlChangeQuoteView;
  private View btnLogoutView;
  private View bindAccountView;
  private View titleLeftImageView;
  private View privacyView;
  private View aboutUsView;
  private View personalInfoCollectListView;
  private View thirdPartyInfoCollectView;

  /**
   * This form uses the window's decor view as the lookup root, so it only works after the activity
   * has set its content view.
   */
  @UiThread
  public ConfigActivity_ViewBinding(ConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigActivity_ViewBinding(final ConfigActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_clearCache, "field 'clearCache' and method 'onViewClicked'");
    target.clearCache = Utils.castView(view, R.id.rl_clearCache, "field 'clearCache'", MeItemLayout.class);
    clearCacheView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread post, so a fast double tap doesn't, for example, start two cache-clearing
    // threads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The enter and exit hooks surround the handler call so the tracing agent attributes that
        // work to this click.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_changeHost, "field 'rlChangeHost' and method 'onViewClicked'");
    target.rlChangeHost = Utils.castView(view, R.id.rl_changeHost, "field 'rlChangeHost'", MeItemLayout.class);
    rlChangeHostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_changeQuote, "field 'rlChangeQuote' and method 'onViewClicked'");
    target.rlChangeQuote = Utils.castView(view, R.id.rl_changeQuote, "field 'rlChangeQuote'", MeItemLayout.class);
    rlChangeQuoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", TextView.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_bind, "field 'bindAccount' and method 'onViewClicked'");
    target.bindAccount = Utils.castView(view, R.id.account_bind, "field 'bindAccount'", MeItemLayout.class);
    bindAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // dPercent is found and cast in one step and gets no listener, so unbind only nulls it.
    target.dPercent = Utils.findRequiredViewAsType(source, R.id.debug_device_percent, "field 'dPercent'", TextView.class);
    // The back image has only a method binding, so no activity field is assigned for it.
    view = Utils.findRequiredView(source, R.id.iv_title_left_image, "method 'onClick'");
    titleLeftImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The remaining rows are also method-only bindings, sent into onViewClicked's switch by their
    // ids.
    view = Utils.findRequiredView(source, R.id.rl_privacy, "method 'onViewClicked'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onViewClicked'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_info_collect_list, "method 'onViewClicked'");
    personalInfoCollectListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_third_party_info_collect, "method 'onViewClicked'");
    thirdPartyInfoCollectView = view;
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
    ConfigActivity target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its view references; code that uses them after onDestroy
    // will hit a NullPointerException.
    target.clearCache = null;
    target.rlChangeHost = null;
    target.rlChangeQuote = null;
    target.btnLogout = null;
    target.bindAccount = null;
    target.dPercent = null;

    // Detaching each listener stops a late tap from reaching the activity after teardown.
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    rlChangeHostView.setOnClickListener(null);
    rlChangeHostView = null;
    rlChangeQuoteView.setOnClickListener(null);
    rlChangeQuoteView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    bindAccountView.setOnClickListener(null);
    bindAccountView = null;
    titleLeftImageView.setOnClickListener(null);
    titleLeftImageView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    personalInfoCollectListView.setOnClickListener(null);
    personalInfoCollectListView = null;
    thirdPartyInfoCollectView.setOnClickListener(null);
    thirdPartyInfoCollectView = null;
  }
}
