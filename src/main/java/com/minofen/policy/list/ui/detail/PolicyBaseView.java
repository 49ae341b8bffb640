/*
 * Shows a policy's main card: title, status badge, up to two summary lines, an optional offer
 * mark, and a list of the remaining base properties. bindData reads the first baseInfo entry for
 * the card header and hands the entries from index 1 on to a PolicyDetailAdapter on the inner
 * ZAListView. All binding sits in one try block, so bad data stops it midway and is only logged.
 */
package com.minofen.policy.list.ui.detail;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellavan.zanetwork.DebugLog;
import com.minofen.base.utils.DensityUtils2;
import com.minofen.policy.R;
import com.minofen.policy.list.adapter.PolicyDetailAdapter;
import com.minofen.policy.list.data.PolicyCompatInfo;
import com.minofen.policy.list.data.PolicyKeyValuePair;
import com.minofen.policy.list.data.PolicyPropertyInfo;

import java.util.ArrayList;

public class PolicyBaseView extends LinearLayout {
    public static final String TAG = "PolicyBaseView";
    /**
     * Recreated on each bindData call over the fresh property list.
     */
    PolicyDetailAdapter adapter;
    PolicyCompatInfo policyInfo;

    public PolicyBaseView(Context context) {
        super(context);
        initView();
    }

    public PolicyBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PolicyBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    void initView() {
        inflate(getContext(), R.layout.fragment_policy_detail_main_info_item, this);
    }

    /**
     * Needs info to be non-null, baseInfo to have at least one entry, and that entry's attachInfo
     * to have at least one pair. Otherwise an exception ends binding at that point and leaves the
     * later views as they were.
     */
    public void bindData(PolicyCompatInfo info, String policyType) {
        policyInfo = info;
        try {
            PolicyPropertyInfo propertyInfo[] = info.baseInfo;

            TextView policyTitle = (TextView) findViewById(R.id.policy_name);
            policyTitle.setText(propertyInfo[0].value);
            TextView statusTV = findViewById(R.id.status);
            statusTV.setText(policyInfo.policyStatusName);

            // Status code "3" gets the grey badge; other codes leave the badge's styling
            // untouched.
            if ("3".equals(policyInfo.policyStatusCode)) {
                statusTV.setBackgroundResource(R.drawable.item_invalid_state_bg);
                statusTV.setTextColor(getResources().getColor(R.color.text_gray));
            }

            PolicyKeyValuePair[] pairs = propertyInfo[0].attachInfo;
            TextView textView = findViewById(R.id.line1);
            textView.setText(pairs[0].name + "：" + pairs[0].value);

            textView = findViewById(R.id.line2);
            // The second line shows only with exactly two pairs and a non-empty second value; for
            // example, three pairs hide it.
            if (pairs.length == 2 && !TextUtils.isEmpty(pairs[1].value)) {
                textView.setText(pairs[1].name + "：" + pairs[1].value);
            } else {
                textView.setVisibility(GONE);
            }

            ArrayList<PolicyPropertyInfo> list = new ArrayList<>();
            // Index 0 is already shown as the header, so the list starts at 1; a single entry
            // gives an empty list.
            for (int i = 1; i < info.baseInfo.length; i++) {
                list.add(info.baseInfo[i]);
            }

            TextView offerMarkView = (TextView) findViewById(R.id.policy_offer_mark);
            if (TextUtils.isEmpty(policyInfo.activityMark)) {
                offerMarkView.setVisibility(GONE);
            } else {
                GradientDrawable bgDrawable = (GradientDrawable) offerMarkView.getBackground();
                // Eight values, an x and a y radius per corner, round only the bottom-right corner
                // by 4dp. The background must be a GradientDrawable, or the cast throws and is
                // caught below.
                bgDrawable.setCornerRadii(
                        new float[] {
                                0, 0, /*左上xy*/
                                0, 0, /*右上xy*/
                                0, 0, /*左下xy*/
                                DensityUtils2.dip2px(getContext(), 4f), DensityUtils2.dip2px(getContext(), 4f), /*右下xy*/
                        });
                offerMarkView.setText(policyInfo.activityMark);
            }

            ZAListView listView = (ZAListView) findViewById(R.id.policy_detail_info);
            adapter = new PolicyDetailAdapter(getContext(), list, listView, policyInfo, policyType);
            listView.setAdapter(adapter);
        } catch (Exception e) {
            DebugLog.log(TAG, e.getMessage());
        }
    }
}
