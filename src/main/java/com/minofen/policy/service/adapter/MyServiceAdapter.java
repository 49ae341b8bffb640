/*
 * Shows a list of products, each row with a title taken from productName and a table of that
 * product's service entries. onCreateViewHolder inflates a row layout, ServiceHolder looks up its
 * title and table views once, and onBindViewHolder fills them for each position. setData swaps in
 * a new list and redraws every row.
 */
package com.minofen.policy.service.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.policy.R;
import com.minofen.policy.service.data.MyServiceDto;
import com.minofen.policy.service.data.ServiceDto;

import java.util.List;

public class MyServiceAdapter extends BaseRecyclerAdapter<MyServiceDto, RecyclerView.ViewHolder> {

    public MyServiceAdapter(Context context, List<MyServiceDto> dataList) {
        super(context, dataList);
    }

    public void setData(List<MyServiceDto> data) {
        // The caller's list becomes the adapter's list as-is, and notifyDataSetChanged then
        // rebinds every visible row.
        this.mData = data;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyServiceDto data = mData.get(position);
        // A null entry is skipped, so a recycled row keeps whatever it last showed.
        if (data != null) {
            ((ServiceHolder) holder).title.setText(data.productName);
            List<ServiceDto> serviceDtos = data.serveList;
            // The new ServiceTabAdapter is not kept. A fresh one is built on every bind and handed
            // this row's TableLayout and serveList.
            new ServiceTabAdapter(2, ((ServiceHolder) holder).tableLayout, serviceDtos, mContext);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_service_list, parent, false);
        return new ServiceHolder(view);
    }

    static class ServiceHolder extends RecyclerView.ViewHolder {

        TextView title;

        TableLayout tableLayout;

        public ServiceHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        /**
         * The views are found once per holder, so later binds reuse them without searching the
         * view tree.
         */
        private void bindViews(View view) {
            title                          = (TextView) view.findViewById(R.id.tv_title);
            tableLayout                    = (TableLayout) view.findViewById(R.id.tableLayout);
        }
    }
}
