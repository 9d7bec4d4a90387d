/*
 * Thin static wrappers over the SensorsData SDK singleton for plain events, events with
 * properties, a common click event, page timers and login super properties.
 */
package com.baidao.tools;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * The app's analytics events, sent through the SensorsData SDK.
 */
public class SensorsAnalyticsData {

    public static void track(Context context, String event) {
        SensorsDataAPI.sharedInstance(context).track(event);
    }

    public static void track(Context context, String event, JSONObject properties) {
        SensorsDataAPI.sharedInstance(context).track(event, properties);
    }

    public static void sensorsCommonClick(Context context, String element) {
        // Sends the fixed event name "CommonClick" with the clicked element as its one property.
        track(context, "CommonClick", new JsonObjBuilder().withParam("element", element).build());
    }

    public static void sensorsPageScreenStart(Context context, String page) {
        // The page string serves as the timed event's name, so sensorsPageScreenEnd must pass the
        // same string to close this timer.
        SensorsDataAPI.sharedInstance(context).trackTimerStart(page);
    }

    public static void sensorsPageScreenEnd(Context context, String page) {
        SensorsDataAPI.sharedInstance(context).trackTimerEnd(page);
    }

    public static void sensorsSupperPropertiesLogin(Context context, String userId, String loginState, String phone,
                                                    String nickname, String userType, String channel) {
        // Super properties are attached to every later event. A null argument leaves its key out,
        // since JSONObject.put with a null value removes the key.
        SensorsDataAPI.sharedInstance(context).registerSuperProperties(new JsonObjBuilder()
                .withParam("userId", userId)
                .withParam("loginState", loginState)
                .withParam("phone", phone)
                .withParam("nickname", nickname)
                .withParam("userType", userType)
                .withParam("channel", channel)
                .build());
    }
}
