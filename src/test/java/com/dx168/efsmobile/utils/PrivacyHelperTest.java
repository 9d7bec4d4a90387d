/*
 * Tests PrivacyHelper's bookkeeping of protocol versions and its consent dialogs, with a mock
 * server for the two domains it calls. Before each test the accepted version is emptied and the
 * network version is set to "1", so the two differ and the dialog is due. A recording callback
 * logs each show and each dismiss with its answer. The helper is a shared instance, so tearDown
 * detaches the callback before the shared reset.
 */
package com.dx168.efsmobile.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.baidao.tools.SharedPreferenceUtil;
import com.belromex.library.provider.serverConfig.ServerDomainType;
import com.dx168.efsmobile.TestSupport;
import com.dx168.efsmobile.quote.widget.QuoteCommonDialog;
import com.dx168.efsmobile.widgets.PrivacyDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivacyHelperTest {
    private final List<String> calls = new ArrayList<>();
    private final PrivacyHelper helper = PrivacyHelper.getInstance();
    private MockWebServer server;
    private Context store;

    @Before
    public void setUp() throws Exception {
        TestSupport.immediateRx(null);
        server = TestSupport.server(ServerDomainType.INFO_ARTICLE, ServerDomainType.QH_USER_CENTER);
        // Reads the helper's private appContext so the test writes to the same preferences the
        // helper reads.
        store = (Context) TestSupport.field(helper, "appContext");
        SharedPreferenceUtil.saveString(store, "privacy_version", "");
        SharedPreferenceUtil.saveString(store, "privacy_net_version", "1");
        helper.setDialogCallback(new PrivacyHelper.DialogCallback() {
            @Override
            public void onShow() {
                calls.add("show");
            }

            @Override
            public void onDismiss(boolean isAgree) {
                calls.add("dismiss " + isAgree);
            }
        });
        Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void tearDown() throws Exception {
        helper.setDialogCallback(null);
        TestSupport.reset();
        server.shutdown();
    }

    /**
     * Clicks a button on the latest dialog, which must be an AlertDialog, then runs pending
     * main-looper tasks so that the dialog's follow-up happens before the next assertion.
     */
    private static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void versionsAreStoredAndGrantedOnlyOnSuccess() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"data\":[{\"protocolType\":3,\"protocolVersion\":\"v3\"},"
                + "{\"protocolType\":1,\"protocolVersion\":\"v1\"},{\"protocolType\":9,\"protocolVersion\":\"x\"}]}"));
        helper.queryProtocolVersion();
        // The versions are ordered by protocolType: type 1 comes first, the missing type 2 is kept
        // as null and type 3 is third. The unknown type 9 is dropped, giving "[v1, null, v3]".
        assertEquals("[v1, null, v3]", SharedPreferenceUtil.getString(store, "privacy_net_version", ""));
        assertTrue(helper.isVersionChanged());

        // A code of 0 leaves the version marked as changed. Only a code of 1 copies the network
        // version into privacy_version, after which no dialog is shown.
        server.enqueue(new MockResponse().setBody("{\"code\":0}"));
        helper.onPrivacyGranted();
        assertTrue(helper.isVersionChanged());
        server.enqueue(new MockResponse().setBody("{\"code\":1}"));
        helper.onPrivacyGranted();
        assertFalse(helper.isVersionChanged());
        assertEquals("[v1, null, v3]", SharedPreferenceUtil.getString(store, "privacy_version", ""));
        assertFalse(helper.checkAndShowPrivacyDialog());
    }

    @Test
    public void acceptClosesTheGuideAgreed() {
        assertTrue(helper.checkAndShowPrivacyDialog());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        assertTrue(helper.isDialogShowing());
        click(DialogInterface.BUTTON_POSITIVE);
        assertFalse(helper.isDialogShowing());
        assertEquals("[show, dismiss true]", calls.toString());
    }

    @Test
    public void refuseThenGuestOrAuthoriseAgain() {
        helper.checkAndShowPrivacyDialog();
        PrivacyDialog first = (PrivacyDialog) ShadowDialog.getLatestDialog();
        // Refusing opens a QuoteCommonDialog, and its positive button opens a new PrivacyDialog
        // instead of reshowing the first one.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(ShadowDialog.getLatestDialog() instanceof QuoteCommonDialog);
        click(DialogInterface.BUTTON_POSITIVE);
        PrivacyDialog second = (PrivacyDialog) ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());

        // These clicks refuse the second privacy dialog and then the follow-up dialog. The
        // callback records two shows and a single dismiss, with false.
        click(DialogInterface.BUTTON_NEGATIVE);
        click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(helper.isDialogShowing());
        assertEquals("[show, show, dismiss false]", calls.toString());
    }
}
