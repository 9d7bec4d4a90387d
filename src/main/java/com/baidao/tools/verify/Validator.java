/*
 * Base for asynchronous checks. validate stores the callback and starts doValidate, and subclasses
 * report through handleSuccess or handleFailure. destroy detaches the callback before subclass
 * cleanup.
 */
package com.baidao.tools.verify;

import android.content.Context;

/**
 * One check of a VerifyInterceptor. An invalid one runs doValidate() and reports through
 * handleSuccess or handleFailure.
 */
public abstract class Validator {
    protected Context context;
    private Callback callback;

    public Validator(Context context) {
        this.context = context;
    }

    public abstract boolean isValid();

    protected abstract void doValidate();

    protected abstract void doDestory();

    void validate(Callback callback) {
        this.callback = callback;
        doValidate();
    }

    protected void handleSuccess() {
        // Does nothing before validate or after destroy.
        if (callback != null) {
            callback.onResult(true, null);
        }
    }

    protected void handleFailure(String msg) {
        if (callback != null) {
            callback.onResult(false, msg);
        }
    }

    void destroy() {
        // Cleared before doDestory, so a result reported during or after teardown is dropped.
        callback = null;
        doDestory();
    }

    interface Callback {
        void onResult(boolean success, String msg);
    }
}
