package com.minofen.videoclaim.mvp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.minofen.videoclaim.R;
import com.minofen.videoclaim.VcClaimer;
import com.minofen.videoclaim.WorkerManager;
import com.minofen.videoclaim.mvp.presenter.VideoClaimPresenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClaimOnlineCenterActivityTest {

    @After
    public void stopWorkers() {
        WorkerManager.getInstance().stop();
    }

    /** Started through VcClaimer: when the agent joins the call, the screen shows the local video and the hang-up label. */
    @Test
    public void aJoinedCallShowsTheLocalVideoAndTheHangUpLabel() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VcClaimer.getInstance().setPhone("13800000000").setLicenseNo("A12345").startVcClaim(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ClaimOnlineCenterActivity activity = Robolectric.buildActivity(ClaimOnlineCenterActivity.class, intent)
                .setup().get();
        View hangUp = activity.findViewById(R.id.huang_up_text);
        View local = activity.findViewById(R.id.local_video_view_container);
        hangUp.setVisibility(View.GONE);
        local.setVisibility(View.GONE);

        ((VideoClaimPresenter) activity.presenter).onUserJoined2(7);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, hangUp.getVisibility());
        assertEquals(View.VISIBLE, local.getVisibility());
    }
}
