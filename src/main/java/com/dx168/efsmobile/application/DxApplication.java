package com.dx168.efsmobile.application;

import android.app.Application;

import com.activeandroid.ActiveAndroid;
import com.baidao.tools.LifecycleCallBacks;
import com.baidao.tools.SharedPreferenceUtil;
import com.dx168.efsmobile.wechat.WechatHelper;

public class DxApplication extends Application {
    private static DxApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        LifecycleCallBacks.getInstance().init(this);
        ActiveAndroid.initialize(this);
        WechatHelper.getInstance();
    }

    public static DxApplication getApplication() {
        return application;
    }

    /**
     * The host environment saved by the settings screen: true for the test servers.
     */
    public static boolean isDebug() {
        return SharedPreferenceUtil.getBoolean(application, "key_saveDebug", false);
    }

    /**
     * The quote environment saved by the settings screen: true for the test quote servers.
     */
    public static boolean isQuoteDebug() {
        return SharedPreferenceUtil.getBoolean(application, "key_saved_quote_debug", false);
    }
}
