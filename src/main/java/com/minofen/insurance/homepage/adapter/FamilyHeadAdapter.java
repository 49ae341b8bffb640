/*
 * Shows at most three avatar images from a list of image URL strings. When the list is longer, the
 * last visible slot gets an overlay marking that more exist. The list is held as given, not
 * copied, and stays public, so changes to it only show after the caller notifies the adapter.
 */
package com.minofen.insurance.homepage.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.insurance.R;

import java.util.ArrayList;

public class FamilyHeadAdapter extends RecyclerView.Adapter {

    /**
     * Each element must be a String, because onBindViewHolder casts it to one.
     */
    public ArrayList<Object> items;
    Context context;
    int maxCount = 3;

    public FamilyHeadAdapter(Context context, ArrayList items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Caps the count, so for example 5 heads give 3 rows.
        return items == null ? 0 : Math.min(items.size(), maxCount);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FamilyHeadViewHolder realHolder = (FamilyHeadViewHolder) holder;

        FrescoUtils.setImage(realHolder.image, (String) items.get(position));

        // With 5 heads and maxCount 3, only position 2 shows the overlay. With exactly 3 heads no
        // overlay appears. The else branch clears any overlay left over from a recycled holder.
        if (items.size() > maxCount && position == maxCount - 1) {
            realHolder.moreShader.setVisibility(View.VISIBLE);
        } else {
            realHolder.moreShader.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.family_head, parent, false);
        return new FamilyHeadViewHolder(view);
    }

    /**
     * Holds the avatar view and the overlay view that sits on top of it, both looked up once per
     * inflated row.
     */
    static class FamilyHeadViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        SimpleDraweeView moreShader;

        public FamilyHeadViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.head);
            moreShader = (SimpleDraweeView) itemView.findViewById(R.id.more_shader);
        }
    }
}
