/*
 * Drives stock search against a local server that stands in for the SEARCH domain. Typing posts
 * the query, and the answer fills the result list. Tapping a row adds it to the custom quote table
 * once; a failed search empties the list. The settings screen then lists and deletes the saved
 * quotes. Rx is made immediate before the server is set up, so a request made in response to
 * typing is sent at once on the test thread.
 */
package com.dx168.efsmobile.information.search;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.activeandroid.query.Select;
import com.baidao.data.customequote.CustomeQuote;
import com.belromex.library.provider.serverConfig.ServerDomainType;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.TestSupport;
import com.dx168.efsmobile.home.CustomSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.immediateRx(null);
        // Only SEARCH is pointed at the server, and the API factory is cleared so that APIs built
        // afterwards use the new address.
        server = TestSupport.server(ServerDomainType.SEARCH);
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
        server.shutdown();
    }

    @Test
    public void aTappedResultJoinsTheCustomListOnceAndSettingsDeleteIt() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The answer is queued before typing because the fail-fast dispatcher gives a 404 to any
        // request that finds nothing queued.
        server.enqueue(new MockResponse().setBody("{\"Data\":[{\"securityCode\":\"sz000001\",\"securityName\":\"平安银行\",\"exchangeId\":\"SZA\"},"
                + "{\"securityCode\":\"sh000001\",\"securityName\":\"上证指数\",\"exchangeId\":\"SHA\"}]}"));
        ((EditText) search.findViewById(R.id.et_search)).setText("平安");
        // takeRequest waits for the request; the query goes in a JSON body under "key".
        assertTrue(server.takeRequest().getBody().readUtf8().contains("\"key\":\"平安\""));
        // Delivers the results to the list on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView results = search.findViewById(R.id.rc_results);
        results.getChildAt(0).performClick();
        // A second tap on the same row is refused with the "already in list" toast.
        results.getChildAt(0).performClick();
        assertEquals("已在自选中", ShadowToast.getTextOfLatestToast());
        results.getChildAt(1).performClick();
        assertEquals("已加入自选", ShadowToast.getTextOfLatestToast());
        List<CustomeQuote> custom = new Select().from(CustomeQuote.class).execute();
        assertEquals(2, custom.size());
        // The stored code drops the market prefix, so "sz000001" becomes "000001". Rows come back
        // in the order they were saved.
        assertEquals("000001", custom.get(0).code);
        assertEquals("平安银行", custom.get(0).name);
        assertEquals("SHA", custom.get(1).exchangeId);
        // A failed refined search must clear the old results rather than keep them.
        server.enqueue(new MockResponse().setResponseCode(500));
        ((EditText) search.findViewById(R.id.et_search)).setText("平安x");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, results.getAdapter().getItemCount());

        // Settings reads the same table, so both saved rows appear.
        CustomSettingActivity settings = Robolectric.buildActivity(CustomSettingActivity.class).setup().get();
        ViewGroup list = settings.findViewById(R.id.ll_custom);
        assertEquals(2, list.getChildCount());
        // Deleting the first row removes its view and its database row, which leaves only the
        // index.
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        assertEquals(1, list.getChildCount());
        assertEquals("上证指数", new Select().from(CustomeQuote.class).execute().get(0).name);
    }
}
