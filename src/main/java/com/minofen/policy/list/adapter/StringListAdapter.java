/*
 * Shows up to maxCount strings from a list, with one string per row in the one-column duty layout,
 * reusing recycled row views.
 */
package com.minofen.policy.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minofen.policy.R;

import java.util.ArrayList;

public class StringListAdapter extends BaseAdapter {

    ArrayList<String> items;
    LayoutInflater inflater;
    int maxCount;

    public StringListAdapter(Context context, ArrayList<String> items, int maxCount) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.maxCount = maxCount;
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        // The row count is capped at maxCount: 7 strings with maxCount 4 give 4 rows, and 2
        // strings give 2.
        return Math.min(items.size(), maxCount);
    }

    @Override
    public Object getItem(int position) {
        // No null check here; it relies on getCount returning 0 for a null list so this is never
        // called.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.policy_duty_item_one_col, null);
        }
        TextView txtView = (TextView) convertView.findViewById(R.id.col1);
        // Only the text is rebound, since every row shares the same layout.
        txtView.setText(items.get(position));
        return convertView;
    }
}
