package com.dx168.efsmobile.utils.validator;

import android.content.Context;
import android.text.TextUtils;

import com.baidao.tools.UserHelper;
import com.baidao.tools.verify.Validator;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;
import com.dx168.efsmobile.webview.WebViewActivity;

/**
 * A logged-in user without a phone number is sent to bind one.
 */
public class BindPhoneValidator extends Validator {

    private BindPhoneValidator(Context context) {
        super(context);
    }

    public static BindPhoneValidator create(Context context) {
        return new BindPhoneValidator(context);
    }

    @Override
    public boolean isValid() {
        UserHelper userHelper = UserHelper.getInstance(context);
        return !userHelper.isLogin() || !TextUtils.isEmpty(userHelper.getUserInfo().getPhone());
    }

    @Override
    protected void doValidate() {
        context.startActivity(WebViewActivity.buildIntent(context, PageDomain.get(PageDomainType.BIND_PHONE)));
        handleFailure("bind phone");
    }

    @Override
    protected void doDestory() {
    }
}
