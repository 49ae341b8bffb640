package com.minofen.insurance.appmsg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.appmsg.data.CustomerServiceMsgResponse;

import java.util.List;

/**
 * Lists the customer-service conversations: title, time, last message and the count of messages
 * not yet delivered (hidden when there are none). Tapping a row opens its jumpUrl.
 */
public class AppMsgCustomerServiceAdapter extends RecyclerViewBaseAdapter<CustomerServiceMsgResponse.CustomServiceItem> {

    public AppMsgCustomerServiceAdapter(Context context, List<CustomerServiceMsgResponse.CustomServiceItem> data) {
        super(context, data);
    }

    public void updateData(List<CustomerServiceMsgResponse.CustomServiceItem> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(mInflater.inflate(R.layout.item_app_msg_custom_service, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int index) {
        if (mData == null || index >= mData.size()) {
            return;
        }
        VH vh = (VH) holder;
        final CustomerServiceMsgResponse.CustomServiceItem item = mData.get(index);
        vh.title.setText(item.title);
        vh.time.setText(item.time);
        vh.lastMsg.setText(item.lastMsg);
        boolean noneWaiting = TextUtils.isEmpty(item.totalUnDeliver) || "0".equals(item.totalUnDeliver);
        vh.unDeliver.setVisibility(noneWaiting ? View.GONE : View.VISIBLE);
        vh.unDeliver.setText(item.totalUnDeliver);
        vh.itemView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(item.jumpUrl)) {
                new AppRouter().navigate(mContext, item.jumpUrl);
            }
        });
    }

    class VH extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        TextView lastMsg;
        TextView unDeliver;

        VH(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            lastMsg = itemView.findViewById(R.id.last_msg);
            unDeliver = itemView.findViewById(R.id.un_deliver);
        }
    }
}
