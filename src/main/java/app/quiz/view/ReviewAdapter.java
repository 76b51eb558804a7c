/*
 * Lists quiz questions for review, one row per question. Each row shows the question number from 1
 * and the question's meaning text, plus a correct or wrong icon when the question was answered.
 * Rows come from an ItemAnswerReview and are recycled through a view holder.
 */
package app.quiz.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import vt.android.gb2.R;
import vt.android.glearnb2.model.ItemAnswerReview;

public class ReviewAdapter extends BaseAdapter {
	public ItemAnswerReview answers;
	public Context context;

	public long getItemId(int position) {
		return position;
	}

	public int getCount() {
		// A null review gives an empty list.
		return this.answers == null ? 0 : this.answers.getSize();
	}

	public Object getItem(int i) {
		// Returns the boxed answered flag rather than a question object.
		return this.answers.isAnswered(i);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		ReviewViewHolder holder;
		if (convertView == null) {
			v = LayoutInflater.from(this.context).inflate(R.layout.item_review_question, parent, false);
			holder = new ReviewViewHolder(v);
			v.setTag(holder);
		} else {
			v = convertView;
			holder = (ReviewViewHolder) convertView.getTag();
		}
		// Position 2 shows as "3. " before its text.
		holder.questionNumber.setText((position + 1) + ". " + this.answers.getMeaning(position));
		if (this.answers.isAnswered(position)) {
			int icon = this.answers.isCorrect(position) ? R.drawable.ic_action_correct : R.drawable.ic_action_wrong_answer;
			holder.icon.setImageDrawable(this.context.getResources().getDrawable(icon));
		} else {
			// Unanswered rows clear the icon, so a recycled row drops the one it showed before.
			holder.icon.setImageDrawable(null);
		}
		return v;
	}

	public ReviewAdapter(Context context, ItemAnswerReview itemAnswerReview) {
		this.context = context;
		this.answers = itemAnswerReview;
	}

	/**
	 * Holds the row's two views, looked up once per inflated row and stored as its tag.
	 */
	public static class ReviewViewHolder {
		public TextView questionNumber;
		public ImageView icon;

		public ReviewViewHolder(View view) {
			this.icon = (ImageView) view.findViewById(R.id.icon_indication_answer);
			this.questionNumber = (TextView) view.findViewById(R.id.txt_question_num);
		}
	}
}
