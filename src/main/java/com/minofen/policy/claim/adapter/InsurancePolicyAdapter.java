/*
 * Binds ClaimablePolicyInfo items into policy cards. createHolder inflates each card through the
 * inherited inflater, and bindHolder casts the holder and item before bindPolicyHolder fills in
 * the title, insured names, validity period and group mark. Each card except the last overlaps the
 * next one by 10dp through a negative bottom margin.
 */
package com.minofen.policy.claim.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.base.utils.DeviceUtils;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.ClaimablePolicyInfo;
import com.minofen.policy.family.adapter.BaseListAdapter;

import java.util.List;

public class InsurancePolicyAdapter extends BaseListAdapter {

    public InsurancePolicyAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    protected void bindHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        bindPolicyHolder((InsurancePolicyViewHolder) holder, (ClaimablePolicyInfo) item, position);
    }

    /**
     * A null policyInfo leaves the reused card's views unchanged.
     */
    protected void bindPolicyHolder(InsurancePolicyViewHolder policyHolder, ClaimablePolicyInfo policyInfo, int position) {

        if (policyInfo != null) {
            StringBuilder roleName = new StringBuilder();
            List<String> insurantNames = policyInfo.insurantNameList;
            // Names are joined with commas and no trailing separator, so A, B, C gives A,B,C; a
            // null or empty list gives empty text.
            if (insurantNames != null) {
                for (int index = 0; index < insurantNames.size(); index++) {
                    String insurantName = insurantNames.get(index);
                    if (index == insurantNames.size() - 1) {
                        roleName.append(insurantName);
                    } else {
                        roleName.append(insurantName).append(",");
                    }
                }
            }
            policyHolder.roleValueView.setText(roleName.toString());
            // The period text is effectiveDate and expiryDate joined by a fixed escaped word; a
            // null date appears as the text null through string concatenation.
            policyHolder.timeValueView.setText(policyInfo.effectiveDate + "\u81f3" + policyInfo.expiryDate);

            // 团险标志特别处理
            if (policyInfo.isGroup()) {
                policyHolder.teamMarkView.setVisibility(View.VISIBLE);
            } else {
                policyHolder.teamMarkView.setVisibility(View.GONE);
            }

            policyHolder.titleView.setText(policyInfo.productName);

            // Every card except the last gets a -10dp bottom margin, so it overlaps the next one
            // by 10dp. New LayoutParams are set in both branches, so a recycled holder does not
            // keep the other case's margin.
            if (position == getItemCount() - 1) {
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                policyHolder.itemView.setLayoutParams(params);
            } else {
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, -DeviceUtils.dpToPx(context, 10.0F));
                policyHolder.itemView.setLayoutParams(params);
            }

        }

    }

    /**
     * Uses the inflater inherited from BaseListAdapter; viewType is ignored, so every row shares
     * one layout.
     */
    protected InsurancePolicyViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View policyView = inflater.inflate(R.layout.my_claim_list_item_insurance, parent, false);
        return new InsurancePolicyViewHolder(policyView);
    }

    /**
     * The fields are private, yet bindPolicyHolder reads them directly, which Java allows because
     * this holder is an inner class of the adapter.
     */
    public class InsurancePolicyViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView teamMarkView;

        private TextView roleLabelView;
        private TextView roleValueView;

        private TextView timeLabelView;
        private TextView timeValueView;

        public InsurancePolicyViewHolder(final View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.title);
            teamMarkView = (TextView) itemView.findViewById(R.id.team_mark);

            roleLabelView = (TextView) itemView.findViewById(R.id.role_label);
            roleValueView = (TextView) itemView.findViewById(R.id.role_value);

            timeLabelView = (TextView) itemView.findViewById(R.id.time_label);
            timeValueView = (TextView) itemView.findViewById(R.id.time_value);
        }
    }
}
