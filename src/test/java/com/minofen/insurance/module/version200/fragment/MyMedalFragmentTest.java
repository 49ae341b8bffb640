package com.minofen.insurance.module.version200.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.Medal;
import com.minofen.insurance.datatransaction.jsonbeans.MedtalInfo;
import com.minofen.insurance.ui.activity.FreshUserActivity;
import com.minofen.insurance.ui.activity.MyMedalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The medal page: the new-user page hands it each medal, and a fetched medal recolours its slot. */
@RunWith(RobolectricTestRunner.class)
public class MyMedalFragmentTest {

    @Test
    public void aMedalNotYetRedeemedTurnsItsSlotGreen() {
        Intent intent = new Intent();
        for (int i = 1; i <= 3; i++) {
            intent.putExtra("medtal_code_" + i, "0").putExtra("medtal_status_" + i, "0");
        }
        MyMedalActivity screen = Robolectric.buildActivity(MyMedalActivity.class, intent).setup().get();
        MyMedalFragment fragment = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyMedalFragment) {
                fragment = (MyMedalFragment) f;
            }
        }
        List<Medal> list = new ArrayList<>();
        for (String status : new String[]{"1", "0", "2"}) {
            Medal medal = new Medal();
            medal.setMedalStatus(status);
            list.add(medal);
        }
        MedtalInfo answer = new MedtalInfo();
        answer.setMedals(list);
        fragment.eventCallback(3034, null, 0, "", answer);

        TextView first = screen.findViewById(R.id.za_find_score_status_1);
        assertEquals(screen.getResources().getColor(R.color.minofen_normal_green_color), first.getCurrentTextColor());
    }

    @Test
    public void theNewUserPageHandsTheMedalPageEachMedalsCode() {
        ActivityController<FreshUserActivity> controller = Robolectric.buildActivity(FreshUserActivity.class).setup();
        FreshUserActivity screen = controller.get();
        FreshUserFragment fragment = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof FreshUserFragment) {
                fragment = (FreshUserFragment) f;
            }
        }
        List<Medal> list = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            Medal medal = new Medal();
            medal.setMedalCode("medal" + i);
            medal.setMedalStatus("1");
            list.add(medal);
        }
        MedtalInfo answer = new MedtalInfo();
        answer.setMedals(list);
        fragment.eventCallback(3034, null, 0, "", answer);
        screen.findViewById(R.id.find_dimand_detail).performClick();

        Intent opened = Shadows.shadowOf(screen).getNextStartedActivity();
        controller.pause().stop().destroy();
        assertEquals("medal2", opened.getStringExtra("medtal_code_2"));
    }
}
