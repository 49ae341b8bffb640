package com.minofen.policy.insurance.travel.ui.delegate;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.minofen.policy.R;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The travel products, listed under their tabs in the tabs' order. */
@RunWith(RobolectricTestRunner.class)
public class TravelProductDelegateTest {

    @Test
    public void programsInAnotherOrderListEachProductUnderItsOwnTab() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout[] groups = new FrameLayout[2];
        for (int i = 0; i < groups.length; i++) {
            groups[i] = new FrameLayout(activity);
            LinearLayout bar = new LinearLayout(activity);
            bar.setId(R.id.head2);
            groups[i].addView(bar);
        }
        TravelProductDelegate delegate = new TravelProductDelegate(null, new ListView(activity), activity, groups).setup();

        delegate.setPrograms(new ArrayList<>(Arrays.asList(program("app_overseas_travel", "海外"),
                program("app_domestic_tour", "国内1", "国内2"))), true);

        assertEquals(3, delegate.getCount());
        assertEquals("国内1", ((CMSItem) delegate.getItem(0)).getName());
        assertEquals("国内2", ((CMSItem) delegate.getItem(1)).getName());
        assertEquals("海外", ((CMSItem) delegate.getItem(2)).getName());
    }

    private static CMSProgram program(String code, String... names) {
        CMSProgram program = new CMSProgram();
        program.setCode(code);
        ArrayList<CMSItem> items = new ArrayList<>();
        for (String name : names) {
            CMSItem item = new CMSItem();
            item.setName(name);
            items.add(item);
        }
        program.setMaterialVOList(items);
        return program;
    }
}
