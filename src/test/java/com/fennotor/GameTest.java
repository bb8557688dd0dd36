/*
 * Base of the Robolectric tests: with ShadowFennoTorSdk in place, the bridge's callbacks land in a
 * static list that is emptied before every test. The helpers build the launcher intent, launch the
 * activity, drain the main looper, poll for callbacks from other threads and read log messages by
 * tag.
 */
package com.fennotor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Starts the game as Android does, from the manifest's launcher, with the C++ side recorded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFennoTorSdk.class)
public abstract class GameTest {

    @Before
    public void forgetCallbacks() {
        ShadowFennoTorSdk.callbacks.clear();
    }

    static Intent launcherIntent() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    static AppActivity launch() {
        // setup runs create, start, resume and visible; the idle after it runs what startup
        // posted, such as ad loads.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, launcherIntent()).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for work on other threads to hand the game its count of callbacks.
     */
    static void awaitCallbacks(int count) throws InterruptedException {
        // Polls at most 200 times at 10 ms each, about two seconds, then returns quietly; the
        // caller's assertion reports any shortfall.
        for (int i = 0; i < 200 && ShadowFennoTorSdk.callbacks.size() < count; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
