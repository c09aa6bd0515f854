/*
 * The screen side: receives channel parameters as T, change records as a ParamRecordBean and its
 * presenter, and gives its Activity.
 */
package mvp.agent.app.contract.params;

import android.app.Activity;

import com.yf.module_bean.agent.home.ParamRecordBean;

import mvp.agent.app.presenter.params.ParamsPresenter;

public interface ParamsView<T> {

    void setRequestReturn(T bean);

    void onRecordDataReturn(ParamRecordBean data);

    void setPresenter(ParamsPresenter presenter);

    Activity getContext();
}
