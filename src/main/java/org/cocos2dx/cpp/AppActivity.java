/*
 * Launcher activity of the game: after the engine's own onCreate it registers itself with
 * MyApplication and creates the FennoTorSdk bridge. It then sets up ads and gives
 * RemoteConfigUpdater the activity before fetching.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import com.fennotor.FennoTorSdk;
import com.fennotor.admob_ads.AdManager;
import com.fennotor.admob_ads.RemoteConfigUpdater;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().setActivity(this);
        new FennoTorSdk(this);

        AdManager.init(this);
        AdManager.createInterstitialAd();
        AdManager.loadRewardedAds();
        RemoteConfigUpdater.setActivity(this);
        RemoteConfigUpdater.fetchRemoteConfig();
    }
}
