package com.minofen.insurance.ui.view.policy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyLiabilityItem;

import java.util.ArrayList;

/**
 * The preview of a single liability: its label rows (at most maxCount), each with one to three
 * columns as its values come.
 */
public class PolicyLiabilityAdapter extends BaseAdapter {

	Context mContext;
	PolicyLiabilityItem mItem;
	int maxCount;

	public PolicyLiabilityAdapter(Context context, PolicyLiabilityItem item, int maxCount) {
		mContext = context;
		mItem = item;
		this.maxCount = maxCount;
	}

	@Override
	public int getCount() {
		if (mItem == null || mItem.liabilityLabels == null) {
			return 0;
		}
		return Math.min(mItem.liabilityLabels.size(), maxCount);
	}

	@Override
	public Object getItem(int position) {
		return mItem.liabilityLabels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		ArrayList<String> infos = mItem.liabilityLabels.get(position).liabilityInfos;
		int columns = infos == null ? 1 : Math.max(1, Math.min(3, infos.size()));
		return columns - 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArrayList<String> infos = mItem.liabilityLabels.get(position).liabilityInfos;
		int type = getItemViewType(position);
		if (convertView == null) {
			int layout = type == 2 ? R.layout.my_policy_duty_item_three_col
					: type == 1 ? R.layout.my_policy_duty_item_two_col : R.layout.my_policy_duty_item_one_col;
			convertView = LayoutInflater.from(mContext).inflate(layout, parent, false);
		}
		int[] cols = {R.id.col1, R.id.col2, R.id.col3};
		for (int i = 0; i <= type; i++) {
			((TextView) convertView.findViewById(cols[i])).setText(infos != null && i < infos.size() ? infos.get(i) : "");
		}
		return convertView;
	}
}
