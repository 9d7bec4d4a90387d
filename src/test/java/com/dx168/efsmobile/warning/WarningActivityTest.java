/*
 * Exercises WarningActivity's stock search and the saving of warnings. Rx runs through
 * TestSupport.immediateRx, but RxJava 2's IO scheduler is a TestScheduler, so a search started by
 * typing waits until the test triggers it. A mock server answers the search and warning domains.
 * The helpers click views, type into the search field and check whether the warning grid next to a
 * view is editable. The first test goes from a refused save through search, pick and save; the
 * second checks the close event after the activity is recreated.
 */
package com.dx168.efsmobile.warning;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidao.tools.BusProvider;
import com.belromex.library.provider.serverConfig.ServerDomainType;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WarningActivityTest {
    private final TestScheduler io = new TestScheduler();
    private MockWebServer server;
    private ActivityController<WarningActivity> controller;
    private WarningActivity activity;
    private View search;
    private View settings;

    @Before
    public void setUp() throws Exception {
        TestSupport.immediateRx(null);
        // Puts IO work on the test's own scheduler, so searches and saves run only when
        // io.triggerActions is called.
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        server = TestSupport.server(ServerDomainType.SEARCH, ServerDomainType.WARNING);
        controller = Robolectric.buildActivity(WarningActivity.class).setup();
        activity = controller.get();
        search = activity.findViewById(R.id.et_search);
        settings = activity.findViewById(R.id.tv_save);
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
        server.shutdown();
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.openClickGuard();
    }

    /**
     * Whether the first field of the warning grid beside the given view can be edited.
     */
    private static boolean editable(View besideGrid) {
        // The field checked is child 1 of the grid's first child, so a change to the grid's layout
        // breaks this lookup.
        ViewGroup grid = ((View) besideGrid.getParent()).findViewById(R.id.v_warnings);
        return ((ViewGroup) grid.getChildAt(0)).getChildAt(1).isEnabled();
    }

    private void type(String text) {
        ((EditText) activity.findViewById(R.id.et_search)).setText(text);
        // setText only schedules the search on io. Triggering io sends it, and idling the main
        // looper delivers the answer to the list.
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchAsYouTypeThenPickAStockAndSaveItsWarnings() throws Exception {
        click(settings);
        // Saving before any stock is picked shows a toast, sends nothing and leaves the grid not
        // editable.
        assertEquals("请先选择股票", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
        assertFalse(editable(settings));

        click(activity.findViewById(R.id.quote_view));
        assertTrue(search.isShown());
        assertFalse(editable(activity.findViewById(R.id.rc_results)));
        String found = "{\"Data\":[{\"securityCode\":\"sh600000\",\"securityName\":\"浦发银行\",\"exchangeId\":\"SHA\"}]}";
        server.enqueue(new MockResponse().setBody(found));
        type("600");
        // The search body carries the typed text as key, with a count of 10 and fixed markets.
        assertEquals("{\"markettype\":[\"CN\"],\"marketcode\":\"sh,sz\",\"key\":\"600\",\"count\":10}",
                server.takeRequest().getBody().readUtf8());
        RecyclerView results = activity.findViewById(R.id.rc_results);
        assertEquals(1, results.getAdapter().getItemCount());
        // While results are listed, the warning grid of the search panel is hidden.
        assertEquals(View.GONE, ((View) search.getParent().getParent()).findViewById(R.id.v_warnings).getVisibility());

        click(activity.findViewById(R.id.iv_clear));
        assertEquals(0, results.getAdapter().getItemCount());
        assertEquals(View.GONE, results.getVisibility());

        // an answer that arrives after the field was cleared is dropped
        server.enqueue(new MockResponse().setBody(found));
        ((EditText) activity.findViewById(R.id.et_search)).setText("6");
        ((EditText) activity.findViewById(R.id.et_search)).setText("");
        io.triggerActions();
        assertEquals(0, results.getAdapter().getItemCount());

        server.enqueue(new MockResponse().setBody(found));
        type("浦发");
        // Picking the result clears the search field. Closing the panel then shows "name  code"
        // with two spaces, and the code drops its prefix: sh600000 becomes 600000. The grid also
        // becomes editable.
        click(results.getChildAt(0));
        assertEquals("", ((EditText) activity.findViewById(R.id.et_search)).getText().toString());
        click(activity.findViewById(R.id.tv_close));
        assertTrue(settings.isShown());
        assertEquals("浦发银行  600000", ((TextView) activity.findViewById(R.id.quote_view)).getText().toString());
        assertTrue(editable(settings));

        server.enqueue(new MockResponse().setBody("{\"code\":1}"));
        click(settings);
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        // The first two requests still waiting are earlier ones. The third is the save, whose body
        // holds the bare code, exchangeId SHA and a riseRate of 5 that this test never typed.
        server.takeRequest();
        server.takeRequest();
        String body = server.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("\"code\":\"600000\"") && body.contains("\"riseRate\":\"5\"") && body.contains("\"exchangeId\":\"SHA\""));
        assertEquals("预警设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeAsksForTheSettings() {
        // Recreating keeps two fragments, and tv_save is looked up again because the old view
        // belonged to the destroyed activity.
        activity = controller.recreate().get();
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        settings = activity.findViewById(R.id.tv_save);
        Object[] last = new Object[1];
        // An Otto subscriber records the showSearch of the last SwichSearchEvent. Closing the
        // search panel must post false.
        Object subscriber = new Object() {
            @com.squareup.otto.Subscribe
            public void on(WarningEvent.SwichSearchEvent event) {
                last[0] = event.showSearch;
            }
        };
        BusProvider.getInstance().register(subscriber);
        click(activity.findViewById(R.id.quote_view));
        click(activity.findViewById(R.id.tv_close));
        BusProvider.getInstance().unregister(subscriber);
        assertEquals(false, last[0]);
        assertTrue(settings.isShown());
    }
}
