/*
 * Builds the pages of a quiz pager: one inflated page per question and, when the network was up at
 * construction, an ad page at a random index. Page positions past the ad page shift down by one to
 * find their question. bindQuestion fills a page with answer views whose taps colour the choice,
 * show the explanation and report to the TestAnswerListener. Three sparse maps keyed by question
 * index record whether a question was answered, whether it was right and which answer was picked,
 * so a page rebuilt after being destroyed draws the same state. Each page's Next button forwards
 * through NextClickListener to that same listener.
 */
package app.quiz.view;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

import app.ads.NetUtils;
import app.ixvivia.TestAnswerListener;
import vt.android.gb2.R;
import vt.android.glearnb2.model.Question;
import vt.android.glearnb2.model.TestData;

/**
 * Pager of quiz questions, one page per question, plus an optional ad page at adPageIndex; the
 * pages after it hold the question before them. Answer state is kept per question so that rebuilt
 * pages show earlier choices again.
 */
public class QuizPagerAdapter extends PagerAdapter {
	public Context context;

	// When true, one extra page, the ad page, stands at adPageIndex
	public boolean showAdPage = true;

	/**
	 * Keyed by question index, not page position; true once any answer for that question was
	 * tapped.
	 */
	public SparseBooleanArray answered;

	public TestData questions;
	/**
	 * Whether the latest tapped answer of each question was the correct one.
	 */
	public SparseBooleanArray correctAnswered;
	public TestAnswerListener listener;
	/**
	 * Index of the latest tapped answer per question; it is read with -1 as the default, so an
	 * unanswered question matches no answer.
	 */
	public SparseIntArray chosenAnswers;
	/**
	 * Page position of the ad page, picked once in the constructor and fixed for the adapter's
	 * life.
	 */
	public int adPageIndex;

	/**
	 * Sends the text to a translation app through a PROCESS_TEXT intent aimed at one fixed
	 * activity. When that activity is not installed, startActivity throws
	 * ActivityNotFoundException, and a dialog instead offers to open the app's store page through
	 * NetUtils.openUrl or to cancel.
	 */
	public final void translateSelection(String str) {
		try {
			Intent intent = new Intent("android.intent.action.PROCESS_TEXT");
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.setComponent(new ComponentName("com.google.android.apps.translate", "com.google.android.apps.translate.copydrop.CopyDropActivity"));
			intent.setType("text/plain");
			intent.putExtra("android.intent.extra.PROCESS_TEXT", str);
			this.context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// Final so the cancel button's listener can capture it and dismiss it.
			final AlertDialog dialog = new AlertDialog.Builder(this.context).create();
			dialog.setIcon(R.drawable.ic_action_translate);
			dialog.setTitle(this.context.getResources().getString(R.string.install_google_translate));
			String wont_be_able_to_translate_this = this.context.getResources().getString(R.string.wont_be_able_to_translate_this);
			dialog.setMessage(wont_be_able_to_translate_this);
			String yes_install = this.context.getResources().getString(R.string.yes_install);
			DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialoginterface, int i) {
					NetUtils.openUrl(QuizPagerAdapter.this.context, "https://play.google.com/store/apps/details?id=com.google.android.apps.translate");
				}
			};
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, yes_install, clickListener);
			String cancel = this.context.getResources().getString(R.string.cancel);
			clickListener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int which) {
					dialog.dismiss();
				}
			};
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancel, clickListener);
			dialog.show();
		}
	}

	public QuizPagerAdapter(Context context, TestData questions, TestAnswerListener listener) {
		this.questions = questions;
		int notClosedQuestionCounts = questions.size() - 3;
		// Picks a random index from 2 to size-3 inclusive. For example, 10 questions give
		// nextInt(6) + 2, so 2..7. Fewer than 5 questions give index 2, or the last page when
		// there are fewer than 2.
		this.adPageIndex = Math.min(questions.size(), new Random().nextInt(Math.max(notClosedQuestionCounts - 2, 0) + 1) + 2);
		this.context = context;
		// Answer state starts empty, so every question is first drawn unanswered.
		this.correctAnswered = new SparseBooleanArray();
		this.answered = new SparseBooleanArray();
		this.chosenAnswers = new SparseIntArray();
		this.listener = listener;
		// Replaces the field's default: the ad page exists only if the network was available
		// when the adapter was built.
		this.showAdPage = NetUtils.isNetworkAvailable(context);
	}

	// Pages are always recreated on notifyDataSetChanged
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public int getCount() {
		int count;
		// With no question data there are no pages at all, not even the ad page.
		if (this.questions == null) {
			count = 0;
		}
		else {
			// The ad page counts as one extra page. For example, 20 questions give 21 pages.
			count = (this.showAdPage ? 1 : 0) + this.questions.size();
		}
		return count;
	}

	/**
	 * Returns every answer view in the container to the unanswered look: default border and
	 * colour, with the strike-through bit masked out of the paint flags so other flags stay. Every
	 * child must be a TextView, because each one is cast.
	 */
	public final void resetAnswerViews(LinearLayout answersContainer) {
		int childCount = answersContainer.getChildCount();
		for(int i = 0; i < childCount; i++) {
			TextView label = (TextView) answersContainer.getChildAt(i);
			label.setBackground(this.context.getResources().getDrawable(R.drawable.round_border_answer));
			label.setPaintFlags(label.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
			label.setTextColor(this.context.getResources().getColor(R.color.color_answer));
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * position here is the question index, already shifted past the ad page by instantiateItem.
	 * The answers container must start empty: answer views take their index as id and are added in
	 * order, so child i is answer i and getChildAt(getCorrectAnswer()) finds the right view.
	 */
	public final void bindQuestion(final int position, TextView questionContainer, final TextView explanation, ImageButton translateButton, ImageButton speakButton, final LinearLayout answersContainer, LinearLayout.LayoutParams layoutParams) {
		final float fontScale = this.context.getResources().getDisplayMetrics().scaledDensity;
		final int padding = (int) (this.context.getResources().getDimension(R.dimen.margin_small) / fontScale);
		final Question question = this.questions.get(position);
		questionContainer.setText(question.getQuestion());
		explanation.setText(question.getExplanation());
		// The explanation stays hidden until an answer is tapped, now or on an earlier build of
		// this page.
		explanation.setVisibility(View.GONE);
		translateButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				QuizPagerAdapter.this.translateSelection(question.toString());
			}
		});
		speakButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				QuizPagerAdapter.this.listener.speakQuestion(question);
			}
		});
		int answersCount = question.getAnswers().size();
		for(int i = 0; i < answersCount; i++) {
			final TextView answerView = new TextView(this.context);
			answerView.setBackground(this.context.getResources().getDrawable(R.drawable.round_border_answer));
			answerView.setPadding(padding, padding, padding, padding);
			answerView.setLayoutParams(layoutParams);
			answerView.setPadding(20, 20, 20, 20);
			// The pixel dimension is divided by scaledDensity because setTextSize takes sp, so the
			// drawn size comes back to the dimension's pixel value.
			answerView.setTextSize(((float) this.context.getResources().getDimensionPixelSize(R.dimen.text_size_answer)) / fontScale);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				answerView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			}
			else {
				answerView.setGravity(Gravity.CENTER);
			}
			answerView.setTextColor(this.context.getResources().getColor(R.color.color_answer));
			answerView.setText(question.getAnswer(i));
			answerView.setId(i);
			// A final copy so the anonymous click listener can capture it.
			final int answerIndex = i;
			answerView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					boolean answeredCorrectly;
					if (explanation.getText().length() > 0) {
						explanation.setVisibility(View.VISIBLE);
					}
					// Each tap grades from scratch, so the user can change the answer; clearing
					// all views first removes the marks of an earlier tap.
					QuizPagerAdapter.this.resetAnswerViews(answersContainer);
					if (answerIndex == question.getCorrectAnswer()) {
						answeredCorrectly = true;
					}
					else {
						answeredCorrectly = false;
					}
					QuizPagerAdapter.this.correctAnswered.put(position, answeredCorrectly);
					// A wrong pick is struck through in red and the correct answer is marked as
					// well; for example, with correct answer 2 and a tap on answer 0, child 0
					// turns red, child 2 turns green, and chosenAnswers stores 0.
					if (!answeredCorrectly) {
						answerView.setBackground(QuizPagerAdapter.this.context.getResources().getDrawable(R.drawable.ic_incorrect_custom));
						answerView.setTextColor(QuizPagerAdapter.this.context.getResources().getColor(R.color.red_background));
						answerView.setPaintFlags(answerView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
						TextView correctAnswerView = (TextView) answersContainer.getChildAt(question.getCorrectAnswer());
						if (correctAnswerView != null) {
							correctAnswerView.setBackground(QuizPagerAdapter.this.context.getResources().getDrawable(R.drawable.ic_correct_custom));
							correctAnswerView.setTextColor(QuizPagerAdapter.this.context.getResources().getColor(R.color.correct_color));
						}
					}
					else {
						answerView.setBackground(QuizPagerAdapter.this.context.getResources().getDrawable(R.drawable.ic_correct_custom));
						answerView.setTextColor(QuizPagerAdapter.this.context.getResources().getColor(R.color.correct_color));
					}
					// The listener hears every tap, including a changed answer on a question
					// already answered.
					QuizPagerAdapter.this.listener.onAnswered(position, answeredCorrectly);
					QuizPagerAdapter.this.correctAnswered.put(position, answeredCorrectly);
					QuizPagerAdapter.this.answered.put(position, true);
					QuizPagerAdapter.this.chosenAnswers.put(position, answerIndex);
				}
			});
			// Redraws a stored answer when the page is rebuilt: the chosen answer is marked wrong
			// only if the stored result was wrong, and the correct answer is always marked green,
			// so a right pick shows only green.
			if (this.answered.get(position, false)) {
				if (explanation.getText().length() > 0) {
					explanation.setVisibility(View.VISIBLE);
				}
				if (this.chosenAnswers.get(position, -1) == i && !this.correctAnswered.get(position, false)) {
					answerView.setPaintFlags(answerView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					answerView.setTextColor(this.context.getResources().getColor(R.color.red_background));
					answerView.setBackground(this.context.getResources().getDrawable(R.drawable.ic_incorrect_custom));
				}
				if (i == question.getCorrectAnswer()) {
					answerView.setBackground(this.context.getResources().getDrawable(R.drawable.ic_correct_custom));
					answerView.setTextColor(this.context.getResources().getColor(R.color.correct_color));
				}
			}
			answersContainer.addView(answerView);
		}
	}

	/**
	 * While showAdPage is on, the page at adPageIndex is the ad page and each later page holds
	 * the question before it.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page;
		if (this.showAdPage && position == this.adPageIndex) {
			page = View.inflate(this.context, R.layout.item_ad_page, null);
			AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
			adRequestBuilder.data.addTestDevice("");
			((AdView) page.findViewById(R.id.adViewPage)).loadAd(adRequestBuilder.build());
		} else {
			page = View.inflate(this.context, R.layout.item_question, null);
			int margin = this.context.getResources().getDimensionPixelSize(R.dimen.margin_small);
			// Shared by all answer views of this page to give each one a vertical margin.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, margin, 0, margin);
			// With adPageIndex 4, pages 0 to 3 show questions 0 to 3, page 4 is the ad and page 5
			// shows question 4; with the ad page off, page position and question index are equal.
			bindQuestion(this.showAdPage && position > this.adPageIndex ? position - 1 : position,
					(TextView) page.findViewById(R.id.txtQuestion), (TextView) page.findViewById(R.id.txtExplanation),
					(ImageButton) page.findViewById(R.id.btTranslate), (ImageButton) page.findViewById(R.id.btSpeak),
					(LinearLayout) page.findViewById(R.id.answersContainer), layoutParams);
		}
		// The Next button is wired on both kinds of page, so each inflated layout needs a view
		// with the id btNext.
		page.findViewById(R.id.btNext).setOnClickListener(new NextClickListener(this));
		container.addView(page);
		// The page view itself is the key object, which isViewFromObject compares by identity and
		// destroyItem removes.
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
