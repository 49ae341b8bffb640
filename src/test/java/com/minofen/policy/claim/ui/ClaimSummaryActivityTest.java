package com.minofen.policy.claim.ui;

import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
}
