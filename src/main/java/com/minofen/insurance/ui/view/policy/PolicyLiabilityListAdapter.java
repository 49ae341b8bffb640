package com.minofen.insurance.ui.view.policy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyLiabilityItem;

/**
 * The preview of several liabilities: one row each, its name and its sum.
 */
public class PolicyLiabilityListAdapter extends BaseAdapter {

	Context mContext;
	PolicyLiabilityItem[] mData;

	public PolicyLiabilityListAdapter(Context context, PolicyLiabilityItem[] data) {
		mContext = context;
		mData = data;
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.length;
	}

	@Override
	public Object getItem(int position) {
		return mData[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.my_policy_duty_item_two_col, parent, false);
		}
		((TextView) convertView.findViewById(R.id.col1)).setText(mData[position].name);
		((TextView) convertView.findViewById(R.id.col2)).setText(mData[position].sumValue);
		return convertView;
	}
}
