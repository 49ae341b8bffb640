package com.minofen.policy.family.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.UrlRouter;
import com.minofen.policy.R;
import com.minofen.policy.family.data.FamilyPlanDetailInfo;
import com.minofen.policy.family.data.MemberInfo;
import com.minofen.testing.Screens;
import com.minofen.user.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FamilyFillInformationActivityTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    /**
     * The family plan's insured (wife and son, the holder not among them) pass the health notice (否,
     * tapped where it lies): the fill form shows the holder's form and, scrolled to, each member's
     * form across the window's width, its labels beside its fields (each member's row was a copy of
     * the whole screen whose form stood in a 210 px column, labels off the screen), 提交信息 at the bottom.
     */
    @Test
    public void eachMembersFormReadsItsLabelsAcrossTheWindow() throws Exception {
        Screens.logIn();
        ArrayList<MemberInfo> members = new ArrayList<>();
        for (String role : new String[] {"mate_", "child_son_0_"}) {
            FamilyPlanDetailInfo detail = new FamilyPlanDetailInfo();
            detail.role = role;
            detail.premium = "120.5";
            detail.insuredAmount = "500000";
            members.add(new MemberInfo(detail));
        }
        Bundle plan = new Bundle();
        plan.putParcelableArrayList("memberinfoList", members);
        plan.putString("health", "<p>被保人是否患有以下疾病</p>");
        Activity from = Robolectric.setupActivity(Activity.class);
        new UrlRouter().open(from, FamilyHealthNoticeActivity.ACTION_URI, plan);
        ActivityController<FamilyHealthNoticeActivity> notice =
                Robolectric.buildActivity(FamilyHealthNoticeActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        Screens.layOutOnScreen(notice.get().getWindow().getDecorView());
        Screens.tapAtCentre(notice.get().getWindow().getDecorView(), notice.get().findViewById(R.id.btn_no));
        ActivityController<FamilyFillInformationActivity> fill =
                Robolectric.buildActivity(FamilyFillInformationActivity.class, Screens.nextStarted(notice.get())).setup();
        try {
            View window = fill.get().getWindow().getDecorView();
            RecyclerView list = fill.get().findViewById(R.id.content_recyclerView);
            Screens.idleUntil(() -> {
                Screens.layOutOnScreen(window);
                return list.getChildCount() == 2;
            });
            View holder = fill.get().findViewById(R.id.holder_recycle_view);
            assertForm(holder, "本人", "投保人姓名");
            View scroller = (View) fill.get().findViewById(R.id.policyholder_layout).getParent().getParent();
            String[] roles = {"妻子", "儿子"};
            for (int i = 0; i < 2; i++) {
                View form = list.getChildAt(i);
                scroller.scrollTo(0, list.getTop() + form.getTop());
                Screens.layOutOnScreen(window);
                assertForm(form, roles[i], "被保人姓名");
            }
            View submit = fill.get().findViewById(R.id.next_btn);
            assertEquals("提交信息", Screens.text(window, R.id.next_btn));
            assertTrue(Screens.top(submit) + submit.getHeight() <= 1920);
            assertEquals("241.0", Screens.text(window, R.id.total_premium_text));
        } finally {
            fill.pause().stop().destroy();
            notice.pause().stop().destroy();
        }
    }

    /** The form spans the window, reads the member and its labels, each label and field inside the window. */
    private static void assertForm(View form, String member, String nameLabel) {
        assertEquals(1080, form.getWidth());
        List<String> shown = Screens.shownTexts(form);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(member, nameLabel, "证件类型", "身份证", "证件号码", "有社保", "无社保")));
        ArrayList<View> labels = new ArrayList<>();
        form.findViewsWithText(labels, "证件号码", View.FIND_VIEWS_WITH_TEXT);
        View label = labels.get(0);
        View field = ((ViewGroup) label.getParent()).findViewById(R.id.input_edittext);
        int[] at = new int[2];
        field.getLocationInWindow(at);
        assertTrue(label.getWidth() > 0 && at[0] >= label.getRight() && at[0] + field.getWidth() <= 1080
                && Screens.top(label) > 0 && Screens.top(label) + label.getHeight() <= 1920);
    }
}
