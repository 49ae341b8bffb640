package com.minofen.insurance.mine.reward;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.logIn;
import static com.minofen.testing.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.views.overlay.NetworkErrorView;
import com.minofen.insurance.R;
import com.minofen.testing.Screens;
import com.minofen.user.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyRewardActivityTest {

    private static TextView text(View row, int id) {
        return (TextView) row.findViewById(id);
    }

    private static boolean showsNetworkError(View view) {
        if (view instanceof NetworkErrorView && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsNetworkError(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The texts shown in the tree with their places in the window. */
    private static void shownTexts(View view, List<TextView> texts, List<Rect> places) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            texts.add((TextView) view);
            places.add(new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), texts, places);
            }
        }
    }

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    @Test
    public void eachRewardOffersWhatItsStateAllows() throws Exception {
        logIn();

        MyRewardActivity activity = Robolectric.buildActivity(MyRewardActivity.class).setup().get();
        long end = System.currentTimeMillis() + 10000;
        while (activity.adapter.getItemCount() < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }

        // the device is online, so the list shows and no network error overlay covers it
        assertTrue(activity.listView.isShown());
        assertFalse(showsNetworkError(activity.getWindow().getDecorView()));
        // the rewards of za-point-user/rewardList, in the list of the select layout's content
        RecyclerView list = activity.listView.mList;
        View unclaimed = row(list, 0);
        assertEquals("步数奖励红包", text(unclaimed, R.id.title).getText().toString());
        assertEquals("步步保", text(unclaimed, R.id.from).getText().toString());
        assertEquals("领取", text(unclaimed, R.id.status).getText().toString());
        View claimed = row(list, 1);
        assertEquals(View.GONE, text(claimed, R.id.from).getVisibility());
        assertEquals("查看详情", text(claimed, R.id.status).getText().toString());
        assertEquals("已失效", text(row(list, 2), R.id.status).getText().toString());
    }

    @Test
    public void theRowsTextsLieApartOnTheScreen() throws Exception {
        logIn();
        MyRewardActivity activity = Robolectric.buildActivity(MyRewardActivity.class).setup().get();
        idleUntil(() -> activity.adapter.getItemCount() >= 3);
        View screen = activity.getWindow().getDecorView();
        Screens.layOutOnScreen(screen);

        // the rows' titles, source and state buttons, and nothing else drawn over the list
        List<TextView> texts = new ArrayList<>();
        List<Rect> places = new ArrayList<>();
        shownTexts(activity.listView, texts, places);
        assertEquals(7, texts.size());
        for (int i = 0; i < places.size(); i++) {
            for (int j = i + 1; j < places.size(); j++) {
                assertFalse(texts.get(i).getText() + " over " + texts.get(j).getText(),
                        Rect.intersects(places.get(i), places.get(j)));
            }
        }
    }
}
