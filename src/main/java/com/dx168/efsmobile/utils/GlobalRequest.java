/*
 * Static helpers that make one-off network calls through ApiFactory and put the results into
 * app-wide state: the user's paid and adviser flags, DataCenter banners, ShareProxy's share card,
 * and device and attribution reports. Each call that sets a scheduler subscribes on IO and handles
 * results on the Android main thread, and most ignore the response and swallow errors. OAID and
 * mEnteredSplashAdPage are shared inputs: collectRequestInfo reads OAID, and sendAppClientInfo
 * uses the splash flag to decide whether to follow up with sendEnterStartPageEvent.
 */
package com.dx168.efsmobile.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.baidao.chart.permission.UserPermissionHelper;
import com.baidao.data.AESUtil;
import com.baidao.data.AdviserMatchResult;
import com.baidao.data.CommonResult;
import com.baidao.data.MediaCallbackRequestInfo;
import com.baidao.data.ShareCardInfo;
import com.baidao.data.banner.AdBanner;
import com.baidao.tools.AppUtil;
import com.baidao.tools.LifecycleCallBacks;
import com.baidao.tools.NetworkUtil;
import com.baidao.tools.TelephoneUtil;
import com.baidao.tools.UserHelper;
import com.dx168.efsmobile.BidConfig;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.share.ShareProxy;
import com.igexin.sdk.PushManager;
import com.belromex.library.provider.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observer;
import rx.Subscription;

/**
 * 全站请求配置类  此类主要用于全站发送请求类的封装。
 */

public class GlobalRequest {
    /**
     * This class never sets this flag. sendAppClientInfo clears it after a successful report and
     * sends the start-page event once for each time it was set.
     */
    public static boolean mEnteredSplashAdPage;
    /**
     * collectRequestInfo copies this into every client-info report. It stays empty until something
     * assigns it.
     */
    public static String OAID = "";

    /**
     * Refreshes the paid flag, the adviser match and the user permissions in parallel, then calls
     * the callback once, when the third completion arrives. The value it reports comes from
     * whichever completion is last: true for a pay or adviser success, false for either error, or
     * hasPermission from the permission load. For example, if the pay query fails, permissions
     * load and the adviser query succeeds last, the callback gets true.
     */
    @SuppressLint("CheckResult")
    public static void getUserPurchaseStatusAndAdviserMatch(final UserPurchaseStatusAndAdviserMatchCallback callback) {
        final String serverId = String.valueOf(Server.VARIANT.serverId);
        final String phone = UserHelper.getInstance().getUserInfo().getPhone();
        final String md5Phone = MD5Util.getMD5Str(phone);
        final String sid = String.valueOf(Util.getSid(DxApplication.getApplication()));
        final String referer = String.valueOf(Util.getReferer(DxApplication.getApplication()));
        // For the HSZXG variant no request is made: the user is stored as unpaid with no adviser,
        // and the callback gets true at once. Variant.get() as shown returns HSZXG, so this branch
        // is taken.
        if (Variant.get() == Variant.HSZXG) {
            UserPermissionHelper.saveHasPaidStatus(DxApplication.getApplication(), phone, false);
            UserHelper.getInstance().getUserInfo().setPaySuccess(false);
            UserHelper.getInstance().getUserInfo().setHasAdvisor(false);
            callback.result(true);
            return;
        }
        // 三个请求全部返回后才回调
        final AtomicInteger finishedCount = new AtomicInteger(0);
        // This chain names RxJava 2 schedulers in full, while the rest of the class uses the
        // imported RxJava 1 ones. Paid status is written to UserPermissionHelper storage and to
        // the in-memory user info only when the query succeeds.
        ApiFactory.getPayApi()
                .queryPayStatus("1001", serverId, phone, "TG500")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    finishedCount.incrementAndGet();
                    if (result.isSuccess()) {
                        boolean hasPaid = result.data;
                        UserPermissionHelper.saveHasPaidStatus(DxApplication.getApplication(), phone, hasPaid);
                        UserHelper.getInstance().getUserInfo().setPaySuccess(hasPaid);
                    }
                    if (finishedCount.get() == 3) {
                        callback.result(true);
                    }
                }, throwable -> {
                    // An error still counts toward the three, so the callback is not left waiting.
                    finishedCount.incrementAndGet();
                    if (finishedCount.get() == 3) {
                        callback.result(false);
                    }
                });
        ApiFactory.getOpenApi()
                .adviserMatchQuery(md5Phone, Server.VARIANT.serverId, referer, sid, "1.0.0")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    finishedCount.incrementAndGet();
                    if (result.isSuccess()) {
                        AdviserMatchResult adviserMatchResult = result.data;
                        UserHelper.getInstance().getUserInfo().setHasAdvisor(adviserMatchResult.isMatched());
                    }
                    if (finishedCount.get() == 3) {
                        callback.result(true);
                    }
                }, throwable -> {
                    finishedCount.incrementAndGet();
                    if (finishedCount.get() == 3) {
                        callback.result(false);
                    }
                });
        // The permission load reports through its own callback rather than an Rx chain. Its
        // hasPermission value reaches the caller when it is the last of the three.
        UserPermissionHelper.loadUserPermission(LifecycleCallBacks.getInstance().getApplication(),
                (boolean hasPermission) -> {
                    finishedCount.incrementAndGet();
                    if (finishedCount.get() == 3) {
                        callback.result(hasPermission);
                    }
                });
    }

    /**
     * Registers a push subscription for the given ids and the current username. The response and
     * any error are ignored, and the returned Subscription lets the caller cancel the request.
     */
    public static Subscription wechatSubscribeApi(Context context, String registrationId, String openId) {
        return ApiFactory.getInfoArticleApi()
                .subscribePush(registrationId, "app1001", "YOUR_TEMPLATE_ID", openId, UserHelper.getInstance(context).getUserInfo().getUsername())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unused -> {
                }, throwable -> {
                });
    }

    public static Subscription jumpMiniCallBack(Context context) {
        // Takes the IMEIs for SIM slots 0 and 1 plus the device id, and MD5-hashes each non-empty
        // one into a list where every entry is prefixed with a comma; the first character is then
        // dropped. E.g. slot 0 "a", slot 1 empty and device id "b" give ",md5(a),md5(b)", then
        // "md5(a),md5(b)". If all three are empty the result is an empty string.
        String[] ids = new String[]{TelephoneUtil.getIMEI(context, 0), TelephoneUtil.getIMEI(context, 1), TelephoneUtil._getDeviceId(context)};
        StringBuffer stringBuffer = new StringBuffer();
        for (String deviceId : ids) {
            if (!TextUtils.isEmpty(deviceId)) {
                stringBuffer.append(",");
                stringBuffer.append(MD5Util.getMD5Str(deviceId));
            }
        }
        if (stringBuffer.length() > 0) {
            stringBuffer.deleteCharAt(0);
        }
        String phone = UserHelper.getInstance().getUserInfo().getPhone();
        // The phone is AES-encrypted only when it is present; an empty or null phone is sent as it
        // is.
        if (!TextUtils.isEmpty(phone)) {
            phone = AESUtil.encrypt(phone);
        }
        return ApiFactory.getHomeStarApi()
                .jumpMiniCallBack(TelephoneUtil.getIMEI(context),
                        stringBuffer.toString(),
                        TelephoneUtil.getMacAddress(context),
                        TelephoneUtil.getAndroidId(context),
                        Server.VARIANT.serverId, AppUtil.getAppName(context),
                        AppUtil.getAppApplicationId(context), Channel.getInstance(context).channelId,
                        NetworkUtil.getIp(context),
                        phone).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unused -> {
                }, throwable -> {

                });
    }

    /**
     * Loads banners of this type for Android, retrying through RetryWithDelay(5, 5 * 1000) before
     * the error handler runs.
     */
    public static void queryAdBanners(BannerType bannerType) {
        ApiFactory.getSEOInfoApi()
                .queryBanners(Server.VARIANT.serverId, bannerType.getKey(), "android")
                .retryWhen(new RetryWithDelay(5, 5 * 1000))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    DataCenter.getInstance().saveAdBanners(bannerType, result.data.ad);
                }, throwable -> {
                    // On final failure the cached list is saved back, or an empty list if there is
                    // none. So after either path DataCenter holds a non-null list for this type.
                    List<AdBanner> adBanners = DataCenter.getInstance().getAdBanners(bannerType);
                    DataCenter.getInstance().saveAdBanners(bannerType, adBanners == null ? new ArrayList<AdBanner>() : adBanners);
                });
    }

    public static void requestTt(Context context) {
        // Builds the same hashed id list and encrypted phone as jumpMiniCallBack.
        String[] ids = new String[]{TelephoneUtil.getIMEI(context, 0), TelephoneUtil.getIMEI(context, 1), TelephoneUtil._getDeviceId(context)};
        StringBuffer stringBuffer = new StringBuffer();
        for (String deviceId : ids) {
            if (!TextUtils.isEmpty(deviceId)) {
                stringBuffer.append(",");
                stringBuffer.append(MD5Util.getMD5Str(deviceId));
            }
        }
        if (stringBuffer.length() > 0) {
            stringBuffer.deleteCharAt(0);
        }
        String phone = UserHelper.getInstance().getUserInfo().getPhone();
        if (!TextUtils.isEmpty(phone)) {
            phone = AESUtil.encrypt(phone);
        }
        // Adds the channel's sid and referrer to the fields that jumpMiniCallBack sends. No
        // subscribeOn is set here, so which thread issues the request depends on the caller and
        // the API observable. Results and errors are ignored.
        ApiFactory.getHomeStarApi()
                .ttCallback(TelephoneUtil.getIMEI(context),
                        stringBuffer.toString(),
                        TelephoneUtil.getMacAddress(context),
                        TelephoneUtil.getAndroidId(context),
                        Server.VARIANT.serverId, AppUtil.getAppName(context),
                        AppUtil.getAppApplicationId(context), Channel.getInstance(context).channelId,
                        String.valueOf(Channel.getInstance(context).sid),
                        String.valueOf(Channel.getInstance(context).reffer),
                        phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonResult -> {

                }, throwable -> {
                });
    }

    public static void queryShareCardInfo(int cardId) {
        ApiFactory.getSEOInfoApi()
                .getShareCardInfo(cardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonResult<ShareCardInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CommonResult<ShareCardInfo> shareCardInfoCommonResult) {
                        // Only a successful result with non-null data replaces the stored card.
                        // Failures and errors keep the previous value.
                        if (shareCardInfoCommonResult != null && shareCardInfoCommonResult.isSuccess()) {
                            if (shareCardInfoCommonResult.data != null) {
                                ShareProxy.shareCardInfo = shareCardInfoCommonResult.data;
                            }
                        }
                    }
                });
    }

    public static void sendAppClientInfo(Context context) {
        MediaCallbackRequestInfo requestInfo = collectRequestInfo(context);
        ApiFactory.getOpenApi()
                .sendAppClientInfo(requestInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonResult -> {
                            if (commonResult.isSuccess()) {
                                // The flag is cleared before sending, so the start-page event goes
                                // out once per time the flag was set, and only after a successful
                                // client-info report.
                                if (mEnteredSplashAdPage) {
                                    mEnteredSplashAdPage = false;
                                    sendEnterStartPageEvent(context);
                                }
                            }
                        },
                        throwable -> {
                        });
    }

    /**
     * Fills the report from device identifiers, IP, push client id, server id, referrer and sid.
     * Unlike jumpMiniCallBack and requestTt, it encrypts the phone without first checking that it
     * is empty.
     */
    private static MediaCallbackRequestInfo collectRequestInfo(Context context) {
        int reffer = Util.getReferer(context);
        MediaCallbackRequestInfo requestInfo = new MediaCallbackRequestInfo();
        requestInfo.oaid = OAID;
        requestInfo.os = "android";
        requestInfo.reffer = String.valueOf(reffer);
        requestInfo.model = TelephoneUtil.getSystemModel();
        requestInfo.imei = TelephoneUtil.getIMEI(context, 0);
        requestInfo.imei2 = TelephoneUtil.getIMEI(context, 1);
        requestInfo.ysUserId = TelephoneUtil.getUniqueId(context);
        requestInfo.sid = String.valueOf(Util.getSid(context));
        requestInfo.mac = TelephoneUtil.getMacAddress(context);
        requestInfo.appId = AppUtil.getAppApplicationId(context);
        requestInfo.androidId = TelephoneUtil.getAndroidId(context);
        requestInfo.serverId = String.valueOf(Server.VARIANT.serverId);
        requestInfo.ip = NetworkUtil.getIp(DxApplication.getApplication());
        requestInfo.deviceToken = PushManager.getInstance().getClientid(context);
        requestInfo.phone = AESUtil.encrypt(UserHelper.getInstance().getUserInfo().getPhone());

        // Referrer 0 uses the configured default bid. Any other referrer looks up its bid by its
        // string form, e.g. referrer 25 uses getBidByReffer("25").
        requestInfo.bid = reffer == 0 ?
                BidConfig.getBid() : AppConfigHelper.getInstance().getBidByReffer(String.valueOf(reffer));
        return requestInfo;
    }

    /**
     * Sends an event that carries only the server id and the device IMEI as ysUserId. The outcome
     * is ignored.
     */
    public static void sendEnterStartPageEvent(Context context) {
        MediaCallbackRequestInfo requestInfo = new MediaCallbackRequestInfo();
        requestInfo.serverId = String.valueOf(Server.VARIANT.serverId);
        requestInfo.ysUserId = TelephoneUtil.getIMEI(context);
        ApiFactory.getOpenApi()
                .sendEnterStartPageEvent(requestInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonResult -> {
                        },
                        throwable -> {
                        });
    }

    public interface UserPurchaseStatusAndAdviserMatchCallback {
        void result(boolean loadSuccess);
    }
}
