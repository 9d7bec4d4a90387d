/*
 * Builds a grid with one cell per WarningSetting, each a label above a numeric EditText. It keeps
 * the settings and their fields in two parallel lists whose indexes match. setItems rebuilds
 * everything from scratch, and getItems writes the current field text back into the same setting
 * objects and returns them.
 */
package com.dx168.efsmobile.warning.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.warning.WarningSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * The warning kinds in a grid, each with its value field.
 */
public class WarningSettingView extends GridLayout {
    /**
     * items.get(i) always pairs with fields.get(i), because setItems fills and clears both lists
     * together.
     */
    private final List<WarningSetting> items = new ArrayList<>();
    private final List<EditText> fields = new ArrayList<>();

    public WarningSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the settings in the given columns; showOnly shows their values without a way to edit
     * them.
     */
    public void setItems(List<WarningSetting> settings, int columns, boolean showOnly) {
        // Clearing the views and both lists first means a repeated call replaces the grid instead
        // of adding to it.
        removeAllViews();
        items.clear();
        fields.clear();
        setColumnCount(columns);
        for (WarningSetting setting : settings) {
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setPadding(24, 16, 24, 16);
            TextView name = new TextView(getContext());
            name.setText(setting.name);
            name.setTextColor(getResources().getColor(R.color.common_text_normal));
            EditText value = new EditText(getContext());
            value.setText(setting.value);
            value.setEnabled(!showOnly);
            // The decimal flag allows a value such as 12.5, but without the signed flag the
            // keyboard offers no minus sign.
            value.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            value.setTextColor(getResources().getColor(R.color.common_text_dark));
            cell.addView(name);
            cell.addView(value);
            // Width 0 with a column weight of 1 splits each row evenly. With 2 columns, four
            // settings fill two rows of two equal cells.
            LayoutParams params = new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f));
            params.width = 0;
            addView(cell, params);
            items.add(setting);
            fields.add(value);
        }
    }

    /**
     * The settings with the values typed in.
     */
    public List<WarningSetting> getItems() {
        for (int i = 0; i < items.size(); i++) {
            // This changes the objects that were passed to setItems, so the caller's list sees the
            // typed values too. A field holding only spaces yields an empty value.
            items.get(i).value = fields.get(i).getText().toString().trim();
        }
        return items;
    }
}
