/*
 * Follows a test from its last page to the results screen and back. finish() answers two questions
 * and presses Next on the last page, and the result intent it yields is checked, then fed to
 * TestResultActivity through results(). That screen's buttons hand a result back to the quiz
 * screen. The interstitial test walks the show counter kept in preferences under time_show_ads
 * across several finishes. The helpers come from TestContentActivityTest, so the same
 * five-question file and ad page apply.
 */
package vt.android.glearnb2.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vt.android.glearnb2.activities.MainActivityTest.app;
import static vt.android.glearnb2.activities.TestContentActivityTest.answer;
import static vt.android.glearnb2.activities.TestContentActivityTest.open;
import static vt.android.glearnb2.activities.TestContentActivityTest.page;
import static vt.android.glearnb2.activities.TestContentActivityTest.settle;
import static vt.android.glearnb2.activities.TestContentActivityTest.tap;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.ads.InterstitialManager;
import app.ads.network.PrefUtils;
import vt.android.gb2.R;

@RunWith(RobolectricTestRunner.class)
public class TestResultActivityTest {
    /** Answers question 0 right and question 1 wrong, skips the rest and presses Next on the last page. */
    static ShadowActivity.IntentForResult finish(TestContentActivity activity) {
        // Option 0 is right for question 0 and wrong for question 1, which gives one correct
        // answer, one wrong and three skipped out of five.
        answer(page(activity, 0), 0).performClick();
        answer(page(activity, 1), 0).performClick();
        int last = activity.pagerAdapter.getCount() - 1;
        // false skips the smooth scroll, so the page is current at once. last is 5 online and 4
        // without the ad page, so this works either way.
        activity.pager.setCurrentItem(last, false);
        tap(activity, page(activity, last), R.id.btNext);
        // Next on the last page starts the results for a result, so the intent is read back
        // together with its request code.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    static TestResultActivity results(Intent intent) {
        TestResultActivity activity = Robolectric.buildActivity(TestResultActivity.class, intent).setup().get();
        // Two seconds of simulated time let delayed work posted at start run before the tests read
        // the screen's views.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        return activity;
    }

    @Test
    public void nextOnTheLastPageOpensTheResultsWithTheTally() {
        TestContentActivity activity = open().get();
        tap(activity, page(activity, 0), R.id.btNext);
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowActivity.IntentForResult started = finish(activity);
        assertEquals(101, started.requestCode);
        Intent intent = started.intent;
        assertEquals(TestResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("correct", -1));
        assertEquals(3, intent.getIntExtra("skip", -1));
        assertEquals(5, intent.getIntExtra("total_question", -1));
        assertEquals(0.2f, intent.getFloatExtra("rate", -1), 1e-6);
        assertEquals(TestContentActivityTest.PATH, intent.getStringExtra("question_path"));
    }

    @Test
    public void interstitialShowsAtEveryThirdFinishAndRetriesOneFailedLoad() {
        InterstitialManager manager = InterstitialManager.getInstance();
        assertTrue(manager.interstitial.loader.isLoaded());
        int[] shown = new int[4];
        for (int i = 0; i < 4; i++) {
            manager.closeListener = null;
            assertNotNull(finish(open().get()));
            shown[i] = manager.closeListener == null ? 0 : 1;
            assertTrue(manager.interstitial.loader.isLoaded());
        }
        assertEquals("[1, 0, 0, 1]", java.util.Arrays.toString(shown));
        assertEquals(1, PrefUtils.getInt(app(), "time_show_ads"));
        manager.interstitial.listener.onAdFailedToLoad(3);
        assertTrue(manager.loadFailed);
        PrefUtils.putInt(app(), "time_show_ads", 3);
        finish(open().get());
        assertFalse(manager.loadFailed);

        MainActivityTest.offline();
        manager.closeListener = null;
        PrefUtils.putInt(app(), "time_show_ads", 3);
        assertNotNull(finish(open().get()));
        assertNull(manager.closeListener);
        assertEquals(4, PrefUtils.getInt(app(), "time_show_ads"));
    }

    @Test
    public void resultsShowTheRateSaveTheScoreAndReportReview() {
        TestContentActivity test = open().get();
        Intent intent = finish(test).intent;
        TestResultActivity activity = results(intent);
        assertEquals(20, ((ArcProgress) activity.findViewById(R.id.arc_progress)).getProgress());
        assertEquals(1f, ((SimpleRatingBar) activity.findViewById(R.id.myRatingBar)).getRating(), 1e-3);
        assertEquals("1/5", PrefUtils.getString(app(), TestContentActivityTest.PATH));
        assertNotNull(PrefUtils.getString(app(), TestContentActivityTest.PATH + "time_test"));
        activity.btReview.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // receiveResult hands the result intent to the quiz screen's onActivityResult, as the
        // system would when the results screen closes.
        shadowOf(test).receiveResult(intent, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        settle(test);
        assertTrue(test.slidingPanel.isOpen());
    }

    @Test
    public void retestStartsTheTestAgainAndCloseClosesBoth() {
        TestContentActivity test = open().get();
        Intent intent = finish(test).intent;
        TestResultActivity retest = results(intent);
        retest.btRetest.performClick();
        Intent again = shadowOf(retest).getNextStartedActivity();
        assertEquals(TestContentActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(TestContentActivityTest.PATH, again.getStringExtra("question_path"));
        // A second results screen is built from the same intent, so Close is checked apart from
        // Retest.
        TestResultActivity close = results(intent);
        close.btClose.performClick();
        assertTrue(close.isFinishing());
        shadowOf(test).receiveResult(intent, Activity.RESULT_OK, shadowOf(close).getResultIntent());
        assertTrue(test.isFinishing());
    }

    @Test
    public void bannerHidesWhenAdsAreRemoved() {
        Intent intent = new Intent(app(), TestResultActivity.class).putExtra("question_path", "p");
        assertEquals(View.VISIBLE, results(intent).mAdView.getVisibility());
        PrefUtils.putInt(app(), "ads_remove", 2);
        assertEquals(View.GONE, results(intent).mAdView.getVisibility());
    }
}
