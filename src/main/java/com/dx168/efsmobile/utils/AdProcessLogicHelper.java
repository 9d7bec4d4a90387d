/*
 * Runs the flow behind a banner ad click or query, as one process-wide instance. Callers set the
 * ad and its options through chained setters, then call doAdProcessLogic. A logged-out user goes
 * through login verification first, unless the event is a query, and the flow resumes with the
 * pay-status check once verification passes. The paid flag comes from the local record or from the
 * pay API. It is sent to every registered listener, then it picks either an advisor-match query or
 * an ad-type-specific jump to a pay web page or a mini program. All settings live in fields shared
 * across calls, so values left by an earlier caller stay until they are overwritten.
 */
package com.dx168.efsmobile.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.baidao.chart.permission.UserPermissionHelper;
import com.baidao.data.banner.AdBanner;
import com.baidao.tools.JsonObjBuilder;
import com.baidao.tools.SensorsAnalyticsData;
import com.baidao.tools.UserHelper;
import com.baidao.tools.verify.VerifyInterceptor;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.utils.validator.BindPhoneValidator;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.dx168.efsmobile.webview.UrlUtil;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.dx168.efsmobile.wechat.WechatHelper;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：Banner 跳转逻辑 处理类
 */

public class AdProcessLogicHelper {
    private static final String TAG = "AdProcessLogicHelper";

    /**
     * The ad type decides the unpaid route: pure ads check one permission, function ads check
     * mPermissionFuncName, and start-up ads always open the pay link. Only pure and start-up ads
     * run the advisor-match query when paid.
     */
    public static final int AD_TYPE_PURE = 0;
    public static final int AD_TYPE_FUNCTION = 1;
    public static final int AD_TYPE_START_UP = 2;


    /**
     * EVENT_TYPE_QUERY shows no login screen, page or mini program, but listener callbacks still
     * fire.
     */
    public static final int EVENT_TYPE_CLICK = 0;
    public static final int EVENT_TYPE_QUERY = 1;

    /**
     * These fields are read when the flow runs, not when the setters are called. Because the
     * instance is shared, a setter the caller skips leaves the previous ad's value in place.
     */
    private AdBanner mAdBanner;
    private BannerType mBannerType;
    private int mAdType;
    private String mPermissionFuncName;
    private String mIndexName;
    private boolean mIsFromSplashPage;
    private boolean mNeedProcessAdvisorMatch;
    private int mEventType;
    private String mBannerSensorKey;

    /**
     * Only the context from the first getInstance call is kept; later calls pass a context that is
     * ignored.
     */
    private Context context;
    private List<AdProcessEventFlowListener> mListenerList;

    private volatile static AdProcessLogicHelper instance;

    /**
     * Double-checked locking on the volatile field, so concurrent first calls create a single
     * instance.
     */
    public static AdProcessLogicHelper getInstance(Context context) {
        if(instance == null) {
            synchronized (AdProcessLogicHelper.class) {
                if(instance == null) {
                    instance = new AdProcessLogicHelper(context);
                }
            }
        }
        return instance;
    }

    private AdProcessLogicHelper(Context context) {
        this.context = context;
        mListenerList = new ArrayList<>();
    }

    /**
     * 添加监听 - 暂时本类型被单利使用了，所以，添加的回调是需要手动remove的
     *           否则，中间用户操作过程中的回调泄露也知道，会出现既，另外的回调被调用
     * @param listener
     * @return
     */
    public AdProcessLogicHelper setAdProcessEventFlowListener(AdProcessEventFlowListener listener) {
        // The contains check stops one listener from being added twice and so from getting every
        // callback twice.
        if(!mListenerList.contains(listener)) {
            Log.d(TAG, "setAdProcessEventFlowListener ! ");
            mListenerList.add(listener);
        }
        return this;
    }

    public void removeAdProcessEventFlowListener(AdProcessEventFlowListener listener) {
        if(mListenerList.contains(listener)) {
            mListenerList.remove(listener);
        }
    }

    /**
     * Each setter returns this so a caller can chain the whole configuration before calling
     * doAdProcessLogic.
     */
    public AdProcessLogicHelper setAdBanner(AdBanner mAdBanner) {
        this.mAdBanner = mAdBanner;
        return this;
    }

    public AdProcessLogicHelper setBannerType(BannerType mBannerType) {
        this.mBannerType = mBannerType;
        return this;
    }


    public AdProcessLogicHelper setAdType(int mAdType) {
        this.mAdType = mAdType;
        return this;
    }

    public AdProcessLogicHelper setEventType(int mEventType) {
        this.mEventType = mEventType;
        return this;
    }


    public AdProcessLogicHelper setPermissionFuncName(String mPermissionFuncName) {
        this.mPermissionFuncName = mPermissionFuncName;
        return this;
    }


    public AdProcessLogicHelper setIndexName(String mIndexName) {
        this.mIndexName = mIndexName;
        return this;
    }


    public AdProcessLogicHelper setIsFromStartPage(boolean mIsFromSplashPage) {
        this.mIsFromSplashPage = mIsFromSplashPage;
        return this;
    }

    public AdProcessLogicHelper setNeedProcessAdvisorMatch(boolean mNeedProcessAdvisorMatch) {
        this.mNeedProcessAdvisorMatch = mNeedProcessAdvisorMatch;
        return this;
    }

    public AdProcessLogicHelper setSensorKey(String mBannerSensorKey) {
        this.mBannerSensorKey = mBannerSensorKey;
        return this;
    }

    /********************************** 主流程 ***********************************/

    public void doAdProcessLogic() {
        // A logged-out user leaves through doLogin, so queryPayStatus then runs only from the
        // login continuation.
        boolean isLogin = UserHelper.getInstance().isLogin();

        Log.e(TAG, "doAdProcessLogic isLogin: " + isLogin );

        if(!isLogin) {
            doLogin();
            return;
        }

        // 已登录 - 根据Banner类型，处理相关支付状态逻辑
        queryPayStatus();
    }


    /**
     * A null context or a query event ends the flow here with no listener callback at all.
     */
    private void doLogin() {
        Log.e(TAG, "doAdProcessLogic doLogin: " );

        if(context == null) {
            return;

        }

        // 如果是 查询事件，不弹出登录界面
        if(mEventType == EVENT_TYPE_QUERY) {
            return;
        }

        // The lambda passed to start is the continuation once the validators pass. It records the
        // login analytics event and then resumes the same pay-status path a logged-in user takes.
        VerifyInterceptor.create()
                .addValidator(BindPhoneValidator.create(context))
                .addValidator(LoginValidator.create(context, true, 2))
                .start(() -> {
                    addLoginSensor();
                    queryPayStatus();
                });
    }


    /********************************** 登录sensor记录 ***********************************/

    private void addLoginSensor() {
        Log.d(TAG, "addLoginSensor: " + mBannerSensorKey);
        // Tags the loginSuccess event with the banner's sensor key, so each login is tied to the
        // ad that triggered it.
        SensorsAnalyticsData.track(DxApplication.getApplication(), "loginSuccess",
                new JsonObjBuilder()
                        .withParam("location", mBannerSensorKey)
                        .build());
    }

    /********************************** 查询 接口 - 判断支付状态 ***********************************/

    @SuppressLint("CheckResult")
    public void queryPayStatus() {
        Log.e(TAG, "queryPayStatus: " );

        // 是否购买过 - 本地已记录则直接处理，否则请求接口
        if(UserPermissionHelper.userHasPaid(context)) {
            doNextByPayStatus(true);
        } else {
            requestPayStatusApi();
        }

    }

    /**
     * Listeners hear the pay status before any jump starts, for paid and unpaid users alike.
     */
    private void doNextByPayStatus(boolean hasPaid) {
        // 回掉刷新完成
        callbackByPayStatus(hasPaid);

        if(hasPaid) {
            // 查询是否是 智选投顾
            if(mAdType == AD_TYPE_PURE || mAdType == AD_TYPE_START_UP) {
                doUserIsMatchedAdvisorQuery();
            }
        } else {
            // 根据 AdBanner的类型，进入不同的跳转
            // 未购买跳转逻辑
            switch (mAdType) {
                // Example: an unpaid click on a pure ad opens the advisor mini program when the
                // HZFW permission is held, and the pay link otherwise.
                case AD_TYPE_PURE:
                    handlePureAdLogic();
                    break;
                case AD_TYPE_FUNCTION:
                    handleFunctionAdLogic();
                    break;
                case AD_TYPE_START_UP:
                    handleStartUpAdLogic();
                    break;
                default:
                    break;
            }
        }

    }

    private void handleStartUpAdLogic() {
        doJumpPayLink();
    }

    private void handlePureAdLogic() {
        Log.e(TAG, "handlePureAdLogic eventType: " + mEventType );

        // 如果是 查询事件，不继续往下进行
        if(mEventType == EVENT_TYPE_QUERY) {
            return;
        }

        boolean hasPermission = UserPermissionHelper.hasOnePermission(context, "HZFW");
        Log.d(TAG, "handlePureAdLogic hasPermission: " + hasPermission );
        if(hasPermission) {
            doAdvisorMiniProgramJump();
        } else {
            doJumpPayLink();
        }

    }

    private void handleFunctionAdLogic() {
        // 如果是 查询事件，不继续往下进行
        if(mEventType == EVENT_TYPE_QUERY) {
            return;
        }

        // 没有权限，就前往客户端首返接口拿到的 各个功能引导页的入口
        if(!UserPermissionHelper.hasPermission(context, mPermissionFuncName)) {
            doJumpPayLink();
            return;
        }
    }

    /********************************************************* API区域 *************************************************************************/

    @SuppressLint("CheckResult")
    private void requestPayStatusApi() {
        String server = String.valueOf(Server.VARIANT.serverId);
        // For the HSZXG variant the API is never called; the user is treated as unpaid and nothing
        // is saved.
        if (Variant.get() == Variant.HSZXG ) {
            // 在此方法中处理支付状态逻辑
            doNextByPayStatus(false);
            return;
        }

        String phone = UserHelper.getInstance().getUserInfo().getPhone();
        // The request runs on the io scheduler, and the result is handled on the main thread,
        // where the jump methods start activities.
        ApiFactory.getPayApi().queryPayStatus("1001", server, phone, "TG500")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    Log.d(TAG, "queryPayStatus code: " + result.code + " pay status: " + result.data);
                    // Only a success with Boolean data counts as a real answer, and that answer is
                    // saved under the phone for the next queryPayStatus. A failure code, null or
                    // non-Boolean data, or a network error all fall back to the unpaid route, so
                    // the flow always continues.
                    if (result.isSuccess() && result.data != null && result.data instanceof Boolean) {
                        boolean hasPaid = result.data;
                        UserPermissionHelper.saveHasPaidStatus(context, phone, hasPaid);
                        // 在此方法中处理支付状态逻辑
                        doNextByPayStatus(hasPaid);
                    } else {

                        // 在此方法中处理支付状态逻辑
                        doNextByPayStatus(false);
                    }
                }, e -> {
                    Log.e(TAG, "queryPayStatus error: " + e);
                    // 在此方法中处理支付状态逻辑
                    doNextByPayStatus(false);
                });
    }

    @SuppressLint("CheckResult")
    private void doUserIsMatchedAdvisorQuery() {
        // Unless the caller enabled advisor matching, a paid pure or start-up ad ends after the
        // pay callback.
        if(!mNeedProcessAdvisorMatch) {
            return;
        }

        Log.e(TAG, "doUserIsMatchedAdvisorQuery: " );

        // The phone number is sent as an MD5 hash, together with the sid and referer from Util and
        // the server id.
        String md5Phone = MD5Util.getMD5Str(UserHelper.getInstance().getUserInfo().getPhone());
        String sid = String.valueOf(Util.getSid(context));
        String referer = String.valueOf(Util.getReferer(context));
        ApiFactory.getOpenApi().adviserMatchQuery(md5Phone,
                Server.VARIANT.serverId,
                referer,
                sid,
                "1.0.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A non-success result fires no callback and no jump. Success with null data
                    // and any error both count as unmatched, which leads on to the mini program
                    // jump.
                    if(result.isSuccess()) {
                        if(result.data != null) {
                            boolean isMatched = result.data.isMatched();

                            callbackByMatchStatus(isMatched);

                            Log.e(TAG, "doUserIsMatchedAdvisorQuery isMatched : " + isMatched);
                        } else {
                            callbackByMatchStatus(false);
                        }
                    }
                }, e -> {
                    Log.e(TAG, "doUserIsMatchedAdvisorQuery error: ");
                    callbackByMatchStatus(false);
                });
    }



    /************************************ 回调监听区域 ****************************************/
    private void callbackByPayStatus(boolean hasPaid) {
        // Each non-null listener gets the current field values, so the banner data it sees is
        // whatever the setters last stored.
        if(isListenersNull()) {
            return;
        }

        for(AdProcessEventFlowListener listener : mListenerList) {
            if(listener != null) {
                listener.userHasPaid(hasPaid, mIndexName, mPermissionFuncName, mAdBanner, mBannerType);
            }

        }
    }

    /**
     * Listeners are told first; an unmatched user is then sent to the mini program, which
     * doAdvisorMiniProgramJump still blocks for query events.
     */
    private void callbackByMatchStatus(boolean isMatched) {

        if(!isListenersNull()) {
            for(AdProcessEventFlowListener listener : mListenerList) {
                listener.userIsMatchedAdvisor(isMatched, mAdBanner, mBannerType);
            }

        }

        // 如果没有匹配成功 - 跳转小程序
        if(!isMatched) {
            Log.e(TAG, "callbackByMatchStatus not matched jump to miniProgram: ");
            doAdvisorMiniProgramJump();
        }

    }

    // AdBanner 对应的处理方法
    private void doJumpPayLink() {
        Log.e(TAG, "doJumpPayLink: ");
        if (mAdBanner == null || context == null) {
            Log.e(TAG, "doJumpPayLink: link is null !");
            return;
        }
        // The banner's jumpUrl is passed through UrlUtil.newUrlWithTokenAgentEnv before the web
        // view opens it. The extras pass along the splash-page flag and the sensor key.
        String jumpUrl = UrlUtil.newUrlWithTokenAgentEnv(context, mAdBanner.jumpUrl);
        Intent intent = WebViewActivity.buildIntent(context, jumpUrl);
        intent.putExtra("is_from_splash", mIsFromSplashPage);
        intent.putExtra("pay_ad_source", mBannerSensorKey);
        context.startActivity(intent);
    }

    private void doAdvisorMiniProgramJump() {
        Log.e(TAG, "doAdvisorMiniProgramJump: " );

        // The advisor-match path has no event-type check of its own, so this check is what stops
        // the jump for query events.
        if(mEventType == EVENT_TYPE_QUERY) {
            return;
        }

        WechatHelper.getInstance().launchHZXGBMiniProgram(context,
                WechatHelper.CHY_AD_JUMP_MINI_PROGRAM_DEFAULT_SCENE, "");
    }

    /**
     * A null list and an empty list both count as having no listeners.
     */
    private boolean isListenersNull() {
        return mListenerList == null || mListenerList.size() == 0;
    }

    /**
     * userHasPaid fires once per pay-status decision, while userIsMatchedAdvisor fires only after
     * the advisor query returns.
     */
    public interface AdProcessEventFlowListener {
        /**
         * 根据支付查询状态 处理 返回支付状态以及支付过程中 AdBanner对应属性
         * @param hasPaid
         * @param indexName
         * @param permissionFuncName
         * @param adBanner
         * @param bannerType
         */
        void userHasPaid(boolean hasPaid, String indexName, String permissionFuncName, AdBanner adBanner, BannerType bannerType);

        /**
         * 根据 查询是否是智选投顾 回调成功是否匹配成功状态
         * @param isMatched
         * @param adBanner
         * @param bannerType
         */
        void userIsMatchedAdvisor(boolean isMatched, AdBanner adBanner, BannerType bannerType);
    }

}
