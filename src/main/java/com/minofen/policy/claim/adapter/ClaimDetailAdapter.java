/*
 * Shows the key/value items of a claim summary as rows in a list view, with one row per entry of
 * summary.claimDetail.claimItems. getCount checks each link of that chain, so a missing summary,
 * detail or item list gives an empty list. getView then reads the same chain with no checks and
 * relies on being called only for positions below that count.
 */
package com.minofen.policy.claim.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minofen.policy.R;
import com.minofen.policy.claim.data.ClaimSummary;

public class ClaimDetailAdapter extends BaseAdapter {
    Context context;
    ClaimSummary summary;

    public ClaimDetailAdapter(Context context, ClaimSummary summary) {
        this.context = context;
        this.summary = summary;
    }

    @Override
    public int getCount() {
        if (summary != null && summary.claimDetail != null && summary.claimDetail.claimItems != null) {
            return summary.claimDetail.claimItems.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and the passed convertView is replaced, so a
        // recycled row is never reused.
        convertView = LayoutInflater.from(context).inflate(R.layout.my_claim_property_item, null);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView value = (TextView) convertView.findViewById(R.id.value);

        name.setText(summary.claimDetail.claimItems.get(position).keyName);
        value.setText(summary.claimDetail.claimItems.get(position).value);

        return convertView;
    }
}
