package com.yf.module_basetool.x5webview;

import javax.inject.Inject;

/**
 * The web page screen's presenter; the page itself talks to the app through the bridge.
 */
public class ActX5WebViewPresenter implements ActX5WebViewContract.Action {

    private ActX5WebViewContract.View<Object> mView;

    @Inject
    public ActX5WebViewPresenter() {
    }

    @Override
    public void takeView(ActX5WebViewContract.View<Object> view) {
        mView = view;
    }

    @Override
    public void dropView() {
        mView = null;
    }
}
