/*
 * An ordered ArrayList of Question, whose indexes serve as question positions.
 */
package vt.android.glearnb2.model;

import java.util.ArrayList;

public class TestData extends ArrayList<Question> {}
