/* Stand-in for the analytics SDK (com.umeng), which is not served: it records nothing. */
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
