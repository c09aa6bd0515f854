package com.yf.module_basetool.base;

/**
 * A presenter holds its screen between takeView and dropView.
 */
public interface BasePresenter<V> {

    void takeView(V view);

    void dropView();
}
