package com.minofen.insurance.homepage.property.component;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;

import com.minofen.base.utils.SpHelper;
import com.minofen.insurance.homepage.property.data.WealthEnquityCmsDto;
import com.minofen.insurance.homepage.property.data.WealthEnquityCmsInfo;
import com.minofen.testing.Screens;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class FamilyPropertyPageindicatorTest {

    /** The equity card's two cached items show their pager's bar (in the card's red) under it (nothing was drawn). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theEquityPagersIndicatorShowsItsBar() {
        Screens.startFresco();
        WealthEnquityCmsInfo cached = new WealthEnquityCmsInfo();
        cached.data = new ArrayList<>();
        for (String name : new String[] {"专属权益", "会员礼包"}) {
            WealthEnquityCmsDto item = new WealthEnquityCmsDto();
            item.materialName = name;
            cached.data.add(item);
        }
        SpHelper.putObject(WealthEquityComponent.cacheKey, cached);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WealthEquityComponent equity = new WealthEquityComponent(activity);
        activity.setContentView(equity);
        Screens.layOutOnScreen(activity.getWindow().getDecorView());

        assertTrue(Screens.pixels(equity, equity.indicator, Color.parseColor("#FA5549")) > 0);
    }
}
