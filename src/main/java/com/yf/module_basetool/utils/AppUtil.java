package com.yf.module_basetool.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import com.yf.module_basetool.R;

public class AppUtil {

    private static Context sContext;
    private static long sLastBackTime;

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

    /**
     * Back pressed twice within two seconds closes the screen; the first press only tells so.
     * Other keys are left to the caller.
     */
    public static boolean onKeyDownExit(int keyCode, KeyEvent event, Activity activity) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (now - sLastBackTime > 2000) {
            sLastBackTime = now;
            ToastTool.showToastShort(R.string.common_exit_again);
        } else {
            sLastBackTime = 0;
            activity.finish();
        }
        return true;
    }
}
