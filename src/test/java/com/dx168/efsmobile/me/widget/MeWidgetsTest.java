/*
 * Tests two widgets hosted in a plain Activity, with no server. While showing, the picker popup
 * dims the window to alpha 0.2. Confirm reports the wheel's position and restores full alpha;
 * cancel restores alpha without reporting. The coin dialog either just closes or opens the
 * purchase web page and closes.
 */
package com.dx168.efsmobile.me.widget;

import android.app.Activity;
import android.os.Looper;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.TestSupport;
import com.dx168.efsmobile.webview.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeWidgetsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    private static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click guard is opened again after each click, since a click that closes its window
        // leaves it shut and the next click would be ignored.
        TestSupport.openClickGuard();
    }

    @Test
    public void pickerGivesTheChosenPositionAndUndimsTheWindow() {
        PickerPopupWindow popup = new PickerPopupWindow(activity);
        List<Integer> chosen = new ArrayList<>();
        // The callback receives the chosen position, which is added to chosen.
        popup.show(activity.getWindow().getDecorView(), Arrays.asList("1 month", "3 months", "1 year"), chosen::add);
        assertTrue(popup.isShowing());
        assertEquals(0.2f, activity.getWindow().getAttributes().alpha, 0.001f);

        WheelPicker wheel = popup.getContentView().findViewById(R.id.wp_picker);
        // Position 2 is the third entry, "1 year", so confirm reports 2.
        wheel.setValue(2);
        click(popup.getContentView().findViewById(R.id.tv_confirm));
        assertEquals("[2]", chosen.toString());
        assertFalse(popup.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0.001f);

        popup.show(activity.getWindow().getDecorView(), Arrays.asList("a"), chosen::add);
        // Cancel calls nothing, so the list still holds one value.
        click(popup.getContentView().findViewById(R.id.tv_cancel));
        assertEquals(1, chosen.size());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0.001f);
    }

    @Test
    public void coinDialogOpensThePurchasePageOrCloses() {
        CoinInsufficientDialog dialog = new CoinInsufficientDialog(activity);
        dialog.show();
        click(dialog.findViewById(R.id.iv_close));
        assertFalse(dialog.isShowing());
        // Closing the dialog starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        dialog.show();
        click(dialog.findViewById(R.id.tv_get_coin));
        // The purchase row opens the web page with this URL and dismisses the dialog.
        assertEquals("https://web-delta.example/jsapp/app/buy_course/index.html",
                shadowOf(activity).getNextStartedActivity().getStringExtra(WebViewActivity.KEY_URL));
        assertFalse(dialog.isShowing());
    }
}
