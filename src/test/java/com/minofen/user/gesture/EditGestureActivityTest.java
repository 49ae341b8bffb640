package com.minofen.user.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.base.utils.AppEnv;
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
}
