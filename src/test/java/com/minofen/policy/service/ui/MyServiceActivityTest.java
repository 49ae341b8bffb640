package com.minofen.policy.service.ui;

import static com.minofen.testing.Screens.nextStarted;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.minofen.policy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyServiceActivityTest {

    /** 全部服务 opens the full list with the service code this screen was opened with. */
    @Test
    public void allServicesOpensWithTheServiceCode() throws Exception {
        MyServiceActivity activity = Robolectric.buildActivity(MyServiceActivity.class,
                new Intent().putExtra("MY_SERVICE_CODE", "S01")).setup().get();

        activity.findViewById(R.id.btn_myallservice).performClick();
        Intent next = nextStarted(activity);

        assertEquals(MyAllServiceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S01", next.getStringExtra("MY_SERVICE_CODE"));
    }
}
