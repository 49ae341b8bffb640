package com.minofen.insurance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.minofen.base.utils.StorageUtils;
import com.minofen.policy.R;
import com.minofen.policy.list.ui.ElectronicPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The app's components (services, providers, the targets of its intents) as the manifest declares them. */
@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {

    /** A downloaded policy PDF (the app's external files folder) opens through the app's FileProvider. */
    @Test
    public void aDownloadedPolicyOpensThroughTheFileProvider() throws Exception {
        Intent intent = new Intent().putExtra("policyNo", "P1").putExtra("buttonExtraInfo", "http://127.0.0.1/p.pdf");
        ElectronicPolicyActivity activity = Robolectric.buildActivity(ElectronicPolicyActivity.class, intent).setup().get();
        new File(StorageUtils.getDownloadDir(), "电子保单P1.pdf").createNewFile();
        activity.findViewById(R.id.btn_check_policy).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("content://com.minofen.insurance", started == null ? null : started.getData().toString().substring(0, 31));
    }
}
