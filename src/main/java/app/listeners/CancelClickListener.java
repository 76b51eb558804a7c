/*
 * Closes the activity's exit dialog and leaves the activity running.
 */
package app.listeners;

import android.view.View;

import vt.android.glearnb2.activities.MainActivity;

public class CancelClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public CancelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
    }
}
