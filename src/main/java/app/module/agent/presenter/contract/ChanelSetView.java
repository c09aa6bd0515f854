/*
 * Screen side of the channel-parameter contract; setRequestReturn takes both loaded bounds and
 * submit answers.
 */
package app.module.agent.presenter.contract;

import android.app.Activity;

import app.module.agent.view.base.ChanelSetPresenter;

public interface ChanelSetView<T> {

    void setRequestReturn(T bean);

    void setPresenter(ChanelSetPresenter presenter);

    Activity getContext();
}
