/*
 * Logs a user in through WeChat. doValidate starts the WeChat login, registers a bus subscriber
 * and marks this validator as the static waiting one. A WxLoginEvent's code is exchanged through
 * the user center's wxLogin; on success the user info is saved, a LoginEvent(true) is posted and
 * success is reported. Any other result or error reports failure with the server message or the
 * exception message. doDestory clears waiting, unregisters and unsubscribes, and endWaiting lets a
 * caller fail a stale waiter before a new login begins.
 */
package com.dx168.efsmobile.utils.validator;

import android.content.Context;

import com.baidao.tools.BusProvider;
import com.baidao.tools.ToastUtil;
import com.baidao.tools.UserHelper;
import com.baidao.tools.verify.Validator;
import com.belromex.library.provider.ApiFactory;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.wechat.WechatHelper;
import com.squareup.otto.Subscribe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Passes for a logged-in user; otherwise logs in through WeChat and the user center.
 */
public class LoginValidator extends Validator {
    /**
     * The validator waiting for the WeChat login it started, if any.
     */
    private static LoginValidator waiting;
    /**
     * When true, a toast is shown after a successful login only.
     */
    private final boolean showSuccessToast;
    /**
     * Passed as-is to wxLogin with the server id.
     */
    private final int loginSource;
    /**
     * Guards unregister, since Otto throws when asked to unregister an object it does not hold.
     */
    private boolean registered;
    private Subscription subscription;
    private final Object wxLoginSubscriber = new Object() {
        @Subscribe
        public void onWxLogin(MeEvent.WxLoginEvent event) {
            login(event.code);
        }
    };

    protected LoginValidator(Context context, boolean showSuccessToast, int loginSource) {
        super(context);
        this.showSuccessToast = showSuccessToast;
        this.loginSource = loginSource;
    }

    public static LoginValidator create(Context context) {
        return create(context, false, 0);
    }

    public static LoginValidator create(Context context, boolean showSuccessToast, int loginSource) {
        return new LoginValidator(context, showSuccessToast, loginSource);
    }

    @Override
    public boolean isValid() {
        return UserHelper.getInstance(context).isLogin();
    }

    /**
     * Ends, as a failure, a validator still waiting for an earlier WeChat login, so that the next
     * login's code reaches only the one that asks for it.
     */
    public static void endWaiting() {
        // waiting is cleared before handleFailure runs, so anything that handleFailure triggers
        // already sees no waiter.
        LoginValidator earlier = waiting;
        waiting = null;
        if (earlier != null) {
            earlier.handleFailure("登录已取消");
        }
    }

    @Override
    protected void doValidate() {
        // The login is started before the subscriber registers; the code arrives later as a bus
        // event.
        WechatHelper.getInstance().login();
        BusProvider.getInstance().register(wxLoginSubscriber);
        registered = true;
        waiting = this;
    }

    private void login(String code) {
        subscription = ApiFactory.getUserCenterApi()
                .wxLogin(code, loginSource, Server.VARIANT.serverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Success requires non-null data; otherwise failure is reported with
                    // result.msg, which may be null.
                    if (result.isSuccess() && result.data != null) {
                        // User info is saved before LoginEvent is posted, so its listeners find
                        // the user logged in.
                        UserHelper.getInstance(context).saveUserInfo(result.data);
                        BusProvider.getInstance().post(new MeEvent.LoginEvent(true));
                        if (showSuccessToast) {
                            ToastUtil.getInstance().showToast("登录成功");
                        }
                        handleSuccess();
                    } else {
                        handleFailure(result.msg);
                    }
                }, throwable -> handleFailure(throwable.getMessage()));
    }

    @Override
    protected void doDestory() {
        // Cleared only if this validator is still the waiter, so a newer one is not dropped.
        if (waiting == this) {
            waiting = null;
        }
        if (registered) {
            registered = false;
            BusProvider.getInstance().unregister(wxLoginSubscriber);
        }
        // Stops a wxLogin call still in flight, so its result is not reported after the step is
        // destroyed.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
