/*
 * Binds a list of family policy items to member boxes in a RecyclerView, each showing the insured
 * person's description, a sum-insured label, the formatted amount and an avatar. Text and avatar
 * choices come from FamilyData helpers. Binding also writes the shared static FamilyData.selfMale
 * flag whenever a row's insurant has relation "1", so that flag reflects whichever such row was
 * bound most recently.
 */
package com.minofen.policy.family.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.ImageLoader;
import com.minofen.policy.R;
import com.minofen.policy.family.data.FamilyData;
import com.minofen.policy.family.data.FamilyInsurant;
import com.minofen.policy.family.data.FamilyPolicyItem;

import java.util.ArrayList;

public class FamilyPlanSubAdapter extends RecyclerView.Adapter {

    Context                             context;
    ArrayList<FamilyPolicyItem>         policyItems;
    LayoutInflater                      inflater;

    public FamilyPlanSubAdapter(Context context, ArrayList<FamilyPolicyItem> policyItems) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.policyItems = policyItems;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter shows no rows instead of failing.
        return policyItems == null ? 0 : policyItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;
        FamilyInsurant insurant = policyItems.get(position).insurant;
        String name = FamilyData.describeInsurant(insurant);
        vh.nameView.setText(name);
        // The short label is used when the description has more than three characters and the
        // longer one otherwise, so a two-character name gets "的保额".
        vh.dbeView.setText(name.length() > 3 ? "保额": "的保额");
        vh.numberView.setText(FamilyData.formatAmount(policyItems.get(position).sumInsured));
        // Only relation "1" touches the static flag and other rows leave it as it was; any gender
        // other than "M", including null, sets it false.
        if (insurant != null && "1".equals(insurant.relation)) {
            if ("M".equals(insurant.gender)) {
                FamilyData.selfMale = true;
            } else {
                FamilyData.selfMale = false;
            }
        }
        // The avatar is looked up from the described name, not from the insurant object.
        ImageLoader.display(vh.avatarView, FamilyData.getAvatarResId(name));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.plan_member_box_layout, parent, false);
        return new VH(view);
    }

    public class VH extends RecyclerView.ViewHolder {

        TextView nameView, dbeView, numberView;
        SimpleDraweeView avatarView;

        public VH(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.name);
            this.numberView = (TextView) itemView.findViewById(R.id.number);
            this.dbeView = (TextView) itemView.findViewById(R.id.dbe);
            this.avatarView = (SimpleDraweeView) itemView.findViewById(R.id.avatar);
        }
    }
}
