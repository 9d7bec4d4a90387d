/*
 * The platform ProgressDialog under this package's name, with only the context constructor.
 */
package com.dx168.efsmobile.trade.dialog;

import android.content.Context;

public class ProgressDialog extends android.app.ProgressDialog {

    public ProgressDialog(Context context) {
        super(context);
    }
}
