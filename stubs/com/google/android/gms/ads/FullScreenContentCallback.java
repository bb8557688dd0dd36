// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which cannot be had here:
// what a shown app-open ad tells its owner.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
