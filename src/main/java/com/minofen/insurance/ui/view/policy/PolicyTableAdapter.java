package com.minofen.insurance.ui.view.policy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minofen.insurance.R;

import java.util.List;

/**
 * The preview of a table liability (type "41"): one value per row, at most maxCount rows.
 */
public class PolicyTableAdapter extends BaseAdapter {

	Context mContext;
	List<String> mData;
	int maxCount;

	public PolicyTableAdapter(Context context, List<String> data, int maxCount) {
		mContext = context;
		mData = data;
		this.maxCount = maxCount;
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : Math.min(mData.size(), maxCount);
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.my_policy_duty_item_one_col, parent, false);
		}
		((TextView) convertView.findViewById(R.id.col1)).setText(mData.get(position));
		return convertView;
	}
}
