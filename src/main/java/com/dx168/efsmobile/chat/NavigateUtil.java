/*
 * Static helpers for leaving the current screen: one opens a banner's link in the in-app web view,
 * and one launches the WeChat app.
 */
package com.dx168.efsmobile.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidao.data.banner.AdBanner;
import com.baidao.tools.ToastUtil;
import com.dx168.efsmobile.webview.WebViewActivity;

public class NavigateUtil {

    /**
     * Opens the banner's link.
     */
    public static void handleBannerJump(Context context, AdBanner banner) {
        // A null banner or an empty link does nothing, so a caller may pass any banner without
        // checking it first.
        if (banner == null || TextUtils.isEmpty(banner.jumpUrl)) {
            return;
        }
        context.startActivity(WebViewActivity.buildIntent(context, banner.jumpUrl));
    }

    public static void jumpToWechat(Context context) {
        // The package manager returns null when no launchable app with that package is installed,
        // and the user is then told WeChat is missing.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            ToastUtil.getInstance().showToast("未安装微信");
            return;
        }
        // This flag lets startActivity work from a context that is not an Activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
