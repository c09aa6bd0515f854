/*
 * Opens the bridge web view activity after storing a token, customer id, staff mobile and name
 * through SPTool, with a staff page URL, then calls bridge handlers directly through
 * onMessageFromPage. Each call keeps the handler's response in answer and parses it as JSON. The
 * tests cover the title bar variants picked by the titleName handler and their right-button links,
 * and the agent and staff info handlers, which answer only while an app page is loaded. They also
 * cover logging out and the back handler.
 */
package com.yf.module_basetool.x5webview;

import static com.yf.testing.AppTesting.app;
import static com.yf.testing.AppTesting.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.yf.app_common.ui.activity.ActCommonLogon;
import com.yf.module_basetool.R;
import com.yf.module_basetool.utils.SPTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The H5 page's bridge handlers answer or act. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeWebViewActivityTest {

    private JsBridgeWebViewActivity page;
    private BridgeWebView web;
    private String answer;

    @Before
    public void setUp() {
        // These values are stored before the activity is built, so the handlers and title links
        // find them when used.
        SPTool.put(app(), "SP_Token", "tok-9");
        SPTool.put(app(), "SP_CustomerId", 2001);
        SPTool.put(app(), "SP_LogonMobileStaff", "13900139000");
        SPTool.put(app(), "SP_USERNAME", "李四");
        Intent intent = new Intent(app(), JsBridgeWebViewActivity.class)
                .putExtra("url", "http://127.0.0.1:18080/h5/staff.html?type=2&staffId=2001")
                .putExtra("title", "员工");
        page = Robolectric.buildActivity(JsBridgeWebViewActivity.class, intent).setup().get();
        web = page.findViewById(R.id.webBridgeWebView);
    }

    private JsonObject call(String handler, String data) {
        // onMessageFromPage must report the handler as known; the callback stores the response in
        // answer, which keeps its previous value when a handler never calls back.
        assertTrue(web.onMessageFromPage(handler, data, value -> answer = value));
        // A null answer gives null; otherwise the response is parsed as a JSON object.
        return answer == null ? null : new Gson().fromJson(answer, JsonObject.class);
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void titleNameSetsEachTitleBarVariant() {
        // The title bar background stays hidden until a title arrives.
        assertFalse(shown(R.id.bgc));
        // For a plain title the back button stays hidden.
        call("titleName", "员工页面");
        assertTrue(shown(R.id.bgc));
        assertEquals("员工页面", text(R.id.title_bar_title));
        assertFalse(shown(R.id.title_bar_back));

        // For this title the bar shows back, a right action and a divider; the action loads the
        // add-employee page with id 2001.
        call("titleName", "员工管理");
        assertTrue(shown(R.id.title_bar_back));
        assertEquals("添加员工", text(R.id.title_bar_right));
        assertTrue(shown(R.id.title_bar_line));
        page.findViewById(R.id.title_bar_right).performClick();
        assertEquals("https://h5.example/app-h5/#/addEmployee?id=2001", shadowOf(web).getLastLoadedUrl());

        call("titleName", "发展商户");
        assertEquals("发展记录", text(R.id.title_bar_right));
        page.findViewById(R.id.title_bar_right).performClick();
        assertEquals("https://h5.example/app-h5/#/developmentRecord?id=2001", shadowOf(web).getLastLoadedUrl());

        // With two history entries, back goes back once in the web view instead of finishing the
        // page.
        call("titleName", "我的订单");
        assertEquals("我的订单", text(R.id.title_bar_title));
        assertFalse(shown(R.id.title_bar_right));
        shadowOf(web).pushEntryToHistory("http://127.0.0.1:18080/h5/a.html");
        shadowOf(web).pushEntryToHistory("http://127.0.0.1:18080/h5/b.html");
        page.findViewById(R.id.title_bar_back).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
    }

    @Test
    public void agentAndStaffInfoAnswerJsonToTheAppsPagesAlone() {
        JsonObject agent = call("getAgentInfo", null);
        assertEquals("tok-9", agent.get("TOKEN").getAsString());
        // TYPE comes back as the text 2 and VERSION as the number 1; MAC and IP are only checked
        // to be present.
        assertEquals("2", agent.get("TYPE").getAsString());
        assertEquals(1, agent.get("VERSION").getAsInt());
        assertTrue(agent.has("MAC") && agent.has("IP"));

        JsonObject staff = call("getStaffInfo", null);
        assertEquals("tok-9", staff.get("TOKEN").getAsString());
        assertEquals("2001", staff.get("staffId").getAsString());
        assertEquals("13900139000", staff.get("mobile").getAsString());
        assertEquals("李四", staff.get("realName").getAsString());

        // After a page on another host loads, neither handler calls back, so answer is reset first
        // to tell no answer from the earlier one.
        web.loadUrl("https://other.example/h5/staff.html");
        answer = null;
        assertNull(call("getAgentInfo", null));
        assertNull(call("getStaffInfo", null));
    }

    @Test
    public void loginOutStoresTheLoggedOutStateAndOpensLogin() {
        call("loginOut", null);
        // Logging out stores the token as the text null, marks the app as started before and sets
        // privacy_status to true.
        assertEquals("null", SPTool.getString(app(), "SP_Token"));
        assertFalse(SPTool.getBoolean(app(), "COMMON_IS_FIRST_START_APP", true));
        assertTrue(SPTool.getBoolean(app(), "privacy_status"));
        // The login screen opens with LOGON_TYPE 2 and the page finishes.
        Intent login = nextStarted();
        assertEquals(ActCommonLogon.class.getName(), login.getComponent().getClassName());
        assertEquals(2, login.getIntExtra("LOGON_TYPE", 0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void backClosesThePageWithoutHistory() {
        // With no web history, back finishes the page.
        call("back", null);
        assertTrue(page.isFinishing());
    }
}
