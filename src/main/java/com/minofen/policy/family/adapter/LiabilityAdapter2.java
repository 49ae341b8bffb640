/*
 * Lists the liability summaries of one policy under a single fixed header titled "保障详情". The group
 * passed in supplies the children that are counted and bound. Each child is cast to
 * FamilyLiabilitySummary and shown as its liability name beside its amount, which is formatted by
 * FamilyPlanCalculator.formatWan with "元" appended. The header, holder and binding hooks here
 * override those declared by ExpandableAdapter, and the same group object is handed to the
 * superclass and kept in this class.
 */
package com.minofen.policy.family.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.policy.R;
import com.minofen.policy.family.data.FamilyPlanCalculator;
import com.minofen.policy.family.data.FamilyPolicyItem;

class LiabilityAdapter2 extends ExpandableAdapter {

    private LayoutInflater inflater;
    /**
     * Holds the group given to the constructor with Object type arguments, so getItemCount can
     * read its children without casts.
     */
    private ExpandableGroup<Object, Object> data;

    public LiabilityAdapter2(Context context, ExpandableGroup group) {
        super(context, group);
        inflater = LayoutInflater.from(context);
        data = group;
    }


    @Override
    public  RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public View createGroupView(Object groupData, boolean isExpanded) {
        // Inflated with no parent, so the root's layout_ attributes from the XML are not applied.
        // The groupData and isExpanded arguments are ignored, so every header looks the same.
        View groupView = inflater.inflate(R.layout.group_scheme_confirm_second_header, null, false);

        //去掉箭头和上下分隔线
        View topLine = groupView.findViewById(R.id.top_line);
        View bottomLine = groupView.findViewById(R.id.bottom_line );
        View UpDownArrow = groupView.findViewById(R.id.up_down_arrow);
        UpDownArrow.setVisibility(View.GONE);//上下箭头
        topLine.setVisibility(View.GONE);
        bottomLine.setVisibility(View.GONE);
        //设置标题
        TextView detailText = (TextView) groupView.findViewById(R.id.type_detail);
        TextView tipsText = (TextView) groupView.findViewById(R.id.adjust_tips);
        detailText.setText("保障详情");
        detailText.getPaint().setFakeBoldText(true);//加粗
        tipsText.setVisibility(View.GONE);
        return groupView;

    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object data, int position) {
        bindLiability((LiabilityViewHolder)holder, data, position);
    }

    public void bindLiability(LiabilityViewHolder holder, Object data, int position) {
        // The cast assumes each child in the group is a FamilyLiabilitySummary, and any other type
        // throws ClassCastException here.
        FamilyPolicyItem.FamilyLiabilitySummary summary = (FamilyPolicyItem.FamilyLiabilitySummary)data;
        TextView labelText = (TextView) holder.itemView.findViewById(R.id.label_text);
        labelText.setText(summary.liabilityName);
        TextView valueText = (TextView)holder.itemView.findViewById(R.id.value_text);
        valueText.setText(FamilyPlanCalculator.formatWan(summary.amount) + "元");
    }

    /**
     * Keeps no view references, so bindLiability looks up the label and value views again on every
     * bind.
     */
    public static class LiabilityViewHolder extends RecyclerView.ViewHolder {
        public LiabilityViewHolder(View itemView){
            super(itemView);
        }
    }

    public LiabilityViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.group_scheme_confirm_item, parent, false);
        return new LiabilityViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Counts only the group's children, and a null child list gives 0.
        return data.getChildren() == null ? 0 : data.getChildren().size();
    }


}
