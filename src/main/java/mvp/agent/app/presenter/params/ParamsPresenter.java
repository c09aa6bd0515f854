/*
 * Sends the two parameter requests through the inherited request helper, naming the class the
 * answer is parsed into and the view method that receives it. Each mView:: method reference binds
 * the view at the moment of the call and throws at once if no view is attached, so takeView must
 * come first.
 */
package mvp.agent.app.presenter.params;

import com.yf.module_basetool.base.RxPresenter;
import com.yf.module_basetool.http.ApiService;
import com.yf.module_bean.agent.home.AgentChanelParamsViewBean;
import com.yf.module_bean.agent.home.ParamRecordBean;

import javax.inject.Inject;

import mvp.agent.app.contract.params.ParamsAction;
import mvp.agent.app.contract.params.ParamsView;

public class ParamsPresenter extends RxPresenter<ParamsView<Object>> implements ParamsAction {

    @Inject
    public ParamsPresenter(ApiService api) {
        super(api);
    }

    @Override
    public void requestChanelParams(String type, String customerId, String policyId, String agentId) {
        // The answer is parsed as AgentChanelParamsViewBean and handed to setRequestReturn, which
        // takes it as Object.
        request(mApi.getChanelParams(type, customerId, policyId, agentId), AgentChanelParamsViewBean.class, mView::setRequestReturn);
    }

    @Override
    public void requestParamRecords(String policyId, String agentId) {
        // Records go to onRecordDataReturn instead, so the view can tell the two answers apart.
        request(mApi.getParamRecords(policyId, agentId), ParamRecordBean.class, mView::onRecordDataReturn);
    }
}
