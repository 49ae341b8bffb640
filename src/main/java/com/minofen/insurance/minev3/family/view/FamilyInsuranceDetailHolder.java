/*
 * Keeps references to the widgets of one detail layout, all looked up in a single bindViews pass
 * over the given root view. Every field stays null until bindViews runs, and any id absent from
 * the passed view leaves its field null. Callers read and change the public fields directly after
 * binding.
 */
package com.minofen.insurance.minev3.family.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.minev3.family.ColumnView;

public class FamilyInsuranceDetailHolder extends FamilyInfoHolder {
    /**
     * findViewById is generic and infers each field's type, so if the widget under one of these
     * ids is not a TextView, the assignment throws ClassCastException when bindViews runs.
     */
    public TextView validPolicyText, coverageNum, premiumText, sumInsuredText, unpaidCount, typeText, distributionDetail, gapTurnRight, supplementTurnRight;

    /**
     * Filled from R.id.columnview; the widget in the layout must be a ColumnView or binding fails
     * with ClassCastException.
     */
    public ColumnView columnView;
    public ImageView summaryIcon;

    public View titleLayout, columnLayout;
    public TextView typeDesc, unpaidDesc, premiumDesc, sumInsuredDesc, unpaidText, renewalTips;

    /**
     * Typed as plain View, so without a cast only generic View operations such as visibility and
     * click listeners are reachable through these fields.
     */
    public View
            familyAmountLayout,
            insuredPersonLayout,
            annualPremiumLayout,
            suggestionLayout,
            suggestionTip1,
            suggestionTip2,
            addPolicyButton;

    @Override
    public void bindViews(View view) {
        // Lookups search the whole subtree of the passed view, so nested ids resolve without going
        // through the intermediate layouts.
        summaryIcon = view.findViewById(R.id.baozong_zonglan_ice);
        validPolicyText = view.findViewById(R.id.youxiao_baodan);
        coverageNum = view.findViewById(R.id.baozhang_num);
        premiumText = view.findViewById(R.id.baofei);
        sumInsuredText = view.findViewById(R.id.baoe);
        unpaidCount = view.findViewById(R.id.wei_count);
        typeText = view.findViewById(R.id.leixing);
        distributionDetail = view.findViewById(R.id.baozhang_fenbu_xiangqing);
        addPolicyButton = view.findViewById(R.id.add_policy);
        columnView = view.findViewById(R.id.columnview);
        gapTurnRight = view.findViewById(R.id.baozhang_queshi_turn_right);
        supplementTurnRight = view.findViewById(R.id.baozbuzhu_turn_right);

        titleLayout = view.findViewById(R.id.title_layout);
        columnLayout = view.findViewById(R.id.column_layout);

        typeDesc = view.findViewById(R.id.leixing_des);
        unpaidDesc = view.findViewById(R.id.wei_count_des);
        familyAmountLayout = view.findViewById(R.id.jiatingbaoe_layout);
        insuredPersonLayout = view.findViewById(R.id.yibaojiaren_layout);
        annualPremiumLayout = view.findViewById(R.id.nianfubaofei_layout);
        suggestionLayout = view.findViewById(R.id.baozhang_jianyi_layout);
        suggestionTip1 = view.findViewById(R.id.jiainyi_tip1);
        suggestionTip2 = view.findViewById(R.id.jiainyi_tip2);
        unpaidText = view.findViewById(R.id.wei);
        premiumDesc = view.findViewById(R.id.baofei_des);
        sumInsuredDesc = view.findViewById(R.id.baoe_des);

        renewalTips = view.findViewById(R.id.xubao_tips);
    }
}
