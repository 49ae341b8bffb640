package com.minofen.policy.family.ui;

import static com.minofen.testing.Screens.nextStarted;
import static com.minofen.testing.Screens.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;


import com.minofen.base.manager.Router;
import com.minofen.policy.R;
import com.google.gson.Gson;
import com.minofen.policy.family.data.FamilyData;
import com.minofen.policy.family.data.FamilyRecordListResponse;

import com.minofen.testing.Screens;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** My family plans, reached as a user with records reaches them: the family insurance link, then the guide forwards. */
@RunWith(RobolectricTestRunner.class)
public class FamilyPolicyRecordActivityTest {

    @After
    public void tearDown() {
        FamilyData.clear();
    }

    @Test
    public void aUserWithRecordsSeesTheMembersPlansAndTotalCover() throws Exception {
        Screens.startFresco();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, "zaapp://zai.family.insure.home");
        ActivityController<FamilyGuideActivity> guide =
                Robolectric.buildActivity(FamilyGuideActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        // the backend stand-in's web-mobile/v1-intelligent-policy-list holds two plans of three members
        Intent records = nextStarted(guide.get());
        assertNotNull(records);
        ActivityController<FamilyPolicyRecordActivity> screen =
                Robolectric.buildActivity(FamilyPolicyRecordActivity.class, records).setup();
        shadowOf(Looper.getMainLooper()).idle();

        View decor = screen.get().getWindow().getDecorView();
        Screens.layOutOnScreen(decor);
        // what the user sees: the members (self first, then parent, child), both plans, total cover in
        // ten-thousands and the days covered
        assertEquals("[我, 母亲, 女儿]", shownTexts(screen.get().memberList).toString());
        List<String> plans = shownTexts(screen.get().planRecyclerView);
        assertTrue(plans.toString(), plans.containsAll(Arrays.asList("家庭保障计划", "保障期限: 2026-01-01 至 2026-12-31",
                "父母意外计划", "总保额:     50万")));
        assertTrue(shownTexts(decor).containsAll(Arrays.asList("130", "128")));
        screen.pause().stop().destroy();
        guide.pause().stop().destroy();
    }

    /** A total cover between whole ten-thousands, as the guide forwards it (125000), shows its fraction: 12.5. */
    @Test
    public void aTotalCoverBetweenWholeTenThousandsShowsItsFraction() throws Exception {
        Screens.startFresco();
        Intent records = new Intent().putExtra("FAMILY_RECORD_LIST", new Gson().fromJson(
                "{\"totalSumInsured\":\"125000\",\"guaranteeDays\":30,\"insurantList\":[],\"familyPolicyList\":[]}",
                FamilyRecordListResponse.FamilyRecordList.class));
        ActivityController<FamilyPolicyRecordActivity> screen =
                Robolectric.buildActivity(FamilyPolicyRecordActivity.class, records).setup();
        View decor = screen.get().getWindow().getDecorView();
        Screens.layOutOnScreen(decor);
        assertTrue(shownTexts(decor).toString(), shownTexts(decor).contains("12.5"));
        screen.pause().stop().destroy();
    }

    /**
     * The plan flow as a user walks it, each step a finger on the control's centre: 去投保 on the
     * records, 下一步 with the account's saved tags, 确定 with the family they hold, 生成方案 (the
     * loading screen fetches the recommended plan), the second of the three plans, then its 保险条款
     * and one clause.
     */
    @Test
    public void theFamilyPlanFlowLeadsFromTheRecordsToAPlansClauses() throws Exception {
        Screens.startFresco();
        Screens.logIn();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, "zaapp://zai.family.insure.home");
        Activity guide = open(shadowOf(from).getNextStartedActivity());
        Activity records = open(nextStarted(guide));
        Activity info = tapAndOpen(records, records.findViewById(R.id.buy));
        Activity select = tapAndOpen(info, info.findViewById(R.id.btn_next));
        Activity label = tapAndOpen(select, select.findViewById(R.id.btn_ok));
        tapAndOpen(label, label.findViewById(R.id.btn_make_plan));
        // the loading screen reports the plan back and the label screen opens the plan list
        Activity plans = open(nextStarted(label));
        androidx.recyclerview.widget.RecyclerView planList = plans.findViewById(R.id.guarantee_recycle);
        Screens.idleUntil(() -> planList.getAdapter().getItemCount() == 3);
        View plansWindow = plans.getWindow().getDecorView();
        Screens.layOutOnScreen(plansWindow);
        assertTrue(shownTexts(plansWindow).toString(), shownTexts(plansWindow).containsAll(Arrays.asList(
                "经济实惠，基础保障", "小康之家，优选保额", "升级呵护，至尊保障", "450万", "¥ 1620/年", "妻子的保额", "200万")));

        Activity detail = tapAndOpen(plans, planList.getChildAt(1).findViewById(R.id.item_family_grauantee_layout_top));
        android.view.ViewGroup questions = detail.findViewById(R.id.question_layout);
        Screens.idleUntil(() -> questions.getChildCount() > 0);
        View detailWindow = detail.getWindow().getDecorView();
        Screens.layOutOnScreen(detailWindow);
        // the second plan's cover and premium, its members, the first two questions
        assertTrue(shownTexts(detailWindow).toString(), shownTexts(detailWindow).containsAll(Arrays.asList(
                "450万", "1620", "我的保额", "230万", "女儿的保额", "这个计划保障哪些人？", "查看更多")));

        Activity clauses = tapAndOpen(detail, detail.findViewById(R.id.insurance_clause));
        View window = clauses.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        assertTrue(shownTexts(window).containsAll(Arrays.asList("保险条款", "个人综合意外伤害保险条款", "百万医疗保险条款")));
        androidx.recyclerview.widget.RecyclerView list = clauses.findViewById(R.id.content_recyclerView);
        Rect row = new Rect();
        assertTrue(list.getChildAt(1).getGlobalVisibleRect(row));
        Screens.tap(window, row.centerX(), row.centerY());
        Intent page = nextStarted(clauses);
        assertTrue(String.valueOf(page.getExtras()), String.valueOf(page.getExtras()).contains("clause-medical.html"));
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    /**
     * The member list as a finger reaches it: the sixth of the stand-in's six members (女儿, ticked)
     * lies on screen and a tap at its row's centre unticks it; 添加家人 opens the popup, where a tap
     * on 儿子 and one on its confirm, each at the centre, add 儿子2 as a seventh, ticked row.
     */
    @Test
    public void theSixthMemberAndTheAddPopupAreTappedWhereTheyLie() throws Exception {
        Screens.startFresco();
        Screens.logIn();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, "zaapp://zai.family.insure.home");
        Activity records = open(nextStarted(open(shadowOf(from).getNextStartedActivity())));
        Activity info = tapAndOpen(records, records.findViewById(R.id.buy));
        Activity select = tapAndOpen(info, info.findViewById(R.id.btn_next));
        View window = select.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        androidx.recyclerview.widget.RecyclerView members = select.findViewById(R.id.family_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < members.getChildCount(); i++) {
            names.add(Screens.text(members.getChildAt(i), R.id.name));
        }
        assertEquals("[我, 妻子, 父亲, 母亲, 儿子, 女儿]", names.toString());
        android.widget.CheckBox daughter = members.getChildAt(5).findViewById(R.id.checkbox);
        assertTrue(daughter.isChecked());
        tapWhereItLies(window, members.getChildAt(5));
        assertFalse(daughter.isChecked());

        tapWhereItLies(window, select.findViewById(R.id.add_family_layout));
        android.app.Dialog popup = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View sheet = popup.getWindow().getDecorView();
        Screens.layOutOnScreen(sheet);
        androidx.recyclerview.widget.RecyclerView addable = sheet.findViewById(R.id.bottom_fmaily_list);
        assertEquals("[儿子, 女儿]", shownTexts(addable).toString());
        tapWhereItLies(sheet, addable.getChildAt(0));
        tapWhereItLies(sheet, sheet.findViewById(R.id.btn_add_family));
        assertFalse(popup.isShowing());
        Screens.layOutOnScreen(window);
        assertEquals(7, members.getChildCount());
        assertEquals("儿子2", Screens.text(members.getChildAt(6), R.id.name));
        assertTrue(((android.widget.CheckBox) members.getChildAt(6).findViewById(R.id.checkbox)).isChecked());
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    /** A finger's tap at the centre of the view where it shows on the 1080x1920 window. */
    private static void tapWhereItLies(View window, View control) {
        Rect shown = new Rect();
        assertTrue(control.getGlobalVisibleRect(shown));
        Screens.tap(window, shown.centerX(), shown.centerY());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    private Activity open(Intent intent) throws Exception {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        opened.add(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    /** Taps the view at its centre on the 1080x1920 window and opens the screen that this starts. */
    private Activity tapAndOpen(Activity screen, View control) throws Exception {
        View window = screen.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        Rect shown = new Rect();
        assertTrue(control.isEnabled() && control.getGlobalVisibleRect(shown));
        Screens.tap(window, shown.centerX(), shown.centerY());
        Intent next = nextStarted(screen);
        assertNotNull(next);
        return open(next);
    }
}
