/*
 * Hands out one Retrofit-generated client per API interface, each bound to the server domain its
 * getter names. Every public getter passes a ServerDomainType and an interface class to create.
 * create looks the class up in a shared static map and asks RetrofitFactory for a Retrofit
 * instance only when the class is missing. Because the cache is keyed by interface class alone,
 * the domain matters only when a client is first built. clear empties the cache and the domain
 * configuration, so the next call to any getter builds a fresh client.
 */
package com.belromex.library.provider;

import com.belromex.library.provider.serverConfig.DXDomainConfig;
import com.belromex.library.provider.serverConfig.ServerDomainType;
import com.belromex.library.provider.weex.WeexApi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiFactory {

    /**
     * The JVM initializes this nested holder, and so builds the map, on the first access to apis
     * from either create or clear.
     */
    private static class APIHolder {
        /**
         * Maps each interface class to its proxy. ConcurrentHashMap allows concurrent get and put
         * from the unsynchronized getters, and it rejects null keys and values.
         */
        private static final Map<Class, Object> apis = new ConcurrentHashMap();
    }

    public static HomeApi getHomeCardsApi() {
        return create(ServerDomainType.HOME_CARDS, HomeApi.class);
    }

    public static HomeStarApi getHomeStarApi() {
        return create(ServerDomainType.HOME_STAR, HomeStarApi.class);
    }

    /**
     * Several getters share a domain with different interfaces; SHARES_PROJECT is also used by
     * getStockAiApi and getFamousTeacherOptionalApi. Each class still gets its own cache entry and
     * proxy.
     */
    public static CustomShareApi getCustomShareApi() {
        return create(ServerDomainType.SHARES_PROJECT, CustomShareApi.class);
    }

    public static FeedbackApi getFeedbackApi() {
        return create(ServerDomainType.FEEDBACK, FeedbackApi.class);
    }

    public static SearchApi getSearchApi() {
        return create(ServerDomainType.SEARCH, SearchApi.class);
    }

    public static AiApi getAiApi() {
        return create(ServerDomainType.AI, AiApi.class);
    }

    public static HomeColumnLiveApi getHomeColumnLiveApi() {
        return create(ServerDomainType.LIVE, HomeColumnLiveApi.class);
    }

    public static AiStockApi getAiStockApi() {
        return create(ServerDomainType.AI_STOCK, AiStockApi.class);
    }

    public static EasychatApi getEasychatApi() {
        return create(ServerDomainType.EASECHAT, EasychatApi.class);
    }

    /**
     * synchronized takes the ApiFactory class lock, so these getters exclude one another. The
     * unsynchronized getters can still run create in parallel with them.
     */
    public static synchronized AnswerApi getAnswerApi() {
        return create(ServerDomainType.ANSWER, AnswerApi.class);
    }

    public static StockCommonApi getStockCommonApi(){
        return create(ServerDomainType.CHART_BASE_QUOTE, StockCommonApi.class);
    }
    public static synchronized YGJryApi getYgJryApi() {
        return create(ServerDomainType.YGJRY, YGJryApi.class);
    }

    public static synchronized RiskDeviceApi getRiskDeviceApi() {
        return create(ServerDomainType.SAAS, RiskDeviceApi.class);
    }

    public static ValuedInfoApi getValuedInfoApi() {
        return create(ServerDomainType.VALUED_INFO, ValuedInfoApi.class);
    }

    public static synchronized UserCenterApi getUserCenterApi() {
        return create(ServerDomainType.QH_USER_CENTER, UserCenterApi.class);
    }

    public static synchronized SmsServerApi getSmsServerApi() {
        return create(ServerDomainType.GO_SMS_SERVER, SmsServerApi.class);
    }

    public static WxDispatchApi getWxDispatchApi() {
        return create(ServerDomainType.WX_DISPATCH, WxDispatchApi.class);
    }

    public static QuotePkApi getQuotePkApi() {
        return create(ServerDomainType.QUOTE_PK, QuotePkApi.class);
    }

    public static WarningApi getWarningApi() {
        return create(ServerDomainType.WARNING, WarningApi.class);
    }

    public static synchronized StockAiApi getStockAiApi() {
        return create(ServerDomainType.SHARES_PROJECT, StockAiApi.class);
    }

    public static synchronized FutureKlineApi getFutureKlineApi() {
        return create(ServerDomainType.FUTURE_KLINE, FutureKlineApi.class);
    }

    public static synchronized FamousTeacherOptionalApi getFamousTeacherOptionalApi() {
        return create(ServerDomainType.SHARES_PROJECT, FamousTeacherOptionalApi.class);
    }

    public static synchronized VideoLiveApi getVideoLiveApi() {
        return create(ServerDomainType.LIVE, VideoLiveApi.class);
    }

    public static synchronized InfoArticleApi getInfoArticleApi() {
        return create(ServerDomainType.INFO_ARTICLE, InfoArticleApi.class);
    }

    public static synchronized SEOInfo getSEOInfoApi() {
        return create(ServerDomainType.SEO_INFO, SEOInfo.class);
    }

    public static synchronized WxLoginApi getWxLoginApi() {
        return create(ServerDomainType.WXLOGIN, WxLoginApi.class);
    }

    public static synchronized InfoApi getInfoApi() {
        return create(ServerDomainType.INFORMATION, InfoApi.class);
    }

    public static synchronized WeexApi getWeexApi() {
        return create(ServerDomainType.WEEX, WeexApi.class);
    }

    public static synchronized NewQuoteApi getNewQuoteApi() {
        return create(ServerDomainType.NEWQUOTE, NewQuoteApi.class);
    }

    public static synchronized QuoteBaseApi getQuoteBaseApi() {
        return create(ServerDomainType.QUOTE_BASE, QuoteBaseApi.class);
    }
    public static QuoteQasApi getQuoteQasApi(){
        return create(ServerDomainType.QUOTE_QAS, QuoteQasApi.class);
    }

    public static QuoteInfoApi getQuoteInfoApi(){
        // Uses the same domain as getValuedInfoApi but a separate interface, so a second proxy is
        // built from the VALUED_INFO Retrofit instance.
        return create(ServerDomainType.VALUED_INFO, QuoteInfoApi.class);
    }

    public static synchronized UserPermissionApi getUserPermissionApi() {
        return create(ServerDomainType.USER_PERMISSION, UserPermissionApi.class);
    }

    public static synchronized UploadALiYunApi getUploadALiYunApi() {
        return create(ServerDomainType.UPLOAD_ALIYUN, UploadALiYunApi.class);
    }

    public static synchronized DragonTigerApi getDragonTiggerApi() {
        return create(ServerDomainType.DRAGON_TIGER, DragonTigerApi.class);
    }

    public static synchronized AppConfigApi getAppConfigApi() {
        return create(ServerDomainType.APP_CONFIG, AppConfigApi.class);
    }

    public static synchronized QuoteBSPointApi getQuoteBSPointApi(){
        return create(ServerDomainType.QUOTE_INDEX, QuoteBSPointApi.class);
    }


    public static synchronized RiskTreeApi getRiskTreeApi() {
        return create(ServerDomainType.RISK_TREE, RiskTreeApi.class);
    }

    public static PayApi getPayApi() {
        return create(ServerDomainType.PAY, PayApi.class);
    }

    /**
     * Shares the SAAS domain with getRiskDeviceApi.
     */
    public static OpenApi getOpenApi() {
        return create(ServerDomainType.SAAS, OpenApi.class);
    }

    /**
     * References already handed out stay as they were built. Only later getter calls find the
     * emptied map and build new proxies after the domains are reset.
     */
    public static void clear() {
        APIHolder.apis.clear();
        DXDomainConfig.clearDomains();
    }

    /**
     * The unchecked cast holds because each entry is stored under the class it was created from.
     * On a hit the api argument is ignored, so asking for the same class with another domain would
     * return the first-built proxy.
     */
    private static <T> T create(ServerDomainType api, Class<T> cls) {
        T t = (T) APIHolder.apis.get(cls);
        if (t == null) {
            // On a miss, the domain selects the Retrofit instance, and create(cls) generates the
            // proxy. Two callers that miss at once outside the class lock can each build one; put
            // keeps the later, and each caller returns its own.
            t = RetrofitFactory.getRetrofit(api).create(cls);
            APIHolder.apis.put(cls, t);
        }
        return t;
    }
}
