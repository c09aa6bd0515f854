/*
 * Screen contract for AgentPullCashPresenter, which fixes T as Object so setRequestReturn can take
 * either answer.
 */
package app.agent.mvp.presenter.pullcash;

import android.app.Activity;

import app.agent.mvp.base.contract.IPresenter;

import com.yf.module_bean.agent.mine.CashTipBean;

public interface PullCashView<T> {

    void setRequestReturn(T bean);

    void setCashTipRuturn(CashTipBean bean);

    void setFailReturn(Throwable e);

    void setPresenter(IPresenter presenter);

    Activity getContext();
}
