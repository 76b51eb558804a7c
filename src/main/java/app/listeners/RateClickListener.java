/*
 * Click handler that opens the app store page for the running package through NetUtils.openUrl.
 */
package app.listeners;

import android.view.View;

import app.ads.NetUtils;

import vt.android.glearnb2.activities.MainActivity;

/**
 * Opens this app's store page.
 */
public class RateClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The id comes from getPackageName, so the link follows whatever package the app runs as;
        // MainActivityTest expects vt.android.gb2.
        NetUtils.openUrl(activity, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
    }
}
