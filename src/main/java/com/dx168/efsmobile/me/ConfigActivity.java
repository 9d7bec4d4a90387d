/*
 * Runs the settings screen. On creation it binds views and registers on the app event bus. It
 * shows the logout and account-bind rows only when a user is logged in, along with the current
 * cache size. Row taps go to onViewClicked, which opens detail or web pages, clears the cache,
 * toggles the server or quote environment flags, or logs out. Cache clearing runs on a worker
 * thread and reports back through a bus event handled on the main thread by onClearChacheSuccess.
 * The static logout is shared with changeHost and finishes the given activity a second later.
 */
package com.dx168.efsmobile.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.activeandroid.query.Delete;
import com.baidao.base.base.BaseActivity;
import com.baidao.chart.permission.UserPermissionHelper;
import com.baidao.data.AESUtil;
import com.baidao.data.customequote.CustomeQuote;
import com.baidao.data.qh.UserResult;
import com.baidao.tools.BusProvider;
import com.baidao.tools.SensorsAnalyticsData;
import com.baidao.tools.SharedPreferenceUtil;
import com.baidao.tools.ToastUtil;
import com.baidao.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.me.widget.MeItemLayout;
import com.dx168.efsmobile.notification.RedDotHelper;
import com.dx168.efsmobile.utils.ClearCacheUtil;
import com.dx168.efsmobile.utils.DeviceTokenManager;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.webview.UrlUtil;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.igexin.sdk.PushManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.squareup.otto.Subscribe;
import com.yskj.weex.navigate.WeexBundleManager;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

import rx.Observer;
import rx.schedulers.Schedulers;

@NBSInstrumented
public class ConfigActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.rl_clearCache)
    MeItemLayout clearCache;
    @BindView(R.id.rl_changeHost)
    MeItemLayout rlChangeHost;
    @BindView(R.id.rl_changeQuote)
    MeItemLayout rlChangeQuote;
    @BindView(R.id.btn_logout)
    TextView btnLogout;
    @BindView(R.id.account_bind)
    MeItemLayout bindAccount;
    @BindView(R.id.debug_device_percent)
    TextView dPercent;
    /**
     * Handle returned by ButterKnife.bind in onCreate; onDestroy calls its unbind, which nulls the
     * bound view fields, so they must not be used after that.
     */
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is covered, and
        // activityCreateEndIns closes it at the end of this method.
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config);
        // Binding must come after setContentView because view lookups search the inflated layout,
        // and init below reads the bound fields.
        bind = ButterKnife.bind(this);
        // Registration lets onClearChacheSuccess receive ClearCacheEvent; onDestroy undoes it.
        BusProvider.getInstance().register(this);
        setStatusBarColor(Color.WHITE, false);
        init();
        NBSAppInstrumentation.activityCreateEndIns();        //插桩代码
    }


    @OnClick(R.id.iv_title_left_image)
    public void onClick() {
        finish();
    }

    private void init() {
        // Login state is read once when the screen is created; logging out here finishes the
        // screen rather than hiding these rows.
        btnLogout.setVisibility(UserHelper.getInstance(this).isLogin() ? View.VISIBLE : View.GONE);
        bindAccount.setVisibility(UserHelper.getInstance(this).isLogin() ? View.VISIBLE : View.GONE);
        // Empty text is what the cache row shows if measuring the cache throws.
        String size = "";
        try {
            size = ClearCacheUtil.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        clearCache.setRightText(size);
    }

    /**
     * Single handler for every listed row; the binding class attaches a debounced listener to each
     * one and the switch picks the action by view id.
     */
    @OnClick({R.id.rl_privacy, R.id.account_bind, R.id.rl_clearCache, R.id.rl_about_us, R.id.rl_changeHost, R.id.rl_changeQuote, R.id.btn_logout,R.id.rl_personal_info_collect_list,R.id.rl_third_party_info_collect})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btn_logout:
                // Logout runs synchronously before the toast, and it schedules this activity to
                // finish one second later.
                logout(this);
                ToastUtil.getInstance().showToast("退出成功");
                break;
            case R.id.rl_clearCache:
                // Clearing touches storage, so it runs off the main thread, and the result comes
                // back as a ClearCacheEvent.
                new Thread(new ClearCacheRunnable()).start();
                break;
            case R.id.rl_about_us:
                intent = new Intent(ConfigActivity.this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_changeHost:
                changeHost();
                break;
            case R.id.rl_changeQuote:
                changeQuote();
                break;
            case R.id.account_bind:
                //第三方登录账户绑定
                SensorsAnalyticsData.track(this,"my_set_accountbind");
                Intent accountBindIntent = new Intent(this, AccountBindActivity.class);
                startActivity(accountBindIntent);
                break;
            case R.id.rl_privacy:
                // The three web rows share one path: look up the page URL for a PageDomainType,
                // append the server id through UrlUtil, then open it in WebViewActivity.
                intent = WebViewActivity.buildIntent(this, UrlUtil.appendServerId(PageDomain.get(PageDomainType.PRIVACY)));
                startActivity(intent);
                break;
            case R.id.rl_personal_info_collect_list:
                intent = WebViewActivity.buildIntent(this, UrlUtil.appendServerId(PageDomain.get(PageDomainType.PERSONAL_INFO_COLLECT_LIST)));
                startActivity(intent);
                break;
            case R.id.rl_third_party_info_collect:
                intent = WebViewActivity.buildIntent(this, UrlUtil.appendServerId(PageDomain.get(PageDomainType.THIRD_PARTY_INFO_COLLECT)));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding clears the bound fields, and unregistering stops later bus events from
        // reaching this destroyed instance.
        super.onDestroy();
        bind.unbind();
        BusProvider.getInstance().unregister(this);
    }
    /**
     * Logs the current user out for any Context; it is static so other screens can call it. The
     * server request is sent first, while UserHelper's user info is still being read. Local state
     * is cleared next: the session, red dots and permissions. The push client id is then saved as
     * the device token, and LoginEvent(false) is posted on the bus.
     */
    public static void logout(final Context context) {
        requestLogout(context);
        UserHelper.getInstance().logout();
        RedDotHelper.getInstance().release();
        DeviceTokenManager.saveDeviceToken(context, PushManager.getInstance().getClientid(context));
        UserPermissionHelper.clear(context);
        BusProvider.getInstance().post(new MeEvent.LoginEvent(false));
        SharedPreferenceUtil.saveBoolean(context,"task_custom",false);

        // new Handler() binds to the calling thread's Looper, so callers need one, such as the
        // main thread. After 1000 ms the context is finished only if it is an Activity; other
        // contexts are left alone.
        new Handler().postDelayed(() -> {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }, 1000);
        // 埋点数据
        SensorsAnalyticsData.sensorsSupperPropertiesLogin(context, "0", UserHelper.getInstance(context).isLogin() ? "已登录" : "未登录", "",
                "", "","");
        // The analytics super properties above take the login status as evaluated after the logout
        // steps; the analytics SDK's own logout then runs last.
        SensorsDataAPI.sharedInstance(context).logout();
    }

    /**
     * Returns at once when there is no user info. Otherwise it sends the AES-encrypted phone, the
     * user name and the server id as a string on the io scheduler. Every callback is empty, so the
     * caller never waits and any result or error is dropped.
     */
    private static void requestLogout(final Context context) {
        if (UserHelper.getInstance(context).getUserInfo() == null) {
            return;
        }
        ApiFactory.getUserCenterApi().logout(
                AESUtil.encrypt(UserHelper.getInstance(context).getUserInfo().getPhone()),
                UserHelper.getInstance(context).getUserInfo().getCtxsUserName(),
                Server.VARIANT.serverId + ""
        )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<UserResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(UserResult userResult) {

                    }
                });
    }

    /**
     * Worker task that clears all caches, waits 100 ms, then measures again. The success event is
     * posted only when the new size text starts with "0"; text starting with "12", for example,
     * posts nothing and shows no toast. Any exception ends the task with no message.
     */
    class ClearCacheRunnable implements Runnable {
        @Override
        public void run() {
            try {
                ClearCacheUtil.clearAllCache(ConfigActivity.this);
                Thread.sleep(100);
                String size = ClearCacheUtil.getTotalCacheSize(ConfigActivity.this);
                if (size.startsWith("0")) {
                    // The subscriber updates views, so the event is posted through the main looper
                    // instead of from this worker thread.
                    new Handler(Looper.getMainLooper()).post(() -> BusProvider.getInstance().post(new MeEvent.ClearCacheEvent()));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Runs on the main thread because the event was posted there; it measures again so the row
     * shows the size after clearing, or empty text on error.
     */
    @Subscribe
    public void onClearChacheSuccess(MeEvent.ClearCacheEvent event) {
        ToastUtil.getInstance().showToast("清除缓存成功");
        String size = "";
        try {
            size = ClearCacheUtil.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        clearCache.setRightText(size);
    }

    /**
     * Toggles the server environment by storing the inverse of DxApplication.isDebug(); for
     * example, isDebug() true stores false and labels the row as the formal environment. It then
     * drops cached API clients, blanks custom_ver and deletes every CustomeQuote row. A logged-in
     * user is logged out, which finishes this screen after a second. Weex bundles are cleared
     * last, so data from the old environment isn't reused.
     */
    public void changeHost() {
        boolean saveDebug = !DxApplication.isDebug();
        SharedPreferenceUtil.saveBoolean(this, "key_saveDebug", saveDebug);
        if (saveDebug) {
            rlChangeHost.setContentText("当前环境：测试");
        } else {
            rlChangeHost.setContentText("当前环境：正式");
        }
        switchEnvironment();
        SharedPreferenceUtil.saveString(this, "custom_ver", "");
        new Delete().from(CustomeQuote.class).execute();
        if (UserHelper.getInstance(this).isLogin()) {
            ConfigActivity.logout(this);
        }

        WeexBundleManager.getInstance().clearJsbundles(this);
    }

    /**
     * Same inverse-toggle pattern for the quote line flag under its own key, but with no clearing
     * or logout.
     */
    public void changeQuote() {
        boolean saveDebug = !DxApplication.isQuoteDebug();
        SharedPreferenceUtil.saveBoolean(this, "key_saved_quote_debug", saveDebug);
        if (saveDebug) {
            rlChangeQuote.setContentText("行情专线：测试");
        } else {
            rlChangeQuote.setContentText("行情专线：正式");
        }
    }

    private void switchEnvironment() {
        ApiFactory.clear();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName()); //插桩代码
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Each lifecycle override brackets its super call with tracing hooks, with begin hooks before
     * super and end hooks after, so the timing covers the framework's work.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
