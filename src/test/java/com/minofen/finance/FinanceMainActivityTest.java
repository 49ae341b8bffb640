package com.minofen.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.minofen.finance.web.BaseWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FinanceMainActivityTest {

    @Test
    public void opensTheTypedUrlInTheWebScreenAndRefusesAnEmptyOne() {
        FinanceMainActivity activity = Robolectric.buildActivity(FinanceMainActivity.class).setup().get();

        activity.findViewById(R.id.btn).performClick();
        assertEquals("请输入url", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.input)).setText("https://127.0.0.1/page.html");
        activity.findViewById(R.id.btn).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://127.0.0.1/page.html", started.getStringExtra("url"));
    }
}
