/* Stand-in for the ad tracking SDK (com.qq.gdt), which is not served: it records nothing. */
package com.qq.gdt.action;

import android.content.Context;

public class GDTAction {
    public static void init(Context context, String actionSetId, String secretKey) {
    }
}
