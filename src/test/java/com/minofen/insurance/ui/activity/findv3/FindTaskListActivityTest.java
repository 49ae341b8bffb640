package com.minofen.insurance.ui.activity.findv3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.widget.find.CircleProgress;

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
}
