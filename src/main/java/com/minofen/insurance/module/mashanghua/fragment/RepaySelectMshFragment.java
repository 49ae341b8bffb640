/*
 * Shows the user's repayable bill stages for a statement date range, lets them pick one, shows its
 * totals and submits its repayment after a trading password is entered. onResume sends a bill-list
 * request tagged with pageTag, and eventCallback passes the reply to setBills, which fills the
 * adapter and recomputes the summary. Tapping a row goes through the adapter listener to
 * selectStage, which updates the isSelect flags and then refreshBills and refreshSummary. The
 * repay button either opens InputPassDialog, where onComplete stores the password and
 * onClickConfirm calls submitRepay, or starts an authentication flow whose onSuccess launches the
 * password-setting screens. The repay reply is matched by repayRequestTag and event type 3049 and
 * opens the result screen.
 */
package com.minofen.insurance.module.mashanghua.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.AppLog;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.MshBean;
import com.minofen.insurance.datatransaction.jsonbeans.MshRepayInfo;
import com.minofen.insurance.datatransaction.jsonbeans.RepayBean;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.fragment.basicfunction.FunctionConfig;
import com.minofen.insurance.module.fragment.basicfunction.FlowLauncher;
import com.minofen.insurance.module.lending.adapter.BaseListAdapter;
import com.minofen.insurance.module.lending.adapter.ItemViewHolder;
import com.minofen.insurance.module.lending.customview.BillListView;
import com.minofen.insurance.module.lending.customview.InputPassDialog;
import com.minofen.insurance.module.mashanghua.RepayResultMshActivity;
import com.minofen.insurance.module.mashanghua.RepaySelectMshActivity;
import com.minofen.insurance.module.mashanghua.borrowmoney.adapter.AuthenticationFlowManager;
import com.minofen.insurance.ui.activity.BankCardVerifyActivity;
import com.minofen.insurance.ui.activity.ResetPasswordSecActivity;
import com.minofen.insurance.ui.activity.SetTransactionPwdActivity;
import com.minofen.insurance.util.AmountUtil;

import java.util.List;

/**
 * 马上花还款输入界面
 */
@LogPageName(name = "RepaySelectMshFragment")
public class RepaySelectMshFragment extends FragmentBaseAll implements View.OnClickListener, InputPassDialog.InputPassListener, AuthenticationFlowManager.RequestAuthentcationFromCallback {
    private View rootView;
    /**
     * Tag for the bill-list request; eventCallback compares the reply's param with it to tell that
     * reply apart from others.
     */
    private String pageTag = getClass().getSimpleName();
    private ScrollView scrollView;
    private View contentView;
    private TextView amountText;
    private TextView interestText;
    private TextView serviceFeeText;
    private TextView penaltyText;
    private Button repayButton;
    private BillListView billListView;
    private View netErrorView;
    private RelativeLayout popDetailLayout;
    private RelativeLayout bottomLayout;
    private TextView baseAmountText;
    private LinearLayout detailLayout;
    private TextView popAmountText;
    private ImageView detailIcon;
    private String lastQuery;
    private RepayBean.RepayEntity repayEntity;
    /**
     * Holds the password last reported by the dialog's onComplete; submitRepay sends nothing while
     * it is still null.
     */
    private String tradingPassword;
    private RecyclerView recyclerView;
    private BillStageAdapter stageAdapter;
    private LinearLayout repayListLayout;
    /**
     * The date range comes from the hosting activity's intent extras and is passed to every
     * bill-list request, including retries from netErrorView; it stays null if the extras are
     * absent.
     */
    private String stmtDateFrom;
    private String stmtDateTo;
    /**
     * Set by refreshSummary when it finds a selected stage; submitRepay sends its statementNo and
     * totalPayment, and the result screen gets its totalPayment.
     */
    private MshBean.Stage selectedStage;
    private TextView amountTipsText;
    private TextView moneyFlagText;
    private TextView feeLabelText;

    protected InputPassDialog dialog;
    String phoneNumber;

    /**
     * Intent extra keys the hosting activity must supply for the statement date range read in
     * onActivityCreated.
     */
    public static final String STMT_DATE_FROM = "stmtdatefrom";
    public static final String STMT_DATE_TO = "stmtdateto";
    /**
     * Marks which path started the authentication flow, set-password or forgot-password; onSuccess
     * forwards it to FlowLauncher under the key "functon_params".
     */
    private String functionParam;

    /**
     * Tag for the repayment request; eventCallback needs both this tag and event type 3049 before
     * it treats a reply as the repayment result.
     */
    final String repayRequestTag = "MSH_REPAY_REQUEST";

    /**
     * Runs before onResume, so the date range is known before the first bill-list request; the
     * dialog is created once here with this fragment as its listener.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showBackIcon();
        setActionBarTitle("还款");
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            stmtDateFrom = intent.getStringExtra(STMT_DATE_FROM);
            stmtDateTo = intent.getStringExtra(STMT_DATE_TO);
        }
        dialog = new InputPassDialog(getActivity());
        dialog.setListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_repay_select_msh, null);
        initView();
        return rootView;
    }

    /**
     * Reloads the bill list on every resume, including the return from the password screens or the
     * result screen, so the list and summary follow the latest server data.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadBillList(stmtDateFrom, stmtDateTo);
    }

    private void initView() {
        bindViews();
    }

    private void bindViews() {
        netErrorView = rootView.findViewById(R.id.netErrorView);
        netErrorView.setOnClickListener(this);

        scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);

        popDetailLayout = (RelativeLayout) rootView.findViewById(R.id.rl_pop_detail);
        popDetailLayout.setOnClickListener(this);

        bottomLayout = (RelativeLayout) rootView.findViewById(R.id.rl_bottom);

        detailLayout = (LinearLayout) rootView.findViewById(R.id.ll_detail);
        repayButton = (Button) rootView.findViewById(R.id.btn_repay);
        detailIcon = (ImageView) rootView.findViewById(R.id.iv_detail_icon);

        detailLayout.setOnClickListener(this);
        repayButton.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);

        amountText = (TextView) rootView.findViewById(R.id.tv_amount);
        amountTipsText = (TextView) rootView.findViewById(R.id.tv_amount_tips);
        moneyFlagText =  (TextView) rootView.findViewById(R.id.tv_money_flag);
        popAmountText = (TextView) rootView.findViewById(R.id.tv_pop_amount);
        penaltyText = (TextView) rootView.findViewById(R.id.tv_penalty);
        interestText = (TextView) rootView.findViewById(R.id.tv_interest);
        baseAmountText = (TextView) rootView.findViewById(R.id.tv_base_amount);
        serviceFeeText = (TextView) rootView.findViewById(R.id.tv_service_pay);
        feeLabelText = (TextView) rootView.findViewById(R.id.fuwu_text);
        // The label is set in code so that the fee row is titled as the handling fee, matching the
        // currentPoundage value shown in serviceFeeText.
        feeLabelText.setText("手续费");
        initRecyclerView();
    }

    private void initRecyclerView() {
        repayListLayout = (LinearLayout) rootView.findViewById(R.id.ll_repay_list);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager layout = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layout);

        stageAdapter = new BillStageAdapter(getContext());
        // Row clicks from the adapter only call selectStage; the clicked item passed to the
        // listener is not used here.
        stageAdapter.a(new OnClickItemListener() {
            @Override
            public void onClickItem(int position, MshBean.Stage stageItem) {
                selectStage(position);
            }
        });
        recyclerView.setAdapter(stageAdapter);
    }

    /**
     * Toggles the tapped stage and clears all the others, so after a tap at most one stage is
     * selected. Example: with A selected, tapping B gives A=false and B=true; tapping B again
     * leaves nothing selected. A position at or beyond the list size is ignored.
     */
    private void selectStage(int position) {
        List<MshBean.Stage> billList = stageAdapter.getData();
        if (billList != null && billList.size() > position) {
            MshBean.Stage rptBill = billList.get(position);
            for (int i = 0; i < billList.size(); i++) {
                MshBean.Stage bill = billList.get(i);
                if (position == i) {
                    bill.isSelect = !bill.isSelect;
                } else {
                    bill.isSelect = false;
                }
            }
            refreshBills();
        }
    }

    /**
     * Shows progress until eventCallback receives the reply tagged with pageTag; the fixed
     * arguments "1", "100", "1" and "" are passed unchanged along with the date range.
     */
    private void loadBillList(String from, String to) {
        AppLog.a("还款,load...");
        showProgress(true);
        getModuleDataServiceMgr().requestBillList(pageTag, "1", "100",from, to, "1", "");
    }

    /**
     * Totals come from the first selected stage only, because the loop breaks after it. Each sum
     * starts at 0, so each total equals that stage's string field parsed by AmountUtil.add.
     * Example: totalPayment "523.40" gives amount 523.4, and format with 2 turns it back into the
     * displayed text. With no selected stage every figure stays 0.
     */
    private void refreshSummary() {
        List<MshBean.Stage> bills = stageAdapter.getData();
        double amount = 0;
        double interest = 0;
        double fee = 0;
        double penalty = 0;

        double baseAmount = 0;
        for (MshBean.Stage bill : bills) {
            if (bill.isSelect) {
                selectedStage = bill;
                String totalPayment = bill.totalPayment;
                String currentPrincipal = bill.currentPrincipal;
                String currentDemurrage = bill.currentDemurrage;
                String currentInterest = bill.currentInterest;
                String currentPoundage = bill.currentPoundage;// 手续费
                // If one add throws, the totals already computed keep their values and the ones
                // after stay 0, and the screen is still updated below.
                try {
                    amount = AmountUtil.add(String.valueOf(amount), totalPayment);
                    baseAmount = AmountUtil.add(String.valueOf(baseAmount), currentPrincipal);
                    penalty = AmountUtil.add(String.valueOf(penalty), currentDemurrage);
                    interest = AmountUtil.add(String.valueOf(interest), currentInterest);
                    fee = AmountUtil.add(String.valueOf(fee), currentPoundage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        amountText.setText(AmountUtil.format(amount, 2));
        popAmountText.setText(AmountUtil.format(amount, 2));

        baseAmountText.setText(AmountUtil.format(baseAmount, 2));
        penaltyText.setText(AmountUtil.format(penalty, 2));
        interestText.setText(AmountUtil.format(interest, 2));
        serviceFeeText.setText(AmountUtil.format(fee, 2));
        amountTipsText.setVisibility(View.VISIBLE);
        moneyFlagText.setVisibility(View.VISIBLE);
        // A zero total makes the button unclickable and gives it the disabled background, which
        // blocks repaying when nothing is selected.
        if (amount == 0.0) {
            repayButton.setClickable(false);
            repayButton.setBackgroundResource(R.drawable.bg_btn_disable);
        } else {
            repayButton.setClickable(true);
            repayButton.setBackgroundResource(R.drawable.bg_button_repay);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.netErrorView:
                loadBillList(stmtDateFrom, stmtDateTo);
                break;
            case R.id.btn_repay:
                // This only checks that the amount text is non-empty; a zero total is already
                // blocked by the button being made unclickable in refreshSummary.
                if (!TextUtils.isEmpty(amountText.getText().toString())) {
                    checkTradingPassword();
                }
                break;
            // The detail bar opens and closes the fee breakdown popup and flips the arrow icon;
            // tapping the popup itself only closes it.
            case R.id.ll_detail:
                if (popDetailLayout.getVisibility() == View.GONE) {
                    popDetailLayout.setVisibility(View.VISIBLE);
                    detailIcon.setImageResource(R.drawable.detail_icon);
                } else {
                    popDetailLayout.setVisibility(View.GONE);
                    detailIcon.setImageResource(R.drawable.detail_icon_down);
                }
                break;
            case R.id.rl_pop_detail:
                popDetailLayout.setVisibility(View.GONE);
                detailIcon.setImageResource(R.drawable.detail_icon_down);
                break;
            default:
                break;
        }
    }

    /**
     * A state of "1" means a trading password exists, so the dialog opens with its input focused;
     * any other state starts the authentication flow on the set-password path.
     */
    private void checkTradingPassword() {
        String tradingPasswdState = getServiceDataMgr().getUserData().getTradingPasswdState();
        if (tradingPasswdState.equals("1")) {
            dialog.show();
            dialog.focusPasswordInput();
        } else {
            functionParam = "MSH_REPAY_SELECT_SET_TRASN_PW";
            queryIdentifyFromList();
        }
    }

    /**
     * Users whose existBankCard is "1" verify through the bank card screen, tagged with the
     * forgot-password marker; everyone else goes through the authentication flow with the same
     * marker stored in functionParam.
     */
    protected void forgetTransPw() {
        UserData uData = getServiceDataMgr().getUserData();
        if ((uData.getExistBankCard() != null) &&
                uData.getExistBankCard().equals("1")) {
            Intent intent = new Intent(getActivity(), BankCardVerifyActivity.class);
            intent.putExtra(Constants.FROM, "MSH_REPAY_SELECT_FORGET_TRASN_PW");
            startActivity(intent);
        } else {
            showProgress(true);
            functionParam = "MSH_REPAY_SELECT_FORGET_TRASN_PW";
            queryIdentifyFromList();
        }
    }

    /**
     * Creates a new manager on each call, with this fragment passed as both arguments; the outcome
     * comes back through onSuccess, onFail and showDialog.
     */
    public void queryIdentifyFromList() {
        AuthenticationFlowManager manager = new AuthenticationFlowManager(this, this);
        manager.startAuthentication();
    }

    /**
     * Handles two replies. For the bill list it logs the payload as JSON, hides progress, and
     * either fills the list or shows the error and reveals netErrorView, which retries when
     * tapped; that branch still goes on to the super call. The repayment reply is consumed by
     * returning true.
     */
    @Override
    public boolean eventCallback(int eventType, Object param, int retrnCode, String retrnStr, Object exendParam) {
        if (pageTag.equals(param)) {
            String msg = new Gson().toJson(exendParam);
            AppLog.a("还款列表 :" + msg);
            showProgress(false);
            if (retrnCode == 0) {
                netErrorView.setVisibility(View.GONE);
                if (exendParam instanceof MshBean.BillList) {
                    MshBean.BillList billList = (MshBean.BillList)exendParam;
                    if (billList != null) {
                        setBills(billList.billList);
                    }
                }
            } else {
                showResultInfo(retrnStr);
                netErrorView.setVisibility(View.VISIBLE);
            }
        }

        if (repayRequestTag.equals(param) && eventType == 3049) {
            showProgress(false);
            if (retrnCode == 0) {
                // On success the result screen gets MODE from the reply's status and the amount of
                // the stage that was submitted.
                MshRepayInfo repayInfo = (MshRepayInfo) exendParam;
                Intent intent = new Intent(getActivity(), RepayResultMshActivity.class);
                if (repayInfo != null) {
                    intent.putExtra("MODE", repayInfo.status);
                }
                if (selectedStage != null && selectedStage.totalPayment != null) {
                    intent.putExtra("repay_money_count", selectedStage.totalPayment);
                }
                getActivity().startActivity(intent);
            } else {
                showResultInfo(retrnStr);
            }
            return true;
        }

        return super.eventCallback(eventType, param, retrnCode, retrnStr, exendParam);
    }

    /**
     * Replaces the adapter's data, then recomputes the totals from the isSelect flags of the new
     * items.
     */
    private void setBills(List<MshBean.Stage> billList) {
        stageAdapter.setData(billList);
        refreshSummary();
    }

    /**
     * Rebinds the rows so that the checkboxes show the changed isSelect flags, then recomputes the
     * totals.
     */
    private void refreshBills() {
        stageAdapter.notifyDataSetChanged();
        refreshSummary();
    }

    /**
     * Sends a request only when a stage is selected, a password has been entered and the stage has
     * a statement number and a total; otherwise nothing happens and the dialog stays open. The
     * amount sent is always the stage's full totalPayment.
     */
    private void submitRepay() {
        if (selectedStage != null && tradingPassword != null && !TextUtils.isEmpty(selectedStage.statementNo) && !TextUtils.isEmpty(selectedStage.totalPayment)) {
            showProgress(true);
            dialog.dismiss();
            getModuleDataServiceMgrVersion200().repayMshBill(repayRequestTag, selectedStage.statementNo, selectedStage.totalPayment, tradingPassword);
        }
    }

    /**
     * The phone number becomes the "account" entry of the bundle. The flow starts only when the
     * priority is 6 or the step is 1 or 4; any other result does nothing.
     */
    @Override
    public void onSuccess(UserIdAuthentication userIdAuthentication) {
        if (userIdAuthentication.getResult() != null) {
            if (getServiceDataMgr().getUserData() != null) {
                if (getServiceDataMgr().getUserData().getPhoneNumber() != null) {

                }
                phoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();
            }

            if (userIdAuthentication.getResult().getPriority() == 6
                    || userIdAuthentication.getResult().getStep() == 1
                    || userIdAuthentication.getResult().getStep() == 4) {
                // The four activity classes are handed to FlowLauncher as its flow configuration,
                // together with the bundle and functionParam.
                FunctionConfig activityFlow = new FunctionConfig(getActivity(),
                        RepaySelectMshActivity.class, ResetPasswordSecActivity.class,
                        SetTransactionPwdActivity.class, RepaySelectMshActivity.class);

                Bundle bundle = new Bundle();
                bundle.putString("account", phoneNumber);

                FlowLauncher.getInstance().setConfig(activityFlow).setBundle(bundle).putParam("functon_params", functionParam).start();
            }
        }
    }

    /**
     * Failure, and the manager's request to show or hide a dialog, get no response on this screen.
     */
    @Override
    public void onFail(String msg) {

    }

    @Override
    public void showDialog(boolean isShow) {

    }

    /**
     * Relies on onComplete having stored the password first; if it has not, submitRepay returns
     * without sending.
     */
    @Override
    public void onClickConfirm(View view) {
        submitRepay();
    }

    @Override
    public void onInput(String str) {

    }

    /**
     * The entered password stays in this field after the request is sent and is replaced on the
     * next completion.
     */
    @Override
    public void onComplete(String str) {
        tradingPassword = str;
    }

    @Override
    public void onClickFrogetTransPw(View v) {
        forgetTransPw();
    }

    public interface OnClickItemListener {
        void onClickItem(int position, MshBean.Stage item);
    }

    /**
     * Binds each bill stage into a row with a checkbox, amount, month and status; the click
     * listener is registered through a.
     */
    public class BillStageAdapter extends BaseListAdapter<MshBean.Stage> {
        private OnClickItemListener listener;
        public BillStageAdapter(Context context) {
            super(context);
        }

        public void a(OnClickItemListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_bill_select;
        }

        /**
         * Each row's click listener captures the position from bind time, and the checkbox only
         * mirrors isSelect; state changes go through selectStage and a full rebind.
         */
        @Override
        public void bindItem(ItemViewHolder viewHolder, final int position) {
            final MshBean.Stage stageItem = getData().get(position);
            LinearLayout stageLayout = (LinearLayout) viewHolder.getView(R.id.ll_stage);
            CheckBox selectCheckBox = (CheckBox) viewHolder.getView(R.id.cb_select);
            TextView amountText = (TextView) viewHolder.getView(R.id.tv_amount);
            TextView monthText = (TextView) viewHolder.getView(R.id.tv_month);
            TextView amountMsgText = (TextView) viewHolder.getView(R.id.tv_amount_msg);
            TextView statusText = (TextView) viewHolder.getView(R.id.tv_status);
            View bottomLine = viewHolder.getView(R.id.bottomLine);
            // implement setOnClickListener event on item view.
            stageLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClickItem(position, stageItem);
                    }
                }
            });

            selectCheckBox.setChecked(stageItem.isSelect);
            amountText.setText(stageItem.totalPayment);
            // Plain string concatenation is used, so a null interest or overdue fee appears as the
            // text "null".
            amountMsgText.setText("含利息" + stageItem.currentInterest + "逾期费" + stageItem.currentDemurrage);
            monthText.setText(stageItem.billMonth + "月账单");

            // The divider is hidden only on the last row, so the list has no trailing line.
            if (position == getData().size() - 1) {
                bottomLine.setVisibility(View.GONE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }

            // Status "1" is shown as not yet billed, "2" as due, "3" as overdue in red, and "4" as
            // repaid. Any other value makes the label INVISIBLE, which keeps its space in the row.
            if ("1".equals(stageItem.billStatus)) {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("未出账单");
                statusText.setTextColor(Color.parseColor("#464646"));
            } else if ("2".equals(stageItem.billStatus)) {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("待还款");
                statusText.setTextColor(Color.parseColor("#464646"));
            } else if ("3".equals(stageItem.billStatus)) {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("已逾期");
                statusText.setTextColor(Color.parseColor("#FF5050"));
            } else if ("4".equals(stageItem.billStatus)) {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("已还款");
                statusText.setTextColor(Color.parseColor("#464646"));
            } else {
                statusText.setVisibility(View.INVISIBLE);
            }
        }
    }
}
