package com.minofen.insurance.module.fragment.basicfunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlowLauncherTest {

    public static class StartScreen extends Activity {
    }

    public static class VerifyStep extends Activity {
    }

    public static class SetPasswordStep extends Activity {
    }

    @Test
    public void runsBothStepsWithTheParamsAndReturnsToTheStartScreen() {
        StartScreen start = Robolectric.buildActivity(StartScreen.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("account", "13800000000");
        FlowLauncher.getInstance()
                .setConfig(new FunctionConfig(start, StartScreen.class, VerifyStep.class, SetPasswordStep.class, StartScreen.class))
                .setBundle(bundle).putParam("functon_params", "SETUP_UI_MODIFY_PW").start();

        Intent first = shadowOf(start).getNextStartedActivity();
        assertEquals(VerifyStep.class.getName(), first.getComponent().getClassName());
        assertEquals("13800000000", first.getStringExtra("account"));
        assertEquals("SETUP_UI_MODIFY_PW", FlowLauncher.getInstance().getParam("functon_params"));

        VerifyStep verify = Robolectric.buildActivity(VerifyStep.class, first).setup().get();
        FlowLauncher.getInstance().onStepFinished(verify, "VerifyFragment");
        Intent second = shadowOf(verify).getNextStartedActivity();
        assertEquals(SetPasswordStep.class.getName(), second.getComponent().getClassName());
        assertTrue(verify.isFinishing());

        SetPasswordStep setPassword = Robolectric.buildActivity(SetPasswordStep.class, second).setup().get();
        FlowLauncher.getInstance().onStepFinished(setPassword, "SetPasswordFragment");
        Intent back = shadowOf(setPassword).getNextStartedActivity();
        assertEquals(StartScreen.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // The flow is over: finishing a step again starts nothing.
        FlowLauncher.getInstance().onStepFinished(setPassword, "SetPasswordFragment");
        assertNull(shadowOf(setPassword).getNextStartedActivity());
    }
}
