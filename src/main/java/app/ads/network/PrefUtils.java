/*
 * Static helpers that read and write ints and strings in the app's default shared preferences.
 * They are used for counters and flags across the app.
 */
package app.ads.network;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Ints and strings kept in the default shared preferences, where TestResultActivity saves scores.
 */
public class PrefUtils {
    /** The int under key, 0 when absent. */
    public static int getInt(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        // commit() writes synchronously, so a read right after this call, as the tests do, already
        // sees the value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit();
    }

    /** The string under key, null when absent. */
    public static String getString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }
}
