package com.minofen.finance.msh.xianxia.consume;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.Router;
import com.minofen.finance.R;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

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

    /**
     * The scan-to-pay page (zaapp://zai.msh.scancode, which the quota home's scan opens), for a user without the quota,
     * shows its notice dialog: the words above its button, both within the screen; the button, tapped where it lies,
     * closes it.
     */
    @Test
    public void theScanPagesNoticeShowsItsWordsAboveItsButton() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, MshScanCodeActivity.ACTION_URI);
        Robolectric.buildActivity(MshScanCodeActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_desc) != null);
        Dialog notice = ShadowDialog.getLatestDialog();
        View window = notice.getWindow().getDecorView();
        Screens.layOutOnScreen(window);

        TextView words = notice.findViewById(R.id.tv_desc);
        TextView button = notice.findViewById(R.id.btn);
        assertTrue(Screens.shownTexts(window).containsAll(
                Arrays.asList(words.getText().toString(), button.getText().toString())));
        assertTrue(words.length() > 0 && button.length() > 0);
        assertTrue(Screens.top(words) < Screens.top(button));
        assertTrue(Screens.top(button) + button.getHeight() <= 1920);
        Screens.tapAtCentre(window, button);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!notice.isShowing());
    }
}
