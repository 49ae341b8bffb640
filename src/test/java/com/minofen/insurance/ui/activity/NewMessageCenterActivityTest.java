package com.minofen.insurance.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.Router;
import com.minofen.insurance.R;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
