/*
 * Turns a CommonClaimApplyInfo into a form. setData inflates one of two container layouts, fills
 * its header from the policy info unless in more-info mode, and appends a MaterialGroupLayout for
 * each group. Each setData call adds a new container without removing earlier ones.
 */
package com.minofen.policy.material.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.minofen.policy.R;
import com.minofen.policy.claim.data.material.CommonClaimApplyInfo;
import com.minofen.policy.claim.data.material.GroupList;
import com.minofen.policy.claim.data.material.PolicyInfo;

import java.util.ArrayList;
import java.util.List;

public class MaterialApplyLayout extends LinearLayout {

    // 更多材料模式
    private boolean moreInfoMode = false;

    public MaterialApplyLayout(Context context) {
        super(context);
        initView();
    }

    public MaterialApplyLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MaterialApplyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Must be called before setData to take effect; nothing switches the layout back to the
     * default mode.
     */
    public void enableMoreInfo() {
        moreInfoMode = true;
    }
    
    public void setData(CommonClaimApplyInfo info) {
        if (info == null) {
            return;
        }
        LinearLayout materialLayout;
        if (moreInfoMode) {
            // 更多材料的样式
            materialLayout = (LinearLayout) inflate(getContext(), R.layout.material_more_info, null);
        } else {
            materialLayout = (LinearLayout) inflate(getContext(), R.layout.material_apply_combines, null);
        }
        addView(materialLayout, ClaimApplyFormHelper.getLayoutParams());

        MaterialHeadLayout materialHeadLayout = materialLayout.findViewById(R.id.material_header);
        // Any Throwable from the header is printed and ignored, for example a NullPointerException
        // when policyInfo is null, so the groups below are still added.
        try {
            if (!moreInfoMode) {
                PolicyInfo policyInfo = info.policyInfo;
                List<String> descList = new ArrayList<>();
                // The coverage line joins effectiveTime and expriyTime: values "A" and "B" give
                // "保障期限:A至B".
                descList.add("保障期限:" + policyInfo.effectiveTime + "至" + policyInfo.expriyTime);
                materialHeadLayout.setHeaderInfo(policyInfo.productName, descList, policyInfo.showList);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Groups go inside the inflated container, not directly into this layout.
        if (info.groupList != null) {
            for (GroupList group : info.groupList) {
                MaterialGroupLayout groupLayout = new MaterialGroupLayout(getContext());
                groupLayout.setData(group);
                materialLayout.addView(groupLayout, ClaimApplyFormHelper.getLayoutParams());
            }
        }
    }

    void initView() {
    }
}
