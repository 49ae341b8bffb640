/*
 * Holds the sub-views of a family guarantee card, each looked up once by id in bindViews, so
 * callers can set text, visibility or clicks directly on these public fields.
 */
package com.minofen.insurance.minev3.family.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.insurance.R;

public class FamilyRecommendGuaranteeHolder extends FamilyInfoHolder {
    public TextView policyDescText;
    public TextView amountDescText;

    public TextView policyNumText;
    public TextView amountText;

    /**
     * Typed as the custom layout class, so the cast in bindViews fails if the view under
     * evaluate_view is of another type.
     */
    public FamilyRecomendGuaranteeJinglinCePingLayout evaluateView;
    public LinearLayout productLayout;

    public TextView tipsTopText;

    /**
     * Kept as a plain View, so only View methods are available here without a further cast.
     */
    public View viewAllLayout;

    public TextView addButton;
    public TextView nameText;

    public View tipsLayout;
    public View contentLayout;
    public TextView fillInfoText;


    /**
     * Every lookup searches under rootView. If an id is absent, findViewById returns null and the
     * field stays null. A view of a different type throws ClassCastException at its cast.
     */
    @Override
    public void bindViews(View rootView) {

        this.policyDescText = (TextView) rootView.findViewById(R.id.baodan_des);
        this.amountDescText = (TextView) rootView.findViewById(R.id.baoe_des);
        this.policyNumText = (TextView) rootView.findViewById(R.id.baodan_num);
        this.amountText = (TextView) rootView.findViewById(R.id.baoe);
        this.evaluateView = (FamilyRecomendGuaranteeJinglinCePingLayout) rootView.findViewById(R.id.evaluate_view);

        productLayout = (LinearLayout) rootView.findViewById(R.id.guarantee_product);
        this.tipsTopText = (TextView) rootView.findViewById(R.id.mingxi_top_tips);

        this.addButton = (TextView) rootView.findViewById(R.id.add);
        this.nameText = (TextView) rootView.findViewById(R.id.name);

        this.tipsLayout = rootView.findViewById(R.id.tips_layout);
        this.contentLayout = rootView.findViewById(R.id.content);

        this.fillInfoText = (TextView) rootView.findViewById(R.id.fill_info);

        this.viewAllLayout = rootView.findViewById(R.id.chankan_quanbu_baozhang);
    }
}
