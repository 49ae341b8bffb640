package com.minofen.insurance.headline.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HLVideoControllerTest {

    @Test
    public void aVideoThatFailsIsTriedThreeTimesMoreThenShowsTheError() {
        Context context = ApplicationProvider.getApplicationContext();
        HLVideoController controller = new HLVideoController(context);
        ZaDataSource source = new ZaDataSource("http://127.0.0.1/missing.mp4");
        controller.setUp(source, ZavdStd.SCREEN_NORMAL, HLMediaExo.class);

        controller.startVideo();
        assertEquals(ZavdStd.STATE_PREPARING, controller.state);
        // the ExoPlayer here has no decoder: each prepare ends in a playback error
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, controller.count);
        assertEquals(ZavdStd.STATE_ERROR, controller.state);
    }
}
