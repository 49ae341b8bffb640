/*
 * Adapts the rows of a liability table to a ListView, showing at most a caller-given number of
 * rows. The column count is read from the first row and picks a one-, two- or three-column row
 * layout. The row's first entries go into that layout's col1 to col3 text views.
 */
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

public class PolicyDutyOneItemAdapter extends BaseAdapter {

	LayoutInflater inflater;
	PolicyLiabilityItem mData;
	
	ArrayList<ArrayList<String>> mTable;
	int mColumnCount;
	int mMaxCount;

	public PolicyDutyOneItemAdapter(Context context, PolicyLiabilityItem data,
			int maxCnt) {
		this.mData = data;
		inflater = LayoutInflater.from(context);
		this.mMaxCount = maxCnt;
		// The table is kept only when it has at least one row, so an empty or missing table leaves
		// mTable null and getCount returns 0.
		if (mData != null && mData.liabilityTable != null
				&& mData.liabilityTable.size() >= 1) {
			mColumnCount = mData.liabilityTable.get(0).size();
			mTable = mData.liabilityTable;
		}
	}

	@Override
	public int getCount() {
		if (mData == null || mTable == null) {
			return 0;
		} else {
			// For example, a five-row table with maxCnt 3 shows three rows.
			return Math.min(mTable.size(), mMaxCount);
		}
	}

	@Override
	public Object getItem(int position) {
		return mTable.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {

		if (v == null) {
			if (mColumnCount == 1) {
				v = inflater.inflate(R.layout.my_policy_duty_item_one_col,
						null);
			} else if (mColumnCount == 2) {
				v = inflater.inflate(R.layout.my_policy_duty_item_two_col,
						null);
			} else if (mColumnCount == 3) {
				v = inflater.inflate(R.layout.my_policy_duty_item_three_col,
						null);
			}
		}

		// Each row must hold at least mColumnCount strings, because columns are read by index 0 up
		// to mColumnCount minus 1.
		ArrayList<String> rowData = mTable.get(position);

		if (mColumnCount == 3) {
			TextView col3 = (TextView) v.findViewById(R.id.col3);
			col3.setText(rowData.get(2));
		}

		if (mColumnCount >= 2) {
			TextView col2 = (TextView) v.findViewById(R.id.col2);
			col2.setText(rowData.get(1));
		}

		if (mColumnCount >= 1) {
			TextView col1 = (TextView) v.findViewById(R.id.col1);
			col1.setText(rowData.get(0));
		}

		return v;
	}

}
