/*
 * Caches the user's function-permission names and a paid flag in the private "user_permission"
 * preferences. Keys end with the current user's phone, so several users can share one device.
 * loadUserPermission fetches the set on an IO thread and stores it; the has* methods only read
 * what the last successful load saved.
 */
package com.baidao.chart.permission;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidao.tools.UserHelper;
import com.belromex.library.provider.ApiFactory;
import com.dx168.efsmobile.utils.Server;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The user's function permissions, as the server gave them, and the paid status, as the pay
 * server answered it; both kept per phone number.
 */
public class UserPermissionHelper {
    private static final String KEY_PERMISSIONS = "permissions_";
    private static final String KEY_PAID = "paid_";

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("user_permission", Context.MODE_PRIVATE);
    }

    private static String phone() {
        // A null phone becomes the text "null" through String.valueOf, so every lookup made
        // without a phone shares one key.
        return String.valueOf(UserHelper.getInstance().getUserInfo().getPhone());
    }

    public static boolean hasPermission(Context context, String funcName) {
        // With no stored set for this phone the default is empty, so every check is false until a
        // load succeeds.
        return preferences(context).getStringSet(KEY_PERMISSIONS + phone(), new HashSet<>()).contains(funcName);
    }

    public static boolean hasOnePermission(Context context, String... funcNames) {
        for (String funcName : funcNames) {
            if (hasPermission(context, funcName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean userHasPaid(Context context) {
        return preferences(context).getBoolean(KEY_PAID + phone(), false);
    }

    /**
     * Writes under the phone passed in, while userHasPaid reads under the current user's phone.
     */
    public static void saveHasPaidStatus(Context context, String phone, boolean hasPaid) {
        preferences(context).edit().putBoolean(KEY_PAID + phone, hasPaid).apply();
    }

    public static void clear(Context context) {
        // Removes the entries of every phone, not only the current user's.
        preferences(context).edit().clear().apply();
    }

    /**
     * Loads the user's permissions; the callback tells whether they were loaded.
     */
    public static void loadUserPermission(Context context, LoadCallback callback) {
        // Captured once, so the result is stored under the phone that asked even if the user
        // changes before the answer arrives.
        String phone = phone();
        ApiFactory.getUserPermissionApi()
                .getUserPermission(phone, Server.VARIANT.serverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        List<String> names = result.data;
                        // A successful answer with null data stores an empty set, replacing
                        // earlier permissions. A failed answer leaves the stored set as it was.
                        Set<String> permissions = names == null ? new HashSet<>() : new HashSet<>(names);
                        preferences(context).edit().putStringSet(KEY_PERMISSIONS + phone, permissions).apply();
                    }
                    callback.onLoaded(result.isSuccess());
                }, throwable -> callback.onLoaded(false));
    }

    public interface LoadCallback {
        void onLoaded(boolean success);
    }
}
