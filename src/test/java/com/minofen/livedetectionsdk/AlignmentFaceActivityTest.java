package com.minofen.livedetectionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cytalin.face.oliveappfaceverificationsdk.fragment.LivenessDetectionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The liveness check screen sets the face SDK up and shows its detection fragment; a check that is
 * left before it finishes goes back to the caller as a failure.
 */
@RunWith(RobolectricTestRunner.class)
public class AlignmentFaceActivityTest {

    @Test
    public void leavingAnUnfinishedCheckReportsFailure() {
        ActivityController<AlignmentFaceActivity> controller =
                Robolectric.buildActivity(AlignmentFaceActivity.class).setup();
        AlignmentFaceActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getFragmentManager().findFragmentByTag(LivenessDetectionFragment.TAG));

        controller.pause().stop();

        assertEquals(ZALivenessSDK.RESULT_LIVENESS_FAIL, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
