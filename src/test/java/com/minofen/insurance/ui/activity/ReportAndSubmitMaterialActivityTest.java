package com.minofen.insurance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.CommonClaimApplyInfo;
import com.minofen.testing.Screens;
import com.minofen.user.api.UrlConfig;

import localbackend.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportAndSubmitMaterialActivityTest {

    /**
     * The claim form's next page, opened as its first page opens it (the loss cause's materials, the
     * loss cause, the policy): the materials take the width of the phone in their scrolling page, the
     * submit button lies on the screen, and a tap there sends the claim and opens the result.
     */
    @Test
    public void theMaterialsFillTheWidthAndTheButtonSendsThem() throws Exception {
        CommonClaimApplyInfo.CommonClaimApplyInfoResponse materials = new CommonClaimApplyInfo.CommonClaimApplyInfoResponse();
        materials.hasNextStep = "0";
        CommonClaimApplyInfo.GroupList group = new CommonClaimApplyInfo.GroupList();
        group.groupName = "就诊信息";
        group.materialList = new ArrayList<>();
        group.materialList.add(CommonSubmitApplyClaimActivityTest.field("hospital", "就诊医院", "浙一医院"));
        group.materialList.add(CommonSubmitApplyClaimActivityTest.field("invoiceNo", "发票号码", "INV-0571"));
        materials.groupList = new ArrayList<>();
        materials.groupList.add(group);
        CommonClaimApplyInfo.PolicyInfo policy = new CommonClaimApplyInfo.PolicyInfo();
        policy.policyId = "P-32";
        policy.policyNo = "PN-32";
        policy.productName = "尊享e生";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportAndSubmitMaterialActivity.class)
                .putExtra("KEY_REPORT_AND_SUBMIT_DATA", materials)
                .putExtra("KEY_LOSS_CAUSE_CHANGED", "disease")
                .putExtra("KEY_POLICY_INFO", policy);
        ActivityController<ReportAndSubmitMaterialActivity> controller =
                Robolectric.buildActivity(ReportAndSubmitMaterialActivity.class, intent).setup();
        ReportAndSubmitMaterialActivity activity = controller.get();
        View window = activity.getWindow().getDecorView();
        Screens.layOutOnScreen(window);

        View material = activity.findViewById(R.id.material_layout);
        View submit = activity.findViewById(R.id.btn_submit_claim);
        assertEquals(1080, material.getWidth());
        assertTrue(Screens.top(material) < 1920 && material.getHeight() > 0);
        assertTrue(Screens.shownTexts(material).containsAll(List.of("就诊医院", "浙一医院", "发票号码")));
        assertTrue(submit.getHeight() > 0 && Screens.top(submit) + submit.getHeight() <= 1920);

        int from = LocalBackend.start().requests().size();
        String path = UrlConfig.getCommonApplyUrl().substring(LocalBackend.start().baseUrl().length());
        Screens.tapAtCentre(window, submit);
        Intent result = Screens.nextStarted(activity);
        assertTrue(Screens.requestsSince(from).toString(), Screens.requestsSince(from).contains("POST " + path));
        String sent = Screens.sent(path);
        assertTrue(sent, sent.contains("PN-32") && sent.contains("浙一医院") && sent.contains("INV-0571"));
        assertEquals(CommonSubmitApplyClaimResultActivity.class.getName(), result.getComponent().getClassName());
        controller.pause().stop().destroy();
    }
}
