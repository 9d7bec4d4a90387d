/*
 * Wraps android.util.Log.println with a priority fixed for each instance; only a verbose instance
 * exists.
 */
package com.baidao.tools;

import android.util.Log;

/**
 * Logs at a fixed priority: YsLog.v.log(tag, message).
 */
public class YsLog {
    public static final YsLog v = new YsLog(Log.VERBOSE);

    private final int priority;

    private YsLog(int priority) {
        this.priority = priority;
    }

    public void log(String tag, String message) {
        Log.println(priority, tag, message);
    }
}
