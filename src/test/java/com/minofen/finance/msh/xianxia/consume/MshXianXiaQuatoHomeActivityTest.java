package com.minofen.finance.msh.xianxia.consume;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.finance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class MshXianXiaQuatoHomeActivityTest {

    /** The scan-code quota home shows the repayment plans of the backend's answer; a not-arrived total of 0 adds no bill. */
    @Test
    public void showsTheRepaymentPlansAndSkipsAnEmptyNotArrivedTotal() throws Exception {
        MshXianXiaQuatoHomeActivity activity = Robolectric.buildActivity(MshXianXiaQuatoHomeActivity.class).setup().get();
        RecyclerView bills = activity.findViewById(R.id.bill_view_recycle);
        idleWhile(() -> (bills.getAdapter() == null || bills.getAdapter().getItemCount() == 0));

        assertTrue(LocalBackend.start().requests()
                .contains("POST za-clare/app/scancode/consume/user/query/user/credit/money/repayment/plans"));
        assertEquals(2, bills.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, bills.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.have_no_bill_layout).getVisibility());
    }

    /** The scan-code quota arc gets the backend's quota: 15000 of 20000 is 202.5 of its 270 degrees, counted up 10 a frame. */
    @Test
    public void theArcCountsUpToTheServedAvailableQuota() throws Exception {
        MshXianXiaQuatoHomeActivity activity = Robolectric.buildActivity(MshXianXiaQuatoHomeActivity.class).setup().get();
        TextView available = activity.findViewById(R.id.can_loan_cash_count);
        idleUntil(() -> "15000.00".equals(available.getText().toString()));
        assertEquals("15000.00", available.getText().toString());

        activity.findViewById(R.id.doubleLayerArc).draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        assertEquals("740.74", available.getText().toString());
    }
}
