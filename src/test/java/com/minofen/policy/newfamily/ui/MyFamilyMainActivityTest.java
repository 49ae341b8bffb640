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

    /** A member of the family (zaapp://new.my.family.main) tapped where it lies opens the member's page, which stays open with the member's name. */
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
            View row = Screens.shownText(list, "李梅");
            while (row.getParent() != list) {
                row = (View) row.getParent();
            }
            Screens.tapAtCentre(window, row.findViewById(R.id.family_list_item_content));
            member = Robolectric.buildActivity(FamilyMemberInfoActivity.class, nextStarted(family.get())).setup();
            FamilyMemberInfoActivity page = member.get();
            TextView age = page.findViewById(R.id.age);
            idleUntil(() -> page.isFinishing() || "58岁".equals(age.getText().toString()));
            layOutOnScreen(page.getWindow().getDecorView());
            assertTrue("the member's page closed", !page.isFinishing());
            assertTrue(Screens.shownTexts(page.getWindow().getDecorView()).toString(),
                    Screens.shownText(page.getWindow().getDecorView(), "李梅") == page.findViewById(R.id.tv_name));
        } finally {
            if (member != null) {
                member.pause().stop().destroy();
            }
            family.pause().stop().destroy();
        }
    }
}
