/*
 * A RecyclerView adapter for the message list. Each row shows an image, title, description, time
 * and an unread badge. Tapping a row opens the message detail route through UrlRouter, passing the
 * row's code and title in a Bundle.
 */
package com.minofen.insurance.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.UrlRouter;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.data.MessageInfo;

import java.util.List;

public class MessageListAdapter extends RecyclerViewBaseAdapter<MessageInfo.MessageItem> {

    public MessageListAdapter(Context context, List<MessageInfo.MessageItem> data) {

        super(context, data);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Safe to cast because onCreateViewHolder always creates an ItemViewHolder.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final MessageInfo.MessageItem item = mData.get(position);
        itemViewHolder.image.setImageURI(item.imageUrl);
        itemViewHolder.titleText.setText(item.titile);
        itemViewHolder.subTitleText.setText(item.desc);
        itemViewHolder.timeText.setText(item.publishTime);

        // The badge shows only when messageCount is neither blank nor "0". For example, "5" shows
        // 5, while "0" or an empty value hides the badge, which is set to GONE so it frees its
        // space.
        if (!StringUtils.isBlank((CharSequence) item.messageCount) && !"0".equals(item.messageCount)) {

            itemViewHolder.badgeText.setVisibility(View.VISIBLE);
            itemViewHolder.badgeText.setText(item.messageCount);
        } else {

            itemViewHolder.badgeText.setVisibility(View.GONE);
        }

        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The detail screen receives the message code under MESSAGE_TYPE and the row title
                // under TITLE; these keys must match what that route reads.
                Bundle bundle = new Bundle();
                bundle.putString("MESSAGE_TYPE", item.code);
                bundle.putString("TITLE", item.titile);

                new UrlRouter().open(mContext, "zaapp://zai.message.detail", bundle);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.message_item, parent, false);

        return new ItemViewHolder(view);
    }

    /**
     * Caches the row's views once at creation, so binding does no lookups.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView image;
        public TextView badgeText;
        public TextView titleText;
        public TextView subTitleText;
        public TextView timeText;

        public ItemViewHolder(View itemView) {

            super(itemView);
            image = (SimpleDraweeView)itemView.findViewById(R.id.imgView);
            badgeText = (TextView)itemView.findViewById(R.id.pointTxt);
            titleText = (TextView)itemView.findViewById(R.id.titleTxt);
            subTitleText = (TextView)itemView.findViewById(R.id.subTitleTxt);
            timeText = (TextView)itemView.findViewById(R.id.timeTxt);
        }
    }
}
