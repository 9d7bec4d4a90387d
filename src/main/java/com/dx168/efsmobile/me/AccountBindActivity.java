/*
 * Starts WeChat authorisation on a tap and waits on the event bus for the login event, which
 * carries the authorisation code. It then sends that code, with the user's token and the server
 * id, to the user center's bind call, and reports the result with a toast. Registration with the
 * bus and the request are both released in onDestroy.
 */
package com.dx168.efsmobile.me;

import android.os.Bundle;
import android.widget.TextView;

import com.baidao.base.base.BaseActivity;
import com.baidao.tools.BusProvider;
import com.baidao.tools.ToastUtil;
import com.baidao.tools.UserHelper;
import com.belromex.library.provider.ApiFactory;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.wechat.WechatHelper;
import com.squareup.otto.Subscribe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Binds the user's WeChat: WeChat authorises, the user center binds its code.
 */
public class AccountBindActivity extends BaseActivity {
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_bind);
        // Registering with the bus is what lets onWxLogin receive events. The matching unregister
        // happens in onDestroy.
        BusProvider.getInstance().register(this);
        // The WeChat login only starts authorisation; the result arrives later as a
        // MeEvent.WxLoginEvent.
        findViewById(R.id.tv_bind_wechat).setOnClickListener(v -> WechatHelper.getInstance().login());
    }

    /**
     * The bus calls this for each posted MeEvent.WxLoginEvent while the activity is registered.
     */
    @Subscribe
    public void onWxLogin(MeEvent.WxLoginEvent event) {
        subscription = ApiFactory.getUserCenterApi()
                .bindWechat(UserHelper.getInstance().getToken(), event.code, Server.VARIANT.serverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Only a success changes the button text. Both a failed result and an error
                    // leave the button as it was.
                    if (result.isSuccess()) {
                        ((TextView) findViewById(R.id.tv_bind_wechat)).setText(R.string.wechat_bound);
                    }
                    ToastUtil.getInstance().showToast(result.isSuccess() ? "绑定成功" : "绑定失败");
                }, throwable -> ToastUtil.getInstance().showToast("绑定失败"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops later login events from reaching a destroyed activity. Unsubscribing
        // drops the bind reply.
        BusProvider.getInstance().unregister(this);
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
