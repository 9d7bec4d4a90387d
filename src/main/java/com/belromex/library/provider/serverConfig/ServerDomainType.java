/*
 * Names the back-end services that DXDomainConfig uses as table keys, and attaches a short string
 * to most of them. Constants declared without an argument go through the empty constructor and
 * keep a null domainShort.
 */
package com.belromex.library.provider.serverConfig;

public enum ServerDomainType {
    QH_USER_CENTER("yskj-user-info"),
    EASECHAT("yskj-tzgw"),
    YGJRY("yskj-device"),
    LIVE("yskj-mgr-minilive"),
    HOME_CARDS("yskj-mc"),
    SEARCH,
    GO_SMS_SERVER("yskj-sms"),
    WX_DISPATCH("yskj-data-platform"),
    CHART_BASE_QUOTE,
    CHART_VIP_QUOTE,
    AI("yskj-siasys"),
    WARNING("yskj-quoteall"), //预警中心
    HOME_STAR("yskj-spread"), //首页扩散
    QUOTE_PK("yskj-stockhq"),
    WXLOGIN,
    SHARES_PROJECT("yskj-share-project"),
    ANSWER("yskj-answer"),
    INFO_ARTICLE("yskj-information-article"),
    SEO_INFO("yskj-seo-information"),
    INFORMATION("yskj-new-information"),
    WEEX("yskj-seo-information"),
    NEWQUOTE,
    QUOTE_BASE,
    FUTURE_KLINE("yskj-stockhq-aliyun"),
    VALUED_INFO,
    QUOTE_QAS,
    FEEDBACK("yskj-feedback"),
    USER_PERMISSION("yskj-ucenter-permission"),
    AI_STOCK("yskj-ai-stock"),
    UPLOAD_ALIYUN("yskj-upload-aliyun"),
    CY_HQ("yskj-indexsys"),
    DRAGON_TIGER("yskj-uat-insure-gateway"),
    QUOTE_INDEX,

    APP_CONFIG("yskj-mgr-mic-yskj-bizdict"), //公用字典表


    SAAS("yskj-saas"),

    RISK_TREE("yskj-ai-stock"),

    PAY("yskj-saas")
    ;

    /**
     * The values are not unique: SEO_INFO and WEEX, AI_STOCK and RISK_TREE, and SAAS and PAY carry
     * equal strings, so mapping a string back to a constant would be ambiguous.
     */
    private String domainShort;
    ServerDomainType() {
    }
    ServerDomainType(String domainShort) {
        this.domainShort = domainShort;
    }

    public String getDomainShort() {
        return domainShort;
    }

    /**
     * Each enum constant is one shared instance, so this setter changes the value for every user
     * of that constant for the rest of the process.
     */
    public void setDomainShort(String domainShort) {
        this.domainShort = domainShort;
    }
}
