/*
 * Shows the details of one loan record, identified by an order number that the host activity
 * passes in its intent. onResume sends a detail request through ServiceManager and shows a
 * progress indicator; the reply comes back in eventCallback, which stores the repayment and its
 * bill array. refreshDetailViews then sets section visibility, status texts and the repay button's
 * state from loanStatus, currentRepaid and repaymentStatus. BillListAdapter reads the shared
 * billList and repayment fields to draw one row per bill. A failed result swaps the content for a
 * network-error view that resends the same request when tapped, and other taps open a cost dialog,
 * the repay-selection screen or the loan contract.
 */
package com.minofen.insurance.module.lending.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.LoanRecordDetailInfo;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.lending.RepaySelectActivity;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.policy.list.ui.detail.ZAListView;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;

/**
 * 交易详情页面
 */
public class TransactionDetailFragment extends FragmentBaseAll implements View.OnClickListener {

    /**
     * Intent extra under which the caller supplies the order number read in onActivityCreated.
     */
    public static final String KEY_PAY_ORDER_NO = "KEY_PAY_ORDER_NO";

    LinearLayout payoffSuccessLayout;
    ImageView statusImage;
    TextView statusNameText;
    TextView statusDescText;
    TextView orderNoText;
    RelativeLayout interestLayout;
    RelativeLayout repayPeriodLayout;
    RelativeLayout borrowAmountLayout;
    RelativeLayout payeeAccountLayout;
    RelativeLayout repayLayout;
    TextView lendingAmountText;
    TextView totalInterestText;
    TextView repayPeriodText;
    TextView bankText;
    TextView amountGetText;
    private TextView repayBankText;
    private RelativeLayout repayBankLayout;
    private LinearLayout orderNoLayout;
    LinearLayout billListLayout;
    private RelativeLayout titleLayout;
    private View dividerLine;
    ZAListView detailListView;
    Button repayButton;
    /**
     * The button's layout label, kept so it can be restored when repaymentStatus is "1" after an
     * earlier refresh replaced it with an expected-date message.
     */
    private CharSequence repayButtonText;
    ViewGroup mainLayout;
    private TextView agreementText;
    private TextView totalCostText;
    private View viewContractLayout;

    /**
     * Order number from the intent, reused for every reload including retries from the error view;
     * if the extra is absent it stays null and is still sent.
     */
    String payOrderNo;
    /**
     * Bills from the latest successful response, shared with BillListAdapter, which reads this
     * field on every getCount and getView call, so the list must be notified whenever it is
     * replaced.
     */
    LoanRecordDetailInfo.BillList[] billList;
    private ZAConfirmDialog confirmDialog;

    /**
     * Latest successful repayment; it stays null until the first success, and onClick, the adapter
     * and updateContractVisibility all check for that.
     */
    LoanRecordDetailInfo.Repayment repayment;

    /**
     * Created on the first failure by showNetworkError and kept for the rest of the fragment's
     * life.
     */
    View networkErrorView;

    BillListAdapter detailAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction_detail, container, false);
        mainLayout = (ViewGroup) view.findViewById(R.id.main_layout);
        payoffSuccessLayout = (LinearLayout) view.findViewById(R.id.payoff_success);
        statusImage = (ImageView) view.findViewById(R.id.lending_img);
        statusNameText = (TextView) view.findViewById(R.id.tv_status_name);
        statusDescText = (TextView) view.findViewById(R.id.tv_status_desc);
        orderNoText = (TextView) view.findViewById(R.id.tv_orderNo);
        interestLayout = (RelativeLayout) view.findViewById(R.id.rl_interset_layout);
        repayPeriodLayout = (RelativeLayout) view.findViewById(R.id.rl_repay_period);
        borrowAmountLayout = (RelativeLayout) view.findViewById(R.id.rl_borrow_amount);
        payeeAccountLayout = (RelativeLayout) view.findViewById(R.id.rl_shoukuan_account);
        orderNoLayout = (LinearLayout) view.findViewById(R.id.ll_order_no);
        lendingAmountText = (TextView) view.findViewById(R.id.tv_lending_amount);
        totalInterestText = (TextView) view.findViewById(R.id.tv_total_interest);
        repayPeriodText = (TextView) view.findViewById(R.id.tv_repay_period);
        bankText = (TextView) view.findViewById(R.id.tv_bank);
        amountGetText = (TextView) view.findViewById(R.id.tv_amount_get);
        repayBankText = (TextView) view.findViewById(R.id.tv_repay_bank);
        repayBankLayout = (RelativeLayout) view.findViewById(R.id.rl_repay_bank);
        billListLayout = (LinearLayout) view.findViewById(R.id.rl_bill_list_layout);
        titleLayout = (RelativeLayout) view.findViewById(R.id.rl_title);
        dividerLine = view.findViewById(R.id.divider_line);
        detailListView = (ZAListView) view.findViewById(R.id.lv_detail);
        repayLayout = (RelativeLayout) view.findViewById(R.id.rl_repay);
        repayButton = (Button) view.findViewById(R.id.btn_repay);
        // Read before any refresh can change the button text, so it holds the label from the
        // layout.
        repayButtonText = repayButton.getText();
        agreementText = (TextView) view.findViewById(R.id.agreement_tx);
        agreementText.setOnClickListener(this);
        view.findViewById(R.id.show_dialog_img).setOnClickListener(this);
        totalCostText = (TextView) view.findViewById(R.id.total_cost_txt);
        viewContractLayout = view.findViewById(R.id.view_contract_layout);
        repayButton.setOnClickListener(this);
        totalCostText.setOnClickListener(this);


        // The adapter is only attached to the list after the first successful response, in
        // eventCallback.
        detailAdapter = new BillListAdapter();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        applyDefaultActionBar();

        // If the activity has no intent or no extra, payOrderNo stays null.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            payOrderNo = intent.getStringExtra(KEY_PAY_ORDER_NO);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means that returning from RepaySelectActivity fetches the
        // record again and shows its new state.
        loadRecordDetail(payOrderNo);
    }

    /**
     * The request is asynchronous; its result arrives in eventCallback, which hides the progress
     * shown here.
     */
    void loadRecordDetail(String payOrderNo) {
        LoanRecordDetailInfo.LoanRecordDetailInfoRequest request = new LoanRecordDetailInfo.LoanRecordDetailInfoRequest();
        request.payOrderNo = payOrderNo;
        showProgress(true);
        ServiceManager.getInstance().sendRequest(request);
    }

    void applyDefaultActionBar() {
        ActionBarPanel.BasePanelAdapter adapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        adapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);

        // Tapping the back panel finishes the whole host activity.
        setActionBarPanel(adapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                getActivity().finish();
            }
        });
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // Only detail responses are handled; every other event goes straight to the base class,
        // and the progress is hidden on both success and failure.
        if (data instanceof LoanRecordDetailInfo.LoanRecordDetailInfoResponse) {
            showProgress(false);

            LoanRecordDetailInfo.LoanRecordDetailInfoResponse response = (LoanRecordDetailInfo.LoanRecordDetailInfoResponse) data;
            // A zero result code without a repayment changes nothing, so earlier content stays on
            // screen, while any non-zero code shows the error view.
            if (resultCode == 0) {
                if (response != null && response.repayment != null) {
                    repayment = response.repayment;
                    billList = response.repayment.billList;
                    refreshDetailViews();
                    // The first success attaches the adapter; later ones, such as a reload from
                    // onResume, only notify it, because billList now points to the new array.
                    if (detailListView.getAdapter() == null) {
                        detailListView.setAdapter(detailAdapter);
                    }else {
                        detailAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                showNetworkError();
            }
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    /**
     * Views are only switched to VISIBLE here, so anything not named in a branch keeps the
     * visibility from the layout or from an earlier refresh.
     */
    void refreshDetailViews() {
        if (networkErrorView != null) {
            networkErrorView.setVisibility(View.GONE);
        }
        mainLayout.setVisibility(View.VISIBLE);
        if (repayment != null) {
            repayPeriodLayout.setVisibility(View.VISIBLE);
            borrowAmountLayout.setVisibility(View.VISIBLE);
            payeeAccountLayout.setVisibility(View.VISIBLE);
            orderNoLayout.setVisibility(View.VISIBLE);
            // Each branch picks the status image, texts and extra sections for one loanStatus; the
            // "1200" branch sets no image or status text, and a code matching no branch leaves
            // those as they were while the shared fields below are still filled.
            if ("1200".equals(repayment.loanStatus)) {//还款成功
                payoffSuccessLayout.setVisibility(View.VISIBLE);
                billListLayout.setVisibility(View.VISIBLE);
                // The bill header and divider appear when the response carries a bill array, even
                // an empty one.
                if (repayment.billList != null) {
                    titleLayout.setVisibility(View.VISIBLE);
                    dividerLine.setVisibility(View.VISIBLE);
                }
                interestLayout.setVisibility(View.VISIBLE);
            } else if ("1001".equals(repayment.loanStatus)) {//放款失败
                statusImage.setImageResource(R.drawable.loan_fail);
                statusNameText.setText(repayment.loanStatusDesc);
                statusDescText.setText("本次未能完成放款，请重新申请");
            } else if ("1100".equals(repayment.loanStatus) || "1300".equals(repayment.loanStatus)) {
                statusImage.setImageResource(R.drawable.auto_charge);
                amountGetText.setText("收/还款账户");
                billListLayout.setVisibility(View.VISIBLE);
                if (repayment.billList != null) {
                    titleLayout.setVisibility(View.VISIBLE);
                    dividerLine.setVisibility(View.VISIBLE);
                }
                repayLayout.setVisibility(View.VISIBLE);
                statusNameText.setText(repayment.loanStatusDesc);
                statusDescText.setText("请确保还款银行卡余额充足");
                interestLayout.setVisibility(View.VISIBLE);
            } else if ("1000".equals(repayment.loanStatus)) {//放款中
                statusImage.setImageResource(R.drawable.lending);
                statusNameText.setText(repayment.loanStatusDesc);
                statusDescText.setText("预计到账时间" + repayment.arrivalDate);
            }else if ("1002".equals(repayment.loanStatus)) {
                statusImage.setImageResource(R.drawable.auto_charge);
                amountGetText.setText("收/还款账户");
                billListLayout.setVisibility(View.VISIBLE);
                if (repayment.billList != null) {
                    titleLayout.setVisibility(View.VISIBLE);
                    dividerLine.setVisibility(View.VISIBLE);
                }
                repayLayout.setVisibility(View.VISIBLE);
                statusNameText.setText(repayment.loanStatusDesc);
                statusDescText.setText("请确保还款银行卡余额充足");
                interestLayout.setVisibility(View.VISIBLE);
            }
            // These five fields are filled for every status, including those whose sections stay
            // hidden.
            orderNoText.setText("订单号: " + repayment.orderNo);
            lendingAmountText.setText(repayment.loanAmount);
            totalInterestText.setText(repayment.interset);
            repayPeriodText.setText(repayment.stageNum);
            bankText.setText(repayment.bankName);

            // currentRepaid "0" with repaymentStatus "0" greys the button and shows the expected
            // date if there is one; with "1" it enables the button and restores the original
            // label; with a null repaymentStatus it enables the button without touching the text.
            // currentRepaid "1" disables it with a different background, and any other value
            // leaves the button unchanged.
            if ("0".equals(repayment.currentRepaid)) {
                if (repayment.repaymentStatus != null) {
                    if ("0".equals(repayment.repaymentStatus)) {
                        // setOnClickListener ran earlier in onCreateView, so clearing clickable
                        // here keeps taps from reaching onClick.
                        repayButton.setClickable(false);
                        repayButton.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_gray));
                        if (!TextUtils.isEmpty(repayment.repaymentDate)) {
                            repayButton.setText("预计于" + repayment.repaymentDate + "可进行还款");
                            repayButton.setTextColor(getActivity().getResources().getColor(R.color.white));
                        }
                    } else if ("1".equals(repayment.repaymentStatus)) {
                        repayButton.setClickable(true);
                        repayButton.setBackgroundResource(R.drawable.bg_button);
                        repayButton.setText(repayButtonText);

                    }
                } else {
                    repayButton.setClickable(true);
                    repayButton.setBackgroundResource(R.drawable.bg_button);
                }

            } else if ("1".equals(repayment.currentRepaid)) {
                repayButton.setClickable(false);
                repayButton.setBackgroundResource(R.drawable.bg_btn_disable);
            }

            // The contract row follows whether a contract file is present in this response.
            updateContractVisibility();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The info icon and the total-cost text both open the same explanation dialog.
        if (id == R.id.show_dialog_img || id == R.id.total_cost_txt) {
            showTotalCostDialog(getActivity().getResources().getString(R.string.total_cost_info));
        } else if (id == R.id.btn_repay) {
            // Before the first success a tap does nothing; the order number passed on comes from
            // the response, not from the intent.
            if (repayment != null) {
                Intent intent = new Intent(getActivity(), RepaySelectActivity.class);
                intent.putExtra("repay_order_no", repayment.payOrderNo);
                startActivity(intent);
            }
        } else if (id == R.id.agreement_tx) {
            // Same condition updateContractVisibility uses, so a tap only acts when the row is
            // shown.
            if (repayment != null && !TextUtils.isEmpty(repayment.loanContractFile)) {
                com.minofen.insurance.navigation.CmsItemNavigator.with(getActivity()).from(this).open((Object) repayment.loanContractFile, true).start();
            }
        }
    }

    /**
     * Caches a row's text views; it is stored as each row's tag so recycled rows skip
     * findViewById.
     */
    static class ViewHolder {
        TextView textTime;
        TextView textPeriod;
        TextView textAmount;
        TextView textInterest;
        TextView textStatus;
    }

    class BillListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null array and an empty array both give zero rows.
            if (billList == null || billList.length == 0) {
                return 0;
            }
            return billList.length;
        }

        @Override
        public Object getItem(int position) {
            // There is no bounds check; positions come from the list within getCount.
            return billList[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // With a null parent, the root layout parameters in the item XML are not applied
                // to the inflated row.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.transaction_detail_item, null);
                holder.textTime = (TextView) convertView.findViewById(R.id.tv_time);
                holder.textPeriod = (TextView) convertView.findViewById(R.id.tv_period);
                holder.textAmount = (TextView) convertView.findViewById(R.id.tv_amount);
                holder.textInterest = (TextView) convertView.findViewById(R.id.tv_interest);
                holder.textStatus = (TextView) convertView.findViewById(R.id.tv_status);
                convertView.setTag(holder);
            }

            holder = (ViewHolder) convertView.getTag();
            LoanRecordDetailInfo.BillList billDetail = (LoanRecordDetailInfo.BillList) getItem(position);
            if (billDetail != null) {
                holder.textTime.setText(billDetail.repayDate);
                holder.textPeriod.setText("第" + billDetail.stageNo + "期");
                holder.textAmount.setText(billDetail.repayAmount);

                // penalty is compared as the exact string "0.00": for example "12.50" gives
                // interest plus overdue fee, "0.00" gives interest only, and null, "0" or any
                // other text takes the first branch.
                if (!"0.00".equals(billDetail.penalty)) {
                    holder.textInterest.setText("含利息" + billDetail.interset + "+逾期费" + billDetail.penalty);
                } else if ("0.00".equals(billDetail.penalty)) {
                    holder.textInterest.setText("含利息" + billDetail.interset);
                }
                // Status codes "0" and "1" use rgb(18,194,135), "4" uses rgb(250,80,80), and "2",
                // "3", "5" and "99" use rgb(70,70,70); any other code keeps the text and color
                // left over from a recycled row.
                if ("0".equals(billDetail.statusCode)) {
                    holder.textStatus.setTextColor(Color.rgb(18, 194, 135));
                    holder.textStatus.setText(billDetail.statusName);
                } else if ("1".equals(billDetail.statusCode)) {
                    holder.textStatus.setTextColor(Color.rgb(18, 194, 135));
                    holder.textStatus.setText(billDetail.statusName);
                } else if ("2".equals(billDetail.statusCode)) {
                    holder.textStatus.setTextColor(Color.rgb(70, 70, 70));
                    holder.textStatus.setText(billDetail.statusName);
                } else if ("3".equals(billDetail.statusCode)) {
                    holder.textStatus.setTextColor(Color.rgb(70, 70, 70));
                    holder.textStatus.setText(billDetail.statusName);
                } else if ("4".equals(billDetail.statusCode)) {
                    holder.textStatus.setTextColor(Color.rgb(250, 80, 80));
                    holder.textStatus.setText(billDetail.statusName);
                } else if ("5".equals(billDetail.statusCode)) {
                    holder.textStatus.setTextColor(Color.rgb(70, 70, 70));
                    holder.textStatus.setText(billDetail.statusName);
                } else if ("99".equals(billDetail.statusCode)) {
                    holder.textStatus.setTextColor(Color.rgb(70, 70, 70));
                    holder.textStatus.setText(billDetail.statusName);
                }

            }
            // The interest line's visibility depends on the loan-wide repaymentStatus, not on the
            // row: "0" hides it on every row, any other non-empty value shows it, and an empty or
            // missing value keeps what the recycled row had.
            if (repayment != null && !StringUtils.isEmpty((CharSequence) repayment.repaymentStatus)) {
                if ("0".equals(repayment.repaymentStatus)) {
                    holder.textInterest.setVisibility(View.GONE);
                } else if ("1".equals(repayment.repaymentStatus)) {
                    holder.textInterest.setVisibility(View.VISIBLE);
                }else {
                    holder.textInterest.setVisibility(View.VISIBLE);
                }
            }
            return convertView;
        }
    }

    /**
     * The error view is inflated once and added as a sibling of mainLayout in its parent. Later
     * failures make it visible again and hide mainLayout, and refreshDetailViews hides it on the next success.
     */
    void showNetworkError() {
        if (networkErrorView != null) {
            networkErrorView.setVisibility(View.VISIBLE);
            if (mainLayout != null) {
                mainLayout.setVisibility(View.GONE);
            }
        } else {
            // Inflated without a parent, so it gets the default layout parameters of the view
            // group it is added to below.
            networkErrorView = LayoutInflater.from(getActivity()).inflate(R.layout.include_network_error, null);
            // tapping the error view retries the request
            networkErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadRecordDetail(payOrderNo);
                }
            });
            // mainLayout is hidden here as well when the error view is first created. Without a parent,
            // the error view is never attached.
            if (mainLayout != null) {
                mainLayout.setVisibility(View.GONE);
                if (mainLayout.getParent() != null) {
                    ViewGroup vg = (ViewGroup) mainLayout.getParent();
                    vg.addView(networkErrorView);
                }
            }
        }
    }

    private void showTotalCostDialog(String content) {
        if (confirmDialog == null) {
            // One dialog is created and reused; each call sets its title, content, cancel text and
            // listener again.
            confirmDialog = new ZAConfirmDialog(getContext());
        }
        confirmDialog.setTitleWithSize(getActivity().getResources().getString(R.string.total_cost_caluate), 15.0F);
        confirmDialog.setContentStyled(content, 13.0F, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        confirmDialog.setCancelTextWithColor("知道了", getResources().getColor(R.color.green));
        // Only doConfirm dismisses the dialog; doCancel adds no action of its own.
        confirmDialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {

            @Override
            public void doConfirm() {
                confirmDialog.dismiss();
            }

            @Override
            public void doCancel() {

            }
        });
        confirmDialog.show();
    }

    /**
     * The row is hidden when there is no repayment yet or the contract path is empty, and shown
     * otherwise.
     */
    private void updateContractVisibility() {
        if (repayment != null) {
            if (!TextUtils.isEmpty(repayment.loanContractFile)) {
                viewContractLayout.setVisibility(View.VISIBLE);
            } else {
                viewContractLayout.setVisibility(View.GONE);
            }
        } else {
            viewContractLayout.setVisibility(View.GONE);
        }
    }
}
