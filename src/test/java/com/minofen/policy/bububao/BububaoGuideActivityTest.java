package com.minofen.policy.bububao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.policy.bububao.activity.BububaoGuideActivity;
import com.minofen.policy.bububao.activity.BububaoHomeActivity;
import com.minofen.user.data.UserLoginState;
import com.minofen.user.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The step insurance's guide hands a signed-in user on by the status the backend answers. */
@RunWith(RobolectricTestRunner.class)
public class BububaoGuideActivityTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    @Test
    public void aSuspendedUserIsSentHomeWithTheTuobaoFlag() throws Exception {
        UserLoginState login = new UserLoginState();
        login.token = "token-1";
        login.accountId = "10086";
        login.tokenUpdateTime = System.currentTimeMillis();
        UserManager.getInstance().updateLoginState(login);
        BububaoGuideActivity guide = Robolectric.buildActivity(BububaoGuideActivity.class).setup().get();

        Intent next = null;
        long end = System.currentTimeMillis() + 10000;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(guide).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertEquals(BububaoHomeActivity.class.getName(), ApplicationProvider.getApplicationContext()
                .getPackageManager().resolveActivity(next, 0).activityInfo.name);
        assertTrue(next.getBooleanExtra("KEY_IS_BUBUBAO_TUOBAO", false));
    }
}
