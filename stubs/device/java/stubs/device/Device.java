/*
 * Runs the app's screens under Robolectric rather than on a device. Main-thread work runs only
 * inside settle, and at most five screens are opened. A screen that opens another is followed only
 * if it finishes itself. The result is a printed view tree and a PNG rather than a live display.
 */
package stubs.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yf.module_app_agent.R;
import com.yf.testing.AppTesting;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.ApiServer;

/**
 * Stand-in for the device: runs the API server stand-in, starts a screen under Robolectric the way
 * Android delivers an Intent (the launcher screen when none is named), follows the screens it
 * opens, then prints the views of the screen shown (id, class, text, shown or not) and writes a
 * PNG screenshot to target/device/.
 *
 * Arguments: [--login mobile] [activity class] [--es key text] [--ei key number] [--ez key true|false] ...
 * (--login first logs that seed agent on through the login screen.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class Device {

    private static final String ARGS = "device.args";
    private static String[] sArgs;

    public static void main(String[] args) {
        // The test runs in Robolectric's own class loader, which has its own statics.
        System.setProperty(ARGS, String.join("\n", args));
        Result result = JUnitCore.runClasses(Device.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String args = System.getProperty(ARGS, "");
        sArgs = args.isEmpty() ? new String[0] : args.split("\n");
        ApiServer server = ApiServer.start(HttpUrl.get(app.getString(R.string.base_url)).port());
        try {
            if (sArgs.length > 1 && "--login".equals(sArgs[0])) {
                AppTesting.logon(sArgs[1]);
                sArgs = Arrays.copyOfRange(sArgs, 2, sArgs.length);
            }
            Intent intent = intent(app);
            Activity shown = null;
            for (int hop = 0; hop < 5 && intent != null; hop++) {
                System.out.println("> " + intent.getComponent().getClassName() + " " + intent.getExtras());
                @SuppressWarnings("unchecked")
                Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                shown = Robolectric.buildActivity(screen, intent).setup().get();
                settle();
                // On a device a started activity comes to the front whether or not its caller
                // finishes. Here a screen that calls startActivity without finishing stays the one
                // printed.
                intent = shown.isFinishing() ? shadowOf(app).getNextStartedActivity() : null;
            }
            print(shown);
            screenshot(shown);
        } finally {
            server.stop();
        }
    }

    private static Intent intent(Application app) throws ClassNotFoundException {
        Intent intent;
        int i = 0;
        if (sArgs.length > 0 && !sArgs[0].startsWith("--")) {
            intent = new Intent(app, Class.forName(sArgs[0]));
            i = 1;
        } else {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        for (; i + 2 < sArgs.length; i += 3) {
            String key = sArgs[i + 1], value = sArgs[i + 2];
            switch (sArgs[i]) {
                case "--ei":
                    intent.putExtra(key, Integer.parseInt(value));
                    break;
                case "--ez":
                    intent.putExtra(key, Boolean.parseBoolean(value));
                    break;
                default:
                    intent.putExtra(key, value);
            }
        }
        return intent;
    }

    /** Lets the main thread run what the network and the screens post, for a while. */
    private static void settle() throws InterruptedException {
        // The main looper is idled 30 times with 50 ms sleeps in between, so replies from other
        // threads get about 1.5 s of wall time to be posted. A device keeps its main thread
        // running with no such limit.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static List<View> windows(Activity activity) {
        List<View> windows = new ArrayList<>();
        windows.add(activity.getWindow().getDecorView());
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                Dialog dialog = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
                if (dialog != null && dialog.isShowing()) windows.add(dialog.getWindow().getDecorView());
            }
        }
        return windows;
    }

    private static void print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getName());
        for (View window : windows(activity)) {
            print(window.findViewById(android.R.id.content), "  ");
        }
    }

    private static void print(View view, String indent) {
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "-";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + id + " " + view.getClass().getSimpleName() + text + (view.isShown() ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    private static void screenshot(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows(activity)) {
            canvas.save();
            canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        File file = new File("target/device/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
