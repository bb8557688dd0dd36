// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which cannot be had here:
// a load succeeds, posted to the main looper; the ad stays loaded until it is shown once; show
// opens it, then, posted in order, the viewer earns the reward and the ad closes, unless a test
// makes it fail to display.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    /**
     * Set only by a test: the viewer closes the ad before it grants the reward.
     */
    public static boolean viewerClosesEarly = false;
    /**
     * Set only by a test: show reports a failure to display instead of opening the ad.
     */
    public static boolean displayFails = false;
    private final Handler mainLooper = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        mainLooper.post(() -> {
            Log.d("RewardedAd", "loaded " + adUnitId);
            loaded = true;
            callback.onRewardedAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        loaded = false;
        if (displayFails) {
            mainLooper.post(() -> callback.onRewardedAdFailedToShow(0));
            return;
        }
        callback.onRewardedAdOpened();
        mainLooper.post(() -> {
            if (!viewerClosesEarly) {
                callback.onUserEarnedReward(new RewardItem());
            }
            callback.onRewardedAdClosed();
        });
    }
}
