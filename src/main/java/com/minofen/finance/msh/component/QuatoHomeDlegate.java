/*
 * Shared base for the quota home screens: it declares the views bound from the layout, configures
 * the two arc views and routes DoubleLayerArcView changes to onChanged. bindData and onChanged do
 * nothing here; subclasses override them.
 */
package com.minofen.finance.msh.component;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.views.recyclerview.BetterRecyclerView;
import com.minofen.finance.R;
import com.minofen.finance.msh.widget.DoubleLayerArcView;
import com.minofen.finance.msh.widget.LoopLightArcView;

public abstract class QuatoHomeDlegate extends BaseDelegate
        implements DoubleLayerArcView.OnChangeListener {
    @BindView(R.id.edu_layout)
    View eduLayout;
    @BindView(R.id.doubleLayerArc)
    DoubleLayerArcView doubleLayerArcView;
    @BindView(R.id.bill_info_layout)
    View billInfoLayout;
    @BindView(R.id.looperLightArcView)
    LoopLightArcView loopLightArcView;
    @BindView(R.id.bill_view_recycle)
    BetterRecyclerView recyclerView;
    @BindView(R.id.sum_edu)
    TextView sumEdu;//总额度
    @BindView(R.id.can_loan_cash_count)
    TextView casnCashLoan;//可提现
    @BindView(R.id.now_debt_txt)
    TextView dangqianRpay;
    @BindView(R.id.next_mouth_repay)
    TextView xiayueRepay;
    @BindView(R.id.have_no_bill_layout)
    View haveNoBill;
    @BindView(R.id.common_question)
    View commonQustion;

    public QuatoHomeDlegate(BaseActivity presenter, View mainView) {
        super(presenter, mainView);
        // These steps run after the subclass init, which the base constructor has already called,
        // so init cannot rely on the angles or the change listener being set.
        recyclerView.setFocusable(false);
        loopLightArcView.setDegree(-140);
        doubleLayerArcView.setAngles(135, 270);
        // Registering this delegate means drags on the double arc call the subclass's onChanged.
        doubleLayerArcView.setOnchangeListener(this);
    }

    public void bindData(ResponseBase data) {
    }

    @Override public void onChanged(float value) {

    }
}
