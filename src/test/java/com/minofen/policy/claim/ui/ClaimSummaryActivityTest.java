package com.minofen.policy.claim.ui;

import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The claim progress opened from a claim record row that may change its pay account offers that change. */
@RunWith(RobolectricTestRunner.class)
public class ClaimSummaryActivityTest {

    @Test
    public void aRecordWhoseAccountMayChangeOffersTheChange() throws Exception {
        // what the claim record row hands on
        Intent row = new Intent().putExtra("reportNo", "R8101").putExtra("claimId", "CL8101")
                .putExtra("claimCode", "common").putExtra("policyId", "8101")
                .putExtra("KEY_MODIFY_CLAIM_MATERIAL", "0").putExtra("KEY_MODIFY_PAY_ACCOUNT", "1");
        ActivityController<ClaimSummaryActivity> controller = Robolectric.buildActivity(ClaimSummaryActivity.class, row).setup();
        ClaimSummaryActivity summary = controller.get();

        idleWhile(() -> summary.claimSummary == null);
        assertEquals(View.VISIBLE, summary.modifyAccountLayout.getVisibility());
        assertEquals("修改支付账号", summary.mModifyAccount.getText().toString());
        controller.pause().stop().destroy();
    }

    /**
     * The claim progress reads 理赔概要, 查看详情 and 查看相关人员 once each (the screen and the list's footer
     * both held all three), the status and the claim's items with them; 查看详情, tapped where it lies,
     * opens the claim's detail.
     */
    @Test
    public void itsLinksReadOnceAndTheDetailOpens() throws Exception {
        Intent row = new Intent().putExtra("reportNo", "R8101").putExtra("claimId", "CL8101")
                .putExtra("claimCode", "common").putExtra("policyId", "8101");
        ActivityController<ClaimSummaryActivity> controller = Robolectric.buildActivity(ClaimSummaryActivity.class, row).setup();
        ClaimSummaryActivity summary = controller.get();
        idleWhile(() -> summary.claimSummary == null);
        View window = summary.getWindow().getDecorView();
        Screens.layOutOnScreen(window);

        List<String> shown = Screens.shownTexts(window);
        for (String once : new String[] {"理赔概要", "查看详情", "查看相关人员"}) {
            assertEquals(shown.toString(), 1, Collections.frequency(shown, once));
        }
        assertTrue(shown.toString(), shown.containsAll(List.of("审核中", "住院医疗", "报案号", "R8101", "申请金额", "3000.00")));
        ArrayList<View> labels = new ArrayList<>();
        window.findViewsWithText(labels, "查看详情", View.FIND_VIEWS_WITH_TEXT);
        View detail = labels.stream().filter(View::isShown).findFirst().get();
        assertTrue(Screens.top(detail) + detail.getHeight() <= 1920);
        Screens.tapAtCentre(window, detail);
        Intent next = Screens.nextStarted(summary);
        assertEquals(StructuralApplyDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("R8101", next.getStringExtra("KEY_REPORT_NO"));
        controller.pause().stop().destroy();
    }
}
