/*
 * Tests of the calls the game makes through FennoTorSdk for analytics, level tracking, page links
 * and immersive mode. Each is checked by what it logs under a tag, by the intent it starts or by
 * the window's flags.
 */
package com.fennotor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.WindowManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

public class GameEventsTest extends GameTest {

    @Test
    public void firebaseEventCarriesTheParamsOfItsType() {
        launch();
        // For LEVEL_UP the first two arguments become character and level and the third is left
        // out; an unrecognised name such as custom_event is logged with no params.
        FennoTorSdk.FirebaselogEvent(FirebaseAnalytics.Event.LEVEL_UP, "hero", "7", "");
        FennoTorSdk.FirebaselogEvent("custom_event", "a", "b", "c");
        assertEquals(List.of("level_up {character=hero, level=7}", "custom_event {}"), logs("FirebaseAnalytics"));
    }

    @Test
    public void levelCallsReachUmengAndTheirLevelBucket() {
        launch();
        FennoTorSdk.UMStartLevel("500");
        FennoTorSdk.UMFailLevel("1500");
        FennoTorSdk.UMFinishLevel("3500");
        assertEquals(List.of("startLevel 500", "failLevel 1500", "finishLevel 3500"), logs("UMGameAgent"));
        // All three calls log under UMGameAgent, but only start and fail also log an event under
        // MobclickAgent, named for a level bucket. 500 goes to game_level_999 and 1500 to
        // game_level_1999, while finishing 3500 logs no event.
        assertEquals(List.of("game_level_999 {game_start=500}", "game_level_1999 {game_fail=1500}"), logs("MobclickAgent"));
    }

    @Test
    public void userActionsLogOrOpenTheirPage() {
        AppActivity activity = launch();
        FennoTorSdk.UMUserAgent("bonus", "gift");
        FennoTorSdk.UMUserAgent("use", "hammer");
        FennoTorSdk.UMUserAgent("LEVEL", "12");
        assertEquals(List.of("gift"), logs("MobclickAgent"));
        // bonus logs only its value, use records one item at price 1.0, and LEVEL sets the player
        // level from the value.
        assertEquals(List.of("use hammer x1 at 1.0", "setPlayerLevel 12"), logs("UMGameAgent"));

        ShadowActivity shadow = shadowOf(activity);
        // From here the value names a page, and each call starts one activity whose URI is read
        // back in order.
        FennoTorSdk.UMUserAgent("x", "rate");
        assertEquals("market://details?id=com.dreamhomeblast.free", shadow.getNextStartedActivity().getDataString());
        FennoTorSdk.UMUserAgent("x", "newgame");
        assertEquals("https://play.google.com/store/apps/details?id=com.example.farmharvestpop&referrer=utm_source%3Dfarmharvest3",
                shadow.getNextStartedActivity().getDataString());
        FennoTorSdk.UMUserAgent("x", "gotoPrivacyClause");
        assertEquals("http://www.game-studio.example/private.htm", shadow.getNextStartedActivity().getDataString());
        FennoTorSdk.UMUserAgent("x", "like");
        assertEquals("https://www.facebook.com/Example-Game-Page-000000000000000/", shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void hideBottomUIMenuMakesTheGameImmersive() {
        AppActivity activity = launch();
        FennoTorSdk.hideBottomUIMenu();
        int immersive = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE;
        // Only these bits are compared, so other visibility flags may be set too.
        assertEquals(immersive, activity.getWindow().getDecorView().getSystemUiVisibility() & immersive);
        int translucent = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        assertEquals(translucent, activity.getWindow().getAttributes().flags & translucent);
    }
}
