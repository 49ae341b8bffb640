package com.minofen.insurance.mine.morebusiness;

import static com.minofen.testing.Screens.logIn;
import static com.minofen.testing.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MinePageTodoListRowDto;
import com.minofen.policy.claim.ui.ClaimListActivity;
import com.minofen.testing.Screens;
import com.minofen.user.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyRemindBusinessActivityTest {

    private static TextView text(View row, int id) {
        return (TextView) row.findViewById(id);
    }

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    @Test
    public void theToDoListShowsEachMattersTitleDescriptionAndTips() throws Exception {
        logIn();

        MyRemindBusinessActivity activity = Robolectric.buildActivity(MyRemindBusinessActivity.class).setup().get();
        long end = System.currentTimeMillis() + 10000;
        // the list is shown (empty) at once; the matters come with the answer
        while (activity.todoList.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }

        // the matters of za-dm-abyss/v1/app/event/list
        assertEquals(View.VISIBLE, activity.recycle.getVisibility());
        RecyclerView list = activity.recycle.mList;
        View claim = row(list, 0);
        assertEquals("理赔", text(claim, R.id.top_left).getText().toString());
        assertEquals("理赔材料待补充", text(claim, R.id.title).getText().toString());
        assertEquals("请补充医院发票原件", text(claim, R.id.des).getText().toString());
        assertEquals("3日内补齐可加快审核", text(claim, R.id.tips).getText().toString());
        assertEquals("去补充", text(claim, R.id.button).getText().toString());
        // a matter with no description or tips hides both lines
        View policy = row(list, 1);
        assertEquals("保单即将到期", text(policy, R.id.title).getText().toString());
        assertEquals(View.GONE, policy.findViewById(R.id.sec_layout).getVisibility());
        assertEquals(View.GONE, policy.findViewById(R.id.tips_layout).getVisibility());
    }

    /** A matter's header (理赔 · 理赔进度), tapped where it lies on the screen, opens its entry (enterUrl zaapp://zai.claim). */
    @Test
    public void aMattersHeaderOpensItsEntry() throws Exception {
        logIn();

        MyRemindBusinessActivity activity = Robolectric.buildActivity(MyRemindBusinessActivity.class).setup().get();
        Screens.idleUntil(() -> !activity.todoList.isEmpty());
        View window = activity.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        View top = activity.recycle.mList.getChildAt(0).findViewById(R.id.top);
        assertTrue(Screens.shownTexts(top).toString(), Screens.shownTexts(top).contains("理赔进度"));
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the screens opened so far
        }

        Screens.tapAtCentre(window, top);
        Intent opened = Screens.nextStarted(activity);
        assertEquals(ClaimListActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** A matter due 30 min after the server's time (2023-11-15 10:00:00) counts down from there after a resume. */
    @Test
    public void aCountdownKeepsTheServersClockAfterTheScreenResumes() throws Exception {
        logIn();

        ActivityController<MyRemindBusinessActivity> screen =
                Robolectric.buildActivity(MyRemindBusinessActivity.class);
        MyRemindBusinessActivity activity = screen.setup().get();
        Screens.idleUntil(() -> !activity.todoList.isEmpty());
        screen.pause().resume();
        MinePageTodoListRowDto due = new MinePageTodoListRowDto();
        due.title = "保费待支付";
        due.expiryTime = "2023-11-15 10:30:00";
        activity.todoList.add(0, due);
        activity.recycle.updateData(false);
        shadowOf(Looper.getMainLooper()).idle();

        String left = text(row(activity.recycle.mList, 0), R.id.time).getText().toString();
        assertTrue(left, left.matches("剩余  (2\\d|30):\\d\\d"));
    }
}
