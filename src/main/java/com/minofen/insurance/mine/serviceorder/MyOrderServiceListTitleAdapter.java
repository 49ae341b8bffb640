/*
 * Binds the list of service types shown for selection, with one row per ServiceCodeBean. The row
 * at selectedPosition is drawn green with a check image and the rest grey. A click reports the
 * service name and position to the listener and does not change the selection itself, so the owner
 * must call setSelectedPosition and refresh the list to move the highlight. updateData swaps the
 * whole list and redraws it.
 */
package com.minofen.insurance.mine.serviceorder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.mine.data.ServiceCodeBean;

import java.util.List;

public class MyOrderServiceListTitleAdapter extends RecyclerViewBaseAdapter<ServiceCodeBean> {

    private MyServiceOrderActivity.OnServiceSelectedListener listener;

    private int selectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        // Does not notify the adapter, so the highlight moves only on the next rebind or refresh.
        this.selectedPosition = selectedPosition;
    }

    public MyOrderServiceListTitleAdapter(Context context, List<ServiceCodeBean> list, MyServiceOrderActivity.OnServiceSelectedListener listener) {
        super(context, list);
        this.listener = listener;
    }

    public void updateData(List<ServiceCodeBean> d) {
        // Replaces the list reference rather than copying it, then redraws every row.
        this.mData = d;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        holder = new TitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.select_type_popwindow_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ServiceCodeBean bean = (ServiceCodeBean) mData.get(position);
        TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
        // Tags the content view with the service name so code holding only that view can tell
        // which service it shows.
        titleViewHolder.contentLayout.setTag(bean.serviceName);
        // String concatenation turns a null serviceName into the text "null" rather than throwing.
        titleViewHolder.typeText.setText("" + bean.serviceName);

        if (position == 0) {
            // The first row has no divider above it, so lines appear only between rows.
            titleViewHolder.dividerLine.setVisibility(View.GONE);
        } else {
            titleViewHolder.dividerLine.setVisibility(View.VISIBLE);
        }

        if (selectedPosition == position) {
            titleViewHolder.typeText.setTextColor(Color.parseColor("#12c287"));
            titleViewHolder.selectedImage.setVisibility(View.VISIBLE);
        } else {
            titleViewHolder.typeText.setTextColor(Color.parseColor("#909090"));
            titleViewHolder.selectedImage.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is captured at bind time, so it is the row's position when it
                    // was last bound.
                    listener.onServiceSelected(bean.serviceName, position);
                }
            }
        });
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {

        public View dividerLine;
        public TextView typeText;
        public RelativeLayout contentLayout;
        public ImageView selectedImage;

        public TitleViewHolder(View itemView) {
            super(itemView);
            dividerLine = itemView.findViewById(R.id.line);
            typeText = (TextView) itemView.findViewById(R.id.type_txt);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.content);
            selectedImage = (ImageView) itemView.findViewById(R.id.selected_type_img);
        }
    }

}
