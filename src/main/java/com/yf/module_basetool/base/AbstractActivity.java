package com.yf.module_basetool.base;

import android.os.Bundle;

import javax.inject.Inject;

/**
 * A screen with a presenter: the content comes from getLayoutId, then onIntent, initBar, initView
 * and initData run in that order.
 */
public abstract class AbstractActivity<P extends BasePresenter> extends BaseActivity {

    @Inject
    protected P action;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        action.takeView(this);
        onIntent();
        initBar();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        action.dropView();
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public abstract void initData();
}
