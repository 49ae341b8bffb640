/*
 * Binds a list of policy summaries into RecyclerView rows, one per entry, and opens a policy's
 * detail screen when its row is tapped. Each row holder captures its status label's original
 * background and text colors when it is created. Binding then either applies the gray invalid
 * style or puts those captured defaults back, so a recycled row never keeps a previous row's
 * styling. The click handler looks up the item by the holder's current position instead of the
 * position it was bound with.
 */
package com.minofen.policy.list.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.policy.R;
import com.minofen.policy.list.api.PolicyListApi;
import com.minofen.policy.list.data.PolicySumInfo;

import java.util.List;

public class InsuranceListAdapter extends BaseRecyclerAdapter<PolicySumInfo, RecyclerView.ViewHolder> {
    public InsuranceListAdapter(Context context, List<PolicySumInfo> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // With no data there is nothing to bind, so the row keeps whatever text it last showed.
        if (mData == null || (mData != null && mData.size() == 0)) {
            return;
        }

        TextView title1 = (TextView) holder.itemView.findViewById(R.id.title);
        TextView time = (TextView) holder.itemView.findViewById(R.id.time);
        TextView createTime = (TextView) holder.itemView.findViewById(R.id.create_time);
        TextView status = (TextView) holder.itemView.findViewById(R.id.status);

        title1.setText(mData.get(position).productName);
        // With no insured names, the time line shows the effective-to-expiry range and the second
        // line is hidden. Otherwise the time line shows the names and the range moves to the
        // second line.
        if (TextUtils.isEmpty(mData.get(position).insurantNames)) {
            time.setText(mContext.getResources().getText(R.string.result_insure_distance) +
                    mData.get(position).effectiveDate + "至" + mData.get(position).expiryDate);
            createTime.setVisibility(View.GONE);

        } else {
            time.setText(mContext.getResources().getText(R.string.result_insure_name) +
                    mData.get(position).insurantNames);
            createTime.setVisibility(View.VISIBLE);
            createTime.setText(mContext.getResources().getText(R.string.result_insure_distance) +
                    mData.get(position).effectiveDate + "至" + mData.get(position).expiryDate);
        }

        // Status code "3" gets the gray invalid style; other codes get the layout's default style.
        if ("3".equals(mData.get(position).policyStatusCode)) {
            status.setBackgroundResource(R.drawable.item_invalid_state_bg);
            status.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        } else {
            // Recycled rows may still carry the invalid style, so the defaults captured in the
            // holder are reapplied. This cast assumes every holder comes from onCreateViewHolder.
            status.setBackgroundDrawable(((InsuranceListHolder) holder).defaultStatusBg);
            status.setTextColor(((InsuranceListHolder) holder).defaultStatusColors);
        }

        // Visibility is set in both branches because a recycled row may have shown a mark for an
        // earlier item.
        if (TextUtils.isEmpty(mData.get(position).activityMark)) {
            ((InsuranceListHolder) holder).activityMark.setVisibility(View.GONE);
        } else {
            ((InsuranceListHolder) holder).activityMark.setVisibility(View.VISIBLE);
            ((InsuranceListHolder) holder).activityMark.setText(mData.get(position).activityMark);
        }

        status.setText(mData.get(position).policyStatusName);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items can move after binding without a rebind, so the bound position may point
                // at the wrong entry.
                int pos = holder.getAdapterPosition();
                // 列表刷新期间位置可能无效
                if (pos >= 0) {
                    PolicyListApi.openPolicyDetail(mContext, mData.get(pos));
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        view = inflater.inflate(R.layout.policy_list_item_insurance, viewGroup, false);
        // Every holder is an InsuranceListHolder, which the casts in onBindViewHolder depend on.
        return new InsuranceListHolder(view);
    }

    class InsuranceListHolder extends RecyclerView.ViewHolder {
        public InsuranceListHolder(View itemView) {
            super(itemView);
            // The cast requires the item layout's root view to be a RelativeLayout.
            root = (RelativeLayout) itemView;

            activityMark = (TextView) itemView.findViewById(R.id.policy_offer_mark);
            TextView status = (TextView) itemView.findViewById(R.id.status);
            // These values are read before any binding changes them, so they keep the layout's own
            // default style.
            defaultStatusBg = status.getBackground();
            defaultStatusColors = status.getTextColors();
        }

        RelativeLayout root;
        TextView activityMark;
        Drawable defaultStatusBg;
        ColorStateList defaultStatusColors;
    }
}
