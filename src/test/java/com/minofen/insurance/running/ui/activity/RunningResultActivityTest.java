package com.minofen.insurance.running.ui.activity;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.layOutOnScreen;
import static com.minofen.testing.Screens.shownTexts;
import static com.minofen.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.base.manager.Router;
import com.minofen.base.utils.AppEnv;
import com.minofen.insurance.R;
import com.minofen.insurance.running.anim.RunRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/**
 * A run that has just ended (from_type 1) shorter than 0.5 km is not submitted at once: the screen
 * asks whether to record it, and cancelling closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class RunningResultActivityTest {

    @Test
    public void shortRunAsksBeforeRecordingAndCancelCloses() {
        AppEnv.debugMode = true;
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RunningResultActivity.class)
                .putExtra("from_type", 1)
                .putExtra("runInfoId", "7");
        RunningResultActivity activity = Robolectric.buildActivity(RunningResultActivity.class, intent).setup().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.content);
        assertEquals("本次跑步距离过短，是否要记录？", content.getText().toString());

        dialog.findViewById(R.id.cancel).performClick();

        assertTrue(activity.isFinishing());
    }

    /** A recorded run opened by its id (zaapp://zai.run.record.detail, from_type 2 as RunNavigator.openRecordDetail hands it on) shows the backend's distance, times and risks. */
    @Test
    public void aRecordedRunShowsItsDistanceTimesAndRisks() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        Bundle run = new Bundle();
        run.putString("runInfoId", "7");
        run.putInt("from_type", 2);
        new Router().navigate(from, RunningResultActivity.ACTION_URI, run);
        try {
            RunningResultActivity activity = Robolectric.buildActivity(RunningResultActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().get();
            View window = activity.getWindow().getDecorView();
            idleUntil(() -> "46".equals(text(window, R.id.run_result_km_float)));

            layOutOnScreen(window);
            List<String> shown = shownTexts(window);
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("3", "46", "7'22''", "00:25:30", "215", "中",
                    "今晚空气质量良好，路面干燥，适合户外跑步。", "近期运动量增加较快，注意跑前热身、跑后拉伸。")));
        } finally {
            RunRecord.getInstance().reset();
        }
    }
}
