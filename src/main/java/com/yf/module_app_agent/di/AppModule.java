package com.yf.module_app_agent.di;

import android.app.Application;
import android.content.Context;

import com.yf.module_basetool.x5webview.ActX5WebViewContract;
import com.yf.module_basetool.x5webview.ActX5WebViewPresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AppModule {

    @Binds
    abstract Context bindContext(Application application);

    @Binds
    abstract ActX5WebViewContract.Action bindX5WebViewAction(ActX5WebViewPresenter presenter);
}
