/*
 * Fills the grid of member boxes inside a plan card, one box per plan detail entry, each showing
 * the avatar for the entry's role and that role's insured amount. The list is swapped as a whole
 * through setPlanInfos, which redraws every row. The constructor is package-private, so instances
 * are created only from this package.
 */
package com.minofen.policy.family.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.policy.R;
import com.minofen.policy.family.data.FamilyData;
import com.minofen.policy.family.data.FamilyPlanDetailInfo;
import com.minofen.policy.family.view.MemberInfoBox;

import java.util.ArrayList;

public class FamilyPlanListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context                               context;
    /**
     * Holds the list reference as passed. A null list is treated as empty.
     */
    private ArrayList<FamilyPlanDetailInfo> planInfos;


    FamilyPlanListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replacing the list redraws every row, with no item-level change events.
     */
    public void setPlanInfos(ArrayList<FamilyPlanDetailInfo> planInfos) {
        this.planInfos = planInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows no boxes.
        if (planInfos == null) { return 0; }
        return planInfos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (planInfos == null) { return; }

        PlanItemViewHolder viewHolder = (PlanItemViewHolder) holder;
        final FamilyPlanDetailInfo smallPackage = planInfos.get(position);
        // A null entry is skipped, so a recycled box keeps whatever it showed before.
        if (planInfos.get(position) != null) {
            viewHolder.infoBox.setAvatar(FamilyData.getAvatarRes(FamilyData.getRoleName(planInfos.get(position).role)));
            viewHolder.infoBox.setNameAndNumber(FamilyData.getRoleName(planInfos.get(position).role) + "的保额", FamilyData.formatAmount(smallPackage.insuredAmount));
            // Fixed text sizes are applied on every bind.
            viewHolder.infoBox.setTextSizes(11, 13);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // Inflated without a parent, so the grid cell gets default layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.item_family_guarantee_list_recycle_item, null);

        return new PlanItemViewHolder(view);
    }


    /**
     * Caches the member box so binds avoid a lookup.
     */
    class PlanItemViewHolder extends RecyclerView.ViewHolder {

        MemberInfoBox infoBox;

        PlanItemViewHolder(View itemView) {
            super(itemView);
            infoBox = itemView.findViewById(R.id.memberinfobox);
        }
    }

}
