// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which cannot be had here:
// told how a rewarded ad's load ended.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
