package com.minofen.insurance.ui.activity.findv4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.minofen.base.manager.Router;
import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.findv3.FindRightsActivity;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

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

    /** The highest WCAG contrast of a pixel in the bar's lower half, between from and to (shares of its width), against the window. */
    private static double labelContrast(View bar, int background, float from, float to) {
        Bitmap drawn = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        drawn.eraseColor(background);
        bar.draw(new Canvas(drawn));
        double best = 1;
        for (int x = (int) (from * bar.getWidth()); x < to * bar.getWidth(); x++) {
            for (int y = bar.getHeight() / 2; y < bar.getHeight(); y++) {
                best = Math.max(best, ColorUtils.calculateContrast(drawn.getPixel(x, y), background));
            }
        }
        return best;
    }

    /**
     * The member centre's level cards (za-prime/prime-level) show the current level's benefits, under the level
     * bar whose V1 (whole, not cut at the left edge) and V3 read legibly on the window; a finger on 积分商品折扣 opens the rights page of level 2 on that
     * benefit's tab.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        View bar = window.findViewById(R.id.member_ce_level_progress);
        int background = ((ColorDrawable) window.getBackground()).getColor();
        assertTrue(labelContrast(bar, background, 0, 1 / 3f) >= 4.5 && labelContrast(bar, background, 2 / 3f, 1) >= 4.5);
        // V1会员 starts inside the bar: nothing of it at the bar's left edge
        assertTrue(labelContrast(bar, background, 0, 3f / bar.getWidth()) < 1.5);

        Screens.tapAtCentre(window, shownText(window, "积分商品折扣"));
        Intent opened = Screens.nextStarted(centre);
        assertEquals(FindRightsActivity.class.getName(), opened.getComponent().getClassName());
        FindRightsActivity rights = Robolectric.buildActivity(FindRightsActivity.class, opened).setup().get();
        Screens.idleUntil(() -> "V2会员兑换积分商品享9折".equals(Screens.text(rights.getWindow().getDecorView(), R.id.t1)));
        assertEquals("V2会员兑换积分商品享9折", Screens.text(rights.getWindow().getDecorView(), R.id.t1));
    }
}
