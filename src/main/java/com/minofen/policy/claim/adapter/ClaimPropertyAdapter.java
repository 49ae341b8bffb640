/*
 * Shows each key/value item of a claim summary's detail as one list row, putting the item's key
 * name and its value into the two text views of the row layout. The row count comes from the item
 * list itself and drops to zero when the summary, its detail or its item list is missing.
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

public class ClaimPropertyAdapter extends BaseAdapter {

    Context context;
    ClaimSummary claimSummary;

    public ClaimPropertyAdapter(Context context, ClaimSummary claimSummary) {
        this.context = context;
        this.claimSummary = claimSummary;
    }

    @Override
    public int getCount() {
        // Returning zero for any missing link means the list never asks getView for a row, so
        // getView can read the chain without null checks.
        if (claimSummary == null || claimSummary.claimDetail == null || claimSummary.claimDetail.claimItems == null) {
            return 0;
        }
        return claimSummary.claimDetail.claimItems.size();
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
        View v = LayoutInflater.from(context).inflate(R.layout.my_claim_property_item, null);
        TextView nameTextView = v.findViewById(R.id.name);
        TextView valueTextView = v.findViewById(R.id.value);

        // Both texts come from the item at the same position, so rows keep the order of
        // claimItems.
        nameTextView.setText(claimSummary.claimDetail.claimItems.get(position).keyName);
        valueTextView.setText(claimSummary.claimDetail.claimItems.get(position).value);

        return v;

    }
}
