/*
 * Robolectric test for the plate constituent stock fragment. It covers loading progress, error and
 * retry, a filled list sorted by turnover, and an empty result after pull-to-refresh. RxJava 2 io
 * work is routed to a TestScheduler, so each request waits until settle() triggers it and then
 * idles the main looper to deliver the result. That split lets the test see the progress view
 * before the answer arrives. The fragment is added to a bare FragmentActivity with plate code
 * BK0475.
 */
package com.dx168.efsmobile.quote.widget;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belromex.library.provider.serverConfig.ServerDomainType;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConstituentStockFragmentTest {
    private final TestScheduler io = new TestScheduler();
    private MockWebServer server;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.immediateRx(null);
        // Returning the same TestScheduler for every io request holds all io work until settle()
        // triggers it.
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        server = TestSupport.server(ServerDomainType.NEWQUOTE);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
        server.shutdown();
    }

    /**
     * Runs the io tasks queued so far, then the main-thread callbacks they posted. Both steps are
     * needed before the views change.
     */
    private void settle() {
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the text of the first cell of the first visible row, which holds name and code on
     * two lines, for example "A\n600000".
     */
    private String firstName(RecyclerView list) {
        return ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    @Test
    public void progressThenTheStocksSortedByTurnoverAndRetryAfterAnError() throws Exception {
        // A 500 answer makes the first load fail and show the error view.
        server.enqueue(new MockResponse().setResponseCode(500));
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ConstituentStockFragment.newInstance("BK0475")).commitNow();
        assertTrue(activity.findViewById(R.id.progress_view).isShown());
        settle();
        assertEquals("/api/v1/plate/stocks?plateCode=BK0475", server.takeRequest().getPath());
        assertTrue(activity.findViewById(R.id.error_view).isShown());

        server.enqueue(new MockResponse().setBody("{\"code\":1,\"data\":["
                + "{\"code\":\"600000\",\"name\":\"A\",\"price\":8,\"changeRate\":1,\"turnoverRate\":0.5},"
                + "{\"code\":\"600016\",\"name\":\"B\",\"price\":4,\"changeRate\":2,\"turnoverRate\":0.9}]}"));
        activity.findViewById(R.id.retry).performClick();
        assertTrue(activity.findViewById(R.id.progress_view).isShown());
        settle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertTrue(list.isShown());
        assertEquals(2, list.getAdapter().getItemCount());
        // Without a sort, A comes first, following response order.
        assertEquals("A\n600000", firstName(list));

        TextView turnover = activity.findViewById(R.id.tv_profit_huanshou);
        // One press sorts by turnover descending, putting B at 0.9 ahead of A at 0.5.
        turnover.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("换手率↓", turnover.getText().toString());
        assertEquals("B\n600016", firstName(list));

        // An empty data array shows the empty view rather than the error view.
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"data\":[]}"));
        ((SwipeRefreshLayoutAccess) () -> activity.findViewById(R.id.smart_refresh_layout)).pull();
        settle();
        assertTrue(activity.findViewById(R.id.empty_view).isShown());
    }

    /**
     * A functional interface, so a lambda can supply the layout. pull() reads SwipeRefreshLayout's
     * private mListener field by reflection and calls onRefresh directly, as a swipe would,
     * without any touch events.
     */
    private interface SwipeRefreshLayoutAccess {
        View layout();

        default void pull() throws Exception {
            java.lang.reflect.Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout())).onRefresh();
        }
    }
}
