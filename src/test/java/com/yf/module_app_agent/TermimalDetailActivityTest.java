/*
 * Opens the terminal detail screen by route for several SNs and checks each field's formatted
 * text, against a local API server started per test. The first terminal shows its fee, the VIP
 * marker, state, bind time, amount and caps. Others show a rate with no fixed fee, a hidden VIP
 * marker, and a zero amount once the seed drops sumAmount. An SN the server does not know gives an
 * error toast and leaves the SN field empty.
 */
package com.yf.module_app_agent;

import static com.yf.testing.AppTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.yf.testing.AppTesting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ApiServer;

/** A terminal's detail by SN, formatted as the screen does; an unknown SN is refused. */
@RunWith(RobolectricTestRunner.class)
public class TermimalDetailActivityTest {

    private final ApiServer server = AppTesting.startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    private static Activity open(String sn) {
        return AppTesting.open(ARouter.getInstance().build("/agent/Terminal_Detail").withString("sn", sn));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheTerminalsValues() {
        AppTesting.logon("13800138000");
        Activity screen = open("SN10010001");
        // The SN text is awaited first because the values come from the server; the other fields
        // are read once it shows.
        await(() -> text(screen, R.id.mTv_orderid).equals("SN10010001"));
        assertEquals("标准政策-普卡", text(screen, R.id.mTv_PolicyNameVal));
        // The fee text is the rate with two decimals and a percent sign, followed by +fixed fee
        // when the terminal has one.
        assertEquals("0.60%+3", text(screen, R.id.mTv_FeeVal));
        assertTrue(screen.findViewById(R.id.mTv_Vip).isShown());
        assertEquals("已激活", text(screen, R.id.mTv_TerStateVal));
        assertEquals("2026-03-01 09:30:00", text(screen, R.id.mTv_BiTimeVal));
        assertEquals("1234.56", text(screen, R.id.mTv_AccountVal));
        assertEquals("0.50", text(screen, R.id.tvFeeJiejiVal));
        assertEquals("20", text(screen, R.id.tvTopJiejiVal));

        Activity bound = open("SN10010002");
        await(() -> text(bound, R.id.mTv_FeeVal).equals("0.55%"));
        assertEquals("已绑定", text(bound, R.id.mTv_TerStateVal));
        assertEquals(View.GONE, bound.findViewById(R.id.mTv_Vip).getVisibility());

        // The third seeded terminal is edited before SN10010003 opens: with txnFee empty the fee
        // shows the rate alone, and with sumAmount removed the amount shows 0.00.
        JsonObject unbound = server.seed.getAsJsonArray("terminals").get(2).getAsJsonObject();
        unbound.addProperty("txnFee", "");
        unbound.remove("sumAmount");
        Activity plain = open("SN10010003");
        await(() -> text(plain, R.id.mTv_FeeVal).equals("0.60%"));
        assertEquals("0.00", text(plain, R.id.mTv_AccountVal));

        Activity unknown = open("SN404");
        await(() -> "终端不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The unknown SN leaves the SN field empty rather than showing the requested value.
        assertEquals("", text(unknown, R.id.mTv_orderid));
    }
}
