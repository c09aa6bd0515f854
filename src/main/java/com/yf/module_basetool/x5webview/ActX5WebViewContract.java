/*
 * Pairs the web page screen's view, which gets request results, its presenter and an Activity,
 * with a presenter contract that attaches and detaches that view.
 */
package com.yf.module_basetool.x5webview;

import android.app.Activity;

import com.yf.module_basetool.base.BasePresenter;

public interface ActX5WebViewContract {

    interface View<T> {
        void setRequestReturn(T returnVal);

        void setPresenter(ActX5WebViewPresenter presenter);

        Activity getContext();
    }

    interface Action extends BasePresenter<View<Object>> {
    }
}
