/*
 * Robolectric tests of the ads the game reaches through FennoTorSdk: interstitials, rewarded
 * videos, the app-open ad on returning to the app, and the exit prompt. The main looper is driven
 * by hand, so posted loads and closes happen only at each idle.
 */
package com.fennotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.dreamhomeblast.free.R;
import com.fennotor.admob_ads.AdManager;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.cocos2dx.cpp.AppActivity;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

public class AdsTest extends GameTest {
    private static final String DEVELOPER_PAGE = "https://play.google.com/store/apps/dev?id=0000000000000000000";

    /**
     * Runs after every test, because these RewardedAd switches are static and would otherwise leak
     * into later tests.
     */
    @After
    public void rewardAsUsual() {
        RewardedAd.viewerClosesEarly = false;
        RewardedAd.displayFails = false;
    }

    @Test
    public void interstitialLoadsThenShowsOnce() {
        launch();
        assertFalse(FennoTorSdk.hasInters(0));
        FennoTorSdk.loadInters(0);
        // The load completes in a task posted to the main looper, so hasInters turns true only
        // after this idle.
        idle();
        assertTrue(FennoTorSdk.hasInters(0));

        FennoTorSdk.showInters(0);
        // Show opens the ad at once, but the close that clears adShowing is posted, so adShowing
        // stays true until the next idle.
        assertTrue(AdManager.adShowing);
        assertFalse(FennoTorSdk.hasInters(0));
        idle();
        assertFalse(AdManager.adShowing);
    }

    @Test
    public void rewardedVideoRewardsOnlyAWatchedAd() {
        launch();
        assertTrue(FennoTorSdk.hasVideo(0));
        FennoTorSdk.showVideo(0);
        idle();
        RewardedAd.viewerClosesEarly = true;
        assertTrue(FennoTorSdk.hasVideo(0));
        FennoTorSdk.showVideo(0);
        idle();
        RewardedAd.displayFails = true;
        FennoTorSdk.showVideo(0);
        idle();
        // The first value tells the cases apart: 0 for the fully watched ad, and 1 for both the
        // early close and the display failure.
        assertEquals(List.of("VideoCallBack(0,1)", "VideoCallBack(1,1)", "VideoCallBack(1,1)"), ShadowFennoTorSdk.callbacks);
        // slot 0 loads at the start and again after each of the three shows
        assertEquals(4, Collections.frequency(logs("-----"), "createAndLoadRewardedAd，index:0"));
    }

    @Test
    public void appOpenAdLoadsOnTheFirstReturnAndShowsOnTheNext() {
        // Without this provider ProcessLifecycleOwner is never initialised, and no foreground or
        // background events reach the app.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class, launcherIntent()).setup();
        idle();
        // Every MyApplication of this test run observes the one ProcessLifecycleOwner: read the log
        // for what any of them did, not for how often.
        List<String> log = logs("AppRestartOpenManager");
        // The launch itself is not a return to the app, so no show decision is logged yet.
        assertFalse(log.contains("Can not show ad.") || log.contains("Will show ad."));

        // The first return finds no app-open ad loaded and logs the refusal; the ad then loads
        // during the idle.
        backgroundAndReturn(game);
        log = logs("AppRestartOpenManager");
        assertTrue(log.contains("Can not show ad."));
        assertFalse(log.contains("Will show ad."));

        backgroundAndReturn(game);
        assertTrue(logs("AppRestartOpenManager").contains("Will show ad."));
    }

    /**
     * ProcessLifecycleOwner reports the stop only after a short delay, hence the one-second idle
     * before coming back.
     */
    private static void backgroundAndReturn(ActivityController<AppActivity> game) {
        game.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        game.restart().resume(); // restart() starts the activity too
        idle();
    }

    @Test
    public void exitPromptTogglesAndItsButtonsWork() {
        AppActivity activity = launch();
        FennoTorSdk.showNative(5);
        View cancel = activity.findViewById(R.id.exit_cancel_button);
        assertTrue(cancel.isShown());
        FennoTorSdk.hideNative(5);
        assertFalse(cancel.isShown());
        FennoTorSdk.showNative(5);
        cancel.performClick();
        assertFalse(cancel.isShown());

        FennoTorSdk.showNative(5);
        activity.findViewById(R.id.imagebtu).performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the intent
        // from the click just before it.
        assertEquals(DEVELOPER_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.more_game_button).performClick();
        assertEquals(DEVELOPER_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());
        // The yes button ends the game: the activity finishes, and ShadowProcess records the kill
        // of this process instead of performing it.
        activity.findViewById(R.id.exit_yes_button).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
