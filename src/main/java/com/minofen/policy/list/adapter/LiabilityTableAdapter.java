/*
 * Shows the table rows of one liability item as a plain list capped at maxRows. The number of
 * infos in the first row decides whether one-, two- or three-column row layouts are used. If the
 * item or its rows are unusable, the constructor leaves rows unset so the list is empty.
 */
package com.minofen.policy.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minofen.policy.R;
import com.minofen.policy.list.data.PolicyLiabilityItem;

import java.util.ArrayList;

public class LiabilityTableAdapter extends BaseAdapter {

    LayoutInflater inflater;
    ArrayList<PolicyLiabilityItem.LiabilityTableItem> rows;
    PolicyLiabilityItem item;
    int columnCount;
    int maxRows;

    public LiabilityTableAdapter(Context context, PolicyLiabilityItem item, int maxRows) {
        this.item = item;
        this.inflater = LayoutInflater.from(context);
        this.maxRows = maxRows;

        ArrayList<PolicyLiabilityItem.LiabilityTableItem> rows = item != null ? item.liabilityLabels : null;

        // An early return leaves rows null and columnCount 0, so getCount returns 0. This happens
        // when the item is null, it has no rows, or its first row is null or has no infos.
        if (this.item == null || rows == null || rows.isEmpty()
                || rows.get(0) == null || rows.get(0).liabilityInfos.size() < 1) {
            return;
        }

        // The column count comes from the first row only; getView reads that many infos from every
        // row.
        this.columnCount = rows.get(0).liabilityInfos.size();
        this.rows = rows;
    }

    @Override
    public int getCount() {
        if (this.item == null || rows == null) {
            return 0;
        }
        // For example, 10 rows with maxRows 3 show 3 rows.
        return Math.min(rows.size(), maxRows);
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // columnCount is fixed for the adapter's lifetime, so a recycled view always has the
        // layout chosen here.
        if (convertView == null) {
            if (this.columnCount == 1) {
                convertView = inflater.inflate(R.layout.policy_duty_item_one_col, null);
            } else if (this.columnCount == 2) {
                convertView = inflater.inflate(R.layout.policy_duty_item_two_col, null);
            } else if (this.columnCount == 3) {
                convertView = inflater.inflate(R.layout.policy_duty_item_three_col, null);
            }
        }

        PolicyLiabilityItem.LiabilityTableItem rowItem = rows.get(position);
        ArrayList<String> infos = rowItem.liabilityInfos;

        // No holder is kept, so each column's TextView is looked up again on every bind.
        if (this.columnCount == 3) {
            TextView txtView = (TextView) convertView.findViewById(R.id.col3);
            txtView.setText(infos.get(2));
        }

        if (this.columnCount >= 2) {
            TextView txtView = (TextView) convertView.findViewById(R.id.col2);
            txtView.setText(infos.get(1));
        }

        if (this.columnCount >= 1) {
            TextView txtView = (TextView) convertView.findViewById(R.id.col1);
            txtView.setText(infos.get(0));
        }
        return convertView;
    }
}
