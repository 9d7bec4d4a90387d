/*
 * Tests WechatHelper's mini-program launch and the path a WeChat login answer takes. Each test
 * renews the helper and AppConfigHelper instances so config set in one test, such as the login
 * requirement, does not reach the next, and it points three domains at a mock server. A launch
 * either reports the jump at once or, when config asks for login, waits for a WxLoginEvent on the
 * bus, logs in, checks permissions and only then reports. The last tests check the manifest's
 * package query and that WXEntryActivity turns an auth response into a WxLoginEvent.
 */
package com.dx168.efsmobile.wechat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.baidao.tools.BusProvider;
import com.baidao.tools.UserHelper;
import com.belromex.library.provider.serverConfig.ServerDomainType;
import com.dx168.efsmobile.TestSupport;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.utils.AppConfigHelper;
import com.dx168.efsmobile.wxapi.WXEntryActivity;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WechatHelperTest {
    private MockWebServer server;
    private Activity activity;
    private WechatHelper helper;

    @Before
    public void setUp() throws Exception {
        TestSupport.immediateRx(null);
        TestSupport.renew(WechatHelper.class, "instance", null);
        // AppConfigHelper keeps its instance in the nested InstanceHolder class, so that class is
        // loaded by name to renew its INSTANCE field.
        TestSupport.renew(Class.forName(AppConfigHelper.class.getName() + "$InstanceHolder"), "INSTANCE", AppConfigHelper.class);
        helper = WechatHelper.getInstance();
        server = TestSupport.server(ServerDomainType.HOME_STAR, ServerDomainType.QH_USER_CENTER, ServerDomainType.USER_PERMISSION);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
        server.shutdown();
    }

    @Test
    public void blankIdIsRefused() {
        // A blank id gets a toast and no request.
        helper.launchMiniProgram(activity, "  ", "pages/a");
        assertEquals("参数错误，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void withoutLoginRequirementTheJumpIsReportedAtOnce() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":1}"));
        // Without the config flag the jump is reported at once, even with spaces around the path,
        // and the callback path carries the serverId.
        helper.launchMiniProgram(activity, "gh_1", " pages/a ");
        RecordedRequest callback = server.takeRequest();
        assertTrue(callback.getPath(), callback.getPath().startsWith("/api/v1/mini/callback?"));
        assertTrue(callback.getPath().contains("serverId=10091452"));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void loginRequirementRunsLoginAndPermissionChecksFirst() throws Exception {
        // Setting jumpMiniNeedLogin in the compliance config makes this four-argument launch wait
        // for a login first.
        AppConfigHelper.getInstance().putString(AppConfigHelper.KEY_DIALOG_COMPLIANCE, "{\"jumpMiniNeedLogin\":true}");
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"data\":{\"token\":\"t9\",\"phone\":\"13900000000\"}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"data\":[]}"));
        server.enqueue(new MockResponse().setBody("{\"code\":1}"));

        // a login cancelled in WeChat answers nothing: the next login ends its flow
        helper.launchMiniProgram(activity, "gh_1", "pages/a", "adviser");
        Dialog cancelled = ShadowDialog.getLatestDialog();
        helper.launchMiniProgram(activity, "gh_1", "pages/a", "adviser");
        assertFalse(cancelled.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, server.getRequestCount());
        // Posting the code on the bus resumes the open flow. It logs in with that code, queries
        // permissions for the returned phone and reports the jump, after which the waiting dialog
        // is closed.
        BusProvider.getInstance().post(new MeEvent.WxLoginEvent("c1"));

        // The login body is form-encoded with the code, loginSource 0 and the serverId.
        assertEquals("code=c1&loginSource=0&serverId=10091452", server.takeRequest().getBody().readUtf8());
        assertEquals("13900000000", UserHelper.getInstance().getUserInfo().getPhone());
        assertTrue(server.takeRequest().getPath().startsWith("/api/v1/user/permissions?phone=13900000000"));
        assertTrue(server.takeRequest().getPath().startsWith("/api/v1/mini/callback?"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // a user who holds the source's permission already is not sent on
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"data\":[\"HZFW\"]}"));
        // The user is now logged in, so this launch makes only the permission query. Holding HZFW
        // stops the callback, so the count stays at four.
        helper.launchMiniProgram(activity, "gh_1", "pages/a", "adviser");
        server.takeRequest();
        assertEquals(4, server.getRequestCount());
    }

    @Test
    public void theManifestAsksToSeeWechat() throws Exception {
        // Reads the manifest relative to the working directory and collapses whitespace so that
        // formatting does not affect the match.
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
        assertTrue(manifest.replaceAll("\\s+", " ").contains("<queries> <package android:name=\"com.tencent.mm\" /> </queries>"));
    }

    @Test
    public void wechatAuthAnswerBecomesAWxLoginEvent() {
        List<String> codes = new ArrayList<>();
        Object subscriber = new Object() {
            @Subscribe
            public void onLogin(MeEvent.WxLoginEvent event) {
                codes.add(event.code);
            }
        };
        BusProvider.getInstance().register(subscriber);

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-code";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The intent copies the shape of a WeChat answer: the response bundle plus the SDK's
        // message extras. The _mmessage_checksum value is built from the same content, version 1
        // and package as the other extras.
        String content = "weixin://sendresp?appid=" + WechatHelper.APP_ID;
        Intent intent = new Intent(activity, WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, 1, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", 1);
        // Only create is called, so the answer is handled during onCreate and the WxLoginEvent has
        // been posted by the time the subscriber is removed.
        Robolectric.buildActivity(WXEntryActivity.class, intent).create();

        BusProvider.getInstance().unregister(subscriber);
        assertEquals("[wx-code]", codes.toString());
    }
}
