package com.minofen.policy.newfamily.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.minofen.base.utils.AppEnv;
import com.minofen.policy.R;
import com.minofen.user.data.UserLoginState;
import com.minofen.user.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class MyFamilyMainActivityTest {

    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    @Test
    public void theFamilyIsListedAndAMemberWhoHasNotAnsweredIsInvitedAgain() throws Exception {
        if (!Fresco.hasBeenInitialized()) {
            // what the application does at start; Robolectric's application has no native library
            // folder, which Fresco's loader needs
            ApplicationProvider.getApplicationContext().getApplicationInfo().nativeLibraryDir =
                    System.getProperty("java.io.tmpdir");
            Fresco.initialize(ApplicationProvider.getApplicationContext());
        }
        AppEnv.debugMode = true;
        UserLoginState login = new UserLoginState();
        login.token = "token-1";
        login.accountId = "10086";
        login.tokenUpdateTime = System.currentTimeMillis();
        UserManager.getInstance().updateLoginState(login);

        MyFamilyMainActivity activity = Robolectric.buildActivity(MyFamilyMainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.family_member_recycler);
        long end = System.currentTimeMillis() + 10000;
        while (list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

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
