/*
 * A card with a fixed title above a four-column grid of service entries. The grid is filled by a
 * MineServiceAdapter2 that is created empty in the constructor. bindData feeds the adapter the
 * count items first and then the service list of a MineCmsServiceInfo. ServiceCardViewHolder holds
 * the views, and its bindService calls back into the card's bindData.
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

import java.util.List;

public class MineServiceCard extends MineItemHolder {

    ServiceCardViewHolder holder = null;
    MineServiceAdapter2 serviceAdapter;

    public MineServiceCard(Context context, ViewGroup parent, int resourceId) {
        super(context, parent, resourceId);
        holder = new ServiceCardViewHolder(this.itemView, this);

        // Four cells per row, so a group of four entries fills exactly one row.
        GridLayoutManager layoutManager = new GridLayoutManager(this.context, 4);
        holder.recycler.setLayoutManager(layoutManager);
        // Starts with no data. Rows appear only after bindData supplies a service list.
        serviceAdapter = new MineServiceAdapter2(this.context, null);
        holder.recycler.setAdapter(serviceAdapter);
    }

    class ServiceCardViewHolder extends RecyclerView.ViewHolder {

        MineServiceCard owner;
        TextView title;
        RecyclerView recycler;

        ServiceCardViewHolder(View itemView, MineServiceCard owner) {
            super(itemView);
            this.owner = owner;
            title = (TextView) itemView.findViewById(R.id.title);
            recycler = (RecyclerView) itemView.findViewById(R.id.recycle);
            // The grid scrolls together with its parent instead of scrolling on its own.
            recycler.setNestedScrollingEnabled(false);
            title.setText("我的服务");
        }

        /**
         * Delegates to the owning card, so both binding paths behave the same way.
         */
        public void bindService(MineCmsServiceInfo cmsServiceInfo, List<Object> counts) {
            owner.bindData(cmsServiceInfo, counts);
        }
    }


    @Override
    protected void bindData(Object data, List<Object> items) {
        try {
            // Data of any other type is ignored. The items are set before the list is replaced, so
            // the refreshed cells read the new counts.
            if (data != null && data instanceof MineCmsServiceInfo) {
                MineCmsServiceInfo cmsServiceInfo = (MineCmsServiceInfo) data;
                serviceAdapter.setItems(items);
                serviceAdapter.replaceData(cmsServiceInfo.data);
            }
        } catch (Exception e) {

        }

    }
}
