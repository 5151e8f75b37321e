package com.priterex.essentialkit.utilities;

import android.util.Log;

/**
 * Writes the kit's messages to the Android log under one tag.
 */
public class Logger {
    private static final String TAG = "EssentialKit";

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
