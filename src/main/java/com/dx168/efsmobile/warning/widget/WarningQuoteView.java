/*
 * A text view that first shows the choose-stock prompt and later the selected stock's name and
 * code. Any tap posts SwichSearchEvent(true) on the bus, so the hosting activity shows the stock
 * search.
 */
package com.dx168.efsmobile.warning.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidao.tools.BusProvider;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.warning.WarningEvent;

/**
 * The stock the warnings are for; a tap asks for the stock search.
 */
public class WarningQuoteView extends TextView {

    public WarningQuoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.warning_choose_stock);
        setOnClickListener(v -> BusProvider.getInstance().post(new WarningEvent.SwichSearchEvent(true)));
    }

    public void setStock(WarningEvent.SelectCategoryEvent stock) {
        // The name and code are joined by two spaces; nothing here restores the prompt afterwards.
        setText(stock.name + "  " + stock.code);
    }
}
