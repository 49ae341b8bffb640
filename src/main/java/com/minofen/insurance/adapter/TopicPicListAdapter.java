/*
 * Shows CMS items as cards with an image, a title and a description, and hands a tapped item to
 * CmsNavigator. Items come from the inherited mData, and the base class supplies mInflater and
 * mContext.
 */
package com.minofen.insurance.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CmsNavigator;

public class TopicPicListAdapter extends RecyclerViewBaseAdapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Empty data or a holder of another type leaves the row as it is instead of failing on the
        // cast or the list lookup.
        if (mData == null || mData.size() == 0 || !(holder instanceof PicVH)) {
            return;
        }
        PicVH vh = (PicVH) holder;
        final CMSItem item = (CMSItem) mData.get(position);
        // Items without an icon url show a bundled drawable scaled CENTER_INSIDE so it is not
        // cropped, while remote images fill the view with CENTER_CROP. Both branches set the scale
        // type because a recycled view keeps the last one.
        if (TextUtils.isEmpty(item.getIconImgUrl())) {
            vh.image.setImageResource(R.drawable.ic_launcher2);
            vh.image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
        } else {
            vh.image.setImageURI(item.getIconImgUrl());
            vh.image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        }
        vh.title.setText(item.getName());
        vh.desc.setText(item.getDesc());

        // The listener captures this bind's item and replaces any listener left on the recycled
        // view.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CmsNavigator.getInstance().jump(mContext, item);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View pView = mInflater.inflate(R.layout.item_topic_pic, parent, false);
        return new PicVH(pView);
    }

    protected TopicPicListAdapter() {
        super(null, null);
    }

    public class PicVH extends RecyclerView.ViewHolder {
        private BaseDraweeView image;
        private TextView title;
        private TextView desc;

        public PicVH(View view) {
            super(view);
            image = view.findViewById(R.id.topic_pic);
            title = view.findViewById(R.id.topic_title);
            desc = view.findViewById(R.id.topic_desc);
        }
    }
}
