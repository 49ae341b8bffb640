package com.minofen.insurance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.CommonClaimApplyInfo;
import com.minofen.insurance.ui.view.material.MaterialItemLayout;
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
public class CommonSubmitApplyClaimActivityTest {

    /**
     * A claimable policy's form (claimable "1", the last page) as the claim screens hand it on: the
     * form takes the width of the phone in its scrolling page (an uploaded photo field shown read-only
     * in it), the submit button lies on the screen, and a tap there sends the form's fields and opens the result.
     */
    @Test
    public void theFormFillsTheWidthAndTheButtonSendsIt() throws Exception {
        CommonClaimApplyInfo.CommonClaimApplyInfoResponse form = new CommonClaimApplyInfo.CommonClaimApplyInfoResponse();
        form.claimable = "1";
        form.hasNextStep = "0";
        form.claimSystem = "1";
        form.policyInfo = new CommonClaimApplyInfo.PolicyInfo();
        form.policyInfo.policyId = "P-31";
        form.policyInfo.policyNo = "PN-31";
        form.policyInfo.productName = "尊享e生";
        form.policyInfo.effectiveTime = "2026-01-01";
        form.policyInfo.expriyTime = "2026-12-31";
        CommonClaimApplyInfo.GroupList group = new CommonClaimApplyInfo.GroupList();
        group.groupName = "出险信息";
        group.materialList = new ArrayList<>();
        group.materialList.add(field("accidentPlace", "出险地点", "杭州西湖"));
        group.materialList.add(field("accidentDesc", "出险经过", "骑车摔伤"));
        CommonClaimApplyInfo.MaterialList photos = field("invoice", "已传发票", null);
        photos.fieldType = "3";
        photos.isModify = "0";
        photos.annex = "https://img.example/a.jpg,https://img.example/b.jpg";
        group.materialList.add(photos);
        form.groupList = new ArrayList<>();
        form.groupList.add(group);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonSubmitApplyClaimActivity.class)
                .putExtra("KEY_COMMON_SUBMIT_CLAIM", form);
        ActivityController<CommonSubmitApplyClaimActivity> controller =
                Robolectric.buildActivity(CommonSubmitApplyClaimActivity.class, intent).setup();
        CommonSubmitApplyClaimActivity activity = controller.get();
        View window = activity.getWindow().getDecorView();
        Screens.layOutOnScreen(window);

        View material = activity.findViewById(R.id.material_component);
        View submit = activity.findViewById(R.id.btn_submit_claim);
        assertEquals(1080, material.getWidth());
        assertTrue(Screens.top(material) < 1920 && material.getHeight() > 0);
        assertTrue(Screens.shownTexts(material).containsAll(List.of("出险地点", "杭州西湖", "出险经过", "已传发票")));
        assertTrue(submit.getHeight() > 0 && Screens.top(submit) + submit.getHeight() <= 1920);
        // Between two fields lies only the thin divider: no input of its own, and the next field follows closely.
        ArrayList<View> found = new ArrayList<>();
        material.findViewsWithText(found, "出险地点", View.FIND_VIEWS_WITH_TEXT);
        View place = found.get(0);
        while (!(place instanceof MaterialItemLayout)) place = (View) place.getParent();
        ViewGroup fields = (ViewGroup) place.getParent();
        View divider = fields.getChildAt(fields.indexOfChild(place) + 1);
        View next = fields.getChildAt(fields.indexOfChild(place) + 2);
        ArrayList<View> inputs = new ArrayList<>();
        divider.addFocusables(inputs, View.FOCUS_DOWN);
        assertTrue(inputs.toString(), inputs.isEmpty() && divider.getHeight() <= 3);
        assertTrue(Screens.shownTexts(next).contains("出险经过"));
        assertTrue(Screens.top(next) - Screens.top(place) - place.getHeight() <= 3);

        int from = LocalBackend.start().requests().size();
        String path = UrlConfig.getCommonApplyUrl().substring(LocalBackend.start().baseUrl().length());
        Screens.tapAtCentre(window, submit);
        Intent result = Screens.nextStarted(activity);
        assertTrue(Screens.requestsSince(from).toString(), Screens.requestsSince(from).contains("POST " + path));
        String sent = Screens.sent(path);
        assertTrue(sent, sent.contains("PN-31") && sent.contains("杭州西湖") && sent.contains("骑车摔伤"));
        assertEquals(CommonSubmitApplyClaimResultActivity.class.getName(), result.getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    /** A required one-line text field holding the value. */
    static CommonClaimApplyInfo.MaterialList field(String key, String title, String value) {
        CommonClaimApplyInfo.MaterialList item = new CommonClaimApplyInfo.MaterialList();
        item.fieldKey = key;
        item.fieldTitle = title;
        item.fieldType = "1";
        item.isModify = "1";
        item.isRequired = "1";
        item.defaultValue = value;
        return item;
    }
}
