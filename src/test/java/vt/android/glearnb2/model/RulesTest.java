/*
 * Checks small rules outside the screens: when a data item counts as a test file and how a child
 * is found by file name, where the quiz adapter may put its ad page for different question counts,
 * and how a URL is completed before it is opened. item() builds the DataItem trees used by the
 * first check.
 */
package vt.android.glearnb2.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import app.ads.NetUtils;
import app.quiz.view.QuizPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * The children go into a new mutable ArrayList, so setChildren gets a list even when there are
     * none.
     */
    static DataItem item(String fileName, DataItem... children) {
        DataItem item = new DataItem();
        item.setFileName(fileName);
        item.setChildren(new ArrayList<>(Arrays.asList(children)));
        return item;
    }

    @Test
    public void onlyADottedNameWithoutChildrenIsATestAndFindChildMatchesByFileName() {
        DataItem test = item("t1.json");
        DataItem topic = item("grammatik", test, item("t2.json"));
        assertTrue(test.isFileTest());
        assertFalse(topic.isFileTest());
        assertFalse(item("a.b", test).isFileTest());
        assertEquals(test, topic.findChild("t1.json"));
        assertNull(topic.findChild("t3.json"));
    }

    @Test
    public void adPageNeverTakesTheFirstTwoOrLastTwoPages() {
        TestData questions = new TestData();
        for (int i = 0; i < 10; i++) {
            questions.add(new Question());
        }
        int min = 99, max = -1;
        for (int i = 0; i < 300; i++) {
            int start = new QuizPagerAdapter(RuntimeEnvironment.getApplication(), questions, null).adPageIndex;
            min = Math.min(min, start);
            max = Math.max(max, start);
        }
        assertEquals(2, min);
        assertEquals(7, max);
        questions.subList(4, 10).clear();
        assertEquals(2, new QuizPagerAdapter(RuntimeEnvironment.getApplication(), questions, null).adPageIndex);
        questions.subList(1, 4).clear();
        assertEquals(1, new QuizPagerAdapter(RuntimeEnvironment.getApplication(), questions, null).adPageIndex);
    }

    @Test
    public void openUrlAddsASchemeOnlyWhereItLacksOne() {
        Application app = RuntimeEnvironment.getApplication();
        NetUtils.openUrl(app, "example.com/x");
        Intent bare = shadowOf(app).getNextStartedActivity();
        assertEquals("http://example.com/x", bare.getDataString());
        assertTrue((bare.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        NetUtils.openUrl(app, "https://example.com");
        assertEquals("https://example.com", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
