/*
 * Thin static wrappers that pass a tag and message to Android's debug and info logs.
 */
package com.fennotor.admob_ads;

import android.util.Log;

public class DebugLog {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
