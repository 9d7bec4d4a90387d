/*
 * Builds the custom quote page around a child CustomListFragment: the top index quote, an ad
 * banner, a paged block of hot stocks with a marquee of their names, and shortcut links.
 * onViewCreated adds the child when none is present, registers on the event bus, asks for the
 * banners and starts the index and hot-stock requests; onDestroyView undoes this by unregistering
 * and clearing the request set. Banners are drawn from DataCenter on resume and whenever the bus
 * posts CUSTOM_QUOTE. A tap on the index or a hot stock opens a diagnosis web page for its code,
 * and the shortcuts open a warning screen or configured web pages.
 */
package com.dx168.efsmobile.quote.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidao.base.base.BaseFragment;
import com.baidao.data.StockQuote;
import com.baidao.data.banner.AdBanner;
import com.baidao.tools.BusProvider;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.BannerType;
import com.dx168.efsmobile.utils.DataCenter;
import com.dx168.efsmobile.utils.GlobalRequest;
import com.dx168.efsmobile.warning.WarningActivity;
import com.dx168.efsmobile.webview.UrlUtil;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.dx168.efsmobile.widgets.AdBannerView;
import com.dx168.efsmobile.widgets.MarqueeView;
import com.dx168.efsmobile.widgets.quote.SimpleQuoteView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The custom quote page: the index, the ad banner, the hot stocks, the shortcuts and the custom
 * list.
 */
public class CustomQuoteWrapperFragment extends BaseFragment {
    /**
     * Code requested for the top quote view; the first quote in the answer is shown.
     */
    private static final String INDEX_CODE = "sh000001";

    @BindView(R.id.sqv_index)
    SimpleQuoteView sqvIndex;
    @BindView(R.id.ad_banner)
    AdBannerView adBanner;
    @BindView(R.id.v_divider_banner)
    View dividerView;
    @BindView(R.id.rl_hot_stock_expand)
    RelativeLayout rlHotStockExpand;
    @BindView(R.id.rl_hot_stock_shrink)
    RelativeLayout rlHotStockShrink;
    @BindView(R.id.iv_hot_expand_toggle)
    ImageView ivHotExpandToggle;
    @BindView(R.id.iv_hot_shrink_toggle)
    ImageView ivHotShrinkToggle;
    @BindView(R.id.tv_hot_switch)
    TextView tvHotSwitch;
    @BindView(R.id.sqv_hot_1)
    SimpleQuoteView sqvHot1;
    @BindView(R.id.sqv_hot_2)
    SimpleQuoteView sqvHot2;
    @BindView(R.id.sqv_hot_3)
    SimpleQuoteView sqvHot3;
    @BindView(R.id.mv_hot_stock)
    MarqueeView mvHotStock;
    @BindView(R.id.fl_fragment_container)
    FrameLayout flFragmentContainer;

    /**
     * Holds the index and hot-stock requests so onDestroyView can cancel both at once.
     */
    private final CompositeDisposable requests = new CompositeDisposable();
    /**
     * Hot stocks in answer order, shown three per page.
     */
    private final List<StockQuote> hotStocks = new ArrayList<>();
    /**
     * Zero-based page shown by the three hot views; only the switch button changes it.
     */
    private int hotPage;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_quote_wrapper, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On recreation the child fragment manager restores the list fragment itself, so a new one
        // is added only when the container is empty; otherwise two lists would stack.
        if (getChildFragmentManager().findFragmentById(R.id.fl_fragment_container) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_fragment_container, new CustomListFragment()).commit();
        }
        // Registered here and unregistered in onDestroyView, so onAdBannersSaved is delivered only
        // while the view exists.
        BusProvider.getInstance().register(this);
        // The banners are not returned here; showBanners reads them from DataCenter on resume and
        // on the bus event.
        GlobalRequest.queryAdBanners(BannerType.CUSTOM_QUOTE);
        requests.add(ApiFactory.getNewQuoteApi().getQuotes(INDEX_CODE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Needs a non-empty list; only the first quote is shown.
                    if (result.isSuccess() && result.data != null && !result.data.isEmpty()) {
                        sqvIndex.setQuote(result.data.get(0));
                    }
                }, throwable -> {
                }));
        requests.add(ApiFactory.getSearchApi().hotStocks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A failed or empty answer leaves the hot views as inflated.
                    if (result.isSuccess() && result.data != null) {
                        hotStocks.addAll(result.data);
                        showHotStocks();
                    }
                }, throwable -> {
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        showBanners();
    }

    @Subscribe
    public void onAdBannersSaved(BannerType type) {
        if (type == BannerType.CUSTOM_QUOTE) {
            showBanners();
        }
    }

    private void showBanners() {
        List<AdBanner> banners = DataCenter.getInstance().getAdBanners(BannerType.CUSTOM_QUOTE);
        adBanner.setBanners(banners);
        // The divider takes whatever visibility the banner view has after setBanners.
        dividerView.setVisibility(adBanner.getVisibility());
    }

    private void showHotStocks() {
        SimpleQuoteView[] views = {sqvHot1, sqvHot2, sqvHot3};
        for (int i = 0; i < views.length; i++) {
            // Page p covers indices 3p to 3p+2; e.g. with 7 stocks, page 2 fills only the first
            // view with index 6 and makes the other two INVISIBLE, so they keep their space.
            int index = hotPage * views.length + i;
            views[i].setVisibility(index < hotStocks.size() ? View.VISIBLE : View.INVISIBLE);
            if (index < hotStocks.size()) {
                views[i].setQuote(hotStocks.get(index));
            }
        }
        // The marquee gets every hot stock name, not only those on the current page.
        List<String> names = new ArrayList<>();
        for (StockQuote quote : hotStocks) {
            names.add(quote.name);
        }
        mvHotStock.setTexts(names);
    }

    /**
     * Does nothing for null; otherwise adds the quote's code as a 'code' query parameter to the
     * DIAGNOSE_STOCK page.
     */
    private void openDiagnosis(StockQuote quote) {
        if (quote != null) {
            String url = UrlUtil.appendQueryParameter(PageDomain.get(PageDomainType.DIAGNOSE_STOCK), "code", quote.code);
            startActivity(WebViewActivity.buildIntent(activity, url));
        }
    }

    private void openPage(PageDomainType type) {
        startActivity(WebViewActivity.buildIntent(activity, UrlUtil.appendServerId(PageDomain.get(type))));
    }

    @OnClick(R.id.sqv_index)
    void onIndexQuoteViewClicked() {
        openDiagnosis(sqvIndex.getQuote());
    }

    @OnClick({R.id.rl_hot_stock_shrink, R.id.iv_hot_expand_toggle, R.id.iv_hot_shrink_toggle, R.id.tv_hot_switch})
    void onHotStockAreaClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_hot_switch:
                // Ceiling of size/3: 7 stocks give 3 pages, so the page goes 0, 1, 2, 0; with none
                // loaded it stays 0, which also avoids a modulo by zero.
                int pages = (hotStocks.size() + 2) / 3;
                hotPage = pages == 0 ? 0 : (hotPage + 1) % pages;
                showHotStocks();
                break;
            // Only this toggle collapses the block; the shrink row and the expand toggle both fall
            // to the default case and expand it.
            case R.id.iv_hot_shrink_toggle:
                rlHotStockExpand.setVisibility(View.GONE);
                rlHotStockShrink.setVisibility(View.VISIBLE);
                break;
            default:
                rlHotStockExpand.setVisibility(View.VISIBLE);
                rlHotStockShrink.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The three views share one handler, and each passes its own quote.
     */
    @OnClick({R.id.sqv_hot_1, R.id.sqv_hot_2, R.id.sqv_hot_3})
    void onHotSearchClicked(View view) {
        openDiagnosis(((SimpleQuoteView) view).getQuote());
    }

    @OnClick({R.id.tv_warning, R.id.tv_news, R.id.tv_abnormal, R.id.tv_fund})
    void onShortCutClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_warning:
                startActivity(new Intent(activity, WarningActivity.class));
                break;
            case R.id.tv_news:
                // Web shortcuts get the server id appended to their configured page URL.
                openPage(PageDomainType.STOCK_NEWS);
                break;
            case R.id.tv_abnormal:
                openPage(PageDomainType.QUOTE_CHANGE);
                break;
            case R.id.tv_fund:
                openPage(PageDomainType.FINANCE_MARKET);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
        // clear disposes the pending requests but, unlike dispose, leaves the set usable when the
        // view is created again on the same fragment.
        requests.clear();
        unbinder.unbind();
    }
}
