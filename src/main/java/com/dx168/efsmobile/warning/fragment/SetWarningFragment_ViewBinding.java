/*
 * Binds the quote view, the warning-settings view and the save text of a SetWarningFragment layout
 * into the fragment's fields, and sends clicks on the save text to onViewClicked. The constructor
 * does all binding, and unbind undoes it in reverse. A second unbind throws.
 */
package com.dx168.efsmobile.warning.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.warning.widget.WarningQuoteView;
import com.dx168.efsmobile.warning.widget.WarningSettingView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SetWarningFragment_ViewBinding implements Unbinder {
  private SetWarningFragment target;

  /**
   * Kept so unbind can detach the click listener from this exact view after target.tvSave has been
   * nulled.
   */
  private View tvSaveView;

  @UiThread
  public SetWarningFragment_ViewBinding(final SetWarningFragment target, View source) {
    this.target = target;

    View view;
    target.quoteView = Utils.findRequiredViewAsType(source, R.id.quote_view, "field 'quoteView'", WarningQuoteView.class);
    target.setWarningView = Utils.findRequiredViewAsType(source, R.id.v_warnings, "field 'setWarningView'", WarningSettingView.class);
    // The view is looked up once and then cast, so the same instance serves both the field and the
    // click listener; a missing id throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // The debouncing base class suppresses rapid repeat clicks, so a double tap on save reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The instrumentation enter and exit calls bracket the click; exit is not in a finally, so
        // it is skipped if onViewClicked throws.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetWarningFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quoteView = null;
    target.setWarningView = null;
    target.tvSave = null;

    // Dropping the listener stops the view from holding the anonymous class, which references the
    // fragment.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
