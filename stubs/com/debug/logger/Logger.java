package com.debug.logger;

import android.util.Log;

/**
 * Stand-in for an outside logging library that no registry serves: the member the app calls,
 * handed on to android.util.Log.
 */
public final class Logger {
    private static final String TAG = "fairslots";

    private Logger() {
    }

    public static void log(Object message) {
        Log.d(TAG, String.valueOf(message));
    }
}
