/*
 * Robolectric tests for AdProcessLogicHelper, which decides what an ad banner does on query and
 * click events. The helper is a singleton built from an activity, so setUp clears its instance
 * field first and each test gets a helper bound to a fresh Activity. Settings go through chained
 * setters and doAdProcessLogic runs them. Outcomes show up as the next started activity and as the
 * hasPaid values the listener records in paid. Login and user permissions, where needed, are set
 * before the helper runs.
 */
package com.dx168.efsmobile.utils;

import android.app.Activity;
import android.content.Intent;

import com.baidao.chart.permission.UserPermissionHelper;
import com.baidao.data.banner.AdBanner;
import com.belromex.library.provider.serverConfig.ServerDomainType;
import com.dx168.efsmobile.TestSupport;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.webview.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdProcessLogicHelperTest {
    /**
     * Holds the hasPaid value of each userHasPaid callback, in order. An empty list means the
     * helper never reached that step.
     */
    private final List<Boolean> paid = new ArrayList<>();
    private final AdProcessLogicHelper.AdProcessEventFlowListener listener = new AdProcessLogicHelper.AdProcessEventFlowListener() {
        @Override
        public void userHasPaid(boolean hasPaid, String indexName, String permissionFuncName, AdBanner adBanner, BannerType bannerType) {
            paid.add(hasPaid);
        }

        @Override
        public void userIsMatchedAdvisor(boolean isMatched, AdBanner adBanner, BannerType bannerType) {
        }
    };
    private Activity activity;
    private AdProcessLogicHelper helper;
    private AdBanner banner;

    @Before
    public void setUp() throws Exception {
        TestSupport.immediateRx(null);
        TestSupport.renew(AdProcessLogicHelper.class, "instance", null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        helper = AdProcessLogicHelper.getInstance(activity).setAdProcessEventFlowListener(listener);
        banner = new AdBanner();
        banner.jumpUrl = "https://pay.example/buy";
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * A logged-out query opens no page and never calls the listener.
     */
    @Test
    public void loggedOutQueryOpensNothing() {
        helper.setAdBanner(banner).setAdType(AdProcessLogicHelper.AD_TYPE_PURE)
                .setEventType(AdProcessLogicHelper.EVENT_TYPE_QUERY).doAdProcessLogic();
        assertNull(started());
        assertTrue(paid.isEmpty());
    }

    @Test
    public void unpaidPureAdWithoutAdviserPermissionOpensThePayLink() {
        TestSupport.login("13800000000");
        helper.setAdBanner(banner).setAdType(AdProcessLogicHelper.AD_TYPE_PURE).setEventType(AdProcessLogicHelper.EVENT_TYPE_CLICK)
                .setIsFromStartPage(true).setSensorKey("home_banner").doAdProcessLogic();

        Intent intent = started();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The pay URL is the banner's jump URL with token, agent and env query parameters
        // appended.
        assertEquals("https://pay.example/buy?token=token-1&agent=android&env=product", intent.getStringExtra(WebViewActivity.KEY_URL));
        // setIsFromStartPage(true) becomes the is_from_splash extra, and the sensor key becomes
        // pay_ad_source.
        assertTrue(intent.getBooleanExtra("is_from_splash", false));
        assertEquals("home_banner", intent.getStringExtra("pay_ad_source"));
        assertEquals(1, paid.size());
        assertFalse(paid.get(0));
    }

    @Test
    public void functionAdOpensThePayLinkOnlyWithoutItsPermission() throws Exception {
        TestSupport.login("13800000000");
        MockWebServer server = TestSupport.server(ServerDomainType.USER_PERMISSION);
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"data\":[\"WLKX\"]}"));
        // The mock server answers the permission load with WLKX as the only granted function.
        UserPermissionHelper.loadUserPermission(DxApplication.getApplication(), success -> assertTrue(success));

        // Because WLKX is held, clicking this function ad opens nothing.
        helper.setAdBanner(banner).setAdType(AdProcessLogicHelper.AD_TYPE_FUNCTION).setEventType(AdProcessLogicHelper.EVENT_TYPE_CLICK)
                .setPermissionFuncName("WLKX").doAdProcessLogic();
        assertNull(started());

        // The singleton keeps the banner, ad type and event type set above, so only the function
        // name changes. JGT1 is not held, so the pay page opens. Both runs reported to the
        // listener, which gives two entries.
        helper.setPermissionFuncName("JGT1").doAdProcessLogic();
        assertEquals(WebViewActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(2, paid.size());
        server.shutdown();
    }
}
