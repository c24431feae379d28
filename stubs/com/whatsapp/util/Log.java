// Stands in for the host app's Log: passes the line to android.util.Log.
package com.whatsapp.util;

public class Log {
    private static final String TAG = "host";

    public static void i(String message) {
        android.util.Log.i(TAG, message);
    }
}
