/*
 * Lists the messages inside one category. Every row shows time, title and summary, while the
 * item's showType string decides whether an image, a detail section, both or neither are added.
 * Binding first hides both optional parts, then the matching branch turns parts back on, so a
 * recycled holder never keeps the previous row's visibility. Tapping a row routes to the item's
 * goToUrl when it has one.
 */
package com.minofen.insurance.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.Router;
import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.data.MessageDetailInfo;

import java.util.List;

public class MessageDetailAdapter extends BaseRecyclerAdapter<MessageDetailInfo.MessageDetailItem, RecyclerView.ViewHolder> {
    public MessageDetailAdapter(Context context, List<MessageDetailInfo.MessageDetailItem> data) {
        super(context, data);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DetailViewHolder viewHolder = (DetailViewHolder) holder;
        final MessageDetailInfo.MessageDetailItem item = mData.get(position);

        // Clear State
        viewHolder.image.setVisibility(View.GONE);
        // Must come before the showType branches, which only ever switch parts on.
        viewHolder.detailLayout.setVisibility(View.GONE);

        viewHolder.timeText.setText(item.publishTime);  // 时间
        viewHolder.titleText.setText(item.titile);      // 标题
        viewHolder.subTitleText.setText(item.desc);     // 摘要

        // Calling equals on the literal keeps a null showType from throwing; any value other than
        // "1", "3" or "4", null included, leaves both the image and the detail section hidden.
        if("1".equals(item.showType)) {     // 只显示图片
            viewHolder.image.setVisibility(View.VISIBLE);
            // The image URL is set only in branches that show the image.
            viewHolder.image.setImageURI(item.imageUrl);
        } else if("3".equals(item.showType)) {      // 只显示详情
            viewHolder.detailLayout.setVisibility(View.VISIBLE);
        } else if("4".equals(item.showType)) {      // 图片和详情
            viewHolder.image.setVisibility(View.VISIBLE);
            viewHolder.image.setImageURI(item.imageUrl);

            viewHolder.detailLayout.setVisibility(View.VISIBLE);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null goToUrl makes the tap do nothing rather than route.
                if(item != null && item.goToUrl != null) {
                    new Router().navigate(mContext, item.goToUrl);
                }
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.message_detail_item, parent, false);
        return new DetailViewHolder(v);
    }

    /**
     * Static nested holder that caches the row views; its fields are package-private and read only
     * by this adapter.
     */
    public static class DetailViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        TextView timeText;
        TextView titleText;
        TextView subTitleText;
        View detailLayout;

        public DetailViewHolder(View itemView) {
            super(itemView);

            // binding
            image = (SimpleDraweeView)itemView.findViewById(R.id.imgView);
            timeText = (TextView)itemView.findViewById(R.id.timeTxt);
            titleText = (TextView)itemView.findViewById(R.id.titleTxt);
            subTitleText = (TextView)itemView.findViewById(R.id.subTitleTxt);
            // Kept as a plain View since binding only changes its visibility.
            detailLayout = itemView.findViewById(R.id.detailLl);
        }
    }
}
