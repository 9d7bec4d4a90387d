/*
 * A ViewPager with only the inflation constructor; it adds no behaviour of its own.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class LimitedViewPager extends ViewPager {

    public LimitedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
