/*
 * Reads device identifiers from the telephony, settings and Wi-Fi services, turning nulls and
 * exceptions such as a missing permission into empty text. getUniqueId chains these into one id,
 * falling back to a random UUID kept through SharedPreferenceUtil. The encode helpers turn an id
 * into a name-based UUID string.
 */
package com.baidao.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The device's identifiers; an identifier the system withholds is empty.
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public class TelephoneUtil {

    public static String getIMEI(Context context) {
        return getIMEI(context, 0);
    }

    public static String getIMEI(Context context, int slot) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // API 26 and up use getImei(slot); older versions use getDeviceId(slot).
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? manager.getImei(slot) : manager.getDeviceId(slot);
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String _getDeviceId(Context context) {
        try {
            // Falls back to empty text like getIMEI, but takes no slot argument.
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getMacAddress(Context context) {
        try {
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = manager.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The device id, else the Android id, else an id made once and kept.
     */
    public static String getUniqueId(Context context) {
        String id = _getDeviceId(context);
        if (TextUtils.isEmpty(id)) {
            id = getAndroidId(context);
        }
        if (TextUtils.isEmpty(id)) {
            // Example: if the device id and the Android id both come back empty, the first call
            // stores a random UUID under "unique_id", and later calls return that same value.
            id = SharedPreferenceUtil.getString(context, "unique_id", "");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                SharedPreferenceUtil.saveString(context, "unique_id", id);
            }
        }
        return id;
    }

    public static String getEncodedDeviceId(Context context) {
        return encode(_getDeviceId(context));
    }

    // Stable across calls once getUniqueId has settled on an id, unlike getEncodedDeviceId, which
    // follows the raw device id.
    public static String getEncodedForceDeviceId(Context context) {
        return encode(getUniqueId(context));
    }

    private static String encode(String id) {
        // nameUUIDFromBytes is MD5-based and deterministic, so the same id always maps to the same
        // UUID text.
        return UUID.nameUUIDFromBytes(id.getBytes(StandardCharsets.UTF_8)).toString();
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
