/*
 * Converts dp to pixels as dp times density; for example 10dp at density 2 is 20px.
 */
package com.baidao.tools;

import android.content.res.Resources;

public class DensityUtil {
    public static float dp2px(Resources resources, float dp) {
        return dp * resources.getDisplayMetrics().density;
    }
}
