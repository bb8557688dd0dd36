/*
 * Wraps Google Mobile Ads for one activity. init stores the context, cast to an Activity, and
 * starts the SDK; after that a single interstitial is created and loaded, and one rewarded ad is
 * loaded for each entry in AdUnitIds, whose per-slot loading and loaded flags are set by the load
 * callbacks. showRewardedAd shows the first loaded slot, tells the registered RewardListener the
 * outcome when that ad closes, and refills the slot. adShowing is true while either kind of ad is
 * on screen, which lets AppRestartOpenManager skip its app-open ad on the return to the
 * foreground.
 */
package com.fennotor.admob_ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdManager {
    /**
     * One slot per rewarded unit id, indexed in step with AdUnitIds.rewardedLoading and
     * rewardedLoaded; a slot stays null until loadRewardedAds or a reload fills it.
     */
    private static RewardedAd[] rewardedAds = new RewardedAd[AdUnitIds.adUnitIds.length];
    /**
     * Set by onUserEarnedReward and read in onRewardedAdClosed to choose between the success and
     * failure listener calls; it is cleared before each show so a reward from an earlier ad does
     * not carry over.
     */
    private static boolean rewardEarned = false;
    public static Activity activity;
    public static Context context;
    private static InterstitialAd interstitialAd;
    private static boolean rewardInProgress = false; // 标志变量，表示是否正在进行广告奖励
    private static boolean rewardReady = true;
    private static RewardListener listener;
    public static boolean[] rewardLoaded = new boolean[4];
    /**
     * Goes true in an ad's opened callback and false in its closed callback;
     * AppRestartOpenManager.onStart also reads it and clears it.
     */
    public static boolean adShowing=false;

    public static void setListener(RewardListener listener) {
        AdManager.listener = listener;

    }

    /**
     * Must run before any other method here, because activity is used to create ads, post reloads
     * to the UI thread and start intents; the cast throws ClassCastException when ctx is not an
     * Activity.
     */
    public static void init(Context ctx) {
        context = ctx;
        activity = (Activity) context;
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    /**
     * Needs init first; loadInterstitialAd does nothing until this has created the ad.
     */
    public static void createInterstitialAd() {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
    }

    /**
     * index is not used. The single interstitial is loaded only when it exists and is not already
     * loaded, and each load sets a fresh listener so adShowing follows the ad opening and closing.
     */
    public static void loadInterstitialAd(int index) {
        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            DebugLog.debug("----Loadinters", "加载插屏");
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    DebugLog.debug("----Loadinters", "加载插屏成功");
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    DebugLog.debug("----Loadinters", "加载插屏失败" + i);
                }

                @Override
                public void onAdOpened() {
                    adShowing=true;
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdLeftApplication() {

                }
                @Override
                public void onAdClosed(){adShowing=false;
                }
            });
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }


    /**
     * Shows the ad when it is loaded; otherwise it starts a load so that a later call can show
     * one. createInterstitialAd must have run first.
     */
    public static void showInterstitial(int index) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadInterstitialAd(0);
            DebugLog.debug("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    public static boolean isInterstitialLoaded(int index) {
        return interstitialAd != null && interstitialAd.isLoaded();
    }


    /**
     * Replaces every slot with a new ad and starts all the loads at once; results come back later
     * through the flags in AdUnitIds.
     */
    public static void loadRewardedAds() {
        for (int i = 0; i < AdUnitIds.adUnitIds.length; i++) {
            rewardedAds[i] = createAndLoadRewardedAd(i);
        }
    }

    /**
     * Marks the slot as loading before the request so isAnyRewardedAdReady will not start a second
     * load for it. The callbacks clear loading, then set loaded to true on success or false on
     * failure. The returned ad is not loaded yet, and the caller stores it in the slot.
     */
    public static RewardedAd createAndLoadRewardedAd(int index) {
        DebugLog.debug("-----", "createAndLoadRewardedAd，index:" + index);
        AdUnitIds.rewardedLoading[index] = true;
        AdUnitIds.rewardedLoaded[index] = false;
        RewardedAd rewardedAd = new RewardedAd(activity, AdUnitIds.adUnitIds[index]);
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                DebugLog.debug("----RewardedAd", "视频加载成功：" + index);
                AdUnitIds.rewardedLoading[index] = false;
                AdUnitIds.rewardedLoaded[index] = true;
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {

                DebugLog.debug("----RewardedAd", "onRewardedAdFailedToLoad:" + errorCode + ",index:" + index);
                AdUnitIds.rewardedLoading[index] = false;
                AdUnitIds.rewardedLoaded[index] = false;

            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        return rewardedAd;
    }

    // Reports whether any rewarded ad is ready and reloads the ones that are neither ready nor loading
    public static Boolean isAnyRewardedAdReady() {
        boolean isReady=false;
        for (int i = 0; i < AdUnitIds.adUnitIds.length; i++) {

            // A slot counts as ready only when its ad exists and its load callback reported
            // success. Example: loaded={false,true,false} with loading={true,false,false} returns
            // true and schedules a reload for slot 2 only.
            if (rewardedAds[i] != null && AdUnitIds.rewardedLoaded[i]) {
                isReady=true;

            } else {
                int finalI = i;
                // The reload is posted with runOnUiThread, so it runs after this method returns;
                // finalI copies the loop variable for the lambda.
                if(!AdUnitIds.rewardedLoading[i]) activity.runOnUiThread(() -> reloadRewardedAd(finalI));

            }


        }
        return isReady;
    }

    private static void reloadRewardedAd(int index) {
        rewardedAds[index] = createAndLoadRewardedAd(index);
    }

    /**
     * The readiness check also reloads idle slots. The first slot whose ad reports isLoaded is
     * then shown, so the lowest ready index wins.
     */
    public static void showRewardedAd() {
        if (isAnyRewardedAdReady()) {
            for (int i = 0; i < rewardedAds.length; i++) {
                if (rewardedAds[i].isLoaded()) {
                    showRewardedAdAt(i);
                    break; // 展示第一个加载完成的广告后，可以跳出循环
                }
            }
        }
    }

    /**
     * Checks isLoaded again for the chosen slot; the callback below drives the listener and the
     * refill.
     */
    private static void showRewardedAdAt(int index) {
        if (rewardedAds[index].isLoaded()) {
            rewardEarned = false;

            rewardedAds[index].show(activity, new RewardedAdCallback() {


                @Override
                public void onRewardedAdOpened() {
                    DebugLog.debug("=====广告打开", "onRewardedAdOpened: ");
                    rewardInProgress = false;
                    adShowing=true;
                    // Ad opened.
                }

                @Override
                public void onRewardedAdClosed() {

                    DebugLog.debug("=====广告关闭", "onRewardedAdClosed: ");
                    // The listener must be set through setListener before an ad closes. Reward or
                    // failure is reported only here, after the ad is gone, using the flag set
                    // during playback.
                    if (rewardEarned) {
                        listener.onRewarded("video");
                    } else {
                        listener.onRewardFailed("video");
                    }
                    rewardReady = true;
                    rewardInProgress = false; // 标志变量重置
                    adShowing=false;
                    // Puts a new ad in the slot just shown and resets that slot's flags to
                    // loading, so the next readiness check skips it until the load finishes.
                    rewardedAds[index] = createAndLoadRewardedAd(index);

                }

                @Override
                public void onUserEarnedReward(@NonNull RewardItem reward) {
                    rewardEarned = true;
                    DebugLog.debug("=====发放奖励", "onUserEarnedReward: ");

                    // User earned the reward.

                }

                @Override
                public void onRewardedAdFailedToShow(int errorCode) {
                    DebugLog.debug("=====播放失败", "onRewardedAdFailedToShow: " + errorCode);
                    // Ad failed to display: no reward, and the used slot is refilled.
                    listener.onRewardFailed("video");
                    rewardedAds[index] = createAndLoadRewardedAd(index);
                }
            });

        } else {
            DebugLog.debug("TAG", "The rewarded ad wasn't loaded yet.");
        }

    }


    public static void toggleExitView() {
        ExitView.toggleExitView();
    }

    public static void rateApp( ) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());

        DebugLog.debug("---toRating", "aaaaaaaaaaaaaa = " + uri);

        if (uri != null) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                activity.startActivity(rateIntent);
            } catch (ActivityNotFoundException e) {
            }
        }

    }

    public static void openOtherGame() {

        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.farmharvestpop&referrer=utm_source%3Dfarmharvest3");


        DebugLog.debug("---newGame", "to farm3 = " + uri);


        if (uri != null) {
            Intent gameIntent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                activity.startActivity(gameIntent);
            } catch (ActivityNotFoundException e) {
            }
        }

    }

    public static void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }


}
