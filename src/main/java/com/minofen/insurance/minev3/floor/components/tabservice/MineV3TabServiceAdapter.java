/*
 * Adapts a list of MineServiceBean to tab service grid cells, inflating each cell from the
 * minev3_tab_service_item layout and binding it through the holder's bindServiceBean.
 */
package com.minofen.insurance.minev3.floor.components.tabservice;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.user.data.MineServiceBean;

import java.util.ArrayList;
import java.util.List;

public class MineV3TabServiceAdapter extends RecyclerViewBaseAdapter<MineServiceBean> {
    private List<Object> items = new ArrayList<>();

    /**
     * Keeps the given list reference instead of a copy and redraws every cell; reset passes null
     * here to clear the grid.
     */
    public void setData(List<MineServiceBean> newData) {
        mData = newData;
        this.notifyDataSetChanged();
    }

    public MineV3TabServiceAdapter(Context context, List<MineServiceBean> data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MineTabServiceCellViewHolder(mContext, R.layout.minev3_tab_service_item, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MineTabServiceCellViewHolder) {
            MineTabServiceCellViewHolder cellViewHolder = (MineTabServiceCellViewHolder) holder;
            // Binds the bean at this adapter position with an empty resource code.
            cellViewHolder.bindServiceBean((MineServiceBean) mData.get(position), position, "");
        }
    }
}
