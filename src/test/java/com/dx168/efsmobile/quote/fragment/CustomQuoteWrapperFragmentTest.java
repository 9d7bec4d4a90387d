/*
 * Robolectric tests for the custom quote wrapper page inside MainActivity: the index quote, hot
 * stocks, the ad banner, shortcut links and the saved stock list. Setup builds path and body pairs
 * in answers and hands them to TestSupport.answer. A TestScheduler is passed to the Rx setup, so
 * work timed on it waits until the test advances the clock. Clicks go through click(), which idles
 * the main looper and returns the next started intent, often read for its WebViewActivity URL.
 */
package com.dx168.efsmobile.quote.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidao.data.customequote.CustomeQuote;
import com.belromex.library.provider.serverConfig.ServerDomainType;
import com.dx168.efsmobile.MainActivity;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.TestSupport;
import com.dx168.efsmobile.information.search.SearchActivity;
import com.dx168.efsmobile.warning.WarningActivity;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomQuoteWrapperFragmentTest {
    /**
     * Template for one quote object, filled with code, name, price and change rate. Price and rate
     * are inserted unquoted, so they appear as JSON numbers.
     */
    private static final String QUOTE = "{\"code\":\"%s\",\"name\":\"%s\",\"price\":%s,\"changeRate\":%s}";
    private final TestScheduler time = new TestScheduler();
    /**
     * Request paths and response bodies alternate: each even index holds a path and the following
     * odd index holds its body.
     */
    private String[] answers;
    private MockWebServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.immediateRx(time);
        server = TestSupport.server(ServerDomainType.NEWQUOTE, ServerDomainType.SEARCH, ServerDomainType.SEO_INFO, ServerDomainType.INFORMATION);
        StringBuilder hot = new StringBuilder();
        // Builds four hot stocks, sz000001 to sz000004, named Hot1 to Hot4 with prices 11 to 14
        // and rate -1. They are comma-separated, with no comma before the first.
        for (int i = 1; i <= 4; i++) {
            hot.append(i == 1 ? "" : ",").append(String.format(QUOTE, "sz00000" + i, "Hot" + i, "1" + i, "-1"));
        }
        // The second path asks for sz000001 and sh000001 in saved order, matching the two stocks
        // that the list test saves.
        answers = new String[]{
                "/api/v1/quotes?codes=sh000001", "{\"code\":1,\"data\":[" + String.format(QUOTE, "sh000001", "上证指数", "3000.5", "0.5") + "]}",
                "/api/v1/quotes?codes=sz000001%2Csh000001", "{\"code\":1,\"data\":[" + String.format(QUOTE, "sh000001", "上证指数", "3000.5", "0.5")
                        + "," + String.format(QUOTE, "sz000001", "平安银行", "8.12", "1.25") + "]}",
                "/api/v1/search/hot", "{\"code\":1,\"data\":[" + hot + "]}"};
        TestSupport.answer(server, answers);
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
        server.shutdown();
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.openClickGuard();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Returns the text of the given child of a quote view. The view must be a ViewGroup whose
     * child at that index is a TextView.
     */
    private static String text(View view, int child) {
        return ((TextView) ((ViewGroup) view).getChildAt(child)).getText().toString();
    }

    @Test
    public void indexHotStocksBannerAndShortcuts() {
        start();
        // the banners come after the page resumed: they show once saved
        assertFalse(activity.findViewById(R.id.ad_banner).isShown());
        // The copy keeps every earlier pair and appends the banner path and body, so the page's
        // other requests still get answers after the swap.
        String[] withBanner = Arrays.copyOf(answers, answers.length + 2);
        withBanner[answers.length] = "/api/v1/banner";
        withBanner[answers.length + 1] = "{\"code\":1,\"data\":{\"ad\":[{\"photoUrl\":\"http://127.0.0.1:1/a.png\",\"jumpUrl\":\"https://ad.example/x\"}]}}";
        TestSupport.answer(server, withBanner);
        // Moving the test clock forward five seconds lets the timed work on the scheduler run,
        // after which the banner divider shows.
        time.advanceTimeBy(5, TimeUnit.SECONDS);
        assertTrue(activity.findViewById(R.id.v_divider_banner).isShown());
        // Price 3000.5 and rate 0.5 render with two decimals, a plus sign and a percent sign,
        // separated by two spaces.
        assertEquals("3000.50  +0.50%", text(activity.findViewById(R.id.sqv_index), 1));
        assertEquals("https://web-delta.example/jsapp/diagnosis/?code=sh000001#/",
                click(R.id.sqv_index).getStringExtra(WebViewActivity.KEY_URL));

        assertTrue(activity.findViewById(R.id.rl_hot_stock_shrink).isShown());
        // The collapsed strip joins the four names with four spaces between each.
        assertEquals("Hot1    Hot2    Hot3    Hot4", ((TextView) activity.findViewById(R.id.mv_hot_stock)).getText().toString());
        click(R.id.rl_hot_stock_shrink);
        assertTrue(activity.findViewById(R.id.rl_hot_stock_expand).isShown());
        assertEquals("Hot3", text(activity.findViewById(R.id.sqv_hot_3), 0));
        click(R.id.tv_hot_switch);
        // After one switch, the first slot holds Hot4, the fourth stock, and clicking it opens a
        // page for code sz000004.
        assertEquals("Hot4", text(activity.findViewById(R.id.sqv_hot_1), 0));
        assertTrue(click(R.id.sqv_hot_1).getStringExtra(WebViewActivity.KEY_URL).contains("code=sz000004"));
        click(R.id.iv_hot_shrink_toggle);
        assertTrue(activity.findViewById(R.id.rl_hot_stock_shrink).isShown());

        // The banner loaded after the clock advanced is now visible, and clicking it opens its
        // jump URL.
        assertTrue(activity.findViewById(R.id.ad_banner).isShown());
        assertEquals("https://ad.example/x", click(R.id.ad_banner).getStringExtra(WebViewActivity.KEY_URL));

        assertEquals(WarningActivity.class.getName(), click(R.id.tv_warning).getComponent().getClassName());
        assertEquals("https://web-delta.example/jsapp/app/optionalnews/index.html?serverId=10091452",
                click(R.id.tv_news).getStringExtra(WebViewActivity.KEY_URL));
        // Only the URL endings are checked for these two shortcuts.
        assertTrue(click(R.id.tv_abnormal).getStringExtra(WebViewActivity.KEY_URL).endsWith("#/explain"));
        assertTrue(click(R.id.tv_fund).getStringExtra(WebViewActivity.KEY_URL).endsWith("#/cjmarket"));
    }

    @Test
    public void customListShowsTheStocksWithQuotesOrTheWayToAddOne() {
        start();
        // With no saved stocks, the empty layout shows and its add button opens search on tab 0.
        assertTrue(activity.findViewById(R.id.empty_layout).isShown());
        Intent add = click(R.id.tv_add_custom);
        assertEquals(SearchActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(0, add.getIntExtra("tab_index", -1));

        // The same code on two exchanges gives two distinct saved stocks.
        for (String exchange : new String[]{"SZA", "SHA"}) {
            CustomeQuote quote = new CustomeQuote();
            quote.code = "000001";
            quote.exchangeId = exchange;
            quote.save();
        }
        // A second start builds a new MainActivity, which reads the stocks saved above.
        start();
        ExcelLayout list = activity.findViewById(R.id.exl_custom);
        assertTrue(list.isShown());
        // There are three children. The stock rows sit at indexes 1 and 2 in saved order: sz000001
        // with 8.12 and +1.25%, then sh000001 with 3000.50.
        assertEquals(3, list.getChildCount());
        assertEquals("8.12", text(((ViewGroup) list.getChildAt(1)), 1));
        assertEquals("+1.25%", text(((ViewGroup) list.getChildAt(1)), 2));
        assertEquals("3000.50", text(((ViewGroup) list.getChildAt(2)), 1));
        assertEquals(View.GONE, activity.findViewById(R.id.empty_layout).getVisibility());
    }
}
