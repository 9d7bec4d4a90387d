/*
 * Holds the app's configuration as JSON strings in the private SharedPreferences file
 * AppConfigApi. get turns them into objects on demand with Gson and caches each object in memory.
 * The update methods fetch fresh values from server APIs off the main thread, write the raw string
 * and evict the cached object, so the next get parses the new value. It also keeps an in-memory
 * reffer-to-bid map loaded from the server, which falls back to BidConfig.getBid while empty.
 */
package com.dx168.efsmobile.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.baidao.data.BidMapBean;
import com.baidao.data.DictKeyBean;
import com.baidao.data.GsonUtil;
import com.baidao.tools.SharedPreferenceUtil;
import com.dx168.efsmobile.BidConfig;
import com.dx168.efsmobile.application.DxApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.belromex.library.provider.ApiFactory;

import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * app相关配置信息，首先从本地读取，然后从接口更新
 */
@NBSInstrumented
public class AppConfigHelper {
    public final static String KEY_SHOW_SPLASHAD = "showSpalshAd";
    public final static String KEY_BOTTOM_TAB = "bottomTab";

    // 闪验顶部栏标题
    public final static String KEY_SHANYAN_TITLE = "launchAdLoginTitle";
    // 若获取标题失败，默认展示标题
    public final static String shanYanTitle = "登录，开启你的财富之旅";

    // 合规弹窗配置
    public final static String KEY_DIALOG_COMPLIANCE = "dialogCompliance";

    private Context appContext;
    /**
     * Parsed objects keyed by config key. Updates remove an entry instead of replacing it, so
     * parsing stays lazy.
     */
    private ArrayMap<String, Object> configMap;
    private SharedPreferences sharedPreferences;
    /**
     * One editor is reused for every write and commit.
     */
    private SharedPreferences.Editor editor;

    // bid 与 reffer 映射关系
    private HashMap<String, String> mBidRefferMap;

    // BID映射关系
    public final static String KEY_BID_REFFER_MAP = "bmch_bidmap";



    /**
     * Holder-class idiom: the instance is built on the first getInstance call, and class
     * initialisation makes that thread-safe.
     */
    private static class InstanceHolder {
        private static AppConfigHelper INSTANCE = new AppConfigHelper();
    }

    private AppConfigHelper() {
        this.appContext = DxApplication.getApplication();
        this.configMap = new ArrayMap<>();
        mBidRefferMap = new HashMap<>();
        this.sharedPreferences = appContext.getSharedPreferences("AppConfigApi", Context.MODE_PRIVATE);
        this.editor = sharedPreferences.edit();
    }

    public static AppConfigHelper getInstance() {
        return AppConfigHelper.InstanceHolder.INSTANCE;
    }

    /**
     * 一次性更新需要的数据
     * @param pageKey
     * @return
     */
    public Subscription update(String pageKey) {
        // The compliance request runs on its own; the returned Subscription covers only the
        // page-config request.
        updateCompliance();
        return update(pageKey, Server.VARIANT.serverId, "1.0.0", Util.getUmengChannel(appContext));
    }


    /**
     * 闪验 - 标题延迟修改
     */
    public void updateTitle(String titleKey) {
        // No observeOn is applied, so the title is saved on the io thread. An empty server title
        // is replaced by shanYanTitle, and errors are ignored, keeping whatever title was saved
        // before.
        ApiFactory.getAppConfigApi().dictKey("1001", "1001", "h5",
                titleKey)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    if (result.data != null) {
                        DictKeyBean dictKeyBean = result.data;
                        String dictKeyTitle = dictKeyBean.launchAdLoginTitle;
                        String title = TextUtils.isEmpty(dictKeyTitle)?shanYanTitle:dictKeyTitle;
                        SharedPreferenceUtil.saveString(appContext,AppConfigHelper.KEY_SHANYAN_TITLE,title);
                    }
                }, e -> {

                });
    }

    /**
     *  更新合规字段
     */
    private void updateCompliance(){
        ApiFactory.getAppConfigApi().dictKey("1001", "1001", "h5", "AppConfig_10091452")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.data != null) {
                        // The response data is turned back into JSON for storage, and the cached
                        // object is dropped so get parses the new string.
                        putString(KEY_DIALOG_COMPLIANCE, GsonUtil.getGson().toJson(result.data));
                        configMap.remove(KEY_DIALOG_COMPLIANCE);
                    }
                }, e -> {

                });

    }

    public Subscription update(String pageKey, int appId, String appVersion, String channelId) {
        // Errors pass through RetryWithDelay(5, 2000) before reaching the empty error handler, so
        // a final failure leaves the stored config unchanged.
        return ApiFactory.getSEOInfoApi()
                .getAppConfig(appId, appVersion, pageKey, channelId)
                .retryWhen(new RetryWithDelay(5, 2000))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.data != null) {
                        // The response must echo all four request values before it is stored. For
                        // example, asking for channel A and getting data for channel B stores
                        // nothing.
                        if (!TextUtils.equals(String.valueOf(appId), result.data.appId)) return;
                        if (!TextUtils.equals(appVersion, result.data.appVersion)) return;
                        if (!TextUtils.equals(pageKey, result.data.pageKey)) return;
                        if (!TextUtils.equals(channelId, result.data.channelId)) return;
                        putString(pageKey, result.data.configString);
                        configMap.remove(pageKey);
                    } else if (result.code == -2) {
                        removeKey(pageKey);
                        configMap.remove(pageKey);
                    }
                }, e -> {

                });
    }

    /**
     * bid 与 reffer数据映射关系
     * @param bidRefferMap
     */
    public void queryBidRefferMap(String bidRefferMap) {
        ApiFactory.getOpenApi().bidRefferMap("1001", "1001", "h5", bidRefferMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.data != null) {
                        if (!TextUtils.isEmpty(result.data.bidTypeMap)) {

                            // Each parsed bean maps its reffer to its bid; if a reffer appears
                            // twice, the later bean wins.
                            Gson gson = new Gson();
                            List<BidMapBean> refferMapBeans =
                                    gson.fromJson(result.data.bidTypeMap, new TypeToken<List<BidMapBean>>(){}.getType());

                            if(refferMapBeans != null && refferMapBeans.size() > 0) {
                                for(BidMapBean bean : refferMapBeans) {
                                    mBidRefferMap.put(bean.reffer, bean.bid);
                                }
                            }
                        }

                    }
                    // Client info is sent after every response, including one with null data, but
                    // not after an error.
                    GlobalRequest.sendAppClientInfo(appContext);
                }, e -> {

                });
    }

    /**
     * Reads the cache first, then falls back to the stored string and caches the parsed result. It
     * returns null when nothing is stored or parsing fails, and a failed parse is not cached, so
     * it is retried on the next call. The cast is unchecked, so asking for a class other than the
     * cached one fails only where the caller uses the result.
     */
    public <T extends Object> T get(String key, Class<T> clazz) {
        Object config = null;
        try {
            config = configMap.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (config == null) {
            String content = getString(key, "");
            if (TextUtils.isEmpty(content)) return null;
            try {
                config = new Gson().fromJson(content, clazz);
                configMap.put(key, config);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return (T) config;
    }

    private String getString(String key, String defVal) {
        return sharedPreferences.getString(key, defVal);
    }

    public void putString(String key, String val) {
        editor.putString(key, val);
        // commit() writes synchronously on the calling thread, the main thread for both updates.
        editor.commit();
    }

    private void removeKey(String key) {
        editor.remove(key);
        editor.commit();
    }

    /**
     * An empty map gives the default bid, but a filled map with no entry for the reffer gives null
     * rather than the default.
     */
    public String getBidByReffer(String reffer) {
        if(mBidRefferMap == null || mBidRefferMap.size() == 0) {
            return BidConfig.getBid();
        }
        return mBidRefferMap.get(reffer);
    }

}
