package com.dx168.efsmobile.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidao.data.DictKeyBean;
import com.baidao.tools.SharedPreferenceUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.widget.QuoteCommonDialog;

public class Util {

    public static String getStringNotEmpty(String text, String defaultText) {
        return TextUtils.isEmpty(text) ? defaultText : text;
    }

    public static String getUmengChannel(Context context) {
        return Channel.getInstance(context).channelId;
    }

    public static int getSid(Context context) {
        return Channel.getInstance(context).sid;
    }

    public static int getReferer(Context context) {
        return Channel.getInstance(context).reffer;
    }

    /**
     * Whether the app config asks for a login before a mini program opens; no config, no login.
     */
    public static boolean jumpMiniNeedLogin(Context context) {
        DictKeyBean compliance = AppConfigHelper.getInstance().get(AppConfigHelper.KEY_DIALOG_COMPLIANCE, DictKeyBean.class);
        return compliance != null && compliance.jumpMiniNeedLogin;
    }

    /**
     * Whether the app config lets the analytics SDKs start once the user consents; so they do
     * while no config says otherwise.
     */
    public static boolean privacyRegulations(Context context) {
        DictKeyBean compliance = AppConfigHelper.getInstance().get(AppConfigHelper.KEY_DIALOG_COMPLIANCE, DictKeyBean.class);
        return compliance == null || compliance.privacyRegulations;
    }

    public static String getPrivacyContent(Context context) {
        return context.getString(R.string.privacy_content);
    }

    /**
     * Shows the quote risk notice once, until it is acknowledged.
     */
    public static void showQuoteRiskDialog(Activity activity) {
        if (activity == null || SharedPreferenceUtil.getBoolean(activity, "key_quote_risk_read", false)) {
            return;
        }
        QuoteCommonDialog dialog = QuoteCommonDialog.creatDialog(activity)
                .setTitle(activity.getString(R.string.quote_risk_title))
                .setMessage(activity.getString(R.string.quote_risk_content))
                .setContentAlignLeft(true)
                .setRightButtonInfo(activity.getString(R.string.quote_risk_confirm),
                        v -> SharedPreferenceUtil.saveBoolean(activity, "key_quote_risk_read", true));
        dialog.setCancelable(false);
        dialog.show();
    }
}
