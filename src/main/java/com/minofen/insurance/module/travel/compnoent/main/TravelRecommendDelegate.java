/*
 * setUp gives the recycler a horizontal, non-reversed LinearLayoutManager and makes this adapter
 * its adapter. setData then decides whether the outer container shows at all. When it shows, the
 * adapter takes the new list and rebinds every row. Each row is one image from
 * item_travel_recommend, looked up once per holder.
 */
package com.minofen.insurance.module.travel.compnoent.main;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * The travel home's recommendations: a horizontal strip of CMS images, a tap opens the item. The
 * strip's container is hidden unless there is more than one item.
 */
public class TravelRecommendDelegate extends RecyclerView.Adapter<TravelRecommendDelegate.RecommendHolder> {

    private final Context context;
    private final ViewGroup container;
    private final RecyclerView recycler;
    private List<CMS.CMSItem> items;

    public TravelRecommendDelegate(Context context, ViewGroup container, RecyclerView recycler) {
        this.context = context;
        this.container = container;
        this.recycler = recycler;
    }

    public TravelRecommendDelegate setUp() {
        recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recycler.setAdapter(this);
        return this;
    }

    public void setData(ArrayList<CMS.CMSItem> recommends, boolean needRefresh) {
        // A single item also hides the strip. For example, size 1 gives GONE and size 2 gives
        // VISIBLE. On the hide path the previous items are kept and no rebind happens.
        if (recommends == null || recommends.size() <= 1) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        items = recommends;
        notifyDataSetChanged();
    }

    @Override
    public RecommendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, not the stored one, and leaves attaching the view to
        // the RecyclerView.
        return new RecommendHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_travel_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(RecommendHolder holder, final int position) {
        holder.image.setImageURI(items.get(position).getImgUrl());
        // A recycled holder gets a new listener on each bind, which replaces the one set for its
        // previous position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time. It still matches the row because
                // notifyDataSetChanged rebinds every row when the list changes.
                CmsItemNavigator.with(context).open(items.get(position), false).start();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Is 0 until setData has accepted a list of at least two items.
        return items == null ? 0 : items.size();
    }

    static class RecommendHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView image;

        RecommendHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.img);
        }
    }
}
