package com.dx168.efsmobile.quote;

import android.widget.TextView;

import com.baidao.data.StockQuote;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The sort of a quote list by one column: a click on a column turns it through descending,
 * ascending and none, shown by an arrow on its header.
 */
public class QuoteSort {
    public enum Order {NONE, DESC, ASC}

    private TextView column;
    private Comparator<StockQuote> comparator;
    private Order order = Order.NONE;

    public void click(TextView header, Comparator<StockQuote> byColumn) {
        if (column != header) {
            if (column != null) {
                column.setText(title(column));
            }
            column = header;
            comparator = byColumn;
            order = Order.DESC;
        } else {
            order = order == Order.DESC ? Order.ASC : order == Order.ASC ? Order.NONE : Order.DESC;
        }
        header.setText(title(header) + (order == Order.DESC ? "↓" : order == Order.ASC ? "↑" : ""));
    }

    private static String title(TextView header) {
        return header.getText().toString().replace("↓", "").replace("↑", "");
    }

    /**
     * The quotes in this sort's order; with none, as given.
     */
    public List<StockQuote> sort(List<StockQuote> quotes) {
        List<StockQuote> sorted = new ArrayList<>(quotes);
        if (order != Order.NONE) {
            Collections.sort(sorted, order == Order.DESC ? Collections.reverseOrder(comparator) : comparator);
        }
        return sorted;
    }
}
