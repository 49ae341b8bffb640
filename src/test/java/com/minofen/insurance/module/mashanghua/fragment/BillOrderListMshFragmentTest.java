package com.minofen.insurance.module.mashanghua.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.minofen.insurance.R;
import com.minofen.insurance.module.mashanghua.BillDetailMshActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillOrderListMshFragmentTest {

    /** A failed bill list request shows the error view, which the user can tap to try again, not the empty list. */
    @Test
    public void aFailedBillListShowsTheRetryViewNotTheEmptyList() {
        BillDetailMshActivity host = Robolectric.buildActivity(BillDetailMshActivity.class).setup().get();
        BillOrderListMshFragment list = new BillOrderListMshFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();

        list.eventCallback(0, "BillOrderListMshFragment", -1, "网络错误", null);

        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.netErrorView).getVisibility());
        assertEquals(View.GONE, list.getView().findViewById(R.id.noDataView).getVisibility());
    }
}
