/*
 * Tests the cash-withdrawal screen against a stub server; setUp logs in and opens the screen
 * before each test. open builds the screen and waits until the available amount loads. start only
 * builds it, for cases where that amount may never be filled. confirm types an amount and taps
 * confirm. The tests follow a withdrawal from the tip dialog through the result screen and the
 * type choice, walk the input checks in order, and cover an empty type list and an account with no
 * cash info.
 */
package com.yf.module_app_agent;

import static com.yf.module_app_agent.ActAgentTerminalTransParamsTest.text;
import static com.yf.testing.AppTesting.app;
import static com.yf.testing.AppTesting.await;
import static com.yf.testing.AppTesting.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.yf.module_app_agent.ui.activity.mine.ActAgentPullCash;
import com.yf.module_app_agent.ui.activity.mine.ActAgentPullCashResult;
import com.yf.module_app_agent.ui.activity.mine.SelectWithdrawTypeActivity;
import com.yf.testing.AppTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ApiServer;

/** Withdrawing cash against the balance, with the tip, the result and the type choice. */
@RunWith(RobolectricTestRunner.class)
public class ActAgentPullCashTest {

    private final ApiServer server = AppTesting.startServer();
    /**
     * start replaces this each time, so field, dialog and confirm use the screen built last.
     */
    private ActAgentPullCash screen;

    @Before
    public void setUp() {
        AppTesting.logon("13800138000");
        open();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open() {
        start();
        // A non-empty available amount shows that the cash info has arrived from the server.
        await(() -> field(R.id.tvAmount).length() > 0);
    }

    private void start() {
        screen = Robolectric.buildActivity(ActAgentPullCash.class, new Intent(app(), ActAgentPullCash.class)).setup().get();
    }

    private String field(int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private AlertDialog dialog(String tag) {
        return AppTesting.dialog(screen, tag);
    }

    private void confirm(String amount) {
        ((EditText) screen.findViewById(R.id.etAmount)).setText(amount);
        screen.findViewById(R.id.btn_agent_pull_cash_confirm).performClick();
    }

    @Test
    public void withdrawsWithTheTipAndBooksTheAmount() {
        assertEquals("6222 **** **** 0123", field(R.id.tvBankCardNo));
        assertEquals("最小提现额度10.00元", field(R.id.tvMinAmount));
        assertEquals("5000.00", field(R.id.tvAmount));
        // The wallet total of 5200.00 sits 200.00 above the withdrawable 5000.00, which matches
        // the 150.00 and 50.00 frozen amounts listed in the freeze dialog.
        assertEquals("分润钱包(5200.00)", field(R.id.tvWithDrawAll));
        screen.findViewById(R.id.tv_agent_pull_cash_all).performClick();
        assertEquals("5000.00", field(R.id.etAmount));
        screen.findViewById(R.id.tvFreezeMoney).performClick();
        assertEquals("流量卡冻结：150.00元\n\n保理冻结：50.00元\n", text(dialog("freeze_det").getWindow().getDecorView(), android.R.id.message));

        confirm("100");
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("callbackdialog") != null);
        String tip = text(dialog("callbackdialog").getWindow().getDecorView(), android.R.id.message);
        // Worked tip: withdrawing 100.00 at a 6% tax takes 6, plus a 3 yuan service fee, so 100 −
        // 6 − 3 gives the 91.00 that arrives.
        assertTrue(tip, tip.contains("税率6%), 并另行收取 3 元服务费。\n提现金额: 100.00\n到账金额: 91.00"));
        dialog("callbackdialog").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(screen::isFinishing);
        Intent result = nextStarted();
        assertEquals(1, result.getIntExtra("CashStatus", 0));
        // The amount travels as "10000" for a 100.00 withdrawal, i.e. in hundredths, and the
        // result screen shows it as "100.00元".
        assertEquals("10000", result.getStringExtra("CashMoney"));
        View shown = Robolectric.buildActivity(ActAgentPullCashResult.class, result).setup().get().getWindow().getDecorView();
        assertEquals("提现成功", text(shown, R.id.tvCashStatus));
        assertEquals("100.00元", text(shown, R.id.tvCashMoney));
        // Reopening reads the balance again: 5000.00 − 100.00 leaves 4900.00.
        open();
        assertEquals("4900.00", field(R.id.tvAmount));

        screen.findViewById(R.id.tvWithDrawAll).performClick();
        Intent pick = nextStarted();
        SelectWithdrawTypeActivity types = Robolectric.buildActivity(SelectWithdrawTypeActivity.class, pick).setup().get();
        ((ListView) types.findViewById(R.id.lvWithdrawType)).performItemClick(null, 1, 1);
        // The type picker answers with result code 333; passing its result intent back switches
        // the screen to the second type, with 800.00 available and a wallet of 860.00.
        assertEquals(333, shadowOf(types).getResultCode());
        shadowOf(screen).receiveResult(pick, 333, shadowOf(types).getResultIntent());
        assertEquals("800.00", field(R.id.tvAmount));
        assertEquals("返现钱包(860.00)", field(R.id.tvWithDrawAll));
    }

    @Test
    public void checksStopInOrderAndARefusedSubmitShowsTheFailure() {
        // Checks come in this order: an empty entry, then below the 10.00 minimum (0 and 9.99),
        // then above the 5000.00 balance by one cent.
        for (String[] check : new String[][]{{"", "请输入有效金额"}, {"0", "提现金额不能小于10.00元"}, {"9.99", "提现金额不能小于10.00元"},
                {"5000.01", "提现金额不能超过可提现余额"}}) {
            confirm(check[0]);
            assertEquals(check[1], ShadowToast.getTextOfLatestToast());
        }
        confirm("100");
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("callbackdialog") != null);
        // The seed is changed after the tip has shown, so the submit itself meets a zero balance
        // and the result carries the refusal message.
        server.seed.getAsJsonArray("cash").get(0).getAsJsonObject().getAsJsonArray("typeListRes").get(0).getAsJsonObject().addProperty("amount", 0);
        dialog("callbackdialog").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(screen::isFinishing);
        Intent result = nextStarted();
        assertEquals(0, result.getIntExtra("CashStatus", 1));
        assertEquals("可提现余额不足", result.getStringExtra("CashMsg"));
    }

    @Test
    public void anEmptyTypeListOrNoCashInfoCrashesNothing() {
        // With an empty type list the screen still loads, and the freeze total shows "0.00".
        server.seed.getAsJsonArray("cash").get(0).getAsJsonObject().add("typeListRes", new JsonArray());
        start();
        await(() -> field(R.id.tvFreezeMoney).equals("0.00"));

        // This login has no cash info, so confirm shows the cloud-parameter tip instead of
        // checking the amount.
        AppTesting.logon("13500135000");
        start();
        confirm("100");
        assertEquals(screen.getString(R.string.clound_param_tips), ShadowToast.getTextOfLatestToast());
    }
}
