/*
 * Lists the custom stocks from the local database in an ExcelLayout table of name, price and
 * change columns, filled from the quote API. Each onResume runs load(), which sets the empty-state
 * or table visibility and the count title, fills the table with '--' values, then requests quotes
 * and fills it again when they arrive. The orientation buttons ask the host activity to turn the
 * screen, and the add button opens the stock search tab. onDestroyView disposes the pending
 * request before unbinding the views.
 */
package com.dx168.efsmobile.quote.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.baidao.base.base.BaseFragment;
import com.baidao.data.StockQuote;
import com.baidao.data.customequote.CustomeQuote;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.search.SearchActivity;
import com.dx168.efsmobile.information.search.SearchTypeEnum;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The custom stocks with their quotes, or the way to add one when there are none.
 */
public class CustomListFragment extends BaseFragment {
    /**
     * Column titles for name, latest price and change rate; each row built in show() gives its
     * three cells in this order.
     */
    private static final String[] HEADER = {"名称", "最新价", "涨跌幅"};

    @BindView(R.id.rl_title)
    ViewGroup rlExlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_land_toggle)
    ImageView ivLandToggle;
    @BindView(R.id.iv_port_toggle)
    ImageView ivPortToggle;
    @BindView(R.id.exl_custom)
    ExcelLayout exlCustomList;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    private Unbinder unbinder;
    private Disposable loading;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    private void load() {
        List<CustomeQuote> stocks = new Select().from(CustomeQuote.class).execute();
        boolean empty = stocks.isEmpty();
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        exlCustomList.setVisibility(empty ? View.GONE : View.VISIBLE);
        rlExlTitle.setVisibility(empty ? View.GONE : View.VISIBLE);
        // The count is set even when it is zero, though the title bar is hidden then.
        tvTitle.setText(getString(R.string.custom_count, stocks.size()));
        // Called for an empty list too, which passes the header with no rows.
        show(stocks, new HashMap<>());
        // No request without stocks; loading then keeps whatever it held before.
        if (empty) {
            return;
        }
        loading = QuoteUtil.getCustomQuotes(stocks)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> show(stocks, QuoteUtil.byCode(result)), throwable -> {
                    // A failed load keeps the rows without prices that show() gave above.
                });
    }

    private void show(List<CustomeQuote> stocks, Map<String, StockQuote> quotes) {
        List<String[]> rows = new ArrayList<>();
        for (CustomeQuote stock : stocks) {
            // A stock the answer lacks shows '--' in both value cells; e.g. price 12.5 and change
            // 1.234 show as '12.50' and '+1.23%'.
            StockQuote quote = quotes.get(QuoteUtil.getMarketCode(stock));
            // The first cell puts name and code on two lines; Locale.US keeps the decimal point a
            // dot whatever the device locale.
            rows.add(new String[]{stock.name + "\n" + stock.code,
                    quote == null ? "--" : String.format(Locale.US, "%.2f", quote.price),
                    quote == null ? "--" : String.format(Locale.US, "%+.2f%%", quote.changeRate)});
        }
        exlCustomList.setData(HEADER, rows);
    }

    @OnClick({R.id.iv_land_toggle, R.id.iv_port_toggle, R.id.tv_add_custom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_land_toggle:
                // Orientation requests go to the host activity, since the screen orientation is
                // set per activity.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case R.id.iv_port_toggle:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.tv_add_custom:
                // Opens search on its stock tab, passing the index that SearchTypeEnum.Stock
                // gives.
                startActivity(new Intent(activity, SearchActivity.class).putExtra("tab_index", SearchTypeEnum.Stock.getIndex()));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null if load() has never requested quotes.
        if (loading != null) {
            loading.dispose();
        }
        unbinder.unbind();
    }
}
