package com.minofen.policy.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minofen.policy.R;

import java.util.List;

/**
 * One-column liability list: one text per row, at most maxRows rows.
 */
public class LiabilityInfoAdapter extends BaseAdapter {
    List<String> infos;
    LayoutInflater inflater;
    int maxRows;

    public LiabilityInfoAdapter(Context context, List<String> infos, int maxRows) {
        this.infos = infos;
        this.inflater = LayoutInflater.from(context);
        this.maxRows = maxRows;
    }

    @Override
    public int getCount() {
        if (infos == null) {
            return 0;
        }
        return Math.min(infos.size(), maxRows);
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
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
        txtView.setText(infos.get(position));
        return convertView;
    }
}
