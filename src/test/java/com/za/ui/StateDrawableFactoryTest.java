package com.za.ui;

import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The factory's drawable shows the normal drawable at rest and the pressed and hover ones only in
 * their states.
 */
@RunWith(RobolectricTestRunner.class)
public class StateDrawableFactoryTest {

    @Test
    public void eachDrawableShowsInItsOwnState() {
        Drawable normal = new ColorDrawable(Color.WHITE);
        Drawable hover = new ColorDrawable(Color.GRAY);
        Drawable pressed = new ColorDrawable(Color.BLACK);
        Drawable drawable = StateDrawableFactory.createStateDrawable(normal, hover, pressed);

        drawable.setState(new int[]{android.R.attr.state_enabled});
        assertSame(normal, drawable.getCurrent());
        drawable.setState(new int[]{android.R.attr.state_enabled, android.R.attr.state_hovered});
        assertSame(hover, drawable.getCurrent());
        drawable.setState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed});
        assertSame(pressed, drawable.getCurrent());
    }
}
