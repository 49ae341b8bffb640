/*
 * A row holder that shows a four-column grid of service entries taken from a MineCmsServiceInfo,
 * filled through CardRedPacketTabAdapter. initViews creates the grid and its adapter, and bindData
 * later hands the adapter item.data together with the sub-definition stored by setSubDefinition.
 * Call setSubDefinition before bindData for the current value to reach the adapter.
 */
package com.minofen.insurance.minev3.kaquan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MineCouponSubDefinitionInfo;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.data.MineServiceBean;

import java.util.List;

public class CouponTabHolder extends CouponBashHolder<MineCmsServiceInfo> {


    RecyclerView recycleView;

    CardRedPacketTabAdapter adapter;

    public List<MineServiceBean> services;


    MineCouponSubDefinitionInfo subDefinition;

    public CouponTabHolder(Context context, int layoutResId, ViewGroup parent) {
        super(context, layoutResId, parent);
    }

    public void setSubDefinition(MineCouponSubDefinitionInfo subDefinition) {
        this.subDefinition = subDefinition;
    }

    @Override
    public void initViews(View root) {
        recycleView = root.findViewById(R.id.recycle);
        // Four cells per grid row.
        GridLayoutManager manager = new GridLayoutManager(context, 4);


        recycleView.setLayoutManager(manager);
        adapter = new CardRedPacketTabAdapter(context, services);
        recycleView.setAdapter(adapter);
    }

    @Override
    public void bindData(MineCmsServiceInfo item, int position, String data) {
        // A null item or list returns early, so the grid keeps its earlier services and coupon
        // info.
        if (item == null || item.data == null) {
            return;
        }
        services = item.data;
        adapter.setData(services);
        adapter.setCouponInfo(subDefinition);
    }


}
