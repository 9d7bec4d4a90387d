/*
 * Robolectric tests for the custom stock list fragment. An empty watch list shows a layout whose
 * add button opens the search screen, and a filled list loads quotes from a mock server and sorts
 * by column. Each test places the fragment in a bare FragmentActivity through show(), reads row
 * order through codes(), and presses headers through click(), which idles the main looper so
 * posted work runs before any assertion. Saved CustomeQuote records fix the list's base order and
 * decide which codes are requested.
 */
package com.dx168.efsmobile.quote.fragment;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.baidao.data.StockQuote;
import com.baidao.data.customequote.CustomeQuote;
import com.belromex.library.provider.serverConfig.ServerDomainType;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.TestSupport;
import com.dx168.efsmobile.information.search.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomExpandListFragmentTest {
    private MockWebServer server;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.immediateRx(null);
        server = TestSupport.server(ServerDomainType.NEWQUOTE);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
        server.shutdown();
    }

    private void show() {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CustomExpandListFragment()).commitNow();
    }

    /**
     * Joins each group's StockQuote code with single spaces in adapter order, for example
     * "sh600000 sh600016". The trim drops the trailing space, and an empty adapter yields an empty
     * string.
     */
    private String codes(ExpandableListView list) {
        StringBuilder codes = new StringBuilder();
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            codes.append(((StockQuote) list.getExpandableListAdapter().getGroup(i)).code).append(' ');
        }
        return codes.toString().trim();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling here runs whatever the click posted, such as re-sorting and header label updates,
        // before the guard call and before the caller's assertions.
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.openClickGuard();
    }

    @Test
    public void emptyListOffersTheSearch() {
        show();
        assertTrue(activity.findViewById(R.id.empty_layout).isShown());
        click(R.id.rl_custome_shares_add);
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void columnsSortDescendingAscendingThenNot() throws Exception {
        for (String code : new String[]{"SHA600000", "SHA600016", "SZA000001", "SHA688981"}) {
            CustomeQuote quote = new CustomeQuote();
            // The first three letters are the exchange id and the rest is the code. The request
            // checked below shows SHA and SZA becoming the lowercase sh and sz prefixes.
            quote.exchangeId = code.substring(0, 3);
            quote.code = code.substring(3);
            quote.save();
        }
        // Only three of the four codes get a quote, so sh688981 has neither price nor change rate.
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"data\":["
                + "{\"code\":\"sz000001\",\"price\":12,\"changeRate\":1},"
                + "{\"code\":\"sh600000\",\"price\":8,\"changeRate\":-1},{\"code\":\"sh600016\",\"price\":4,\"changeRate\":3}]}"));
        show();
        // Codes are requested in saved order, comma-joined and URL-encoded as %2C.
        assertEquals("/api/v1/quotes?codes=sh600000%2Csh600016%2Csz000001%2Csh688981", server.takeRequest().getPath());
        ExpandableListView list = activity.findViewById(R.id.lv_quote_list);
        TextView price = activity.findViewById(R.id.tv_new_price);
        TextView range = activity.findViewById(R.id.tv_profit_range);
        assertEquals("sh600000 sh600016 sz000001 sh688981", codes(list));
        // Passing null as the convert view makes the adapter build a fresh row for the fourth
        // group, the one without a quote. That row shows "--" in both the price and rate columns.
        View missing = list.getExpandableListAdapter().getGroupView(3, false, null, list);
        assertEquals("--", ((TextView) missing.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("--", ((TextView) missing.findViewById(R.id.tv_rate)).getText().toString());

        // The first press sorts by price descending. The unquoted row comes first, then prices 12,
        // 8 and 4, so a missing price ranks above every priced row.
        click(R.id.tv_new_price);
        assertEquals("最新价↓", price.getText().toString());
        assertEquals("sh688981 sz000001 sh600000 sh600016", codes(list));
        // The second press flips to ascending: prices 4, 8 and 12, with the unquoted row last.
        click(R.id.tv_new_price);
        assertEquals("最新价↑", price.getText().toString());
        assertEquals("sh600016 sh600000 sz000001 sh688981", codes(list));
        // The third press clears the sort, so the header loses its arrow and the saved order
        // returns.
        click(R.id.tv_new_price);
        assertEquals("最新价", price.getText().toString());
        assertEquals("sh600000 sh600016 sz000001 sh688981", codes(list));

        // Price is set to descending again so that the next press can show that choosing another
        // column resets the price header to its plain label.
        click(R.id.tv_new_price);
        click(R.id.tv_profit_range);
        assertEquals("最新价", price.getText().toString());
        assertEquals("涨跌幅↓", range.getText().toString());
        // Change rates 3, 1 and -1 sort descending behind the unquoted row, just as the prices
        // did.
        assertEquals("sh688981 sh600016 sz000001 sh600000", codes(list));
    }
}
