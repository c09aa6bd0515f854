/*
 * Read-only rows for ActiveBean items: each shows the policy name, both prices formatted by
 * DataTool, and one monthly-reward text shared by all rows.
 */
package com.yf.module_app_agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yf.module_app_agent.R;
import com.yf.module_basetool.utils.DataTool;
import com.yf.module_bean.agent.home.AgentChanelParamsViewBean;

/**
 * A channel's activity policies with their prices, each row with the monthly reward.
 */
public class ActAgentChanelViewParamsAdapter extends BaseQuickAdapter<AgentChanelParamsViewBean.ActiveBean, BaseViewHolder> {

    /**
     * Every row shows this value; it stays empty until setActMonReward is called.
     */
    private String mActMonReward = "";

    public ActAgentChanelViewParamsAdapter() {
        super(R.layout.agent_item_chanel_active);
    }

    public void setActMonReward(String actMonReward) {
        mActMonReward = actMonReward;
        // Redraws all rows, since each one shows this value.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentChanelParamsViewBean.ActiveBean item) {
        // The two prices fill the two arguments of agent_active_prices, activity price first.
        helper.setText(R.id.tvActiveName, item.getPolicyName())
                .setText(R.id.tvActivePrice, mContext.getString(R.string.agent_active_prices,
                        DataTool.currencyFormatOne_subZeroAndDot(item.getActivityPrice()),
                        DataTool.currencyFormatOne_subZeroAndDot(item.getActivationPrice())))
                .setText(R.id.tvActMonReward, mActMonReward);
    }
}
