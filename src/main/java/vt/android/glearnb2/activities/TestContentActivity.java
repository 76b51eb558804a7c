/*
 * Runs one test. onCreate reads the asset named by question_path, turns it into TestData, and
 * builds from it a QuizPagerAdapter for the pages and an ItemAnswerReview shown through a
 * ReviewAdapter list in a sliding panel. The adapter gets this activity as its TestAnswerListener,
 * whose callbacks record answers, move to the next page and read questions aloud with a German
 * text-to-speech engine. After the last page, goToNextOrFinish may show the shared interstitial,
 * then scores the test and opens TestResultActivity. Its result either opens the review panel or
 * closes the test. When NetUtils reports ads allowed, the counter and the review list treat
 * adPageIndex as an extra page.
 */
package vt.android.glearnb2.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;
import androidx.viewpager.widget.ViewPager;

import app.ads.InterstitialManager;
import app.ads.NetUtils;
import app.quiz.view.QuizPagerAdapter;
import app.quiz.view.ReviewAdapter;
import app.ixvivia.TestAnswerListener;

import app.ads.network.PrefUtils;

import com.google.gson.Gson;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import e.a.a.b_2;

import java.util.Locale;

import vt.android.gb2.R;
import vt.android.glearnb2.controller.LocalQuestionController;
import vt.android.glearnb2.model.ItemAnswerReview;
import vt.android.glearnb2.model.ObjectScore;
import vt.android.glearnb2.model.Question;
import vt.android.glearnb2.model.TestData;
import vt.android.glearnb2.views.SlidingPanelWithoutSwipe;
import vt.android.glearnb2.views.WrapContentHeightViewPager;

public class TestContentActivity extends AppCompatActivity
		implements View.OnClickListener, TestAnswerListener {
	public ImageView reviewButton;

	public WrapContentHeightViewPager pager;
	public SlidingPanelWithoutSwipe slidingPanel;
	public QuizPagerAdapter pagerAdapter;
	public int currentPage;
	public ItemAnswerReview answerReview;
	public ListView menuList;
	public ReviewAdapter menuAdapter;
	public RoundCornerProgressBar progressBar;
	public TextView indicatorText;
	public TextView titleText;
	public String questionPath, displayName;
	public Context context;
	public TextToSpeech tts;
	public AdView bottomAd;
	public AdRequest adRequest;
	public boolean ttsReady;
	/**
	 * Never cleared here, so once the warning has shown, any later back press leaves the test.
	 */
	public boolean backPressed = false;
	/**
	 * The first back press only warns; the second leaves the test.
	 */
	@Override
	public void onBackPressed() {
		if (backPressed) {
			super.onBackPressed();
		}else{
			backPressed = true;
			Toast.makeText(this, getResources().getString(R.string.please_press_back_agian_to_exit_test), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_content);
		pager = (WrapContentHeightViewPager) findViewById(R.id.viewPager);
		slidingPanel = (SlidingPanelWithoutSwipe) findViewById(R.id.slidingPanel);
		reviewButton = (ImageView) findViewById(R.id.review);
		menuList = (ListView) findViewById(R.id.menuList);
		progressBar = (RoundCornerProgressBar) findViewById(R.id.progressAnswer);
		indicatorText = (TextView) findViewById(R.id.txtQuestionIndicator);
		titleText=(TextView) findViewById(R.id.txtTestName);
		reviewButton.setOnClickListener(this);
		slidingPanel.setSliderFadeColor(Color.TRANSPARENT);
		context = this;

		slidingPanel.setPanelSlideListener(new SlidingPaneLayout.SimplePanelSlideListener() {
			@Override
			public void onPanelSlide(View panel, float slideOffset) {
			}
		});
		Intent intent = getIntent();
		questionPath = intent.getStringExtra("question_path");
		displayName = intent.getStringExtra("display_name");
		// The title is the part after the first slash. With no slash, indexOf gives -1 and the
		// whole name is kept. displayName must not be null.
		String name = displayName.substring(displayName.indexOf("/")+1);
		titleText.setText(name);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// currentPage is updated in onPageScrolled rather than onPageSelected, so it also
				// changes while a drag is in progress.
				currentPage = position;
				// Progress is (index + 1) / getCount() * 100. For example, index 4 with a count
				// of 10 gives 50.
				progressBar.setProgress((float) ((position + 1) * 1.0 / pagerAdapter.getCount()) * 100.0F);
				if(NetUtils.isNetworkAvailable(TestContentActivity.this)) {
					// Online with adPageIndex 3, page 2 shows 3, page 3 leaves the text unchanged,
					// and page 4 shows 4. Offline, every page shows index + 1.
					if (currentPage < pagerAdapter.adPageIndex) {
						updateIndicator(currentPage+1);
					} else if (currentPage>pagerAdapter.adPageIndex){
						updateIndicator(currentPage);
					}
				}else{
					updateIndicator(currentPage+1);
				}
				// Any speech in progress stops whenever the page moves.
				if(tts!=null){
					tts.stop();
				}
			}

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		LocalQuestionController controller = LocalQuestionController.getInstance();
		String response = controller.readAsset(context, questionPath);
		String[] keys = controller.getData();
		byte[] iv = new byte[16];
		String jsonStr = b_2.a(keys[0], keys[1], iv).b(response);
		Gson gson = new Gson();
		// Gson builds the test model from the string produced from the asset text; both the pager
		// adapter and the review model are created from this one TestData.
		TestData testData = gson.fromJson(jsonStr, TestData.class);

		pagerAdapter = new QuizPagerAdapter(context, testData, this);
		answerReview = new ItemAnswerReview(testData);
		menuAdapter = new ReviewAdapter(this, answerReview);
		menuList.setAdapter(menuAdapter);
		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// Online, rows at or past adPageIndex open the following page; for example, row 3
				// with adPageIndex 3 opens page 4. Offline, rows map one to one.
				if(NetUtils.isNetworkAvailable(context)) {
					if (position >= pagerAdapter.adPageIndex) {
						pager.setCurrentItem(position + 1);
					} else {
						pager.setCurrentItem(position);
					}
				}else
					pager.setCurrentItem(position);
				// After the jump the panel is toggled, which closes it when a row was picked from
				// the open panel.
				pagerAdapter.notifyDataSetChanged();
				toggleSlidingPanel();
			}
		});

		pager.setAdapter(pagerAdapter);
		pager.setOffscreenPageLimit(1);
		bottomAd = (AdView) findViewById(R.id.adViewBottom);

		// One request is built here and reused by every banner load in onResume.
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		adRequestBuilder.data.addTestDevice("");
		adRequest = adRequestBuilder.build();
		// ttsReady becomes true only when init succeeds and German is neither missing data nor
		// unsupported; speakQuestion checks it before speaking.
		tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(int status) {
				if (status != TextToSpeech.ERROR) {
					int result = tts.setLanguage(Locale.GERMAN);
					if (result == TextToSpeech.LANG_MISSING_DATA) {
						ttsReady = false;
					} else if (result == TextToSpeech.LANG_NOT_SUPPORTED) {
						ttsReady = false;
					} else
						ttsReady = true;
				}
			}
		},"com.google.android.tts");
	}

	/**
	 * Before the last page it moves one page past currentPage. On the last page it scores the
	 * test, either right away or after an interstitial closes.
	 */
	public void goToNextOrFinish() {
		if (currentPage < pager.getAdapter().getCount() - 1) {
			pager.setCurrentItem(currentPage + 1);
		} else {
			InterstitialManager manager = InterstitialManager.getInstance();
			InterstitialManager.AdCloseListener closeListener = new InterstitialManager.AdCloseListener() {
				@Override
				public void onAdClosed() {
					// Correct counts pages marked correct, skip counts pages never answered, and
					// wrong is the rest. For example, 10 questions with 6 correct and 1 skipped
					// give wrong 3 and rate 0.6.
					int correct = 0;
					int skip = 0;
					for(int i = 0;i<pagerAdapter.questions.size();i++){
						if(pagerAdapter.correctAnswered.get(i, false)){
							correct++;
						}
						if(!pagerAdapter.answered.get(i, false)){
							skip++;
						}
					}
					int wrong = pagerAdapter.questions.size() - skip - correct;

					ObjectScore score = new ObjectScore(correct, wrong, skip, pagerAdapter.questions.size());
					Intent resultIntent = new Intent(TestContentActivity.this, TestResultActivity.class);
					resultIntent.putExtra("skip", score.getSkip());
					resultIntent.putExtra("correct", score.getCorrect());
					resultIntent.putExtra("total_question", score.getTotalQuestions());
					resultIntent.putExtra("rate", (float) (score.getCorrect() * 1.0 / score.getTotalQuestions()));
					resultIntent.putExtra("question_path", questionPath);
					resultIntent.putExtra("display_name", displayName);
					// Request code 101 is the one matched in onActivityResult.
					startActivityForResult(resultIntent, 101);
				}
			};
			InterstitialAd interstitial = manager.interstitial;
			// The interstitial is shown only when loaded, online and the finish counter is a multiple of 3
			if (interstitial != null && interstitial.loader.isLoaded()
					&& PrefUtils.getInt(manager.context, "time_show_ads") % 3 == 0
					&& NetUtils.isNetworkAvailable(manager.context)) {
				// With time_show_ads at 3 and an ad loaded, the counter is stored as 0 here and
				// then raised to 1 below. Otherwise it only rises by one per finish, so 3 with no
				// loaded ad becomes 4 and the next show waits for 6.
				PrefUtils.putInt(manager.context, "time_show_ads", 0);
				// Clearing loadFailed re-arms the manager's single retry for the next load.
				manager.loadFailed = false;
				// The score screen opens from this listener when the ad closes, not here.
				manager.closeListener = closeListener;
				manager.interstitial.loader.show();
			} else {
				// Without an ad to show, a reload is requested for a later finish and the score
				// screen opens at once.
				manager.loadAd();
				closeListener.onAdClosed();
			}
			int showCount = PrefUtils.getInt(manager.context, "time_show_ads");
			PrefUtils.putInt(manager.context, "time_show_ads", showCount + 1);
		}
	}

	public static SlidingPanelWithoutSwipe getSlidingPanel(TestContentActivity activity) {
		return activity.slidingPanel;
	}

	@Override
	public void onAnswered(int questionIndex, boolean isCorrect) {
		// Updates the review model, then refreshes the review list so its rows reflect the answer.
		answerReview.setCorrect(isCorrect, questionIndex);
		answerReview.setAnswered(questionIndex, true);
		menuAdapter.notifyDataSetChanged();
	}

	@Override
	public void speakQuestion(Question question) {
		// QUEUE_FLUSH drops any speech still queued, so only the latest question is heard.
		if(ttsReady) {
			tts.speak(question.toString(), TextToSpeech.QUEUE_FLUSH, null);
		}else{
			Toast.makeText(getApplicationContext(),getResources().getString(R.string.please_install_google_tts), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Takes the number to display, not the page index. Callers pass index + 1, or the index itself
	 * for pages past adPageIndex.
	 */
	public void updateIndicator(int currentPage){
		String text = "";

		// Online, the total leaves out one page: with a count of 11 the text reads "n/10" online and
		// "n/11" offline.
		if(NetUtils.isNetworkAvailable(context))
		text = String.format("%s/%s", currentPage,pagerAdapter.getCount()-1);
		else
			text = String.format("%s/%s", currentPage,pagerAdapter.getCount());
		indicatorText.setText(text);
	}
	@Override
	public void onNextRequested() {
		goToNextOrFinish();
	}
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A missing "data" extra counts as 1 (review). Values other than 1 and 2, or a non-OK
		// result, leave the screen as it is. data must be non-null when the result is OK.
		if(requestCode == 101){
			if(resultCode == Activity.RESULT_OK) {
				final int result = data.getIntExtra("data", 1);
				switch (result) {
					case 1://review result;
						toggleSlidingPanel();
						break;
					case 2://close activity
						finish();
						break;
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				onBackPressed();
				break;
			case R.id.review:
				toggleSlidingPanel();
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The listener is removed and the speech engine shut down so neither outlives the
		// activity.
		pager.setOnPageChangeListener(null);
		if(tts!=null)
			tts.shutdown();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Speech stops when the screen pauses, but the engine is kept for resume.
		if (tts != null) {
			tts.stop();
		}
	}
	@Override
	public void onResume() {
		super.onResume();

		// Uses NetUtils, so the banner also stays hidden when ads_remove is stored as 2.
		if (NetUtils.isNetworkAvailable(context)) {
			bottomAd.loadAd(adRequest);
			bottomAd.setVisibility(View.VISIBLE);
		} else {
			bottomAd.setVisibility(View.GONE);
		}
	}
	/**
	 * Opens the review panel when it is closed and closes it when it is open. The review button,
	 * row picks and the review result all use it.
	 */
	public final void toggleSlidingPanel(){
		if(slidingPanel.isOpen()){
			slidingPanel.closePane();
		}else{
			slidingPanel.openPane();
		}
	}
}
