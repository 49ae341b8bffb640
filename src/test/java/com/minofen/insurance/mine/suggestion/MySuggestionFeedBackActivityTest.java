package com.minofen.insurance.mine.suggestion;

import static com.minofen.testing.Screens.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.minofen.insurance.R;
import com.minofen.testing.Screens;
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
        return Screens.requestsSince(before);
    }

    /** Lays the window out at 1080x1920 and taps the view's centre through the decor view, as a finger does. */
    static void tapAtItsCentre(android.app.Activity activity, android.view.View view) {
        android.view.View decor = activity.getWindow().getDecorView();
        decor.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        assertTrue(view.getWidth() + "x" + view.getHeight() + " at " + at[0] + "," + at[1],
                view.getWidth() > 0 && view.getHeight() > 0 && y < 1920);
        Screens.tap(decor, x, y);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    @Test
    public void aShortFeedbackIsRefusedAndALongerOneIsSent() throws Exception {
        logIn();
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
        // the user taps 提交 where it lies on the screen (it was a View 0 px high)
        tapAtItsCentre(activity, activity.findViewById(R.id.submit));
        long end = System.currentTimeMillis() + 10000;
        while (!sentSince(before).contains(feedback) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(sentSince(before).contains(feedback));
    }
}
