/*
 * Defines a list row that shows a fixed layout and starts an activity through an implicit intent
 * action when tapped anywhere. The bound item's data is not displayed.
 */
package com.minofen.finance.ui.finance.adapter.item;

import android.content.Intent;
import android.view.View;

import com.minofen.finance.model.OptimalFinanceModel;
import com.minofen.finance.ui.adapter.BaseAdapterItem;
import com.minofen.finance.zafsdk.R;

public class SolveQuestionItem extends BaseAdapterItem<OptimalFinanceModel.SpareOne> {

    @Override
    public int getLayoutId() {
        return R.layout.finance_solve_queston;
    }

    protected void bind(OptimalFinanceModel.SpareOne item, int position) {

    }

    @Override
    public void onViewCreated() {
    }

    @Override
    protected void onBindData(OptimalFinanceModel.SpareOne spareOne, int position) {
        bind(spareOne, position);
    }

    @Override
    protected void onInit() {
        getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is resolved only by action name. If no installed activity handles
                // it, startActivity throws ActivityNotFoundException.
                Intent intent = new Intent("com.minofen.insurance.serviceCenterActivity");
                context.startActivity(intent);
            }
        });
    }
}
