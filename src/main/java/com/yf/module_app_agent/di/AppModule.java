/*
 * Interface-to-implementation bindings: a request for the declared type is served by the
 * parameter's binding. The methods are never called.
 */
package com.yf.module_app_agent.di;

import android.app.Application;
import android.content.Context;

import app.module.agent.presenter.contract.AgentChanelSetPresenter;
import app.module.agent.view.base.ChanelSetPresenter;

import com.yf.module_basetool.x5webview.ActX5WebViewContract;
import com.yf.module_basetool.x5webview.ActX5WebViewPresenter;

import dagger.Binds;
import dagger.Module;
import mvp.agent.app.contract.params.ParamsAction;
import mvp.agent.app.presenter.params.ParamsPresenter;

@Module
public abstract class AppModule {

    @Binds
    abstract Context bindContext(Application application);

    @Binds
    abstract ActX5WebViewContract.Action bindX5WebViewAction(ActX5WebViewPresenter presenter);

    @Binds
    abstract ParamsAction bindParamsAction(ParamsPresenter presenter);

    @Binds
    abstract AgentChanelSetPresenter bindChanelSetPresenter(ChanelSetPresenter presenter);
}
