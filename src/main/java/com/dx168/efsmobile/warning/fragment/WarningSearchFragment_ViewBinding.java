/*
 * ButterKnife binder for WarningSearchFragment. The constructor fills five view fields, forwards
 * afterTextChanged of the search box to afterSearchTextChanged, and routes debounced clicks on the
 * clear and close views to onViewClicked. Each view that gets a listener is also kept here, so
 * unbind can detach the listeners after nulling the fragment's fields. unbind works once and
 * throws on a second call.
 */
package com.dx168.efsmobile.warning.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.warning.widget.WarningSettingView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class WarningSearchFragment_ViewBinding implements Unbinder {
  private WarningSearchFragment target;

  /**
   * Held only so unbind can remove this exact watcher instance from this view.
   */
  private View etSearchView;
  private TextWatcher etSearchTextWatcher;
  private View ivClearView;
  private View tvCloseView;

  @UiThread
  public WarningSearchFragment_ViewBinding(final WarningSearchFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'afterSearchTextChanged'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    // Only afterTextChanged forwards; it fires for programmatic setText as well as typing.
    etSearchTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterSearchTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etSearchTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    // Clear and close share onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // No listener is attached here, so the view is not kept for unbind.
    target.rcResults = Utils.findRequiredViewAsType(source, R.id.rc_results, "field 'rcResults'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.setWarningView = Utils.findRequiredViewAsType(source, R.id.v_warnings, "field 'setWarningView'", WarningSettingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivClear = null;
    target.rcResults = null;
    target.tvClose = null;
    target.setWarningView = null;

    ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
    etSearchTextWatcher = null;
    etSearchView = null;
    // Clearing both click listeners releases the anonymous classes that reference the fragment.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
