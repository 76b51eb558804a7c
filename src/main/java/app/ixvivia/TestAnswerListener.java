/*
 * Callbacks for a recorded answer, a request for the next page and a question to speak.
 */
package app.ixvivia;

import vt.android.glearnb2.model.Question;

public interface TestAnswerListener {
	void onAnswered(int questionIndex, boolean isCorrect);

	void onNextRequested();

	void speakQuestion(Question question);
}
