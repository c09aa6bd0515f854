package com.yf.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.Postcard;
import com.yf.app_common.ui.activity.ActCommonLogon;
import com.yf.module_app_agent.R;

import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ApiServer;

/** Test helpers: the server stand-in on the app's base URL, and waiting on the main thread. */
public final class AppTesting {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static ApiServer startServer() {
        return ApiServer.start(HttpUrl.get(app().getString(R.string.base_url)).port());
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("condition not met in time");
    }

    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Starts a screen by route, as the menus do. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Postcard route) {
        route.navigation();
        return Robolectric.buildActivity((Class<T>) route.getDestination(), nextStarted()).setup().get();
    }

    /** Logs an agent on through the login screen. */
    public static void logon(String mobile) {
        Intent intent = new Intent(app(), ActCommonLogon.class).putExtra("LOGON_TYPE", 2);
        ActCommonLogon logon = Robolectric.buildActivity(ActCommonLogon.class, intent).setup().get();
        ((EditText) logon.findViewById(R.id.edt_pulic_input_logon_name)).setText(mobile);
        ((EditText) logon.findViewById(R.id.edt_pulic_input_logon_pwd)).setText("abc123");
        logon.findViewById(R.id.btn_public_logon_start).performClick();
        await(logon::isFinishing);
        nextStarted();
    }

    /** The first row of a list, once laid out. */
    public static View row(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.getChildAt(0);
    }

    /** The dialog shown under the tag. */
    public static AlertDialog dialog(FragmentActivity screen, String tag) {
        screen.getSupportFragmentManager().executePendingTransactions();
        return (AlertDialog) ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** Picks a row of the list dialog shown under the tag. */
    public static void pick(FragmentActivity screen, String tag, int row) {
        dialog(screen, tag).getListView().performItemClick(null, row, row);
    }
}
