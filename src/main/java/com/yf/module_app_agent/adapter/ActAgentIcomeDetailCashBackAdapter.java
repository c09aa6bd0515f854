/*
 * Binds each cash-back income record to a list row. The row shows the profit type label, the
 * transaction and cash-back amounts, the creation time and the device serial number. A card-number
 * line appears only for one profit type, and tapping the serial number copies it to the clipboard
 * and shows a toast. The unit labels for the two amounts are fixed strings, not record data.
 */
package com.yf.module_app_agent.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yf.module_app_agent.R;
import com.yf.module_basetool.utils.DataTool;
import com.yf.module_basetool.utils.ToastTool;
import com.yf.module_basetool.utils.stringutil.StringUtils;
import com.yf.module_bean.agent.home.AgentIncomeDetailCashBackBean;

public class ActAgentIcomeDetailCashBackAdapter extends BaseQuickAdapter<AgentIncomeDetailCashBackBean.LoanListBean, BaseViewHolder> {
    public ActAgentIcomeDetailCashBackAdapter() {
        super(R.layout.act_agent_income_detail_child_item);
    }

    @Override
    public void convert(BaseViewHolder helper, final AgentIncomeDetailCashBackBean.LoanListBean item) {
        helper.setText(R.id.tv_agent_income_itme_pay_type, StringUtils.nullStrToEmpty(DataTool.formatIncomeCashBackType(item.getProfitType())));
        helper.setText(R.id.tv_agent_income_itme_pay_type, StringUtils.nullStrToEmpty(item.getProfitTypeVal()));


        helper.setText(R.id.tv_agent_income_itme_pay_money, StringUtils.nullStrToEmpty(DataTool.currencyFormat(item.getTxnAmount())));
        // The cash-back amount gets a leading "+", so a formatted value X is shown as +X, while
        // the transaction amount is shown without a sign.
        helper.setText(R.id.tv_agent_income_itme_pay_fan, "+" + StringUtils.nullStrToEmpty(DataTool.currencyFormat(item.getShareAmount())));
        helper.setText(R.id.tv_agent_income_itme_pay_time, DataTool.dateFormat(item.getCreateTime(), "yyyy-MM-dd HH:mm"));


        /*设置固定值*/
        helper.setText(R.id.tv_agent_income_itme_pay_unit, "交易金额(元)");
        helper.setText(R.id.tv_agent_income_itme_fan_unit, "返现(元)");

        TextView sn = helper.itemView.findViewById(R.id.sn);
        // The serial number is inserted into the agent_str_sn_number format string, so the view
        // holds its label text as well as the number.
        sn.setText(mContext.getString(R.string.agent_str_sn_number, item.getSn()));
        TextView mTvCadid = helper.itemView.findViewById(R.id.mTv_trans_cardid);
        //profitType 为 1 时显示交易卡号
        if (1 == item.getProfitType()) {
            mTvCadid.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.getPayCardNo())) {
                mTvCadid.setText("交易卡号:");
            } else {
                mTvCadid.setText("交易卡号:" + item.getPayCardNo());
            }
        } else {
            mTvCadid.setVisibility(View.GONE);
        }

        //设置sn点击事件
        sn.setOnClickListener(v -> {
            // Gets a handle to the clipboard service.
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // Creates a new clip
            ClipData clip = ClipData.newPlainText("Label", item.getSn().toString());
            // Set the clipboard's primary clip.
            clipboard.setPrimaryClip(clip);
            // The copied text comes from the item captured when this row was bound, so a recycled
            // row copies the serial of the record it last showed.
            ToastTool.showToastShort(R.string.agent_already_copy_sn);

        });

    }
}
