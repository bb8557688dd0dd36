// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which cannot be had here:
// the reward a watched ad grants; nothing reads it.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
