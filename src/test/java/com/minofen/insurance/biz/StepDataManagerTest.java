package com.minofen.insurance.biz;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class StepDataManagerTest {

    // the manager is a single instance over the application's preferences: each test starts and
    // leaves it unmade
    @Before
    @After
    public void forgetTheManager() {
        StepDataManager.instance = null;
    }

    @Test
    public void removingTheDaysBeforeTodayKeepsTodaysAccountTotal() {
        StepDataManager manager = StepDataManager.getInstance(ApplicationProvider.getApplicationContext());
        Date today = new Date();
        Date yesterday = new Date(today.getTime() - 24L * 60 * 60 * 1000);
        manager.setStep(yesterday, 900);
        manager.setStep(today, 300);
        manager.setStep(today, "13800000000", 500);

        manager.removeAllStepBeforeDay(today);

        assertEquals(-1, manager.getStep(yesterday));
        assertEquals(500, manager.getStep("13800000000", today));
    }
}
