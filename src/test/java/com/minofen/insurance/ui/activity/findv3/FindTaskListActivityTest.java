package com.minofen.insurance.ui.activity.findv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.minofen.insurance.R;
import com.minofen.insurance.data.findv3.FindAllTaskResponse;
import com.minofen.insurance.ui.widget.find.CircleProgress;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindTaskListActivityTest {

    /**
     * The task list loads the member's tasks from the backend (za-prime/prime-task) and shows each
     * task under its group with how far it is done on the task ring.
     */
    @Test
    public void showsTheTasksWithTheirProgress() throws Exception {
        FindTaskListActivity activity = Robolectric.buildActivity(FindTaskListActivity.class).setup().get();
        ExpandableListView list = activity.findViewById(R.id.task_list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();

        long end = System.currentTimeMillis() + 10000;
        while (adapter.getGroupCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, adapter.getGroupCount());
        assertEquals(1, adapter.getChildrenCount(0));
        View task = adapter.getChildView(0, 0, true, null, list);
        assertEquals(40, ((CircleProgress) task.findViewById(R.id.task_progress)).getValue());
    }

    /** A reply whose task has no status: a finger on the task's button does nothing, and the app goes on. */
    @Test
    public void aTapOnTheButtonOfATaskWithNoStatusDoesNothing() throws Exception {
        FindTaskListActivity activity = Robolectric.buildActivity(FindTaskListActivity.class).setup().get();
        ExpandableListView list = activity.findViewById(R.id.task_list);
        Screens.idleUntil(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        activity.onDataBack(1, new Gson().fromJson("{\"rows\":[{\"title\":\"每日任务\",\"dtoList\":[{\"code\":"
                + "\"daily_sign\",\"name\":\"每日签到\",\"percentage\":40,\"buttonText\":\"去签到\"}]}]}",
                FindAllTaskResponse.class));
        View window = activity.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        Screens.tapAtCentre(window, list.findViewById(R.id.right_container));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("去签到", Screens.text(list, R.id.btn));
    }
}
