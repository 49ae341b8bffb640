/*
 * Shows each family plan as a card with a status badge, product name, coverage period and total
 * sum insured, plus a three-column grid of insured members drawn by FamilyMemberAdapter. Cards
 * come from BaseListAdapter's items list. bindPlan takes the name, dates and status from the
 * FamilyPolicyInfo passed in, but reads the member list and the total sum insured from items at
 * the same position.
 */
package com.minofen.policy.family.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.policy.R;
import com.minofen.policy.family.data.FamilyPlanCalculator;
import com.minofen.policy.family.data.FamilyPolicyInfo;

public class PlanAdapter extends BaseListAdapter {
    public PlanAdapter(Context c) {
        super(c);
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        return createPlanViewHolder(parent, viewType);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object data, int position) {
        bindPlan((PlanViewHolder)holder, (FamilyPolicyInfo) data, position);
    }

    public static class PlanViewHolder extends RecyclerView.ViewHolder {
         SimpleDraweeView statusImage;
         TextView nameText;
         TextView durationText;
         TextView amountText;
         RecyclerView memberGrid;

        public PlanViewHolder(View itemView) {
            super(itemView);
            statusImage = (SimpleDraweeView) itemView.findViewById(R.id.plan_status);
            nameText = (TextView) itemView.findViewById(R.id.plan_name);
            durationText = (TextView) itemView.findViewById(R.id.duration);
            amountText = (TextView) itemView.findViewById(R.id.bao_e);
            memberGrid = (RecyclerView) itemView.findViewById(R.id.member_grid);
        }
    }

    public void bindPlan(PlanViewHolder holder, FamilyPolicyInfo info, int position) {
        // Vertical scrolling is turned off so that the member grid does not scroll on its own
        // inside the card list. A new layout manager and a new FamilyMemberAdapter are created on
        // every bind, replacing those of a recycled card.
        holder.memberGrid.setLayoutManager(new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        holder.memberGrid.setAdapter(new FamilyMemberAdapter(context, items.get(position).policyList));
        // Only status code 3 gets the in-effect badge, and every other code, including unknown
        // ones, gets the not-in-effect badge.
        if (info.statusCode == 3){
            FrescoUtils.setImage(holder.statusImage,R.drawable.plan_in_effect);
        }
        else{
            FrescoUtils.setImage(holder.statusImage,R.drawable.plan_no_effect);
        }
        holder.nameText.setText(info.productName);
        String durationText = "保障期限: " + info.effectiveDate + " 至 " + info.expiryDate;
        holder.durationText.setText(durationText);
        // The total is read from items at this position, not from info.
        String amountText = "总保额:     " + FamilyPlanCalculator.formatWan(items.get(position).sumInsured);
        holder.amountText.setText(amountText);
    }

    public PlanViewHolder createPlanViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.plan_card_layout, parent, false);
        return new PlanViewHolder(view);
    }

}
