/*
 * Lists the names of policy liability items in a single column, one name per row, reusing the
 * one-column table row layout and its col1 cell.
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

public class LiabilitySummaryAdapter extends BaseAdapter {
  LayoutInflater inflater;
  PolicyLiabilityItem[] items;

  public LiabilitySummaryAdapter(Context context, PolicyLiabilityItem[] items) {
    this.items = items;
    this.inflater = LayoutInflater.from(context);
  }

  @Override public int getCount() {
    // A null array counts as empty, and at most five rows are shown; for example, eight items give
    // a count of 5.
    return items == null ? 0 : Math.min(items.length, 5);
  }

  @Override public Object getItem(int position) {
    return items[position];
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.policy_duty_item_one_col, null);
    }
    ((TextView) convertView.findViewById(R.id.col1)).setText(items[position].name);

    return convertView;
  }
}
