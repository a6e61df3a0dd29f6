/*
 * Thin static wrappers that pass a tag and message straight to Android's error and debug logs.
 */
package com.evrorio.station.utils;

import android.util.Log;

public class ARNLog {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
