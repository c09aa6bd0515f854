/*
 * Screen side of TerminalChangePricePresenter: requestBack receives each loaded page, and
 * onQueryResultReturn takes a ChanelMineTerminalBean.
 */
package app.agent.mvp.contract;

import com.yf.module_bean.agent.home.ChanelMineTerminalBean;
import com.yf.module_bean.agent.home.TerminalChangePriceData;

public interface TerminalChangePriceView {

    void requestBack(TerminalChangePriceData data);

    void onQueryResultReturn(ChanelMineTerminalBean result);
}
