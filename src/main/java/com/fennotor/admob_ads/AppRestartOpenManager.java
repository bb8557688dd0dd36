/*
 * Shows an app-open ad when the process comes back to the foreground. The MyApplication
 * constructor registers for activity callbacks, which track the activity the ad is shown on, and
 * for process lifecycle events, whose ON_START calls showAdIfAvailable on every start after the
 * first. A loaded ad is kept together with its load time and counts as available for four hours.
 * After it is dismissed or fails to show, it is dropped and a new load starts.
 */
package com.fennotor.admob_ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import org.cocos2dx.cpp.MyApplication;

public class AppRestartOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private MyApplication application;
    /**
     * Static, so every instance shares it; set when the ad appears on screen and cleared when it
     * is dismissed.
     */
    private static boolean isAdShowing = false;
    private Activity currentActivity;
    private long loadTime = 0;
    private int startCount = 0;

    /**
     * Registers for nothing, so an instance made this way receives no lifecycle events.
     */
    public AppRestartOpenManager() {
    }

    public AppRestartOpenManager(MyApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Does nothing while a fresh ad is held. If a load fails, appOpenAd stays null, so the next
     * showAdIfAvailable call starts another load.
     */
    public void loadAd() {
        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;

                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };

        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                application, "YOUR_APP_OPEN_AD_UNIT_ID", request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public void showAdIfAvailable() {

        // When no ad can be shown, a load starts instead so that a later return to the foreground
        // may have one ready.
        if (!isAdShowing && isAdAvailable()) {
            Log.d("AppRestartOpenManager", "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            appOpenAd = null;
                            isAdShowing = false;

                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            appOpenAd = null;
                            loadAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isAdShowing = true;
                        }
                    };

            appOpenAd.show(currentActivity, fullScreenContentCallback);

        } else {
            Log.d("AppRestartOpenManager", "Can not show ad.");
            loadAd();
        }
    }

    /**
     * Example: with hours 4 the limit is 4 × 3,600,000 = 14,400,000 ms. An ad loaded 3 hours ago
     * (10,800,000 ms) passes; one loaded 5 hours ago fails.
     */
    private boolean wasLoadedWithinHours(long hours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * hours));
    }


    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadedWithinHours(4);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        currentActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Skip the first start and returns from other full-screen ads
        if (startCount > 0 && !AdManager.adShowing) {
            showAdIfAvailable();
        }
        // Clears the flag AdManager raised, because this return from its full-screen ad has now
        // been handled. startCount is then raised, so only the very first ON_START is skipped.
        if(AdManager.adShowing) AdManager.adShowing=false;
        startCount++;
        Log.d("AppRestartOpenManager", "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }


    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }


}
