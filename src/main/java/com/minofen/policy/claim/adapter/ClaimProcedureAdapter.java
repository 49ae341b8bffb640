/*
 * Lists claim procedure steps in a recycler view under a single header whose text is rendered from
 * HTML. Position 0 is always the header, so the item count is the data size plus one, and the step
 * at adapter position p is mData.get(p - 1). Only the last step hides its divider line.
 */
package com.minofen.policy.claim.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.ClaimProcedureStep;

import java.util.List;

public class ClaimProcedureAdapter extends BaseRecyclerAdapter<ClaimProcedureStep, RecyclerView.ViewHolder> {

    String headerHtml;

    /**
     * These are instance ints, not constants; getItemViewType returns them and onCreateViewHolder
     * compares against them.
     */
    int TYPE_HEADER = 1;
    int TYPE_ITEM = 2;

    public ClaimProcedureAdapter(Context context, List<ClaimProcedureStep> data, String header) {
        super(context, data);
        headerHtml = header;
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so the list still shows one row when there are no steps.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProcedureHeaderHolder)
            ((ProcedureHeaderHolder) holder).descView.setText(Html.fromHtml(headerHtml));
        else if (holder instanceof ProcedureItemHolder) {
            // Steps fill positions 1 to mData.size(), so only the last step matches here. With 3
            // steps the positions are 1, 2 and 3, and the divider is hidden only at 3.
            if (position == mData.size()) {
                ((ProcedureItemHolder) holder).divider.setVisibility(View.GONE);
            } else {
                ((ProcedureItemHolder) holder).divider.setVisibility(View.VISIBLE);
            }
            ClaimProcedureStep item = mData.get(position - 1);
            // A null step leaves the name and detail text of whatever step the recycled row showed
            // before.
            if (null != item) {
                ((ProcedureItemHolder) holder).stepName.setText(item.stepContent);
                ((ProcedureItemHolder) holder).stepDetail.setText(Html.fromHtml(item.stepRemark));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new ProcedureHeaderHolder(mInflater.inflate(R.layout.claim_procedure_header, parent, false));
        }

        // Every view type other than the header gets the step layout.
        return new ProcedureItemHolder(mInflater.inflate(R.layout.claim_procedure_item, parent, false));
    }

    class ProcedureHeaderHolder extends RecyclerView.ViewHolder {

        TextView descView;

        public ProcedureHeaderHolder(View itemView) {
            super(itemView);
            descView = (TextView)itemView.findViewById(R.id.tv_desc);
        }
    }

    class ProcedureItemHolder extends RecyclerView.ViewHolder {

        public TextView stepName;
        public TextView stepDetail;
        public View divider;

        public ProcedureItemHolder(View itemView) {
            super(itemView);
            stepName = (TextView) itemView.findViewById(R.id.name);
            stepDetail = (TextView)itemView.findViewById(R.id.detail);
            divider = itemView.findViewById(R.id.line);
        }
    }

}
