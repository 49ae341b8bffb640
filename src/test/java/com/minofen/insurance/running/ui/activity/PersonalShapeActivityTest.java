package com.minofen.insurance.running.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.minofen.base.manager.AppRouter;
import com.minofen.insurance.R;
import com.minofen.testing.Screens;
import com.minofen.user.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The body figures of the run (zaapp://zai.run.personalshape, from the run home): the rows 身高 /
 * 体重 / 性别 stand from the top with the back button above them, and the height picked in the
 * picker shows beside 身高 (the picker's container took the whole screen above the rows and the
 * back button lay 0 px high at its foot).
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalShapeActivityTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    @Test
    public void theHeightPickedShowsBesideItsRow() throws Exception {
        Screens.logIn();
        Activity from = Robolectric.setupActivity(Activity.class);
        new AppRouter().navigate(from, "zaapp://zai.run.personalshape");
        PersonalShapeActivity screen = Robolectric.buildActivity(PersonalShapeActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View window = screen.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        View back = screen.findViewById(R.id.top_back_btn);
        View tall = screen.findViewById(R.id.phys_tall_layout);
        assertTrue(back.getHeight() > 0 && Screens.top(back) < Screens.top(tall));
        for (int id : new int[] {R.id.phys_tall_layout, R.id.phys_weight_layout, R.id.phys_sex_layout}) {
            View row = screen.findViewById(id);
            assertTrue(Screens.shownTexts(row).size() > 0 && Screens.top(row) + row.getHeight() <= 1920);
        }

        Screens.tapAtCentre(window, tall);
        shadowOf(Looper.getMainLooper()).idle();
        Screens.layOutOnScreen(window);
        View submit = screen.findViewById(R.id.tall_submit_btn);
        assertTrue(submit.getHeight() > 0 && Screens.top(submit) + submit.getHeight() <= 1920);
        Screens.tapAtCentre(window, submit);
        shadowOf(Looper.getMainLooper()).idle();
        Screens.layOutOnScreen(window);

        TextView height = screen.findViewById(R.id.phys_tall_tv);
        assertTrue(height.getText().toString(), height.getText().toString().endsWith("cm"));
        assertEquals(Screens.top(tall), Screens.top(height), tall.getHeight());
        assertEquals("[身高, " + height.getText() + "]", Screens.shownTexts(tall).toString());
    }
}
