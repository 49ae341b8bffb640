package com.minofen.insurance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.BankAccountListInfo;
import com.minofen.insurance.datatransaction.jsonbeans.CommonClaimApplyInfo;
import com.minofen.insurance.module.fragment.SelectPayAccountFragment;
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
        View place = Screens.shownText(material, "出险地点");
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

    /**
     * The form's bank row, tapped where it lies, opens the insurance account chooser: the given accounts under their
     * section titles, no 网络异常; its 添加, tapped where it lies, opens the new-account form, its fields above its button.
     */
    @Test
    public void theBankRowOpensTheAccountChooserAndItsAddForm() throws Exception {
        Screens.startFresco();
        CommonClaimApplyInfo.CommonClaimApplyInfoResponse form = new CommonClaimApplyInfo.CommonClaimApplyInfoResponse();
        form.claimable = "1";
        form.hasNextStep = "0";
        form.policyInfo = new CommonClaimApplyInfo.PolicyInfo();
        CommonClaimApplyInfo.MaterialList bank = field("payType", "收款方式", null);
        bank.fieldType = "8";
        bank.optionList = new ArrayList<>();
        bank.optionList.add(new CommonClaimApplyInfo.MaterialList.OptionList());
        CommonClaimApplyInfo.GroupList group = new CommonClaimApplyInfo.GroupList();
        group.materialList = new ArrayList<>(List.of(bank));
        form.groupList = new ArrayList<>(List.of(group));
        ActivityController<CommonSubmitApplyClaimActivity> controller = Robolectric.buildActivity(CommonSubmitApplyClaimActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommonSubmitApplyClaimActivity.class).putExtra("KEY_COMMON_SUBMIT_CLAIM", form)).setup();
        View window = controller.get().getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        int from = LocalBackend.start().requests().size();
        Screens.tapAtCentre(window, (View) Screens.shownText(window, "收款方式").getParent());
        Intent opened = Screens.nextStarted(controller.get());
        assertEquals(SelectPayAccountActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<SelectPayAccountActivity> chooserController = Robolectric.buildActivity(SelectPayAccountActivity.class, opened).setup();
        SelectPayAccountActivity chooser = chooserController.get();
        View chooserWindow = chooser.getWindow().getDecorView();
        Screens.idleUntil(() -> Screens.shownTexts(chooserWindow).contains("其他账户"));
        Screens.layOutOnScreen(chooserWindow);
        assertTrue(Screens.requestsSince(from).contains("POST za-clare/app/claim/content/payeeAccounts"));
        List<String> texts = Screens.shownTexts(chooserWindow);
        assertTrue(texts.toString(), !texts.contains("网络异常") && texts.containsAll(List.of("我的银行卡",
                "中国工商银行 **** **** **** 7890", "招商银行 **** **** **** 5678", "支付宝 138****5678", "中国建设银行 **** **** **** 4321")));
        assertTrue(Screens.readDown(chooser.findViewById(R.id.tv_my_bank_card), chooser.findViewById(R.id.my_bank_recyclerview),
                chooser.findViewById(R.id.tv_more_account), chooser.findViewById(R.id.select_account_recyclerView)));
        Screens.tapAtCentre(chooserWindow, Screens.shownText(chooserWindow, "添加"));
        Intent add = Screens.nextStarted(chooser);
        assertEquals(AddAccountActivity.class.getName(), add.getComponent().getClassName());
        ActivityController<AddAccountActivity> addController = Robolectric.buildActivity(AddAccountActivity.class, add).setup();
        AddAccountActivity account = addController.get();
        Screens.layOutOnScreen(account.getWindow().getDecorView());
        assertTrue(Screens.readDown(account.findViewById(R.id.ll_select_account_method), account.findViewById(R.id.tv_payee),
                account.findViewById(R.id.tv_receipt_account), account.findViewById(R.id.btn_add_account)));
        addController.pause().stop().destroy();
        chooserController.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    /** Back on the account chooser while the reply's first group lists no payee hands on the other group's first. */
    @Test
    public void backWithAnEmptyFirstGroupHandsOnTheOtherGroupsPayee() throws Exception {
        LocalBackend.start();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SelectPayAccountActivity.class);
        ActivityController<SelectPayAccountActivity> controller =
                Robolectric.buildActivity(SelectPayAccountActivity.class, open).setup();
        SelectPayAccountActivity chooser = controller.get();
        Screens.idleUntil(() -> Screens.shownTexts(chooser.getWindow().getDecorView()).contains("其他账户"));
        BankAccountListInfo.GroupList mine = new BankAccountListInfo.GroupList();
        mine.payeeList = new ArrayList<>();
        BankAccountListInfo.GroupList other = new BankAccountListInfo.GroupList();
        BankAccountListInfo.PayeeList payee = new BankAccountListInfo.PayeeList();
        payee.payeeName = "张三";
        other.payeeList = new ArrayList<>(List.of(payee));
        BankAccountListInfo.BankAccountListInfoResponse reply = new BankAccountListInfo.BankAccountListInfoResponse();
        reply.groupList = new ArrayList<>(List.of(mine, other));
        for (android.support.v4.app.Fragment f : chooser.getSupportFragmentManager().getFragments()) {
            if (f instanceof SelectPayAccountFragment) {
                ((SelectPayAccountFragment) f).eventCallback(0, null, 0, "", reply);
            }
        }
        chooser.onBackPressed();
        Intent next = Screens.nextStarted(chooser);
        assertEquals(CommonSubmitApplyClaimActivity.class.getName(), next.getComponent().getClassName());
        Object handed = next.getSerializableExtra("KEY_SELECT_ACCOUNT");
        assertEquals("张三", ((CommonClaimApplyInfo.MaterialList.PayeeInfo) handed).payeeName);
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
