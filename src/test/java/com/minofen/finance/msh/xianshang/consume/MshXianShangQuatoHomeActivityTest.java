package com.minofen.finance.msh.xianshang.consume;

import static com.minofen.testing.Screens.idleUntil;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.minofen.finance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MshXianShangQuatoHomeActivityTest {

    /** The quota home shows the backend's quota, and the arc counts the available amount up to it as it draws. */
    @Test
    public void theArcCountsUpToTheServedAvailableQuota() throws Exception {
        MshXianShangQuatoHomeActivity activity = Robolectric.buildActivity(MshXianShangQuatoHomeActivity.class).setup().get();
        TextView total = activity.findViewById(R.id.sum_edu);
        TextView available = activity.findViewById(R.id.can_loan_cash_count);
        idleUntil(() -> "900.00".equals(total.getText().toString()));
        assertEquals("900.00", total.getText().toString());
        assertEquals("120.00", ((TextView) activity.findViewById(R.id.now_debt_txt)).getText().toString());

        // 600 of 900 is 180 of the arc's 270 degrees; each frame draws 10 more.
        View arc = activity.findViewById(R.id.doubleLayerArc);
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        arc.draw(canvas);
        assertEquals("33.33", available.getText().toString());
        for (int i = 0; i < 20; i++) {
            arc.draw(canvas);
        }
        assertEquals("600.00", available.getText().toString());
    }
}
