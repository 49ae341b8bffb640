/*
 * Shows CMSItem entries as image tiles with an optional footer row, and each tile opens its item's
 * target URL through Router on click. It extends LoadMoreAdapter as a raw type, so
 * onBindViewHolder casts each mData element to CMSItem. Type selection, inflation and binding
 * follow the footer-at-index-size scheme set up in getItemViewType.
 */
package com.minofen.insurance.adapter;

import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.base.manager.Router;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.LoadMoreAdapter;
import com.minofen.insurance.R;
import com.minofen.user.cms.CMSItem;

import java.util.List;

public class TalentAdapter extends LoadMoreAdapter {
    /**
     * Constant variables, usable as switch labels in onCreateViewHolder.
     */
    private final int itemType = 0;
    private final int footerType = 1;

    public TalentAdapter(Context context, List data, boolean footerHidden) {
        super(context, data, footerHidden);
    }

    public void setFooterHidden(boolean footerHidden) {
        hasFooter = !footerHidden;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns -1 for a null list; with hasFooter and 5 items, position 5 is the footer.
        int type = -1;
        if (mData == null) {
            return type;
        }

        if (hasFooter && position == mData.size()) {
            type = footerType;
        } else {
            type = itemType;
        }

        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Footer holders and a null list are left unbound.
        if (mData == null || !(holder instanceof TalentViewHolder)) {
            return;
        }

        final CMSItem item = (CMSItem) mData.get(position);
        final TalentViewHolder viewHolder = (TalentViewHolder) holder;

        if (item != null) {
            // An empty URL shows the default_net_img placeholder; a null item leaves the image as
            // it was.
            if (!TextUtils.isEmpty(item.getImgUrl())) {
                viewHolder.imageView.setImageURI(Uri.parse(item.getImgUrl()));
            } else {
                viewHolder.imageView.setImageResource(R.drawable.default_net_img);
            }
        }

        // The click uses the item captured at bind time, not the position at click time, and does
        // nothing for a null item.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item == null) {
                    return;
                }
                Router router = new Router();
                router.navigate(mContext, item.getGoToUrl());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // Types other than the two ids, such as -1 from a null list, leave holder null, and it is
        // returned as is.
        switch (viewType) {
            case itemType:
                holder = new TalentViewHolder(mInflater.inflate(R.layout.item_insurance_talent, parent, false));
                break;
            case footerType:
                holder = new TalentFooterViewHolder(mInflater.inflate(R.layout.list_footer, parent, false));
                break;
        }

        return holder;
    }

    class TalentViewHolder extends RecyclerView.ViewHolder {
        public BaseDraweeView imageView;

        public TalentViewHolder(View itemView) {
            super(itemView);
            imageView = (BaseDraweeView) itemView.findViewById(R.id.insurance_talent_image);
        }
    }

    class TalentFooterViewHolder extends RecyclerView.ViewHolder {
        public TalentFooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
