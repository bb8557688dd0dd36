// Stand-in for Firebase Remote Config, which cannot be had here. Its server is a JSON object of
// parameters read from the URL in the system property "firebase.remoteconfig.url" (a file: URL or
// a server on this machine). Without that setting, or when the source can't be read, the fetch
// fails and the last values stay.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private volatile Map<String, String> values = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        String source = System.getProperty("firebase.remoteconfig.url");
        if (source == null) {
            return Tasks.forException(new IllegalStateException("firebase.remoteconfig.url is not set"));
        }
        try (InputStream in = new URL(source).openStream()) {
            JSONObject parameters = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            Map<String, String> fetched = new HashMap<>();
            for (Iterator<String> keys = parameters.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fetched.put(key, String.valueOf(parameters.get(key)));
            }
            values = fetched;
            return Tasks.forResult(true);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public String getString(String key) {
        return values.getOrDefault(key, "");
    }
}
