package com.minofen.policy.family.ui;

import static com.minofen.testing.Screens.nextStarted;
import static com.minofen.testing.Screens.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.minofen.base.manager.Router;
import com.minofen.policy.family.data.FamilyData;

import com.minofen.testing.Screens;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
}
