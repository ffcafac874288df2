/*
 * Logs a message under its tag only when enabled and the tag is under 23 characters.
 */
package pelnoza.com.speedtest.utils;

import android.util.Log;

public class DebugLog {
    private static boolean enabled;

    public static void log(String tag, String message) {

        if (tag.length() >= 23)
            Log.i("test", "tag length exceed");
        else if (enabled) Log.i(tag, message);
    }
}
