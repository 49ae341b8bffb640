package com.minofen.insurance.module.mashanghuan.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.insurance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The saving comparison screen binds its views through its ButterKnife 7 $$ViewBinder: the figures
 * from the intent reach the bound fields, the close view's bound click finishes the screen, and
 * ButterKnife.unbind clears the fields on destroy.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveMoneyDetailActivityTest {

    @Test
    public void bindsFieldsAndClickThroughViewBinder() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SaveMoneyDetailActivity.class)
                .putExtra("repayMonth", "6")
                .putExtra("saveAmount", "120");
        ActivityController<SaveMoneyDetailActivity> controller =
                Robolectric.buildActivity(SaveMoneyDetailActivity.class, intent).setup();
        SaveMoneyDetailActivity activity = controller.get();

        assertEquals("6", activity.mshRepayMonth.getText().toString());
        assertEquals("共节省120元", activity.mshSaveAmount.getText().toString());

        activity.findViewById(R.id.close).performClick();
        // The click's DebouncingOnClickListener re-enables clicks through the main looper, as the app's looper would.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        controller.pause().stop().destroy();
        assertNull(activity.mshSaveAmount);
    }

    @Test
    public void missingSaveAmountShowsNoNullText() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SaveMoneyDetailActivity.class)
                .putExtra("repayMonth", "6");
        SaveMoneyDetailActivity activity =
                Robolectric.buildActivity(SaveMoneyDetailActivity.class, intent).setup().get();

        assertEquals("共节省元", activity.mshSaveAmount.getText().toString());
    }

    /**
     * Leaving the calculator (which opens this screen) before it has set its seek bar leaves no work
     * on the views it cleared.
     */
    @Test
    public void leavingTheCalculatorAtOnceRunsNothingAfterwards() {
        ActivityController<SaveMoneyCalculatorActivity> calculator =
                Robolectric.buildActivity(SaveMoneyCalculatorActivity.class).setup();
        // the user leaves within the 200 ms after which the calculator moves its seek bar
        calculator.pause().stop().destroy();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(calculator.get().isDestroyed());
    }
}
