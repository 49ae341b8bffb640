/*
 * Shows every service entry from a MineCmsServiceInfo in a four-column grid under a fixed title
 * inside one row. The constructor builds the grid and a MineServiceAdapter2 once; bindData only
 * swaps the adapter's list, and the counts argument is not read here. The inner
 * ToolsContainerHolder finds the title and grid, turns off nested scrolling so the outer list
 * scrolls, and can hand data back to the outer bindData with an empty counts list.
 */
package com.minofen.insurance.mine;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.user.data.MineCmsServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class MineToolsHolder extends MineItemHolder {
    ToolsContainerHolder holder;
    MineServiceAdapter2 adapter;

    public MineToolsHolder(Context context, ViewGroup parent, int viewType) {
        super(context, parent, viewType);
        holder = new ToolsContainerHolder(itemView, this);
        GridLayoutManager gridLayutManager = new GridLayoutManager(this.context, 4);
        holder.recycler.setLayoutManager(gridLayutManager);
        adapter = new MineServiceAdapter2(this.context, null);
        holder.recycler.setAdapter(adapter);
    }

    @Override
    protected void bindData(Object data, final List<Object> counts) {
        try {
            if (data != null && data instanceof MineCmsServiceInfo) {
                MineCmsServiceInfo serviceInfo = (MineCmsServiceInfo)data;
                // There is no four-item cap here: ten entries fill three rows of four, the last
                // row holding two.
                adapter.replaceData(serviceInfo.data);
            }
        } catch (Exception e) {}
    }

    class ToolsContainerHolder extends RecyclerView.ViewHolder {
        MineToolsHolder owner;
        RecyclerView recycler;
        TextView title;

        ToolsContainerHolder(View itemView, MineToolsHolder holder) {
            super(itemView);
            this.owner = holder;
            this.title = (TextView)itemView.findViewById(R.id.title);
            this.recycler = (RecyclerView)itemView.findViewById(R.id.recycle);
            recycler.setNestedScrollingEnabled(false);
            title.setText("实用工具");
        }

        public void bindData(MineCmsServiceInfo serviceInfo) {
            owner.bindData(serviceInfo, new ArrayList<>());
        }
    }
}
