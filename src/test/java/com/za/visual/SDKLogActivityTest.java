package com.za.visual;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.za.zastatistics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The statistics SDK's log screen opens, and its close button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class SDKLogActivityTest {

    @Test
    public void closeButtonFinishesTheScreen() {
        ActivityController<SDKLogActivity> controller = Robolectric.buildActivity(SDKLogActivity.class).setup();
        SDKLogActivity activity = controller.get();

        View close = activity.findViewById(R.id.btn_close);
        close.performClick();

        assertTrue(activity.isFinishing());
    }
}
