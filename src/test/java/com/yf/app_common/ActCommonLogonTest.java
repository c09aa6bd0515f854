/*
 * Runs the logon screen under Robolectric against a stub server that is started before each test
 * and stopped after it. Each test opens the screen in agent mode, LOGON_TYPE 2, fills in the name
 * and password fields, clicks logon through submit, then checks toasts, stored SharedPreferences
 * values and the next started Intent. await waits until a condition holds, so server answers that
 * come back later can be checked.
 */
package com.yf.app_common;

import static com.yf.testing.AppTesting.app;
import static com.yf.testing.AppTesting.await;
import static com.yf.testing.AppTesting.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.yf.app_common.ui.activity.ActCommonForgetPassword;
import com.yf.app_common.ui.activity.ActCommonLogon;
import com.yf.app_common.ui.activity.ActCommonRegister;
import com.yf.module_app_agent.ui.activity.home.ActAgentMainHome;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.x5webview.JsBridgeWebViewActivity;
import com.yf.testing.AppTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ApiServer;

/** Login checks its input in order, logs on against the server and keeps the login data. */
@RunWith(RobolectricTestRunner.class)
public class ActCommonLogonTest {

    private ApiServer server;
    private ActCommonLogon logon;

    @Before
    public void setUp() {
        // A new server for each test, so no answers carry over between tests.
        server = AppTesting.startServer();
        logon = open();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ActCommonLogon open() {
        // The agent extra 2 is what the URLs in the later checks carry as type=2.
        Intent intent = new Intent(app(), ActCommonLogon.class).putExtra("LOGON_TYPE", 2);
        return Robolectric.buildActivity(ActCommonLogon.class, intent).setup().get();
    }

    private void submit(String name, String password) {
        ((EditText) logon.findViewById(R.id.edt_pulic_input_logon_name)).setText(name);
        ((EditText) logon.findViewById(R.id.edt_pulic_input_logon_pwd)).setText(password);
        // The click runs the whole input check at once, so a rejected field shows its toast before
        // submit returns.
        logon.findViewById(R.id.btn_public_logon_start).performClick();
    }

    private void assertToast(int message) {
        // Only the newest toast is compared, so each check must follow its own submit.
        assertEquals(logon.getString(message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensWithThePrivacyTipAndTheServersUpdate() {
        // The privacy tip shows on the first open, and a second open in the same test shows none.
        assertNotNull(logon.getSupportFragmentManager().findFragmentByTag("tipdialog"));
        // The update dialog appears only after the stub server answers the version check, hence
        // the wait.
        await(() -> logon.getSupportFragmentManager().findFragmentByTag("downloadAPK") != null);
        assertTrue(open().getSupportFragmentManager().findFragmentByTag("tipdialog") == null);
    }

    @Test
    public void inputIsCheckedInOrderAndAWrongPasswordShowsTheServersMessage() {
        submit("", "abc123");
        assertToast(R.string.common_input_name_null);
        // A name with spaces passes the name check, while a password of one space counts as empty.
        submit("138 0013 8000", " ");
        assertToast(R.string.common_input_name_pwd_null);
        // A two-character password is rejected by its own check before any request is sent.
        submit("13800138000", "ab");
        assertToast(R.string.common_input_name_pwd_error);
        ((CheckBox) logon.findViewById(R.id.checkbox_read_protocol)).setChecked(false);
        // Valid input with the protocol box unchecked stops at the protocol check, which comes
        // last.
        submit("13800138000", "abc123");
        assertToast(R.string.common_input_check_protocol);

        ((CheckBox) logon.findViewById(R.id.checkbox_read_protocol)).setChecked(true);
        submit("13800138000", "abc999");
        // A wrong password reaches the server, its message is shown as it came, and the screen
        // stays open.
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(logon.isFinishing());
    }

    @Test
    public void agentLogonKeepsTheDataAndOpensTheMainPage() {
        // The spaced name is stored without spaces, as the later check of SP_LogonMobile shows.
        submit("138 0013 8000", "abc123");
        await(logon::isFinishing);
        assertEquals(2, SPTool.getInt(app(), "LOGON_TYPE"));
        // Only the token's length of 36 is checked, since its value comes from the stub server.
        assertEquals(36, SPTool.getString(app(), "SP_Token").length());
        assertEquals("13800138000", SPTool.getString(app(), "SP_LogonMobile"));
        assertEquals(1001, SPTool.getInt(app(), "SP_CustomerId"));
        assertEquals(3, SPTool.getInt(app(), "SP_AGENT_LEVEL"));
        // nextStarted gives the Intent of the activity started most recently, here the agent main
        // page.
        Intent main = nextStarted();
        assertEquals(ActAgentMainHome.class.getName(), main.getComponent().getClassName());
        // The main page receives the same logon type that was stored.
        assertEquals(2, main.getIntExtra("LOGON_TYPE", 0));
    }

    @Test
    public void staffLogonOpensTheStaffPageAndIsTheNextStartsMode() {
        // The switch turns the screen to staff mode, and its text then offers the way back to
        // agent logon.
        logon.findViewById(R.id.tvTransLogon).performClick();
        assertEquals("代理商登录", ((TextView) logon.findViewById(R.id.tvTransLogon)).getText().toString());
        submit("13900139000", "abc123");
        await(logon::isFinishing);
        // Staff mode is stored as LOGON_TYPE 3.
        assertEquals(3, SPTool.getInt(app(), "LOGON_TYPE"));
        Intent staff = nextStarted();
        assertEquals(JsBridgeWebViewActivity.class.getName(), staff.getComponent().getClassName());
        // Staff logon opens a web page whose URL carries the staff id 2001 from the logon answer.
        assertEquals("http://127.0.0.1:18080/h5/staff.html?type=2&staffId=2001", staff.getStringExtra("url"));

        // Reopening with the agent extra still restores staff mode and the last name used in it.
        logon = open();
        assertEquals("13900139000", ((EditText) logon.findViewById(R.id.edt_pulic_input_logon_name)).getText().toString());
        assertEquals("代理商登录", ((TextView) logon.findViewById(R.id.tvTransLogon)).getText().toString());
    }

    @Test
    public void linksOpenTheirScreensAndBackTwiceLeaves() {
        logon.findViewById(R.id.tvCommon_register).performClick();
        // Each link starts its own screen, checked one by one through nextStarted.
        assertEquals(ActCommonRegister.class.getName(), nextStarted().getComponent().getClassName());
        logon.findViewById(R.id.tv_common_forget_pwd).performClick();
        assertEquals(ActCommonForgetPassword.class.getName(), nextStarted().getComponent().getClassName());
        logon.findViewById(R.id.mTv_Privacy).performClick();
        // The privacy and protocol links open web pages with the mode's type=2 in the URL.
        assertEquals("http://127.0.0.1:18080/h5/policy.html?type=2", nextStarted().getStringExtra("url"));
        logon.findViewById(R.id.tv_common_protocol).performClick();
        assertEquals("http://127.0.0.1:18080/h5/protocol.html?type=2", nextStarted().getStringExtra("url"));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press keeps the screen open, and only a second press finishes it.
        logon.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(logon.isFinishing());
        logon.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(logon.isFinishing());
    }
}
