/*
 * Shows a dialog with no title and a transparent window that copies the contact id string resource
 * to the clipboard as soon as it is created. Its two bound actions either open the chat app
 * through NavigateUtil and dismiss, or only dismiss.
 */
package com.dx168.efsmobile.widgets;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chat.NavigateUtil;

public class WechatFAQDialog extends Dialog {

    public WechatFAQDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the framework throws once
        // content exists.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.setContentView(R.layout.dialog_wechat_faq);
        ButterKnife.bind(this);

        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is set each time the dialog is created, before the user taps anything.
        ClipData clipData = ClipData.newPlainText("Label", getContext().getResources().getString(R.string.contact_wx_id));
        cm.setPrimaryClip(clipData);
    }

    @OnClick(R.id.tv_to_wechat)
    void toWechat() {
        NavigateUtil.jumpToWechat(getContext());
        dismiss();
    }

    @OnClick(R.id.iv_close)
    void close() {
        dismiss();
    }
}
