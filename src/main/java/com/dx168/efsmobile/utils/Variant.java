/*
 * Lists app flavors by name; get() scans them and returns the one named "HSZXG", which is HSZXG
 * itself.
 */
package com.dx168.efsmobile.utils;

import android.text.TextUtils;

public enum Variant {
    @Deprecated
    HZCJ("HZCJ"),
    @Deprecated
    HZGP("HZGP"),
    LZCJ("LZCJ"),
    BMCJ("BMCJ"),
    HSZXG("HSZXG");

    private String flavorName;

    Variant(String flavorName) {
        this.flavorName = flavorName;
    }

    public static Variant get() {
        for (Variant variant : Variant.values()) {
            if (TextUtils.equals(variant.flavorName, "HSZXG")) {
                return variant;
            }
        }
        return null;
    }

    public static boolean needHideBottomTab() {
        // Compares HZGP's flavor name with "HSZXG", so this returns false.
        return HZGP.flavorName.equals("HSZXG");
    }
}
