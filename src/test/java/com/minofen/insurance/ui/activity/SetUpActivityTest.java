package com.minofen.insurance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.base.manager.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetUpActivityTest {

    /** The settings link opens SetUp with its rows' texts (its switch decodes its track as a bitmap). */
    @Test
    public void theSetUpLinkShowsItsTexts() {
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, SetUpActivity.ACTION_URI);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(SetUpActivity.class.getName(), started.getComponent().getClassName());
        Activity setUp = Robolectric.buildActivity(SetUpActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        StringBuilder texts = new StringBuilder();
        collect(setUp.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.indexOf("未绑定") >= 0);
    }

    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
