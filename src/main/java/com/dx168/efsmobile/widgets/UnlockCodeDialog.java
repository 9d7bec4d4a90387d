/*
 * Shows a modal dialog where the user types an unlock code and sends it to the stock API with a
 * column code chosen by the dialog's type. On success it saves the unlock flag in shared
 * preferences, posts an unlock event on the bus and closes. onCreate binds the views and then
 * calls init, which picks the background, column code and mini-program scene for the type. A text
 * watcher ties the unlock button to whether the field has text. All clicks go through onClick,
 * which logs an analytics event per view before acting.
 */
package com.dx168.efsmobile.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidao.data.CustomResult;
import com.baidao.tools.BusProvider;
import com.baidao.tools.SensorsAnalyticsData;
import com.baidao.tools.SharedPreferenceUtil;
import com.baidao.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.wechat.WechatHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.belromex.library.provider.ApiFactory;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@NBSInstrumented
public class UnlockCodeDialog extends Dialog {

    /**
     * Type values only have to match the cases in init; a caller passes one through the
     * three-argument constructor.
     */
    public static final int TYPE_HOME = 32131;
    public static final int TYPE_FUTUREK = 12241;

    /**
     * Scene number handed to the mini-program launch from the apply link; it stays 0 if the type
     * matches neither case in init.
     */
    private int scene;
    private Context mContext;

    /**
     * The two shorter constructors leave the type at TYPE_HOME.
     */
    private int type = TYPE_HOME;
    private String columnCode = "";

    @BindView(R.id.et_code)
    EditText codeEt;
    @BindView(R.id.btn_unlock)
    Button button;
    @BindView(R.id.pb)
    ProgressBar progressBar;

    @BindView(R.id.rl_container)
    RelativeLayout container;


    public UnlockCodeDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public UnlockCodeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public UnlockCodeDialog(@NonNull Context context, int theme, int type) {
        super(context, theme);
        this.type = type;
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_unlock);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        init();
    }

    /**
     * Passing false locks the field and the button while a request is pending and shows the
     * spinner; true hides the spinner and unlocks both.
     */
    private void enableWidgets(boolean editable) {
        button.setEnabled(editable);
        codeEt.setEnabled(editable);
        progressBar.setVisibility(editable ? View.GONE : View.VISIBLE);
    }

    private void init() {
        // An unrecognised type matches no case, so the layout's own background, scene 0 and the
        // initial column code are kept.
        switch (type) {
            case TYPE_FUTUREK:
                container.setBackgroundResource(R.drawable.bg_unlock_two);
                scene = 22;
                columnCode = "WLKX";
                break;
            case TYPE_HOME:
                container.setBackgroundResource(R.drawable.bg_dialog_unlock);
                columnCode = "JGT1";
                scene = 23;
                break;
        }
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A blank field disables the unlock button, and any typed character enables it
                // again.
                button.setEnabled(s != null && !TextUtils.isEmpty(s.toString()));
            }
        });
        // Clearing the field on cancel and on dismiss makes a reopened dialog start empty; the
        // cleared text also runs the watcher above, which disables the button.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (codeEt != null) {
                    codeEt.setText("");
                }
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (codeEt != null) {
                    codeEt.setText("");
                }
            }
        });
    }

    private void request() {
        // The button stays disabled until onError or onNext re-enables it, so a second request
        // cannot be started from it while one is pending.
        enableWidgets(false);
        // The call runs on an IO thread and its result comes back on the main thread, because the
        // callbacks update views.
        ApiFactory.getStockAiApi()
                .unlock(columnCode, codeEt.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CustomResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        enableWidgets(true);
                        ToastUtil.getInstance().showToast("请输入正确密码");
                    }

                    @Override
                    public void onNext(CustomResult result) {
                        // A null result, a failed result or a lost context all get the same toast
                        // as onError; only the success branch writes the preference, posts the
                        // event and dismisses.
                        if (result == null || !result.isSucces() || mContext == null) {
                            ToastUtil.getInstance().showToast("请输入正确密码");
                        } else {
                            SharedPreferenceUtil.saveBoolean(mContext, "key_unlock_status", true);
                            BusProvider.getInstance().post(new MeEvent.UnlockCodeEvent(true));
                            ToastUtil.getInstance().showToast("解锁成功！");
                            dismiss();
                        }
                        // Runs after both branches, so the spinner is hidden whether or not the
                        // code was accepted.
                        enableWidgets(true);
                    }
                });
    }

    @OnClick({R.id.iv_close, R.id.btn_unlock, R.id.tv_apply, R.id.et_code})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each click is reported to both tracking helpers first; the exit call at the end closes
        // the bracket opened here.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // Tapping the input field only logs an analytics event; typing is handled by the
            // watcher.
            case R.id.et_code:
                SensorsAnalyticsData.sensorsCommonClick(getContext(), "home_block_input");
                break;
            case R.id.btn_unlock:
                SensorsAnalyticsData.sensorsCommonClick(getContext(), "home_block_enter");
                request();
                break;
            case R.id.tv_apply:
                SensorsAnalyticsData.sensorsCommonClick(getContext(), "home_block_request");
                WechatHelper.getInstance().launchHZXGBMiniProgram(mContext, scene, "");
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
