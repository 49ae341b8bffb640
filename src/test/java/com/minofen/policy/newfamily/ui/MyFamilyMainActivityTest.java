package com.minofen.policy.newfamily.ui;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.idleWhile;
import static com.minofen.testing.Screens.layOutOnScreen;
import static com.minofen.testing.Screens.logIn;
import static com.minofen.testing.Screens.nextStarted;
import static com.minofen.testing.Screens.row;
import static com.minofen.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.Router;
import com.minofen.base.utils.AppEnv;
import com.minofen.policy.R;
import com.minofen.user.manager.UserManager;
import com.minofen.testing.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class MyFamilyMainActivityTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    @Test
    public void theFamilyIsListedAndAMemberWhoHasNotAnsweredIsInvitedAgain() throws Exception {
        Screens.startFresco();
        AppEnv.debugMode = true;
        logIn();

        MyFamilyMainActivity activity = Robolectric.buildActivity(MyFamilyMainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.family_member_recycler);
        idleWhile(() -> list.getAdapter().getItemCount() == 0);

        assertEquals(2, list.getAdapter().getItemCount());
        View self = row(list, 0);
        assertEquals("本人", text(self, R.id.relation));
        assertEquals(View.INVISIBLE, self.findViewById(R.id.invite_this_one_btn).getVisibility());
        // the mother was invited (mgmStatus 2) and has not confirmed yet
        View mother = row(list, 1);
        assertEquals("母亲", text(mother, R.id.relation));
        assertEquals("待确认", text(mother, R.id.invite_status));
        assertEquals("再次邀请", text(mother, R.id.invite_this_one_btn));
        assertEquals("信息待完善", text(mother, R.id.description));
        assertTrue(LocalBackend.start().requests().contains("POST za-contacts/api-queryOrAutoCreateFamily"));
    }

    /**
     * A member of the family (zaapp://new.my.family.main) tapped where it lies opens the member's page, which stays open with the member's name;
     * the family's rows, each a normal row high, read the name beside the head picture, and the member's page each value beside its word.
     */
    @Test
    public void aMemberTappedOpensTheMembersPageWhichStaysOpen() throws Exception {
        Screens.startFresco();
        logIn();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, "zaapp://new.my.family.main");
        ActivityController<MyFamilyMainActivity> family =
                Robolectric.buildActivity(MyFamilyMainActivity.class, nextStarted(from)).setup();
        ActivityController<FamilyMemberInfoActivity> member = null;
        try {
            RecyclerView list = family.get().findViewById(R.id.family_member_recycler);
            idleWhile(() -> list.getAdapter().getItemCount() == 0);
            View window = family.get().getWindow().getDecorView();
            layOutOnScreen(window);
            assertTrue(list.getChildCount() + " rows on screen", list.getChildCount() >= 2);
            for (int i = 0; i < list.getChildCount(); i++) {
                View shown = list.getChildAt(i);
                assertTrue(i + ": " + shown.getHeight() + " px high", shown.getHeight() < 300);
                assertTrue(i + ": the name is not beside the head picture",
                        beside(shown.findViewById(R.id.headImg), shown.findViewById(R.id.name)));
            }
            View row = Screens.rowShowing(list, "李梅");
            Screens.tapAtCentre(window, row.findViewById(R.id.family_list_item_content));
            member = Robolectric.buildActivity(FamilyMemberInfoActivity.class, nextStarted(family.get())).setup();
            FamilyMemberInfoActivity page = member.get();
            TextView age = page.findViewById(R.id.age);
            idleUntil(() -> page.isFinishing() || "58岁".equals(age.getText().toString()));
            layOutOnScreen(page.getWindow().getDecorView());
            assertTrue("the member's page closed", !page.isFinishing());
            assertTrue(Screens.shownTexts(page.getWindow().getDecorView()).toString(),
                    Screens.shownText(page.getWindow().getDecorView(), "李梅") == page.findViewById(R.id.tv_name));
            String[] words = {"手机号", "139****0000", "年龄", "58岁", "证件号码", "110****2046", "社保", "有社保", "身高", "160cm",
                    "体重", "55kg", "护照", "E******8"};
            for (int i = 0; i < words.length; i += 2) {
                assertTrue(words[i] + " " + words[i + 1], beside(Screens.shownText(page.getWindow().getDecorView(), words[i]),
                        Screens.shownText(page.getWindow().getDecorView(), words[i + 1])));
            }
        } finally {
            if (member != null) {
                member.pause().stop().destroy();
            }
            family.pause().stop().destroy();
        }
    }

    /** Whether b lies right of a on a's line: b's middle between a's top and bottom in the window. */
    private static boolean beside(View a, View b) {
        int[] at = new int[2];
        int[] bt = new int[2];
        a.getLocationInWindow(at);
        b.getLocationInWindow(bt);
        int middle = bt[1] + b.getHeight() / 2;
        return at[0] + a.getWidth() <= bt[0] && middle >= at[1] && middle <= at[1] + a.getHeight();
    }
}
