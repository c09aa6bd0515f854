/*
 * Lists terminals, showing each one's sn, customer name and a pricing line built by DataTool.
 */
package com.yf.module_app_agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yf.module_app_agent.R;
import com.yf.module_basetool.utils.DataTool;
import com.yf.module_bean.agent.home.TerminalChangePriceListBean;

public class TerminalChangePriceAdapter extends BaseQuickAdapter<TerminalChangePriceListBean, BaseViewHolder> {

    public TerminalChangePriceAdapter() {
        super(R.layout.agent_item_terminal_change_price);
    }

    @Override
    protected void convert(BaseViewHolder helper, TerminalChangePriceListBean item) {
        // The rate text from rateXpoint(txnRate, 2, "%+") is followed directly by the
        // currencyFormatInt fee, with no separator between them.
        helper.setText(R.id.mTv_Sn, item.getSn())
                .setText(R.id.mTv_Name, item.getCustomerName())
                .setText(R.id.mTv_Rate, DataTool.rateXpoint(item.getTxnRate(), 2, "%+") + DataTool.currencyFormatInt(item.getTxnFee()));
    }
}
