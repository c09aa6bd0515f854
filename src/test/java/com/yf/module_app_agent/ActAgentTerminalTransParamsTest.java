/*
 * Tests the screen that shows a channel's parameters, and supplies open and text to the other
 * agent tests. open logs in the given mobile number and builds the screen for policy 1, agent
 * 1003, level 4. text reads any text view by id under a parent. One test checks the loaded values,
 * the change-record list and its toggle, and the intent started by the title-bar button. The other
 * logs in as a different user and checks that the button is hidden.
 */
package com.yf.module_app_agent;

import static com.yf.testing.AppTesting.app;
import static com.yf.testing.AppTesting.await;
import static com.yf.testing.AppTesting.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yf.module_app_agent.ui.activity.home.chanelmanage.ActAgentChanelSetParams;
import com.yf.module_app_agent.ui.activity.home.trans.ActAgentTerminalTransParams;
import com.yf.testing.AppTesting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

/** A channel's parameters, rows and change records, and "修改" for level 3 and up. */
@RunWith(RobolectricTestRunner.class)
public class ActAgentTerminalTransParamsTest {

    private final ApiServer server = AppTesting.startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Static so the parameter-setting test can reopen this screen after a save, under the same
     * login.
     */
    static ActAgentTerminalTransParams open(String mobile) {
        AppTesting.logon(mobile);
        Intent intent = new Intent(app(), ActAgentTerminalTransParams.class)
                .putExtra("policyId", 1).putExtra("agentId", 1003).putExtra("agentLevel", 4);
        return Robolectric.buildActivity(ActAgentTerminalTransParams.class, intent).setup().get();
    }

    static String text(View parent, int id) {
        // The cast requires the id to be a TextView or a subclass such as EditText.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheParamsAndRecords() {
        ActAgentTerminalTransParams screen = open("13800138000");
        // The rate is the marker that the parameters have loaded; the reads that follow rely on
        // it.
        await(() -> text(screen.getWindow().getDecorView(), R.id.mTvAgentSk).equals("0.55%"));
        View root = screen.getWindow().getDecorView();
        assertEquals("3", text(root, R.id.mTvAgentTx));
        LinearLayout activities = screen.findViewById(R.id.mLi_activitys), rows = screen.findViewById(R.id.lLJsParamsShow);
        assertEquals("50", text(activities.getChildAt(0), R.id.tv_content));
        assertEquals("40", text(rows.getChildAt(0), R.id.tv_content));
        assertEquals("219", text(rows.getChildAt(1), R.id.tv_content));
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.mRvActiveView)).getAdapter().getItemCount());

        RecyclerView records = screen.findViewById(R.id.mRecyclerRecord);
        // The records load separately from the parameters, so a second wait is needed before
        // reading a row.
        await(() -> records.isShown());
        View record = AppTesting.row(screen, R.id.mRecyclerRecord);
        assertEquals("最后修改时间：2026-11-01", text(record, R.id.time));
        assertEquals("已失效", text(record, R.id.state));
        assertEquals("刷卡费率:0.55%", text(record, R.id.text));
        // The record button toggles the list, so two clicks return it to shown.
        screen.findViewById(R.id.mBtnRecordView).performClick();
        assertFalse(records.isShown());
        screen.findViewById(R.id.mBtnRecordView).performClick();
        assertTrue(records.isShown());

        screen.findViewById(R.id.title_bar_right).performClick();
        Intent modify = nextStarted();
        assertEquals(ActAgentChanelSetParams.class.getName(), modify.getComponent().getClassName());
        // The setting screen is started in modify mode (type 2) for the same agent id.
        assertEquals(2, modify.getIntExtra("type", 0));
        assertEquals(1003, modify.getIntExtra("agentId", 0));
    }

    @Test
    public void belowLevelThreeThereIsNoModify() {
        ActAgentTerminalTransParams screen = open("13700137000");
        // This login's level is below the one that shows the modify button in the title bar.
        assertFalse(screen.findViewById(R.id.title_bar_right).isShown());
    }
}
