package com.minofen.policy.family.ui;

import static com.minofen.testing.Screens.nextStarted;
import static com.minofen.testing.Screens.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.minofen.base.manager.Router;
import com.minofen.base.manager.UrlRouter;
import com.minofen.policy.R;
import com.minofen.policy.family.data.FamilyDetailQuestionInfo;
import com.minofen.policy.family.data.FamilyData;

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
        if (!Fresco.hasBeenInitialized()) {
            // Robolectric's application has no native library folder; Fresco's loader needs one
            ApplicationProvider.getApplicationContext().getApplicationInfo().nativeLibraryDir =
                    System.getProperty("java.io.tmpdir");
            Fresco.initialize(ApplicationProvider.getApplicationContext());
        }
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

    /** The clauses that the plan hands to the clause screen are listed; a finger on one opens its text. */
    @Test
    public void theClausesOfAPlanAreListedAndTheTappedOneOpens() throws Exception {
        ArrayList<FamilyDetailQuestionInfo.Clause> clauses = new ArrayList<>();
        for (String[] given : new String[][] {{"个人综合意外伤害保险条款", "http://127.0.0.1/family/clause-accident.html"},
                {"百万医疗保险条款", "http://127.0.0.1/family/clause-medical.html"}}) {
            FamilyDetailQuestionInfo.Clause clause = new FamilyDetailQuestionInfo.Clause();
            clause.itemName = given[0];
            clause.itemUrl = given[1];
            clauses.add(clause);
        }
        Bundle args = new Bundle();
        args.putParcelableArrayList("clauseList", clauses);
        // as the plan detail's 保险条款 opens it
        Activity from = Robolectric.setupActivity(Activity.class);
        new UrlRouter().open(from, FamilyInsuranceClauseActivity.ACTION_URI, args);
        ActivityController<FamilyInsuranceClauseActivity> screen =
                Robolectric.buildActivity(FamilyInsuranceClauseActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        View window = screen.get().getWindow().getDecorView();
        Screens.layOutOnScreen(window);

        assertTrue(shownTexts(window).containsAll(Arrays.asList("保险条款", "个人综合意外伤害保险条款", "百万医疗保险条款")));
        androidx.recyclerview.widget.RecyclerView list = screen.get().findViewById(R.id.content_recyclerView);
        Rect row = new Rect();
        assertTrue(list.getChildAt(1).getGlobalVisibleRect(row));
        Screens.tap(window, row.centerX(), row.centerY());
        Intent page = nextStarted(screen.get());
        assertTrue(String.valueOf(page.getExtras()), String.valueOf(page.getExtras()).contains("clause-medical.html"));
        screen.pause().stop().destroy();
    }
}
