package com.minofen.insurance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingAliActivityTest {

    /** A finished bind hands back the success code, not the one of a user backing out. */
    @Test
    public void aFinishedBindReturnsResultOk() {
        BindingAliActivity binding = Robolectric.buildActivity(BindingAliActivity.class).setup().get();
        binding.eventCallback(113, null, 0, "", null);
        assertEquals(Activity.RESULT_OK, shadowOf(binding).getResultCode());
    }
}
