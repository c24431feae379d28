// Stands in for the host app's log and preference helpers.
package common;

import com.whatsapp.util.Log;

/**
 * Logs joined values, appending into the caller's builder, and stores preference values.
 */
public class LogAndPrefsHelper {
    public static void logWithSuffix(StringBuilder prefix, String suffix) {
        Log.i(prefix.append(suffix).toString());
    }

    public static void logWithInt(String prefix, int value) {
        Log.i(prefix + value);
    }

    public static void putInt(AppPreferences preferences, String key, int value) {
        preferences.sharedPreferences.edit().putInt(key, value).apply();
    }

    public static void putBoolean(AppPreferences preferences, String key, boolean value) {
        preferences.sharedPreferences.edit().putBoolean(key, value).apply();
    }
}
