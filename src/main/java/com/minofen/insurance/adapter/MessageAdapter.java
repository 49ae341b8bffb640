/*
 * Shows a list of message categories, each row with an image, title, description, publish time and
 * an unread badge. onCreateViewHolder inflates message_item and the holder looks its views up
 * once; onBindViewHolder then fills them from the item at that position in mData, the list held by
 * the base adapter. Tapping a row routes to the message detail screen, carrying the item's code
 * and title in a Bundle.
 */
package com.minofen.insurance.adapter;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.Router;
import com.minofen.base.utils.StringUtil;
import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.data.MessageInfo;

import java.util.List;

public class MessageAdapter extends BaseRecyclerAdapter<MessageInfo.MessageItem, RecyclerView.ViewHolder> {

    public MessageAdapter(Context context, List<MessageInfo.MessageItem> data) {
        super(context, data);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MessageItemViewHolder.
        MessageItemViewHolder viewHolder = (MessageItemViewHolder) holder;
        final MessageInfo.MessageItem item = mData.get(position);
        viewHolder.image.setImageURI(item.imageUrl);
        viewHolder.titleText.setText(item.titile);
        viewHolder.subTitleText.setText(item.desc);
        viewHolder.timeText.setText(item.publishTime);

        // The test compares strings, so only an empty count or the exact text "0" hides the badge;
        // "3" shows the badge reading 3.
        if(StringUtil.isEmpty((CharSequence) item.messageCount) || "0".equals(item.messageCount)) {
            viewHolder.badgeText.setVisibility(View.GONE);
        }else {
            // Set explicitly because holders are recycled; without it a row whose badge was hidden
            // earlier would stay hidden.
            viewHolder.badgeText.setVisibility(View.VISIBLE);
            viewHolder.badgeText.setText(item.messageCount);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The detail screen receives the item's code under MESSAGE_TYPE and its title
                // under TITLE; renaming either key changes what arrives there.
                bundle.putString("MESSAGE_TYPE", item.code);
                bundle.putString("TITLE", item.titile);
                new Router().navigate(mContext, "zaapp://zai.message.detail", bundle);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.message_item, parent, false);
        return new MessageItemViewHolder(v);
    }

    /**
     * Looks up the five row views once per inflated row so binding does no further lookups.
     */
    class MessageItemViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        public TextView badgeText;
        public TextView titleText;
        public TextView subTitleText;
        public TextView timeText;

        public MessageItemViewHolder(View item) {
            super(item);
            image = (SimpleDraweeView)item.findViewById(R.id.imgView);
            badgeText = (TextView)item.findViewById(R.id.pointTxt);
            titleText = (TextView)item.findViewById(R.id.titleTxt);
            subTitleText = (TextView)item.findViewById(R.id.subTitleTxt);
            timeText = (TextView)item.findViewById(R.id.timeTxt);
        }
    }
}
