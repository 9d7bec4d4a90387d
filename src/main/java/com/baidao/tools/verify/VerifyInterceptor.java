package com.baidao.tools.verify;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs its validators in order: a valid one passes on, an invalid one validates and waits for
 * its answer. All passing runs the success action, a failure the failure action; each validator
 * is destroyed at the end.
 */
public class VerifyInterceptor {
    private final List<Validator> validators = new ArrayList<>();
    private Runnable onSuccess;
    private OnFailure onFailure;

    public static VerifyInterceptor create() {
        return new VerifyInterceptor();
    }

    public VerifyInterceptor addValidator(Validator validator) {
        validators.add(validator);
        return this;
    }

    public void start() {
        start(null, null);
    }

    public void start(Runnable onSuccess) {
        start(onSuccess, null);
    }

    public void start(Runnable onSuccess, OnFailure onFailure) {
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        next(0);
    }

    private void next(int index) {
        if (index == validators.size()) {
            finish();
            if (onSuccess != null) {
                onSuccess.run();
            }
            return;
        }
        Validator validator = validators.get(index);
        if (validator.isValid()) {
            next(index + 1);
            return;
        }
        validator.validate((success, msg) -> {
            if (success) {
                next(index + 1);
            } else {
                finish();
                if (onFailure != null) {
                    onFailure.onFailure(msg);
                }
            }
        });
    }

    private void finish() {
        for (Validator validator : validators) {
            validator.destroy();
        }
    }

    public interface OnFailure {
        void onFailure(String msg);
    }
}
