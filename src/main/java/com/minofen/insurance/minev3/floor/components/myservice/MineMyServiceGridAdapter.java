/*
 * Feeds service cells into a two-column grid: the list lives in the base adapter's mData and is
 * replaced as a whole by updateData, and each row is a MineServiceCellViewHolder that binds one
 * MineFloorServiceCellDto at its position. Every patchable method first calls PatchProxy.proxy,
 * and when the result reports isSupported the returned value is used and the body below is
 * skipped.
 */
package com.minofen.insurance.minev3.floor.components.myservice;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MineFloorServiceCellDto;

import java.util.List;

public class MineMyServiceGridAdapter extends RecyclerViewBaseAdapter<MineFloorServiceCellDto> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void updateData(List<MineFloorServiceCellDto> mData) {
        if (PatchProxy.proxy(new Object[]{mData}, this, changeQuickRedirect, false, 6395, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Keeps a reference to the caller's list rather than a copy, so later set() calls on that
        // list, or on the list a subList view is backed by, appear on the next redraw.
        this.mData = mData;
        notifyDataSetChanged();
    }

    public MineMyServiceGridAdapter(Context context, List<MineFloorServiceCellDto> data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 6396, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }

        // viewType is not read here, so every cell uses the same layout and holder class.
        MineServiceCellViewHolder serviceViewHolder = new MineServiceCellViewHolder(mContext, R.layout.mine_service_item_layout, parent);
        return serviceViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 6397, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Together with the empty catch, a holder of another type, a position past the end of
            // mData, or an exception thrown while binding leaves the cell unbound and never
            // reaches RecyclerView.
            if (holder instanceof MineServiceCellViewHolder) {
                MineServiceCellViewHolder serviceViewHolder = (MineServiceCellViewHolder)holder;
                serviceViewHolder.bind(mData.get(position), position);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6398, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so recycled holders are pooled per position: a
        // holder built for position 2 is only reused for position 2.
        return position;
    }
}
