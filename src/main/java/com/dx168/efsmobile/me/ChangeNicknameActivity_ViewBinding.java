/*
 * Connects ChangeNicknameActivity's annotated fields and handlers to its views. Clicks on the
 * toolbar's right text action call saveNickname, clicks on the clear icon call clearInput, and
 * every text change in the nickname field calls onNicknameChange. The one-argument constructor
 * searches the window's decor view, and the two-argument one does the lookups and registers the
 * listeners. unbind() undoes all of this once and throws on a second call.
 */
package com.dx168.efsmobile.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ChangeNicknameActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(), which treats null as already unbound.
   */
  private ChangeNicknameActivity target;

  private View view2131690220;

  private View view2131689897;

  private TextWatcher view2131689897TextWatcher;

  private View view2131689898;

  @UiThread
  public ChangeNicknameActivity_ViewBinding(ChangeNicknameActivity target) {
    // Searches the whole window, so the layout must already be set with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeNicknameActivity_ViewBinding(final ChangeNicknameActivity target, View source) {
    this.target = target;

    View view;
    // loading, toolbar and tvStatus get a field only and have no listener to clear.
    target.loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'loading'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.common_toolbar_right_text_action, "field 'toolbarRight' and method 'saveNickname'");
    target.toolbarRight = Utils.castView(view, R.id.common_toolbar_right_text_action, "field 'toolbarRight'", TextView.class);
    view2131690220 = view;
    // Debounced, so a quick double tap on save reaches saveNickname once; NBS enter/exit bracket
    // the call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.saveNickname();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_nickname, "field 'nicknameEdit' and method 'onNicknameChange'");
    target.nicknameEdit = Utils.castView(view, R.id.et_nickname, "field 'nicknameEdit'", EditText.class);
    view2131689897 = view;
    // Passes no text along; onNicknameChange reads the EditText itself.
    view2131689897TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onNicknameChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131689897TextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_nicknameClear, "field 'nicknameClear' and method 'clearInput'");
    target.nicknameClear = Utils.castView(view, R.id.iv_nicknameClear, "field 'nicknameClear'", ImageView.class);
    view2131689898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.clearInput();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeNicknameActivity target = this.target;
    // Clearing target before teardown makes a second call throw instead of repeating it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.toolbar = null;
    target.toolbarRight = null;
    target.tvStatus = null;
    target.nicknameEdit = null;
    target.nicknameClear = null;

    // Each listener is detached before its view reference is dropped, and the watcher kept in the
    // field is the one removed.
    view2131690220.setOnClickListener(null);
    view2131690220 = null;
    ((TextView) view2131689897).removeTextChangedListener(view2131689897TextWatcher);
    view2131689897TextWatcher = null;
    view2131689897 = null;
    view2131689898.setOnClickListener(null);
    view2131689898 = null;
  }
}
