/*
 * Flat holder of device ids, network, user, app and bid fields, all strings, for one request body;
 * it has no logic.
 */
package com.baidao.data;

public class MediaCallbackRequestInfo {
    public String oaid;
    public String os;
    public String reffer;
    public String model;
    public String imei;
    public String imei2;
    public String ysUserId;
    public String sid;
    public String mac;
    public String appId;
    public String androidId;
    public String serverId;
    public String ip;
    public String deviceToken;
    public String phone;
    public String bid;
}
