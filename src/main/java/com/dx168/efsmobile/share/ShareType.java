/*
 * Lists the share targets offered to the user, each pairing a display label with a drawable icon.
 * WECHAT and WECHATMOMENTS also carry a ShareSDK platform name, while CARD and PICTURE carry none.
 */
package com.dx168.efsmobile.share;

import android.support.annotation.DrawableRes;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dx168.efsmobile.R;

public enum ShareType {
    WECHAT("微信好友", R.drawable.ssdk_oks_logo_wechat, Wechat.NAME),
    WECHATMOMENTS("朋友圈",  R.drawable.ssdk_oks_logo_wechatmoments, WechatMoments.NAME),
    CARD("火山智选卡片",  R.drawable.ssdk_oks_logo_card),
    PICTURE("保存图片", R.drawable.ssdk_oks_logo_save);

    private String name;
    private String platform;
    @DrawableRes private int iconRes;

    ShareType(String name, int iconRes, String platform) {
        this.name = name;
        this.iconRes = iconRes;
        this.platform = platform;
    }

    /**
     * Used by CARD and PICTURE, so their platform stays null and getPlatform returns null for
     * them.
     */
    ShareType(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public String getPlatform() {
        return platform;
    }

    public int getIconRes() {
        return iconRes;
    }

}
