package com.minofen.insurance.mine.suggestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.minofen.insurance.R;
import com.minofen.user.data.UserLoginState;
import com.minofen.user.manager.UserManager;

import localbackend.LocalBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MySuggestionFeedBackActivityTest {

    private static java.util.List<String> sentSince(int before) {
        return LocalBackend.start().requests().subList(before, LocalBackend.start().requests().size());
    }

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    @Test
    public void aShortFeedbackIsRefusedAndALongerOneIsSent() throws Exception {
        UserLoginState login = new UserLoginState();
        login.token = "token-1";
        login.accountId = "10086";
        login.tokenUpdateTime = System.currentTimeMillis();
        UserManager.getInstance().updateLoginState(login);
        String feedback = "POST za-point-user/feedback";
        // the requests of this test only (BaseApplicationTest posts feedback to the same backend)
        int before = LocalBackend.start().requests().size();

        MySuggestionFeedBackActivity activity = Robolectric.buildActivity(MySuggestionFeedBackActivity.class).setup().get();
        EditText edit = activity.findViewById(R.id.edit);
        edit.setText("太慢了");
        activity.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入不少于10个字的描述", ShadowToast.getTextOfLatestToast());
        assertFalse(sentSince(before).contains(feedback));

        edit.setText("理赔材料上传后一直没有进度提示");
        assertEquals("15/240", activity.<android.widget.TextView>findViewById(R.id.count).getText().toString());
        activity.findViewById(R.id.submit).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (!sentSince(before).contains(feedback) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(sentSince(before).contains(feedback));
    }
}
