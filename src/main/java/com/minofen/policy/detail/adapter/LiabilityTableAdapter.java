/*
 * Feeds an AdapterView with table rows. The constructor fixes the column count from the first row.
 * getCount caps the row count by maxRows. getView picks the one-, two- or three-column layout when
 * it inflates a new view, then fills that many cells.
 */
package com.minofen.policy.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minofen.policy.R;
import com.minofen.policy.detail.data.NewPolicyDetailLiabilityTableDto;

import java.util.ArrayList;

/**
 * The liability table of the new policy detail: one to three columns, as many as the first row
 * has infos, at most maxRows rows. A list whose first row has no infos shows nothing.
 */
public class LiabilityTableAdapter extends BaseAdapter {
    LayoutInflater inflater;
    ArrayList<NewPolicyDetailLiabilityTableDto> rows;
    int columnCount;
    int maxRows;

    public LiabilityTableAdapter(Context context, ArrayList<NewPolicyDetailLiabilityTableDto> rows, int maxRows) {
        this.inflater = LayoutInflater.from(context);
        this.maxRows = maxRows;
        // If any of these checks hits, rows stays null and columnCount stays 0, so getCount
        // returns 0.
        if (rows == null || rows.isEmpty() || rows.get(0) == null || rows.get(0).liabilityInfos == null
                || rows.get(0).liabilityInfos.size() < 1) {
            return;
        }
        // Example: a first row with five infos gives 3 columns, and one with two infos gives 2.
        this.columnCount = Math.min(rows.get(0).liabilityInfos.size(), 3);
        this.rows = rows;
    }

    @Override
    public int getCount() {
        if (rows == null) {
            return 0;
        }
        // Example: with maxRows 2 and five rows, only the first two are offered.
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
        if (convertView == null) {
            // The layout follows columnCount, which the constructor sets once, so reused views
            // carry the same column ids as new ones.
            if (columnCount == 1) {
                convertView = inflater.inflate(R.layout.policy_duty_item_one_col, null);
            } else if (columnCount == 2) {
                convertView = inflater.inflate(R.layout.policy_duty_item_two_col, null);
            } else {
                convertView = inflater.inflate(R.layout.policy_duty_item_three_col, null);
            }
        }
        ArrayList<String> infos = rows.get(position).liabilityInfos;
        int[] columns = {R.id.col1, R.id.col2, R.id.col3};
        // Each row fills columnCount cells from the front of its own infos list; infos past the
        // third are not shown.
        for (int i = 0; i < columnCount; i++) {
            TextView txtView = (TextView) convertView.findViewById(columns[i]);
            txtView.setText(infos.get(i));
        }
        return convertView;
    }
}
