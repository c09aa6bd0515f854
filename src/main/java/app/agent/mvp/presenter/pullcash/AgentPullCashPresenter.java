/*
 * Drives a withdrawal screen through three API calls, each reporting to a PullCashView callback.
 * loadCashInfo and submitCash share setRequestReturn, so the screen receives both the cash info
 * and the submit answer there.
 */
package app.agent.mvp.presenter.pullcash;

import app.agent.mvp.base.contract.IPresenter;

import com.yf.module_basetool.base.RxPresenter;
import com.yf.module_basetool.http.ApiService;
import com.yf.module_bean.agent.home.AgentPullCashBean;
import com.yf.module_bean.agent.mine.CashTipBean;

import javax.inject.Inject;

/**
 * The cash info, the tip for an amount, and the withdrawal: its answer goes to the screen, a
 * refusal to setFailReturn.
 */
public class AgentPullCashPresenter extends RxPresenter<PullCashView<Object>> implements IPresenter {

    @Inject
    public AgentPullCashPresenter(ApiService api) {
        super(api);
    }

    public void loadCashInfo(String type, String customerId) {
        request(mApi.getCashInfo(type, customerId), AgentPullCashBean.class, mView::setRequestReturn);
    }

    public void requestCash(String type, String customerId, String amount, String withDrawType) {
        // Asks for the tip on an amount without submitting anything; the CashTipBean goes to
        // setCashTipRuturn.
        request(mApi.requestCash(type, customerId, amount, withDrawType), CashTipBean.class, mView::setCashTipRuturn);
    }

    public void submitCash(String type, String customerId, String cashAmount, String withDrawType) {
        // Uses answer rather than request, and wraps the failure message in a Throwable so it fits
        // setFailReturn.
        answer(mApi.submitCash(type, customerId, cashAmount, withDrawType), mView::setRequestReturn,
                message -> mView.setFailReturn(new Throwable(message)));
    }

    public void submitCashAmount(String type, String customerId, String cashAmount) {
        // Shortcut that fixes withDrawType to "1".
        submitCash(type, customerId, cashAmount, "1");
    }
}
