package com.log.util;

import android.util.Log;

/**
 * Stand-in for an outside logging library that no registry serves: the members the app calls,
 * handed on to android.util.Log.
 */
public final class Logger {
    private static final String TAG = "fairslots";

    private Logger() {
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(Throwable throwable, String message) {
        Log.e(TAG, String.valueOf(message), throwable);
    }
}
