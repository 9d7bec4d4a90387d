/*
 * Robolectric tests for the choice of domains and page URLs and for ApiFactory's caching of API
 * proxies. Two MockWebServers receive what the product and test SAAS domains would get. setUp
 * points the PRODUCT_HSZXG and DEVELOPTEST_HSZXG SAAS entries at them and clears ApiFactory.
 * tearDown restores those entries, resets the flavor to HSZXG and clears again, so each test
 * starts from the same state.
 */
package com.belromex.library.provider;

import com.baidao.data.AdviserMatchResult;
import com.baidao.data.CommonResult;
import com.baidao.data.MediaCallbackRequestInfo;
import com.baidao.tools.AppUtil;
import com.baidao.tools.SharedPreferenceUtil;
import com.belromex.library.provider.pageConfig.PageDomainType;
import com.belromex.library.provider.serverConfig.DXDomainConfig;
import com.belromex.library.provider.serverConfig.ServerDomainType;
import com.dx168.efsmobile.application.DxApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApiFactoryTest {
    private final MockWebServer product = new MockWebServer();
    private final MockWebServer test = new MockWebServer();
    private String productSaas;
    private String testSaas;

    @Before
    public void setUp() throws Exception {
        product.start();
        test.start();
        // put hands back the entry it replaces, which is kept so tearDown can restore it.
        productSaas = DXDomainConfig.PRODUCT_HSZXG.put(ServerDomainType.SAAS, product.url("/").toString());
        testSaas = DXDomainConfig.DEVELOPTEST_HSZXG.put(ServerDomainType.SAAS, test.url("/").toString());
        // Clearing the cache makes proxies built during the test use the mock server URLs.
        ApiFactory.clear();
    }

    @After
    public void tearDown() throws Exception {
        DXDomainConfig.PRODUCT_HSZXG.put(ServerDomainType.SAAS, productSaas);
        DXDomainConfig.DEVELOPTEST_HSZXG.put(ServerDomainType.SAAS, testSaas);
        AppUtil.flavor = "HSZXG";
        ApiFactory.clear();
        product.shutdown();
        test.shutdown();
    }

    @Test
    public void domainsFollowEnvironmentAndFlavor() {
        // The first getDomain call fills a cache, so the third lookup with different flags still
        // returns this same entry.
        assertEquals("https://gateway-c.example/futures-user-server/",
                DXDomainConfig.getDomain(false, false).get(ServerDomainType.QH_USER_CENTER));
        assertEquals("https://gateway-c.example/shares-project/",
                DXDomainConfig.getDomain(false, false).get(ServerDomainType.SHARES_PROJECT));
        // cached until cleared
        assertEquals("https://gateway-c.example/futures-user-server/",
                DXDomainConfig.getDomain(true, true).get(ServerDomainType.QH_USER_CENTER));

        // Only after clearDomains do the true, true flags take effect and yield the
        // test-environment entries.
        DXDomainConfig.clearDomains();
        assertEquals("https://test-tj-gateway.corp-a.example/mic-yskj-gateway/api/",
                DXDomainConfig.getDomain(true, true).get(ServerDomainType.APP_CONFIG));
        assertEquals("https://test-qas-search.quote-b.example/",
                DXDomainConfig.getDomain(true, true).get(ServerDomainType.SEARCH));

        // A flavor change also needs clearDomains before getDomain reflects it.
        AppUtil.flavor = "LZCJ";
        DXDomainConfig.clearDomains();
        assertEquals("https://user-info.corp-a.example/",
                DXDomainConfig.getDomain(false, false).get(ServerDomainType.QH_USER_CENTER));
        assertEquals("https://share-project.corp-a.example/",
                DXDomainConfig.getDomain(false, false).get(ServerDomainType.SHARES_PROJECT));
    }

    @Test
    public void pageUrlFollowsEnvironment() {
        assertEquals("https://web-delta.example/jsapp/app/disclaimer/index.html?serverId=10091452&protocolType=2",
                PageDomain.get(PageDomainType.PRIVACY));
        // The key_saveDebug preference changes PageDomain's result at once, with no clearing, so
        // page URLs are worked out again on every call.
        SharedPreferenceUtil.saveBoolean(DxApplication.getApplication(), "key_saveDebug", true);
        assertEquals("https://test.web-alpha.example/jsapp/app/disclaimer/index.html?serverId=132&protocolType=2",
                PageDomain.get(PageDomainType.PRIVACY));
        // With flavor LZCJ and debug off, the URL differs from the first assertion in host and in
        // its serverId value.
        AppUtil.flavor = "LZCJ";
        SharedPreferenceUtil.saveBoolean(DxApplication.getApplication(), "key_saveDebug", false);
        assertEquals("https://web-alpha.example/jsapp/app/disclaimer/index.html?serverId=132&protocolType=2",
                PageDomain.get(PageDomainType.PRIVACY));
    }

    @Test
    public void oneProxyPerInterfaceUntilClearedThenTheNewEnvironment() throws Exception {
        // Each interface gets one cached proxy, and a different interface gets a separate one.
        OpenApi api = ApiFactory.getOpenApi();
        assertSame(api, ApiFactory.getOpenApi());
        assertNotSame(api, ApiFactory.getPayApi());

        // The mock reply's code 1 is what makes isSuccess true.
        product.enqueue(new MockResponse().setBody("{\"code\":1,\"data\":{\"matched\":true}}"));
        CommonResult<AdviserMatchResult> match = api.adviserMatchQuery("md5", 10091452, "4001006", null, "1.0.0").blockingFirst();
        assertTrue(match.isSuccess() && match.data.isMatched());
        RecordedRequest request = product.takeRequest();
        // The first argument becomes a path segment, the others become query parameters, and the
        // null argument adds nothing.
        assertEquals("/android/openApi/v1.0/webox/resource/client/phone/md5?serverId=10091452&reffer=4001006&version=1.0.0",
                request.getPath());
        assertEquals("a", request.getHeader("signsecret"));

        // Turning debug on does not replace the cached proxy; only ApiFactory.clear makes the next
        // call build one for the test environment.
        SharedPreferenceUtil.saveBoolean(DxApplication.getApplication(), "key_saveDebug", true);
        assertSame(api, ApiFactory.getOpenApi());
        ApiFactory.clear();
        OpenApi testApi = ApiFactory.getOpenApi();
        assertNotSame(api, testApi);

        test.enqueue(new MockResponse().setBody("{\"code\":1}"));
        MediaCallbackRequestInfo info = new MediaCallbackRequestInfo();
        info.serverId = "10091452";
        assertTrue(testApi.sendAppClientInfo(info).toBlocking().first().isSuccess());
        request = test.takeRequest();
        assertEquals("POST /android/openApi/v1.0/market-extension/app-clientinfo/init HTTP/1.1", request.getRequestLine());
        assertEquals("a", request.getHeader("signsecret"));
        // Only the serverId that was set appears in the JSON body.
        assertEquals("{\"serverId\":\"10091452\"}", request.getBody().readUtf8());
        // The product server still saw only the first request, so the new proxy sent nothing
        // there.
        assertEquals(1, product.getRequestCount());
    }
}
