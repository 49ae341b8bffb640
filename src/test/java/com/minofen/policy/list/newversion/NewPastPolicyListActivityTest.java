package com.minofen.policy.list.newversion;

import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.minofen.policy.R;

import com.minofen.testing.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class NewPastPolicyListActivityTest {

    @Test
    public void thePastPoliciesFromTheBackendAreListed() throws Exception {
        Screens.startFresco();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewPastPolicyListActivity.class)
                .putExtra("policyNo", "P2020000003")
                .putExtra("policyType", "health");
        NewPastPolicyListActivity activity = Robolectric.buildActivity(NewPastPolicyListActivity.class, intent)
                .setup().get();
        RecyclerView list = activity.findViewById(R.id.past_policy_list);

        idleWhile(() -> list.getAdapter().getItemCount() == 0);
        Screens.layOutOnScreen(list);

        assertEquals(2, list.getAdapter().getItemCount());
        TextView title = list.getChildAt(0).findViewById(R.id.title);
        assertEquals("尊享e生 2019", title.getText().toString());
        TextView status = list.getChildAt(0).findViewById(R.id.status);
        assertEquals("已失效", status.getText().toString());
        assertTrue(LocalBackend.start().requests().contains("POST za-dm-skywalker/v1/app/policy/detail/history"));
    }

    /** The empty view shown after a load with no data is hidden again when the retry brings rows. */
    @Test
    public void aRetryWithRowsHidesTheEmptyView() throws Exception {
        Screens.startFresco();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewPastPolicyListActivity.class)
                .putExtra("policyNo", "P2020000003")
                .putExtra("policyType", "health");
        NewPastPolicyListActivity activity = Robolectric.buildActivity(NewPastPolicyListActivity.class, intent)
                .setup().get();
        RecyclerView list = activity.findViewById(R.id.past_policy_list);
        idleWhile(() -> list.getAdapter().getItemCount() == 0);
        activity.showNoDataView();
        activity.historyList.clear();
        list.getAdapter().notifyDataSetChanged();

        activity.loadPolicyHistory();
        idleWhile(() -> list.getAdapter().getItemCount() == 0);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.nodataView).getVisibility());
    }
}
