/*
 * Checks three dialogs: the advertisement dialog, the unlock-code dialog and the WeChat FAQ
 * dialog. A mock server answers the shares-project domain and also serves the advertisement image.
 * click performs the view's click and then idles the main looper, so posted work finishes before
 * the assertions. The tests cover when each dialog shows, what it sends or copies, and when it
 * closes.
 */
package com.dx168.efsmobile.widgets;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.baidao.data.banner.AdBanner;
import com.baidao.tools.BusProvider;
import com.baidao.tools.SharedPreferenceUtil;
import com.belromex.library.provider.serverConfig.ServerDomainType;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.TestSupport;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okio.Buffer;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity activity;
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.immediateRx(null);
        server = TestSupport.server(ServerDomainType.SHARES_PROJECT);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
        server.shutdown();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void advertisementShowsOnlyWithAPhotoAndATapOpensTheBanner() throws Exception {
        AdBanner banner = new AdBanner();
        AdvertisementDialog dialog = new AdvertisementDialog(activity);
        dialog.setHomeMessage(banner);
        dialog.show();
        // A banner without a photoUrl keeps show from displaying the dialog.
        assertFalse(dialog.isShowing());

        // The image comes from the /ad.png test resource and is served by the mock server, so the
        // dialog loads it over HTTP.
        server.enqueue(new MockResponse().setBody(new Buffer().readFrom(getClass().getResourceAsStream("/ad.png"))));
        banner.photoUrl = server.url("/ad.png").toString();
        banner.jumpUrl = "https://ad.example/page";
        dialog.show();
        assertTrue(dialog.isShowing());
        View page = dialog.findViewById(R.id.iv_page);
        // The image loads away from the main thread. The loop polls up to 200 times at 20 ms,
        // about four seconds, idling the looper each time until the page view becomes visible.
        for (int i = 0; i < 200 && page.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, page.getVisibility());

        // A tap starts WebViewActivity with the banner's jumpUrl but leaves the dialog up. The
        // dialog closes only after 500 ms of delayed main-looper work has run.
        click(page);
        assertEquals("https://ad.example/page",
                shadowOf(activity).getNextStartedActivity().getStringExtra(WebViewActivity.KEY_URL));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(dialog.isShowing());

        dialog.show();
        // Showing the dialog again and tapping close dismisses it at once.
        click(dialog.findViewById(R.id.iv_close));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void unlockCodeIsSentAndOnlyASuccessUnlocks() throws Exception {
        List<Boolean> events = new ArrayList<>();
        Object subscriber = new Object() {
            @Subscribe
            public void onUnlock(MeEvent.UnlockCodeEvent event) {
                events.add(event.unlocked);
            }
        };
        BusProvider.getInstance().register(subscriber);
        UnlockCodeDialog dialog = new UnlockCodeDialog(activity);
        dialog.show();
        EditText code = dialog.findViewById(R.id.et_code);
        Button unlock = dialog.findViewById(R.id.btn_unlock);
        // The unlock button stays disabled until the code field has text.
        assertFalse(unlock.isEnabled());
        code.setText("1234");
        assertTrue(unlock.isEnabled());

        server.enqueue(new MockResponse().setBody("{\"code\":0}"));
        click(unlock);
        // The body sends the typed code with a fixed columnCode. A code of 0 and an HTTP 500 both
        // give the same wrong-code toast, keep the dialog open and post no event.
        assertEquals("columnCode=JGT1&code=1234", server.takeRequest().getBody().readUtf8());
        assertEquals("请输入正确密码", ShadowToast.getTextOfLatestToast());
        server.enqueue(new MockResponse().setResponseCode(500));
        click(unlock);
        assertEquals("请输入正确密码", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(events.isEmpty());

        server.enqueue(new MockResponse().setBody("{\"code\":1}"));
        // Only code 1 posts UnlockCodeEvent with true, stores key_unlock_status as true and closes
        // the dialog.
        click(unlock);
        BusProvider.getInstance().unregister(subscriber);
        assertEquals("解锁成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("[true]", events.toString());
        assertTrue(SharedPreferenceUtil.getBoolean(activity, "key_unlock_status", false));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wechatFaqCopiesTheContactId() {
        WechatFAQDialog dialog = new WechatFAQDialog(activity);
        dialog.show();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Showing the dialog copies the contact id from resources to the clipboard without any
        // tap.
        assertEquals(activity.getString(R.string.contact_wx_id), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(dialog.findViewById(R.id.tv_to_wechat));
        // With WeChat not installed in the test environment, the tap shows a toast and closes the
        // dialog.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }
}
