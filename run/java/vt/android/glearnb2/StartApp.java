/*
 * Launches MainActivity under Robolectric the way the home screen would, then prints the main
 * screen as text. It shows the privacy dialog's text if that dialog is up, the activity title, and
 * one line per list row with the row's score when the score view is visible. Rows are built
 * straight from the list's adapter, and clicks go to those built rows, so the output follows the
 * adapter's current state.
 */
package vt.android.glearnb2;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import vt.android.glearnb2.activities.MainActivity;

/**
 * Starts the app as its launcher does (README: mvn -q test -Dtest=StartApp) and prints what the
 * main screen shows. -Dopen=Name taps the tile of that name first.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("vt.android.gb2");
        // setup() drives the activity through create, start and resume before it is read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Main-looper tasks due within 200 ms run here, so work the activity posted during startup
        // has happened before anything is printed.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            System.out.println("[dialog] " + ((TextView) ShadowDialog.getLatestDialog()
                    .findViewById(vt.android.gb2.R.id.privacy_policy)).getText());
        }
        ListView list = activity.menuList;
        String open = System.getProperty("open");
        if (open != null) {
            // getCount is read again on every pass. Every row whose title text equals the property
            // is clicked, with contentEquals comparing against the CharSequence.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                TextView title = list.getAdapter().getView(i, null, list).findViewById(vt.android.gb2.R.id.txtLecture);
                if (open.contentEquals(title.getText())) title.performClick();
            }
            // The looper is drained so everything the click set off runs before the list is
            // printed.
            ShadowLooper.idleMainLooper();
        }
        System.out.println("[" + activity.getTitle() + "]");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView score = row.findViewById(vt.android.gb2.R.id.user_history_point);
            System.out.println("  " + ((TextView) row.findViewById(vt.android.gb2.R.id.txtLecture)).getText()
                    + (score.getVisibility() == View.VISIBLE ? "  (" + score.getText() + ")" : ""));
        }
    }
}
