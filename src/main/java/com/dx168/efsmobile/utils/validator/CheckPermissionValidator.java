/*
 * A Validator step whose isValid always returns false, so it never counts as passed up front.
 * doValidate loads the user's permissions and ends the step with handleSuccess or handleFailure,
 * depending on the callback's success flag.
 */
package com.dx168.efsmobile.utils.validator;

import android.content.Context;

import com.baidao.chart.permission.UserPermissionHelper;
import com.baidao.tools.verify.Validator;

/**
 * Loads the user's permissions; passes once they are loaded.
 */
public class CheckPermissionValidator extends Validator {

    private CheckPermissionValidator(Context context) {
        super(context);
    }

    public static CheckPermissionValidator create(Context context) {
        return new CheckPermissionValidator(context);
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    protected void doValidate() {
        // The outcome is reported from the loader's callback, so the step stays open until the
        // load finishes.
        UserPermissionHelper.loadUserPermission(context, success -> {
            if (success) {
                handleSuccess();
            } else {
                handleFailure("load permission failed");
            }
        });
    }

    /**
     * Holds no subscription of its own, so there is nothing to cancel.
     */
    @Override
    protected void doDestory() {
    }
}
