/*
 * Fetches one terminal's detail by sn and shows it through the screen's requestBack.
 */
package app.agent.mvp.presenter.impl;

import app.agent.mvp.contract.TerminalDetailView;

import com.yf.module_basetool.base.RxPresenter;
import com.yf.module_basetool.http.ApiService;
import com.yf.module_bean.agent.home.TerminalDetailData;

import javax.inject.Inject;

public class TerminalDetailPresenter extends RxPresenter<TerminalDetailView> {

    @Inject
    public TerminalDetailPresenter(ApiService api) {
        super(api);
    }

    public void getTerminalDetail(String sn, Integer showType) {
        // showType is forwarded as given, boxed, and the result arrives as TerminalDetailData.
        request(mApi.getTerminalDetail(sn, showType), TerminalDetailData.class, mView::requestBack);
    }
}
