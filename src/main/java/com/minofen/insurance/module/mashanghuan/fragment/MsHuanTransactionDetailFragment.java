/*
 * Shows a single repayment transaction and lets the user start repaying it. onCreateView inflates
 * the layout and binds the annotated views, and onDestroyView releases them again.
 * onActivityCreated adds a back button that finishes the host activity. Clicks on the arrow, the
 * agreement text and the repay button all arrive at onViewClicked. The arrow shows or hides a
 * group of detail rows with a rotation, and repay opens MsHuanRepaySelectActivity for the
 * repayment's pay order number.
 */
package com.minofen.insurance.module.mashanghuan.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.LoanRecordDetailInfo;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.mashanghuan.activity.MsHuanRepaySelectActivity;
import com.minofen.policy.list.ui.detail.ZAListView;

public class MsHuanTransactionDetailFragment extends FragmentBaseAll {
    public static final String KEY_PAY_ORDER_NO = "KEY_PAY_ORDER_NO";
    /**
     * Source of the order number for gotoRepay; while it is null, the repay button does nothing.
     */
    LoanRecordDetailInfo.Repayment repayment;

    @Bind(R.id.lending_img)
    ImageView lendingImg;
    @Bind(R.id.tv_status_name)
    TextView tvStatusName;
    @Bind(R.id.tv_status_desc)
    TextView tvStatusDesc;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_orderNo)
    TextView tvOrderNo;
    @Bind(R.id.ll_order_no)
    LinearLayout llOrderNo;
    @Bind(R.id.tv_amount_repay)
    TextView tvAmountRepay;
    @Bind(R.id.tv_repay_bank)
    TextView tvRepayBank;
    @Bind(R.id.rl_repay_bank)
    RelativeLayout rlRepayBank;
    @Bind(R.id.tv_bank)
    TextView tvBank;
    @Bind(R.id.rl_shoukuan_account)
    RelativeLayout rlShoukuanAccount;
    @Bind(R.id.tv_lending_amount)
    TextView tvLendingAmount;
    @Bind(R.id.rl_borrow_amount)
    RelativeLayout rlBorrowAmount;
    @Bind(R.id.total_cost_txt)
    TextView totalCostTxt;
    @Bind(R.id.tv_total_interest)
    TextView tvTotalInterest;
    @Bind(R.id.rl_interset_layout)
    RelativeLayout rlIntersetLayout;
    @Bind(R.id.tv_repay_period)
    TextView tvRepayPeriod;
    @Bind(R.id.rl_repay_period)
    RelativeLayout rlRepayPeriod;
    @Bind(R.id.agreement_tx)
    TextView agreementTx;
    @Bind(R.id.view_contract_layout)
    RelativeLayout viewContractLayout;
    @Bind(R.id.rotate_arrow)
    ImageView rotateArrow;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.divider_line)
    View dividerLine;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_money_amount)
    TextView tvMoneyAmount;
    @Bind(R.id.tv_state)
    TextView tvState;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.lv_detail)
    ZAListView lvDetail;
    @Bind(R.id.ll_bill_list_layout)
    LinearLayout llBillListLayout;
    @Bind(R.id.btn_repay)
    Button btnRepay;
    @Bind(R.id.rl_repay)
    RelativeLayout rlRepay;
    @Bind(R.id.main_layout)
    LinearLayout mainLayout;

    /**
     * Starts false, so the first arrow tap shows the detail rows.
     */
    boolean expanded;

    /**
     * Length of each arrow rotation, in milliseconds.
     */
    int animDuration = 200;
    /**
     * Replaced on every toggle, since each direction needs its own start and end angles.
     */
    private RotateAnimation arrowAnimation;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mshuan_transaction_detail_layout, container, false);
        // Binding here fills every @Bind field; they are null before this runs and again after
        // onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super so the host activity is there for the panel adapter and for finish.
        initActionBar();
    }

    void initActionBar() {
        ActionBarPanel.BasePanelAdapter left = new ActionBarPanel.BasePanelAdapter(
            this.getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable backIcon = this.getResources().getDrawable(R.drawable.back_icon);
        left.addPanel(backIcon, null);
        // There is no right panel; a tap on any left item, here only the back icon, finishes the
        // activity.
        this.setActionBarPanel(left, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                getActivity().finish();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views once the view is gone; any later use of them would meet null.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.btn_repay, R.id.agreement_tx, R.id.rotate_arrow})
    public void onViewClicked(View view) {
        // These ids match the three views given a click listener at bind time; any other id falls
        // through.
        switch (view.getId()) {
            case R.id.btn_repay:

                gotoRepay();
                break;
            case R.id.agreement_tx:
                onAgreementClicked();
                break;
            case R.id.rotate_arrow:
                toggleDetails();
                break;
        }
    }

    /**
     * 点击箭头，展开或收起详情
     */
    private void toggleDetails() {
        // Flipped before the branch, so the branch applies the new state.
        expanded = !expanded;

        if (expanded) {
            rlShoukuanAccount.setVisibility(View.VISIBLE);
            rlBorrowAmount.setVisibility(View.VISIBLE);
            rlIntersetLayout.setVisibility(View.VISIBLE);
            rlRepayPeriod.setVisibility(View.VISIBLE);

            viewContractLayout.setVisibility(View.VISIBLE);
            // Rotates about the arrow's own centre from 0 to 180 degrees; collapsing runs 180 back
            // to 0, so repeated taps alternate.
            arrowAnimation = new RotateAnimation(0f, 180f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            rlShoukuanAccount.setVisibility(View.GONE);
            rlBorrowAmount.setVisibility(View.GONE);
            rlIntersetLayout.setVisibility(View.GONE);
            rlRepayPeriod.setVisibility(View.GONE);

            viewContractLayout.setVisibility(View.GONE);
            arrowAnimation = new RotateAnimation(180f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }

        arrowAnimation.setDuration(animDuration);
        // Keeps the arrow at its final angle after the animation ends; without it, the arrow snaps
        // back to its layout angle.
        arrowAnimation.setFillAfter(true);
        rotateArrow.startAnimation(arrowAnimation);
    }

    private void onAgreementClicked() {
    }

    private void gotoRepay(){
        if(repayment != null ){

            Intent mIntent = new Intent(getActivity(), MsHuanRepaySelectActivity.class);
            // Sent under "repay_order_no", the same key MsHuanSelectRepayFragment uses for the
            // order number when it opens its result screen.
            mIntent.putExtra("repay_order_no", repayment.payOrderNo);
            startActivity(mIntent);

        }


    }




}
