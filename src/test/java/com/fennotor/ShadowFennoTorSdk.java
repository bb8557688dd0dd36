/*
 * Robolectric shadow of FennoTorSdk whose methods replace its callback methods, each appending the
 * call's name and arguments as text to one shared static list. Tests compare that list with
 * expected strings, and GameTest empties it before each test.
 */
package com.fennotor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's C++ side: records each callback that FennoTorSdk hands it, in order.
 */
@Implements(FennoTorSdk.class)
public class ShadowFennoTorSdk {
    /**
     * Static because the shadowed methods are static, and each test reads the same list the calls
     * fill.
     */
    public static final List<String> callbacks = new ArrayList<>();

    @Implementation
    protected static void VideoCallBack(int state, int index) {
        callbacks.add("VideoCallBack(" + state + "," + index + ")");
    }

    @Implementation
    protected static void BuyCallBack(int state, int index) {
        callbacks.add("BuyCallBack(" + state + "," + index + ")");
    }

    @Implementation
    protected static void GetDateCallBack(long date) {
        callbacks.add("GetDateCallBack(" + date + ")");
    }

    @Implementation
    protected static void GetUserPurchasesCallBack(int count) {
        callbacks.add("GetUserPurchasesCallBack(" + count + ")");
    }

    @Implementation
    protected static void GetDataCallBack(String data) {
        callbacks.add("GetDataCallBack(" + data + ")");
    }
}
