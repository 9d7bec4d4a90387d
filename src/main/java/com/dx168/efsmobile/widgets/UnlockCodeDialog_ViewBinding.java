/*
 * Connects an UnlockCodeDialog to its views. Each required view is looked up by id in the given
 * root, cast to its field type and stored on the dialog. The four clickable views get a debouncing
 * listener that forwards to the dialog's onClick. Views that carry a listener are also kept here
 * so unbind can detach them. unbind may be called only once; it clears the dialog's view fields
 * and removes the listeners.
 */
package com.dx168.efsmobile.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class UnlockCodeDialog_ViewBinding implements Unbinder {
  private UnlockCodeDialog target;

  private View view2131691304;

  private View view2131691305;

  private View view2131690082;

  private View view2131691307;

  @UiThread
  public UnlockCodeDialog_ViewBinding(UnlockCodeDialog target) {
    // With no explicit root, views are searched in the dialog window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnlockCodeDialog_ViewBinding(final UnlockCodeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, naming the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.et_code, "field 'codeEt' and method 'onClick'");
    target.codeEt = Utils.castView(view, R.id.et_code, "field 'codeEt'", EditText.class);
    view2131691304 = view;
    // The debouncing listener ignores further clicks until the main thread has run its posted
    // re-enable, so a quick double tap reaches onClick once; each accepted click is wrapped in
    // tracking enter and exit calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unlock, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.btn_unlock, "field 'button'", Button.class);
    view2131691305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The progress bar and the container only need a field assignment, so no reference to them is
    // kept here.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'progressBar'", ProgressBar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'container'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view2131690082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onClick'");
    view2131691307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnlockCodeDialog target = this.target;
    // A second unbind finds target already null and throws, so the bindings are cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeEt = null;
    target.button = null;
    target.progressBar = null;
    target.container = null;

    view2131691304.setOnClickListener(null);
    view2131691304 = null;
    view2131691305.setOnClickListener(null);
    view2131691305 = null;
    view2131690082.setOnClickListener(null);
    view2131690082 = null;
    view2131691307.setOnClickListener(null);
    view2131691307 = null;
  }
}
