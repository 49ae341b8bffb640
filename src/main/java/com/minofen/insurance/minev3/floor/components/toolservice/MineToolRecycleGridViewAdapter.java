/*
 * Adapts a list of MineServiceBean to tool grid cells, inflating mine_service_tools_list_item for
 * each cell and binding the bean at the adapter position through MineToolCellViewHolder.
 */
package com.minofen.insurance.minev3.floor.components.toolservice;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.user.data.MineServiceBean;

import java.util.ArrayList;
import java.util.List;

public class MineToolRecycleGridViewAdapter extends RecyclerViewBaseAdapter<MineServiceBean> {
    private List<Object> items = new ArrayList<>();
    Context context;
    /**
     * Swaps in the given list reference and redraws all cells; the component passes the CMS
     * response list directly.
     */
    public void setData(List<MineServiceBean> newData){
        mData = newData;
        this.notifyDataSetChanged();
    }
    public MineToolRecycleGridViewAdapter(Context context,List<MineServiceBean> data) {
        super(context, data);
        // Kept in its own field and used to build each view holder.
        this.context = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MineToolCellViewHolder(context,R.layout.mine_service_tools_list_item, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MineToolCellViewHolder) {
            MineToolCellViewHolder cellViewHolder = (MineToolCellViewHolder) holder;
            // Holders of any other type are left unbound.
            cellViewHolder.bindServiceBean((MineServiceBean)mData.get(position),position,"");
        }
    }
}
