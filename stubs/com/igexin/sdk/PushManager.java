/* Stand-in for the push service SDK (com.igexin), which is not served: no push server registers this device. */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * The id the push server gave this device: none, as no push server is reached.
     */
    public String getClientid(Context context) {
        return null;
    }
}
