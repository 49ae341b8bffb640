package com.minofen.insurance.ui.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.minofen.insurance.R;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ZAMainActivityTest {

    /** The main screen that links and finished claims return to opens on its home, whose list fills the page above the tabs. */
    @Test
    public void theHomesListFillsThePage() throws Exception {
        Screens.startFresco();
        ActivityController<ZAMainActivity> main = Robolectric.buildActivity(ZAMainActivity.class).setup();
        try {
            View window = main.get().getWindow().getDecorView();
            Screens.idleUntil(() -> window.findViewById(R.id.hot_product) != null);
            Screens.layOutOnScreen(window);

            View list = window.findViewById(R.id.hot_product);
            assertTrue(list.getHeight() > 1000);
            assertTrue(Screens.top(list) + list.getHeight() <= 1920);
        } finally {
            main.pause().stop().destroy();
        }
    }
}
