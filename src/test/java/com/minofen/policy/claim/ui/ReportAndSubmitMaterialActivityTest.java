package com.minofen.policy.claim.ui;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.minofen.policy.claim.data.material.CommonClaimApplyInfo;
import com.minofen.policy.material.ui.ClaimApplyFormHelper;
import com.minofen.testing.Screens;
import com.minofen.user.manager.UserManager;

import localbackend.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The materials that a loss report asks for after it is filed. */
@RunWith(RobolectricTestRunner.class)
public class ReportAndSubmitMaterialActivityTest {

    /**
     * 下一步 on the claim form reports the loss and opens the follow-up materials (its route, with the
     * report's materials, the policy and the loss cause); their form lies across the screen with 提交
     * on it, and 提交 sends the claim with the materials' values under the policy.
     */
    @Test
    public void theFollowUpMaterialsAreSentWithTheClaim() throws Exception {
        Screens.startFresco();
        Screens.logIn();
        CommonClaimApplyInfo claimable = new Gson().fromJson("{\"claimSystem\":\"1\",\"hasNextStep\":\"1\","
                + "\"policyInfo\":{\"policyId\":\"8101\",\"policyNo\":\"P8101\",\"insuredId\":\"I8101\","
                + "\"productName\":\"住院医疗\",\"campaignId\":\"C81\",\"packageId\":\"K81\"}}", CommonClaimApplyInfo.class);
        ActivityController<StructuralApplyClaimActivity> claimController = Robolectric.buildActivity(
                StructuralApplyClaimActivity.class, new Intent().putExtra("KEY_STRUCTURAL_CLAIM", claimable)).setup();
        StructuralApplyClaimActivity claim = claimController.get();
        Screens.layOutOnScreen(claim.getWindow().getDecorView());
        Screens.tapAtCentre(claim.getWindow().getDecorView(), claim.btnSubmitClaim);
        Intent opened = nextStarted(claim);
        assertEquals(ReportAndSubmitMaterialActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<ReportAndSubmitMaterialActivity> controller =
                Robolectric.buildActivity(ReportAndSubmitMaterialActivity.class, opened).setup();
        ReportAndSubmitMaterialActivity materials = controller.get();
        View window = materials.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        assertEquals(1080, materials.materialLayout.getWidth());
        List<String> shown = Screens.shownTexts(window);
        assertTrue(shown.toString(), shown.containsAll(List.of("就诊信息", "市第一人民医院", "费用信息", "1200")));
        assertTrue(Screens.top(materials.btnSubmitClaim) + materials.btnSubmitClaim.getHeight() <= 1920);

        int from = LocalBackend.start().requests().size();
        Screens.tapAtCentre(window, materials.btnSubmitClaim);
        String apply = "POST za-clare/app/claim/structure/common/apply";
        idleUntil(() -> Screens.requestsSince(from).contains(apply));
        assertTrue(Screens.requestsSince(from).toString(), Screens.requestsSince(from).contains(apply));
        String sent = Screens.sent("za-clare/app/claim/structure/common/apply");
        assertTrue(sent, sent.contains("P8101") && sent.contains("市第一人民医院") && sent.contains("hospitalName"));

        controller.pause().stop().destroy();
        claimController.pause().stop().destroy();
        ClaimApplyFormHelper.reset();
        UserManager.getInstance().clearUserData();
    }
}
