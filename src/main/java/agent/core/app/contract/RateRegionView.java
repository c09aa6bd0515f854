/*
 * Callbacks AgentParamPresenter gives the screen: rate region, refusal and saved prices.
 */
package agent.core.app.contract;

import com.yf.module_bean.agent.home.AgentParamBean;

public interface RateRegionView {

    void onRateRegionReturn(AgentParamBean agentMaxRateBean);

    void onreturnParamsFail();

    void onSetParamsSuccess();
}
