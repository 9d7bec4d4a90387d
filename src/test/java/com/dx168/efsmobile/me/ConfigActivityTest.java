/*
 * Tests the settings screen: logout, cache clearing, switching between the production and test
 * hosts and the quote environment, and the rows that open other pages. QH_USER_CENTER points at a
 * local server, and each test sets up login, cache files or domains before calling open(), because
 * the screen reads that state when it is created.
 */
package com.dx168.efsmobile.me;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.baidao.data.customequote.CustomeQuote;
import com.baidao.tools.BusProvider;
import com.baidao.tools.UserHelper;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.serverConfig.DXDomainConfig;
import com.belromex.library.provider.serverConfig.ServerDomainType;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.TestSupport;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfigActivityTest {
    private MockWebServer server;
    private ConfigActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.immediateRx(null);
        server = TestSupport.server(ServerDomainType.QH_USER_CENTER);
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
        server.shutdown();
    }

    /**
     * Built per test after that test's state is ready.
     */
    private void open() {
        activity = Robolectric.buildActivity(ConfigActivity.class).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logoutTellsTheServerLogsOutAndCloses() throws Exception {
        TestSupport.login("13800000000");
        List<Boolean> events = new ArrayList<>();
        // Otto finds the @Subscribe method by reflection and records the isLogin value of each
        // LoginEvent posted.
        Object subscriber = new Object() {
            @Subscribe
            public void onLogin(MeEvent.LoginEvent event) {
                events.add(event.isLogin);
            }
        };
        BusProvider.getInstance().register(subscriber);
        server.enqueue(new MockResponse().setBody("{\"code\":1}"));
        open();
        // the rows scroll, so the logout button can be brought wholly into the window
        View logout = activity.findViewById(R.id.btn_logout);
        // Layout must finish before the button's size is known for the scroll request.
        shadowOf(Looper.getMainLooper()).idle();
        logout.requestRectangleOnScreen(new Rect(0, 0, logout.getWidth(), logout.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        // The whole button height must be on screen, not just part of it.
        assertTrue(logout.getGlobalVisibleRect(shown) && shown.height() == logout.getHeight());

        click(R.id.btn_logout);
        // Unregistering right after the click stops later events from reaching the list.
        BusProvider.getInstance().unregister(subscriber);
        String body = server.takeRequest().getBody().readUtf8();
        // The form starts with the phone and ends with the serverId; the middle is not checked.
        assertTrue(body, body.startsWith("phone=") && body.endsWith("&serverId=10091452"));
        assertFalse(UserHelper.getInstance().isLogin());
        // Exactly one event was posted, and it reported a logout.
        assertEquals("[false]", events.toString());
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The close is delayed, not immediate; a second of looper time is enough to run it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clearCacheEmptiesTheCacheAndShowsTheNewSize() throws Exception {
        // Five zero bytes in the cache dir make the row show 5B when the screen opens.
        try (FileOutputStream out = new FileOutputStream(new File(DxApplication.getApplication().getCacheDir(), "c"))) {
            out.write(new byte[5]);
        }
        open();
        // With no user logged in, the logout button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_logout).getVisibility());
        // The size text is the row's second child.
        TextView size = (TextView) ((ViewGroup) activity.findViewById(R.id.rl_clearCache)).getChildAt(1);
        assertEquals("5B", size.getText().toString());
        click(R.id.rl_clearCache);
        // The clear finishes off the main thread, so the test polls up to 200 times, 10 ms apart
        // (about 2 s), idling each time until the toast arrives.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0B", size.getText().toString());
    }

    @Test
    public void changeHostSwitchesToTheTestServersAndEmptiesTheCustomList() throws Exception {
        MockWebServer testServer = new MockWebServer();
        // The old test-environment SAAS address is kept so it can be put back at the end.
        String old = DXDomainConfig.DEVELOPTEST_HSZXG.put(ServerDomainType.SAAS, testServer.url("/").toString());
        CustomeQuote quote = new CustomeQuote();
        quote.code = "600000";
        // A saved quote that switching hosts must delete.
        quote.save();
        // Building the API on the production domain first means the later request reaching
        // testServer shows the switch redirected it.
        ApiFactory.getOpenApi();
        open();

        // The first click switches to the test environment; the label reads "current environment:
        // test".
        click(R.id.rl_changeHost);
        assertTrue(DxApplication.isDebug());
        assertEquals("当前环境：测试", ((TextView) ((ViewGroup) activity.findViewById(R.id.rl_changeHost)).getChildAt(0)).getText());
        assertTrue(new Select().from(CustomeQuote.class).execute().isEmpty());
        testServer.enqueue(new MockResponse().setBody("{\"code\":1}"));
        // toBlocking waits for the answer on the test thread.
        assertTrue(ApiFactory.getOpenApi().sendEnterStartPageEvent(new Object()).toBlocking().first().isSuccess());
        assertEquals(1, testServer.getRequestCount());
        // A second click toggles back to production.
        click(R.id.rl_changeHost);
        assertFalse(DxApplication.isDebug());

        // The quote environment toggles on its own, separate from the host.
        click(R.id.rl_changeQuote);
        assertTrue(DxApplication.isQuoteDebug());
        DXDomainConfig.DEVELOPTEST_HSZXG.put(ServerDomainType.SAAS, old);
        testServer.shutdown();
    }

    @Test
    public void privacyRowsOpenTheirPages() {
        open();
        click(R.id.rl_privacy);
        // The privacy page URL carries the serverId and protocolType=2.
        assertEquals("https://web-delta.example/jsapp/app/disclaimer/index.html?serverId=10091452&protocolType=2",
                shadowOf(activity).getNextStartedActivity().getStringExtra(WebViewActivity.KEY_URL));
        click(R.id.rl_about_us);
        // Each getNextStartedActivity call takes the next intent the activity started, so the rows
        // are checked in click order.
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(R.id.account_bind);
        assertEquals(AccountBindActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
