package com.minofen.policy.newfamily.ui;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.logIn;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.minofen.base.utils.AppEnv;
import com.minofen.policy.R;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.user.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The policies shared with a family member: a share of some policies (shareType 1) says so. */
@RunWith(RobolectricTestRunner.class)
public class SharedPolicyDetailActivityTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    @Test
    public void aShareOfSomePoliciesIsShownAsSuch() throws Exception {
        AppEnv.debugMode = true;
        logIn();
        SingleFamilyMemberInfo member = new SingleFamilyMemberInfo();
        member.contactsId = 501L;
        ActivityController<SharedPolicyDetailActivity> controller = Robolectric.buildActivity(
                SharedPolicyDetailActivity.class, new Intent().putExtra("memberInfo", member)).setup();
        TextView scope = controller.get().findViewById(R.id.tv_share_scope);

        idleUntil(() -> scope.getText().toString().startsWith("授权查看"));
        assertEquals("授权查看部分保单", scope.getText().toString());
        controller.pause().stop().destroy();
    }
}
