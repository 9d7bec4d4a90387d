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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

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
     * The code with its market prefix, as the quotes request names a stock: exchange "SZA" and
     * "000001" give "sz000001". Without an exchange, the code alone.
     */
    public static String getMarketCode(CustomeQuote stock) {
        if (TextUtils.isEmpty(stock.exchangeId)) {
            return stock.code;
        }
        return stock.exchangeId.substring(0, 2).toLowerCase(Locale.US) + stock.code;
    }

    /**
     * The quotes of the custom stocks, each named with its market.
     */
    public static Observable<CommonResult<List<StockQuote>>> getCustomQuotes(List<CustomeQuote> stocks) {
        List<String> codes = new ArrayList<>();
        for (CustomeQuote stock : stocks) {
            codes.add(getMarketCode(stock));
        }
        return ApiFactory.getNewQuoteApi().getQuotes(TextUtils.join(",", codes));
    }

    /**
     * A successful answer's quotes by their code; none for a failed one.
     */
    public static Map<String, StockQuote> byCode(CommonResult<List<StockQuote>> result) {
        Map<String, StockQuote> quotes = new HashMap<>();
        if (result.isSuccess() && result.data != null) {
            for (StockQuote quote : result.data) {
                quotes.put(quote.code, quote);
            }
        }
        return quotes;
    }

    /**
     * Fills a quote row (layout item_quote): name and code, price, change; "--" for a price of NaN
     * (no quote).
     */
    public static void bindQuoteRow(View row, StockQuote quote) {
        boolean none = Double.isNaN(quote.price);
        ((TextView) row.findViewById(R.id.tv_name)).setText(quote.name + "\n" + quote.code);
        ((TextView) row.findViewById(R.id.tv_price)).setText(none ? "--" : String.format(Locale.US, "%.2f", quote.price));
        ((TextView) row.findViewById(R.id.tv_rate)).setText(none ? "--" : String.format(Locale.US, "%+.2f%%", quote.changeRate));
    }
}
