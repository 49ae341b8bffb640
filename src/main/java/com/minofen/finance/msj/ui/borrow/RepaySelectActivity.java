/*
 * Lets the user choose which repayment stages of a bill to pay, shows their summed amounts and
 * passes the total on to the repay center screen. Intent extras supply an order number and an
 * optional bill entity. The entity is drawn at once, and a non-empty order number also starts a
 * query through the RepayRequest presenter, whose answer replaces the entity in onDataBack. Each
 * time an entity arrives, selectFirstStage, updateStageList and updateAmounts run in that order,
 * so the first stage is flagged before the list reaches the bill view and the totals match that
 * selection. Later picks in the bill view replace selectedStages through its listener and
 * recompute the totals, which openRepayCenter reads back from the screen.
 */
package com.minofen.finance.msj.ui.borrow;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DecimalUtil;
import com.minofen.base.utils.ToastUtil;
import com.minofen.finance.R;
import com.minofen.finance.msj.request.RepayRequest;
import com.minofen.finance.msj.component.BillListView;
import com.minofen.finance.msj.data.MsjRepayListRepayEntity;
import com.minofen.finance.msj.data.MsjRepayListStageSelectDto;
import com.minofen.finance.msj.data.MsjRepaySelectInfo;

import java.util.ArrayList;
import java.util.List;

public class RepaySelectActivity extends BaseActivity implements View.OnClickListener, DataCallback {

    /**
     * Route address of this screen, in the same scheme openRepayCenter uses to reach the repay
     * center.
     */
    public final static String ACTION_URI = "zaapp://msj.repay.select";


    private TextView amountTipsText;

    /**
     * Order number from the intent; while it is empty, neither initData nor the retry view starts
     * a query.
     */
    protected String repayOrderNo;

    protected TextView repayAmountView;
    private TextView popAmountText;
    private TextView penaltyText;
    private TextView interestText;
    private TextView baseAmountText;
    private TextView serviceFeeText;

    private LinearLayout detailLayout;
    private RelativeLayout popDetailLayout;

    private RelativeLayout bottomLayout;
    private Button repayButton;
    private View netErrorView;
    private ImageView detailIcon;

    /**
     * Bill data now shown. It is set from the intent, replaced by every successful query and
     * passed to the repay center.
     */
    protected MsjRepayListRepayEntity repayEntity;
    private ScrollView scrollView;
    private TextView moneyFlagText;

    private BillListView billListView;

    /**
     * Stages whose amounts are summed. selectFirstStage refills this list in place, and the bill
     * view listener swaps in the list it reports.
     */
    List<MsjRepayListStageSelectDto> selectedStages;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msj_repay_select;
    }

    @Override
    protected BasePresenter createPresenter() {
        // loadRepayStages casts the presenter to RepayRequest, so an override of initActivity
        // must still return one.
        return initActivity();
    }

    @Override
    protected void initView() {
        showTitle("还款确认");
        scrollView = findViewById(R.id.scrollView);
        popDetailLayout = findViewById(R.id.rl_pop_detail);
        popDetailLayout.setOnClickListener(this);
        bottomLayout = findViewById(R.id.rl_bottom);

        detailLayout = findViewById(R.id.ll_detail);
        repayButton = findViewById(R.id.btn_repay);
        detailIcon = findViewById(R.id.iv_detail_icon);

        detailLayout.setOnClickListener(this);
        repayButton.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);

        repayAmountView = findViewById(R.id.tv_amount);
        amountTipsText = findViewById(R.id.tv_amount_tips);
        moneyFlagText = findViewById(R.id.tv_money_flag);

        popAmountText = findViewById(R.id.tv_pop_amount);
        penaltyText = findViewById(R.id.tv_penalty);
        interestText = findViewById(R.id.tv_interest);
        baseAmountText = findViewById(R.id.tv_base_amount);
        serviceFeeText = findViewById(R.id.tv_service_pay);

        billListView = findViewById(R.id.billListView);
        billListView.setSelectMode(true);

        netErrorView = findViewById(R.id.netErrorView);
        netErrorView.setOnClickListener(this);

        // Each selection change from the bill view replaces the whole selection and recomputes
        // every total from it.
        billListView.setOnSelectListener(new BillListView.OnSelectListener() {
            @Override
            public void onStagesSelected(List<MsjRepayListStageSelectDto> j) {
                selectedStages = j;
                updateAmounts();
            }
        });
    }

    @Override
    protected void initData() {
        Intent itt = getIntent();
        if (itt != null) {
            repayOrderNo = itt.getStringExtra("repay_order_no");
            repayEntity = itt.getParcelableExtra("repay_entity");

            // A bill passed in the intent is shown without waiting; if a query also runs, its
            // answer later redraws everything from the new entity.
            if (repayEntity != null) {
                selectFirstStage();
                updateStageList();
                updateAmounts();
            }
            if (!TextUtils.isEmpty(repayOrderNo)) {
                loadRepayStages();
            }
        }
    }

    /**
     * Resets the selection to just the first bill stage. An empty or null bill list, or a null
     * first entry, leaves it empty, so updateAmounts shows zero totals and disables the repay
     * button.
     */
    private void selectFirstStage() {
        if (repayEntity != null) {
            List<MsjRepayListStageSelectDto> list = repayEntity.billList;
            if (selectedStages != null) {
                selectedStages.clear();
            } else {
                selectedStages = new ArrayList<>();
            }
            if (list != null && list.size() > 0 && list.get(0) != null) {
                MsjRepayListStageSelectDto d = list.get(0);
                // The flag is set on the DTO inside billList itself, so the same object carries it
                // when updateStageList hands that list to the bill view.
                d.isSelect = true;
                selectedStages.add(list.get(0));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int itemId = v.getId();
        if (itemId == R.id.ll_detail) {
            // The detail row toggles the breakdown panel and swaps its arrow: detail_icon while
            // the panel is open, detail_icon_down while it is closed.
            if (popDetailLayout.getVisibility() == View.GONE) {
                popDetailLayout.setVisibility(View.VISIBLE);
                detailIcon.setImageResource(R.drawable.detail_icon);
            } else {
                popDetailLayout.setVisibility(View.GONE);
                detailIcon.setImageResource(R.drawable.detail_icon_down);
            }
        } else if (itemId == R.id.rl_pop_detail) {
            // Tapping the open panel itself closes it.
            popDetailLayout.setVisibility(View.GONE);
        } else if (itemId == R.id.btn_repay) {
            openRepayCenter();
        } else if (itemId == R.id.netErrorView) {
            // The error view doubles as a retry button.
            loadRepayStages();
        }
    }

    protected void openRepayCenter() {//进入还款中心页面
        // Takes the total from the text updateAmounts last wrote instead of recomputing it; if
        // that text is empty, nothing happens.
        String repaymentAmount = repayAmountView.getText().toString();
        if (!TextUtils.isEmpty(repaymentAmount)) {
            Bundle bundle = new Bundle();
            bundle.putString("repayamount", repaymentAmount);
            bundle.putParcelable("RepayEntity", repayEntity);
            new Router().navigate(RepaySelectActivity.this,
                    "zaapp://msj.repay.center", bundle);
        }
    }

    /**
     * Sums each amount field across the selected stages and shows every total with two decimals.
     * The service fee is summed from stages with a non-empty charge, so it shows 0.00 when none has
     * one. A null selection leaves every view unchanged.
     */
    private void updateAmounts() {
        if (selectedStages != null) {
            // The running totals are doubles, but each step turns the total into a string and adds
            // the next field through DecimalUtil.add. For example, two stages with repayAmount
            // "100.50" and "200.25" bring sbAmount to 300.75.
            double sbAmount = 0.0, sbBase = 0.0, sbCut = 0.0, sbPayment = 0.0, totalService = 0.0;
            for (MsjRepayListStageSelectDto d : selectedStages) {
                String amount = d.repayAmount, base = d.baseAmount, cut = d.penalty, payment = d.interset, serviceFee = d.charge;
                if (d != null && !TextUtils.isEmpty(d.charge)) {
                    serviceFee = d.charge;
                    totalService = DecimalUtil.add(String.valueOf(totalService), serviceFee);
                }
                sbAmount = DecimalUtil.add(String.valueOf(sbAmount), amount);
                sbBase = DecimalUtil.add(String.valueOf(sbBase), base);
                sbCut = DecimalUtil.add(String.valueOf(sbCut), cut);
                sbPayment = DecimalUtil.add(String.valueOf(sbPayment), payment);

            }
            repayAmountView.setText(DecimalUtil.format(Double.valueOf(sbAmount), 2));
            popAmountText.setText(DecimalUtil.format(Double.valueOf(sbAmount), 2));
            baseAmountText.setText(DecimalUtil.format(Double.valueOf(sbBase), 2));
            penaltyText.setText(DecimalUtil.format(Double.valueOf(sbCut), 2));
            interestText.setText(DecimalUtil.format(Double.valueOf(sbPayment), 2));
            serviceFeeText.setText(DecimalUtil.format(Double.valueOf(totalService), 2));

            // The tips and the currency mark are made visible here, once totals exist.
            amountTipsText.setVisibility(View.VISIBLE);
            moneyFlagText.setVisibility(View.VISIBLE);

            // A zero total, such as from an empty selection, makes the button unclickable with the
            // disabled background; any non-zero total restores both.
            if (sbAmount == 0.0) {
                repayButton.setClickable(false);
                repayButton.setBackgroundResource(R.drawable.bg_btn_disable);
            } else {
                repayButton.setClickable(true);
                repayButton.setBackgroundResource(R.drawable.bg_button_repay);
            }
        }
    }

    /**
     * Hides the whole scroll area when the bill has no stages; a null entity leaves the views as
     * they are.
     */
    private void updateStageList() {
        if (repayEntity != null) {
            List<MsjRepayListStageSelectDto> billList = repayEntity.billList;
            if (billList != null && billList.size() > 0) {
                scrollView.setVisibility(View.VISIBLE);
                billListView.setStages(billList);
            } else {
                scrollView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDataBack(int type, Object body) {
        switch (type) {
            // Type 1 is handled as the repay-selection answer. The error view goes away, the new
            // entity replaces the old one, and the selection falls back to the first stage,
            // dropping any earlier picks.
            case 1:
                netErrorView.setVisibility(View.GONE);
                hideProgress();
                MsjRepaySelectInfo info = (MsjRepaySelectInfo) body;
                repayEntity = info.repayment;
                selectFirstStage();
                updateStageList();
                updateAmounts();
                break;
            default:
                 /* unknonw request type */
                break;
        }
    }

    @Override
    public void onNoData(int type, ResponseBase responseBase) {
        switch (type) {
            // On a type 1 failure, the server message is toasted if present and the error view is
            // shown so the user can tap to retry.
            case 1:
                hideProgress();
                ToastUtil.showToastIfNotEmpty(responseBase.returnMsg);
                netErrorView.setVisibility(View.VISIBLE);
                break;
            default:
                 /* unknonw request type */
                break;
        }
    }

    /**
     * Presenter factory used by createPresenter; the default builds the RepayRequest that
     * loadRepayStages calls.
     */
    protected RepayRequest initActivity() {
        return new RepayRequest();
    }

//    获取多期的账单信息
    protected void loadRepayStages() {
        // Skips the query when no order number is known; otherwise it shows progress and sends the
        // order number, with this activity as the callback for the result.
        if (!TextUtils.isEmpty(repayOrderNo)) {
            showProgress();
            ((RepayRequest) presenter).queryRepaySelect(null, repayOrderNo, this);
        }
    }

}
