package com.minofen.policy.xubao.ui;

import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.policy.R;
import com.minofen.policy.xubao.adapter.XuBaoAdapter;
import com.minofen.policy.xubao.data.XuBaoDto;

import java.util.Arrays;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localbackend.LocalBackend;
import com.minofen.testing.Screens;

@RunWith(RobolectricTestRunner.class)
public class XuBaoActivityTest {

    @Test
    public void theRenewablePoliciesFromTheBackendAreListedAndTheLastPageEndsWithTheFooter() throws Exception {
        Screens.startFresco();
        XuBaoActivity activity = Robolectric.buildActivity(XuBaoActivity.class).setup().get();

        idleWhile(() -> activity.policyDtos.isEmpty());

        assertEquals(1, activity.policyDtos.size());
        assertEquals("尊享e生 2020", activity.policyDtos.get(0).productName);
        // one page in all (totalPage "1"): the last page ends with the list's footer after its row
        assertEquals(2, activity.adapter.getItemCount());
        assertTrue(LocalBackend.start().requests().contains("POST za-clare/app/policy/neo/list/renew"));
    }

    @Test
    public void aRowReboundToAPolicyWithoutDataOrRenewLinkKeepsNothingOfThePreviousPolicy() throws Exception {
        XuBaoActivity activity = Robolectric.buildActivity(XuBaoActivity.class).setup().get();
        XuBaoDto first = new XuBaoDto();
        first.productName = "尊享e生 2020";
        first.remainRenewDays = "12";
        first.effectiveDate = "2020-01-01";
        first.expiryDate = "2021-01-01";
        first.renewUrl = "https://renew.example/1";
        XuBaoAdapter adapter = new XuBaoAdapter(activity, Arrays.asList(first, new XuBaoDto()), false);
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));

        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);

        for (int id : new int[] {R.id.title, R.id.time, R.id.continue_time}) {
            assertEquals("", ((TextView) row.itemView.findViewById(id)).getText().toString());
        }
        assertFalse(row.itemView.findViewById(R.id.continue_insurance_goto_layout).hasOnClickListeners());
    }
}
