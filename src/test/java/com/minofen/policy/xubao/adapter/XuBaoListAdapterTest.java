package com.minofen.policy.xubao.adapter;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.policy.R;
import com.minofen.policy.xubao.data.XuBaoDto;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XuBaoListAdapterTest {

    @Test
    public void aRowReboundToAPolicyWithoutRenewLinkOpensNoRenewal() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        XuBaoDto first = new XuBaoDto();
        first.renewUrl = "https://renew.example/1";
        XuBaoListAdapter adapter = new XuBaoListAdapter(activity, Arrays.asList(first, new XuBaoDto()), false);
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));

        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);

        assertFalse(row.itemView.findViewById(R.id.continue_insurance_goto_layout).hasOnClickListeners());
    }
}
