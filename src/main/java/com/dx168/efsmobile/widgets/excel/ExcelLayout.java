/*
 * A vertical stack of rows, each a horizontal LinearLayout of text cells with equal weight.
 * setData rebuilds the table with the header in the normal colour and the data rows in the dark
 * colour.
 */
package com.dx168.efsmobile.widgets.excel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dx168.efsmobile.R;

import java.util.List;

/**
 * A table: a header row and the data rows, cells of equal width.
 */
public class ExcelLayout extends LinearLayout {
    public ExcelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(String[] header, List<String[]> rows) {
        // Clearing first means each call replaces the table instead of adding to it.
        removeAllViews();
        addRow(header, R.color.common_text_normal);
        for (String[] row : rows) {
            addRow(row, R.color.common_text_dark);
        }
    }

    private void addRow(String[] cells, int color) {
        LinearLayout row = new LinearLayout(getContext());
        row.setPadding(24, 20, 24, 20);
        // Width 0 with weight 1 splits the width only among this row's own cells, so three cells
        // get a third each. Rows of different lengths therefore don't line up in columns.
        for (String cell : cells) {
            TextView text = new TextView(getContext());
            text.setText(cell);
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setTextColor(getResources().getColor(color));
            row.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(row);
    }
}
