/*
 * Maps each page key from PageDomainType to the full web address the app loads for it. Three fixed
 * tables are kept: TEST, PRODUCT, and PRODUCT_HSZXG, whose addresses are built on the
 * BASE_URL_PRODUCT prefix. getDomain picks one table from a test flag and the build flavor in
 * AppUtil.flavor. Callers then look up a key in the returned map. A key absent from the chosen
 * table gives null, as with any HashMap lookup.
 */
package com.belromex.library.provider.pageConfig;

import com.baidao.tools.AppUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static state, so callers use DXDomainConfig.getDomain(...) or the map fields directly
 * without creating an instance.
 */
public class DXDomainConfig {

    /**
     * Built with double-brace initialization: an anonymous HashMap subclass whose instance
     * initializer runs every put once, when the class is initialized. TEST has an entry for every
     * PageDomainType constant, 47 in all, so a lookup in it never comes back null for a valid key.
     */
    public static final Map<PageDomainType, String> TEST = new HashMap<PageDomainType, String>() {{
        // Many keys share one single-page app and differ only in the "#/..." fragment, which picks
        // the route inside it. For example, AIZG_INFO and WLKX_INFO both load
        // litchic_subject/index.html but open "#/aidiagnosis" and "#/kline".
        put(PageDomainType.AIZG_INFO, "https://test.web-alpha.example/jsapp/app/litchic_subject/index.html#/aidiagnosis");
        put(PageDomainType.WLKX_INFO, "https://test.web-alpha.example/jsapp/app/litchic_subject/index.html#/kline");
        put(PageDomainType.MSJP_INFO, "https://test.web-alpha.example/jsapp/app/litchic_subject/index.html#/jiepan2");
        put(PageDomainType.JHLD_INFO, "https://test.web-alpha.example/jsapp/app/litchic_subject/index.html#/radar");
        put(PageDomainType.SSLJZF_INFO, "https://test.web-alpha.example/jsapp/app/litchic_subject/index.html#/36");
        put(PageDomainType.CGKJ_INFO, "https://test.web-alpha.example/jsapp/app/litchic_subject/index.html#/koujue");
        // CMFB_INFO points at its own app with no fragment, unlike the litchic_subject entries
        // around it.
        put(PageDomainType.CMFB_INFO, "https://test.web-alpha.example/jsapp/app/litchic_CYQIntro/index.html");
        put(PageDomainType.HJBS_INFO, "https://test.web-alpha.example/jsapp/app/litchinews/index.html#/goldbs");
        put(PageDomainType.SQJZ_INFO, "https://test.web-alpha.example/jsapp/app/litchic_subject/index.html#/jiuzhuan");
        put(PageDomainType.BDW_INFO, "https://test.web-alpha.example/jsapp/app/litchic_subject/index.html#/bdw");
        put(PageDomainType.DKQS_INFO, "https://test.web-alpha.example/jsapp/app/litchic_subject/index.html#/dkqs");
        put(PageDomainType.HJTD_INFO, "https://test.web-alpha.example/jsapp/app/litchic_subject/index.html#/bmhjtd");


        // In TEST and PRODUCT this key opens the userservice page. PRODUCT_HSZXG instead sends it
        // to the disclaimer page with protocolType=0.
        put(PageDomainType.USER_SERVICE_AGREEMENT, "http://test.web-alpha.example/jsapp/app/userservice/index.html");
        // PRIVACY, PERSONAL_INFO_COLLECT_LIST and THIRD_PARTY_INFO_COLLECT reuse one disclaimer
        // page. They differ only in the protocolType query value (2, 11 and 12), so that parameter
        // alone chooses which document is shown.
        put(PageDomainType.PRIVACY, "https://test.web-alpha.example/jsapp/app/disclaimer/index.html?serverId=132&protocolType=2");
        put(PageDomainType.PERSONAL_INFO_COLLECT_LIST, "https://test.web-alpha.example/jsapp/app/disclaimer/index.html?serverId=132&protocolType=11");
        put(PageDomainType.THIRD_PARTY_INFO_COLLECT, "https://test.web-alpha.example/jsapp/app/disclaimer/index.html?serverId=132&protocolType=12");
        put(PageDomainType.PERMISSION_OPEN, "https://test.web-alpha.example/jsapp/app/permissinstructions/index.html");
        put(PageDomainType.DISCLAIMER, "http://test.web-alpha.example/jsapp/app/disclaimer/index.html");
        put(PageDomainType.MASTER_CICLE, "https://test.web-alpha.example/jsapp/app/finance_master_circle/");
        put(PageDomainType.HOME_TZKT, "https://test.web-alpha.example/jsapp/app/finance_videoroom/index.html");
        put(PageDomainType.ARTICLE_URL, "https://test.web-alpha.example/jsapp/app/litchinews/index.html");
        put(PageDomainType.ARTICLE_URL_OLD, "https://test.web-alpha.example/jsapp/app/hzcjcontent/index.html");
        put(PageDomainType.STOCK_NEWS, "https://test.web-alpha.example/jsapp/app/optionalnews/index.html");
        put(PageDomainType.RESET_PASSWORD, "https://test.web-alpha.example/jsapp/app/finance_forgotpass/index.html");
        put(PageDomainType.ALIKE_KLINE, "http://test.web-alpha.example/jsapp/business/simkln/mystk.htm");
        // Several entries live on hosts other than the main one (NEW_LIVE_PAGE, CTXS, THIRTY_SIX,
        // H5PAY, DEFAULT_JUMP_LINK). Changing one host therefore means checking each entry rather
        // than a single prefix.
        put(PageDomainType.NEW_LIVE_PAGE, "http://test.web-beta.example/jsapp/hzstockzhibo/index.html");
        put(PageDomainType.CLOUD_CHART, "http://test.web-alpha.example/jsapp/business/cloud-chart/cloud-chart.html");
        put(PageDomainType.DIAGNOSE_STOCK, "http://test.web-alpha.example/jsapp/diagnosis/#/");
        put(PageDomainType.CTXS, "https://test.web-gamma.example/jsapp/wechat/onionSchool/index.html");
        put(PageDomainType.BIND_PHONE, "http://test.web-alpha.example/jsapp/app/finance_bindphone/index.html");
        put(PageDomainType.TOPIC_DETAILS, "https://test.web-alpha.example/jsapp/app/topicdetails/index.html");

        put(PageDomainType.FUTURE_KLINE, "http://test.web-alpha.example/jsapp/app/lzcj_simFutureLine/index.html#/");
        put(PageDomainType.FUTURE_KLINE_INFO, "http://test.web-alpha.example/jsapp/app/lzcj_simFutureLine/index.html#/intro");
        put(PageDomainType.FUTURE_PICTURE, "http://test.web-alpha.example/jsapp/app/lzcj_simFutureLine/index.html");
        put(PageDomainType.FUTURE_KLINE_DES, "https://test.web-alpha.example/jsapp/app/litchic_subject/index.html#/wlkxjd");
        put(PageDomainType.QUOTE_CHANGE, "https://test.web-alpha.example/jsapp/app/litchinews/index.html#/explain");
        put(PageDomainType.KCB_QUICK, "https://test.web-alpha.example/jsapp/app/litchinews/index.html#/introduce");
        put(PageDomainType.STOCK_SQUARE, "https://test.web-alpha.example/jsapp/app/litchic_square/index.html");
        put(PageDomainType.ADK_DETAIL, "https://test.web-alpha.example/jsapp/app/litchic_brothersister/index.html#/askDetail");
        // THIRTY_SIX is a separate app, distinct from SSLJZF_INFO, whose route is "#/36" inside
        // litchic_subject.
        put(PageDomainType.THIRTY_SIX, "https://test.web-beta.example/jsapp/thirtysixlist/#/");
        put(PageDomainType.CHANGE_PHONE, "https://test.web-alpha.example/jsapp/litchic_bindphone/#/");
        put(PageDomainType.SPECIAL_FUNCTION, "https://test.web-alpha.example/jsapp/app/litchic_subject/index.html#/tsgn");
        put(PageDomainType.FINANCE_MARKET, "https://test.web-alpha.example/jsapp/app/litchic_subject/index.html#/cjmarket");
        put(PageDomainType.RISEMINE, "https://test.web-alpha.example/jsapp/risemine/index.html");
        // H5PAY holds only scheme and host, with no path. Of the three tables, only TEST has this
        // key.
        put(PageDomainType.H5PAY, "https://test.web-beta.example");
        put(PageDomainType.DEFAULT_JUMP_LINK, "https://test.web-beta.example/jsapp/app/buy_course/index.html");
        // QUALIFICATION appears here and in PRODUCT_HSZXG but not in PRODUCT, so
        // PRODUCT.get(QUALIFICATION) returns null.
        put(PageDomainType.QUALIFICATION, "https://test.web-alpha.example/jsapp/app/qualification/index.html");
    }};
    /**
     * Prefix for every PRODUCT_HSZXG entry. It ends in "/", so each appended path starts without
     * one. It is a compile-time constant, which means its value is already in place when
     * PRODUCT_HSZXG's initializer runs.
     */
    public static final String BASE_URL_PRODUCT = "https://web-delta.example/";
    /**
     * Non-test table used when the flavor is not "HSZXG". It has 45 entries: every PageDomainType
     * constant except H5PAY and QUALIFICATION.
     */
    public static final Map<PageDomainType, String> PRODUCT = new HashMap<PageDomainType, String>() {{

        // Insertion order here has no effect, because HashMap keeps no order. Grouping and blank
        // lines are only for reading, and a repeated put for the same key would simply overwrite
        // the earlier value.
        put(PageDomainType.AIZG_INFO, "https://web-alpha.example/jsapp/app/litchic_subject/index.html#/aidiagnosis");
        put(PageDomainType.WLKX_INFO, "https://web-alpha.example/jsapp/app/litchic_subject/index.html#/kline");
        put(PageDomainType.MSJP_INFO, "https://web-alpha.example/jsapp/app/litchic_subject/index.html#/jiepan2");
        put(PageDomainType.JHLD_INFO, "https://web-alpha.example/jsapp/app/litchic_subject/index.html#/radar");
        put(PageDomainType.SSLJZF_INFO, "https://web-alpha.example/jsapp/app/litchic_subject/index.html#/36");
        put(PageDomainType.CGKJ_INFO, "https://web-alpha.example/jsapp/app/litchic_subject/index.html#/koujue");
        put(PageDomainType.HJBS_INFO, "https://web-alpha.example/jsapp/app/litchinews/index.html#/goldbs");
        put(PageDomainType.SQJZ_INFO, "https://web-alpha.example/jsapp/app/litchic_subject/index.html#/jiuzhuan");
        put(PageDomainType.BDW_INFO, "https://web-alpha.example/jsapp/app/litchic_subject/index.html#/bdw");
        put(PageDomainType.DKQS_INFO, "https://web-alpha.example/jsapp/app/litchic_subject/index.html#/dkqs");
        put(PageDomainType.HJTD_INFO, "https://web-alpha.example/jsapp/app/litchic_subject/index.html#/bmhjtd");
        put(PageDomainType.USER_SERVICE_AGREEMENT, "http://web-alpha.example/jsapp/app/userservice/index.html");
        put(PageDomainType.PRIVACY, "https://web-alpha.example/jsapp/app/disclaimer/index.html?serverId=132&protocolType=2");
        put(PageDomainType.PERSONAL_INFO_COLLECT_LIST, "https://web-alpha.example/jsapp/app/disclaimer/index.html?serverId=132&protocolType=11");
        put(PageDomainType.THIRD_PARTY_INFO_COLLECT, "https://web-alpha.example/jsapp/app/disclaimer/index.html?serverId=132&protocolType=12");
        put(PageDomainType.CMFB_INFO, "https://web-alpha.example/jsapp/app/litchic_CYQIntro/index.html");
        put(PageDomainType.PERMISSION_OPEN, "https://web-alpha.example/jsapp/app/permissinstructions/index.html");
        put(PageDomainType.DISCLAIMER, "http://web-alpha.example/jsapp/app/disclaimer/index.html");
        put(PageDomainType.MASTER_CICLE, "https://web-alpha.example/jsapp/app/finance_master_circle/");
        put(PageDomainType.HOME_TZKT, "https://web-alpha.example/jsapp/app/finance_videoroom/index.html");
        put(PageDomainType.ARTICLE_URL_OLD, "https://web-alpha.example/jsapp/app/hzcjcontent/index.html");
        put(PageDomainType.RESET_PASSWORD, "https://web-alpha.example/jsapp/app/finance_forgotpass/index.html");
        put(PageDomainType.ALIKE_KLINE, "http://web-alpha.example/jsapp/business/simkln/mystk.htm");
        put(PageDomainType.NEW_LIVE_PAGE, "http://web-beta.example/jsapp/hzstockzhibo/index.html");
        put(PageDomainType.CTXS, "https://web-gamma.example/jsapp/wechat/onionSchool/index.html");
        put(PageDomainType.BIND_PHONE, "http://web-alpha.example/jsapp/app/finance_bindphone/index.html");
        put(PageDomainType.TOPIC_DETAILS, "https://web-alpha.example/jsapp/app/topicdetails/index.html");
        put(PageDomainType.CHANGE_PHONE, "https://web-alpha.example/jsapp/litchic_bindphone/#/");
        put(PageDomainType.RISEMINE, "https://web-alpha.example/jsapp/risemine/index.html");

        put(PageDomainType.ARTICLE_URL, "https://web-alpha.example/jsapp/app/litchinews/index.html");
        put(PageDomainType.STOCK_NEWS, "https://web-alpha.example/jsapp/app/optionalnews/index.html");
        put(PageDomainType.CLOUD_CHART, "http://web-alpha.example/jsapp/business/cloud-chart/cloud-chart.html");
        put(PageDomainType.DIAGNOSE_STOCK, "https://web-alpha.example/jsapp/diagnosis/#/");
        put(PageDomainType.FUTURE_KLINE, "http://web-alpha.example/jsapp/app/lzcj_simFutureLine/index.html#/");
        put(PageDomainType.FUTURE_KLINE_INFO, "http://web-alpha.example/jsapp/app/lzcj_simFutureLine/index.html#/intro");
        put(PageDomainType.FUTURE_PICTURE, "https://web-alpha.example/jsapp/app/lzcj_simFutureLine/index.html");
        put(PageDomainType.FUTURE_KLINE_DES, "https://web-alpha.example/jsapp/app/litchic_subject/index.html#/wlkxjd");
        put(PageDomainType.QUOTE_CHANGE, "https://web-alpha.example/jsapp/app/litchinews/index.html#/explain");
        put(PageDomainType.KCB_QUICK, "https://web-alpha.example/jsapp/app/litchinews/index.html#/introduce");
        put(PageDomainType.STOCK_SQUARE, "https://web-alpha.example/jsapp/app/litchic_square/index.html");
        put(PageDomainType.ADK_DETAIL, "https://web-alpha.example/jsapp/app/litchic_brothersister/index.html#/askDetail");
        put(PageDomainType.THIRTY_SIX, "https://web-beta.example/jsapp/thirtysixlist/#/");
        put(PageDomainType.SPECIAL_FUNCTION, "https://web-alpha.example/jsapp/app/litchic_subject/index.html#/tsgn");
        put(PageDomainType.FINANCE_MARKET, "https://web-alpha.example/jsapp/app/litchic_subject/index.html#/cjmarket");
        // Same path as the TEST entry, on the production host instead of the test one.
        put(PageDomainType.DEFAULT_JUMP_LINK, "https://web-beta.example/jsapp/app/buy_course/index.html");
    }};

    /**
     * Non-test table for the "HSZXG" flavor. It has 46 entries, every constant except H5PAY, each
     * formed by appending a relative path to BASE_URL_PRODUCT.
     */
    public static final Map<PageDomainType, String> PRODUCT_HSZXG = new HashMap<PageDomainType, String>() {{

        put(PageDomainType.STOCK_NEWS, BASE_URL_PRODUCT + "jsapp/app/optionalnews/index.html");
        put(PageDomainType.THIRTY_SIX, BASE_URL_PRODUCT + "jsapp/thirtysixlist/#/");
        put(PageDomainType.DIAGNOSE_STOCK, BASE_URL_PRODUCT + "jsapp/diagnosis/#/");
        put(PageDomainType.DEFAULT_JUMP_LINK, BASE_URL_PRODUCT + "jsapp/app/buy_course/index.html");
        put(PageDomainType.CLOUD_CHART, BASE_URL_PRODUCT + "jsapp/business/cloud-chart/cloud-chart.html");
        put(PageDomainType.STOCK_SQUARE, BASE_URL_PRODUCT + "jsapp/app/litchic_square/index.html");
        put(PageDomainType.HJBS_INFO, BASE_URL_PRODUCT + "jsapp/app/litchinews/index.html#/goldbs");
        put(PageDomainType.ARTICLE_URL, BASE_URL_PRODUCT + "jsapp/app/litchinews/index.html");
        put(PageDomainType.QUOTE_CHANGE, BASE_URL_PRODUCT + "jsapp/app/litchinews/index.html#/explain");
        put(PageDomainType.KCB_QUICK, BASE_URL_PRODUCT + "jsapp/app/litchinews/index.html#/introduce");
        put(PageDomainType.FUTURE_KLINE, BASE_URL_PRODUCT + "jsapp/app/lzcj_simFutureLine/index.html#/");
        put(PageDomainType.FUTURE_KLINE_INFO, BASE_URL_PRODUCT + "jsapp/app/lzcj_simFutureLine/index.html#/intro");
        put(PageDomainType.FUTURE_PICTURE, BASE_URL_PRODUCT + "jsapp/app/lzcj_simFutureLine/index.html");
        put(PageDomainType.ADK_DETAIL, BASE_URL_PRODUCT + "jsapp/app/litchic_brothersister/index.html#/askDetail");

        put(PageDomainType.AIZG_INFO, BASE_URL_PRODUCT + "jsapp/app/litchic_subject/index.html#/aidiagnosis");
        put(PageDomainType.WLKX_INFO, BASE_URL_PRODUCT + "jsapp/app/litchic_subject/index.html#/kline");
        put(PageDomainType.MSJP_INFO, BASE_URL_PRODUCT + "jsapp/app/litchic_subject/index.html#/jiepan2");
        put(PageDomainType.JHLD_INFO, BASE_URL_PRODUCT + "jsapp/app/litchic_subject/index.html#/radar");
        put(PageDomainType.SSLJZF_INFO, BASE_URL_PRODUCT + "jsapp/app/litchic_subject/index.html#/36");
        put(PageDomainType.CGKJ_INFO, BASE_URL_PRODUCT + "jsapp/app/litchic_subject/index.html#/koujue");
        put(PageDomainType.SQJZ_INFO, BASE_URL_PRODUCT + "jsapp/app/litchic_subject/index.html#/jiuzhuan");
        put(PageDomainType.BDW_INFO, BASE_URL_PRODUCT + "jsapp/app/litchic_subject/index.html#/bdw");
        put(PageDomainType.DKQS_INFO, BASE_URL_PRODUCT + "jsapp/app/litchic_subject/index.html#/dkqs");
        put(PageDomainType.HJTD_INFO, BASE_URL_PRODUCT + "jsapp/app/litchic_subject/index.html#/bmhjtd");
        put(PageDomainType.SPECIAL_FUNCTION, BASE_URL_PRODUCT + "jsapp/app/litchic_subject/index.html#/tsgn");
        put(PageDomainType.FINANCE_MARKET, BASE_URL_PRODUCT + "jsapp/app/litchic_subject/index.html#/cjmarket");
        put(PageDomainType.FUTURE_KLINE_DES, BASE_URL_PRODUCT + "jsapp/app/litchic_subject/index.html#/wlkxjd");

        // Unlike the other two tables, the user agreement is served by the disclaimer page with
        // protocolType=0. The four disclaimer-page entries here share a serverId that differs from
        // the one used in TEST and PRODUCT.
        put(PageDomainType.USER_SERVICE_AGREEMENT, BASE_URL_PRODUCT + "jsapp/app/disclaimer/index.html?serverId=10091452&protocolType=0");
        put(PageDomainType.PRIVACY, BASE_URL_PRODUCT + "jsapp/app/disclaimer/index.html?serverId=10091452&protocolType=2");
        put(PageDomainType.PERSONAL_INFO_COLLECT_LIST, BASE_URL_PRODUCT + "jsapp/app/disclaimer/index.html?serverId=10091452&protocolType=11");
        put(PageDomainType.THIRD_PARTY_INFO_COLLECT, BASE_URL_PRODUCT + "jsapp/app/disclaimer/index.html?serverId=10091452&protocolType=12");
        put(PageDomainType.CMFB_INFO, BASE_URL_PRODUCT + "jsapp/app/litchic_CYQIntro/index.html");
        put(PageDomainType.PERMISSION_OPEN, BASE_URL_PRODUCT + "jsapp/app/permissinstructions/index.html");
        put(PageDomainType.DISCLAIMER, BASE_URL_PRODUCT + "jsapp/app/disclaimer/index.html");
        put(PageDomainType.MASTER_CICLE, BASE_URL_PRODUCT + "jsapp/app/finance_master_circle/");
        put(PageDomainType.HOME_TZKT, BASE_URL_PRODUCT + "jsapp/app/finance_videoroom/index.html");
        put(PageDomainType.ARTICLE_URL_OLD, BASE_URL_PRODUCT + "jsapp/app/hzcjcontent/index.html");
        put(PageDomainType.RESET_PASSWORD, BASE_URL_PRODUCT + "jsapp/app/finance_forgotpass/index.html");
        put(PageDomainType.ALIKE_KLINE, BASE_URL_PRODUCT + "jsapp/business/simkln/mystk.htm");
        put(PageDomainType.NEW_LIVE_PAGE, BASE_URL_PRODUCT + "jsapp/hzstockzhibo/index.html");
        put(PageDomainType.CTXS, BASE_URL_PRODUCT + "wechat/onionSchool/index.html");
        put(PageDomainType.BIND_PHONE, BASE_URL_PRODUCT + "app/finance_bindphone/index.html");
        put(PageDomainType.TOPIC_DETAILS, BASE_URL_PRODUCT + "jsapp/app/topicdetails/index.html");
        put(PageDomainType.CHANGE_PHONE, BASE_URL_PRODUCT + "jsapp/litchic_bindphone/#/");
        put(PageDomainType.RISEMINE, BASE_URL_PRODUCT + "jsapp/risemine/index.html");
        // Only this table and TEST define QUALIFICATION.
        put(PageDomainType.QUALIFICATION,  BASE_URL_PRODUCT + "jsapp/app/qualification/index.html" );
    }};


    /**
     * Returns one of the shared static maps itself, not a copy. Any put or remove a caller makes
     * on it is seen by every later caller.
     */
    public static Map<PageDomainType, String> getDomain(boolean isTest) {
        // Calling equals on the literal keeps this from throwing when AppUtil.flavor is null. A
        // null or any other flavor just falls through to PRODUCT.
        if ("HSZXG".equals(AppUtil.flavor)) {
            return isTest ? TEST : PRODUCT_HSZXG;
        }
        // Reached for every flavor other than "HSZXG", including when flavor is null.
        return isTest ? TEST : PRODUCT;
    }

}
