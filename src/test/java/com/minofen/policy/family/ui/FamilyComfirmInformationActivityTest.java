package com.minofen.policy.family.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.UrlRouter;
import com.minofen.policy.R;
import com.minofen.policy.family.data.FamilyLiabilityDetail;
import com.minofen.policy.family.data.FamilyPlanDetailInfo;
import com.minofen.policy.family.data.FamilyProduct;
import com.minofen.policy.family.data.MemberInfo;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FamilyComfirmInformationActivityTest {

    /**
     * 确认信息 (zaapp://family.information.confirm, opened with what the fill form hands on): the first
     * insured's rows read each label beside its value on one line (each row stacked its label, a word
     * 展开 and its value before), 展开 only in the 被保人信息 and 保障详情 headers, each row where the page
     * shows it (the cover rows scrolled to).
     */
    @Test
    public void eachInsuredRowReadsItsLabelBesideItsValue() throws Exception {
        ArrayList<MemberInfo> members = new ArrayList<>();
        String[][] insured = {{"mate_", "李娜", "110101199003071234"}, {"child_son_0_", "王小宝", "110101201805061235"}};
        for (String[] one : insured) {
            FamilyPlanDetailInfo detail = new FamilyPlanDetailInfo();
            detail.role = one[0];
            detail.name = one[1];
            detail.certNo = one[2];
            detail.hasSocial = true;
            detail.premium = "120.5";
            detail.insuredAmount = "500000";
            detail.familyLiabilities = new ArrayList<>();
            for (String[] cover : new String[][] {{"重大疾病", "30万"}, {"意外身故", "20万"}}) {
                FamilyLiabilityDetail liability = new FamilyLiabilityDetail();
                liability.productName = cover[0];
                FamilyProduct product = new FamilyProduct();
                product.showAmount = cover[1];
                liability.productList = new ArrayList<>(List.of(product));
                detail.familyLiabilities.add(liability);
            }
            members.add(new MemberInfo(detail));
        }
        MemberInfo holder = new MemberInfo(true);
        holder.name = "王大明";
        holder.certNo = "110101198801011238";
        holder.mobile = "13812345678";
        // the keys FamilyFillInformationActivity.openConfirmPage puts
        Bundle args = new Bundle();
        args.putInt("planIndex", 0);
        args.putInt("policyHolderIsuredIndex", -1);
        args.putBoolean("policyHolderIsured", false);
        args.putParcelable("policyHolderMemberInfo", holder);
        args.putParcelableArrayList("memberinfoList", members);
        args.putString("insuranceEffectiveDate", "2027-01-01");
        args.putString("insuranceExpiryDate", "2027-12-31");
        Activity from = Robolectric.setupActivity(Activity.class);
        new UrlRouter().open(from, FamilyComfirmInformationActivity.ACTION_URI, args);
        ActivityController<FamilyComfirmInformationActivity> confirm =
                Robolectric.buildActivity(FamilyComfirmInformationActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        try {
            View window = confirm.get().getWindow().getDecorView();
            RecyclerView list = confirm.get().findViewById(R.id.content_recyclerView);
            Screens.idleUntil(() -> {
                Screens.layOutOnScreen(window);
                return list.getChildCount() == 2;
            });
            View first = list.getChildAt(0);
            View scroller = (View) list.getParent().getParent();
            View recognizee = first.findViewById(R.id.recognizee_info);
            List<String> shown = Screens.shownTexts(recognizee);
            assertEquals(shown.toString(), 1, Collections.frequency(shown, "展开"));
            assertBeside(scroller, recognizee, "姓名", "李娜");
            assertBeside(scroller, recognizee, "证件号码", "110101199003071234");
            assertBeside(scroller, recognizee, "社保状态", "有社保");
            View guarantee = first.findViewById(R.id.guarantee_info);
            scroller.scrollTo(0, list.getTop() + first.getTop() + guarantee.getTop());
            Screens.layOutOnScreen(window);
            assertEquals(1, Collections.frequency(Screens.shownTexts(guarantee), "展开"));
            assertBeside(scroller, guarantee, "重大疾病", "30万");
            assertBeside(scroller, guarantee, "意外身故", "20万");
        } finally {
            confirm.pause().stop().destroy();
        }
    }

    /** A cover that comes without products is listed with an empty amount, beside the covers that have one. */
    @Test
    public void aCoverWithoutProductsIsListedWithoutAnAmount() throws Exception {
        FamilyPlanDetailInfo detail = new FamilyPlanDetailInfo();
        detail.role = "mate_";
        detail.name = "李娜";
        detail.certNo = "110101199003071234";
        detail.premium = "120.5";
        detail.insuredAmount = "500000";
        detail.familyLiabilities = new ArrayList<>();
        FamilyLiabilityDetail withAmount = new FamilyLiabilityDetail();
        withAmount.productName = "重大疾病";
        FamilyProduct product = new FamilyProduct();
        product.showAmount = "30万";
        withAmount.productList = new ArrayList<>(List.of(product));
        detail.familyLiabilities.add(withAmount);
        FamilyLiabilityDetail withoutProducts = new FamilyLiabilityDetail();
        withoutProducts.productName = "意外身故";
        withoutProducts.productList = new ArrayList<>();
        detail.familyLiabilities.add(withoutProducts);
        MemberInfo holder = new MemberInfo(true);
        holder.name = "王大明";
        holder.certNo = "110101198801011238";
        holder.mobile = "13812345678";
        Bundle args = new Bundle();
        args.putInt("planIndex", 0);
        args.putInt("policyHolderIsuredIndex", -1);
        args.putBoolean("policyHolderIsured", false);
        args.putParcelable("policyHolderMemberInfo", holder);
        args.putParcelableArrayList("memberinfoList", new ArrayList<>(List.of(new MemberInfo(detail))));
        args.putString("insuranceEffectiveDate", "2027-01-01");
        args.putString("insuranceExpiryDate", "2027-12-31");
        Activity from = Robolectric.setupActivity(Activity.class);
        new UrlRouter().open(from, FamilyComfirmInformationActivity.ACTION_URI, args);
        Intent opened = shadowOf(from).getNextStartedActivity();
        ActivityController<FamilyComfirmInformationActivity> confirm =
                Robolectric.buildActivity(FamilyComfirmInformationActivity.class, opened).setup();
        try {
            View window = confirm.get().getWindow().getDecorView();
            RecyclerView list = confirm.get().findViewById(R.id.content_recyclerView);
            Screens.idleUntil(() -> {
                Screens.layOutOnScreen(window);
                return list.getChildCount() == 1;
            });
            View guarantee = list.getChildAt(0).findViewById(R.id.guarantee_info);
            assertEquals("30万", valueBeside(guarantee, "重大疾病"));
            assertEquals("", valueBeside(guarantee, "意外身故"));
        } finally {
            confirm.pause().stop().destroy();
        }
    }

    private static String valueBeside(View section, String label) {
        ArrayList<View> found = new ArrayList<>();
        section.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        return Screens.text((View) found.get(0).getParent(), R.id.value_text);
    }

    /** The row with the label holds the value on the same line, right of the label, and lies in the scroller's view. */
    private static void assertBeside(View scroller, View section, String label, String value) {
        ArrayList<View> found = new ArrayList<>();
        section.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        View labelView = found.get(0);
        View valueView = ((ViewGroup) labelView.getParent()).findViewById(R.id.value_text);
        assertEquals(value, Screens.text((View) labelView.getParent(), R.id.value_text));
        int[] l = new int[2];
        int[] v = new int[2];
        labelView.getLocationInWindow(l);
        valueView.getLocationInWindow(v);
        assertTrue(label, labelView.getWidth() > 0 && valueView.getWidth() > 0 && v[0] >= l[0] + labelView.getWidth()
                && v[1] == l[1] && v[0] + valueView.getWidth() <= 1080
                && l[1] >= Screens.top(scroller) && l[1] + labelView.getHeight() <= Screens.top(scroller) + scroller.getHeight());
    }
}
