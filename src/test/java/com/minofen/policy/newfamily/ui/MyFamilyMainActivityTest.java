package com.minofen.policy.newfamily.ui;

import static com.minofen.testing.Screens.idleWhile;
import static com.minofen.testing.Screens.logIn;
import static com.minofen.testing.Screens.row;
import static com.minofen.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.utils.AppEnv;
import com.minofen.policy.R;
import com.minofen.user.manager.UserManager;
import com.minofen.testing.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
