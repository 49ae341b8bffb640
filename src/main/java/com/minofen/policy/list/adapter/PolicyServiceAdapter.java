/*
 * Lists a policy's service properties as a header row followed by one row per property. More than
 * five properties are capped at seven rows: the header, the first five properties and a "see more"
 * row. getItemCount and getItemViewType use the same five-item threshold, and onBindViewHolder
 * repeats it, so a position p above 0 always maps to mData index p - 1. Property rows are filled
 * through PolicyDetailAdapter.bindPropertyView and then recoloured here. The "see more" row opens
 * a detail route that carries the complete list, not only the five rows shown.
 */
package com.minofen.policy.list.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.UrlRouter;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.policy.R;
import com.minofen.policy.list.data.PolicyPropertyInfo;

import java.util.ArrayList;
import java.util.List;

public class PolicyServiceAdapter extends RecyclerViewBaseAdapter<PolicyPropertyInfo> {

    /**
     * Policy type passed unchanged to bindPropertyView for every property row.
     */
    private String policyType;

    public PolicyServiceAdapter(Context context, List<PolicyPropertyInfo> data, String policyType) {
        super(context, data);
        this.policyType = policyType;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else if (mData.size() <= 5) {
            return 2;
        } else {
            if (position == (2 + 4)) {
                return 3;
            } else {
                return 2;
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mData.size() <= 5) {
            return super.getItemCount() + 1;
        } else {
            return 2 + 4 + 1;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View itemView = mInflater.inflate(R.layout.policy_property_item, parent, false);
            return new ServiceViewHolder(itemView);
        } else if (viewType == 1) {
            View itemView = mInflater.inflate(R.layout.policy_property_item, parent, false);
            return new ServiceViewHolder(itemView);
        } else {
            View itemView = mInflater.inflate(R.layout.policy_list_see_more, parent, false);
            return new ServiceViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header reuses the property layout with a fixed title and its value view hidden.
        if (position == 0) {
            TextView name = ((ServiceViewHolder) holder).itemView.findViewById(R.id.name);
            name.setText("专属服务");
            View viewValue = ((ServiceViewHolder) holder).itemView.findViewById(R.id.value);
            viewValue.setVisibility(View.GONE);
        } else {
            if (mData.size() <= 5) {
                PolicyDetailAdapter
                        .bindPropertyView(mContext, (ViewGroup) holder.itemView, null, mData.get(position - 1), policyType);
                TextView name = ((ServiceViewHolder) holder).itemView.findViewById(R.id.name);
                name.setTextColor(mContext.getResources().getColor(R.color.black_464646));
                setValueTextColor((ViewGroup) holder.itemView, mData.get(position - 1));
            } else {
                // Position 6 exists only in the capped case and has no data item, so it gets only
                // the click listener.
                if (position == (2 + 4)) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openDetailPage();
                        }
                    });
                } else {
                    PolicyDetailAdapter
                            .bindPropertyView(mContext, (ViewGroup) holder.itemView, null, mData.get(position - 1), policyType);
                    TextView name = ((ServiceViewHolder) holder).itemView.findViewById(R.id.name);
                    name.setTextColor(mContext.getResources().getColor(R.color.black_464646));
                    setValueTextColor((ViewGroup) holder.itemView, mData.get(position - 1));
                }
            }
        }
    }

    private void openDetailPage() {
        Bundle bundle = new Bundle();
        // The cast needs mData to be an ArrayList at runtime; otherwise a ClassCastException is
        // thrown on click.
        bundle.putParcelableArrayList("KEY_SERVICE_INFO", (ArrayList)mData);
        bundle.putString("KEY_TITLE", "专属服务");
        UrlRouter urlRouter = new UrlRouter();
        urlRouter.openUrl(mContext, "zaapp://zai.policy.detail.property", bundle);
    }

    /**
     * Value text is dark when the property has a non-blank expandUrl or PolicyDetailAdapter
     * reports it clickable, and grey otherwise. A null property leaves the colour as bound.
     */
    private void setValueTextColor(ViewGroup container, PolicyPropertyInfo prop) {
        if (prop != null) {
            if (!StringUtils.isBlank((CharSequence) prop.expandUrl) || PolicyDetailAdapter.isClickable(prop)) {
                TextView value = container.findViewById(R.id.value);
                value.setTextColor(mContext.getResources().getColor(R.color.black_464646));
            } else {
                TextView value = container.findViewById(R.id.value);
                value.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            }
        }
    }

    static class ServiceViewHolder extends RecyclerView.ViewHolder {
        public ServiceViewHolder(View itemView) {
            super(itemView);
        }
    }
}
