/*
 * Shows one grid cell per family policy item, with the insured member's relation label, a caption,
 * the sum insured formatted by FamilyPlanCalculator.formatWan, and an avatar picked from the
 * relation label. Binding reads each item's insurant and sumInsured. When the insurant's relation
 * code is "1", binding also writes the shared static FamilyPlanCalculator.isSelfMale flag from the
 * gender, before the avatar lookup in that same bind, so whatever reads the flag sees the value
 * from the most recently bound such member.
 */
package com.minofen.policy.family.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.policy.R;
import com.minofen.policy.family.data.FamilyInsurant;
import com.minofen.policy.family.data.FamilyPlanCalculator;
import com.minofen.policy.family.data.FamilyPolicyItem;

import java.util.ArrayList;

public class FamilyMemberAdapter extends RecyclerView.Adapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<FamilyPolicyItem> policyList;

    /**
     * Caches the four child views of one member cell so that binding does not repeat the lookups.
     */
    public class MemberViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView numberText;
        TextView dbeText;
        SimpleDraweeView avatarView;
        public MemberViewHolder(View itemView){
            super(itemView);
            nameText = (TextView)itemView.findViewById(R.id.name);
            numberText = (TextView)itemView.findViewById(R.id.number);
            dbeText = (TextView)itemView.findViewById(R.id.dbe);
            avatarView = (SimpleDraweeView)itemView.findViewById(R.id.avatar);
        }
    }

    public FamilyMemberAdapter(Context c, ArrayList<FamilyPolicyItem> list) {
        context = c;
        inflater = LayoutInflater.from(context);
        policyList = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid shows no cells instead of failing.
        return policyList == null ? 0 : policyList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FamilyInsurant insurant = policyList.get(position).insurant;

        String relation = FamilyPlanCalculator.relationLabel(insurant);
        ((MemberViewHolder)holder).nameText.setText(relation);

        // The caption depends on the label length: a two-character label gets "的保额", while a
        // four-character label gets the shorter "保额".
        if (relation.length() > 3) {
            ((MemberViewHolder)holder).dbeText.setText("保额");
        } else {
            ((MemberViewHolder)holder).dbeText.setText("的保额");
        }

        ((MemberViewHolder)holder).numberText.setText(FamilyPlanCalculator.formatWan(policyList.get(position).sumInsured));

        if (insurant != null &&
                "1".equals(insurant.relation)) {
            FamilyPlanCalculator.isSelfMale = "M".equals(insurant.gender);
        }
        FrescoUtils.setImage(((MemberViewHolder)holder).avatarView, FamilyPlanCalculator.relationIcon(relation));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false lets the cell take its layout params from
        // the grid while RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.plan_member_box_layout, parent, false);
        return new MemberViewHolder(view);
    }
}
