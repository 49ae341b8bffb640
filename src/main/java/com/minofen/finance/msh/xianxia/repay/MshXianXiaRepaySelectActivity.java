/*
 * Lets the user pick one statement from a list, shows its amount breakdown, and after a confirm
 * dialog submits it and opens the result page. initData triggers loadRepayBills, whose callback
 * passes the bills to showBills. showBills marks the first bill selected and refreshes the amounts
 * through showSelectedBillAmounts, which also records the chosen bill in selectedBill. Row taps go
 * through toggleBillSelection, which keeps at most one bill selected, and taps on bound views go
 * through onViewClicked. The repay button leads to showConfirmDialog and then submitRepay, which
 * sends the statement-detail request and, when data returns, opens the result activity in mode "1"
 * with the bill's total.
 */
package com.minofen.finance.msh.xianxia.repay;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DecimalUtil;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.finance.R;
import com.minofen.finance.msh.adapter.XianXiaRepaySelectAdapter;
import com.minofen.finance.msh.credit.XianXiaBillRequest;
import com.minofen.finance.msh.data.MshXianXiaSelectRepayDto;
import com.minofen.finance.msh.data.MshXianXiaSelectRepayInfo;

import java.util.ArrayList;
import java.util.List;

public class MshXianXiaRepaySelectActivity extends BaseActivity<XianXiaBillRequest> {

    public static final String ACTION_URI = "zaapp://zai.msh.xianxia.repayselect";

    @BindView(R.id.ll_bill_list_title)
    LinearLayout ll_bill_list_title;
    @BindView(R.id.tv_money_flag)
    TextView tv_money_flag;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;
    @BindView(R.id.fuwu_text)
    TextView fuwu_text;
    @BindView(R.id.rl_service_pay)
    RelativeLayout rl_service_pay;
    @BindView(R.id.rl_pop_detail)
    RelativeLayout rl_pop_detail;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.pc_net_work_error)
    RelativeLayout netErrorView;
    @BindView(R.id.rl_base_amount)
    RelativeLayout rl_base_amount;
    @BindView(R.id.rl_interest)
    RelativeLayout rl_interest;
    @BindView(R.id.rl_penalty)
    RelativeLayout rl_penalty;
    @BindView(R.id.ll_repay_list)
    LinearLayout ll_repay_list;
    @BindView(R.id.tv_interest)
    TextView tv_interest;
    @BindView(R.id.tv_penalty)
    TextView tv_penalty;
    @BindView(R.id.tv_service_pay)
    TextView tv_service_pay;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.iv_detail_icon)
    ImageView iv_detail_icon;
    @BindView(R.id.tv_amount_tips)
    TextView tv_amount_tips;
    @BindView(R.id.tv_pop_amount)
    TextView tv_pop_amount;
    @BindView(R.id.tv_base_amount)
    TextView tv_base_amount;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_repay)
    Button btn_repay;

    /**
     * Its getData list holds the selection flags that toggleBillSelection writes and
     * showSelectedBillAmounts reads.
     */
    XianXiaRepaySelectAdapter billAdapter;
    ArrayList<MshXianXiaSelectRepayDto> bills;
    /**
     * Set by showSelectedBillAmounts to the first bill whose isSelect is true.
     */
    private MshXianXiaSelectRepayDto selectedBill;

    /**
     * Kept in a field so the confirm listener can dismiss the dialog it belongs to.
     */
    ConfirmDialog confirmDialog;



    private void loadRepayBills() {
        // Request id 0 and the "2" argument are passed through unchanged. The response is cast to
        // MshXianXiaSelectRepayInfo, and a null object leaves the list as it was.
        presenter.fetchXianXiaSelectRepay(0, "2", new DataCallback() {
            @Override
            public void onDataBack(int requestId, Object object) {
                if (object != null) {
                    MshXianXiaSelectRepayInfo xianXiaBills = (MshXianXiaSelectRepayInfo) object;
                    ArrayList<MshXianXiaSelectRepayDto> bills = xianXiaBills.bills;
                    showBills(bills);
                }
            }

            @Override
            public void onNoData(int requestId, ResponseBase xianXiaBillResponse) {
                // With no data only the server message is shown; the list and amounts stay
                // unchanged.
                ToastUtil.showToastIfNotEmpty(xianXiaBillResponse.returnMsg);
            }
        });
    }

    private void submitRepay() {
        // Nothing happens without a selected bill that carries a statement number, so progress is
        // shown only when a request is actually sent.
        if (selectedBill != null && !TextUtils.isEmpty(selectedBill.statementNo)) {
            showProgress();
            presenter.fetchXianXiaStatementDetail(0, selectedBill.statementNo, new DataCallback() {
                @Override
                public void onDataBack(int requestId, Object object) {
                    // The returned object is not inspected; any data callback opens the result
                    // page in mode "1".
                    hideProgress();
                    Bundle bundle = new Bundle();
                    bundle.putString("MSH_MODE","1");

                    // The amount is added only when present; without it the result page leaves out
                    // the amount tip.
                    if (selectedBill != null && selectedBill.currentTotal != null) {
                        bundle.putString("MSH_XIANXIA_MONEY_COUNT", selectedBill.currentTotal);
                    }
                    new Router().navigate(MshXianXiaRepaySelectActivity.this, MshXianXiaRepayResultActivity.ACTION_URI, bundle);
                }

                @Override
                public void onNoData(int requestId, ResponseBase xianXiaBillResponse) {
                    // Progress is hidden on both callback paths, so the indicator does not stay up
                    // after a reply.
                    hideProgress();
                    ToastUtil.showToastIfNotEmpty(xianXiaBillResponse.returnMsg);
                }
            });

        }
    }

    /**
     * No ids are listed here; the binding class attaches this method to rl_pop_detail, ll_detail,
     * btn_repay and pc_net_work_error.
     */
    @OnClick
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_detail) {
            // ll_detail toggles the breakdown popup and switches the arrow icon to match its new
            // state.
            if (rl_pop_detail.getVisibility() == View.GONE) {
                rl_pop_detail.setVisibility(View.VISIBLE);
                iv_detail_icon.setImageResource(R.drawable.detail_icon);
            } else {
                rl_pop_detail.setVisibility(View.GONE);
                iv_detail_icon.setImageResource(R.drawable.detail_icon_down);
            }
        } else if (id == R.id.rl_pop_detail) {
            rl_pop_detail.setVisibility(View.GONE);
        } else if (id == R.id.btn_repay) {

            // tv_amount is always filled by showSelectedBillAmounts, so this mainly guards against an
            // empty text.
            if (!TextUtils.isEmpty(tv_amount.getText().toString())) {
                // The month is read from the selected bill at tap time and fixed into the dialog
                // title.
                showConfirmDialog(selectedBill.statementMonth);
            }

        } else if (id == R.id.pc_net_work_error) {
            // The network-error view retries the list request.
            loadRepayBills();
        }
    }

    /**
     * Example: with bills A (selected) and B, tapping position 1 sets A false and B true. Tapping
     * 1 again clears B, leaving nothing selected, so the amounts show zero. Positions at or beyond
     * the list size are ignored.
     */
    private void toggleBillSelection(int position) {
        List<MshXianXiaSelectRepayDto> bills = billAdapter.getData();
        if (bills != null && bills.size() > position) {
            for (int i = 0; i < bills.size(); i++) {
                MshXianXiaSelectRepayDto bill = bills.get(i);
                if (position == i) {
                    bill.isSelect = !bill.isSelect;
                } else {
                    bill.isSelect = false;
                }
            }
            // The rows are redrawn first, and then the totals are recomputed from the same flags.
            billAdapter.notifyDataSetChanged();
            showSelectedBillAmounts();
        }
    }

    private void showBills(List<MshXianXiaSelectRepayDto> bills) {
        // The first bill is preselected so the amounts and the repay button reflect it as soon as
        // loading finishes.
        if (bills != null && bills.size() > 0 && bills.get(0) != null) {
            bills.get(0).isSelect = true;
        }

        billAdapter.setData(bills);
        showSelectedBillAmounts();

    }

    /**
     * month is final because the anonymous listener reads it when the title is bound.
     */
    private void showConfirmDialog(final String month) {

        confirmDialog = new ConfirmDialog();
        confirmDialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindRoot(View view) {
            }

            @Override
            public void bindCancel(TextView tvButton) {
                // The cancel button's label is set to empty text.
                tvButton.setText("");
            }

            @Override
            public void bindContent(TextView tvContent) {
                // tv_amount is read when the dialog binds, so the text shows the total already
                // formatted by showSelectedBillAmounts.
                tvContent.setText("本次还款金额：" + tv_amount.getText().toString() + "元");
            }

            @Override
            public void bindTitle(TextView tvTitle) {
                tvTitle.setText("确认还款" + month + "月账单");
                confirmDialog.setWindowStyle(false, Gravity.CENTER, false);
            }

            @Override
            public void bindConfirm(TextView tvAction) {
                tvAction.setText("确定");
                tvAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // submitRepay runs before the dismiss and shows its own progress
                        // indicator.
                        submitRepay();
                        confirmDialog.dismiss();
                    }
                });
            }
        });
    }

    // Shows the amounts of the selected bill, or zero when none is selected
    private void showSelectedBillAmounts() {

        // The amounts start at zero, so with no selected bill every field shows zero and the
        // button is disabled.
        List<MshXianXiaSelectRepayDto> bills = billAdapter.getData();
        double currentTotalD = 0.0D;
        double currentConsumeD = 0.0D;
        double overduePaymentD = 0.0D;
        double currentInterestD = 0.0D;

        // The loop stops at the first selected bill; when none is selected, selectedBill keeps
        // whatever it held before.
        for (MshXianXiaSelectRepayDto dto : bills) {
            if (dto.isSelect) {
                selectedBill = dto;

                String currentTotal = dto.currentTotal;
                String currentConsume = dto.currentConsume;
                String overduePayment = dto.overduePayment;
                String currentInterest = dto.currentInterest;

                try {
                    // Each string is added to "0.0" through DecimalUtil.add to get a double. All
                    // four share one try block, so if one conversion throws, the values converted
                    // before it keep their results and the rest stay 0.0. For example, a bad
                    // overduePayment leaves total and consume set but penalty and interest at
                    // zero.
                    currentTotalD = DecimalUtil.add(String.valueOf(0.0D), currentTotal);
                    currentConsumeD = DecimalUtil.add(String.valueOf(0.0D), currentConsume);
                    overduePaymentD = DecimalUtil.add(String.valueOf(0.0D), overduePayment);
                    currentInterestD = DecimalUtil.add(String.valueOf(0.0D), currentInterest);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
        }
        // Each amount is formatted with 2 as the decimals argument; tv_amount and tv_pop_amount
        // both show the total.
        tv_amount.setText(DecimalUtil.format(currentTotalD, 2));
        tv_pop_amount.setText(DecimalUtil.format(currentTotalD, 2));
        tv_base_amount.setText(DecimalUtil.format(currentConsumeD, 2));
        tv_penalty.setText(DecimalUtil.format(overduePaymentD, 2));
        tv_interest.setText(DecimalUtil.format(currentInterestD, 2));

        // Whatever the selection, this method hides the service-fee row and shows the tip and the
        // currency flag.
        rl_service_pay.setVisibility(View.GONE);
        tv_amount_tips.setVisibility(View.VISIBLE);
        tv_money_flag.setVisibility(View.VISIBLE);
        // A zero total, including the case with no selection, makes the button unclickable and
        // gives it the disabled background.
        if (currentTotalD == 0.0d) {
            btn_repay.setClickable(false);
            btn_repay.setBackgroundResource(R.drawable.bg_btn_disable);

        } else {
            btn_repay.setClickable(true);
            btn_repay.setBackgroundResource(R.drawable.bg_button_repay);
        }

    }


    @Override
    protected void initView() {
        showTitle("还款");

        // The bills field is passed as the adapter's initial data; showBills replaces it through
        // setData when the request returns.
        billAdapter = new XianXiaRepaySelectAdapter(this, bills);

        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(billAdapter);

        // Row taps forward only the position; the bill argument is not used.
        billAdapter.setListener(new XianXiaRepaySelectAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, MshXianXiaSelectRepayDto xianXiaBill) {
                toggleBillSelection(position);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xianxia_repay_select;
    }

    /**
     * Presenter factory that createPresenter delegates to.
     */
    protected XianXiaBillRequest initActivity() {
        return new XianXiaBillRequest();
    }

    @Override
    protected XianXiaBillRequest createPresenter() {
        return initActivity();
    }


    @Override
    protected void initData() {
        // Starts the list request; the network-error view calls the same method to retry.
        loadRepayBills();

    }

}
