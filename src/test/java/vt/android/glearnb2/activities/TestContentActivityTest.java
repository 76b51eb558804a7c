/*
 * Drives the quiz screen through Robolectric for one five-question test file. It checks how
 * answers are marked, how an ad page is slotted into the pager when online, and how navigation,
 * the review panel, speech, translation, back presses and the banner behave. Every test starts
 * from open(), reaches pages through page() and options through answer(). tap() and settle() run
 * the pager and panel animations to their end, so position and open state can be read straight
 * after a click. TestResultActivityTest reuses these helpers, so changing them changes both files.
 */
package vt.android.glearnb2.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vt.android.glearnb2.activities.MainActivityTest.app;
import static vt.android.glearnb2.activities.MainActivityTest.offline;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Paint;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import app.ads.network.PrefUtils;
import vt.android.gb2.R;

@RunWith(RobolectricTestRunner.class)
public class TestContentActivityTest {
    /**
     * Asset path sent as the question_path extra; TestResultActivityTest expects it back in the
     * result intent and as the preference key the score is saved under.
     */
    static final String PATH = "b2/grammatik/test1.json";

    /**
     * setup() takes the activity through create, start and resume. Idling the main looper
     * afterwards runs anything posted during those steps, so the pager and its adapter are ready
     * when the controller is returned.
     */
    static ActivityController<TestContentActivity> open() {
        Intent intent = new Intent(app(), TestContentActivity.class)
                .putExtra("question_path", PATH).putExtra("display_name", "Grammatik/Konnektoren");
        ActivityController<TestContentActivity> controller = Robolectric.buildActivity(TestContentActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** The page the pager builds at position, through the adapter as the pager calls it. */
    static View page(TestContentActivity activity, int position) {
        // A new container on each call means every call builds a fresh view from the activity's
        // stored answers, which is how the tests check that a rebuilt page keeps its marks.
        return (View) activity.pagerAdapter.instantiateItem(new FrameLayout(activity), position);
    }

    static TextView answer(View page, int index) {
        // The index is the option's position inside answersContainer; for question 0 of this file
        // option 0 is the right one and option 1 a wrong one, as the marking test shows.
        return (TextView) ((LinearLayout) page.findViewById(R.id.answersContainer)).getChildAt(index);
    }

    static void tap(TestContentActivity activity, View page, int id) {
        // performClick runs the handler at once; settle then carries any scroll it started to its
        // end.
        page.findViewById(id).performClick();
        settle(activity);
    }

    /** Runs the pager's and the panel's slide animations to their end (nothing draws here). */
    static void settle(TestContentActivity activity) {
        // One second of simulated time lets delayed posts run. computeScroll then makes each view
        // take its scroller's final position, since without drawing nothing else calls it, and
        // getCurrentItem or isOpen would still report the old state.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        activity.pager.computeScroll();
        activity.slidingPanel.computeScroll();
    }

    @Test
    public void leafOpensTitledTestWithAnAdPageAtStartIndexWhileOnline() {
        TestContentActivity activity = open().get();
        // The title keeps only the part of display_name after the slash.
        assertEquals("Konnektoren", activity.titleText.getText().toString());
        int start = activity.pagerAdapter.adPageIndex;
        assertEquals(2, start);
        assertEquals(6, activity.pagerAdapter.getCount());
        assertNotNull(page(activity, start).findViewById(R.id.adViewPage));
        String last = activity.answerReview.getMeaning(4);
        assertEquals(last, ((TextView) page(activity, 5).findViewById(R.id.txtQuestion)).getText().toString());
        offline();
        TestContentActivity offlineActivity = open().get();
        assertEquals(5, offlineActivity.pagerAdapter.getCount());
        assertEquals(activity.answerReview.getMeaning(2),
                ((TextView) page(offlineActivity, 2).findViewById(R.id.txtQuestion)).getText().toString());
    }

    @Test
    public void tapMarksWrongAndRightShowsExplanationAndRebuildsTheChoice() {
        TestContentActivity activity = open().get();
        View page = page(activity, 0);
        assertEquals(View.GONE, page.findViewById(R.id.txtExplanation).getVisibility());
        answer(page, 1).performClick();
        int red = app().getResources().getColor(R.color.red_background);
        int green = app().getResources().getColor(R.color.correct_color);
        assertEquals(red, answer(page, 1).getCurrentTextColor());
        assertTrue((answer(page, 1).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(green, answer(page, 0).getCurrentTextColor());
        assertEquals(View.VISIBLE, page.findViewById(R.id.txtExplanation).getVisibility());
        assertTrue(activity.answerReview.isAnswered(0));
        assertFalse(activity.answerReview.isCorrect(0));
        // Building page 0 again reads the stored answer, so the same colours and the visible
        // explanation come back.
        View rebuilt = page(activity, 0);
        assertEquals(red, answer(rebuilt, 1).getCurrentTextColor());
        assertEquals(green, answer(rebuilt, 0).getCurrentTextColor());
        assertEquals(View.VISIBLE, rebuilt.findViewById(R.id.txtExplanation).getVisibility());
        answer(page, 0).performClick();
        assertTrue(activity.answerReview.isCorrect(0));
        assertEquals(0, answer(page, 1).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Test
    public void nextMovesThePageAndIndicatorAndProgressSkipTheAdPage() {
        TestContentActivity activity = open().get();
        assertEquals("1/5", activity.indicatorText.getText().toString());
        tap(activity, page(activity, 0), R.id.btNext);
        assertEquals(1, activity.pager.getCurrentItem());
        assertEquals("2/5", activity.indicatorText.getText().toString());
        assertEquals(100f * 2 / 6, activity.progressBar.getProgress(), 0.01f);
        // On the ad page at 2 the indicator keeps the previous question's number, 2/5; page 3
        // holds question index 2, so it reads 3/5.
        activity.pager.setCurrentItem(2);
        settle(activity);
        assertEquals("2/5", activity.indicatorText.getText().toString());
        activity.pager.setCurrentItem(3);
        settle(activity);
        assertEquals("3/5", activity.indicatorText.getText().toString());
    }

    @Test
    public void reviewPanelListsQuestionsWithIconsAndARowOpensItsPage() {
        TestContentActivity activity = open().get();
        answer(page(activity, 0), 0).performClick();
        activity.reviewButton.performClick();
        settle(activity);
        assertTrue(activity.slidingPanel.isOpen());
        // getView is called with no recycled view, so each row is inflated fresh from the current
        // answers.
        View row = activity.menuAdapter.getView(0, null, activity.menuList);
        assertEquals("1. " + activity.answerReview.getMeaning(0),
                ((TextView) row.findViewById(R.id.txt_question_num)).getText().toString());
        assertEquals(R.drawable.ic_action_correct,
                shadowOf(((android.widget.ImageView) row.findViewById(R.id.icon_indication_answer)).getDrawable()).getCreatedFromResId());
        assertNull(((android.widget.ImageView) activity.menuAdapter.getView(1, null, activity.menuList)
                .findViewById(R.id.icon_indication_answer)).getDrawable());
        shadowOf(activity.menuList).performItemClick(3);
        settle(activity);
        assertEquals(4, activity.pager.getCurrentItem());
        assertFalse(activity.slidingPanel.isOpen());
    }

    @Test
    public void speakerReadsTheQuestionInGermanOrAsksForGoogleTts() {
        TestContentActivity activity = open().get();
        tap(activity, page(activity, 0), R.id.btSpeak);
        assertEquals(app().getString(R.string.please_install_google_tts), ShadowToast.getTextOfLatestToast());
        ShadowTextToSpeech.addLanguageAvailability(Locale.GERMAN);
        shadowOf(activity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        tap(activity, page(activity, 0), R.id.btSpeak);
        assertEquals(activity.pagerAdapter.questions.get(0).toString(), shadowOf(activity.tts).getLastSpokenText());
    }

    @Test
    public void translateSendsTheQuestionOrOffersToInstallTranslate() {
        TestContentActivity activity = open().get();
        tap(activity, page(activity, 0), R.id.btTranslate);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName("com.google.android.apps.translate",
                "com.google.android.apps.translate.copydrop.CopyDropActivity"), sent.getComponent());
        assertEquals(activity.pagerAdapter.questions.get(0).toString(), sent.getStringExtra(Intent.EXTRA_PROCESS_TEXT));
        shadowOf(activity.getApplication()).checkActivities(true);
        tap(activity, page(activity, 0), R.id.btTranslate);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        shadowOf(activity.getApplication()).checkActivities(false);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(activity);
        assertEquals("https://play.google.com/store/apps/details?id=com.google.android.apps.translate",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void firstBackWarnsSecondLeaves() {
        TestContentActivity activity = open().get();
        activity.findViewById(R.id.back).performClick();
        assertEquals(app().getString(R.string.please_press_back_agian_to_exit_test), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerHidesOfflineAndWithAdsRemoved() {
        // The first open runs with default preferences, so the banner shows.
        assertEquals(View.VISIBLE, open().get().bottomAd.getVisibility());
        PrefUtils.putInt(app(), "ads_remove", 2);
        TestContentActivity activity = open().get();
        assertEquals(View.GONE, activity.bottomAd.getVisibility());
        assertEquals(5, activity.pagerAdapter.getCount());
    }
}
