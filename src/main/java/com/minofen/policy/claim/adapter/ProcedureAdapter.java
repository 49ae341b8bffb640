/*
 * Lists claim procedure steps under one header row. Position 0 is the header, which shows
 * headerText parsed as HTML, and any position p from 1 up shows step p-1 of mData, so getItemCount
 * adds one to the base count. The connector line is hidden only at position mData.size(): with
 * three steps, positions 1 and 2 keep it and position 3 hides it.
 */
package com.minofen.policy.claim.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.ClaimProcedureStep;

import java.util.List;

public class ProcedureAdapter extends RecyclerViewBaseAdapter<ClaimProcedureStep> {
    String headerText;

    /**
     * The two view type values must differ; onCreateViewHolder treats any value other than
     * headerType as a step row.
     */
    int headerType = 1;
    int itemType = 2;
    public ProcedureAdapter(Context context, List<ClaimProcedureStep> datas, String headerText) {
        super(context, datas);
        this.headerText = headerText;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == headerType){
            return new HeaderHolder(mInflater.inflate(R.layout.claim_procedure_header, parent, false));
        }else {
            return new ItemHolder(mInflater.inflate(R.layout.claim_procedure_item, parent, false));
        }

    }

    @Override
    public int getItemCount() {
        return super.getItemCount()+1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Html.fromHtml lets both headerText and stepRemark carry markup.
        if (holder instanceof HeaderHolder){
            ((HeaderHolder) holder).descView.setText(Html.fromHtml(headerText));
        }else if (holder instanceof ItemHolder){
            // Visibility is set both ways because a recycled step row may have been the last one
            // before.
            if(position==mData.size()) {
                ((ItemHolder) holder).lineView.setVisibility(View.GONE);
            }else {
                ((ItemHolder) holder).lineView.setVisibility(View.VISIBLE);
            }
            // The offset of one skips the header, so position 1 reads the first step.
            ClaimProcedureStep step = mData.get(position-1);
            if (step!=null){
                ((ItemHolder)holder).nameView.setText(step.stepContent);
                ((ItemHolder)holder).detailView.setText(Html.fromHtml(step.stepRemark));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header; every other position is a step.
        if (position == 0){
            return headerType;
        }else {
            return itemType;
        }
    }

    /**
     * Views are looked up once when the holder is created, so binding does not search the tree
     * again.
     */
    class ItemHolder extends RecyclerView.ViewHolder{

        public TextView nameView;
        public TextView detailView;
        public View lineView;
        public ItemHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            detailView = (TextView) itemView.findViewById(R.id.detail);
            lineView = itemView.findViewById(R.id.line);
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder{

        TextView descView;
        public HeaderHolder(View itemView) {
            super(itemView);
            descView = (TextView) itemView.findViewById(R.id.tv_desc);
        }
    }

}
