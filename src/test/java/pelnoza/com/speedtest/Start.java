/*
 * Starts SpeedTestServer, then launches the activity that the launch intent names. It prints the
 * id and text of every shown view on its screen. The server is stopped in finally even when the
 * launch fails.
 */
package pelnoza.com.speedtest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import speedtestserver.SpeedTestServer;

/**
 * The README's start command (not a test): the stand-in speed test service comes up, then the app
 * starts in Robolectric as its launcher starts it, and the main screen's views are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void launch() throws Exception {
        SpeedTestServer server = SpeedTestServer.start();
        try {
            System.out.println("Stand-in speed test service up: https://www.speedtest.net and http://localhost:8080");
            Context app = RuntimeEnvironment.getApplication();
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The activity is taken from the launch intent, so whichever class the manifest marks
            // as launcher is started; a missing launch intent throws here.
            Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
            System.out.println("Main screen (" + main.getSimpleName() + "):");
            print(activity.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        // A hidden view returns before the recursion, so its whole subtree is skipped.
        if (!view.isShown()) return;
        // Only ids whose top byte is 0x7f (the app's own resources, e.g. 0x7f0a0001 >>> 24 = 0x7f)
        // are named; others print without a name.
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : null;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // A view with text prints as id: text; a view without text prints only if it has a
            // name, with its class.
            System.out.println("  " + (id == null ? "" : id + ": ") + ((TextView) view).getText());
        } else if (id != null) {
            System.out.println("  " + id + " (" + view.getClass().getSimpleName() + ")");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
