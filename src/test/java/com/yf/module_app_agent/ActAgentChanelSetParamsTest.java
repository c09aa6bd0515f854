/*
 * Tests the screen that sets a channel's profit parameters, against a stub server. open builds the
 * screen from policy, agent, type, instalment and level extras, then waits until the settlement
 * rows show, which marks the loaded parameters. submit types one value, taps finish and waits for
 * the expected toast. Fields keep their values between calls, so a chain of submit calls walks the
 * validation checks one step at a time. One test modifies the values as a level-four agent and
 * reads them back on the view screen. Another walks the error messages in order, and the last
 * covers a submit before load and a channel without a rate list.
 */
package com.yf.module_app_agent;

import static com.yf.module_app_agent.ActAgentTerminalTransParamsTest.text;
import static com.yf.testing.AppTesting.app;
import static com.yf.testing.AppTesting.await;
import static com.yf.testing.AppTesting.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.yf.module_app_agent.ui.activity.home.chanelmanage.ActAgentChanelSetParams;
import com.yf.module_app_agent.ui.activity.home.trans.ActAgentTerminalTransParams;
import com.yf.module_basetool.utils.SPTool;
import com.yf.testing.AppTesting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ApiServer;

/** Setting and modifying a channel's parameters within the bounds. */
@RunWith(RobolectricTestRunner.class)
public class ActAgentChanelSetParamsTest {

    private final ApiServer server = AppTesting.startServer();
    /**
     * open reassigns this, so field and submit always act on the screen opened most recently.
     */
    private ActAgentChanelSetParams screen;

    @After
    public void tearDown() {
        server.stop();
    }

    private void open(int type, int agentId) {
        Intent intent = new Intent(app(), ActAgentChanelSetParams.class).putExtra("policyId", 1).putExtra("agentId", agentId)
                .putExtra("type", type).putExtra("isBystages", 10).putExtra("agentLevel", 4);
        screen = Robolectric.buildActivity(ActAgentChanelSetParams.class, intent).setup().get();
        // The settlement parameter block is shown only once the server's parameters have been
        // applied, so later reads see the loaded values.
        await(() -> screen.findViewById(R.id.lLJsParams).isShown());
    }

    private String field(int id) {
        return ActAgentTerminalTransParamsTest.text(screen.getWindow().getDecorView(), id);
    }

    private void submit(int id, String value, String toast) {
        ((EditText) screen.findViewById(id)).setText(value);
        screen.findViewById(R.id.mBtn_finish).performClick();
        // The latest toast text identifies which check stopped the submit, or shows that it
        // succeeded.
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aLevelFourAgentModifiesAndTheViewShowsTheNewValuesAndAPendingRecord() {
        AppTesting.logon("13800138000");
        // The stored agent level and the "agentLevel" extra of 4 are both set, and with them the
        // update-type chooser stays hidden (checked below).
        SPTool.put(app(), "SP_AGENT_LEVEL", 4);
        open(2, 1003);
        // The rate is prefilled with the current 0.55 and stays inside the shown bound of 0.5% to
        // 0.7%.
        assertEquals("0.55", field(R.id.etAgentRate));
        assertEquals("0.5%~0.7%", field(R.id.tvAgentSkRateSpace));
        assertEquals("注：当参数修改成功后，实时生效", field(R.id.mTv_Tip));
        screen.findViewById(R.id.etAgentFee).performClick();
        // Tapping the fee field opens the "selectDialog" list, and choosing index 2 fills the
        // later fee field with "5".
        AppTesting.pick(screen, "selectDialog", 2);
        assertEquals("5", field(R.id.mEt_fee_sk_second));
        assertFalse(screen.findViewById(R.id.mClUpdateType).isShown());
        EditText activityPrice = row(screen, R.id.mActiveListView).findViewById(R.id.etActivityPrice);
        assertEquals("20", activityPrice.getText().toString());
        activityPrice.setText("40");
        ((EditText) screen.findViewById(R.id.mEt_sk_second)).setText("0.7");
        // A rate of 0.6 lies inside 0.5–0.7, so together with the edited activity price and later
        // rate this submit succeeds and the screen finishes with RESULT_OK.
        submit(R.id.etAgentRate, "0.6", "分润参数设置成功！");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());

        // The view screen for the same agent must show the saved values: rate 0.6%, fee 5, both
        // cashbacks 40, and a second record that is still pending.
        ActAgentTerminalTransParams view = ActAgentTerminalTransParamsTest.open("13800138000");
        await(() -> text(view.getWindow().getDecorView(), R.id.mTvAgentSk).equals("0.6%"));
        assertEquals("5", text(view.getWindow().getDecorView(), R.id.mTvAgentTx));
        assertEquals("活动返现40元 激活返现40元", text(row(view, R.id.mRvActiveView), R.id.tvActivePrice));
        RecyclerView records = view.findViewById(R.id.mRecyclerRecord);
        await(() -> records.getAdapter().getItemCount() == 2);
        assertEquals("待生效", text(row(view, R.id.mRecyclerRecord), R.id.state));
    }

    @Test
    public void checksStopInOrderAndTheServerHoldsTheRest() {
        AppTesting.logon("13800138000");
        open(1, 1004);
        // Agent 1004 with type 1 starts with empty fields, so every presence check can be reached.
        assertEquals("", field(R.id.etAgentRate));
        // Trace of the order: rate missing, then the later rate, then the fee; next come the range
        // checks. The first rate fails at 0.4 and 0.8, the later rate at 0.5 and 0.9 once 0.6 is
        // accepted, and the fee at 2 and 6 once 0.7 is accepted.
        submit(R.id.etAgentRate, "", "请设置代理商(≤90天)的刷卡费率");
        submit(R.id.etAgentRate, "0.4", "请设置代理商(>90天)的刷卡费率");
        submit(R.id.mEt_sk_second, "0.5", "请设置代理商(≤90天)的刷卡手续费");
        submit(R.id.etAgentFee, "2", "请设置正确的代理商(≤90天)的刷卡费率");
        submit(R.id.etAgentRate, "0.8", "请设置正确的代理商(≤90天)的刷卡费率");
        submit(R.id.etAgentRate, "0.6", "请设置正确的代理商(>90天)的刷卡费率");
        submit(R.id.mEt_sk_second, "0.9", "请设置正确的代理商(>90天)的刷卡费率");
        submit(R.id.mEt_sk_second, "0.7", "请设置正确的代理商(≤90天)的刷卡手续费");
        submit(R.id.etAgentFee, "6", "请设置正确的代理商(≤90天)的刷卡手续费");
        // The update type defaults to the normal label; picking index 0 moves the next submit on
        // to the cashback check.
        assertEquals(screen.getString(R.string.update_param_type_normal), field(R.id.mTvChoseUpdateType));
        screen.findViewById(R.id.mTvChoseUpdateType).performClick();
        AppTesting.pick(screen, "chooseUpdateType", 0);
        submit(R.id.etAgentFee, "4", "请设置活动返现金额");
        View active = row(screen, R.id.mActiveListView);
        ((EditText) active.findViewById(R.id.etActivityPrice)).setText("20");
        ((EditText) active.findViewById(R.id.etActivationPrice)).setText("30");
        // With both cashbacks filled, the sales price is the next check; 199 in the second
        // settlement row is accepted.
        submit(R.id.etAgentFee, "4", "销售价格(元)超出范围");
        View price = ((LinearLayout) screen.findViewById(R.id.lLJsParams)).getChildAt(1);
        ((EditText) price.findViewById(R.id.tv_content)).setText("199");
        submit(R.id.etAgentFee, "4", "分润参数设置成功！");

        // Reopening as agent 1003 with type 2 replaces screen. Update type index 1 hides the
        // cashback block and refuses a rate of 0.5, while index 2 accepts 0.65.
        open(2, 1003);
        screen.findViewById(R.id.mTvChoseUpdateType).performClick();
        AppTesting.pick(screen, "chooseUpdateType", 1);
        assertEquals(View.GONE, screen.findViewById(R.id.mLlFanxian).getVisibility());
        submit(R.id.etAgentRate, "0.5", "刷卡费率超出范围");
        screen.findViewById(R.id.mTvChoseUpdateType).performClick();
        AppTesting.pick(screen, "chooseUpdateType", 2);
        submit(R.id.etAgentRate, "0.65", "分润参数设置成功！");
    }

    @Test
    public void noSubmitBeforeTheParamsLoadAndNoneNeedsARateList() {
        AppTesting.logon("13800138000");
        Intent intent = new Intent(app(), ActAgentChanelSetParams.class).putExtra("policyId", 1).putExtra("agentId", 1002).putExtra("type", 2);
        screen = Robolectric.buildActivity(ActAgentChanelSetParams.class, intent).setup().get();
        // The submit comes before the parameters load, so only the cloud-parameter tip is shown.
        submit(R.id.etAgentRate, "0.6", screen.getString(R.string.clound_param_tips));

        // Editing the seed changes what later requests return, so this open loads the second
        // channel without its rate list, and the submit still succeeds.
        server.seed.getAsJsonArray("chanelParams").get(1).getAsJsonObject().remove("rateList");
        open(2, 1003);
        submit(R.id.etAgentRate, "0.55", "分润参数设置成功！");
    }
}
