/*
 * Binds one plan card per member. For a member whose isRepeat() is false, the card shows the
 * relation's portrait, the relation text with its coverage, the yearly premium, and two nested
 * LiabilityAdapter lists. One list holds the member's displayed fields (Recognizee) and the other
 * the plan's liabilities (Guarantee). Only the card at position 0 starts with both lists shown,
 * and the others start hidden. A member whose isRepeat() is true gets its error message and has
 * the coverage, divider and nested lists hidden.
 */
package com.minofen.policy.family.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.policy.R;
import com.minofen.policy.family.data.FamilyPlanCalculator;
import com.minofen.policy.family.data.FamilyPlanDetailInfo;
import com.minofen.policy.family.data.MemberInfo;
import com.minofen.policy.family.ui.FamilyComfirmInformationActivity;
import com.minofen.policy.family.view.ExpandableRecycleView;

import java.util.List;

public class PlanDetailAdapter extends BaseListAdapter {
    private LayoutInflater inflater2;

    public class PlanHolder extends RecyclerView.ViewHolder {
        private BaseDraweeView portrait;
        private TextView roleText;
        private View divider;
        private LinearLayout coverageLayout;
        private TextView coverageText;
        private TextView premiumText;
        private TextView normalPremiumText;

        private ExpandableRecycleView recognizeeList;
        private ExpandableRecycleView guaranteeList;

        public PlanHolder(View itemView) {
            super(itemView);

            portrait = (BaseDraweeView) itemView.findViewById(R.id.image_header_portrait);
            roleText = (TextView) itemView.findViewById(R.id.role_text);
            coverageText = (TextView) itemView.findViewById(R.id.text_coverage);
            divider = (View) itemView.findViewById(R.id.divider_line);
            coverageLayout = (LinearLayout) itemView.findViewById(R.id.coverage_layout);
            premiumText = (TextView) itemView.findViewById(R.id.text_premium);
            normalPremiumText = (TextView) itemView.findViewById(R.id.text_normal_premium);
            // Both flags are set together, so the text is struck through and stays antialiased.
            normalPremiumText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);

            recognizeeList = (ExpandableRecycleView) itemView.findViewById(R.id.recognizee_info);
            recognizeeList.setNestedScrollingEnabled(false);
            recognizeeList.setLayoutManager(new LinearLayoutManager(context));
            guaranteeList = (ExpandableRecycleView) itemView.findViewById(R.id.guarantee_info);
            guaranteeList.setNestedScrollingEnabled(false);
            guaranteeList.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    public PlanDetailAdapter(Context context, List<MemberInfo> data) {
        super(context, data);
        this.inflater2 = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        return createPlanHolder(parent, viewType);
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        bindPlan((PlanHolder) holder, (MemberInfo) item, position);
    }

    public void bindPlan(PlanHolder holder, MemberInfo memberInfo, int position) {
        // Read from the items list at this position, which is the same object the base adapter
        // passes as memberInfo. A null plan detail leaves every view in the holder as it was.
        FamilyPlanDetailInfo familyPlanDetailInfo = ((MemberInfo) items.get(position)).familyPlanDetailInfo;
        if (familyPlanDetailInfo != null) {
            String relationTagCode = familyPlanDetailInfo.role;
            String relationDesc = FamilyPlanCalculator.tagCodeToRelation(relationTagCode);
            FrescoUtils.setImage(holder.portrait, FamilyPlanCalculator.relationIcon(FamilyPlanCalculator.tagCodeToRelation(relationTagCode)));
            // Each branch sets the visibility of the same views, so a recycled holder does not
            // carry the other state over.
            if (!memberInfo.isRepeat()) {
                holder.roleText.setText(relationDesc + "的保额");

                holder.coverageText.setText(FamilyPlanCalculator.formatWan(familyPlanDetailInfo.insuredAmount));
                // The premium is concatenated as is, for example 1200 reads as "￥1200/年".
                holder.premiumText.setText("￥" + familyPlanDetailInfo.premium + "/年");

                // New nested adapters are built on every bind, so the header's expanded flag
                // starts fresh each time.
                LiabilityAdapter recognizeeAdapter = new LiabilityAdapter(context, new HeaderWithItems(FamilyComfirmInformationActivity.Type.Recognizee, ((MemberInfo) items.get(position)).toShowList()));
                LiabilityAdapter guaranteeAdapter = new LiabilityAdapter(context, new HeaderWithItems(FamilyComfirmInformationActivity.Type.Guarantee, familyPlanDetailInfo.familyLiabilities));
                // show and hide are called before the adapters are attached.
                if (position == 0) {
                    holder.recognizeeList.show();
                    holder.guaranteeList.show();
                } else {
                    holder.recognizeeList.hide();
                    holder.guaranteeList.hide();
                }
                holder.recognizeeList.setAdapter(recognizeeAdapter);
                holder.guaranteeList.setAdapter(guaranteeAdapter);
                // Restores views that a repeat member's bind may have hidden on this recycled
                // holder.
                holder.recognizeeList.setVisibility(View.VISIBLE);
                holder.guaranteeList.setVisibility(View.VISIBLE);
                holder.coverageLayout.setVisibility(View.VISIBLE);
                holder.coverageText.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                // The role text is reused for the error message. Premium and portrait are not
                // cleared in this branch.
                holder.roleText.setText(memberInfo.insuranceErrorMsg);
                holder.recognizeeList.setVisibility(View.GONE);
                holder.guaranteeList.setVisibility(View.GONE);

                holder.divider.setVisibility(View.GONE);
                holder.coverageLayout.setVisibility(View.GONE);
                holder.coverageText.setVisibility(View.GONE);
            }
        }
    }

    public PlanHolder createPlanHolder(ViewGroup parent, int viewType) {
        return new PlanHolder(inflater2.inflate(R.layout.group_scheme_confirm_layout, parent, false));
    }
}
