/*
 * Application that keeps a static reference to itself and to the game's current activity, and
 * creates the app-open ad manager as the process starts.
 */
package org.cocos2dx.cpp;

import android.app.Application;
import android.os.Process;

import com.fennotor.admob_ads.AppRestartOpenManager;

public class MyApplication extends Application {
    private static MyApplication instance;
    private AppActivity activity;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this assignment has run.
        instance = this;
        new AppRestartOpenManager(this);
    }

    public AppActivity getActivity() {
        return activity;
    }

    public void setActivity(AppActivity activity) {
        this.activity = activity;
    }

    /**
     * Ends the game: finishes the activity and then the process.
     */
    public void exit() {
        // Needs setActivity to have been called first, since activity is null until then.
        activity.finish();
        Process.killProcess(Process.myPid());
    }
}
