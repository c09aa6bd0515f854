/*
 * Base of the app's screens. onCreate injects dependencies before the super call, then the route
 * extras, then sets the status bar colour and creates the title bar builder. The onIntent, initBar
 * and initView hooks are not called here; a subclass such as AbstractActivity runs them.
 */
package com.yf.module_basetool.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.yf.module_basetool.R;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_basetool.widget.TitleBarHelper;

import dagger.android.AndroidInjection;

/**
 * Injects the screen and its route extras and prepares the title bar builder; the screen sets its
 * own content.
 */
public abstract class BaseActivity extends AppCompatActivity implements TitleBarHelper.OnBackListener {

    protected TitleBarHelper.Builder mBarBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        initBaseBar();
    }

    public void initBaseBar() {
        // The builder is made only once, so a repeated initBaseBar keeps earlier bar settings but
        // applies the status bar colour again.
        if (mBarBuilder == null) {
            mBarBuilder = new TitleBarHelper.Builder(this);
            mBarBuilder.setOnBackListener(this);
        }
        ImmersionBar.with(this).statusBarColor(R.color.app_status_bar_color).init();
    }

    public void onIntent() {
    }

    public void initBar() {
    }

    public abstract void initView();

    public AppCompatActivity getActivity() {
        return this;
    }

    public void onNetworkConnected(NetWorkTool.NetworkType type) {
    }

    public void onNetworkDisConnected() {
    }

    @Override
    public void onBackClick() {
        // Reached from the title bar's back button, because initBaseBar registers this screen as
        // its listener.
        finish();
    }
}
