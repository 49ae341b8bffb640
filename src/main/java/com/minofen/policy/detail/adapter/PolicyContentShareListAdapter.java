/*
 * Shows shared-liability rows, each with a stack of liability names and one shared amount.
 * setShareLiabilities swaps the list and refreshes every row. onBindViewHolder empties the row's
 * name container and calls addLiabilityName once for each name, inflating one small text view per
 * name. A row with three names therefore ends up holding three child views, whatever it held
 * before it was recycled.
 */
package com.minofen.policy.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.policy.R;
import com.minofen.policy.detail.data.NewPolicyDetailShareLiabilityDto;

import java.util.ArrayList;

public class PolicyContentShareListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    ArrayList<NewPolicyDetailShareLiabilityDto> shareLiabilities;

    public PolicyContentShareListAdapter(Context context) {
        this.context = context;
    }

    public void setShareLiabilities(ArrayList<NewPolicyDetailShareLiabilityDto> shareLiabilities) {
        this.shareLiabilities = shareLiabilities;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
        int viewType) {

        return new VH(
            LayoutInflater.from(context).inflate(R.layout.item_policy_detail_share_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewPolicyDetailShareLiabilityDto liabilityDto = shareLiabilities.get(position);
        // A null entry returns before the container is cleared, so the recycled holder keeps the
        // names and amount from its earlier position.
        if (liabilityDto == null) {
            return;
        }
        VH vh = (VH) holder;
        // Without this clear, the name views would pile up each time the holder is rebound.
        vh.nameLayout.removeAllViews();
        if (liabilityDto.liabilityName != null) {
            for (String name : liabilityDto.liabilityName) {
                addLiabilityName(vh.nameLayout, name);
            }
        }

        // A null amount clears the text, so an old amount is never left showing.
        if (liabilityDto.sharedAmount != null) {
            vh.shareValue.setText(liabilityDto.sharedAmount);
        } else {
            vh.shareValue.setText(null);
        }
    }

    @Override
    public int getItemCount() {
        return shareLiabilities == null ? 0 : shareLiabilities.size();
    }

    class VH extends RecyclerView.ViewHolder {
        LinearLayout nameLayout;
        TextView shareValue;

        public VH(@NonNull View itemView) {
            super(itemView);
            nameLayout = itemView.findViewById(R.id.share_name_layout);
            shareValue = itemView.findViewById(R.id.share_value);
        }
    }

    /**
     * Inflating with a null root drops the layout params of the inflated layout's root, so the
     * LinearLayout applies its own defaults. A null name still adds the view with the layout's own
     * text, which keeps the child count equal to the number of names.
     */
    void addLiabilityName(LinearLayout parentLayout, String name) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_duty_text, null);
        if (name != null) {
            TextView textView = view.findViewById(R.id.name);
            textView.setText(name);
        }

        parentLayout.addView(view);
    }
}
