/*
 * Binds each agent in the channel-selection list. The name is shown only for verified agents, and
 * a parameter button shows a view or a set label depending on the agent's policy flag and on
 * whether the signed-in user may edit that agent's parameters. Clicks on the title, the radio
 * button and the parameter button are forwarded as child clicks for the hosting screen to handle.
 */
package com.yf.module_app_agent.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yf.module_app_agent.R;
import com.yf.module_basetool.utils.CheckUserState;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_bean.agent.home.AgentCheckChanelBean;

public class ActAgentTransChanelAdapter extends BaseQuickAdapter<AgentCheckChanelBean.Chanel, BaseViewHolder> {
    public ActAgentTransChanelAdapter() {
        super(R.layout.act_agent_chanel_select_list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, AgentCheckChanelBean.Chanel item) {
        //已实名显示真实姓名

        if (item.getAuthState() == 3) {
            helper.setText(R.id.tv_agent_select_chanel_name, item.getAgentName());
        } else {
            helper.setText(R.id.tv_agent_select_chanel_name, "未实名");
        }
        helper.setText(R.id.tv_agent_select_chanel_phone, item.getMobile());
        helper.setText(R.id.tv_agent_select_chanel_join_time, item.getCreateTime());
        boolean isCanModifyParams;
        // The signed-in user's level is read from shared preferences on every bind and compared
        // with the row's agent. With a stored level of 1, a row at level 2 is editable and a row
        // at level 1 is not, provided canSetParams also allows it.
        int agentLevel = SPTool.getInt(mContext, "SP_AGENT_LEVEL");
        //判断是否有修改参数的权限
        isCanModifyParams = CheckUserState.getInstance((Activity) mContext).canSetParams() && (agentLevel < item.getAgentLevel());

        //1查看参数 否则设置参数
        if (item.getIsPolicy() == 1) {
            helper.setVisible(R.id.tv_agent_select_chanel_open_params_fr, true);
            helper.setText(R.id.tv_agent_select_chanel_open_params_fr, R.string.act_agent_view_params_fr);
        } else {

            if (isCanModifyParams) {
                helper.setVisible(R.id.tv_agent_select_chanel_open_params_fr, true);
                helper.setText(R.id.tv_agent_select_chanel_open_params_fr, R.string.act_agent_set_params_fr);
            } else {
                helper.setVisible(R.id.tv_agent_select_chanel_open_params_fr, false);
            }
        }


        //noSet 为 false 时查看借记卡参数, 否则设置借记卡参数
        if (!item.getNoSet()) {
            helper.setVisible(R.id.tvSetJieJi, false);
            helper.setText(R.id.tvSetJieJi, R.string.check_params_jiejika);
        } else {
            if (isCanModifyParams) {
                helper.setVisible(R.id.tvSetJieJi, false);
                helper.setText(R.id.tvSetJieJi, R.string.set_params_jiejika);
            } else {
                helper.setVisible(R.id.tvSetJieJi, false);
            }
        }

        // These ids reach the host through BaseQuickAdapter's item-child click listener, so the
        // handler must tell them apart by view id.
        helper.addOnClickListener(R.id.rl_agent_select_chanel_tittle, R.id.rb_agent_chanel_select);
        helper.addOnClickListener(R.id.tv_agent_select_chanel_open_params_fr);
    }
}
