/*
 * Singleton that shows toasts on the application context, so a toast needs no screen; the default
 * length is short.
 */
package com.baidao.tools;

import android.widget.Toast;

import com.dx168.efsmobile.application.DxApplication;

public class ToastUtil {
    private static final ToastUtil INSTANCE = new ToastUtil();

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void showToast(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    public void showToast(String message, int duration) {
        Toast.makeText(DxApplication.getApplication(), message, duration).show();
    }
}
