package com.minofen.policy.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.minofen.policy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class NewPolicyDetailActivityTest {

    @Test
    public void thePolicyFromTheBackendIsShownInTheBaseInfo() throws Exception {
        if (!Fresco.hasBeenInitialized()) {
            // what the application does at start; Robolectric's application has no native library
            // folder, which Fresco's loader needs
            ApplicationProvider.getApplicationContext().getApplicationInfo().nativeLibraryDir =
                    System.getProperty("java.io.tmpdir");
            Fresco.initialize(ApplicationProvider.getApplicationContext());
        }
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewPolicyDetailActivity.class)
                .putExtra("policyId", "9001")
                .putExtra("policyType", "health");
        NewPolicyDetailActivity activity = Robolectric.buildActivity(NewPolicyDetailActivity.class, intent)
                .setup().get();
        View baseInfo = activity.findViewById(R.id.base_info);

        long end = System.currentTimeMillis() + 10000;
        while (!activity.dataLoaded && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals("保单详情.N", activity.getTitleTextView().getText().toString());
        assertEquals(View.VISIBLE, baseInfo.getVisibility());
        assertEquals("尊享e生 2020", ((TextView) baseInfo.findViewById(R.id.policy_name)).getText().toString());
        assertEquals("被保险人：张三", ((TextView) baseInfo.findViewById(R.id.line1)).getText().toString());
        assertEquals("保障中", ((TextView) baseInfo.findViewById(R.id.status)).getText().toString());
        assertTrue(LocalBackend.start().requests().contains("POST za-dm-skywalker/v1/app/policy/detail"));
    }
}
