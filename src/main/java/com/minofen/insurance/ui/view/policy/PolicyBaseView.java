/*
 * Shows a policy's header card and its remaining properties: bindPolicy takes the first base-info
 * entry as the header (name, status and up to two attached lines) and passes every later entry to
 * a PolicyPropertyListAdapter on the embedded list. Each constructor inflates the same layout into
 * this view, so bindPolicy can find its children once the view is constructed.
 */
package com.minofen.insurance.ui.view.policy;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.AppLog;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyCompatInfo;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyKeyValuePair;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyPropertyInfo;
import com.minofen.policy.list.ui.detail.ZAListView;

import java.util.ArrayList;

public class PolicyBaseView extends RelativeLayout implements View.OnClickListener {
	public static final String TAG = PolicyBaseView.class.getSimpleName();
	PolicyPropertyListAdapter adapter;
	PolicyCompatInfo compatInfo;

	public PolicyBaseView(Context context) {
		super(context);
		inflate(getContext(), R.layout.fragment_policy_detail_main_info_item, this);
	}

	public PolicyBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(getContext(), R.layout.fragment_policy_detail_main_info_item, this);
	}

	public PolicyBaseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(getContext(), R.layout.fragment_policy_detail_main_info_item, this);
	}

	/**
	 * Any exception while binding, such as an empty baseInfo array or an attachInfo without a
	 * first entry, is caught and logged, leaving the views filled up to the step that failed.
	 */
	public void bindPolicy(PolicyCompatInfo compatInfo, String source) {
		this.compatInfo = compatInfo;
		this.findViewById(R.id.titleLayout).setOnClickListener(this);
		try {
			PolicyPropertyInfo[] baseInfo = compatInfo.baseInfo;
			((TextView) this.findViewById(R.id.policy_name)).setText(baseInfo[0].value);
			((TextView) this.findViewById(R.id.status)).setText(this.compatInfo.policyStatusName);
			// Status code "3" switches the status badge to the grey invalid-state background and
			// text colour; other codes keep the layout's style.
			if ("3".equals(this.compatInfo.policyStatusCode)) {
				TextView temp = (TextView) this.findViewById(R.id.status);
				temp.setBackgroundResource(R.drawable.my_list_item_invalid_state);
				temp.setTextColor(getResources().getColor(R.color.gray_text_color));
			}
			PolicyKeyValuePair[] attachInfo = baseInfo[0].attachInfo;
			((TextView) this.findViewById(R.id.line1)).setText(attachInfo[0].name + "：" + attachInfo[0].value);
			TextView line2 = (TextView) this.findViewById(R.id.line2);
			// The second line shows only when there are exactly two attached pairs and the second
			// value is non-empty; with one, three or more pairs it is hidden.
			if (attachInfo.length == 2 && !TextUtils.isEmpty(attachInfo[1].value)) {
				line2.setText(attachInfo[1].name + "：" + attachInfo[1].value);
			} else {
				line2.setVisibility(View.GONE);
			}
			ArrayList<PolicyPropertyInfo> baseInfoArray = new ArrayList<PolicyPropertyInfo>();
			// Index 0 is already shown as the header, so four baseInfo entries give the list three
			// rows and a single entry gives an empty list.
			for (int i = 1; i < compatInfo.baseInfo.length; i++) {
				baseInfoArray.add(compatInfo.baseInfo[i]);
			}
			ZAListView lv = (ZAListView) this.findViewById(R.id.policy_detail_info);
			adapter = new PolicyPropertyListAdapter(getContext(), baseInfoArray, lv, this.compatInfo);

			lv.setAdapter(adapter);
		} catch (Exception e) {
			AppLog.error(TAG, e.getMessage());
		}
	}

	@Override
	public void onClick(View v) {
	}
}
