/*
 * Tests row adapters and the bottom photo sheet by attaching them to a plain AppCompatActivity
 * host instead of their own screens. bind turns JSON into the adapter's bean list with Gson, sets
 * the adapter on a RecyclerView made the host's content, then measures and lays it out so the rows
 * exist to read and click. The tests check the formatting of income rows and the copy to the
 * clipboard, how channel rows pick their name and button from rights and level stored in
 * preferences, and which callbacks the sheet's rows call.
 */
package com.yf.module_app_agent;

import static com.yf.module_app_agent.ActAgentTerminalTransParamsTest.text;
import static com.yf.testing.AppTesting.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ClipboardManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yf.module_app_agent.adapter.ActAgentIcomeDetailCashBackAdapter;
import com.yf.module_app_agent.adapter.ActAgentTransChanelAdapter;
import com.yf.module_basetool.dialog.BottomPhotoDialogFragment;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_bean.agent.home.AgentCheckChanelBean;
import com.yf.module_bean.agent.home.AgentIncomeDetailCashBackBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The row adapters and the photo sheet, bound or shown by a host screen. */
@RunWith(RobolectricTestRunner.class)
public class HostedPartsTest {

    /**
     * A new host is built for each test, so content views and fragments do not carry over between
     * tests.
     */
    private final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /** The adapter's rows for the JSON data, laid out in a list on the host. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private RecyclerView bind(BaseQuickAdapter adapter, String json, TypeToken<?> type) {
        adapter.setNewData(new Gson().fromJson(json, type.getType()));
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        // A RecyclerView creates no child rows until it is measured and laid out; the 1000 by 2000
        // area leaves room for every row, so getChildAt can reach each one.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void cashBackRowsShowTheIncomeAndCopyTheSn() {
        // Worked values: txnAmount 123456 shows as 1234.56 and shareAmount 1234 as +12.34, i.e.
        // hundredths; the compact createTime is shown cut to minutes.
        RecyclerView list = bind(new ActAgentIcomeDetailCashBackAdapter(), "[{profitType:1,profitTypeVal:'交易分润',txnAmount:'123456',"
                + "shareAmount:'1234',createTime:'20260301093015',payCardNo:'6222'},{profitType:2,sn:'SN2'}]",
                new TypeToken<List<AgentIncomeDetailCashBackBean.LoanListBean>>() {});
        View trade = list.getChildAt(0), activation = list.getChildAt(1);
        assertEquals("交易分润", text(trade, R.id.tv_agent_income_itme_pay_type));
        assertEquals("1234.56", text(trade, R.id.tv_agent_income_itme_pay_money));
        assertEquals("+12.34", text(trade, R.id.tv_agent_income_itme_pay_fan));
        assertEquals("2026-03-01 09:30", text(trade, R.id.tv_agent_income_itme_pay_time));
        assertEquals("交易卡号:6222", text(trade, R.id.mTv_trans_cardid));
        // The second row has profitType 2 and no card number, so its card line is hidden and only
        // its sn can be copied.
        assertFalse(activation.findViewById(R.id.mTv_trans_cardid).isShown());
        activation.findViewById(R.id.sn).performClick();
        assertEquals("SN2", ((ClipboardManager) app().getSystemService("clipboard")).getPrimaryClip().getItemAt(0).getText());
        assertEquals("SN已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chanelRowsShowNamesAndButtonsByRightAndLevel() {
        // Logon type 2, auth state 3 and level 3 are read by the adapter when it chooses each
        // row's button.
        SPTool.put(app(), "LOGON_TYPE", 2);
        SPTool.put(app(), "SP_authState", 3);
        SPTool.put(app(), "SP_AGENT_LEVEL", 3);
        ActAgentTransChanelAdapter adapter = new ActAgentTransChanelAdapter();
        int[] clicked = new int[1];
        adapter.setOnItemChildClickListener((a, view, position) -> clicked[0] = position);
        // Row 0 is named, verified and has a policy, so it shows "查看参数". Row 1 has no name and
        // auth state 1, so it shows "未实名" and "设置参数". Row 2, at agent level 3, shows no button.
        RecyclerView list = bind(adapter, "[{agentName:'赵六',authState:3,isPolicy:1,agentLevel:4},{authState:1,agentLevel:4},{agentLevel:3}]",
                new TypeToken<List<AgentCheckChanelBean.Chanel>>() {});
        assertEquals("赵六", text(list.getChildAt(0), R.id.tv_agent_select_chanel_name));
        assertEquals("查看参数", text(list.getChildAt(0), R.id.tv_agent_select_chanel_open_params_fr));
        assertEquals("未实名", text(list.getChildAt(1), R.id.tv_agent_select_chanel_name));
        assertEquals("设置参数", text(list.getChildAt(1), R.id.tv_agent_select_chanel_open_params_fr));
        assertFalse(list.getChildAt(2).findViewById(R.id.tv_agent_select_chanel_open_params_fr).isShown());
        // The button is an item child, so the click reaches the listener with that row's position,
        // 1.
        list.getChildAt(1).findViewById(R.id.tv_agent_select_chanel_open_params_fr).performClick();
        assertEquals(1, clicked[0]);
    }

    @Test
    public void photoSheetShowsAtTheBottomAndAnswersEachRow() {
        StringBuilder calls = new StringBuilder();
        BottomPhotoDialogFragment sheet = BottomPhotoDialogFragment.Companion.newInstance();
        // The "scan" type shows the scan row, which a sheet without a type hides (checked at the
        // end).
        sheet.setDialogType("scan");
        sheet.setOnCancelClick(new BottomPhotoDialogFragment.OnCancelClick() {
            public void ClickPhotoAlbum() {
                calls.append("album ");
            }

            public void ClickScanPic() {
                calls.append("scan ");
            }

            public void ClickTakePicture() {
                calls.append("take");
            }
        });
        sheet.show(host.getSupportFragmentManager(), "photo");
        // The dialog and its view exist only after the pending transaction runs.
        host.getSupportFragmentManager().executePendingTransactions();
        assertEquals(Gravity.BOTTOM, sheet.getDialog().getWindow().getAttributes().gravity);
        // The rows are clicked in album, scan, take order, and each callback appends its word, so
        // the string records which callback each row called and in what order.
        for (int row : new int[]{R.id.mTvChoosephoto, R.id.mTvScanphoto, R.id.mTvTakephoto}) sheet.getView().findViewById(row).performClick();
        assertEquals("album scan take", calls.toString());

        BottomPhotoDialogFragment.Companion.newInstance().show(host.getSupportFragmentManager(), "plain");
        host.getSupportFragmentManager().executePendingTransactions();
        View plain = ((BottomPhotoDialogFragment) host.getSupportFragmentManager().findFragmentByTag("plain")).getView();
        assertFalse(plain.findViewById(R.id.mTvScanphoto).isShown());
    }
}
