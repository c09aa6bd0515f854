/*
 * Tests how the launcher chooses between the guide pager, login, the agent main page and the staff
 * web page, driven only by values stored with SPTool. launch builds the splash screen, and
 * nextStarted reports which activity it started, or null if none. The first test covers the
 * three-page guide, where the indicator and the start button swap visibility on the last page. The
 * other tests set the first-start flag, the token, the logon type and the customer id to steer the
 * launch.
 */
package com.yf.module_app_agent;

import static com.yf.testing.AppTesting.app;
import static com.yf.testing.AppTesting.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.yf.app_common.ui.activity.ActCommonLogon;
import com.yf.module_app_agent.ui.activity.AgentSplashActivity;
import com.yf.module_app_agent.ui.activity.home.ActAgentMainHome;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.x5webview.JsBridgeWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher shows the guide once, then login or the main page. */
@RunWith(RobolectricTestRunner.class)
public class AgentSplashActivityTest {

    private AgentSplashActivity launch() {
        return Robolectric.buildActivity(AgentSplashActivity.class).setup().get();
    }

    @Test
    public void firstStartShowsTheGuideAndItsStartButtonGoesToLogin() {
        AgentSplashActivity splash = launch();
        ViewPager pager = splash.findViewById(R.id.vpg_main_guide);
        RadioGroup indicator = splash.findViewById(R.id.rdg_user_home_bottom);
        View start = splash.findViewById(R.id.btn_main_guide_start);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, indicator.getVisibility());
        assertEquals(View.GONE, start.getVisibility());

        // Checking the third radio moves the pager to index 2; on the last page the indicator
        // hides and the start button shows.
        indicator.check(R.id.rbt_main_bottom3);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.GONE, indicator.getVisibility());
        assertEquals(View.VISIBLE, start.getVisibility());
        pager.setCurrentItem(0);
        // Paging back to 0 checks the first radio again and hides the start button, so the pager
        // and the indicator stay in step both ways.
        assertEquals(R.id.rbt_main_bottom1, indicator.getCheckedRadioButtonId());
        assertEquals(View.GONE, start.getVisibility());
        // Browsing the guide starts nothing.
        assertNull(nextStarted());

        start.performClick();
        Intent login = nextStarted();
        assertEquals(ActCommonLogon.class.getName(), login.getComponent().getClassName());
        // Login is started with LOGON_TYPE 2.
        assertEquals(2, login.getIntExtra("LOGON_TYPE", 0));
        assertTrue(splash.isFinishing());

        // A second launch with no token skips the guide and goes straight to login.
        launch();
        assertEquals(ActCommonLogon.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loggedInAgentGoesToTheMainPageAndLoggedOutToLogin() {
        SPTool.put(app(), "COMMON_IS_FIRST_START_APP", false);
        SPTool.put(app(), "SP_Token", "tok-1");
        // With the guide skipped, the indicator is never shown.
        assertFalse(launch().findViewById(R.id.rdg_user_home_bottom).isShown());
        assertEquals(ActAgentMainHome.class.getName(), nextStarted().getComponent().getClassName());

        // A token stored as the text "null" counts as logged out.
        SPTool.put(app(), "SP_Token", "null");
        launch();
        assertEquals(ActCommonLogon.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loggedInStaffGoesToTheStaffPage() {
        SPTool.put(app(), "COMMON_IS_FIRST_START_APP", false);
        SPTool.put(app(), "SP_Token", "tok-1");
        SPTool.put(app(), "LOGON_TYPE", 3);
        SPTool.put(app(), "SP_CustomerId", 2001);
        launch();
        Intent staff = nextStarted();
        assertEquals(JsBridgeWebViewActivity.class.getName(), staff.getComponent().getClassName());
        // The staff page URL carries type=1 and the stored customer id 2001 as staffId.
        assertEquals("http://127.0.0.1:18080/h5/staff.html?type=1&staffId=2001", staff.getStringExtra("url"));
        assertEquals("员工", staff.getStringExtra("title"));
    }
}
