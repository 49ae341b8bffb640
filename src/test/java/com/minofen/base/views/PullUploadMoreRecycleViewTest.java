package com.minofen.base.views;

import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullUploadMoreRecycleViewTest {

    /** A subclass makes the view in the screen it is given. */
    @Test
    public void aSubclassMakesTheViewInItsScreen() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        PullUploadMoreRecycleView view = new PullUploadMoreRecycleView(screen) {
        };

        assertSame(screen, view.getContext());
    }
}
