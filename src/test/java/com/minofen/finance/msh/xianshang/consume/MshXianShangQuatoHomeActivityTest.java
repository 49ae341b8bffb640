package com.minofen.finance.msh.xianshang.consume;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.idleWhile;
import static com.minofen.testing.Screens.layOutOnScreen;
import static com.minofen.testing.Screens.logIn;
import static com.minofen.testing.Screens.nextStarted;
import static com.minofen.testing.Screens.shownTexts;
import static com.minofen.testing.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.Router;
import com.minofen.finance.R;
import com.minofen.finance.msh.xianshang.bill.MshXianShangNotRepayBillDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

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

    /** A finger on the first bill card's 查看详情, where it lies on the screen, opens that bill with its total and purchases. */
    @Test
    public void tappingABillCardsDetailsShowsItsTotalAndPurchases() throws Exception {
        logIn();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, MshXianShangQuatoHomeActivity.ACTION_URI);
        Activity home = Robolectric.buildActivity(MshXianShangQuatoHomeActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView bills = home.findViewById(R.id.bill_view_recycle);
        idleWhile(() -> bills.getAdapter().getItemCount() < 3);

        View window = home.getWindow().getDecorView();
        layOutOnScreen(window);
        View details = bills.getChildAt(0).findViewById(R.id.goto_detail);
        int[] at = new int[2];
        details.getLocationInWindow(at);
        tap(window, at[0] + details.getWidth() / 2f, at[1] + details.getHeight() / 2f);

        Intent opened = nextStarted(home);
        assertEquals("X302", opened.getStringExtra("MSH_XIANSHAGN_NO_REPAY_STATEMENTNO"));
        Activity bill = Robolectric.buildActivity(MshXianShangNotRepayBillDetailActivity.class, opened).setup().get();
        RecyclerView purchases = bill.findViewById(R.id.recyclerView);
        idleWhile(() -> purchases.getAdapter().getItemCount() < 3);
        View page = bill.getWindow().getDecorView();
        layOutOnScreen(page);
        List<String> shown = shownTexts(page);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("12月账单(元)", "120.00", "网上书店", "45.00", "1/3")));
    }
}
