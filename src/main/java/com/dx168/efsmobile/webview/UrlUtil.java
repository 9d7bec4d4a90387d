package com.dx168.efsmobile.webview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.baidao.tools.UserHelper;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.utils.Server;

public class UrlUtil {

    public static String appendQueryParameter(String url, String key, String value) {
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
    }

    /**
     * Adds the app's serverId unless the URL names one already.
     */
    public static String appendServerId(String url) {
        if (TextUtils.isEmpty(url) || Uri.parse(url).getQueryParameter("serverId") != null) {
            return url;
        }
        return appendQueryParameter(url, "serverId", String.valueOf(Server.VARIANT.serverId));
    }

    /**
     * The page URL with the user's token, the agent and the environment, for pages that act for
     * the user.
     */
    public static String newUrlWithTokenAgentEnv(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String token = UserHelper.getInstance(context).getToken();
        url = appendQueryParameter(url, "token", token == null ? "" : token);
        url = appendQueryParameter(url, "agent", "android");
        return appendQueryParameter(url, "env", DxApplication.isDebug() ? "test" : "product");
    }

    public static String buildMiniProgramPath(Context context, String path) {
        return buildMiniProgramPath(context, path, null);
    }

    /**
     * The mini-program page path, after prePath when given, with the app's serverId.
     */
    public static String buildMiniProgramPath(Context context, String path, String prePath) {
        String fullPath = TextUtils.isEmpty(prePath) ? path : prePath + path;
        return appendQueryParameter(fullPath, "serverId", String.valueOf(Server.VARIANT.serverId));
    }
}
