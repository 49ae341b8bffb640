package com.minofen.insurance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import android.support.v7.widget.RecyclerView;

import com.minofen.insurance.R;
import com.minofen.insurance.jump.JumpManager;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HorseHeadSayInsuranceActivityTest {

    /**
     * 马头说保险, opened as a CMS item's link opens it: the talent list (its header, talents and footer rows) fills the
     * page under the title, down to the screen's bottom.
     */
    @Test
    public void theTalentListFillsThePage() throws Exception {
        Screens.startFresco();
        Activity from = Robolectric.setupActivity(Activity.class);
        JumpManager.getInstance(from).jump("zaapp://zai.horse.insurance");
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(HorseHeadSayInsuranceActivity.class.getName(),
                from.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        HorseHeadSayInsuranceActivity screen =
                Robolectric.buildActivity(HorseHeadSayInsuranceActivity.class, opened).setup().get();
        View window = screen.getWindow().getDecorView();
        Screens.layOutOnScreen(window);

        RecyclerView talents = window.findViewById(R.id.insurance_talent_list);
        assertTrue(Screens.shownTexts(window).contains("马头说保险"));
        assertTrue(talents.getHeight() > 1200);
        assertEquals(1920, Screens.top(talents) + talents.getHeight());
    }
}
