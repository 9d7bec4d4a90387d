/*
 * Lists the page keys that the DXDomainConfig tables map to addresses, each tagged with a fixed
 * string in type.
 */
package com.belromex.library.provider.pageConfig;

public enum PageDomainType {

    PRIVACY("privacy"), // 隐私政策
    DISCLAIMER("disclaimer"), //免责声明
    PERSONAL_INFO_COLLECT_LIST("personal_info_collect_list"),
    THIRD_PARTY_INFO_COLLECT("third_party_info_collect"),
    USER_SERVICE_AGREEMENT("user_service_agreement"), // 用户服务协议
    PERMISSION_OPEN("permission_open"), //权限开启说明
    CTXS("ctxs"),
    MASTER_CICLE("master_cicle"), //大师圈
    ARTICLE_URL("articleUrl"),
    ARTICLE_URL_OLD("articleUrl_old"),
    STOCK_NEWS("stockNews"), //自选股新闻
    RESET_PASSWORD("reset_password"), //重置密码
    HOME_TZKT("home_tzkt"),
    ALIKE_KLINE("alike_kLine"), //相似K线
    NEW_LIVE_PAGE("new_live"),
    CLOUD_CHART("cloud_chart"),
    DIAGNOSE_STOCK("diagnose_stock"), // 诊股
    TOPIC_DETAILS("topicdetails"), // 话题详情页
    BIND_PHONE("bindPhone"), //绑定手机号
    FUTURE_KLINE("futureK"), //仿期货走势图
    FUTURE_KLINE_INFO("futureKInfo"), //仿期货走势图信息
    FUTURE_KLINE_DES("future_kline_des"),
    KCB_QUICK("kcb_quick"), //科创板快速链接使用方法
    QUOTE_CHANGE("quoteChange"),
    STOCK_SQUARE("stock_square"), //股票广场

    BDW_INFO("bdw_info"),
    HJBS_INFO("hjbs_info"),
    CMFB_INFO("cmfb_info"),
    DKQS_INFO("dkqs_info"),
    HJTD_INFO("hjtd_info"),
    /**
     * String values do not always follow the constant name: SQJZ_INFO carries "sqjz_illustration",
     * and several use camelCase. Matching by string needs the exact value.
     */
    SQJZ_INFO("sqjz_illustration"),
    AIZG_INFO("aizg_info"),
    WLKX_INFO("wlkx_info"),
    JHLD_INFO("jhld_info"),
    MSJP_INFO("msjp_info"),
    SSLJZF_INFO("ssljzf_info"),
    CGKJ_INFO("cgkj_info"),
    ADK_DETAIL("adk_detail"), //管家问答详情
    THIRTY_SIX("thirty_six"), //36策
    CHANGE_PHONE("change_phone"), //手机号绑定-更换手机号
    FUTURE_PICTURE("future_picture"),
    SPECIAL_FUNCTION("special_function"),//特色功能
    FINANCE_MARKET("finance_market"),//财经市场
    RISEMINE("risemine"),
    /**
     * Only the TEST table maps this key.
     */
    H5PAY("h5pay_domain_name"), //h5 支付域名

    DEFAULT_JUMP_LINK("default_jump_link"),

    QUALIFICATION("qualification")//资质证照
    ;


    /**
     * Set once per constant by the constructor. The DXDomainConfig maps key on the constants
     * themselves, never on this string.
     */
    public String type;

    /**
     * Runs once for each constant when the enum class is initialized.
     */
    PageDomainType(String type) {
        this.type = type;
    }
}
