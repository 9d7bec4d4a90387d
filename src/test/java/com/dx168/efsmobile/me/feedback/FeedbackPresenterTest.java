/*
 * Tests feedback submission through a local FEEDBACK server, with "slow quotes" typed as the
 * content in setUp. Text-only feedback is a single form request. With an image attached, an upload
 * request goes first, and the filename it returns goes into the feedback form; a failed upload
 * stops before the feedback request. A missing file is refused before any request is made.
 */
package com.dx168.efsmobile.me.feedback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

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

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackPresenterTest {
    private MockWebServer server;
    private FeedbackActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.immediateRx(null);
        server = TestSupport.server(ServerDomainType.FEEDBACK);
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_content)).setText("slow quotes");
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
        server.shutdown();
    }

    private void submit() {
        activity.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void textFeedbackIsSentAndARefusalShowsTheServersMessage() throws Exception {
        // A code of 0 makes the screen toast the server's errmsg and stay open.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"errmsg\":\"too short\"}"));
        submit();
        String body = server.takeRequest().getBody().readUtf8();
        // The URL-encoded form keeps this field order, encodes the space as %20 and sends empty
        // title and category; the rest of the body is not checked.
        assertTrue(body, body.startsWith("platform=android&userType=0&content=slow%20quotes&title=&category=&bundleId=com.dx168.efsmobile"));
        assertEquals("too short", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The same screen submits again and, on success, closes.
        server.enqueue(new MockResponse().setBody("{\"code\":1}"));
        submit();
        assertEquals("您的反馈\n是我们前进的最大动力", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anImageIsUploadedFirstAndItsServerNameSent() throws Exception {
        File image = new File(activity.getCacheDir(), "shot.png");
        // The picker result must point at a real file, so a test resource is copied into the
        // cache.
        Files.copy(getClass().getResourceAsStream("/ad.png"), image.toPath());
        activity.findViewById(R.id.iv_image).performClick();
        // Tapping the image starts a GET_CONTENT request for a result; the file's Uri is then
        // handed back as if the user had picked it.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));

        // A refused upload shows the upload-failure toast, and no feedback request follows.
        server.enqueue(new MockResponse().setBody("{\"code\":0}"));
        submit();
        // The image goes as a multipart part named attachment with the fixed filename
        // feedback_image.
        assertTrue(server.takeRequest().getBody().readUtf8().contains("name=\"attachment\"; filename=\"feedback_image\""));
        assertEquals("上传图片失败，请稍后再试", ShadowToast.getTextOfLatestToast());

        server.enqueue(new MockResponse().setBody("{\"code\":1,\"filename\":\"f/123.png\"}"));
        // Answers are served in order: the first to the upload, the second to the feedback.
        server.enqueue(new MockResponse().setBody("{\"code\":1}"));
        submit();
        // Drops the upload request; the next one is the feedback form.
        server.takeRequest();
        // The server's filename is sent URL-encoded, so "/" becomes %2F.
        assertTrue(server.takeRequest().getBody().readUtf8().contains("&attachment=f%2F123.png&"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMissingImageFileIsRefused() throws Exception {
        ((FeedbackPresenter) TestSupport.field(activity, "presenter")).feedback("a", "b", "/no/such/file");
        assertEquals("文件不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
    }
}
