/*
 * Binds PickerPopupWindow's wheel picker field and its confirm and cancel clicks against a given
 * source view, and unbind reverses this. Click handlers call the popup's package-private methods
 * through debouncing listeners, each bracketed by instrumentation hooks.
 */
package com.dx168.efsmobile.me.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PickerPopupWindow_ViewBinding implements Unbinder {
  private PickerPopupWindow target;

  private View view2131690285;

  private View view2131690047;

  @UiThread
  public PickerPopupWindow_ViewBinding(final PickerPopupWindow target, View source) {
    this.target = target;

    View view;
    // Assigns the package-private field directly and checks that the found view is a WheelPicker,
    // failing with the quoted field description otherwise.
    target.wpPicker = Utils.findRequiredViewAsType(source, R.id.wp_picker, "field 'wpPicker'", WheelPicker.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    view2131690285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.confirm();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    view2131690047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.cancel();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be nulled first, so a repeated unbind throws.
    PickerPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field drops the popup's reference to the picker view.
    target.wpPicker = null;

    view2131690285.setOnClickListener(null);
    view2131690285 = null;
    view2131690047.setOnClickListener(null);
    view2131690047 = null;
  }
}
