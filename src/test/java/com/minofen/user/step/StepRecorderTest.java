package com.minofen.user.step;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StepRecorderTest {

    // the recorder is a single instance over the application's preferences: each test starts and
    // leaves it unmade
    @Before
    @After
    public void forgetTheRecorder() {
        StepRecorder.instance = null;
    }

    @Test
    public void guaranteeDataHoldsTheDaysAndNotTheStepAnchors() {
        Context context = ApplicationProvider.getApplicationContext();
        StepRecorder recorder = StepRecorder.getInstance(context);
        Date today = new Date();
        recorder.setLastCount(today, 1200);
        recorder.addSteps(today, 800);
        // getAnchors records an anchor for the current raw count
        recorder.getAnchors("13800000000");

        List<String> dates = new ArrayList<>();
        for (GuaranteeSyncDataItem item : recorder.getGuaranteeData("13800000000")) {
            dates.add(item.getGuaranteeDate());
        }
        List<String> expected = new ArrayList<>();
        expected.add(StepRecorder.formatDate(today));
        assertEquals(expected, dates);
    }
}
