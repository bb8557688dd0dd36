package com.fennotor.admob_ads;

import android.provider.Settings;

import com.fennotor.FennoTorSdk;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.cocos2dx.cpp.MyApplication;

/**
 * Keeps the game's save string in the Realtime Database under this device's id.
 */
public class FirebaseDataStore {

    private static DatabaseReference deviceReference() {
        String deviceId = Settings.Secure.getString(MyApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        return FirebaseDatabase.getInstance().getReference("users/" + deviceId);
    }

    public static void saveData(String data) {
        deviceReference().setValue(data);
    }

    /**
     * Hands the saved string to the game, or "" when nothing was saved.
     */
    public static void getData() {
        deviceReference().get().addOnCompleteListener(task -> {
            Object value = task.isSuccessful() ? task.getResult().getValue() : null;
            FennoTorSdk.runGetDataCallBack(value == null ? "" : value.toString());
        });
    }
}
