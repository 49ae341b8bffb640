package com.minofen.insurance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyClaimSummaryActivityTest {

    /**
     * A claim list opens the summary with the claim's ids; its root fragment asks the claim summary
     * endpoint for them and lists the answer's fields that are set, then its claim items.
     */
    @Test
    public void listsTheClaimThatTheBackendAnswers() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyClaimSummaryActivity.class)
                .putExtra(MyClaimSummaryActivity.KEY_CLAIM_ID, "C1")
                .putExtra(MyClaimSummaryActivity.KEY_CLAIM_CODE, "common")
                .putExtra(MyClaimSummaryActivity.KEY_REPORT_NUMBER, "R200")
                .putExtra(MyClaimSummaryActivity.KEY_POLICY_ID, "P1");
        MyClaimSummaryActivity activity = Robolectric.buildActivity(MyClaimSummaryActivity.class, intent).setup().get();

        ListView list = activity.findViewById(R.id.listView);
        long end = System.currentTimeMillis() + 10000;
        while (list.getAdapter().getCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(4, list.getAdapter().getCount());
        android.view.View first = list.getAdapter().getView(0, null, list);
        assertEquals("理赔名称:", ((TextView) first.findViewById(R.id.labelTxt)).getText().toString());
        assertEquals("意外医疗理赔", ((TextView) first.findViewById(R.id.valTxt)).getText().toString());
        android.view.View last = list.getAdapter().getView(3, null, list);
        assertTrue(((TextView) last.findViewById(R.id.valTxt)).getText().toString().equals("R200"));
        // on the phone's screen the list takes the page below the title bar, its rows read label beside value
        Screens.layOutOnScreen(activity.getWindow().getDecorView());
        assertTrue(list.getChildCount() == 4 && Screens.top(list.getChildAt(3)) < 1920);
        assertTrue(Screens.shownTexts(list).containsAll(List.of("理赔名称:", "意外医疗理赔")));
    }
}
