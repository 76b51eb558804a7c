/*
 * Exit button handler: dismisses the exit dialog, then finishes the activity.
 */
package app.listeners;

import android.view.View;

import vt.android.glearnb2.activities.MainActivity;

public class ExitClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before finish so its window is not left attached to a finishing
        // activity.
        activity.exitDialog.dismiss();
        activity.finish();
    }
}
