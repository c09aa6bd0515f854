package com.yf.module_basetool.utils;

import android.app.Activity;

/**
 * What the logged-on user may do, from the stored login state.
 */
public class CheckUserState {

    private final Activity mActivity;

    private CheckUserState(Activity activity) {
        this.mActivity = activity;
    }

    public static CheckUserState getInstance(Activity activity) {
        return new CheckUserState(activity);
    }

    /**
     * Only an agent (not staff) whose real name is verified (authState 3) sets channel parameters.
     */
    public boolean canSetParams() {
        return SPTool.getInt(mActivity, "LOGON_TYPE") == 2 && SPTool.getInt(mActivity, "SP_authState") == 3;
    }
}
