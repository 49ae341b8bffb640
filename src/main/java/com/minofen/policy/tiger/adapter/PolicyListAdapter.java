/*
 * Shows an array of Policy objects as rows, each with a fixed status label and the policy number,
 * or blank when the entry is null. Tapping a row navigates to the claim apply route with that
 * policy as a Parcelable under "KEY_POLICY". The RecyclerView overrides only delegate to
 * createItemViewHolder and bindItemViewHolder.
 */
package com.minofen.policy.tiger.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.Policy;

public class PolicyListAdapter extends RecyclerView.Adapter {

    private Context context;
    private Policy[] policies;
    public PolicyListAdapter(Context context, Policy[] dataSource) {
        this.context = context;
        this.policies = dataSource;
    }

    /**
     * The second argument receives the view type from onCreateViewHolder, not a row position.
     */
    public PolicyListViewHolder createItemViewHolder(ViewGroup parent, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_tiger_list, parent, false);
        return new PolicyListViewHolder(view);
    }

    public void bindItemViewHolder(PolicyListViewHolder holder, int position) {
        if (policies != null) {
            // Entries may be null. The number text is then cleared so a recycled row does not show
            // another policy's number.
            final Policy policy = policies[position];

            TextView policyNoView = (TextView) holder.itemView.findViewById(R.id.tv_cert_number);
            TextView statusView = (TextView) holder.itemView.findViewById(R.id.status);
            statusView.setText("申请理赔");
            if (policy != null) {
                policyNoView.setText("凭证号: " + policy.policyNo);
            } else {
                policyNoView.setText("");
            }

            // The policy captured at bind time is sent on click, even if it is null.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("KEY_POLICY", policy);
                    Router router = new Router();
                    router.navigate(context, "zaapp://zai.tiger.claim.apply", bundle);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // A null or empty array gives 0 rows, so bindItemViewHolder is never called.
        int dataCount = 0;
        if (policies != null && policies.length != 0) {
            dataCount = policies.length;
        }
        return dataCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((PolicyListViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    class PolicyListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;

        public PolicyListViewHolder(View itemView) {
            super(itemView);
            // The item layout's root must be a RelativeLayout, or this cast throws.
            rootLayout = (RelativeLayout) itemView;
        }
    }

}
