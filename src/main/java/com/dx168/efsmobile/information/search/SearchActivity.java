/*
 * Runs a stock search on each text change and lists the matches. A tap saves the stock as a
 * CustomeQuote unless the same code and exchange are already saved. Only the newest search is kept
 * alive: each new keystroke and onDestroy dispose the one before.
 */
package com.dx168.efsmobile.information.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.activeandroid.query.Select;
import com.baidao.base.base.BaseActivity;
import com.baidao.data.SearchRequest;
import com.baidao.data.SearchResult;
import com.baidao.data.customequote.CustomeQuote;
import com.baidao.tools.ToastUtil;
import com.belromex.library.provider.ApiFactory;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.warning.adapter.WarningSearchAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Searches stocks as they are typed; a tapped one joins the custom list.
 */
public class SearchActivity extends BaseActivity {
    private WarningSearchAdapter adapter;
    private EditText input;
    /**
     * Holds the search in flight, so it can be disposed.
     */
    private Disposable searching;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // The tab_index extra indexes SearchTypeEnum.values(); a missing extra gives 0, the Stock
        // tab. Any index beyond the declared values throws ArrayIndexOutOfBoundsException.
        setTitle(SearchTypeEnum.values()[getIntent().getIntExtra("tab_index", 0)].getTitle());
        adapter = new WarningSearchAdapter(this);
        adapter.setItemClickListener(this::addToCustom);
        RecyclerView results = findViewById(R.id.rc_results);
        results.setLayoutManager(new LinearLayoutManager(this));
        results.setAdapter(adapter);
        input = findViewById(R.id.et_search);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text is searched, so input made only of spaces counts as empty and
                // clears the results.
                search(s.toString().trim());
            }
        });
    }

    private void search(String key) {
        // Disposing the previous search stops a slower, older reply from overwriting the results
        // for the newer text.
        if (searching != null) {
            searching.dispose();
        }
        if (TextUtils.isEmpty(key)) {
            adapter.clearData();
            return;
        }
        // The request is limited to the CN market, the sh and sz codes, and at most 10 results.
        SearchRequest request = new SearchRequest();
        request.markettype = new String[]{"CN"};
        request.marketcode = "sh,sz";
        request.key = key;
        request.count = 10;
        // The request runs on the io scheduler and its results reach the adapter on the main
        // thread.
        searching = ApiFactory.getSearchApi().searchProduct(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A null or empty Data list clears the results, as a failed request does, so
                    // old matches never stay on screen.
                    if (response.Data == null || response.Data.isEmpty()) {
                        adapter.clearData();
                    } else {
                        adapter.refreshData(response.Data);
                    }
                }, error -> adapter.clearData());
    }

    private void addToCustom(SearchResult.Stock stock) {
        // The code is stored without its prefix by QuoteUtil. A duplicate here means the same
        // stripped code and the same exchangeId; TextUtils.equals treats two nulls as equal.
        String code = QuoteUtil.getStockCodeWithouPre(stock.securityCode);
        // The whole custom table is loaded for each tap.
        for (CustomeQuote quote : new Select().from(CustomeQuote.class).execute()) {
            if (code.equals(quote.code) && TextUtils.equals(stock.exchangeId, quote.exchangeId)) {
                ToastUtil.getInstance().showToast("已在自选中");
                return;
            }
        }
        // The new quote is saved only after no duplicate was found.
        CustomeQuote quote = new CustomeQuote();
        quote.code = code;
        quote.name = stock.securityName;
        quote.exchangeId = stock.exchangeId;
        quote.save();
        ToastUtil.getInstance().showToast("已加入自选");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the search here stops a late reply from touching the adapter after the screen
        // is gone.
        if (searching != null) {
            searching.dispose();
        }
    }
}
