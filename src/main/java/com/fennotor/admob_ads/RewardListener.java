package com.fennotor.admob_ads;

/**
 * Told by AdManager when a rewarded ad closes: earned or not.
 */
public interface RewardListener {
    void onRewarded(String type);

    void onRewardFailed(String error);
}
