/*
 * Shows up to four service entries from a MineCmsServiceInfo in a four-column grid nested inside
 * one row. The constructor builds the grid and a MineServiceAdapter once, and each bindData passes
 * the counts list to the adapter before the trimmed service list. The inner GridContainerHolder
 * finds the RecyclerView and turns off its nested scrolling so the outer list does the scrolling.
 */
package com.minofen.insurance.mine;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.insurance.R;
import com.minofen.user.data.MineCmsServiceInfo;

import java.util.List;

public class MineCmsGridHolder extends MineItemHolder {
    GridContainerHolder holder;
    MineServiceAdapter adapter;

    public MineCmsGridHolder(Context context, ViewGroup parent, int viewType) {
        super(context, parent, viewType);
        holder = new GridContainerHolder(itemView, this);
        GridLayoutManager gridLayutManager = new GridLayoutManager(this.context, 4);
        holder.recycler.setLayoutManager(gridLayutManager);
        adapter = new MineServiceAdapter(this.context, null);
        holder.recycler.setAdapter(adapter);
    }

    @Override
    protected void bindData(Object data, final List<Object> counts) {
        try {
            if (data != null && data instanceof MineCmsServiceInfo) {
                MineCmsServiceInfo serviceInfo = (MineCmsServiceInfo)data;
                adapter.setCounts(counts);
                // Trimming keeps a single grid row: 6 entries give subList(0, 4), the first four,
                // while 3 entries are passed whole. The sublist is a view over serviceInfo.data.
                if (serviceInfo != null && serviceInfo.data.size() > 4) {
                    adapter.updateData(serviceInfo.data.subList(0, 4));
                } else {
                    adapter.updateData(serviceInfo.data);
                }
            }
        } catch (Exception e) {}
    }

    class GridContainerHolder extends RecyclerView.ViewHolder {
        MineCmsGridHolder owner;
        RecyclerView recycler;

        GridContainerHolder(View itemView, MineCmsGridHolder holder) {
            super(itemView);
            this.owner = holder;
            this.recycler = (RecyclerView)itemView.findViewById(R.id.recycle);
            recycler.setNestedScrollingEnabled(false);
        }

        public void bindData(MineCmsServiceInfo serviceInfo, final List<Object> counts) {
            owner.bindData(serviceInfo, counts);
        }
    }
}
