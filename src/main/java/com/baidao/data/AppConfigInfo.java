/*
 * Five text fields: app id, app version, page key, channel and config string.
 */
package com.baidao.data;

public class AppConfigInfo {
    public String appId;
    public String appVersion;
    public String pageKey;
    public String channelId;
    public String configString;
}
