package com.minofen.policy.claim.ui;

import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;

import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The claim's application detail, opened as the claim progress's 查看详情 opens it. */
@RunWith(RobolectricTestRunner.class)
public class StructuralApplyDetailActivityTest {

    /** The claim's form (a group of three values) lies across the screen's full width and scrolls. */
    @Test
    public void theClaimsValuesLieAtFullWidth() throws Exception {
        // what ClaimDetailPresenter.openClaimDetail puts for the record R8101 (its row gives no claimSystem)
        Intent open = new Intent().putExtra("KEY_REPORT_NO", "R8101").putExtra("KEY_CLAIM_CODE", "common")
                .putExtra("KEY_CLAIM_SYSTEM", (String) null).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityController<StructuralApplyDetailActivity> controller =
                Robolectric.buildActivity(StructuralApplyDetailActivity.class, open).setup();
        StructuralApplyDetailActivity detail = controller.get();
        idleWhile(() -> detail.mLayout.getChildCount() == 0);
        View window = detail.getWindow().getDecorView();
        Screens.layOutOnScreen(window);

        List<String> shown = Screens.shownTexts(window);
        assertTrue(shown.toString(), shown.containsAll(List.of("出险信息", "出险日期", "2026-11-02", "就诊医院",
                "杭州市第一人民医院", "申请金额", "3000.00")));
        assertEquals(1080, detail.mLayout.getWidth());
        assertEquals(1080, detail.mLayout.getChildAt(0).getWidth());
        assertTrue(detail.mLayout.getParent() instanceof ScrollView);
        controller.pause().stop().destroy();
    }
}
