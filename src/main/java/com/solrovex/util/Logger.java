/*
 * These are thin wrappers over Android's Log. error passes the throwable itself, so its stack
 * trace is logged along with the message.
 */
package com.solrovex.util;

import android.util.Log;

public class Logger {

    public static void error(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
