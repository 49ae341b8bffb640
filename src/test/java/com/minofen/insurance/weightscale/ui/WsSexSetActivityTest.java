package com.minofen.insurance.weightscale.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.AppEnv;
import com.minofen.insurance.R;
import com.minofen.testing.Screens;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The gender step of the scale's profile: the picked gender goes on to the height step
 * through the app router ("zaapp://ws.set.height", which the manifest gives to WsHeightSetActivity)
 * and the step closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WsSexSetActivityTest {

    @Test
    public void pickedGenderGoesOnToHeightStep() {
        AppEnv.context = ApplicationProvider.getApplicationContext();
        AppEnv.debugMode = true;
        // the route's last step: records where the screen goes (the application's own route steps are set up elsewhere)
        List<String> uris = new ArrayList<>();
        List<Bundle> bundles = new ArrayList<>();
        List<AppRouter.Interceptor2> steps = new ArrayList<>();
        steps.add((chain, context, uri, bundle, reqCode) -> {
            uris.add(uri);
            bundles.add(bundle);
        });
        AppRouter.initialize(ApplicationProvider.getApplicationContext(), steps);
        Screens.startFresco();
        WsSexSetActivity activity = Robolectric.buildActivity(WsSexSetActivity.class).setup().get();
        assertTrue(activity.img_male.isSelected());

        activity.findViewById(R.id.img_female).performClick();
        activity.findViewById(R.id.tv_next_step).performClick();

        assertEquals(Collections.singletonList("zaapp://ws.set.height"), uris);
        assertEquals("F", bundles.get(0).getString("gender"));
        assertTrue(activity.isFinishing());
    }
}
