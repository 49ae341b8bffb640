/*
 * Keeps direct references to the widgets of an already inflated evaluated-guarantee layout so
 * other code can fill them in. bindViews looks each one up by id under the root view it is given
 * and stores it in a public field. The fields stay null until bindViews has run, and a call that
 * the Robust patch proxy reports as handled returns early and sets none of them.
 */
package com.minofen.insurance.minev3.family.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.insurance.R;

public class EvaluatedGuaranteeView extends ViewBinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FamilyRecomendGuaranteeJinglinCePingLayout evaluateView;
    public TextView amountText;
    public TextView policyNumText;
    public View contentView;
    public View viewAllButton;
    public LinearLayout productContainer;
    public TextView policyDescText;
    public TextView amountDescText;
    public TextView nameText;
    public View tipsLayout;
    public TextView fillInfoText;
    public TextView addButton;
    public TextView detailTopTips;

    @Override
    public void bindViews(View rootView) {
        // Each lookup is cast without a check: an id absent under rootView leaves its field null,
        // while a view of another class under that id throws ClassCastException.
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 6177, new Class[] {View.class}, Void.TYPE).isSupported) {
            return;
        } else {
            this.policyDescText = (TextView) rootView.findViewById(R.id.baodan_des);
            this.amountDescText = (TextView) rootView.findViewById(R.id.baoe_des);
            this.policyNumText = (TextView) rootView.findViewById(R.id.baodan_num);
            this.amountText = (TextView) rootView.findViewById(R.id.baoe);
            this.evaluateView = (FamilyRecomendGuaranteeJinglinCePingLayout) rootView.findViewById(R.id.evaluate_view);
            this.productContainer = (LinearLayout) rootView.findViewById(R.id.guarantee_product);
            this.detailTopTips = (TextView) rootView.findViewById(R.id.mingxi_top_tips);
            this.addButton = (TextView) rootView.findViewById(R.id.add);
            this.nameText = (TextView) rootView.findViewById(R.id.name);
            // tipsLayout, contentView and viewAllButton are kept as plain View, so any widget
            // class under those ids fits without a cast.
            this.tipsLayout = rootView.findViewById(R.id.tips_layout);
            this.contentView = rootView.findViewById(R.id.content);
            this.fillInfoText = (TextView) rootView.findViewById(R.id.fill_info);
            this.viewAllButton = rootView.findViewById(R.id.chankan_quanbu_baozhang);
        }
    }
}
