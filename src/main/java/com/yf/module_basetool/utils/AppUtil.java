package com.yf.module_basetool.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {

    private static Context sContext;

    /**
     * Called once by the Application, so that getContext works everywhere.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * The versionCode of the installed app, or 0 when it can't be read.
     */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
