/*
 * Tests nickname editing for a logged-in user whose stored nickname is "old", with QH_USER_CENTER
 * on a local server. Empty or unchanged names are refused locally and make no request. On success
 * the screen stores the nickname the server returns, not the one typed, and finishes with
 * RESULT_OK. On refusal it toasts the server's message, enables input again and leaves the stored
 * name as it was.
 */
package com.dx168.efsmobile.me;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.baidao.data.qh.UserInfo;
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

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChangeNicknameActivityTest {
    private MockWebServer server;
    private ChangeNicknameActivity activity;
    private EditText name;
    private View save;

    @Before
    public void setUp() throws Exception {
        TestSupport.immediateRx(null);
        server = TestSupport.server(ServerDomainType.QH_USER_CENTER);
        UserInfo user = TestSupport.login("13800000000");
        user.setNickname("old");
        // Saved a second time so the stored user has the nickname before the screen reads it.
        UserHelper.getInstance().saveUserInfo(user);
        activity = Robolectric.buildActivity(ChangeNicknameActivity.class).setup().get();
        name = activity.findViewById(R.id.et_nickname);
        // Saving is the toolbar's right-hand text action.
        save = activity.findViewById(R.id.common_toolbar_right_text_action);
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
        server.shutdown();
    }

    /**
     * Types the name, taps save, then idles so the toast and any result are in place.
     */
    private void save(String nickname) {
        name.setText(nickname);
        save.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emptyAndUnchangedNamesAreRefused() {
        assertEquals("old", name.getText().toString());
        // The clear icon shows while the field holds text and hides once it is empty.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_nicknameClear).getVisibility());
        activity.findViewById(R.id.iv_nicknameClear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", name.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_nicknameClear).getVisibility());

        save("");
        assertEquals("昵称不能为空，请重新设置", ShadowToast.getTextOfLatestToast());
        save("old");
        assertEquals("新昵称与旧昵称一致，请重新设置", ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the server.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void successSavesTheServersNicknameAndFinishes() throws Exception {
        // The server answers "new!", unlike the typed "new", so the later check proves the stored
        // name comes from the response.
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"data\":{\"nickname\":\"new!\"}}"));
        save("new");
        // The form body holds the token, the typed nickname and the serverId.
        assertEquals("token=token-1&nickname=new&serverId=10091452", server.takeRequest().getBody().readUtf8());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("new!", UserHelper.getInstance().getUserInfo().getNickname());
        // The phone survives, so saving the nickname keeps the stored user's other fields.
        assertEquals("13800000000", UserHelper.getInstance().getUserInfo().getPhone());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusalToastsAndEnablesAgain() {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"昵称已存在\"}"));
        save("new");
        assertEquals("昵称已存在", ShadowToast.getTextOfLatestToast());
        // After a refusal both the field and the save action accept input again.
        assertTrue(save.isEnabled() && name.isEnabled());
        assertFalse(activity.isFinishing());
        assertEquals("old", UserHelper.getInstance().getUserInfo().getNickname());
    }
}
