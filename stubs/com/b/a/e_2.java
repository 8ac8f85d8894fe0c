package com.b.a;

import android.util.Log;

/**
 * Stand-in for an outside logging library that no registry serves, under the name the app calls:
 * a logs an error, b a debug line, both handed on to android.util.Log.
 */
public final class e_2 {
    private static final String TAG = "fairslots";

    private e_2() {
    }

    public static void a(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void a(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void a(Throwable throwable, String message) {
        Log.e(TAG, String.valueOf(message), throwable);
    }

    public static void b(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
