package com.baidao.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidao.data.GsonUtil;
import com.baidao.data.qh.UserInfo;
import com.dx168.efsmobile.application.DxApplication;

/**
 * Keeps the logged-in user as JSON in the preferences. Logged in means a token is stored.
 */
public class UserHelper {
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_WX_SCENE = "wx_scene";
    private static final UserHelper INSTANCE = new UserHelper();

    public static UserHelper getInstance(Context context) {
        return INSTANCE;
    }

    public static UserHelper getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return DxApplication.getApplication().getSharedPreferences("user_helper", Context.MODE_PRIVATE);
    }

    /**
     * The stored user, or an empty one when logged out.
     */
    public UserInfo getUserInfo() {
        UserInfo userInfo = GsonUtil.getGson().fromJson(preferences().getString(KEY_USER_INFO, ""), UserInfo.class);
        return userInfo == null ? new UserInfo() : userInfo;
    }

    public void saveUserInfo(UserInfo userInfo) {
        preferences().edit().putString(KEY_USER_INFO, GsonUtil.getGson().toJson(userInfo)).apply();
    }

    public String getToken() {
        return getUserInfo().getToken();
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public void logout() {
        preferences().edit().remove(KEY_USER_INFO).apply();
    }

    public void setWxScene(String scene) {
        preferences().edit().putString(KEY_WX_SCENE, scene).apply();
    }

    public String getWxScene() {
        return preferences().getString(KEY_WX_SCENE, "");
    }
}
