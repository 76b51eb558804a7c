/*
 * Holds the counts of correct, wrong and skipped answers with the total question count. The
 * constructor does not check that the three counts add up to the total.
 */
package vt.android.glearnb2.model;

public class ObjectScore {
    public int correct;
    public int wrong;
    public int skip;
    public int totalQuestions;

    public ObjectScore(int correct, int wrong, int skip, int totalQuestions) {
        this.correct = correct;
        this.wrong = wrong;
        this.skip = skip;
        this.totalQuestions = totalQuestions;
    }

    public int getCorrect() {
        return correct;
    }

    public int getSkip() {
        return skip;
    }

    public int getTotalQuestions() {
        return totalQuestions;
    }

    public int getWrong() {
        return wrong;
    }
}
