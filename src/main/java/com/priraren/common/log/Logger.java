package com.priraren.common.log;

import android.util.Log;

/**
 * The app's log, on android.util.Log under one tag.
 */
public class Logger {
    public static final String TAG = "health";

    public static void log(Object message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    /**
     * Response bodies can be long: they are logged in pieces that fit a log line.
     */
    public static void logBody(String message) {
        for (int i = 0; i < message.length(); i += 3000) {
            Log.i(TAG, message.substring(i, Math.min(message.length(), i + 3000)));
        }
    }
}
