/*
 * Fills a grid with one cell per plan member. Each cell is a MemberInfoBox holding the relation
 * icon, a "<relation>的保额" label and the formatted insured amount. Data arrives through setDetails,
 * which redraws every cell. A null list means zero cells.
 */
package com.minofen.policy.family.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.policy.R;
import com.minofen.policy.family.data.FamilyPlanCalculator;
import com.minofen.policy.family.data.FamilyPlanDetailInfo;
import com.minofen.policy.family.view.MemberInfoBox;

import java.util.ArrayList;

public class GuaranteeDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    private Context context;
    private ArrayList<FamilyPlanDetailInfo> details;

    class InfoBoxHolder extends RecyclerView.ViewHolder{
        MemberInfoBox infoBox;
        InfoBoxHolder(View itemView) {
            super(itemView);
            infoBox = (MemberInfoBox) itemView.findViewById(R.id.memberinfobox);
        }
    }

    /**
     * Package-private, so only classes in this package can create it.
     */
    GuaranteeDetailAdapter(Context con) {
        context = con;
    }

    /**
     *
     * @param list  添加的数据
     */
    public void setDetails(ArrayList<FamilyPlanDetailInfo> list) {
        // Keeps the given list reference, not a copy. notifyDataSetChanged then rebinds every
        // cell.
        details = list;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list reports 0 items, so onBindViewHolder is not reached for it.
        return details == null?0:details.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (details!=null){
            InfoBoxHolder infoBoxHolder = (InfoBoxHolder) holder;
            FamilyPlanDetailInfo fpdi = details.get(i);
            // A null entry leaves the cell showing whatever it last held.
            if(details.get(i) != null) {
                infoBoxHolder.infoBox.setAvatar(FamilyPlanCalculator.relationIcon(FamilyPlanCalculator.tagCodeToRelation(details.get(i).role)));
                infoBoxHolder.infoBox.setNameAndNumber(FamilyPlanCalculator.tagCodeToRelation(details.get(i).role)+"的保额", FamilyPlanCalculator.formatWan(fpdi.insuredAmount));
                // The sizes 11 and 13 are applied on every bind.
                infoBoxHolder.infoBox.setTextSizes(11,13);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the root's layout params are not resolved against the grid.
        View view = LayoutInflater.from(context).inflate(R.layout.item_family_guarantee_list_recycle_item,null);
        return new InfoBoxHolder(view);
    }

}
