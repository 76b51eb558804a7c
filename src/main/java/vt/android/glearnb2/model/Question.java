/*
 * Holds one multiple-choice question: its title, answer texts, the list index of the correct
 * answer, an explanation and an optional category. checkCorrectAnswer compares a chosen index with
 * that index, and getCorrectAnswerAsString looks the index up in answers and trims the text.
 */
package vt.android.glearnb2.model;

import java.util.ArrayList;

public class Question {
    public ArrayList<String> answers;
    public int correctAnswer;
    public String questionTitle;
    public String explanation;
    public String category;

    public boolean checkCorrectAnswer(int answer) {
        return (correctAnswer == answer);
    }

    /**
     * answers must be non-null and index must be within its range, or this throws.
     */
    public String getAnswer(int index) {
        return answers.get(index);
    }

    /**
     * True only for a non-null, non-empty string at the index, so an answer made only of spaces
     * still counts as present. An out-of-range index throws through getAnswer.
     */
    public boolean hasAnswer(int index) {

        boolean result = false;
        String answer = getAnswer(index);
        if (answer != null) {
            result = answer.length() > 0;
        }

        return result;
    }

    public ArrayList<String> getAnswers() {
        return answers;
    }

    // return number
    public int getCorrectAnswer() {
        return correctAnswer;
    }

    /**
     * For example, answers [" Paris ", "Rome"] with correctAnswer 0 give "Paris".
     */
    public String getCorrectAnswerAsString() {
        return getAnswer(correctAnswer).trim();
    }

    public String getExplanation() {
        return explanation;
    }

    public String getCategory() {
        return category;
    }

    /**
     * A null title is replaced by "" and stored, so toString afterwards prints an empty first line
     * rather than "null".
     */
    public String getQuestion() {
        if (questionTitle == null) {
            questionTitle = "";
        }

        return questionTitle;
    }

    public boolean hasCategory() {
        return isCategory();
    }

    /**
     * True for any non-empty category; hasCategory simply delegates here.
     */
    public boolean isCategory() {
        if (category != null && category.length() > 0) {
            return true;
        }

        return false;
    }

    public void setAnswers(ArrayList<String> answers) {
        this.answers = answers;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    // set correct answer id
    public void setCorrectAnswer(int correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public void setQuestion(String question) {
        this.questionTitle = question;
    }

    public String toString() {
        return questionTitle + "\n" + answers;
    }
}
