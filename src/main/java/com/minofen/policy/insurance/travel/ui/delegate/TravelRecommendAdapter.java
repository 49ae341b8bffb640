/*
 * Shows CMS items as a horizontal list of images, and a tap routes to the item's go-to URL through
 * Router. attach sets this adapter and a horizontal LinearLayoutManager on the RecyclerView, and
 * setItems either fills the list or hides the recycler's parent. onCreateViewHolder and
 * onBindViewHolder pass straight to createHolder and bindHolder. Each holder records its layout's
 * original right margin, so bindHolder can give the last item an 8dp margin and restore the
 * default on the others.
 */
package com.minofen.policy.insurance.travel.ui.delegate;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.Router;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.policy.R;
import com.minofen.user.cms.CMSItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 旅游首页推荐列表RecyclerView Adapter
 */
public class TravelRecommendAdapter extends RecyclerView.Adapter<TravelRecommendAdapter.RecommendHolder> {

    private ViewGroup parent;
    private Context context;
    private RecyclerView recyclerView;
    private List<CMSItem> items;

    public TravelRecommendAdapter(Context context, ViewGroup parent, RecyclerView recyclerView) {
        this.context = context;
        this.parent = parent;
        this.recyclerView = recyclerView;
    }

    private void openItem(final int position) {
        if (items != null) {
            new Router().navigate(context, items.get(position).getGoToUrl());
        }
    }

    public RecommendHolder createHolder(ViewGroup parent, int rawItemCount) {
        // Inflated with no root, so the top view's own layout_ attributes are not applied, while
        // the image's margins inside it are kept.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_travel_recommend, null, false);
        return new RecommendHolder(view);
    }

    public TravelRecommendAdapter attach() {
        recyclerView.setAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        return this;
    }

    public void bindHolder(RecommendHolder viewHolder, final int position) {
        // A null item skips binding, so a recycled holder keeps whatever it showed before.
        if (items != null && items.get(position) != null) {
            CMSItem item = items.get(position);
            viewHolder.image.setImageURI(item.getImgUrl());

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewHolder.image.getLayoutParams();
            // With 5 items, position 4 gets dpToPx(8) and positions 0 to 3 get defaultRightMargin.
            // Restoring the default matters because holders are recycled: one that once showed the
            // last item would otherwise keep the 8dp margin.
            layoutParams.rightMargin = position == items.size() - 1 ? DeviceUtils.dpToPx(context,8) : viewHolder.defaultRightMargin;
            viewHolder.image.setLayoutParams(layoutParams);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is fixed at bind time, and openItem reads items when the tap
                    // happens.
                    openItem(position);
                }
            });
        }
    }

    public void setItems(ArrayList<CMSItem> items, boolean isCache) {
        // At least two items are needed. Null, empty or a single item hides the recycler's parent
        // and keeps the old list.
        if (items == null || items.size() <= 1) {
            ((View) recyclerView.getParent()).setVisibility(View.GONE);
        } else {
            ((View) recyclerView.getParent()).setVisibility(View.VISIBLE);
            this.items = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecommendHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public RecommendHolder onCreateViewHolder(ViewGroup parent, int rawItemCount) {
        return createHolder(parent, rawItemCount);
    }

    class RecommendHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        private int defaultRightMargin;

        public RecommendHolder(View view) {
            super(view);
            image = view.findViewById(R.id.img);
            // Read once, before any bind has changed the margin, so it holds the layout's own
            // value.
            defaultRightMargin = ((ViewGroup.MarginLayoutParams) image.getLayoutParams()).rightMargin;
        }
    }

}
