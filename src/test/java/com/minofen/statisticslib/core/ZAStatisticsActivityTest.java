package com.minofen.statisticslib.core;

import static com.minofen.testing.Screens.layOutOnScreen;
import static com.minofen.testing.Screens.tap;
import static com.minofen.testing.Screens.tapAtCentre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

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

    /** A tap on a clickable view that has no id passes on to it. */
    @Test
    public void aTapOnAClickableViewWithoutAnIdReachesIt() {
        ZAStatisticsActivity screen = Robolectric.buildActivity(ZAStatisticsActivity.class).setup().get();
        View button = new FrameLayout(screen);
        boolean[] clicked = {false};
        button.setOnClickListener(v -> clicked[0] = true);
        screen.setContentView(button);
        View window = screen.getWindow().getDecorView();
        layOutOnScreen(window);

        tapAtCentre(window, button);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(clicked[0]);
    }

    /** A tap that lands on no view of the page passes on as well. */
    @Test
    public void aTapBesideThePageIsPassedOn() {
        ZAStatisticsActivity screen = Robolectric.buildActivity(ZAStatisticsActivity.class).setup().get();
        View window = screen.getWindow().getDecorView();
        layOutOnScreen(window);

        tap(window, -10, -10);
    }
}
