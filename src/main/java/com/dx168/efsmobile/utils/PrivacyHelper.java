/*
 * Runs the privacy consent flow through a lazily created singleton that holds the application
 * context. queryProtocolVersion stores the server's protocol versions under "privacy_net_version",
 * and isVersionChanged compares them with the accepted copy under "privacy_version".
 * onPrivacyGranted records acceptance by copying the former into the latter once the server
 * confirms it. When the two differ, checkAndShowPrivacyDialog shows the consent dialog; a refusal
 * opens a guest-mode prompt that can reopen it, and the outcome reaches the registered
 * DialogCallback.
 */
package com.dx168.efsmobile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.baidao.data.ProtocolInfo;
import com.baidao.tools.LifecycleCallBacks;
import com.baidao.tools.SensorsAnalyticsData;
import com.baidao.tools.SharedPreferenceUtil;
import com.baidao.tools.TelephoneUtil;
import com.baidao.tools.UserHelper;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.quote.widget.QuoteCommonDialog;
import com.dx168.efsmobile.widgets.PrivacyDialog;
import com.mob.MobSDK;
import com.networkbench.agent.impl.NBSAppAgent;
import com.qq.gdt.action.GDTAction;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.belromex.library.provider.ApiFactory;

import java.util.Arrays;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PrivacyHelper {

    private Context appContext;
    /**
     * True from the moment the consent dialog is shown until the user accepts or picks guest
     * browsing. It stays true while the refusal prompt is open.
     */
    private boolean isDialogShowing;
    private DialogCallback dialogCallback;

    private PrivacyHelper() {
        appContext = DxApplication.getApplication();
    }

    public static PrivacyHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class creates INSTANCE on the first getInstance call, and JVM class
     * initialization makes sure that happens only once.
     */
    private static final class InstanceHolder {
        private static final PrivacyHelper INSTANCE = new PrivacyHelper();
    }

    public void queryProtocolVersion() {
        ApiFactory.getInfoArticleApi()
                .getProtocolVersion(String.valueOf(Server.VARIANT.serverId))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Protocol types 1 to 3 fill slots 0 to 2. Null entries and other types are
                    // skipped, a later entry of the same type overwrites an earlier one, and a
                    // type with no entry stays null. E.g. types 1 and 2 with versions "1.0" and
                    // "2.0" are saved as "[1.0, 2.0, null]".
                    if (result.isSuccess() && result != null && result.data != null && !result.data.isEmpty()) {
                        String[] localProtocolVersion = new String[3];
                        for (ProtocolInfo protocol : result.data) {
                            if (protocol == null) continue;
                            switch (protocol.protocolType) {
                                case 1:
                                    localProtocolVersion[0] = protocol.protocolVersion;
                                    break;
                                case 2:
                                    localProtocolVersion[1] = protocol.protocolVersion;
                                    break;
                                case 3:
                                    localProtocolVersion[2] = protocol.protocolVersion;
                                    break;
                                default:
                                    break;
                            }
                        }
                        SharedPreferenceUtil.saveString(appContext, "privacy_net_version", Arrays.toString(localProtocolVersion));
                    }
                }, throwable -> {

                });
    }

    /**
     * Returns whether the versions differ, whether or not a dialog could actually be shown.
     */
    public boolean checkAndShowPrivacyDialog() {
        boolean isClientVersionChanged = isVersionChanged();
        if (isClientVersionChanged) {
            showPrivacyDialog();
        }
        return isClientVersionChanged;
    }

    /**
     * Counts as changed when nothing was ever accepted or when the accepted text differs from the
     * latest. If no network version is stored yet, the latest defaults to "1".
     */
    public boolean isVersionChanged() {
        String oldVersion = SharedPreferenceUtil.getString(appContext, "privacy_version", "");
        String curVersion = SharedPreferenceUtil.getString(appContext, "privacy_net_version", "1");
        return TextUtils.isEmpty(oldVersion) || !oldVersion.equals(curVersion);
    }

    private void showPrivacyDialog() {
        // Without a top activity nothing is shown, isDialogShowing is left unchanged and onShow is
        // not called.
        Activity activity = LifecycleCallBacks.getTopActivity();
        if (activity == null) {
            return;
        }

        final PrivacyDialog dialog = new PrivacyDialog(activity);
        dialog.setTitle("个人信息保护指引");
        dialog.setContentTop(Util.getPrivacyContent(activity));
        dialog.setOnDialogClickListener(new PrivacyDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick(DialogInterface dialogInterface) {
                if (activity != null) {
                    SensorsAnalyticsData.sensorsCommonClick(activity, "privacy_accept");
                }
                dialogInterface.dismiss();
                isDialogShowing = false;
                // SDK setup runs only if Util.privacyRegulations allows it, after the dialog has
                // closed; onDismiss(true) follows either way. Accepting here does not write
                // "privacy_version"; onPrivacyGranted does that.
                if (Util.privacyRegulations(appContext)) {
                    SensorsDataAPI.sharedInstance().enableDataCollect();
                    NBSAppAgent.setLicenseKey("YOUR_NBS_LICENSE_KEY").withLocationServiceEnabled(true).start(appContext);
                    GDTAction.init(appContext, "YOUR_GDT_ACTION_SET_ID", "YOUR_GDT_SECRET_KEY");
                    UMConfigure.init(appContext, "YOUR_UMENG_APP_KEY", Util.getUmengChannel(appContext), UMConfigure.DEVICE_TYPE_PHONE, null);
                    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
                    MobSDK.submitPolicyGrantResult(true, null);
                }
                if (dialogCallback != null) {
                    dialogCallback.onDismiss(true);
                }
            }

            @Override
            public void onCancelClick(DialogInterface dialogInterface) {
                if (activity != null) {
                    SensorsAnalyticsData.sensorsCommonClick(activity, "privacy_refuse");
                }
                dialogInterface.dismiss();
                // Refusing neither clears isDialogShowing nor notifies the callback; the follow-up
                // prompt decides the outcome.
                showCancelPrivacyDialog();
            }
        });
        // Back presses and outside touches cannot close the dialog, so only its two buttons end
        // it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        isDialogShowing = true;
        if (dialogCallback != null) {
            dialogCallback.onShow();
        }
    }

    private void showCancelPrivacyDialog() {
        Activity activity = LifecycleCallBacks.getTopActivity();
        if (activity == null) {
            return;
        }

        QuoteCommonDialog dialog = QuoteCommonDialog.creatDialog(activity)
                .setTitle("温馨提示")
                .setMessage("不同意“个人信息保护指引”仅能以游客方式浏览，以游客方式登录将不会收集任何用户信息")
                .setContentAlignLeft(true)
                .setLeftButtonInfo("游客浏览", (View v) -> {
                    // Guest browsing ends the flow and reports onDismiss(false).
                    isDialogShowing = false;
                    if (dialogCallback != null) {
                        dialogCallback.onDismiss(false);
                    }
                })
                .setRightButtonInfo("去授权", (View v) -> {
                    // Reopens the consent dialog, which calls onShow again.
                    showPrivacyDialog();
                });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Reports consent for the current phone and device id, retrying through RetryWithDelay(5, 5 *
     * 1000). Only a successful reply copies the latest version into "privacy_version", which makes
     * isVersionChanged false until the server version changes.
     */
    public void onPrivacyGranted() {
        ApiFactory.getUserCenterApi()
                .privacy(UserHelper.getInstance().getUserInfo().getPhone(), TelephoneUtil.getEncodedForceDeviceId(appContext), Server.VARIANT.serverId)
                .retryWhen(new RetryWithDelay(5, 5 * 1000))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        String currentVersion = SharedPreferenceUtil.getString(appContext, "privacy_net_version", "1");
                        SharedPreferenceUtil.saveString(appContext, "privacy_version", currentVersion);
                    }
                }, throwable -> {

                });
    }

    public boolean isDialogShowing() {
        return isDialogShowing;
    }

    /**
     * Only one callback is kept: setting another replaces it, and null turns notifications off.
     */
    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public interface DialogCallback {
        void onShow();
        void onDismiss(boolean isAgree);
    }

}
