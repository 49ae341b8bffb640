package com.minofen.insurance.module.continueinsurance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.policy.ContinueInsuranceSumInfo;
import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.List;

/**
 * The policies that can be renewed: product, days left to renew, the guarantee period, and a tap
 * on the renew area opens the policy's renewal link. The list's loading footer is its wrapper's.
 */
public class InsuranceListAdapter extends RecyclerView.Adapter<InsuranceListAdapter.ItemViewHolder> {

    private final Context context;
    private List<ContinueInsuranceSumInfo> items;

    public InsuranceListAdapter(Context context, List<ContinueInsuranceSumInfo> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Shows the given policies; whether more pages follow is the wrapper's footer to tell.
     */
    public void setData(List<ContinueInsuranceSumInfo> items, boolean hasMore) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_xubao_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final ContinueInsuranceSumInfo info = items.get(position);
        if (info == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.remainRenewDays)) {
            holder.timeView.setText(context.getString(R.string.can_continue_time) + info.remainRenewDays);
        } else {
            holder.timeView.setText("");
        }
        if (!TextUtils.isEmpty(info.productName)) {
            holder.titleView.setText(info.productName);
        } else {
            holder.titleView.setText("");
        }
        if (!TextUtils.isEmpty(info.effectiveDate) && !TextUtils.isEmpty(info.expiryDate)) {
            holder.periodView.setText(context.getString(R.string.baozhang_qixian) + info.effectiveDate + " 至 " + info.expiryDate);
        } else {
            holder.periodView.setText("");
        }
        holder.renewLayout.setOnClickListener(TextUtils.isEmpty(info.renewUrl) ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CmsItemNavigator.with(context).open(info.renewUrl, false).start();
            }
        });
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final TextView timeView;
        final TextView periodView;
        final View renewLayout;

        ItemViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            timeView = (TextView) itemView.findViewById(R.id.time);
            periodView = (TextView) itemView.findViewById(R.id.continue_time);
            renewLayout = itemView.findViewById(R.id.continue_insurance_goto_layout);
        }
    }
}
