/*
 * Robolectric tests of MainActivity's behaviour as a user meets it: the topic list, opening a
 * topic through an extra, the privacy dialog, browsing and scores, the more-apps and exit dialogs,
 * the banner and the crash handler. Shared preferences and the connectivity shadow steer each
 * case. Helpers build rows straight from the adapter so the tests can click them. The @After hook
 * removes the crash handler the activity installs.
 */
package vt.android.glearnb2.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;

import app.ads.network.PrefUtils;
import vt.android.gb2.R;
import vt.android.glearnb2.controller.LocalQuestionController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void offline() {
        // With a null active network the app sees itself as offline.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** MainActivity installs the crash handler JVM-wide; it must not outlive the test. */
    @After
    public void dropCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Main-looper tasks due within 100 ms run here; after that the exit ad has already loaded
        // when online, as exitDialogPending shows.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        return controller;
    }

    static View row(MainActivity activity, int position) {
        // A fresh row is built on each call, with its click listeners attached. Rows must be
        // fetched again after the list changes.
        return activity.questionAdapter.getView(position, null, activity.menuList);
    }

    static String title(MainActivity activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.txtLecture)).getText().toString();
    }

    @Test
    public void startLoadsTheTreeAndListsTheTopics() {
        MainActivity activity = start().get();
        // The value 1 shows that the application's onCreate counted exactly one launch for this
        // test.
        assertEquals(1, PrefUtils.getInt(app(), "time_run"));
        assertEquals(2, LocalQuestionController.getInstance().dataItem.getChildren().size());
        assertEquals(activity.questionAdapter, activity.menuList.getAdapter());
        assertEquals("Grammatik", title(activity, 0));
        assertEquals("Wortschatz", title(activity, 1));
    }

    @Test
    public void currentPageExtraOpensThatTopic() {
        Intent intent = new Intent(app(), MainActivity.class).putExtra("current_page", "wortschatz");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // "wortschatz" opens that topic, so the first row is one of its children.
        assertEquals("wortschatz", activity.currentPage);
        assertEquals("Wortschatz/Verben mit Präpositionen", title(activity, 0));
        // The same intent is reused, and the new extra replaces the old one. An unknown page name
        // leaves the top-level list showing.
        intent.putExtra("current_page", "lesen");
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals("Grammatik", title(activity, 0));
    }

    @Test
    public void privacyDialogReturnsUntilContinue() {
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.privacy_policy)).getText();
        // The policy text must hold exactly one link span.
        assertEquals(1, text.getSpans(0, text.length(), URLSpan.class).length);
        // reset clears the last recorded dialog, so the next check sees only dialogs from the new
        // start.
        ShadowDialog.reset();
        start();
        dialog = ShadowDialog.getLatestDialog();
        ((Button) dialog.findViewById(R.id.btContinue)).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, PrefUtils.getInt(app(), "show_policy"));
        ShadowDialog.reset();
        start();
        // After Continue has stored 2, a third start shows no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void browsingOpensLevelsClimbsBackAndShowsScores() {
        MainActivity activity = start().get();
        int[] palette = app().getResources().getIntArray(R.array.letter_tile_colors);
        // The tile colour is palette[abs(hashCode) % length]. For example, with an 8-colour
        // palette and an absolute hash of 19, it is colour 3.
        assertEquals(palette[Math.abs("Wortschatz".hashCode()) % palette.length],
                ((ColorDrawable) row(activity, 1).findViewById(R.id.ll).getBackground()).getColor());
        // A score is stored under the test path, and its time under the path followed by
        // "time_test"; the row shows "Score: " + score, a newline, then the time.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("b2/grammatik/test1.json", "4/5")
                .putString("b2/grammatik/test1.jsontime_test", "2026-12-15 10:00:00").commit();
        row(activity, 0).findViewById(R.id.txtLecture).performClick();
        assertEquals("Grammatik/Konnektoren", title(activity, 0));
        TextView score = row(activity, 0).findViewById(R.id.user_history_point);
        assertEquals("Score: 4/5\n2026-12-15 10:00:00", score.getText().toString());
        // A row with no stored score hides its score view as GONE.
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.user_history_point).getVisibility());
        row(activity, 1).findViewById(R.id.txtLecture).performClick();
        Intent test = shadowOf(activity).getNextStartedActivity();
        // Clicking a leaf starts the test screen with its path instead of opening a level.
        assertEquals("b2/grammatik/test2.json", test.getStringExtra("question_path"));
        // A back press inside a level goes up one level and does not close the activity.
        activity.onBackPressed();
        assertEquals("Grammatik", title(activity, 0));
        assertFalse(activity.isFinishing());
    }

    static View button(Dialog dialog, int text) {
        ArrayList<View> found = new ArrayList<>();
        // Finds the button by its visible string. found.get(0) throws if no view shows that text.
        dialog.getWindow().getDecorView().findViewsWithText(found, app().getString(text), View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void leavingShowsMoreAppsByTimeRunAndOptOut() {
        MainActivity activity = start().get();
        PrefUtils.putInt(app(), "time_run", 3);
        activity.onBackPressed();
        assertTrue(activity.moreAppDialog.isShowing());
        // Showing the more-apps dialog resets time_run to 1.
        assertEquals(1, PrefUtils.getInt(app(), "time_run"));
        button(activity.moreAppDialog, R.string.german_app).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.appone",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // Choosing an app opens its store page and clears moreAppDialog.
        assertNull(activity.moreAppDialog);

        PrefUtils.putInt(app(), "time_run", 6);
        activity.onBackPressed();
        button(activity.moreAppDialog, R.string.dont_show_again).performClick();
        assertEquals(1, PrefUtils.getInt(app(), "dont_show"));
        PrefUtils.putInt(app(), "time_run", 9);
        activity.onBackPressed();
        // Once dont_show is set, time_run 9 skips the more-apps dialog and shows the exit dialog
        // instead, yet time_run 10 still shows the more-apps dialog.
        assertNull(activity.moreAppDialog);
        assertTrue(activity.exitDialog.isShowing());
        PrefUtils.putInt(app(), "time_run", 10);
        activity.onBackPressed();
        assertTrue(activity.moreAppDialog.isShowing());
    }

    @Test
    public void exitDialogOnceItsAdLoadedElseTheAppCloses() {
        MainActivity activity = start().get();
        // Online, the exit dialog's ad has loaded during start, so the flag is already set.
        assertTrue(activity.exitDialogPending);
        activity.onBackPressed();
        assertTrue(activity.exitDialog.isShowing());
        activity.exitDialog.findViewById(R.id.cancel_action).performClick();
        assertFalse(activity.exitDialog.isShowing());
        // Rate works while the dialog is closed, because the test clicks the dialog's view
        // directly.
        activity.exitDialog.findViewById(R.id.rateapp).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=vt.android.gb2",
                shadowOf(activity).getNextStartedActivity().getDataString());
        activity.onBackPressed();
        activity.exitDialog.findViewById(R.id.exit).performClick();
        assertTrue(activity.isFinishing());

        offline();
        MainActivity offlineActivity = start().get();
        assertFalse(offlineActivity.exitDialogPending);
        offlineActivity.onBackPressed();
        // Offline, the ad never loads, so a back press finishes the activity without showing the
        // dialog.
        assertFalse(offlineActivity.exitDialog.isShowing());
        assertTrue(offlineActivity.isFinishing());
    }

    @Test
    public void bannerLoadsOnlineAndHidesOffline() {
        ActivityController<MainActivity> controller = start();
        MainActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.bannerAd.getVisibility());
        offline();
        // Visibility is checked again over the pause and resume cycle, so losing the network hides
        // the banner.
        controller.pause().resume();
        assertEquals(View.GONE, activity.bannerAd.getVisibility());
    }

    @Test
    public void uncaughtExceptionOpensTheCrashScreenAndEndsTheProcess() {
        MainActivity activity = start().get();
        SecurityManager previous = System.getSecurityManager();
        // This manager turns System.exit into a SecurityException so the JVM keeps running. The
        // empty checkPermission allows everything else, including putting the previous manager
        // back in the finally block.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        } catch (SecurityException exit) {
            // The handler is expected to call exit with status 0.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // Before exiting, the handler kills the process and starts the crash screen, whose trace
        // text includes "IllegalStateException: boom".
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        Intent crash = shadowOf(activity).getNextStartedActivity();
        CrashReportActivity screen = Robolectric.buildActivity(CrashReportActivity.class, crash).setup().get();
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, "IllegalStateException: boom", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }
}
