package com.minofen.user.search.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeDiffFormatterTest {

    @Test
    public void anEventInTheNoonHourIsCountedInHoursFromNoon() {
        assertEquals("1小时前", TimeDiffFormatter.formatRelativeTime("2026-03-10 12:30", "2026-03-10 14:00"));
    }
}
