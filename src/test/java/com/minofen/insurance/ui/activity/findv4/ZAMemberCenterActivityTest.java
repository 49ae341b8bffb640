package com.minofen.insurance.ui.activity.findv4;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.findv3.FindRightsActivity;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZAMemberCenterActivityTest {

    /** The TextView in the tree that reads the text and lies inside the 1080 px wide window, or null. */
    private static View shownText(View view, String text) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || at[0] < 0 || at[0] >= 1080) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The member centre's level cards (za-prime/prime-level) show the current level's benefits; a finger on
     * 积分商品折扣 opens the rights page of level 2 on that benefit's tab.
     */
    @Test
    public void aBenefitOnTheLevelCardOpensItsRights() throws Exception {
        Screens.startFresco();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, ZAMemberCenterActivity.ACTION_URI);
        ZAMemberCenterActivity centre = Robolectric.buildActivity(ZAMemberCenterActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View window = centre.getWindow().getDecorView();
        Screens.idleUntil(() -> {
            Screens.layOutOnScreen(window);
            return shownText(window, "积分商品折扣") != null;
        });

        Screens.tapAtCentre(window, shownText(window, "积分商品折扣"));
        Intent opened = Screens.nextStarted(centre);
        assertEquals(FindRightsActivity.class.getName(), opened.getComponent().getClassName());
        FindRightsActivity rights = Robolectric.buildActivity(FindRightsActivity.class, opened).setup().get();
        Screens.idleUntil(() -> "V2会员兑换积分商品享9折".equals(Screens.text(rights.getWindow().getDecorView(), R.id.t1)));
        assertEquals("V2会员兑换积分商品享9折", Screens.text(rights.getWindow().getDecorView(), R.id.t1));
    }
}
