/*
 * Shows service entries in a four-column grid inside a RecyclerView row. initView builds the grid
 * and its ServiceTabAdapter once, and each bind passes the row's list to that adapter.
 */
package com.minofen.insurance.minev3.kaquan;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.insurance.R;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.data.MineServiceBean;

import java.util.List;

public class ServiceGridHolder extends CouponItemHolder<MineCmsServiceInfo> {
    RecyclerView recycler;
    ServiceTabAdapter adapter;
    public List<MineServiceBean> services;

    public ServiceGridHolder(Context context, int res, ViewGroup parent) {
        super(context, res, parent);
    }

    @Override
    protected void initView(View rootView) {
        recycler = (RecyclerView) rootView.findViewById(R.id.recycle);
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        recycler.setLayoutManager(manager);
        // Runs from the base constructor before this class's fields are assigned, so the adapter
        // starts with a null list until bind supplies one.
        adapter = new ServiceTabAdapter(context, services);
        recycler.setAdapter(adapter);
    }

    @Override
    protected void bind(MineCmsServiceInfo data, int position, String source) {
        // Null data returns early, so the grid keeps the previously bound list.
        if (null == data || null == data.data) {
            return;
        }
        (this.services) = data.data;
        adapter.setData(services);
    }
}
