/*
 * A RecyclerView adapter for message detail rows. Each row shows time, title and description, plus
 * an image and a detail section whose visibility depends on showType. Tapping a row opens its
 * goToUrl through UrlRouter when one is present.
 */
package com.minofen.insurance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.UrlRouter;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.data.MessageDetailInfo;

import java.util.List;

public class MessageDetailListAdapter extends RecyclerViewBaseAdapter<MessageDetailInfo.MessageDetailItem> {

    public MessageDetailListAdapter(Context context, List<MessageDetailInfo.MessageDetailItem> data) {

        super(context, data);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast assumes every holder is a VH, which holds because onCreateViewHolder builds
        // only VH.
        final VH vh = (VH) holder;
        final MessageDetailInfo.MessageDetailItem item = mData.get(position);

        // Both optional parts are hidden first, so a reused row does not keep the visibility from
        // a previous row's showType.
        vh.image.setVisibility(View.GONE);
        vh.detailLayout.setVisibility(View.GONE);
        vh.timeText.setText(item.publishTime);
        vh.titleText.setText(item.titile);
        vh.subTitleText.setText(item.desc);

        // "1" shows the image only, "3" shows the detail section only, "4" shows both, and any
        // other value, including null, shows neither. Calling equals on the literal means a null
        // showType does not throw.
        if ("1".equals(item.showType)) {

            vh.image.setVisibility(View.VISIBLE);
            vh.image.setImageURI(item.imageUrl);
        } else if ("3".equals(item.showType)) {

            vh.detailLayout.setVisibility(View.VISIBLE);
        } else if ("4".equals(item.showType)) {

            vh.image.setVisibility(View.VISIBLE);
            vh.image.setImageURI(item.imageUrl);
            vh.detailLayout.setVisibility(View.VISIBLE);
        }

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rows without a goToUrl ignore taps.
                if (item == null || item.goToUrl == null) {
                    return;
                }

                UrlRouter router = new UrlRouter();
                router.open(mContext, item.goToUrl);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.message_detail_item, parent, false);

        return new VH(view);
    }

    /**
     * Static and package-visible fields; the binding code reads them directly.
     */
    public static class VH extends RecyclerView.ViewHolder {

        SimpleDraweeView image;
        TextView timeText;
        TextView titleText;
        TextView subTitleText;
        View detailLayout;

        public VH(View itemView) {
            super(itemView);
            image = (SimpleDraweeView)itemView.findViewById(R.id.imgView);
            timeText = (TextView)itemView.findViewById(R.id.timeTxt);
            titleText = (TextView)itemView.findViewById(R.id.titleTxt);
            subTitleText = (TextView)itemView.findViewById(R.id.subTitleTxt);
            detailLayout = itemView.findViewById(R.id.detailLl);
        }
    }
}
