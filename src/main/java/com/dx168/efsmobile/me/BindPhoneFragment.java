/*
 * Drives phone binding in three steps. It first loads an image captcha tied to the device id, then
 * sends that captcha with the new phone to request an SMS code, and finally posts the SMS code to
 * the user center's bind call. A 60-second countdown blocks repeat SMS requests. A failed send
 * re-enables the send button and loads a new captcha. A successful bind saves the new phone into
 * the stored user info and finishes the host activity with RESULT_OK. Both subscriptions are
 * released in onDestroyView, before the views are unbound.
 */
package com.dx168.efsmobile.me;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidao.base.base.BaseFragment;
import com.baidao.data.qh.UserInfo;
import com.baidao.tools.GlideApp;
import com.baidao.tools.TelephoneUtil;
import com.baidao.tools.ToastUtil;
import com.baidao.tools.UserHelper;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.serverConfig.DXDomainConfig;
import com.belromex.library.provider.serverConfig.ServerDomainType;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.webview.UrlUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Binds a phone number to the user, or changes it: image captcha, SMS code, confirm.
 */
public class BindPhoneFragment extends BaseFragment {
    /**
     * The length of the resend wait in seconds. It is also the number of ticks the countdown
     * takes.
     */
    private static final int COUNT_DOWN = 60;

    @BindView(R.id.ll_old_phone)
    LinearLayout mLlOldPhone;
    @BindView(R.id.et_old_num)
    EditText mEtOldNum;
    @BindView(R.id.iv_clear_old_phone)
    ImageView mIvClearOldPhone;
    @BindView(R.id.et_new_num)
    EditText mEtNewNum;
    @BindView(R.id.iv_clear_phone)
    ImageView mIvClearPhone;
    @BindView(R.id.et_img_captcha)
    EditText mEtImgCaptcha;
    @BindView(R.id.iv_captcha)
    ImageView mIvCaptcha;
    @BindView(R.id.et_verification_code)
    EditText mEtVerifyCode;
    @BindView(R.id.iv_clear_verify)
    ImageView mIvClearVerify;
    @BindView(R.id.tv_get_verification_code)
    TextView mTvGetVerify;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;

    private Unbinder unbinder;
    /**
     * The countdown subscription, kept so that onDestroyView can stop it.
     */
    private Subscription countDown;
    /**
     * Holds the latest network call, whether the SMS send or the bind. It is reassigned by each of
     * them.
     */
    private Subscription request;

    @Override
    protected int getFragLayoutId() {
        return R.layout.fragment_bind_phone;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The views are bound here, so every view field is null before this call and again after
        // the unbind in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An empty stored phone means a first binding, so the old-phone row is hidden. Otherwise
        // it shows the current number.
        String phone = UserHelper.getInstance().getUserInfo().getPhone();
        mLlOldPhone.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
        mEtOldNum.setText(phone);
        // The first captcha loads as soon as the view exists, so the user can type it straight
        // away.
        onIvCaptchaClick();
    }

    /**
     * The same encoded id goes into the captcha URL and the SMS request, so the two can be matched
     * to one device.
     */
    private String deviceId() {
        return TelephoneUtil.getEncodedForceDeviceId(DxApplication.getApplication());
    }

    /**
     * Returns the trimmed new phone, or null after showing a toast when it is invalid.
     */
    private String newPhone() {
        String phone = mEtNewNum.getText().toString().trim();
        // The pattern needs a whole string of 11 digits that starts with 1. For example,
        // "12345678901" passes, while a leading "+86" or a space inside fails.
        if (!phone.matches("1\\d{10}")) {
            ToastUtil.getInstance().showToast("请输入正确的手机号");
            return null;
        }
        return phone;
    }

    /**
     * Each of these three handlers shows its field's clear icon only while the field has text.
     */
    void onOldNumTextChange(CharSequence s) {
        mIvClearOldPhone.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }

    void onNewNumTextChange(CharSequence s) {
        mIvClearPhone.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }

    void onVerificationTextChange(CharSequence s) {
        mIvClearVerify.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.iv_clear_phone)
    void onClearPhoneClick() {
        mEtNewNum.setText("");
    }

    @OnClick(R.id.iv_clear_verify)
    void onClearVVerifyClick() {
        mEtVerifyCode.setText("");
    }

    /**
     * Loads a new image captcha for this device.
     */
    @OnClick(R.id.iv_captcha)
    void onIvCaptchaClick() {
        // The captcha address is the SAAS domain of the current environment, with the image path
        // joined on.
        String url = DXDomainConfig.getDomain(DxApplication.isDebug(), DxApplication.isQuoteDebug()).get(ServerDomainType.SAAS)
                + "android/openApi/v1.0/message/captcha/image";
        url = UrlUtil.appendQueryParameter(url, "deviceId", deviceId());
        // The timestamp makes each URL unique. Together with Glide's disk and memory caches being
        // skipped, this loads a new image on every click.
        url = UrlUtil.appendQueryParameter(url, "t", String.valueOf(System.currentTimeMillis()));
        GlideApp.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(mIvCaptcha);
    }

    @OnClick(R.id.tv_get_verification_code)
    void onGetVerificationCodeClick() {
        // The checks run in order, phone first and then captcha, and the first one that fails
        // stops the request with its own toast.
        String phone = newPhone();
        if (phone == null) {
            return;
        }
        String captcha = mEtImgCaptcha.getText().toString().trim();
        if (TextUtils.isEmpty(captcha)) {
            ToastUtil.getInstance().showToast("请输入图形验证码");
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("phone", phone);
        body.put("captcha", captcha);
        body.put("deviceId", deviceId());
        body.put("serverId", Server.VARIANT.serverId);
        // The button is disabled before the request. A success keeps it disabled through the
        // countdown, and smsFailed enables it again.
        mTvGetVerify.setEnabled(false);
        request = ApiFactory.getOpenApi().sendSmsCaptcha(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        ToastUtil.getInstance().showToast("验证码已发送");
                        startCountDown();
                    } else {
                        // The server's message is shown when present. Otherwise a default text is
                        // used.
                        smsFailed(result.msg);
                    }
                }, throwable -> smsFailed(null));
    }

    /**
     * Both a failed result and a network error end here. The user gets a fresh captcha to retry
     * with.
     */
    private void smsFailed(String msg) {
        ToastUtil.getInstance().showToast(TextUtils.isEmpty(msg) ? "验证码发送失败" : msg);
        mTvGetVerify.setEnabled(true);
        onIvCaptchaClick();
    }

    private void startCountDown() {
        // The interval sends ticks 0 to 59, one second apart, so left runs from 59 down to 0. At 0
        // the button is enabled and its label restored, 60 seconds after the send.
        countDown = Observable.interval(1, TimeUnit.SECONDS).take(COUNT_DOWN)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    long left = COUNT_DOWN - 1 - tick;
                    mTvGetVerify.setEnabled(left == 0);
                    mTvGetVerify.setText(left == 0 ? getString(R.string.get_verification_code) : left + "s");
                });
        // The interval's first tick arrives only after one second, so the label is set to "60s"
        // right away to cover that gap.
        mTvGetVerify.setText(COUNT_DOWN + "s");
    }

    @OnClick(R.id.btn_confirm)
    void onConfirmClick() {
        // These checks are the same as for sending the SMS, with the verification code in place of
        // the captcha.
        String phone = newPhone();
        if (phone == null) {
            return;
        }
        String code = mEtVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.getInstance().showToast("请输入验证码");
            return;
        }
        // The progress bar shows and the button is disabled, to block a second submit while the
        // request runs. Both the result and the error path undo this.
        mPbLoading.setVisibility(View.VISIBLE);
        mBtnConfirm.setEnabled(false);
        request = ApiFactory.getUserCenterApi()
                .bindPhone(UserHelper.getInstance().getToken(), phone, code, Server.VARIANT.serverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mPbLoading.setVisibility(View.GONE);
                    mBtnConfirm.setEnabled(true);
                    // The locally stored UserInfo gets the new phone, so later reads see it
                    // without asking the server again.
                    if (result.isSuccess()) {
                        UserInfo userInfo = UserHelper.getInstance().getUserInfo();
                        userInfo.setPhone(phone);
                        UserHelper.getInstance().saveUserInfo(userInfo);
                        ToastUtil.getInstance().showToast("绑定成功");
                        // RESULT_OK tells the screen that opened this one that the bind succeeded.
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    } else {
                        ToastUtil.getInstance().showToast(TextUtils.isEmpty(result.msg) ? "绑定失败" : result.msg);
                    }
                }, throwable -> {
                    mPbLoading.setVisibility(View.GONE);
                    mBtnConfirm.setEnabled(true);
                    ToastUtil.getInstance().showToast("绑定失败");
                });
    }

    @Override
    public void onDestroyView() {
        // Both subscriptions are stopped before unbinding, so no late tick or reply can touch a
        // view field that the unbind has cleared.
        super.onDestroyView();
        if (countDown != null) {
            countDown.unsubscribe();
        }
        if (request != null) {
            request.unsubscribe();
        }
        unbinder.unbind();
    }
}
