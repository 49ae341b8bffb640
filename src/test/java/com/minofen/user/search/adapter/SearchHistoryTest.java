package com.minofen.user.search.adapter;

import static org.junit.Assert.assertEquals;

import com.minofen.base.utils.PreferenceCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    @Test
    public void keywordsAreKeptNewestFirstOnceEachWithinTheCapAndSurviveANewInstance() {
        PreferenceCache.instance.putBoolean("none_trace", false);
        SearchHistory history = new SearchHistory("user1_", 2);
        history.addKeyword("a");
        history.addKeyword("b");
        history.addKeyword("a");
        assertEquals(Arrays.asList("a", "b"), history.getHistory());

        history.addKeyword("c");
        assertEquals(Arrays.asList("c", "a"), history.getHistory());
        assertEquals(Arrays.asList("c", "a"), new SearchHistory("user1_", 2).getHistory());
    }

    @Test
    public void nothingIsRecordedWhileTracesAreOff() {
        PreferenceCache.instance.putBoolean("none_trace", true);
        SearchHistory history = new SearchHistory("user2_", 5);
        try {
            history.addKeyword("a");
            assertEquals(0, history.getHistory().size());
        } finally {
            PreferenceCache.instance.putBoolean("none_trace", false);
        }
    }
}
