/*
 * Attaches a BindPhoneFragment's view fields to views found under a given root and routes their
 * events to the fragment. Three EditText fields forward each text change to a fragment method
 * through their own TextWatcher. Five views forward clicks through DebouncingOnClickListener, and
 * each handler call is wrapped in NBSActionInstrumentation enter/exit calls. The constructor does
 * every lookup and registration; unbind() must then run once to null the fragment's fields and
 * detach each watcher and click listener, using the view and watcher references kept here. A
 * second unbind() throws, because the first clears target.
 */
package com.dx168.efsmobile.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class BindPhoneFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until unbind(), which uses null to
   * mean the bindings are already gone.
   */
  private BindPhoneFragment target;

  private View view2131690563;

  /**
   * Each watcher is stored next to its view so unbind() can remove the exact instance that was
   * added; a fresh TextWatcher would not match and would stay attached.
   */
  private TextWatcher view2131690563TextWatcher;

  private View view2131690565;

  private TextWatcher view2131690565TextWatcher;

  private View view2131690570;

  private TextWatcher view2131690570TextWatcher;

  /**
   * These views carry click listeners and are kept only so unbind() can clear those listeners.
   */
  private View view2131690572;

  private View view2131689977;

  private View view2131690566;

  private View view2131690571;

  private View view2131690569;

  /**
   * Must run on the UI thread. Each Utils.findRequiredView or findRequiredViewAsType call throws
   * with the quoted description if the id is missing under source or the view has the wrong type,
   * so binding stops at the first such id.
   */
  @UiThread
  public BindPhoneFragment_ViewBinding(final BindPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.mLlOldPhone = Utils.findRequiredViewAsType(source, R.id.ll_old_phone, "field 'mLlOldPhone'", LinearLayout.class);
    // A view that needs both a field and a handler is looked up once as a plain View and then
    // cast, so the same reference serves the field, the stored copy and the listener registration.
    view = Utils.findRequiredView(source, R.id.et_old_num, "field 'mEtOldNum' and method 'onOldNumTextChange'");
    target.mEtOldNum = Utils.castView(view, R.id.et_old_num, "field 'mEtOldNum'", EditText.class);
    view2131690563 = view;
    // Only onTextChanged forwards, passing the current text; the before and after callbacks do
    // nothing. It fires for user edits and for programmatic setText alike.
    view2131690563TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onOldNumTextChange(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131690563TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_new_num, "field 'mEtNewNum' and method 'onNewNumTextChange'");
    target.mEtNewNum = Utils.castView(view, R.id.et_new_num, "field 'mEtNewNum'", EditText.class);
    view2131690565 = view;
    view2131690565TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onNewNumTextChange(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131690565TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_verification_code, "field 'mEtVerifyCode' and method 'onVerificationTextChange'");
    target.mEtVerifyCode = Utils.castView(view, R.id.et_verification_code, "field 'mEtVerifyCode'", EditText.class);
    view2131690570 = view;
    view2131690570TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onVerificationTextChange(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131690570TextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_get_verification_code, "field 'mTvGetVerify' and method 'onGetVerificationCodeClick'");
    target.mTvGetVerify = Utils.castView(view, R.id.tv_get_verification_code, "field 'mTvGetVerify'", TextView.class);
    view2131690572 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs the reset posted by the accepted click, so a rapid double tap reaches the fragment
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Enter runs before and exit after the fragment handler, with no try/finally, so exit is
        // skipped if the handler throws.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onGetVerificationCodeClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onConfirmClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    view2131689977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onConfirmClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // mIvClearOldPhone, mPbLoading and mEtImgCaptcha get a field but no listener, so unbind() only
    // nulls them.
    target.mIvClearOldPhone = Utils.findRequiredViewAsType(source, R.id.iv_clear_old_phone, "field 'mIvClearOldPhone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'mIvClearPhone' and method 'onClearPhoneClick'");
    target.mIvClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'mIvClearPhone'", ImageView.class);
    view2131690566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClearPhoneClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_verify, "field 'mIvClearVerify' and method 'onClearVVerifyClick'");
    target.mIvClearVerify = Utils.castView(view, R.id.iv_clear_verify, "field 'mIvClearVerify'", ImageView.class);
    view2131690571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClearVVerifyClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    target.mEtImgCaptcha = Utils.findRequiredViewAsType(source, R.id.et_img_captcha, "field 'mEtImgCaptcha'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_captcha, "field 'mIvCaptcha' and method 'onIvCaptchaClick'");
    target.mIvCaptcha = Utils.castView(view, R.id.iv_captcha, "field 'mIvCaptcha'", ImageView.class);
    view2131690569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onIvCaptchaClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and cleared before any teardown, so a repeated call throws
    // instead of touching already-released views.
    BindPhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the fragment holds no view references from this binding.
    target.mLlOldPhone = null;
    target.mEtOldNum = null;
    target.mEtNewNum = null;
    target.mEtVerifyCode = null;
    target.mTvGetVerify = null;
    target.mBtnConfirm = null;
    target.mIvClearOldPhone = null;
    target.mIvClearPhone = null;
    target.mIvClearVerify = null;
    target.mPbLoading = null;
    target.mEtImgCaptcha = null;
    target.mIvCaptcha = null;

    ((TextView) view2131690563).removeTextChangedListener(view2131690563TextWatcher);
    view2131690563TextWatcher = null;
    view2131690563 = null;
    ((TextView) view2131690565).removeTextChangedListener(view2131690565TextWatcher);
    view2131690565TextWatcher = null;
    view2131690565 = null;
    ((TextView) view2131690570).removeTextChangedListener(view2131690570TextWatcher);
    view2131690570TextWatcher = null;
    view2131690570 = null;
    // Click listeners are cleared by setting null, since a View keeps only one OnClickListener.
    view2131690572.setOnClickListener(null);
    view2131690572 = null;
    view2131689977.setOnClickListener(null);
    view2131689977 = null;
    view2131690566.setOnClickListener(null);
    view2131690566 = null;
    view2131690571.setOnClickListener(null);
    view2131690571 = null;
    view2131690569.setOnClickListener(null);
    view2131690569 = null;
  }
}
