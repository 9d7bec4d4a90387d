/*
 * A Validator step that passes when no one is logged in or the logged-in user has a phone number.
 * Otherwise doValidate opens BindPhoneActivity and reports failure at once rather than waiting for
 * the bind to finish.
 */
package com.dx168.efsmobile.utils.validator;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidao.tools.UserHelper;
import com.baidao.tools.verify.Validator;
import com.dx168.efsmobile.me.BindPhoneActivity;

/**
 * A logged-in user without a phone number is sent to bind one.
 */
public class BindPhoneValidator extends Validator {

    /**
     * Private, so instances come only from create.
     */
    private BindPhoneValidator(Context context) {
        super(context);
    }

    public static BindPhoneValidator create(Context context) {
        return new BindPhoneValidator(context);
    }

    @Override
    public boolean isValid() {
        UserHelper userHelper = UserHelper.getInstance(context);
        // Short-circuit: user info is read only when logged in; a null or empty phone counts as
        // missing.
        return !userHelper.isLogin() || !TextUtils.isEmpty(userHelper.getUserInfo().getPhone());
    }

    @Override
    protected void doValidate() {
        context.startActivity(new Intent(context, BindPhoneActivity.class));
        handleFailure("bind phone");
    }

    /**
     * Nothing to release, since this step starts no subscription or registration.
     */
    @Override
    protected void doDestory() {
    }
}
