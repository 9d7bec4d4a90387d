/*
 * App facts: a mutable static flavor name, the app label read through the package manager, and the
 * package name.
 */
package com.baidao.tools;

import android.content.Context;

public class AppUtil {
    /**
     * The product flavor of this build.
     */
    public static String flavor = "HSZXG";

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getAppApplicationId(Context context) {
        return context.getPackageName();
    }
}
