/*
 * Robolectric tests for the navigator fragment that hosts MainActivity's scene and custom tabs
 * over a ViewPager. start() launches MainActivity through the package's launcher intent and idles
 * the main looper, so the same start-up path as a real launch decides the first page. Tabs, the
 * search field and the edit icon are pressed through click(), and started intents are read back
 * from the activity shadow. A value stored under key_custom_tab before start() changes which page
 * opens first.
 */
package com.dx168.efsmobile.quote.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.baidao.tools.SharedPreferenceUtil;
import com.belromex.library.provider.serverConfig.ServerDomainType;
import com.dx168.efsmobile.MainActivity;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.TestSupport;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.home.CustomSettingActivity;
import com.dx168.efsmobile.information.search.SearchActivity;
import com.dx168.efsmobile.utils.tabnav.NavTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomQuoteNavigatorFramentTest {
    private MockWebServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.immediateRx(null);
        server = TestSupport.server(ServerDomainType.NEWQUOTE, ServerDomainType.SEARCH, ServerDomainType.SEO_INFO, ServerDomainType.INFORMATION);
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
        server.shutdown();
    }

    private void start() {
        // The assertion below checks that the launcher resolves to MainActivity, so a change of
        // launcher activity fails here rather than in later view lookups.
        Intent launcher = DxApplication.getApplication().getPackageManager().getLaunchIntentForPackage("com.dx168.efsmobile");
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * True only when the scene tab is selected and the custom tab is not, so a state with both
     * tabs selected fails.
     */
    private boolean sceneSelected() {
        return activity.findViewById(R.id.tab_scene).isSelected() && !activity.findViewById(R.id.tab_custom).isSelected();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.openClickGuard();
    }

    @Test
    public void startsOnTheCustomPageAndTabsMoveThePager() {
        start();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // With nothing stored, the pager opens on item 1, the custom page, and the edit icon is
        // visible there.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.tab_custom).isSelected());
        assertTrue(activity.findViewById(R.id.iv_edit).isShown());

        click(R.id.tab_scene);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(sceneSelected());
        // On the scene page the edit icon is hidden.
        assertFalse(activity.findViewById(R.id.iv_edit).isShown());

        // The navigator sits in the fl_main container. handleTabSelect is called directly to show
        // that it updates the tab selection while the pager stays on item 0.
        CustomQuoteNavigatorFrament navigator = (CustomQuoteNavigatorFrament) activity.getSupportFragmentManager().findFragmentById(R.id.fl_main);
        navigator.handleTabSelect(NavTab.CUSTOM_CUSTOM);
        assertTrue(activity.findViewById(R.id.tab_custom).isSelected());
        assertEquals(0, pager.getCurrentItem());

        click(R.id.tv_search);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search intent carries tab_index 0. The default of -1 makes a missing extra fail the
        // assertion.
        assertEquals(0, search.getIntExtra("tab_index", -1));
        click(R.id.iv_edit);
        assertEquals(CustomSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theStoredTabPicksTheFirstPage() {
        // This is saved before start() so the fragment reads it during setup. The value "overview"
        // makes it open on page 0 with the scene tab selected.
        SharedPreferenceUtil.saveString(DxApplication.getApplication(), "key_custom_tab", "overview");
        start();
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(sceneSelected());
    }
}
