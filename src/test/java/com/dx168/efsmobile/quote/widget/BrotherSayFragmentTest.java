/*
 * Robolectric test for the summary card shown on MainActivity's first page. An anonymous Otto
 * subscriber on the BusProvider bus records the hasContent flag of each BrotherSayEvent in events,
 * so the test can see whether the card reported content. setUp stores key_custom_tab as "overview"
 * so MainActivity opens on page 0, then registers the subscriber; tearDown unregisters it before
 * resetting. Native graphics mode lets the text layout measure real lines, which the four-line
 * check depends on.
 */
package com.dx168.efsmobile.quote.widget;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidao.tools.BusProvider;
import com.baidao.tools.SharedPreferenceUtil;
import com.belromex.library.provider.serverConfig.ServerDomainType;
import com.dx168.efsmobile.MainActivity;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.TestSupport;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.webview.ArticleWebViewActivity;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrotherSayFragmentTest {
    /**
     * One entry per event received, in arrival order; toString gives, for example, "[true,
     * false]".
     */
    private final List<Boolean> events = new ArrayList<>();
    private final Object subscriber = new Object() {
        @Subscribe
        public void on(Event.BrotherSayEvent event) {
            events.add(event.hasContent);
        }
    };
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.immediateRx(null);
        server = TestSupport.server(ServerDomainType.INFORMATION);
        SharedPreferenceUtil.saveBoolean(DxApplication.getApplication(), "key_saveDebug", true);
        SharedPreferenceUtil.saveString(DxApplication.getApplication(), "key_custom_tab", "overview");
        BusProvider.getInstance().register(subscriber);
    }

    @After
    public void tearDown() throws Exception {
        BusProvider.getInstance().unregister(subscriber);
        TestSupport.reset();
        server.shutdown();
    }

    @Test
    public void summaryWithItsTagImageThenRefreshAndOpenTheArticle() throws Exception {
        // Forty copies of the phrase make a summary far longer than four lines, so the card has to
        // cut it.
        String summary = new String(new char[40]).replace("\0", "早盘高开，");
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"data\":{\"id\":77,\"summary\":\"" + summary + "\",\"tagList\":[{\"id\":125}]}}"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first load asks for the last article tagged 125, 126 or 127, with the commas encoded
        // as %2C.
        assertEquals("/api/v1/article/tags/last?tags=125%2C126%2C127&serverId=10091452", server.takeRequest().getPath());
        assertEquals("[true]", events.toString());
        assertTrue(activity.findViewById(R.id.fl_brother_say).isShown());
        ImageView title = activity.findViewById(R.id.image_title);
        // Tag id 125 in the answer selects this title drawable.
        assertEquals(R.drawable.brother_say_zao, shadowOf(title.getDrawable()).getCreatedFromResId());
        // cut on the first load too, so that the tag shows in the four lines
        TextView text = activity.findViewById(R.id.brother_say_text);
        assertTrue(text.getText().toString(), text.getText().toString().endsWith("…查看更多>"));
        assertTrue(text.getLayout().getLineCount() <= 4);

        // Clicking the card opens article id 77 in an ArticleWebViewActivity.
        activity.findViewById(R.id.container_brother_say).performClick();
        android.content.Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleWebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("https://test.web-alpha.example/jsapp/app/litchinews/index.html?id=77&type=1",
                article.getStringExtra(WebViewActivity.KEY_URL));

        // An empty summary in the refresh answer makes the event report no content and the card
        // hide.
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"data\":{\"id\":78,\"summary\":\"\"}}"));
        BusProvider.getInstance().post(new Event.PlateContentRefreshEvent());
        // Posting the refresh event sends the second request immediately, before any looper
        // idling.
        assertEquals(2, server.getRequestCount());
        assertEquals("[true, false]", events.toString());
        assertFalse(activity.findViewById(R.id.fl_brother_say).isShown());
    }
}
