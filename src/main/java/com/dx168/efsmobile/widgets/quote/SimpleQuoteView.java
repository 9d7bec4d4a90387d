/*
 * A vertical, centred pair of text views: the stock name, and below it the price and change rate.
 * setQuote keeps the quote so getQuote can hand back the one currently shown.
 */
package com.dx168.efsmobile.widgets.quote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidao.data.StockQuote;
import com.dx168.efsmobile.R;

import java.util.Locale;

/**
 * A stock's name, price and change, red when up and green when down.
 */
public class SimpleQuoteView extends LinearLayout {
    private final TextView name;
    private final TextView price;
    private StockQuote quote;

    public SimpleQuoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        name = new TextView(context);
        name.setTextColor(getResources().getColor(R.color.common_text_dark));
        price = new TextView(context);
        addView(name);
        addView(price);
    }

    public void setQuote(StockQuote quote) {
        this.quote = quote;
        name.setText(quote.name);
        // Locale.US keeps the decimal point a dot. For example, price 12.3456 and changeRate 1.5
        // give "12.35  +1.50%", and a changeRate of -0.8 gives "-0.80%".
        price.setText(String.format(Locale.US, "%.2f  %+.2f%%", quote.price, quote.changeRate));
        // A change of exactly zero counts as up and is drawn red.
        price.setTextColor(getResources().getColor(quote.changeRate >= 0 ? R.color.common_quote_red : R.color.common_quote_green));
    }

    public StockQuote getQuote() {
        return quote;
    }
}
