/*
 * Shows a repayment's bills for confirmation, totals the amounts of the selected stages, and
 * passes them on to PayCenterActivity. The entity comes either from the REPAY_ENTITY extra in
 * onActivityCreated, or from queryRepaySelect, which onResume starts through loadData whenever an
 * order number is set; replies come back through eventCallback, filtered by tag. Both paths select
 * every stage, then redraw the list, then recompute the totals. After that, BillListView's
 * selection callback replaces selectedStages and recomputes the totals. The detail panel and the
 * repay button are driven through onClick.
 */
package com.minofen.insurance.module.lending.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.RepayBean;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.lending.PayCenterActivity;
import com.minofen.insurance.module.lending.customview.BillListView;
import com.minofen.insurance.util.AmountUtil;

import java.util.List;

@LogPageName(name = "RepaySelectFragment")
public class RepaySelectFragment extends FragmentBaseAll implements View.OnClickListener {
    /**
     * Intent extra keys read in onActivityCreated; callers must use these strings.
     */
    public static final String REPAY_ORDER_NO = "repay_order_no";
    public static final String REPAY_ENTITY = "repay_entity";

    protected String repayOrderNo;
    protected RepayBean.RepayEntity repayEntity;
    private View rootView;
    private BillListView billListView;
    private RelativeLayout rlBottom;
    private ScrollView scrollView;
    private TextView tvAmount;
    private Button btnRepay;
    private LinearLayout llDetail;
    private TextView tvAmountTips;
    private TextView tvMoneyFlag;
    private TextView tvPopAmount;
    private TextView tvPenalty;
    private TextView tvInterest;
    private TextView tvBaseAmount;
    private PopupWindow popupWindow;
    private View netErrorView;
    /**
     * Holds either the bill list as returned by getBillList or the list BillListView last
     * reported. It is null until selectAllStages runs, and while it is null refreshAmounts does
     * nothing.
     */
    List<RepayBean.StageSelect> selectedStages;
    private RelativeLayout rlPopDetail;
    private ImageView ivDetailIcon;
    private TextView tvServicePay;
    private View placeholderView;

    /**
     * Request tag for queryRepaySelect and filter for replies; it is the runtime class name, so
     * instances of one class share it.
     */
    protected String tag = getClass().getSimpleName();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showBackIcon();
        setActionBarTitle("还款确认");
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            repayOrderNo = intent.getStringExtra(REPAY_ORDER_NO);
            // The cast throws ClassCastException if the extra holds another type. onResume runs
            // after this, so when an order number is also given, the network reply later replaces
            // this entity.
            repayEntity = (RepayBean.RepayEntity) intent.getSerializableExtra(REPAY_ENTITY);
            if (repayEntity != null) {
                // The order matters here. selectAllStages sets selectedStages, and refreshAmounts
                // reads it.
                selectAllStages();
                refreshBillList();
                refreshAmounts();
            }
        }
    }


    /**
     * Also called from the network-error view's click as a retry; with no order number it neither
     * shows progress nor sends anything.
     */
    protected void loadData() {
        if (!TextUtils.isEmpty(repayOrderNo)) {
            showProgress(true);
            getModuleDataServiceMgr().queryRepaySelect(tag, repayOrderNo);
        }
    }

    /**
     * Marks every stage selected, so the page opens with the full bill chosen. A null bill list
     * sets selectedStages to null, which leaves the amount views as they were.
     */
    private void selectAllStages() {
        if (repayEntity != null) {
            List<RepayBean.StageSelect> stageSelects = repayEntity.getBillList();
            if (stageSelects != null) {
                for (RepayBean.StageSelect stage : stageSelects) {
                    stage.setSelect(true);
                }
            }
            this.selectedStages = stageSelects;
        }
    }

    /**
     * A null or empty bill list hides the scroll view, so no empty list is shown; with no entity,
     * visibility is left as it was.
     */
    private void refreshBillList() {
        if (repayEntity != null) {
            List<RepayBean.StageSelect> stageSelects = repayEntity.getBillList();
            if (stageSelects != null && stageSelects.size() > 0) {
                scrollView.setVisibility(View.VISIBLE);
                billListView.setStages(stageSelects);
            } else {
                scrollView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root layout parameters are not applied.
        rootView = inflater.inflate(R.layout.fragment_repay_select, null);
        initViews();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first display and on every return to this page, for example back from
        // PayCenterActivity. Each reply reselects all stages, so a selection the user made is
        // reset.
        if (!TextUtils.isEmpty(repayOrderNo))
            loadData();
    }

    private void initViews() {
        findViews();
    }

    private void findViews() {
        this.netErrorView = (View) rootView.findViewById(R.id.netErrorView);
        this.netErrorView.setOnClickListener(this);
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
        rlPopDetail = (RelativeLayout) rootView.findViewById(R.id.rl_pop_detail);
        rlPopDetail.setOnClickListener(this);
        rlBottom = (RelativeLayout) rootView.findViewById(R.id.rl_bottom);
        llDetail = (LinearLayout) rootView.findViewById(R.id.ll_detail);
        btnRepay = (Button) rootView.findViewById(R.id.btn_repay);
        ivDetailIcon = (ImageView) rootView.findViewById(R.id.iv_detail_icon);
        llDetail.setOnClickListener(this);
        btnRepay.setOnClickListener(this);
        rlBottom.setOnClickListener(this);
        tvAmount = (TextView) rootView.findViewById(R.id.tv_amount);
        tvAmountTips = (TextView) rootView.findViewById(R.id.tv_amount_tips);
        tvMoneyFlag = (TextView) rootView.findViewById(R.id.tv_money_flag);
        tvPopAmount = (TextView) rootView.findViewById(R.id.tv_pop_amount);
        tvPenalty = (TextView) rootView.findViewById(R.id.tv_penalty);
        tvInterest = (TextView) rootView.findViewById(R.id.tv_interest);
        tvBaseAmount = (TextView) rootView.findViewById(R.id.tv_base_amount);
        tvServicePay = (TextView) rootView.findViewById(R.id.tv_service_pay);
        billListView = (BillListView) rootView.findViewById(R.id.billListView);
        // In select mode, the listener below is the only place user choices reach selectedStages
        // and the totals.
        billListView.setSelectMode(true);
        billListView.setOnSelectListener(new BillListView.OnSelectListener() {
            @Override
            public void onSelect(List<RepayBean.StageSelect> stages) {
                selectedStages = stages;
                refreshAmounts();
            }
        });

    }

    /**
     * Sums five totals over the selected stages, each through AmountUtil.add with the running
     * total passed as its String.valueOf text (0.0 for the first stage). Each total is then shown
     * with AmountUtil.format(..., 2). An empty selection gives all zeros.
     */
    private void refreshAmounts() {
        if (selectedStages != null) {
            double useAmount = 0;
            double baseAmount = 0;
            double penaltyAmount = 0;
            double interest = 0;
            double useChargeAmount = 0;
            for (RepayBean.Stage stage : selectedStages) {
                String repayAmount = stage.getRepayAmount();
                String baseAmount2 = stage.getBaseAmount();
                String penalty = stage.getPenalty();
                String interset = stage.getInterset();
                // Only a selected stage with a charge adds to the service charge; with none it
                // stays 0.
                if(stage != null &&!TextUtils.isEmpty(stage.getCharge())){
                    String useCharge = stage.getCharge();
                    useChargeAmount = AmountUtil.add(String.valueOf(useChargeAmount), useCharge);
                }
                // The repay amount total drives both the bottom amount and the popup amount below,
                // and the button state after them.
                useAmount = AmountUtil.add(String.valueOf(useAmount), repayAmount);
                baseAmount = AmountUtil.add(String.valueOf(baseAmount), baseAmount2);
                penaltyAmount = AmountUtil.add(String.valueOf(penaltyAmount), penalty);
                interest = AmountUtil.add(String.valueOf(interest), interset);
            }
            tvAmount.setText(AmountUtil.format(useAmount, 2));
            tvPopAmount.setText(AmountUtil.format(useAmount, 2));
            tvBaseAmount.setText(AmountUtil.format(baseAmount, 2));
            tvPenalty.setText(AmountUtil.format(penaltyAmount, 2));
            tvInterest.setText(AmountUtil.format(interest, 2));
            tvServicePay.setText(AmountUtil.format(useChargeAmount, 2));
            // The tips and currency mark stay hidden until a total has been computed at least
            // once.
            tvAmountTips.setVisibility(View.VISIBLE);
            tvMoneyFlag.setVisibility(View.VISIBLE);

            // An exact zero total, such as when no stage is selected, makes the button unclickable
            // and swaps in the disabled background; any other total restores it.
            if (useAmount == 0) {
                btnRepay.setClickable(false);
                btnRepay.setBackgroundResource(R.drawable.bg_btn_disable);
            } else {
                btnRepay.setClickable(true);
                btnRepay.setBackgroundResource(R.drawable.bg_button_repay);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // rl_bottom is registered with this listener but has no case, so its clicks fall to
        // default and do nothing.
        switch (v.getId()) {
            case R.id.netErrorView:
                loadData();
                break;
            case R.id.ll_detail:
                // Toggles the detail panel and flips the arrow icon to match its new state.
                if (rlPopDetail.getVisibility() == View.GONE) {
                    rlPopDetail.setVisibility(View.VISIBLE);
                    ivDetailIcon.setImageResource(R.drawable.detail_icon);
                } else {
                    rlPopDetail.setVisibility(View.GONE);
                    ivDetailIcon.setImageResource(R.drawable.detail_icon_down);
                }
                break;
            // Tapping the open panel closes it.
            case R.id.rl_pop_detail:
                rlPopDetail.setVisibility(View.GONE);
                break;
            case R.id.btn_repay:
                gotoRepayCenter();

                break;
            default:
                break;
        }
    }


    /**
     * Sends the displayed, formatted text of tvAmount rather than a number, and sends the whole
     * entity, whose stages carry their select flags. Nothing opens while tvAmount is empty.
     */
    protected void gotoRepayCenter() {
        String repayamount = tvAmount.getText().toString();
        if (!TextUtils.isEmpty(repayamount)) {
            Intent intent = new Intent(getContext(), PayCenterActivity.class);
            intent.putExtra("repayamount", repayamount);
            intent.putExtra("RepayEntity", repayEntity);
            startActivity(intent);
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        if (tag.equals(eventTag)) {
            AppLog.log(tag + " eventID:" + eventID + ",eventTag:" + eventTag + ",resultCode:" + resultCode + ",resultMsg:" + resultMsg);
            // Progress is hidden for every reply with this tag, success or failure.
            showProgress(false);
            if (resultCode == 0) { // 请求成功时
                RepayBean.RepaySelectResponse response = (RepayBean.RepaySelectResponse) data;
                // A success code with no response body is shown as a network error, the same as a
                // failed request.
                if(response != null){
                    netErrorView.setVisibility(View.GONE);
                    repayEntity = response.getRepayment();
                    // Same order as in onActivityCreated: selectAllStages sets selectedStages
                    // before refreshAmounts reads it.
                    selectAllStages();
                    refreshBillList();
                    refreshAmounts();
                }else {
                    netErrorView.setVisibility(View.VISIBLE);
                }
            } else {
                netErrorView.setVisibility(View.VISIBLE);
                // On failure the error view offers a retry through loadData, and the server
                // message is shown.
                showResultInfo(resultMsg);
            }

        }
        // Every event, whatever its tag, is also passed to the base class.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }
}
