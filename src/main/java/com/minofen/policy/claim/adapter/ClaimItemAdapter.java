/*
 * Feeds a list view with one name/value row per entry in a claim summary's detail item list.
 * getCount checks each level of the summary → detail → item list for null, so an incomplete
 * summary gives an empty list. getView then reads the same chain with no checks, so it depends on
 * the list view asking only for positions below that count.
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

public class ClaimItemAdapter extends BaseAdapter {

    Context context;

    ClaimSummary claimSummary;

    public ClaimItemAdapter(Context context, ClaimSummary claimSummary) {
        this.context = context;
        this.claimSummary = claimSummary;
    }

    @Override
    public int getCount() {
        // Any missing level counts as zero rows rather than throwing.
        if (claimSummary == null || claimSummary.claimDetail == null || claimSummary.claimDetail.claimItems == null) {
            return 0;
        } else {
            return claimSummary.claimDetail.claimItems.size();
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
        // A new row is inflated on every call; convertView is not used, so no row view is
        // recycled.
        View view = LayoutInflater.from(context).inflate(R.layout.my_claim_property_item, null);
        TextView tvName = (TextView)view.findViewById(R.id.name);
        TextView tvVaule = (TextView)view.findViewById(R.id.value);
        // keyName fills the name view and value fills the value view, both read from the item at
        // this position.
        tvName.setText(claimSummary.claimDetail.claimItems.get(position).keyName);
        tvVaule.setText(claimSummary.claimDetail.claimItems.get(position).value);
        return view;
    }
}
