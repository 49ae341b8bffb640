/*
 * Fills the policy's liability section: bindDuty picks a list adapter from the number of liability
 * items and decides whether the "view more" entry stays, which when tapped opens
 * MyPolicyDutyActivity with the whole liability info. With no liability items the view hides
 * itself and a divider found through the root view. hasClauseContent supplies the extra-content
 * test for a lone item.
 */
package com.minofen.insurance.ui.view.policy;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.AppLog;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyCompatInfo;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyLiabilityInfo;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyLiabilityItem;
import com.minofen.insurance.ui.activity.MyPolicyDutyActivity;
import com.minofen.policy.list.ui.detail.ZAListView;

import java.util.ArrayList;

public class PolicyDutyView extends RelativeLayout {
	public static final String TAG = PolicyDutyView.class.getSimpleName();
	ZAListView dutyListView;
	RelativeLayout moreView;
	PolicyCompatInfo compatInfo;

	public PolicyDutyView(Context context) {
		super(context);
		inflate(getContext(), R.layout.fragment_policy_detail_duties_item, this);
	}

	public PolicyDutyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(getContext(), R.layout.fragment_policy_detail_duties_item, this);
	}

	public PolicyDutyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(getContext(), R.layout.fragment_policy_detail_duties_item, this);
	}

	public void bindDuty(PolicyCompatInfo compatInfo) {
		this.compatInfo = compatInfo;
		// Visibility is reset first because the empty branch hides the view; without this, a view
		// hidden by an earlier empty bind would stay hidden.
		this.setVisibility(View.VISIBLE);
		try {
			final PolicyLiabilityInfo liabilityInfo = compatInfo.liabilityInfo;
			if (liabilityInfo != null && liabilityInfo.liabilityList != null && liabilityInfo.liabilityList.length != 0) {
				((TextView) this.findViewById(R.id.policy_duty_wording)).setText(liabilityInfo.title);
				moreView = (RelativeLayout) this.findViewById(R.id.view_more);
				moreView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						openDutyDetail(compatInfo.liabilityInfo);
					}
				});
				dutyListView = (ZAListView) this.findViewById(R.id.duty_detail_info);
				// whether the "view more" entry stays visible
				boolean flag = true;
				if (liabilityInfo.liabilityList.length == 1) {
					ArrayList<com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyLiabilityItem.LiabilityTableItem> liabilityLables = liabilityInfo.liabilityList[0].liabilityLabels;
					// For a single item "view more" stays whenever there are more than five
					// labels, or policy type "4" with liability type "41", or policy type "2";
					// otherwise it stays only if hasClauseContent finds extra content.
					if (!((liabilityLables != null && liabilityLables.size() > 5)
							|| ("4".equals(this.compatInfo.policyType) && ("41".equals(liabilityInfo.liabilityType)))
							|| "2".equals(this.compatInfo.policyType))) {
						flag = hasClauseContent(liabilityInfo.liabilityList);
					}
					// Type "41" shows the labels as a table: label 0 is skipped and each other
					// label gives its first liabilityInfos entry, so six labels give five rows.
					if ("41".equals(liabilityInfo.liabilityType)) {
						ArrayList<String> newListItems = new ArrayList<String>();
						for (int i = 0; liabilityLables != null && i < liabilityLables.size(); i++) {
							if (i != 0)
								newListItems.add(liabilityLables.get(i).liabilityInfos.get(0));
						}
						PolicyTableAdapter tAdapter = new PolicyTableAdapter(getContext(),
								newListItems, 5);
						dutyListView.setAdapter(tAdapter);
						
					} else {
						PolicyLiabilityAdapter dutyAdapter = new PolicyLiabilityAdapter(getContext(), liabilityInfo.liabilityList[0], 5);
						dutyListView.setAdapter(dutyAdapter);
					}
				} else if (liabilityInfo.liabilityList.length > 1) {
					// For several items "view more" is hidden only when there are at most five and
					// neither the "4"/"41" pair nor policy type "2" applies; three items of policy
					// type "1" hide it, six show it.
					flag = !(liabilityInfo.liabilityList.length <= 5 && !("4".equals(this.compatInfo.policyType) && ("41".equals(liabilityInfo.liabilityType))) && !"2".equals(this.compatInfo.policyType));
					PolicyLiabilityListAdapter dutyAdapter = new PolicyLiabilityListAdapter(getContext(), liabilityInfo.liabilityList);
					dutyListView.setAdapter(dutyAdapter);
				} else {
					flag = false;
				}

				if (!flag) {
					moreView.setVisibility(View.GONE);
				}
			} else {
				this.setVisibility(View.GONE);
				// The divider lies outside this view, so it is looked up through the root view and
				// hidden with it.
				this.getRootView().findViewById(R.id.duty_divider).setVisibility(View.GONE);
			}
		} catch (Exception e) {
			AppLog.error(TAG, e.getMessage());
		}
	}

	/**
	 * Walks items in order: an item with clauseContent gives true; an item without labels, or a
	 * null label, gives false at once without checking later items; a label with clauseContent or
	 * liabilityFactors gives true. Only an item whose labels are all non-null and lack both fields
	 * moves the scan on; a null array or running out of items gives false.
	 */
	boolean hasClauseContent(PolicyLiabilityItem[] liabilityQqual) {
		if (liabilityQqual != null) {
			for (int i = 0; i < liabilityQqual.length; i++) {
				PolicyLiabilityItem liabilityItem = liabilityQqual[i];
				if (liabilityItem.clauseContent != null) {
					return true;
				}
				if (liabilityItem.liabilityLabels != null) {
					for (int j = 0; j < liabilityItem.liabilityLabels.size(); j++) {
						PolicyLiabilityItem.LiabilityTableItem liabilityTableItem = liabilityItem.liabilityLabels.get(j);
						if (liabilityTableItem == null) {
							return false;
						} else if (liabilityTableItem.clauseContent != null || liabilityTableItem.liabilityFactors != null) {
							return true;
						}
					}
				} else {
					return false;
				}
			}
			return false;
		} else {
			return false;
		}
	}

	void openDutyDetail(PolicyLiabilityInfo liabilityInfo) {
		if (liabilityInfo != null) {
			Intent intent = new Intent();
			// putExtra takes the liability info only as a Parcelable or Serializable, so
			// PolicyLiabilityInfo must stay one for the activity to read it under this key.
			intent.putExtra("KEY_DUTY_INFO", liabilityInfo);
			intent.setClass(getContext(), MyPolicyDutyActivity.class);
			getContext().startActivity(intent);
		}
	}
}
