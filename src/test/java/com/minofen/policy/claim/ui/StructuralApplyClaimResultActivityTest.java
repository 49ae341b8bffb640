package com.minofen.policy.claim.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.airbnb.lottie.LottieAnimationView;
import com.minofen.base.manager.AppRouter;
import com.minofen.policy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StructuralApplyClaimResultActivityTest {

    /** A submitted claim's result page, opened as the claim screens open it, plays its success animation (chenggong_data.json). */
    @Test
    public void aSubmittedClaimShowsTheSuccessAnimation() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_RESULT_CODE", "0");
        bundle.putString("KEY_RESULT_TIP", "3个工作日内审核");
        new AppRouter().navigate(from, "zaapp://zai.structural.apply.claim.result", bundle);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<StructuralApplyClaimResultActivity> screen =
                Robolectric.buildActivity(StructuralApplyClaimResultActivity.class, intent).setup();

        LottieAnimationView icon = screen.get().findViewById(R.id.iv_status_icon);
        long end = System.currentTimeMillis() + 10000;
        while (icon.getComposition() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(icon.getComposition());
        screen.pause().stop().destroy();
    }
}
