/*
 * Renders a claim-application response inside this container. setData inflates one of two layouts,
 * chosen by whether setShowMoreInfo was called first. In the default mode it fills that layout's
 * header with the product name and coverage period. It then appends one MaterialGroupLayout per
 * group into the inflated layout. setShowMoreInfo must therefore come before setData to have any
 * effect.
 */
package com.minofen.insurance.ui.view.material;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.CommonClaimApplyInfo;

import java.util.ArrayList;
import java.util.List;

public class MaterialApplyLayout extends LinearLayout {
    public MaterialApplyLayout(Context context) {
        super(context);
        init();
    }

    public MaterialApplyLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaterialApplyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init() {

    }

    /**
     * Picks the more-info layout in setData and skips the header fill; it starts false and nothing
     * here resets it once set.
     */
    private boolean showMoreInfo = false;

    public void setShowMoreInfo() {
        showMoreInfo = true;
    }

    /**
     * Null data leaves the view unchanged; otherwise each call appends another inflated block
     * after any existing children.
     */
    public void setData(CommonClaimApplyInfo.CommonClaimApplyInfoResponse data) {
        if(data == null)
            return;

        LinearLayout applyCombines = null;
        if(showMoreInfo) {
            // Inflated with no parent, so the addView below is what attaches it, using the
            // helper's layout params.
            applyCombines = (LinearLayout) inflate(getContext(), R.layout.material_more_info, null);
        } else {
            applyCombines = (LinearLayout) inflate(getContext(), R.layout.material_apply_combines, null);
        }
        addView(applyCombines, MaterialApplyHelper.createLayoutParams());

        //header layout
        com.minofen.policy.material.ui.MaterialHeadLayout headLayout = (com.minofen.policy.material.ui.MaterialHeadLayout) applyCombines.findViewById(R.id.material_header);
        // Only the default layout gets header text: effectiveTime and expriyTime are joined with
        // the coverage-period label and the separator into one description line, shown under
        // productName with null as the third argument.
        if(!showMoreInfo) {
            CommonClaimApplyInfo.PolicyInfo policyInfo = data.policyInfo;
            List<String> descList = new ArrayList<>();
            String policyTime = "保障期限:"+policyInfo.effectiveTime+"至"+policyInfo.expriyTime;
            descList.add(policyTime);
            headLayout.setHeaderInfo(policyInfo.productName, descList, null);
        }

        //group layout
        for(CommonClaimApplyInfo.GroupList groupItem : data.groupList) {
            MaterialGroupLayout groupLayout = new MaterialGroupLayout(getContext());
            groupLayout.setData(groupItem);
            applyCombines.addView(groupLayout, MaterialApplyHelper.createLayoutParams());
        }

    }
}
