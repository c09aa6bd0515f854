/*
 * Receives the TerminalDetailData that TerminalDetailPresenter loads for a given sn.
 */
package app.agent.mvp.contract;

import com.yf.module_bean.agent.home.TerminalDetailData;

public interface TerminalDetailView {

    void requestBack(TerminalDetailData data);
}
