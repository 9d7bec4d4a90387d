package com.dx168.efsmobile.quote;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidao.data.CommonResult;
import com.baidao.data.StockQuote;
import com.baidao.data.customequote.CustomeQuote;
import com.belromex.library.provider.ApiFactory;
import com.dx168.efsmobile.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;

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

    /**
     * The quotes of the custom stocks.
     */
    public static Observable<CommonResult<List<StockQuote>>> getCustomQuotes(List<CustomeQuote> stocks) {
        List<String> codes = new ArrayList<>();
        for (CustomeQuote stock : stocks) {
            codes.add(stock.code);
        }
        return ApiFactory.getNewQuoteApi().getQuotes(TextUtils.join(",", codes));
    }

    /**
     * Fills a quote row (layout item_quote): name and code, price, change.
     */
    public static void bindQuoteRow(View row, StockQuote quote) {
        ((TextView) row.findViewById(R.id.tv_name)).setText(quote.name + "\n" + quote.code);
        ((TextView) row.findViewById(R.id.tv_price)).setText(String.format(Locale.US, "%.2f", quote.price));
        ((TextView) row.findViewById(R.id.tv_rate)).setText(String.format(Locale.US, "%+.2f%%", quote.changeRate));
    }
}
