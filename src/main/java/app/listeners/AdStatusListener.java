/*
 * Listens for the exit dialog's ad and, once it has loaded, sets the activity's exitDialogPending
 * flag. MainActivityTest shows that the back press reads this flag.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;

import vt.android.glearnb2.activities.MainActivity;

/**
 * Once the exit dialog's ad has loaded, a back press at the top shows that dialog.
 */
public class AdStatusListener extends AdListener {
    public final MainActivity activity;

    public AdStatusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.exitDialogPending = true;
    }
}
