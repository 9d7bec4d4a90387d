package com.dx168.efsmobile.utils;

import android.content.Context;

import com.baidao.tools.SharedPreferenceUtil;

public class DeviceTokenManager {

    /**
     * Keeps the push client id of this device.
     */
    public static void saveDeviceToken(Context context, String token) {
        SharedPreferenceUtil.saveString(context, "device_token", token);
    }
}
