package com.yf.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.yf.module_app_agent.R;

import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;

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
}
