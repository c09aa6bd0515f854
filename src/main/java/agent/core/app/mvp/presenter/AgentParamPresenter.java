package agent.core.app.mvp.presenter;

import agent.core.app.contract.RateRegionView;

import com.google.gson.Gson;
import com.yf.module_basetool.base.RxPresenter;
import com.yf.module_basetool.http.ApiService;
import com.yf.module_basetool.utils.ToastTool;
import com.yf.module_bean.agent.home.AgentParamBean;
import com.yf.module_bean.agent.home.AgentTerminalRegionBean;

import java.util.List;

import javax.inject.Inject;

public class AgentParamPresenter extends RxPresenter<RateRegionView> {

    @Inject
    public AgentParamPresenter(ApiService api) {
        super(api);
    }

    /**
     * The policy's rate region; a refusal is shown and keeps the form hidden.
     */
    public void requestRateRegion(String policyId) {
        request(mApi.getRateRegion(policyId), AgentParamBean.class, mView::onRateRegionReturn, message -> {
            ToastTool.showToast(message);
            mView.onreturnParamsFail();
        });
    }

    /**
     * Prices the chosen terminals; a rate or single fee left null stays as it is.
     */
    public void submitParams(String policyId, String sonPolicyId, String rate, String singleFee, String debitRate,
                             String debitCap, List<AgentTerminalRegionBean.SnNumber> sns) {
        request(mApi.setMerchantRate(policyId, sonPolicyId, rate, singleFee, debitRate, debitCap, new Gson().toJson(sns)),
                Object.class, ok -> mView.onSetParamsSuccess());
    }
}
