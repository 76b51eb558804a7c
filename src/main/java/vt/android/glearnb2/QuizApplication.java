/*
 * Application setup that runs once per process, before any activity, in a fixed order: native
 * library, question data, interstitial, then the launch counter.
 */
package vt.android.glearnb2;

import android.app.Application;

import app.ads.InterstitialManager;
import app.ads.network.PrefUtils;

import vt.android.glearnb2.controller.LocalQuestionController;

/**
 * Loads the native library and the question tree, sets up the interstitial and counts launches in
 * "time_run".
 */
public class QuizApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        System.loadLibrary("native-lib");
        LocalQuestionController.getInstance().loadData(this);
        InterstitialManager.getInstance().init(this);
        // Read, add one, write: getInt defaults to 0, so the first launch stores 1.
        PrefUtils.putInt(this, "time_run", PrefUtils.getInt(this, "time_run") + 1);
    }
}
