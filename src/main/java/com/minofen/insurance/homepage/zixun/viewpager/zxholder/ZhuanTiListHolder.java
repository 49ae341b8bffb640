/*
 * Binds a ZhuanTiList into a horizontally scrolling nested RecyclerView, backed by one
 * ZhuanTi2Adapter per holder. bindData uses the recycler view found in initView, so initView must
 * have run first. setShowDivider only toggles the bottom spacer.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.adapter.ZhuanTi2Adapter;
import com.minofen.insurance.homepage.zixun.data.ZhuanTiList;
import com.minofen.insurance.ui.widget.decoration.ZhuanTiListDecoration;

public class ZhuanTiListHolder extends BaseZxHolder<ZhuanTiList> {

    RecyclerView recyclerView;
    ZhuanTi2Adapter adapter;
    View bottomSpace;

    public ZhuanTiListHolder(Context cxt, int resLayoutId, ViewGroup parent) {
        super(cxt, resLayoutId, parent);

    }

    @Override
    void initView(View holder) {
        bottomSpace = holder.findViewById(R.id.bottom_space);
        recyclerView = (RecyclerView) holder.findViewById(R.id.zhuanti2_rv);
        // The decoration is added here rather than in bindData because each addItemDecoration call
        // appends another decoration, so rebinding would stack them.
        recyclerView.addItemDecoration(new ZhuanTiListDecoration());
        if (adapter == null) {
            adapter = new ZhuanTi2Adapter(this.context);
        }
    }

    @Override
    void bindData(ZhuanTiList data, int position) {
        LogUtils.debug("--xx-- bindData " + position + " zhuanTi_2");
        // A fresh horizontal, non-reversed layout manager is attached on every bind.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        if (adapter == null) {
            adapter = new ZhuanTi2Adapter(context);
        }
        recyclerView.setAdapter(adapter);
        // The whole item list is replaced, and then notifyDataSetChanged redraws every child
        // instead of animating individual changes.
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void setShowDivider(boolean b) {
        if (bottomSpace != null) {
            bottomSpace.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

}
