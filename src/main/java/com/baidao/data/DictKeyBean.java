/*
 * The data of AppConfigApi.dictKey: one title text and two flags.
 */
package com.baidao.data;

public class DictKeyBean {
    public String launchAdLoginTitle;
    public boolean jumpMiniNeedLogin;
    public boolean privacyRegulations;
}
