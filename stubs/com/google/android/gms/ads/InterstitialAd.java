// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which cannot be had here:
// a load succeeds, posted to the main looper; the ad stays loaded until it is shown once; show
// opens it and it closes by itself, posted in order.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private final Handler mainLooper = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        mainLooper.post(() -> {
            Log.d("InterstitialAd", "loaded " + adUnitId);
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onAdOpened();
        mainLooper.post(listener::onAdClosed);
    }
}
