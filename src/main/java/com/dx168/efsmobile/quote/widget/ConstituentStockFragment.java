/*
 * Loads the stocks of one plate from the quote API, lists them in a RecyclerView, and re-sorts
 * them by turnover rate, price or change rate when a header is clicked. onViewCreated wires up the
 * list and pull-to-refresh and starts the first load. load() reports its outcome through the
 * ProgressWidget as content, empty or error, and the error view's retry starts another load. The
 * raw list sits in quotes while the adapter keeps its own list taken from sort.sort(quotes), so
 * any change to quotes or to the sort order must be followed by adapter.refresh() and
 * notifyDataSetChanged().
 */
package com.dx168.efsmobile.quote.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidao.base.base.BaseFragment;
import com.baidao.data.StockQuote;
import com.belromex.library.provider.ApiFactory;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.QuoteSort;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The stocks of a plate (its code the argument KEY_PLATE_CODE), sortable by their columns; a pull
 * loads them again.
 */
public class ConstituentStockFragment extends BaseFragment {
    public static final String KEY_PLATE_CODE = "plate_code";

    @BindView(R.id.layout_header)
    ConstraintLayout layoutHeader;
    /**
     * The turnover header; onViewClicked passes this field to sort.click, and it is the same view
     * the click on tv_profit_huanshou delivers.
     */
    @BindView(R.id.tv_profit_huanshou)
    TextView textViewThree;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progress_widget)
    ProgressWidget progressWidget;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private final QuoteSort sort = new QuoteSort();
    private final Adapter adapter = new Adapter();
    /**
     * Replaced as a whole by each successful load; it starts empty, so a refresh before the first
     * load gives no rows.
     */
    private List<StockQuote> quotes = new ArrayList<>();
    private Unbinder unbinder;
    /**
     * Subscription of the latest load, disposed in onDestroyView so a late result does not touch
     * views that ButterKnife has already unbound.
     */
    private Disposable loading;

    public static ConstituentStockFragment newInstance(String plateCode) {
        ConstituentStockFragment fragment = new ConstituentStockFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PLATE_CODE, plateCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_constituent_stock, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshListener(this::load);
        // The progress view is shown only before the first load; a pull refresh leaves the current
        // rows on screen while it loads.
        progressWidget.showProgress();
        load();
    }

    private void load() {
        // The plate code comes from the arguments set by newInstance, so the fragment must be
        // created through it.
        loading = ApiFactory.getNewQuoteApi().getPlateStocks(getArguments().getString(KEY_PLATE_CODE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The pull indicator is stopped in the success, empty and error paths alike,
                    // so it never keeps spinning.
                    smartRefreshLayout.finishRefresh();
                    if (!result.isSuccess()) {
                        showError();
                    } else if (result.data == null || result.data.isEmpty()) {
                        progressWidget.showEmpty();
                    } else {
                        quotes = result.data;
                        // refresh applies the current sort order, so after a reload the column the
                        // user chose stays sorted.
                        adapter.refresh();
                        adapter.notifyDataSetChanged();
                        progressWidget.showContent();
                    }
                }, throwable -> {
                    smartRefreshLayout.finishRefresh();
                    showError();
                });
    }

    private void showError() {
        // Each error binds a new retry listener, which shows the progress view and then loads
        // again.
        progressWidget.showError(v -> {
            progressWidget.showProgress();
            load();
        });
    }

    @OnClick({R.id.tv_profit_huanshou, R.id.tv_new_price, R.id.tv_profit_range})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_profit_huanshou:
                // Each header passes sort.click its view and a comparator over its own column,
                // e.g. price compares a.price with b.price through Double.compare.
                sort.click(textViewThree, (a, b) -> Double.compare(a.turnoverRate, b.turnoverRate));
                break;
            case R.id.tv_new_price:
                sort.click((TextView) view, (a, b) -> Double.compare(a.price, b.price));
                break;
            case R.id.tv_profit_range:
                sort.click((TextView) view, (a, b) -> Double.compare(a.changeRate, b.changeRate));
                break;
        }
        // The rows are re-sorted and redrawn after every click, including an id that matches no
        // case.
        adapter.refresh();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loading != null) {
            loading.dispose();
        }
        // Unbinding comes after the load is disposed, so no callback can reach the unbound views
        // in between.
        unbinder.unbind();
    }

    /**
     * Binds rows from shown, the sorted list, never from quotes directly, so positions match what
     * sort.sort returned.
     */
    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<StockQuote> shown = new ArrayList<>();

        void refresh() {
            shown = sort.sort(quotes);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used and each
            // row's views are looked up by id at bind time.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quote, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            StockQuote quote = shown.get(position);
            // bindQuoteRow fills the shared quote columns; only the turnover column is handled
            // here.
            QuoteUtil.bindQuoteRow(holder.itemView, quote);
            TextView turnover = holder.itemView.findViewById(R.id.tv_turnover);
            // Set visible on every bind, so a recycled row always shows the turnover.
            turnover.setVisibility(View.VISIBLE);
            // Locale.US keeps a dot as the decimal mark; turnoverRate 3.456 gives "3.46%".
            turnover.setText(String.format(Locale.US, "%.2f%%", quote.turnoverRate));
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    }
}
