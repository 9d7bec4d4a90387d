/*
 * Robolectric tests for AppConfigHelper's page config cache and its bid-by-reffer map. setUp
 * resets the singleton holder's INSTANCE before calling getInstance, so cached configs and bids
 * from another test do not carry over. Both domains go to one mock server. Responses are enqueued
 * in the order the helper sends its requests, and the recorded requests are then checked for path
 * and body.
 */
package com.dx168.efsmobile.utils;

import com.baidao.data.DictKeyBean;
import com.belromex.library.provider.serverConfig.ServerDomainType;
import com.dx168.efsmobile.BidConfig;
import com.dx168.efsmobile.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppConfigHelperTest {
    private MockWebServer server;
    private AppConfigHelper helper;

    @Before
    public void setUp() throws Exception {
        TestSupport.immediateRx(null);
        TestSupport.renew(Class.forName(AppConfigHelper.class.getName() + "$InstanceHolder"), "INSTANCE", AppConfigHelper.class);
        helper = AppConfigHelper.getInstance();
        server = TestSupport.server(ServerDomainType.SEO_INFO, ServerDomainType.SAAS);
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
        server.shutdown();
    }

    /**
     * Answers a config request by echoing the given appId and channel. configString is itself JSON
     * text holding jumpMiniNeedLogin set to true.
     */
    private void answer(String appId, String channel) {
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"data\":{\"appId\":\"" + appId + "\",\"appVersion\":\"1.0.0\","
                + "\"pageKey\":\"cfg\",\"channelId\":\"" + channel + "\",\"configString\":\"{\\\"jumpMiniNeedLogin\\\":true}\"}}"));
    }

    @Test
    public void updateStoresOnlyAnEchoedConfigAndCodeMinusTwoRemovesIt() throws Exception {
        // The answer's channel differs from the requested one, so nothing is stored and get
        // returns null.
        answer("10091452", "other");
        helper.update("cfg", 10091452, "1.0.0", "HSZXG-Android");
        assertEquals("/api/v1/app/config?appId=10091452&appVersion=1.0.0&pageKey=cfg&channelId=HSZXG-Android",
                server.takeRequest().getPath());
        assertNull(helper.get("cfg", DictKeyBean.class));

        answer("10091452", "HSZXG-Android");
        helper.update("cfg", 10091452, "1.0.0", "HSZXG-Android");
        DictKeyBean config = helper.get("cfg", DictKeyBean.class);
        assertTrue(config.jumpMiniNeedLogin);
        // A second get returns the same object, showing the parsed config is cached rather than
        // rebuilt.
        assertSame(config, helper.get("cfg", DictKeyBean.class));

        // A response code of -2 removes the stored config for that page key.
        server.enqueue(new MockResponse().setBody("{\"code\":-2}"));
        helper.update("cfg", 10091452, "1.0.0", "HSZXG-Android");
        assertNull(helper.get("cfg", DictKeyBean.class));
    }

    @Test
    public void bidRefferMapFillsTheBidsThenSendsTheClientInfo() throws Exception {
        // Before any map is loaded, this reffer falls back to the default bid from BidConfig.
        assertEquals(BidConfig.getBid(), helper.getBidByReffer("4001006"));
        // bidTypeMap arrives as a JSON string holding an array of reffer and bid pairs. The second
        // answer acknowledges the client info call that follows.
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"data\":{\"bidTypeMap\":"
                + "\"[{\\\"reffer\\\":\\\"4001006\\\",\\\"bid\\\":\\\"B7\\\"}]\"}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":1}"));
        helper.queryBidRefferMap(AppConfigHelper.KEY_BID_REFFER_MAP);

        assertEquals("B7", helper.getBidByReffer("4001006"));
        // Once a map is loaded, a reffer missing from it gives null rather than the default bid.
        assertNull(helper.getBidByReffer("1"));
        assertTrue(server.takeRequest().getPath().startsWith("/api/v1.0/bizdict/dict/key?merchantCode=1001"));
        // The second request posts the client info, carrying the bid and reffer found in the map.
        RecordedRequest clientInfo = server.takeRequest();
        assertEquals("/android/openApi/v1.0/market-extension/app-clientinfo/init", clientInfo.getPath());
        String body = clientInfo.getBody().readUtf8();
        assertTrue(body, body.contains("\"bid\":\"B7\"") && body.contains("\"reffer\":\"4001006\""));
    }
}
