/*
 * Compares the installed app's versionCode with a versionCode read from a remote config JSON
 * value. setActivity must run before either method. fetchRemoteConfig must run before
 * isUpdateRequired, because it stores the FirebaseRemoteConfig instance that isUpdateRequired
 * reads. The fetch finishes later, so a check made before it completes sees whatever values are
 * already active.
 */
package com.fennotor.admob_ads;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigUpdater {


    static int appVersionCode;
    private static Activity activity;
    public static JSONObject remoteAppVersion;
    private static FirebaseRemoteConfig remoteConfig;


    public static void setActivity(Activity activity) {
        RemoteConfigUpdater.activity = activity;

    }

    /**
     * Expects the "appVersion" parameter to hold a JSON object with an integer versionCode.
     * Example: remote 12 against installed 11 returns true, and 11 or lower returns false. If the
     * package is not found or the JSON cannot be parsed, the method also returns false.
     */
    public static boolean isUpdateRequired() {
        try {
            appVersionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            remoteAppVersion = new JSONObject(remoteConfig.getString("appVersion"));
            //接口返回的版本
            int versionCode = remoteAppVersion.getInt("versionCode");
            Log.e("----versionCode", "versionCode:" + versionCode);
            Log.e("----AppVersion", "AppVersion:" + appVersionCode);
            if (versionCode > appVersionCode) {
                Log.e("------isUpDate", "线上版本大于手机版本要升级");

                return true;
            } else {
                Log.e("------isUpDate", "不用升级");

                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void fetchRemoteConfig() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Within 1800 seconds of the last fetch, fetches return the cached values instead of
        // asking the server again.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(1800)
                .build();

        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig = firebaseRemoteConfig;

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            activity.isDestroyed();
        }

        // Fetches only while the activity is not finishing. Because the listener is bound to the
        // activity, it is removed when that activity stops.
        if (activity != null && !activity.isFinishing()) {
            firebaseRemoteConfig.fetchAndActivate()
                    .addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete(@NonNull Task<Boolean> task) {
                            // Success means the fetched values are now active, so later getString
                            // calls on the same stored instance return them.
                            if (task.isSuccessful()) {
                                DebugLog.info("-----", "Fetch Succeeded");

                                remoteConfig = firebaseRemoteConfig;


                            } else {
                                DebugLog.info("------", "Fetch Failed");
                            }
                        }
                    });
        }

    }


}
