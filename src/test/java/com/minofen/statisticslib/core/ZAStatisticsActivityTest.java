package com.minofen.statisticslib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.minofen.statisticslib.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZAStatisticsActivityTest {

    @Test
    public void aStatisticsScreenKeepsTheDeviceRecordAndItsPageVisitAsLogs() {
        for (String path : FileUtil.listLogFiles()) {
            new File(path).delete();
        }
        ActivityController<ZAStatisticsActivity> screen =
                Robolectric.buildActivity(ZAStatisticsActivity.class).setup();
        screen.pause();

        List<String> logs = FileUtil.listLogFiles();
        int devices = 0;
        for (String path : logs) {
            if (new File(path).getName().startsWith("device_")) {
                devices++;
            }
        }
        assertEquals(1, devices);
        // the page that was shown and left is written beside the device record
        assertTrue(logs.size() >= 2);
        String page = null;
        for (String path : logs) {
            String text = FileUtil.readFile(path);
            if (text.contains(ZAStatisticsActivity.class.getName())) {
                page = text;
            }
        }
        assertTrue(page != null);
    }
}
