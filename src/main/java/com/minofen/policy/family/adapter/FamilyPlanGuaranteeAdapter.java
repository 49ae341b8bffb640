/*
 * Shows the family plan packages as a list of cards. Each card gets a title and styling chosen by
 * position, the formatted total coverage and yearly premium, and a top area that opens the
 * plan-detail route with the card's index. Each card also holds an inner three-column grid of the
 * package's members. The grid is rebuilt on every bind with a new FamilyPlanListAdapter.
 */
package com.minofen.policy.family.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.ListBaseAdapter;
import com.minofen.base.SuperViewHolder;
import com.minofen.base.manager.UrlRouter;
import com.minofen.policy.R;
import com.minofen.policy.family.data.FamilyData;
import com.minofen.policy.family.data.FamilyPlanDetailPackage;

public class FamilyPlanGuaranteeAdapter extends ListBaseAdapter<FamilyPlanDetailPackage> {

    public FamilyPlanGuaranteeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        // Card layout shared by every position.
        return R.layout.item_guratee_plan_list_layout;
    }

    /**
     * Indexed by position. Positions past the last entry reuse the last title, as the styling
     * reuses the third style.
     */
    private String[] planTitles = new String[]{"经济实惠，基础保障", "小康之家，优选保额", "升级呵护，至尊保障"};

    /**
     *
     * 绑定元素内容
     *
     * @param holder   控件ViewHolder
     * @param position 数据源索引
     */
    @Override
    public void onBindItem(SuperViewHolder holder, final int position) {

        // With no list set, nothing is bound.
        if (items == null) { return; }

        final FamilyPlanDetailPackage familyPlanDetailPackage = items.get(position);
        View topLayout = holder.findView(R.id.item_family_grauantee_layout_top);
        RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.guarantee_item_recycle);
        TextView title = (TextView) holder.findView(R.id.item_title);
        TextView txtSumBaoe = (TextView) holder.findView(R.id.txt_sum_baoe);
        TextView txtEachBaoe = (TextView) holder.findView(R.id.txt_each_baoe);
        if (planTitles != null) {
            // The index is clamped to the last title. Position 1 shows the second title, and
            // position 5 gives min(5, 2) = 2, the third.
            title.setText(planTitles[Math.min(position, planTitles.length - 1)]);
        }


        // A null package leaves the coverage and premium texts as the layout or an earlier bind
        // left them.
        if (familyPlanDetailPackage != null) {
            txtSumBaoe.setText(FamilyData.formatCoverage(familyPlanDetailPackage.coverage));
            txtEachBaoe.setText("¥ " + familyPlanDetailPackage.totalPremium + "/年");
        }

        // Positions 0 and 1 each have their own title background and top image, and every later
        // position shares the third pair.
        if (position == 0) {
            title.setBackgroundResource(R.drawable.plan_one_shdow_bg);
            topLayout.setBackground(this.context.getResources().getDrawable(R.drawable.icon_family_guarantee_list));
        } else if (1 == position) {
            title.setBackgroundResource(R.drawable.plan_two_shdow_bg);
            topLayout.setBackground(this.context.getResources().getDrawable(R.drawable.icon_family_guarantee_list_02));
        } else {
            title.setBackgroundResource(R.drawable.plan_three_shdow_bg);
            topLayout.setBackground(this.context.getResources().getDrawable(R.drawable.icon_family_guarantee_list_03));
        }

        topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Passes the position this card was bound at as planIndex.
                bundle.putInt("planIndex", position);

                new UrlRouter().open(context, "zaapp://family.guarantee.plan.detail", bundle);
            }
        });
        // Each bind installs a new grid manager and adapter. A null package clears the grid's
        // adapter.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        // Each package's detailInfoList fills one grid cell per member.
        FamilyPlanListAdapter familyPlanListAdapter = new FamilyPlanListAdapter(context);
        if (items.get(position) != null) {
            familyPlanListAdapter.setPlanInfos(items.get(position).detailInfoList);
            recyclerView.setAdapter(familyPlanListAdapter);
        } else {
            recyclerView.setAdapter(null);
        }
    }

}
