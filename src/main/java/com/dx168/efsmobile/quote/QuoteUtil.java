package com.dx168.efsmobile.quote;

import android.text.TextUtils;

public class QuoteUtil {

    /**
     * The code without its market prefix: "sh600000" gives "600000".
     */
    public static String getStockCodeWithouPre(String code) {
        if (TextUtils.isEmpty(code)) {
            return code;
        }
        return code.replaceFirst("^[A-Za-z]+", "");
    }
}
