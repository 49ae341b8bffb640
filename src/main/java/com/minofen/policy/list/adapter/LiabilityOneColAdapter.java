/*
 * Lists the names of the first liability items, capped at five, with one name per row in the
 * one-column layout, reusing recycled row views.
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

public class LiabilityOneColAdapter extends BaseAdapter {
    PolicyLiabilityItem[] items;
    LayoutInflater inflater;

    public LiabilityOneColAdapter(Context context, PolicyLiabilityItem[] items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        // Caps the list at five rows: 8 items give 5 rows, and 3 items give 3.
        return Math.min(items.length, 5);
    }

    @Override
    public Object getItem(int i) {
        return items[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // A recycled view already has the one-column layout, so only the text is rebound
            // below.
            convertView = inflater.inflate(R.layout.policy_duty_item_one_col, null);
        }
        TextView txtView = (TextView) convertView.findViewById(R.id.col1);
        txtView.setText(items[position].name);

        return convertView;
    }
}
