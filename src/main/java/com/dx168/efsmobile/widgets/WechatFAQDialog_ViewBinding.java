/*
 * Wires the two clickable views of a WechatFAQDialog, found in the given root, to its toWechat and
 * close methods through debouncing listeners. Each view is kept so unbind can remove its listener.
 * No view fields are assigned on the dialog.
 */
package com.dx168.efsmobile.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class WechatFAQDialog_ViewBinding implements Unbinder {
  private WechatFAQDialog target;

  private View view2131690303;

  private View view2131690082;

  @UiThread
  public WechatFAQDialog_ViewBinding(WechatFAQDialog target) {
    // The decor view is used as the search root, so the dialog's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WechatFAQDialog_ViewBinding(final WechatFAQDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_to_wechat, "method 'toWechat'");
    view2131690303 = view;
    // Each accepted click is bracketed by tracking enter and exit calls around the dialog method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.toWechat();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    view2131690082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.close();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WechatFAQDialog target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131690303.setOnClickListener(null);
    view2131690303 = null;
    view2131690082.setOnClickListener(null);
    view2131690082 = null;
  }
}
