/*
 * Adapts a list of service entries to a RecyclerView. Every item uses the same service item layout
 * and is bound by a MineServiceViewHolder. setData swaps the whole backing list and redraws every
 * item, so no item-level change notifications are sent.
 */
package com.minofen.insurance.minev3.floor.delegate.service2;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.insurance.R;
import com.minofen.user.data.MineServiceBean;

import java.util.ArrayList;
import java.util.List;

public class MineServiceAdapter extends BaseRecyclerAdapter<MineServiceBean, RecyclerView.ViewHolder> {
    private List<Object> items = new ArrayList<Object>();

    public MineServiceAdapter(Context context, List<MineServiceBean> data) {
        super(context, data);
    }

    public void setData(List<MineServiceBean> data) {
        // The list replaces mData directly, and a null list is accepted. MineServiceListDelegate's
        // clear passes null.
        this.mData = data;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions are only bound when the holder is a MineServiceViewHolder, which
        // onCreateViewHolder always returns.
        if (holder instanceof MineServiceViewHolder) {
            ((MineServiceViewHolder) holder).bind(mData.get(position), position, "");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MineServiceViewHolder(mContext, R.layout.minev3_tab_service_item, parent);
    }
}
