/*
 * Builds one shared set of channel values from the channel string read by ChannelReaderUtil, in
 * the form "id,sid,reffer". When the string cannot be read or has fewer than three comma-separated
 * fields, it falls back to a built-in default string.
 */
package com.dx168.efsmobile.utils;

import android.content.Context;
import android.text.TextUtils;

import com.leon.channel.helper.ChannelReaderUtil;

/**
 * 描述：维护一些渠道
 */
public class Channel {
    /**
     * The first call fixes the values for the process; creation is not synchronized.
     */
    private static Channel instance;
    public String channelId;//渠道号
    public int sid; //宏创sid，例如：6001006
    public int reffer;//宏创reffer，例如：4001006

    public static Channel getInstance(Context context) {
        if (instance == null) {
            String channel = "";
            try {
                channel = ChannelReaderUtil.getChannel(context.getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }

            //使用火山智选自己的渠道配置
            if (TextUtils.isEmpty(channel) || channel.split(",").length < 3) {
                // Used when reading throws, returns empty, or yields fewer than three fields.
                channel = "HSZXG-Android,6001006,4001006";
            }
            String[] arr = channel.split(",");
            // Each field is trimmed and any field past the third is ignored; a sid or reffer that
            // is not an integer makes parseInt throw NumberFormatException.
            instance = new Channel(arr[0].trim(), Integer.parseInt(arr[1].trim()), Integer.parseInt(arr[2].trim()));
        }

        return instance;
    }

    private Channel() {}

    /**
     * Builds a separate object that is never stored as the shared instance.
     */
    public Channel(String channelId, int sid, int reffer) {
        this.channelId = channelId;
        this.sid = sid;
        this.reffer = reffer;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getSid() {
        return sid;
    }

    public int getReffer() {
        return reffer;
    }

}
