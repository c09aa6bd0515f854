/*
 * Unlike ImmersionBar, each with call makes a new object, the alpha given to statusBarDarkFont is
 * ignored, and init sets only bar colours and the light-status-bar flag.
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;

/**
 * Stand-in for the ImmersionBar library: sets the window's status and navigation bar colours
 * (colour resources) and the status bar's dark text.
 */
public class ImmersionBar {
    private final Activity mActivity;
    private int mStatusBarColor;
    private int mNavigationBarColor;
    private boolean mDarkFont;

    private ImmersionBar(Activity activity) {
        this.mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar reset() {
        mStatusBarColor = 0;
        mNavigationBarColor = 0;
        mDarkFont = false;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        mStatusBarColor = colorRes;
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        mNavigationBarColor = colorRes;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont, float alpha) {
        mDarkFont = darkFont;
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        if (mStatusBarColor != 0) window.setStatusBarColor(ContextCompat.getColor(mActivity, mStatusBarColor));
        if (mNavigationBarColor != 0) window.setNavigationBarColor(ContextCompat.getColor(mActivity, mNavigationBarColor));
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(mDarkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
