/* Stand-in for the sharing SDK's core (com.mob), which is not served: the privacy grant is not sent anywhere. */
package com.mob;

public class MobSDK {
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }
}
