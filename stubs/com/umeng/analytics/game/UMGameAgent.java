// Stand-in for Umeng's game analytics, which cannot be had here: each call goes to the log under
// the tag "UMGameAgent".
package com.umeng.analytics.game;

import android.util.Log;

public class UMGameAgent {
    private static final String TAG = "UMGameAgent";

    public static void startLevel(String level) {
        Log.i(TAG, "startLevel " + level);
    }

    public static void finishLevel(String level) {
        Log.i(TAG, "finishLevel " + level);
    }

    public static void failLevel(String level) {
        Log.i(TAG, "failLevel " + level);
    }

    public static void use(String item, int number, double price) {
        Log.i(TAG, "use " + item + " x" + number + " at " + price);
    }

    public static void setPlayerLevel(int level) {
        Log.i(TAG, "setPlayerLevel " + level);
    }
}
