package com.norravik.util;

import android.util.Log;

/**
 * The app's debug log, under the tag "OFA" unless a tag is given.
 */
public class AppLog {

    private static final String TAG = "OFA";

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
