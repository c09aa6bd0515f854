/*
 * The presenter side of the parameters screen: it asks for a channel's parameters and for its
 * parameter change records, with all ids passed as text.
 */
package mvp.agent.app.contract.params;

import com.yf.module_basetool.base.BasePresenter;

public interface ParamsAction extends BasePresenter<ParamsView<Object>> {

    void requestChanelParams(String type, String customerId, String policyId, String agentId);

    void requestParamRecords(String policyId, String agentId);
}
