package com.minofen.user.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.base.manager.Router;
import com.minofen.base.utils.AppEnv;
import com.minofen.user.R;
import com.minofen.user.data.UserLoginState;
import com.minofen.user.gesture.manager.GestureManager;
import com.minofen.user.gesture.ui.EditGestureActivity;
import com.minofen.user.gesture.widget.GestureDrawline;
import com.minofen.user.manager.UserManager;
import com.minofen.testing.Screens;

import org.junit.After;
import org.junit.Test;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditGestureActivityTest {
    private static final int SIZE = 900;

    private static GestureDrawline findDrawline(View view) {
        if (view instanceof GestureDrawline) {
            return (GestureDrawline) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                GestureDrawline found = findDrawline(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** draws through the points (1-9, row by row) of a SIZE x SIZE board */
    private static void draw(View board, int... points) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            int index = points[i] - 1;
            float x = SIZE / 6f * (2 * (index % 3) + 1);
            float y = SIZE / 6f * (2 * (index / 3) + 1);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            board.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        }
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    @Test
    public void aGestureDrawnTwiceIsSavedForTheLoggedInUser() {
        AppEnv.context = ApplicationProvider.getApplicationContext();
        AppEnv.debugMode = true;
        Screens.startFresco();
        UserLoginState state = new UserLoginState();
        state.token = "token-1";
        state.accountId = "10086";
        state.phoneNo = "13800000000";
        UserManager.getInstance().updateLoginState(state);

        // created and started only: ActivityBase.onResume calls the umeng agent, whose common SDK is not on
        // the test class path
        EditGestureActivity activity = Robolectric.buildActivity(EditGestureActivity.class).create().start().postCreate(null).get();
        GestureDrawline board = findDrawline(activity.getWindow().getDecorView());
        board.layout(0, 0, SIZE, SIZE);

        // three points are too few and are not taken as the first drawing
        draw(board, 1, 2, 3);
        draw(board, 1, 2, 3, 6);
        assertFalse(activity.isFinishing());
        draw(board, 1, 2, 3, 6);

        assertTrue(activity.isFinishing());
        assertEquals("1236", GestureManager.getInstance().getGestureInputCode());
    }

    /**
     * Set a gesture (zaapp://zai.edit.gesture) at 1080x1920: the small indicator and the tip stand
     * above the board, which lies whole in the window (the wrap_content indicator took the whole
     * height, leaving gesture_container 0 px and the tip below the window); two alike drawings, made
     * where the board lies on the screen, save the gesture.
     */
    @Test
    public void theBoardLiesInTheWindowAndTakesTheGestureDrawnThere() {
        AppEnv.context = ApplicationProvider.getApplicationContext();
        Screens.startFresco();
        UserLoginState state = new UserLoginState();
        state.token = "token-1";
        state.accountId = "10086";
        state.phoneNo = "13800000000";
        UserManager.getInstance().updateLoginState(state);
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, EditGestureActivity.ACTION_URI);
        EditGestureActivity activity = Robolectric.buildActivity(EditGestureActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View window = activity.getWindow().getDecorView();
        Screens.layOutOnScreen(window);

        GestureDrawline board = findDrawline(window);
        View tip = activity.findViewById(R.id.text_tip);
        assertTrue(activity.findViewById(R.id.lock_indicator).getHeight() < 200);
        assertTrue(Screens.top(tip) + "+" + tip.getHeight() + " over " + Screens.top(board), Screens.top(tip) + tip.getHeight() <= Screens.top(board));
        assertTrue(board.getWidth() == 1080 && board.getHeight() > 900);
        assertTrue(Screens.top(board) + board.getHeight() <= 1920);

        for (int drawing = 0; drawing < 2; drawing++) {
            long t = SystemClock.uptimeMillis();
            int[] points = {1, 2, 3, 6};
            for (int i = 0; i < points.length; i++) {
                float x = board.getWidth() / 6f * (2 * ((points[i] - 1) % 3) + 1);
                float y = Screens.top(board) + board.getHeight() / 6f * (2 * ((points[i] - 1) / 3) + 1);
                window.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            }
            window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
            if (drawing == 0) {
                assertEquals("请再次绘制解锁图案", Screens.text(window, R.id.text_tip));
            }
        }
        assertTrue(activity.isFinishing());
        assertEquals("1236", GestureManager.getInstance().getGestureInputCode());
    }
}
