/*
 * Records, for each question position in a TestData, whether it was answered and whether the
 * answer was correct, for use in reviewing a test. Positions never set read as false from both
 * SparseBooleanArrays. getSize and getMeaning read straight from testData.
 */
package vt.android.glearnb2.model;

import android.util.SparseBooleanArray;

import java.util.ArrayList;

public class ItemAnswerReview {

    public TestData testData;
    public int size;

    public ItemAnswerReview(TestData testData) {
        this.testData = testData;
    }

    public SparseBooleanArray correct = new SparseBooleanArray();
    public SparseBooleanArray answered = new SparseBooleanArray();

    public ArrayList<String> meanings = new ArrayList<>();

    public String getMeaning(int pos) {
        return testData.get(pos).getQuestion();
    }

    public int getSize() {
        return testData.size();
    }

    public boolean isAnswered(int pos) {
        return answered.get(pos);
    }

    public boolean isCorrect(int pos) {
        return correct.get(pos);
    }

    public void setAnswered(int pos, boolean b) {
        answered.put(pos, b);
    }

    /**
     * The arguments come as (value, position), the reverse of setAnswered.
     */
    public void setCorrect(boolean isCorrect, int pos) {
        correct.put(pos, isCorrect);
    }
}
