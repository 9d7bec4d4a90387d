/*
 * Dialog in AppDialogTheme whose layout is inflated and bound by ButterKnife in onCreate. Its
 * get-coin button opens the DEFAULT_JUMP_LINK page in WebViewActivity and then dismisses; the
 * close icon only dismisses.
 */
package com.dx168.efsmobile.me.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.webview.WebViewActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Tells the user the coins are not enough and offers the purchase page.
 */
public class CoinInsufficientDialog extends Dialog {

    public CoinInsufficientDialog(Context context) {
        super(context, R.style.AppDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coin_insufficient);
        // Binding must follow setContentView, since the click targets are looked up in the layout
        // just inflated.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_get_coin)
    void getCoin() {
        getContext().startActivity(WebViewActivity.buildIntent(getContext(), PageDomain.get(PageDomainType.DEFAULT_JUMP_LINK)));
        dismiss();
    }

    @OnClick(R.id.iv_close)
    void close() {
        dismiss();
    }
}
