/*
 * Shows a list of topics as a horizontal strip inside one feed row. initView adds the item
 * decoration and creates the adapter. bind attaches a new horizontal LinearLayoutManager and the
 * adapter, hands the ZhuanTiList to the adapter and refreshes the whole strip. setDividerVisible
 * shows the bottom spacer only when the row is last.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.adapter.ZhuanTi2Adapter;
import com.minofen.insurance.homepage.zixun.data.ZhuanTiList;
import com.minofen.insurance.ui.widget.itemdecoration.ZXZhuanTi2ItemDectoration;

public class ZXZhuanTiType2Holder extends ZxListBaseDelegate<ZhuanTiList> {
    RecyclerView recyclerView;
    ZhuanTi2Adapter adapter;
    View bottomSpace;


    public ZXZhuanTiType2Holder(Context context, int id, ViewGroup parent) {
        super(context, id, parent);
    }

    @Override
    void initView(View itemView) {
        bottomSpace = itemView.findViewById(R.id.bottom_space);
        recyclerView = itemView.findViewById(R.id.zhuanti2_rv);
        // This is added in initView rather than in bind because every addItemDecoration call adds
        // one more decoration, so repeated binds would stack them.
        recyclerView.addItemDecoration(new ZXZhuanTi2ItemDectoration());
        if (adapter == null) {
            adapter = new ZhuanTi2Adapter(context);
        }
    }

    @Override
    public void setDividerVisible(boolean isLast) {
        if (bottomSpace == null) {
            return;
        }
        bottomSpace.setVisibility(isLast ? View.VISIBLE : View.GONE);
    }

    @Override
    void bind(ZhuanTiList data, int pos) {
        LogUtils.debug("--xx-- bindData " + pos + " zhuanTi_2");
        // Each bind creates a new layout manager, which replaces the one from the previous bind.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        if (adapter == null) {
            adapter = new ZhuanTi2Adapter(context);
        }
        recyclerView.setAdapter(adapter);
        adapter.setTopics(data);
        adapter.notifyDataSetChanged();
    }
}
