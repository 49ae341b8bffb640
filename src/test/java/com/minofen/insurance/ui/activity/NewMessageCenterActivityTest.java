package com.minofen.insurance.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.Router;
import com.minofen.insurance.R;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewMessageCenterActivityTest {

    /** The message notices (zaapp://zai.msg.center, logged in) fill the screen under the title with the answered messages. */
    @Test
    public void theNoticesListTheAnsweredMessagesOnScreen() throws Exception {
        Screens.startFresco();
        Screens.logIn();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, "zaapp://zai.msg.center");
        NewMessageCenterActivity center = Robolectric.buildActivity(NewMessageCenterActivity.class,
                shadowOf(from).getNextStartedActivity()).create().start().visible().get();
        View window = center.getWindow().getDecorView();
        RecyclerView list = center.findViewById(R.id.my_message_list);
        Screens.idleUntil(() -> list.getAdapter().getItemCount() >= 2 && list.getChildCount() >= 2);
        Screens.layOutOnScreen(window);

        List<String> shown = Screens.shownTexts(window);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("消息通知", "理赔进度", "保单到期提醒")));
        assertTrue(list.getHeight() > 1200 && Screens.top(list) + list.getHeight() <= 1920);
    }

    /** Deleting the first notice through its swipe menu takes its row off the list; the other stays. */
    @Test
    public void aNoticeDeletedFromItsMenuLeavesTheList() throws Exception {
        Screens.startFresco();
        Screens.logIn();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, "zaapp://zai.msg.center");
        NewMessageCenterActivity center = Robolectric.buildActivity(NewMessageCenterActivity.class,
                shadowOf(from).getNextStartedActivity()).create().start().visible().get();
        View window = center.getWindow().getDecorView();
        RecyclerView list = center.findViewById(R.id.my_message_list);
        Screens.idleUntil(() -> list.getAdapter().getItemCount() >= 2 && list.getChildCount() >= 2);
        // the backend's answer comes in first (a cached first page can show before it)
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        Screens.layOutOnScreen(window);

        ArrayList<View> delete = new ArrayList<>();
        Screens.rowShowing(list, "理赔进度").findViewsWithText(delete, "删除", View.FIND_VIEWS_WITH_TEXT);
        ((View) delete.get(0).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.layOutOnScreen(window);

        List<String> shown = Screens.shownTexts(window);
        assertTrue(shown.toString(), shown.contains("保单到期提醒") && !shown.contains("理赔进度"));
    }
}
