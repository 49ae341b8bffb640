package com.minofen.policy.newfamily.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.minofen.base.manager.AppRouter;
import com.minofen.policy.R;
import com.minofen.testing.Screens;
import com.minofen.user.manager.UserManager;

import localbackend.LocalBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AddFamilyMemberActivityTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    /**
     * Adding a member (zaapp://myfamily.add.member in open mode 1, as the family page's add icon opens
     * it): the phone field takes typing (a TextView before, so 保存 always stopped at 必填信息不能为空);
     * with name, relation and phone typed into the fields tapped where they lie, 保存 saves the member
     * with the typed phone and closes the form.
     */
    @Test
    public void theTypedPhoneIsSavedWithTheNewMember() throws Exception {
        Screens.logIn();
        Activity from = Robolectric.setupActivity(Activity.class);
        Bundle family = new Bundle();
        family.putLong("familyId", 1L);
        new AppRouter().navigate(from, AddFamilyMemberActivity.ACTION_URI, family, 1);
        ActivityController<AddFamilyMemberActivity> form =
                Robolectric.buildActivity(AddFamilyMemberActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        try {
            View window = form.get().getWindow().getDecorView();
            Screens.layOutOnScreen(window);
            TextView phone = form.get().findViewById(R.id.et_member_phone_num);
            assertEquals(InputType.TYPE_CLASS_PHONE, phone.getInputType() & InputType.TYPE_MASK_CLASS);
            int[] fields = {R.id.et_member_name, R.id.tv_member_relation, R.id.et_member_phone_num};
            String[] typed = {"王小红", "母亲", "13900001111"};
            for (int i = 0; i < fields.length; i++) {
                TextView field = form.get().findViewById(fields[i]);
                Screens.tapAtCentre(window, field);
                assertTrue(field.hasFocus() && field.onCheckIsTextEditor());
                field.onCreateInputConnection(new EditorInfo()).commitText(typed[i], 1);
            }
            assertEquals("13900001111", phone.getText().toString());

            int sent = LocalBackend.start().requests().size();
            Screens.tapAtCentre(window, form.get().findViewById(R.id.submit));
            Screens.idleUntil(() -> form.get().isFinishing());
            assertTrue(Screens.requestsSince(sent).contains("POST za-contacts/api-member-save"));
            assertTrue(form.get().isFinishing());
            String saved = Screens.sent("za-contacts/api-member-save");
            assertTrue(saved, saved.contains("13900001111") && saved.contains("王小红"));
        } finally {
            form.pause().stop().destroy();
        }
    }
}
