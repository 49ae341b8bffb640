package com.minofen.insurance.running.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.base.utils.AppEnv;
import com.minofen.insurance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
}
