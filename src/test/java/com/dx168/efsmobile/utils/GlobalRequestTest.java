/*
 * Drives GlobalRequest's static calls against a mock web server that answers five server domains.
 * Rx work is set up through TestSupport.immediateRx with a TestScheduler, so timed steps such as
 * retry delays wait until the test advances time. Each test starts from a new DataCenter instance,
 * and tearDown resets the shared test state and stops the server.
 */
package com.dx168.efsmobile.utils;

import com.baidao.chart.permission.UserPermissionHelper;
import com.baidao.data.banner.AdBanner;
import com.baidao.tools.UserHelper;
import com.belromex.library.provider.serverConfig.ServerDomainType;
import com.dx168.efsmobile.TestSupport;
import com.dx168.efsmobile.application.DxApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GlobalRequestTest {
    private final TestScheduler time = new TestScheduler();
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.immediateRx(time);
        // Swaps in a new DataCenter so that banners saved by another test are not seen here.
        TestSupport.renew(DataCenter.class, "INSTANCE", DataCenter.class);
        server = TestSupport.server(ServerDomainType.SAAS, ServerDomainType.HOME_STAR, ServerDomainType.PAY, ServerDomainType.USER_PERMISSION, ServerDomainType.SEO_INFO);
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
        server.shutdown();
    }

    @Test
    public void thisFlavorAnswersUnpaidWithoutAsking() throws Exception {
        TestSupport.login("13800000000");
        UserPermissionHelper.saveHasPaidStatus(DxApplication.getApplication(), "13800000000", true);
        // a flag set on the user stays on the one user the app keeps
        UserHelper.getInstance().getUserInfo().setPaySuccess(true);
        assertEquals(true, TestSupport.field(UserHelper.getInstance().getUserInfo(), "paySuccess"));
        List<Boolean> results = new ArrayList<>();
        // In this build the callback gets true, and both the user's paySuccess flag and the stored
        // paid status end up false although both were set to paid above. No request is sent.
        GlobalRequest.getUserPurchaseStatusAndAdviserMatch(results::add);
        assertEquals(false, TestSupport.field(UserHelper.getInstance().getUserInfo(), "paySuccess"));
        assertEquals(1, results.size());
        assertTrue(results.get(0));
        assertFalse(UserPermissionHelper.userHasPaid(DxApplication.getApplication()));
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void ttReportIsSentFromTheIoScheduler() throws Exception {
        TestScheduler io = new TestScheduler();
        // Routes Schedulers.io() to a separate TestScheduler, so the report waits for
        // triggerActions. The count of zero before that shows it is not sent on the calling
        // thread.
        RxJavaHooks.setOnIOScheduler(s -> io);
        server.enqueue(new MockResponse().setBody("{\"code\":1}"));
        GlobalRequest.requestTt(DxApplication.getApplication());
        assertEquals(0, server.getRequestCount());
        io.triggerActions();
        assertTrue(server.takeRequest().getPath().startsWith("/api/v1/tt/callback?"));
    }

    @Test
    public void bannersAreSavedAndAfterFiveRetriesAnEmptyList() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"data\":{\"ad\":[{\"seat\":\"home_page_bullet\",\"photoUrl\":\"p.png\"}]}}"));
        GlobalRequest.queryAdBanners(BannerType.HOME_POPUP);
        assertEquals("/api/v1/banner?serverId=10091452&seat=home_page_bullet&os=android", server.takeRequest().getPath());
        List<AdBanner> banners = DataCenter.getInstance().getAdBanners(BannerType.HOME_POPUP);
        assertEquals("p.png", banners.get(0).photoUrl);

        TestSupport.renew(DataCenter.class, "INSTANCE", DataCenter.class);
        // The first call plus five retries use all six queued failures. With the one successful
        // request above, that makes the seven requests counted at the end.
        for (int i = 0; i < 6; i++) {
            server.enqueue(new MockResponse().setResponseCode(500));
        }
        GlobalRequest.queryAdBanners(BannerType.HOME_POPUP);
        // At 24 seconds the retries are still running and nothing is saved. One more second ends
        // them with an empty list, so the retry delays add up to more than 24 and at most 25
        // seconds.
        time.advanceTimeBy(24, TimeUnit.SECONDS);
        assertEquals(null, DataCenter.getInstance().getAdBanners(BannerType.HOME_POPUP));
        time.advanceTimeBy(1, TimeUnit.SECONDS);
        assertTrue(DataCenter.getInstance().getAdBanners(BannerType.HOME_POPUP).isEmpty());
        assertEquals(7, server.getRequestCount());
    }

    @Test
    public void theStartPageEventIsSentOnceAfterAReportedClientInfo() throws Exception {
        for (int i = 0; i < 3; i++) {
            server.enqueue(new MockResponse().setBody("{\"code\":1}"));
        }
        // With the splash-ad flag set, the first report sends init and then screenClick, and the
        // second sends only init. The start-page event therefore goes out once in three requests.
        GlobalRequest.mEnteredSplashAdPage = true;
        GlobalRequest.sendAppClientInfo(DxApplication.getApplication());
        GlobalRequest.sendAppClientInfo(DxApplication.getApplication());

        assertEquals("/android/openApi/v1.0/market-extension/app-clientinfo/init", server.takeRequest().getPath());
        assertTrue(server.takeRequest().getPath().endsWith("/app-clientinfo/screenClick"));
        assertTrue(server.takeRequest().getPath().endsWith("/app-clientinfo/init"));
        assertEquals(3, server.getRequestCount());
    }
}
