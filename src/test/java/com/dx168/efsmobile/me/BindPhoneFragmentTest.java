/*
 * Tests the bind-phone screen for a user logged in as 13800000000, with SAAS and QH_USER_CENTER
 * pointed at a local server. A TestScheduler takes the place of the computation scheduler, so the
 * code countdown moves only when the test advances time. Captcha image fetches get a 404 without
 * touching the queue, and take() skips them, so queued answers and taken requests pair only with
 * the code and bind calls. Each test first checks the local validation toasts, which make no
 * request.
 */
package com.dx168.efsmobile.me;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidao.tools.UserHelper;
import com.belromex.library.provider.serverConfig.ServerDomainType;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneFragmentTest {
    /**
     * The 60-second countdown ticks only through advanceTimeBy.
     */
    private final TestScheduler time = new TestScheduler();
    private MockWebServer server;
    private BindPhoneActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.immediateRx(time);
        server = TestSupport.server(ServerDomainType.SAAS, ServerDomainType.QH_USER_CENTER);
        // Replaces the fail-fast dispatcher, so captcha image fetches never use up an answer meant
        // for a code or bind request.
        server.setDispatcher(new QueueDispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                return request.getPath().contains("/captcha/image") ? new MockResponse().setResponseCode(404) : super.dispatch(request);
            }
        });
        // The login comes before the screen is built so that it shows the old number and sends
        // token-1.
        TestSupport.login("13800000000");
        activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
        server.shutdown();
    }

    /**
     * The next request other than a captcha image.
     */
    private RecordedRequest take() throws InterruptedException {
        RecordedRequest request = server.takeRequest();
        // Recursion drops any number of captcha requests in a row and waits for the next one of
        // another kind.
        return request.getPath().contains("/captcha/image") ? take() : request;
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling lets toasts and main-thread results land before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCodeIsSentOnlyForARightNumberAndCaptchaThenCountsDown() throws Exception {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_old_phone).getVisibility());
        // Seven digits are enough to show the clear icon but fail the number check.
        type(R.id.et_new_num, "1380000");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_clear_phone).getVisibility());
        click(R.id.tv_get_verification_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(R.id.et_new_num, "13900000000");
        click(R.id.tv_get_verification_code);
        // A valid number with an empty captcha is still refused locally.
        assertEquals("请输入图形验证码", ShadowToast.getTextOfLatestToast());

        server.enqueue(new MockResponse().setBody("{\"code\":1}"));
        type(R.id.et_img_captcha, "ab12");
        click(R.id.tv_get_verification_code);
        String body = take().getBody().readUtf8();
        assertTrue(body, body.contains("\"phone\":\"13900000000\"") && body.contains("\"captcha\":\"ab12\""));
        TextView getCode = activity.findViewById(R.id.tv_get_verification_code);
        // A sent code starts the countdown at 60s with the button disabled. After 60 seconds the
        // label returns and the button is enabled again.
        assertEquals("60s", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        time.advanceTimeBy(60, TimeUnit.SECONDS);
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
    }

    @Test
    public void confirmBindsAndSavesThePhone() throws Exception {
        type(R.id.et_new_num, "13900000000");
        // Without a verification code, nothing is sent.
        click(R.id.btn_confirm);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // A code of 0 makes the screen toast the server's msg and keep the old phone.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"验证码错误\"}"));
        type(R.id.et_verification_code, "1234");
        click(R.id.btn_confirm);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000000", UserHelper.getInstance().getUserInfo().getPhone());

        server.enqueue(new MockResponse().setBody("{\"code\":1}"));
        click(R.id.btn_confirm);
        // The rejected bind above was never taken, so this take returns it. The request from this
        // click comes next.
        take();
        // The form carries the login token, the new phone, the code still typed in the field, and
        // the serverId.
        assertEquals("token=token-1&phone=13900000000&code=1234&serverId=10091452", take().getBody().readUtf8());
        assertEquals("13900000000", UserHelper.getInstance().getUserInfo().getPhone());
        assertTrue(activity.isFinishing());
    }
}
