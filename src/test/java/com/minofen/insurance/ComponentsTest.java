package com.minofen.insurance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.IInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.minofen.base.utils.StorageUtils;
import com.minofen.policy.R;
import com.minofen.insurance.ui.activity.JianLiBaoExerciseActivity;
import com.minofen.policy.list.ui.ElectronicPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;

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

    /** The exercise screen's step detector runs at the sensitivity the screen binds the step service with (20). */
    @Test
    public void theExerciseScreenSetsTheStepDetectorsSensitivity() throws Exception {
        System.setProperty("robolectric.bindRealServices", "true");
        try {
            Intent intent = new Intent().putExtra("exercise_target", "10").putExtra("exercise_current", "3");
            JianLiBaoExerciseActivity activity = Robolectric.buildActivity(JianLiBaoExerciseActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            Fragment exercise = activity.getSupportFragmentManager().getFragments().get(0);
            Object binder = ((IInterface) field(exercise, "iRegisterCallBack")).asBinder();
            Object detector = field(field(binder, "this$0"), "detectorListener");
            assertEquals(20f, (Float) field(detector, "minDelta"), 0f);
        } finally {
            System.clearProperty("robolectric.bindRealServices");
        }
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
