package com.minofen.insurance.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineRollingTextViewTest {

    @Test
    public void aSecondNumberReplacesTheDigitsOfTheFirst() {
        Context context = ApplicationProvider.getApplicationContext();
        MineRollingTextView view = new MineRollingTextView(context);
        view.setRollNumberViews(305);
        view.setRollNumberViews(42);
        assertEquals(2, view.getChildCount());

        com.minofen.insurance.ui.view.MineRollingTextView row = new com.minofen.insurance.ui.view.MineRollingTextView(context);
        row.setRollNumberViews(305);
        row.setRollNumberViews(42);
        assertEquals(2, row.getChildCount());
    }
}
