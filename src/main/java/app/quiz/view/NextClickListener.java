/*
 * Forwards a tap on a quiz page's Next button to the pager's listener through onNextRequested.
 */
package app.quiz.view;

import android.view.View;

public class NextClickListener implements View.OnClickListener {
	public final QuizPagerAdapter pager;

	@Override
	public void onClick(View v) {
		this.pager.listener.onNextRequested();
	}

	public NextClickListener(QuizPagerAdapter adapter) {
		this.pager = adapter;
	}
}
