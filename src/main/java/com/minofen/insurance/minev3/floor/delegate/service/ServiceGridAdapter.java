/*
 * Supplies ServiceViewHolder cells for the service grid; setData swaps the backing list wholesale
 * and redraws every cell.
 */
package com.minofen.insurance.minev3.floor.delegate.service;

import android.content.Context;
import android.util.Log;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MineFloorServiceCellDto;

import java.util.List;

/**
 * Adapter for the service grid
 */
public class ServiceGridAdapter extends BaseRecyclerAdapter<MineFloorServiceCellDto, RecyclerView.ViewHolder> {

    boolean expanded = false;

    public ServiceGridAdapter(Context context, List<MineFloorServiceCellDto> data) {
        super(context, data);
    }


    public void setData(List<MineFloorServiceCellDto> mData) {

        // Stores the given list reference itself, so a subList passed in still reflects later
        // changes to its parent list.
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as view type gives each position its own recycle pool, so a holder is
        // only reused at the same position.
        return position;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Binding errors are logged, and that cell keeps whatever it showed before.
        try {
            if (holder instanceof ServiceViewHolder) {
                ((ServiceViewHolder) holder).bind(mData.get(position), position);
            }
        } catch (Exception e) {
            Log.e("ServiceGridAdapter", "Failed to bind service cell at position " + position, e);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored; every position gets the same holder layout.
        return new ServiceViewHolder(mContext, R.layout.mine_service_item_layout, parent);

    }

}
