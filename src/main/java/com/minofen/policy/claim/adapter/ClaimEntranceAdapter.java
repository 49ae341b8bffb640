/*
 * Lists claim entry points from a ClaimEntrance array and routes a tap to a destination chosen
 * from the entrance's claim code and data. bindEntranceHolder stores the entrance in its holder
 * and tags the item view with that holder. The click listener attached in createEntranceHolder
 * reads the holder back from that tag, so a tap resolves only after the row has been bound.
 * Navigation goes through Router, either to the entrance's own goToUrl or to fixed routes.
 */
package com.minofen.policy.claim.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.utils.StringUtil;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.ClaimEntrance;

public class ClaimEntranceAdapter extends RecyclerView.Adapter {
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    ClaimEntrance[] entrances;
    Context context;

    public ClaimEntranceAdapter(Context context, ClaimEntrance[] entrances) {
        this.entrances = entrances;
        this.context = context;
    }

    /**
     * The listener is attached once per holder, not on each bind, and finds the current entrance
     * through the view tag.
     */
    public ClaimEntranceViewHolder createEntranceHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_claim_entry, parent, false);
        ClaimEntranceViewHolder entranceViewHolder = new ClaimEntranceViewHolder(view);
        entranceViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onEntryClick(view);
            }
        });

        return entranceViewHolder;
    }

    /**
     * For the first special claim code: when extraInfo is present, goToUrl opens with carLicence
     * and orderNo in a Bundle; otherwise a non-empty permitPolicyList opens goToUrl with no
     * extras, and an empty one opens a fixed route with a show-bottom-button flag. When extraInfo
     * and permitPolicyList are both null, nothing is opened.
     */
    void onEntryClick(View view) {
        ClaimEntranceViewHolder entryViewHolder = (ClaimEntranceViewHolder) view.getTag();
        if ("tuhuClaim".equals(entryViewHolder.entrance.claimCode)) {
            if (entryViewHolder.entrance.extraInfo != null) {
                Bundle bundle = new Bundle();
                bundle.putString("carLicence", entryViewHolder.entrance.extraInfo.carLicence);
                bundle.putString("orderNo", entryViewHolder.entrance.extraInfo.orderNo);
                new Router().navigate(context, entryViewHolder.entrance.goToUrl, bundle);
            } else if (entryViewHolder.entrance.permitPolicyList != null && (entryViewHolder.entrance.permitPolicyList.length != 0)) {
                new Router().navigate(context, entryViewHolder.entrance.goToUrl);
            } else if (entryViewHolder.entrance.permitPolicyList != null && (entryViewHolder.entrance.permitPolicyList.length == 0)) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_SHOW_BOTTOM_BUTTON", "show");
                new Router().navigate(context, "zaapp://zai.tiger.procedure", bundle, -1, null);
            }
        } else if ("tuiyunClaim".equals(entryViewHolder.entrance.claimCode)) {
            new Router().navigate(context, "zaapp://zai.tuiyun.procedure");
        } else {
            // Any other claim code opens its own goToUrl, or a fixed default claim route when
            // goToUrl is empty.
            if (StringUtil.isEmpty((CharSequence) entryViewHolder.entrance.goToUrl)) {
                new Router().navigate(context, "zaapp://zai.normal.claim");
            } else {
                new Router().navigate(context, entryViewHolder.entrance.goToUrl, null, -1, null);
            }
        }

    }

    /**
     * The tag set here is what lets onEntryClick find this entrance. The subtitle is removed from
     * layout when claimDesc is null or empty.
     */
    public void bindEntranceHolder(ClaimEntranceViewHolder viewHolder, int position) {
        viewHolder.entrance = entrances[position];
        viewHolder.itemView.setTag(viewHolder);
        viewHolder.iconView.setImageURI(viewHolder.entrance.imageUrl);
        viewHolder.titleView.setText(viewHolder.entrance.claimName);
        if (!TextUtils.isEmpty(viewHolder.entrance.claimDesc)) {
            viewHolder.subtitleView.setVisibility(View.VISIBLE);
            viewHolder.subtitleView.setText(viewHolder.entrance.claimDesc);
        } else {
            viewHolder.subtitleView.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the backing array; getItemCount and binding read the new array from their next call,
     * and null yields an empty list.
     */
    public void setEntrances(ClaimEntrance[] entrances) {
        this.entrances = entrances;
    }

    @Override
    public int getItemCount() {
        return entrances != null ? entrances.length : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindEntranceHolder((ClaimEntranceViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createEntranceHolder(parent, viewType);
    }

    static class ClaimEntranceViewHolder extends RecyclerView.ViewHolder {
        ClaimEntrance entrance;

        BaseDraweeView iconView;
        TextView titleView;
        TextView subtitleView;
        BaseDraweeView arrowView;

        public ClaimEntranceViewHolder(View itemView) {
            super(itemView);

            iconView = (BaseDraweeView) itemView.findViewById(R.id.icon);
            titleView = (TextView) itemView.findViewById(R.id.title);
            subtitleView = (TextView) itemView.findViewById(R.id.subTitle);
            arrowView = (BaseDraweeView) itemView.findViewById(R.id.arrow);
        }
    }

}
