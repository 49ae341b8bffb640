/*
 * Looks up the family guarantee overview widgets by id in an inflated view and exposes them as
 * public fields for other code to fill and show or hide. bindViews must run before any field is
 * read; until then every field is null. An id missing from the given view also leaves its field
 * null. A widget whose real type differs from its cast makes bindViews throw ClassCastException.
 */
package com.minofen.insurance.minev3.family.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.minev3.family.ColumnView;

/**
 * 1.全家保障 view
 */
public class GuaranteeDetailViewBinder extends ViewBinder{
    public ImageView overviewIcon;
    public TextView validPolicyText;
    public TextView claimCountText;
    public TextView premiumText;
    public TextView sumInsuredText;
    public TextView countText;
    public TextView typeText;
    public TextView distributionDetailText;
    public TextView shortageArrowText;
    public TextView subsidyArrowText;
    /**
     * A ColumnView from the family package, cast directly, so the layout must hold that exact type
     * under this id.
     */
    public ColumnView columnView;
    public View titleLayout;
    public View columnLayout;
    public TextView typeDescText;
    public TextView countDescText;
    /**
     * Kept as plain View references, so callers can change visibility or click handling without
     * depending on the container type.
     */
    public  View familySumLayout;
    public  View insuredPersonLayout;
    public View annualPremiumLayout;
    public View suggestionLayout;
    public TextView coverageText;
    public TextView premiumDescText;
    public TextView sumInsuredDescText;
    public TextView renewalTipText;
    public View suggestionTip1;
    public View suggestionTip2;
    public View addPolicyView;
    @Override
    public void bindViews(View view) {
        overviewIcon = (ImageView) view.findViewById(R.id.baozong_zonglan_ice);
        validPolicyText = (TextView) view.findViewById(R.id.youxiao_baodan);
        claimCountText = (TextView) view.findViewById(R.id.baozhang_num);
        premiumText = (TextView) view.findViewById(R.id.baofei);
        sumInsuredText = (TextView) view.findViewById(R.id.baoe);
        countText = (TextView) view.findViewById(R.id.wei_count);
        typeText = (TextView) view.findViewById(R.id.leixing);
        distributionDetailText = (TextView) view.findViewById(R.id.baozhang_fenbu_xiangqing);
        // Held without a cast, so any widget type works under this id.
        addPolicyView = view.findViewById(R.id.add_policy);

        // Cast from the view with id columnview; any other widget type there throws before the
        // remaining fields are assigned.
        columnView = (ColumnView) view.findViewById(R.id.columnview);
        shortageArrowText = (TextView) view.findViewById(R.id.baozhang_queshi_turn_right);
        subsidyArrowText = (TextView) view.findViewById(R.id.baozbuzhu_turn_right);

        titleLayout = view.findViewById(R.id.title_layout);
        columnLayout = view.findViewById(R.id.column_layout);
        typeDescText = (TextView) view.findViewById(R.id.leixing_des);
        countDescText = (TextView) view.findViewById(R.id.wei_count_des);
        familySumLayout = view.findViewById(R.id.jiatingbaoe_layout);
        insuredPersonLayout = view.findViewById(R.id.yibaojiaren_layout) ;
        annualPremiumLayout = view.findViewById(R.id.nianfubaofei_layout);
        suggestionLayout = view.findViewById(R.id.baozhang_jianyi_layout);

        suggestionTip1 = view.findViewById(R.id.jiainyi_tip1);
        suggestionTip2 = view.findViewById(R.id.jiainyi_tip2);
        coverageText = (TextView) view.findViewById(R.id.wei);
        premiumDescText = (TextView) view.findViewById(R.id.baofei_des);
        sumInsuredDescText = (TextView) view.findViewById(R.id.baoe_des);
        renewalTipText = (TextView) view.findViewById(R.id.xubao_tips);
    }

}
