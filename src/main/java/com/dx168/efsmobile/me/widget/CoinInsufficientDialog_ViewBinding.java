/*
 * Connects a CoinInsufficientDialog's views to its click handlers and releases them again. The
 * one-argument constructor uses the dialog window's decor view as the lookup root. The
 * two-argument constructor finds the get-coin and close views, keeps them in fields and installs
 * debouncing listeners that call getCoin and close on the dialog. unbind removes those listeners
 * and clears every reference.
 */
package com.dx168.efsmobile.me.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CoinInsufficientDialog_ViewBinding implements Unbinder {
    private CoinInsufficientDialog target;

    private View view2131690258;
    private View view2131690082;

    @UiThread
    public CoinInsufficientDialog_ViewBinding(final CoinInsufficientDialog coinInsufficientDialog) {
        this(coinInsufficientDialog, coinInsufficientDialog.getWindow().getDecorView());
    }

    @UiThread
    public CoinInsufficientDialog_ViewBinding(final CoinInsufficientDialog target, View source) {
        this.target = target;

        View view;
        // The description string names the target method for the error raised when the view is
        // absent from the layout.
        view = Utils.findRequiredView(source, R.id.tv_get_coin, "method 'getCoin'");
        view2131690258 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each handler call is bracketed by instrumentation enter and exit hooks.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.getCoin();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
        view2131690082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.close();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Because target is nulled on the first call, a second unbind throws instead of touching
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131690258.setOnClickListener(null);
        view2131690258 = null;
        view2131690082.setOnClickListener(null);
        view2131690082 = null;
    }
}
