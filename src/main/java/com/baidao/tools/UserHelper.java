/*
 * Caches the logged-in user in memory, loading it lazily from the "user_helper" preferences and
 * writing each save back as JSON. logout clears both copies. The wx scene string lives in the same
 * file and survives logout.
 */
package com.baidao.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidao.data.GsonUtil;
import com.baidao.data.qh.UserInfo;
import com.dx168.efsmobile.application.DxApplication;

/**
 * Keeps the logged-in user as JSON in the preferences, and in memory as the one object that every
 * getUserInfo() gives. Logged in means a token is stored.
 */
public class UserHelper {
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_WX_SCENE = "wx_scene";
    private static final UserHelper INSTANCE = new UserHelper();
    private UserInfo userInfo;

    /**
     * The context is not used; both getters return the same instance.
     */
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
        if (userInfo == null) {
            // With nothing stored the text is empty, Gson gives null, and an unsaved empty
            // UserInfo is cached instead.
            userInfo = GsonUtil.getGson().fromJson(preferences().getString(KEY_USER_INFO, ""), UserInfo.class);
            if (userInfo == null) {
                userInfo = new UserInfo();
            }
        }
        return userInfo;
    }

    public void saveUserInfo(UserInfo userInfo) {
        // Memory is updated first; the JSON is written in the background through apply.
        this.userInfo = userInfo;
        preferences().edit().putString(KEY_USER_INFO, GsonUtil.getGson().toJson(userInfo)).apply();
    }

    public String getToken() {
        return getUserInfo().getToken();
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public void logout() {
        // Objects returned before logout keep their old values; the next getUserInfo builds a new
        // one.
        userInfo = null;
        preferences().edit().remove(KEY_USER_INFO).apply();
    }

    public void setWxScene(String scene) {
        preferences().edit().putString(KEY_WX_SCENE, scene).apply();
    }

    public String getWxScene() {
        return preferences().getString(KEY_WX_SCENE, "");
    }
}
