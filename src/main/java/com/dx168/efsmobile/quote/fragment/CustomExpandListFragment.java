/*
 * Shows the custom stocks stored in the local database as rows of an expandable list, with quotes
 * fetched from the quote API. Each onResume reads the stocks, shows rows without prices at once,
 * then rebuilds them when the quotes arrive. The adapter re-sorts through the shared QuoteSort
 * every time notifyDataSetChanged runs, so both data changes and header clicks reach the list
 * through that one method. The request is kept so that onDestroyView can dispose it before the
 * views are unbound.
 */
package com.dx168.efsmobile.quote.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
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
import com.dx168.efsmobile.quote.QuoteSort;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.quote.widget.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import me.grantland.widget.AutofitTextView;

/**
 * The custom stocks with their quotes, sortable by price and by change.
 */
public class CustomExpandListFragment extends BaseFragment {
    @BindView(R.id.fl_main)
    View flMain;
    @BindView(R.id.list_layout)
    LinearLayout listLayout;
    @BindView(R.id.tv_quote_name_header)
    TextView tvQuoteNameHeader;
    @BindView(R.id.tv_new_price)
    AutofitTextView mTvNewPrice;
    @BindView(R.id.tv_profit_range)
    TextView mTvProfitRange;
    @BindView(R.id.lv_quote_list)
    AnimatedExpandableListView listView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.rl_custome_shares_add)
    ImageView addLayout;

    /**
     * Keeps the chosen column and order across reloads, so fresh quotes come back in the same
     * sort.
     */
    private final QuoteSort sort = new QuoteSort();
    private final QuoteAdapter adapter = new QuoteAdapter();
    /**
     * Rows in the custom list's order; the adapter keeps its own sorted copy and never changes
     * this one.
     */
    private List<StockQuote> quotes = new ArrayList<>();
    private Unbinder unbinder;
    private Disposable loading;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_expand_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so the rows match the stored stocks at that moment.
        List<CustomeQuote> stocks = new Select().from(CustomeQuote.class).execute();
        emptyLayout.setVisibility(stocks.isEmpty() ? View.VISIBLE : View.GONE);
        listLayout.setVisibility(stocks.isEmpty() ? View.GONE : View.VISIBLE);
        // With no stocks no request is made, and loading keeps whatever it held before.
        if (stocks.isEmpty()) {
            return;
        }
        // Rows appear at once with '--' values; the answer below may replace them.
        show(stocks, new HashMap<>());
        loading = QuoteUtil.getCustomQuotes(stocks)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> show(stocks, QuoteUtil.byCode(result)), throwable -> {
                    // A failed load keeps the rows without prices that show() gave above.
                });
    }

    /**
     * One row per custom stock, in the custom list's order; a stock without a quote has no price.
     */
    private void show(List<CustomeQuote> stocks, Map<String, StockQuote> found) {
        quotes = new ArrayList<>();
        for (CustomeQuote stock : stocks) {
            // Looked up by market code, e.g. exchange SZA and code 000001 give sz000001; a stock
            // whose quote is not found under that key gets the placeholder below.
            StockQuote quote = found.get(QuoteUtil.getMarketCode(stock));
            // The placeholder's NaN price and change make bindQuoteRow print '--' in both value
            // cells.
            if (quote == null) {
                quote = new StockQuote();
                quote.code = QuoteUtil.getMarketCode(stock);
                quote.name = stock.name;
                quote.price = quote.changeRate = Double.NaN;
            }
            quotes.add(quote);
        }
        // Goes through the adapter's override, which re-sorts before the list redraws.
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_new_price, R.id.tv_profit_range})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_new_price) {
            // Double.compare ranks NaN above every number, so placeholder rows come first in
            // descending order and last in ascending; e.g. prices 10, NaN, 5 sort descending as
            // NaN, 10, 5.
            sort.click(mTvNewPrice, (a, b) -> Double.compare(a.price, b.price));
        } else {
            sort.click(mTvProfitRange, (a, b) -> Double.compare(a.changeRate, b.changeRate));
        }
        // Needed after each click so the adapter re-sorts; a third click on the same header sets
        // the order to none and restores the custom list order.
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.rl_custome_shares_add)
    public void onDepositClick(View view) {
        startActivity(new Intent(activity, SearchActivity.class).putExtra("tab_index", SearchTypeEnum.Stock.getIndex()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when onResume has never started a request, as when the stored list was empty.
        if (loading != null) {
            loading.dispose();
        }
        unbinder.unbind();
    }

    /**
     * Adapter with groups only: getChildrenCount is 0, so no row has children to expand and the
     * child methods return nothing.
     */
    private class QuoteAdapter extends BaseExpandableListAdapter {
        private List<StockQuote> shown = new ArrayList<>();

        @Override
        public void notifyDataSetChanged() {
            // Re-sorts from quotes on each call; sort returns a new list, so quotes itself keeps
            // the custom order.
            shown = sort.sort(quotes);
            super.notifyDataSetChanged();
        }

        @Override
        public int getGroupCount() {
            return shown.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return 0;
        }

        @Override
        public StockQuote getGroup(int groupPosition) {
            return shown.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Position-based ids, matching hasStableIds returning false; a row's id changes when
            // the sort moves it.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A recycled row is reused; bindQuoteRow sets name, price and change each time, so
            // none of the old row's text remains.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quote, parent, false);
            QuoteUtil.bindQuoteRow(row, getGroup(groupPosition));
            return row;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            return null;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }
    }
}
