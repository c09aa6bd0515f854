/*
 * Drives the screen that sets a rate for selected terminals under a chosen policy, against a local
 * API server that each test starts and tearDown stops. Each run logs an agent on first, then opens
 * the screen with a policy id, two terminal SNs and a one-item policy list, so logon must come
 * before open. The first test picks a card rate, fills the other fields and submits. It then
 * checks the new values on a terminal's detail screen. The second test walks the validation
 * messages in the order the screen checks them, then loads two other policies.
 */
package com.yf.module_app_agent;

import static com.yf.testing.AppTesting.app;
import static com.yf.testing.AppTesting.await;
import static com.yf.testing.AppTesting.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yf.module_app_agent.ui.activity.home.ActAgentMainHome;
import com.yf.module_app_agent.ui.activity.home.SetMerchantParamsRateActivity;
import com.yf.module_bean.agent.home.SonPolicyBean;
import com.yf.testing.AppTesting;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ApiServer;

/** Pricing the chosen terminals within the policy's rate region. */
@RunWith(RobolectricTestRunner.class)
public class SetMerchantParamsRateActivityTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own server, which
     * tearDown stops.
     */
    private final ApiServer server = AppTesting.startServer();
    private SetMerchantParamsRateActivity screen;

    @After
    public void tearDown() {
        server.stop();
    }

    private void open(String policyId) {
        AppTesting.logon("13800138000");
        SonPolicyBean son = new SonPolicyBean();
        son.setPolicyId(7);
        son.setPolicyName("畅享版");
        // Every call passes the same two SNs and the same one-item policy list; only the policy_id
        // extra changes between calls.
        Intent intent = new Intent(app(), SetMerchantParamsRateActivity.class).putExtra("policy_id", policyId)
                .putStringArrayListExtra("sn_selected", new ArrayList<>(Arrays.asList("SN10010001", "SN10010004")))
                .putParcelableArrayListExtra("policy_item", new ArrayList<>(Arrays.asList(son)));
        // setup() takes the activity through create, start and resume to visible, so its views
        // exist and work posted on the main looper waits for await to run it.
        screen = Robolectric.buildActivity(SetMerchantParamsRateActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Sets one field, clicks confirm, then waits for the latest toast to equal the expected text;
     * await fails after five seconds if it never does.
     */
    private void submit(int id, String value, String toast) {
        ((EditText) screen.findViewById(id)).setText(value);
        screen.findViewById(R.id.mBtnConfirm).performClick();
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pricesTheChosenTerminals() {
        open("P01");
        // Waits for the content scroll view to show before reading the region texts, which come
        // from the loaded policy.
        await(() -> screen.findViewById(R.id.sv).isShown());
        assertEquals("0.55%~0.65%", text(R.id.mAgentRateRegion));
        assertEquals("3或5", text(R.id.mTvFreeRegion));
        screen.findViewById(R.id.mInputCardRate).performClick();
        // Picks row 1 of the list dialog tagged selectDialog; the field then reads 0.60, inside
        // the 0.55%~0.65% region checked above.
        AppTesting.pick(screen, "selectDialog", 1);
        assertEquals("0.60", text(R.id.mInputCardRate));
        ((Spinner) screen.findViewById(R.id.mActiveSpinner)).setSelection(1);
        ((EditText) screen.findViewById(R.id.mInputCartRateSingle)).setText("5");
        ((EditText) screen.findViewById(R.id.etAgentbitCard)).setText("0.5");
        // The last field is filled through submit, which also clicks confirm and waits for the
        // success toast; after that the agent home screen is started and this screen finishes.
        submit(R.id.etAgentbitCardRoof, "20", "费率设置成功");
        assertEquals(ActAgentMainHome.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // The result is checked on the detail route for SN10010004, one of the two SNs passed in:
        // the fee reads 0.60%+5, the picked rate plus the single fee typed above, and the cap
        // reads 20.
        Activity detail = AppTesting.open(ARouter.getInstance().build("/agent/Terminal_Detail").withString("sn", "SN10010004"));
        await(() -> "0.60%+5".equals(((TextView) detail.findViewById(R.id.mTv_FeeVal)).getText().toString()));
        assertEquals("20", ((TextView) detail.findViewById(R.id.tvTopJiejiVal)).getText().toString());
    }

    @Test
    public void checksStopInOrderAndTheServerKeepsTheRegion() {
        open("P01");
        await(() -> screen.findViewById(R.id.sv).isShown());
        // Each submit expects only the message of the first failing check, so this sequence
        // follows the screen's order: no change, card rate in region, cap amount, then minimum and
        // maximum bit-card rate.
        submit(R.id.mInputCardRate, "", "费率没有变动，无需提交！");
        // 0.70 lies above the 0.65% upper bound of the region.
        submit(R.id.mInputCardRate, "0.70", screen.getString(R.string.bit_card_setting_rate_tips));
        // The cap field is still empty here; it is filled next so that later submits get past this
        // check.
        submit(R.id.etAgentbitCard, "0.5", screen.getString(R.string.bit_card_setting_hight_amout_tips));
        ((EditText) screen.findViewById(R.id.etAgentbitCardRoof)).setText("20");
        // 0.4 and 0.7 fall below and above the allowed bit-card rate, and each gives its own
        // message.
        submit(R.id.etAgentbitCard, "0.4", screen.getString(R.string.bit_card_setting_rate_min_tips));
        submit(R.id.etAgentbitCard, "0.7", screen.getString(R.string.bit_card_setting_rate_max_tips));
        // With every field in range on the screen, the server's own range check refuses the
        // request, and the screen stays open.
        submit(R.id.etAgentbitCard, "0.5", "费率超出范围");
        assertFalse(screen.isFinishing());

        // Sets the second seeded policy's txnFee to "3," before opening P02; the screen then shows
        // one fixed 3 yuan fee, fills the single-fee field with 3 and makes it not focusable.
        server.seed.getAsJsonArray("policies").get(1).getAsJsonObject().addProperty("txnFee", "3,");
        open("P02");
        await(() -> "3元".equals(text(R.id.mTvFreeRegion)));
        assertEquals("3", text(R.id.mInputCartRateSingle));
        assertFalse(screen.findViewById(R.id.mInputCartRateSingle).isFocusable());
        // An unknown policy id gives the server's error toast and leaves the scroll view GONE.
        open("P99");
        await(() -> "政策不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.sv).getVisibility());
    }
}
