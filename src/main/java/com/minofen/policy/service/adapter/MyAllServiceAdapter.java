/*
 * Shows a RecyclerView list of MyServiceDto products. Each row has a title image, the product name
 * and a grid of that product's services. onCreateViewHolder inflates the row, and the VH holder
 * looks up its three views once. onBindViewHolder fills them from the item at that position and
 * hands the row's serveList and table to a new ServiceTabAdapter. setMData swaps in a new list and
 * redraws every row.
 */
package com.minofen.policy.service.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.policy.R;
import com.minofen.policy.service.data.MyServiceDto;
import com.minofen.policy.service.data.ServiceDto;

import java.util.List;

public class MyAllServiceAdapter extends RecyclerViewBaseAdapter<MyServiceDto> {
    public MyAllServiceAdapter(Context context, List<MyServiceDto> mData) {
        super(context, mData);
    }

    /**
     * Stores the caller's list reference as is, so later edits to that list show up only after
     * another notify call.
     */
    public void setMData(List<MyServiceDto> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_my_all_service, parent, false);
        return new VH(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is read straight from mData by position, so the list must still hold at least
        // position + 1 entries when RecyclerView binds.
        MyServiceDto data = mData.get(position);
        if (data != null) {
            // TextUtils.isEmpty is true for both null and "", so either one skips the image load.
            if (!TextUtils.isEmpty(data.imgUrl)) {
                ImageLoader.display(((VH) holder).imageView, (Object) data.imgUrl);
            }
            ((VH) holder).titleView.setText(data.productName);
            // Each bind builds a new ServiceTabAdapter for this row, passing 2 as the column
            // count.
            List<ServiceDto> items = data.serveList;
            // constructing the builder lays the services out in the table
            new ServiceTabAdapter(2, ((VH) holder).tableLayout,
                    items, mContext);

        }
    }

    /**
     * Caches the title, table and image views so that findViewById runs once per inflated row, not
     * on every bind.
     */
    static class VH extends RecyclerView.ViewHolder {
        TextView titleView;
        TableLayout tableLayout;
        SimpleDraweeView imageView;

        public VH(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            tableLayout = (TableLayout) itemView.findViewById(R.id.tableLayout);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.iv_title_image);
        }
    }
}
