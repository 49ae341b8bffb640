/*
 * Fixed question-and-answer entry row with no data binding. Tapping anywhere on the row logs a
 * tracking event and starts an activity through an implicit intent action string.
 */
package com.minofen.finance.ui.finance.adapter.item;

import android.content.Intent;
import android.view.View;

import com.za.deviceinfo.EventManager;
import com.minofen.finance.R;
import com.minofen.finance.model.OptimalFinanceModel;
import com.minofen.finance.ui.adapter.BaseItemHandler;

public class FinanceSolveQuestionBanner extends BaseItemHandler<OptimalFinanceModel.SolveQuestion> {

    @Override
    public int getLayoutResId() {
        return R.layout.finance_solve_queston;
    }

    @Override
    public void onSetViews() {

    }

    @Override
    protected void bindViews() {
        // The listener is set once on the root in bindViews, because there is no model data it
        // needs to read. The activity is resolved only by the action string, so if no component
        // handles that action, startActivity throws.
        getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventManager.getInstance().setCustomPoint("tag:investment_question_answer");
                Intent intent = new Intent("com.minofen.insurance.serviceCenterActivity");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected void bindData(OptimalFinanceModel.SolveQuestion model, int position) {

    }
}
