package com.minofen.insurance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.minofen.insurance.R;
import com.minofen.insurance.module.version110.fragment.SeckillSuccessFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SeckillSucessActivityTest {

    /** The won item's address form opens the area chooser, which lists the provinces of area.plist. */
    @Test
    public void theAreaChooserListsTheProvinces() throws Exception {
        // as the goods detail opens it after a won flash sale
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeckillSucessActivity.class).putExtra("orderNO", "SK100");
        ActivityController<SeckillSucessActivity> screen = Robolectric.buildActivity(SeckillSucessActivity.class, intent).setup();
        screen.get().findViewById(R.id.areaLL).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ListView provinces = screen.get().findViewById(com.minofen.appbasemodule.R.id.province_list);
        long end = System.currentTimeMillis() + 10000;
        while (provinces.getAdapter().getCount() < 3 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, provinces.getAdapter().getCount());
        screen.pause().stop().destroy();
    }

    /** An area picked while no order has loaded closes the chooser and leaves the screen standing. */
    @Test
    public void anAreaPickedBeforeTheOrderHasLoadedClosesTheChooser() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeckillSucessActivity.class)
                .putExtra("orderNO", "SK100");
        ActivityController<SeckillSucessActivity> screen =
                Robolectric.buildActivity(SeckillSucessActivity.class, intent).setup();
        screen.get().findViewById(R.id.areaLL).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the chooser hands its pick back to the form as it does after a district is tapped
        Bundle area = new Bundle();
        area.putString("province", "北京市");
        area.putString("city", "北京市");
        area.putString("district", "东城区");
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SeckillSuccessFragment) {
                ((SeckillSuccessFragment) fragment).onFrgamentWorkFinish(SeckillSuccessFragment.REQUEST_ADDRESS, area);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.get().findViewById(com.minofen.appbasemodule.R.id.province_list));
        screen.pause().stop().destroy();
    }
}
