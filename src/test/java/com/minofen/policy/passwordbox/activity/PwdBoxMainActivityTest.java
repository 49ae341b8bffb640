package com.minofen.policy.passwordbox.activity;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.Router;
import com.minofen.policy.R;
import com.minofen.testing.Screens;
import com.minofen.user.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PwdBoxMainActivityTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    /** The box's list (zaapp://zai.pwdbox.main) shows the backend's entries as rows in the window, the last one's name below the title bar and above the window's bottom. */
    @Test
    public void theEntriesShowAsRowsInTheWindow() throws Exception {
        logIn();
        Screens.startFresco();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, PwdBoxMainActivity.ACTION_URI);
        PwdBoxMainActivity box = Robolectric.buildActivity(PwdBoxMainActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View window = box.getWindow().getDecorView();
        idleUntil(() -> Screens.listWithRows(window) != null
                && Screens.listWithRows(window).getAdapter().getItemCount() > 2);
        Screens.layOutOnScreen(window);

        RecyclerView list = Screens.listWithRows(window);
        View first = list.getChildAt(0);
        List<String> shown = Screens.shownTexts(window);
        assertTrue(first.getHeight() < 1920);
        assertTrue(shown.toString(), shown.contains("邮箱") && shown.contains("网上银行") && shown.contains("京东E卡"));
        View last = list.getChildAt(list.getChildCount() - 1);
        assertEquals(list.getAdapter().getItemCount() - 1, list.getChildAdapterPosition(last));
        View name = last.findViewById(R.id.name) != null ? last.findViewById(R.id.name) : last.findViewById(R.id.title);
        View back = box.findViewById(R.id.pwb_back);
        int at = Screens.top(name);
        int bar = Screens.top(back);
        assertTrue(at + " under " + bar, at >= bar + back.getHeight() && at + name.getHeight() <= 1920);
    }
}
