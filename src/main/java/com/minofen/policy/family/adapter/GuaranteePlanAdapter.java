/*
 * Shows family plan packages as cards. Each card gets a title and background chosen by position,
 * the total coverage, the yearly premium, and a nested three-column grid of members built with
 * GuaranteeDetailAdapter. Tapping a card's top area routes to the plan detail screen with the
 * position passed as "planIndex" in a Bundle.
 */
package com.minofen.policy.family.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.minofen.base.BaseRecyclerAdapter;
import com.minofen.base.BaseViewHolder;
import com.minofen.base.manager.Router;
import com.minofen.policy.R;
import com.minofen.policy.family.data.FamilyPlanCalculator;
import com.minofen.policy.family.data.FamilyPlanDetailPackage;

/**
 * 家庭方案保障列表 adapter
 */
public class GuaranteePlanAdapter extends BaseRecyclerAdapter<FamilyPlanDetailPackage> {
    /**
     * Titles are indexed by adapter position. Positions past the last entry reuse the last title.
     */
    private String []planTitles = {"经济实惠，基础保障","小康之家，优选保额","升级呵护，至尊保障"};

    public GuaranteePlanAdapter (Context context) {
       super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_guratee_plan_list_layout;
    }

    @Override
    public void onBindItem(final BaseViewHolder holder, final int position) {
            // With a null item list nothing is bound.
            if (items!=null){
                final FamilyPlanDetailPackage fpdp = items.get(position);
                View topLayout = holder.getView(R.id.item_family_grauantee_layout_top);
                RecyclerView recyVer = (RecyclerView)holder.getView(R.id.guarantee_item_recycle);
                TextView planText = (TextView) holder.getView(R.id.item_title);
                TextView sumBaoeText = (TextView) holder.getView(R.id.txt_sum_baoe);
                TextView eachBaoeText = (TextView) holder.getView(R.id.txt_each_baoe);
                if (planTitles!=null){
                    // For example, position 4 gives min(4, 2) = 2, which is the third title.
                    planText.setText(planTitles[Math.min(position, planTitles.length - 1)]);
                }
                if(fpdp!=null){
                    // Coverage is formatted by formatTenThousand. The premium is shown raw between
                    // "¥ " and "/年".
                    sumBaoeText.setText(FamilyPlanCalculator.formatTenThousand(fpdp.coverage));
                    eachBaoeText.setText("\u00A5 "+fpdp.totalPremium+"/年");
                }
                // Position 0 gets the first style and position 1 the second. Every other position
                // shares the third.
                if(0 == position){
                    planText.setBackgroundResource(R.drawable.plan_one_shdow_bg);
                    topLayout.setBackground(context.getResources().getDrawable(R.drawable.icon_family_guarantee_list));
                } else if(1 == position){
                    planText.setBackgroundResource(R.drawable.plan_two_shdow_bg);
                    topLayout.setBackground(context.getResources().getDrawable(R.drawable.icon_family_guarantee_list_02));
                } else {
                    planText.setBackgroundResource(R.drawable.plan_three_shdow_bg);
                    topLayout.setBackground(context.getResources().getDrawable(R.drawable.icon_family_guarantee_list_03));
                }
                // The listener is rebuilt on each bind, so it carries the position this view
                // holder was last bound to.
                topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("planIndex",position);
                        new Router().navigate(context,"zaapp://family.guarantee.plan.detail",bundle);
                    }
                });
                // A new three-column grid and detail adapter are created on every bind. A null
                // package clears the grid's adapter.
                recyVer.setLayoutManager(new GridLayoutManager(context,3));
                GuaranteeDetailAdapter adapter = new GuaranteeDetailAdapter(context);
                if(items.get(position)!=null){
                    adapter.setDetails(items.get(position).detailInfoList);
                    recyVer.setAdapter(adapter);
                } else {
                    recyVer.setAdapter(null);
                }
            }
    }
}
