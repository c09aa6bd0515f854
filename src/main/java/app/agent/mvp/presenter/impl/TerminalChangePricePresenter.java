/*
 * Loads pages of terminal price data and hands each page to the screen's requestBack. The screen
 * is reached only through the mView that RxPresenter holds.
 */
package app.agent.mvp.presenter.impl;

import app.agent.mvp.contract.TerminalChangePriceView;

import com.yf.module_basetool.base.RxPresenter;
import com.yf.module_basetool.http.ApiService;
import com.yf.module_bean.agent.home.TerminalChangePriceData;

import javax.inject.Inject;

public class TerminalChangePricePresenter extends RxPresenter<TerminalChangePriceView> {

    @Inject
    public TerminalChangePricePresenter(ApiService api) {
        super(api);
    }

    /**
     * One page of the agent's terminals; empty filters match every terminal.
     */
    public void getTerminalChangePriceList(String pageNum, String pageSize, String type, String sn, String customerName,
                                           String mobile, String policyId, String startTime, String endTime) {
        // All nine strings go to the API in the order received, paging included, so callers pass
        // the page number and size as text; no failure callback is given.
        request(mApi.getTerminalChangePriceList(pageNum, pageSize, type, sn, customerName, mobile, policyId, startTime, endTime),
                TerminalChangePriceData.class, mView::requestBack);
    }
}
