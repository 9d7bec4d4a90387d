/*
 * Builds one row for each saved custom quote, showing its name and code and a delete action. The
 * list is rebuilt from a fresh ActiveAndroid query after each delete, so the screen always mirrors
 * the stored rows.
 */
package com.dx168.efsmobile.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.baidao.base.base.BaseActivity;
import com.baidao.data.customequote.CustomeQuote;
import com.dx168.efsmobile.R;

/**
 * Edits the custom list: each stock with a delete.
 */
public class CustomSettingActivity extends BaseActivity {
    private LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_setting);
        list = findViewById(R.id.ll_custom);
        show();
    }

    /**
     * Each call queries the whole table again and inflates a new row for each stock.
     */
    private void show() {
        // Rows are cleared first; without this, each rebuild would append a second copy of every
        // stock.
        list.removeAllViews();
        for (CustomeQuote quote : new Select().from(CustomeQuote.class).execute()) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_custom_setting, list, false);
            ((TextView) row.findViewById(R.id.tv_name)).setText(quote.name);
            ((TextView) row.findViewById(R.id.tv_code)).setText(quote.code);
            // The lambda captures this row's quote. Deleting it removes the database row, and
            // calling show again redraws the list without it.
            row.findViewById(R.id.tv_delete).setOnClickListener(v -> {
                quote.delete();
                show();
            });
            list.addView(row);
        }
    }
}
