package com.minofen.policy.insurance.carinsurance.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.policy.R;
import com.minofen.testing.Screens;
import com.minofen.user.cms.CMSItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The recommended products that the car insurance page lists. */
@RunWith(RobolectricTestRunner.class)
public class CarInsurance_RecommendAdapterTest {

    @Test
    public void theListShowsTheProductsItIsGiven() {
        Screens.startFresco();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CMSItem item = new CMSItem();
        item.setName("驾乘意外险");
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new CarInsurance_RecommendAdapter(activity, List.of(item)));

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("驾乘意外险", Screens.text(Screens.row(list, 0), R.id.intro_ins_name));
    }
}
