/*
 * Implements the channel-parameter contract on RxPresenter. The two loads fetch an
 * AgentMaxRateBean, one keyed by customerId and one by agentId, while the two submits discard the
 * server's answer. Each call stands alone; nothing is kept between calls beyond the screen the
 * base class holds.
 */
package app.module.agent.view.base;

import app.module.agent.presenter.contract.AgentChanelSetPresenter;
import app.module.agent.presenter.contract.ChanelSetView;

import com.google.gson.Gson;
import com.yf.module_basetool.base.RxPresenter;
import com.yf.module_basetool.http.ApiService;
import com.yf.module_bean.agent.home.ActiveFormBean;
import com.yf.module_bean.agent.home.ActivityItem;
import com.yf.module_bean.agent.home.AgentMaxRateBean;

import java.util.List;

import javax.inject.Inject;

/**
 * A submit answers the screen with a plain object, the loads with an AgentMaxRateBean.
 */
public class ChanelSetPresenter extends RxPresenter<ChanelSetView<Object>> implements AgentChanelSetPresenter {

    @Inject
    public ChanelSetPresenter(ApiService api) {
        super(api);
    }

    @Override
    public void requestSetParams(String type, String customerId, String policyId) {
        request(mApi.getSetParamsLimit(type, customerId, policyId), AgentMaxRateBean.class, mView::setRequestReturn);
    }

    @Override
    public void requestModifyParams(String type, String agentId, String policyId) {
        request(mApi.getModifyParams(type, agentId, policyId), AgentMaxRateBean.class, mView::setRequestReturn);
    }

    @Override
    public void submitUpdateType(String policyId, String agentId, String agentRate, String updateType) {
        // The answer ok is ignored; what the screen receives is a fresh Object.
        request(mApi.submitUpdateType(policyId, agentId, agentRate, updateType), Object.class, ok -> mView.setRequestReturn(new Object()));
    }

    @Override
    public void submitParams(List<ActivityItem> items, List<ActiveFormBean> activeForms, List<String> cashbacks, String type,
                             String customerId, String agentRate, String agentFee, String vip90Price, String vip150Price,
                             String policyId, String agentId, String agentRte, String setType, String adolesceRate) {
        // One Gson serializes all three lists: an empty list becomes "[]" and a null one "null",
        // and either is sent as is.
        Gson gson = new Gson();
        // The fourteen values go to submitChanelParams by position, so their order here must match
        // the API method's parameter order.
        request(mApi.submitChanelParams(gson.toJson(items), gson.toJson(activeForms), gson.toJson(cashbacks), type, customerId,
                agentRate, agentFee, vip90Price, vip150Price, policyId, agentId, agentRte, setType, adolesceRate),
                Object.class, ok -> mView.setRequestReturn(new Object()));
    }
}
