/*
 * Shows one detail card per family policy item: the insured member's avatar and relation label,
 * that member's sum insured, and a nested list of the policy's liabilities drawn by
 * LiabilityAdapter2. As in FamilyMemberAdapter, binding a member whose relation code is "1" sets
 * the shared FamilyPlanCalculator.isSelfMale flag from the gender before the avatar is chosen from
 * the relation label.
 */
package com.minofen.policy.family.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.policy.R;
import com.minofen.policy.family.data.FamilyInsurant;
import com.minofen.policy.family.data.FamilyPlanCalculator;
import com.minofen.policy.family.data.FamilyPolicyItem;
import com.minofen.policy.family.view.ExpandableRecycleView;

import java.util.ArrayList;

public class PolicyDetailAdapter extends BaseListAdapter {
    public PolicyDetailAdapter(Context c, ArrayList<FamilyPolicyItem> list) {
        super(c, list);
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        return createDetailViewHolder(parent, viewType);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object data, int position) {
        bindPolicy((PolicyDetailViewHolder)holder, (FamilyPolicyItem) data, position);
    }

    /**
     * The nested list is set up once per holder, with nested scrolling off so it moves with the
     * outer list and a vertical LinearLayoutManager, so binding only has to swap its adapter.
     */
    public static class PolicyDetailViewHolder extends RecyclerView.ViewHolder {
        private ExpandableRecycleView recyclerView;
        public PolicyDetailViewHolder(View itemView){
            super(itemView);
            recyclerView = (ExpandableRecycleView) itemView.findViewById(R.id.policy_detail_layout);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }
    }

    public void bindPolicy(PolicyDetailViewHolder holder, FamilyPolicyItem item, int position) {
        FamilyInsurant insurant = item.insurant;
        String relation = FamilyPlanCalculator.relationLabel(insurant);
        if (insurant != null &&
                "1".equals(insurant.relation)) {
            FamilyPlanCalculator.isSelfMale = "M".equals(insurant.gender);
        }

        BaseDraweeView imageView = holder.itemView.findViewById(R.id.image_header_portrait);
        FrescoUtils.setImage(imageView,FamilyPlanCalculator.relationIcon(relation));
        TextView roleTextView = holder.itemView.findViewById(R.id.role_text);
        // Unlike the member grid, this caption always uses "的保额", whatever the label's length.
        roleTextView.setText(relation + "的保额");
        TextView coverageTextView = (TextView) holder.itemView.findViewById(R.id.text_coverage);
        coverageTextView.setText(FamilyPlanCalculator.formatWan(items.get(position).sumInsured) + "");
        // The group's data is the policy item itself, and its children are the item's
        // liabilityList, which LiabilityAdapter2 counts and binds. A new adapter is created on
        // every bind.
        LiabilityAdapter2 liabilityAdapter2 = new LiabilityAdapter2(context, new ExpandableGroup<>(items.get(position), items.get(position).liabilityList));

        holder.recyclerView.setAdapter(liabilityAdapter2);

    }

    public PolicyDetailViewHolder createDetailViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the card root's layout_ attributes from the XML are dropped
        // and RecyclerView supplies default layout params.
        View view = inflater.inflate(R.layout.group_policy_detail_layout, null, false);
        return new PolicyDetailViewHolder(view);
    }

}
