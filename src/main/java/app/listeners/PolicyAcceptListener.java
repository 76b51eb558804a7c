/*
 * Click handler for the privacy dialog's Continue button. It records acceptance in preferences,
 * then closes the dialog. MainActivityTest shows that later starts then skip the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import app.ads.network.PrefUtils;

import vt.android.glearnb2.activities.MainActivity;

/**
 * "Continue" on the privacy dialog: stores "show_policy" as 2, so it is not shown again.
 */
public class PolicyAcceptListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public PolicyAcceptListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The value is stored before the dismiss, so acceptance is kept even if closing the dialog
        // fails to happen.
        PrefUtils.putInt(activity.getApplicationContext(), "show_policy", 2);
        dialog.dismiss();
    }
}
