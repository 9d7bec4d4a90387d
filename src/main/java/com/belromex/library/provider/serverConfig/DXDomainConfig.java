/*
 * Maps each ServerDomainType to a base URL, using fixed production and test tables that are split
 * into a general group and a quote group. The "HSZXG" flavor tables start as copies of the general
 * production, general test and quote production tables, then replace some entries. getDomain uses
 * its two flags and AppUtil.flavor to choose one quote table and one general table. It merges the
 * two into a single cached map and returns that same map on later calls. clearDomains drops the
 * cache so the next getDomain call rebuilds it, possibly with other flags.
 */
package com.belromex.library.provider.serverConfig;

import com.baidao.tools.AppUtil;

import java.util.HashMap;
import java.util.Map;

public class DXDomainConfig {

    /**
     * Same host as every override in PRODUCT_HSZXG; getDomain does not read this constant.
     */
    public static final String BASE_URL_PRODUCT = "https://gateway-c.example/";

    /**
     * Same host as the overrides in DEVELOPTEST_HSZXG; getDomain does not read this constant
     * either.
     */
    public static final String BASE_URL_DEVELOP = "https://test-tj-gateway.corp-a.example/";

    /**
     * Built by an instance initializer in an anonymous HashMap subclass. It holds the same 24 keys
     * as DEVELOPTEST, so flipping isTest changes URLs without leaving any key unmapped.
     */
    public static Map<ServerDomainType, String> PRODUCT = new HashMap<ServerDomainType, String>() {{
        put(ServerDomainType.QH_USER_CENTER, "https://user-info.corp-a.example/");
        put(ServerDomainType.EASECHAT, "http://tzgw.corp-b.example/");
        put(ServerDomainType.SAAS, "https://saas.corp-a.example/");
        // SAAS and PAY are separate keys with equal URLs here and in DEVELOPTEST, so editing one
        // leaves the other unchanged.
        put(ServerDomainType.PAY, "https://saas.corp-a.example/");

        put(ServerDomainType.YGJRY, "https://device.corp-b.example/");
        put(ServerDomainType.ANSWER, "https://answer.corp-a.example/");




        put(ServerDomainType.LIVE, "https://minilive.corp-a.example/");
        put(ServerDomainType.FEEDBACK, "http://feedback.corp-b.example/");
        put(ServerDomainType.GO_SMS_SERVER, "https://sms.corp-a.example/");
        put(ServerDomainType.HOME_CARDS, "https://mc.corp-a.example/");
        put(ServerDomainType.WXLOGIN, "https://api.weixin.qq.com/");
        put(ServerDomainType.QUOTE_PK, "https://stockhq.corp-a.example/");
        put(ServerDomainType.WX_DISPATCH, "https://data-platform.corp-b.example/");
        put(ServerDomainType.HOME_STAR, "https://spread.corp-a.example/");
        put(ServerDomainType.INFO_ARTICLE, "https://information-article.corp-a.example/");
        put(ServerDomainType.SEO_INFO, "https://seo-information.corp-a.example/");
        put(ServerDomainType.WEEX, "https://seo-information.corp-a.example/");
        put(ServerDomainType.INFORMATION, "http://new-information.corp-a.example/");
        put(ServerDomainType.FUTURE_KLINE, "https://stockhq-aliyun.corp-a.example/");
        put(ServerDomainType.USER_PERMISSION, "http://ucenter-permission.corp-b.example/");
        put(ServerDomainType.AI_STOCK, "http://ai-stock.corp-a.example/");
        put(ServerDomainType.UPLOAD_ALIYUN, "http://upload-aliyun.corp-a.example/");
        put(ServerDomainType.APP_CONFIG, "https://mic-yskj-bizdict.corp-a.example/");
        put(ServerDomainType.RISK_TREE, "http://ai-stock.corp-a.example/");


    }};


    /**
     * Read by getDomain when isTest is true outside the HSZXG flavor, and copied into
     * DEVELOPTEST_HSZXG.
     */
    public static Map<ServerDomainType, String> DEVELOPTEST = new HashMap<ServerDomainType, String>() {{
        put(ServerDomainType.QH_USER_CENTER, "https://test-user.corp-a.example/");
        put(ServerDomainType.EASECHAT, "http://test-tzgw.corp-b.example/");
        put(ServerDomainType.ANSWER, "https://test-answer.corp-a.example/");

        put(ServerDomainType.YGJRY, "https://test-device.corp-b.example/");


        put(ServerDomainType.SAAS, "https://test-gateway.corp-a.example/mic-yskj-gateway/");
        put(ServerDomainType.PAY, "https://test-gateway.corp-a.example/mic-yskj-gateway/");


        put(ServerDomainType.LIVE, "http://test-minilive.corp-a.example/");
        put(ServerDomainType.FEEDBACK, "http://test-feedback.corp-b.example/");
        put(ServerDomainType.GO_SMS_SERVER, "https://test-sms.corp-a.example/");
        put(ServerDomainType.HOME_CARDS, "http://test-mc.corp-a.example/");
        put(ServerDomainType.WXLOGIN, "https://api.weixin.qq.com/");
        // QUOTE_PK and FUTURE_KLINE point at one private-network address on two ports, so these
        // test URLs resolve only where that network is reachable.
        put(ServerDomainType.QUOTE_PK, "http://192.168.19.193:18000/");
        put(ServerDomainType.WX_DISPATCH, "https://test-data-platform.corp-b.example/");
        put(ServerDomainType.HOME_STAR, "http://test-spread.corp-a.example/");
        put(ServerDomainType.INFO_ARTICLE, "http://test-information-article.corp-a.example/");
        put(ServerDomainType.SEO_INFO, "https://test-seo-information.corp-a.example/");
        put(ServerDomainType.INFORMATION, "http://test-new-information.corp-a.example/");
        put(ServerDomainType.WEEX, "http://test-gateway.corp-a.example/mic-yskj-apps/v1.0/");
        put(ServerDomainType.FUTURE_KLINE, "http://192.168.19.193:14911/");
        put(ServerDomainType.USER_PERMISSION, "http://test-ucenter-permission.corp-b.example/");
        put(ServerDomainType.AI_STOCK, "http://test-ai-stock.corp-a.example/");
        put(ServerDomainType.UPLOAD_ALIYUN,"http://test-upload-aliyun.corp-a.example");
        put(ServerDomainType.APP_CONFIG, "http://test-gateway.corp-a.example/mic-yskj-gateway/api/");
        put(ServerDomainType.RISK_TREE, "http://test-ai-stock.corp-a.example/");

    }};

    /**
     * Has the same 13 keys as QUOTE_DEVELOP. Together with either general table it covers every
     * ServerDomainType constant, so a new constant needs an entry in each table of a matching
     * pair, or lookups for it return null.
     */
    public static Map<ServerDomainType, String> QUOTE_PRODUCT = new HashMap<ServerDomainType, String>() {{
        // 自选股
        put(ServerDomainType.SEARCH, "https://qas-search.quote-a.example/");
        // 行情
        put(ServerDomainType.CHART_BASE_QUOTE, "https://history.quote-a.example/");
        put(ServerDomainType.CHART_VIP_QUOTE, "https://valadd.quote-a.example/");
        put(ServerDomainType.NEWQUOTE, "https://valadd.quote-a.example/");
        put(ServerDomainType.QUOTE_BASE, "https://baseinfo.quote-a.example/");
        put(ServerDomainType.VALUED_INFO, "https://infocenter.quote-a.example");
        put(ServerDomainType.QUOTE_QAS, "https://qas.quote-a.example/");
        put(ServerDomainType.CY_HQ, "https://indexsys.corp-a.example/");
        put(ServerDomainType.QUOTE_INDEX, "https://dc.quote-b.example/");
        put(ServerDomainType.SHARES_PROJECT, "https://share-project.corp-a.example/");
        put(ServerDomainType.AI, "http://siasys.corp-a.example/");
        put(ServerDomainType.DRAGON_TIGER, "http://gateway.corp-a.example/yry-stock-rank/");
        put(ServerDomainType.WARNING, "https://quoteall.corp-a.example/");
    }};

    /**
     * Used whenever isQuoteTest is true, in the HSZXG flavor as well.
     */
    public static Map<ServerDomainType, String> QUOTE_DEVELOP = new HashMap<ServerDomainType, String>() {{
        // 自选股
        put(ServerDomainType.SEARCH, "https://test-qas-search.quote-b.example/");
        // 行情
        put(ServerDomainType.CHART_BASE_QUOTE, "http://test-quotes.quote-b.example:8180/");
        put(ServerDomainType.CHART_VIP_QUOTE, "http://test-quotes.quote-b.example:8073/");
        put(ServerDomainType.NEWQUOTE, "http://test-quotes.quote-b.example:8073/");
        put(ServerDomainType.QUOTE_BASE, "http://test-quotes.quote-b.example:8645/");
        put(ServerDomainType.VALUED_INFO, "https://test-infocenter.quote-b.example");
        put(ServerDomainType.QUOTE_QAS, "https://test-qas.quote-b.example/");
        put(ServerDomainType.CY_HQ, "https://test-cy-hq.corp-a.example/");
        put(ServerDomainType.QUOTE_INDEX, "https://test-dc.quote-b.example/");
        put(ServerDomainType.SHARES_PROJECT, "https://test-share-project.corp-a.example/");
        put(ServerDomainType.AI, "http://test-siasys.corp-a.example/");
        put(ServerDomainType.DRAGON_TIGER, "http://test-gateway.corp-a.example/yry-stock-rank/");
        put(ServerDomainType.WARNING, "http://192.168.19.193:17900");
    }};
    /**
     * Cached result of getDomain; it is null until the first call and again after clearDomains.
     */
    private static Map<ServerDomainType, String> domains;

    /**
     * A copy of PRODUCT taken once at class initialization and then overridden. The copy
     * constructor needs PRODUCT already assigned, which holds because static fields initialize in
     * declaration order; declaring this above PRODUCT would pass null and throw
     * NullPointerException. Later changes to PRODUCT do not reach this copy.
     */
    public static final Map<ServerDomainType, String> PRODUCT_HSZXG = new HashMap<ServerDomainType, String>(DXDomainConfig.PRODUCT) {{
        // HSZXG
        put(ServerDomainType.QH_USER_CENTER, "https://gateway-c.example/futures-user-server/");
        put(ServerDomainType.LIVE, "https://gateway-c.example/futures-minilive-outer-server/");
        put(ServerDomainType.WX_DISPATCH, "https://gateway-c.example/dataplatform/");
        put(ServerDomainType.SEO_INFO, "https://gateway-c.example/seo-information/");
        put(ServerDomainType.INFO_ARTICLE, "https://gateway-c.example/information-articledata-api/");
        put(ServerDomainType.INFORMATION, "https://gateway-c.example/information-api/");
        put(ServerDomainType.APP_CONFIG, "https://gateway-c.example/api/");
        put(ServerDomainType.USER_PERMISSION, "https://gateway-c.example/futures-ucenter-permission/");
        put(ServerDomainType.FEEDBACK, "https://gateway-c.example/customer-service-server/");
        put(ServerDomainType.YGJRY, "https://gateway-c.example/futures-jry-device/");
        put(ServerDomainType.GO_SMS_SERVER, "https://gateway-c.example/mic-yskj-sms/");
        put(ServerDomainType.SAAS, "https://gateway-c.example/");

    }};

    /**
     * A copy of DEVELOPTEST with two entries replaced, and it follows the same declaration-order
     * rule as PRODUCT_HSZXG.
     */
    public static final Map<ServerDomainType, String> DEVELOPTEST_HSZXG = new HashMap<ServerDomainType, String>(DXDomainConfig.DEVELOPTEST) {{
        // HSZXG
        put(ServerDomainType.INFO_ARTICLE, "https://test-tj-gateway.corp-a.example/information-articledata-api/");
        put(ServerDomainType.APP_CONFIG, "https://test-tj-gateway.corp-a.example/mic-yskj-gateway/api/");

    }};

    /**
     * A copy of QUOTE_PRODUCT with two entries replaced.
     */
    public static final Map<ServerDomainType, String> QUOTE_PRODUCT_HSZXG = new HashMap<ServerDomainType, String>(DXDomainConfig.QUOTE_PRODUCT) {{
        // HSZXG
        put(ServerDomainType.SHARES_PROJECT, "https://gateway-c.example/shares-project/");
        put(ServerDomainType.DRAGON_TIGER, "https://gateway-c.example/yry-stock-rank/");

    }};

    /**
     * Builds the map only on the first call after class load or after clearDomains; later calls
     * return the same instance and ignore both flags. Example: getDomain(true, false) followed by
     * getDomain(false, false) gives test general URLs both times unless clearDomains runs in
     * between. The returned map is the cache itself, so a caller's put or remove is seen by every
     * later caller.
     */
    public static Map<ServerDomainType, String> getDomain(boolean isTest, boolean isQuoteTest) {
        if (domains == null) {
            domains = new HashMap<>();
            if ("HSZXG".equals(AppUtil.flavor)) {
                // The quote table goes in first and the general table second, so on a shared key
                // the general URL would win; the tables shown share no key.
                domains.putAll(isQuoteTest ? QUOTE_DEVELOP : QUOTE_PRODUCT_HSZXG);
                domains.putAll(isTest ? DEVELOPTEST_HSZXG : PRODUCT_HSZXG);
            } else {
                domains.putAll(isQuoteTest ? QUOTE_DEVELOP : QUOTE_PRODUCT);
                domains.putAll(isTest ? DEVELOPTEST : PRODUCT);
            }
        }

        return domains;
    }

    /**
     * This is the only way to make getDomain honor new flags. Maps already returned are not
     * emptied, so their holders keep the old URLs.
     */
    public static void clearDomains() {
        domains = null;
    }

}
