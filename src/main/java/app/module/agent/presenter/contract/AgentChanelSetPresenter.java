/*
 * Contract the channel-parameter screen calls. AppModule binds it to ChanelSetPresenter, and every
 * answer from that class reaches the screen through ChanelSetView's setRequestReturn.
 */
package app.module.agent.presenter.contract;

import com.yf.module_basetool.base.BasePresenter;
import com.yf.module_bean.agent.home.ActiveFormBean;
import com.yf.module_bean.agent.home.ActivityItem;

import java.util.List;

/**
 * Loads the bounds or current values of a channel's parameters and submits new ones.
 */
public interface AgentChanelSetPresenter extends BasePresenter<ChanelSetView<Object>> {

    void requestSetParams(String type, String customerId, String policyId);

    void requestModifyParams(String type, String agentId, String policyId);

    void submitUpdateType(String policyId, String agentId, String agentRate, String updateType);

    /**
     * The three lists are sent as JSON text; the remaining strings pass through unchanged,
     * agentRate and agentRte both.
     */
    void submitParams(List<ActivityItem> items, List<ActiveFormBean> activeForms, List<String> cashbacks, String type,
                      String customerId, String agentRate, String agentFee, String vip90Price, String vip150Price,
                      String policyId, String agentId, String agentRte, String setType, String adolesceRate);
}
