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
    public static final List<String> callbacks = new ArrayList<>();

    @Implementation
    protected static void VideoCallBack(int a, int b) {
        callbacks.add("VideoCallBack(" + a + "," + b + ")");
    }

    @Implementation
    protected static void BuyCallBack(int a, int b) {
        callbacks.add("BuyCallBack(" + a + "," + b + ")");
    }

    @Implementation
    protected static void GetDateCallBack(long data) {
        callbacks.add("GetDateCallBack(" + data + ")");
    }

    @Implementation
    protected static void GetUserPurchasesCallBack(int i) {
        callbacks.add("GetUserPurchasesCallBack(" + i + ")");
    }

    @Implementation
    protected static void GetDataCallBack(String data) {
        callbacks.add("GetDataCallBack(" + data + ")");
    }
}
