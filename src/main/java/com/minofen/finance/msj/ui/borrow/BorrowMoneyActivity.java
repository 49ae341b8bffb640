/*
 * Runs a cash-loan application screen: it reads a credit record from the launching intent and lets
 * the user set an amount through the count delegate, a 6- or 12-month term, a purpose and an
 * optional coupon. Each amount, term or coupon change schedules a delayed repayment-plan
 * calculation through the presenter. Its result moves the shared calculateState between LOADING,
 * SUCCESS and FAIL. Tapping borrow polls that state and opens the trading-password step only once
 * the latest calculation has succeeded; confirming the password submits the loan. Presenter
 * replies come back through onDataBack or onNoData and are told apart by request code, and coupons
 * are reloaded and re-split on every resume.
 */
package com.minofen.finance.msj.ui.borrow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLayoutChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellavan.zanetwork.DebugLog;
import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppPackageUtil;
import com.minofen.base.utils.PrefsUtil;
import com.minofen.base.utils.StringUtil;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.base.views.dialog.WheelDialog;
import com.minofen.finance.R;
import com.minofen.finance.msj.request.LoanRequest;
import com.minofen.finance.msj.component.BorrowMoneyAccountDelegate;
import com.minofen.finance.msj.component.BorrowMoneyBankAccountDeglegate;
import com.minofen.finance.msj.component.BorrowMoneyChangeCountDelegate;
import com.minofen.finance.msj.data.AssetRateInfo;
import com.minofen.finance.msj.data.CashLoanInfo;
import com.minofen.finance.msj.data.CashLoanRequestInfo;
import com.minofen.finance.msj.data.MsjCreditBanCardInfo;
import com.minofen.finance.msj.data.MsjCreditInfo;
import com.minofen.finance.msj.data.MsjCreditProxyListInfo;
import com.minofen.finance.msj.data.RepayPlanCaluateInfo;
import com.minofen.finance.msj.data.TicketInfo;
import com.minofen.finance.msj.data.UserTicketBean;
import com.minofen.finance.msj.ui.coupon.ChooseCouponActivity;
import com.google.gson.Gson;
import com.minofen.user.manager.UserManager;
import com.minofen.user.traderpassword.flow.TransPwdNavigator;
import com.minofen.user.ui.custom.PasswordDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as click listener, layout listener for keyboard detection, presenter callback and
 * password-dialog listener, so every asynchronous result and dialog event for the flow lands on
 * this one instance.
 */
public class BorrowMoneyActivity extends BaseActivity implements OnClickListener, OnLayoutChangeListener,
    DataCallback, PasswordDialog.PasswordDialogListener {

    public static final String ACTION_URI = "zaapp://zai.borrowmoney";
    @BindView(R.id.root_layout) View activityRootView;
    @BindView(R.id.borrow_money_next) Button borrowBtn;
    @BindView(R.id.borrow_agree_check) CheckBox checkBox;
    /**
     * Agreement name and link read from preferences in loadProxyInfo; while it is null, tapping
     * the tips text does nothing.
     */
    MsjCreditProxyListInfo proxyListInfo;
    @BindView(R.id.howto_use_text) TextView howtoUseText;
    @BindView(R.id.goto_tips) TextView tips;
    @BindView(R.id.show_dialog_img) ImageView showDialogImg;
    BorrowMoneyBankAccountDeglegate bankAccountDelegate;
    BorrowMoneyAccountDelegate accountDelegate;
    BorrowMoneyChangeCountDelegate changeCountDelegate;
    @BindView(R.id.borrow_money_center) View mBorrowCenter;
    @BindView(R.id.borrow_money_down) View mBorrowDown;
    @BindView(R.id.change_count) View mChangeCount;
    @BindView(R.id.tv_choose_coupon) TextView mTvChooseCoupon;
    PasswordDialog tradingPasswordDialog;
    /**
     * Result of the last successful calculation, pushed to both delegates and handed to the
     * repayment-plan screen; it stays null until the first calculation returns.
     */
    RepayPlanCaluateInfo repayPlanInfo;
    CashLoanInfo cashLoanInfo;
    ConfirmDialog errorDialog;
    /**
     * Taken from the "query_ocr_info" extra. CalculateTask.run and a successful loan reply read it
     * without a null check, so it must be supplied before either runs.
     */
    MsjCreditInfo creditInfo;
    ConfirmDialog feeDialog;
    /**
     * Blocks duplicate loan submissions: markRequesting sets it just before applyCashLoan, and
     * resetRequesting clears it when either a success or a failure reply arrives.
     */
    boolean requesting = false;
    /**
     * Return codes that handleError treats as a wrong trading password; they open the retry/forgot
     * dialog instead of a plain toast.
     */
    protected int pwdErrorCodeA = 266;
    protected int pwdErrorCodeB = 269;
    /**
     * These request codes route presenter replies in onDataBack and onNoData, so they must stay
     * distinct from one another.
     */
    int cashLoanRequestCode = 10001; // 借款请求码
    int calculateRequestCode = 10002;
    int ticketRequestCode = 1005;
    WheelDialog periodDialog = new WheelDialog(); // 借款期限选择框
    Handler handler = new Handler();
    /**
     * 软键盘是否弹出
     */
    protected boolean keyboardShown = false;
    private int loanPeriod = 12; // 借款期数
    private int screenHeight = 0; // 屏幕高度
    /**
     * Set in initView to one third of the screen height. For example, a 1920 px screen gives 640,
     * so the root view must shrink or grow by more than 640 px to count as the keyboard appearing
     * or closing.
     */
    private int keyboardThreshold = 0;
    /**
     * Starts as SUCCESS, so a borrow tap before any calculation has run goes straight to the
     * password check.
     */
    public CaluateSate calculateState = CaluateSate.SUCCESS;

    // 轮询获取计算结果线程
    protected Runnable pollCalculate = new Runnable() {
        @Override
        public void run() {
            if (calculateState == CaluateSate.SUCCESS) { // 计算成功
                checkTradingPassword();
                handler.removeCallbacks(pollCalculate);
            } else if (calculateState == CaluateSate.FAIL) {
                ToastUtil.showToastIfNotEmpty("网络异常，请稍后再试");
                handler.removeCallbacks(pollCalculate);
            } else if (calculateState == CaluateSate.LOADING) {
                handler.postDelayed(this, 500);
            }
        }
    };

    /**
     * Created lazily and reused, so every pending post reads whatever amount was set most
     * recently, not the amount current when it was posted.
     */
    CalculateTask calculateTask;

    private WheelDialog howToUseDialog;

    /**
     * Updated on every keystroke through onPasswordInput and sent with applyCashLoan.
     */
    private String tradePassword;
    /**
     * Stays null until the ticket query returns; filterTickets rebuilds the usable and unusable
     * lists from it.
     */
    private ArrayList<TicketInfo> allTickets;
    private ArrayList<TicketInfo> usableTickets = new ArrayList<>();
    private ArrayList<TicketInfo> unusableTickets = new ArrayList<>();
    /**
     * Set from the coupon picker's result and cleared by filterTickets when the amount or term no
     * longer qualifies.
     */
    private TicketInfo selectedTicket;
    private List<String> ticketNos;
    /**
     * Filled in by CalculateTask.run from the entry matching the current term; if no entry
     * matches, the previous values are kept.
     */
    private String rate;
    private int assetRateType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_borrow_money_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initActivity();
    }

    /**
     * Presenter factory. Every request call casts presenter to LoanRequest, so an override must
     * return that type or a subtype.
     */
    protected LoanRequest initActivity() {
        return new LoanRequest();
    }

    protected void showBankCardList() {
        bankAccountDelegate.showBankCards(creditInfo);
    }

    /**
     * The button is enabled only when the purpose text is non-blank; a purpose of "  " trims to
     * empty and leaves it grey. This runs at setup, after a purpose is chosen and after a
     * successful loan clears the purpose.
     */
    private void updateBorrowButton() {
        if (TextUtils.isEmpty(howtoUseText.getText().toString().trim())) {
            borrowBtn.setEnabled(false);
            borrowBtn.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_solid));
        } else {
            borrowBtn.setEnabled(true);
            borrowBtn.setBackground(getResources().getDrawable(R.drawable.rectangle_green_solid));
        }
    }

    private void markRequesting() {
        requesting = true;
    }

    /**
     * Also dismisses the password dialog, so a finished request never leaves it open.
     */
    private void resetRequesting() {
        if (tradingPasswordDialog != null) {
            tradingPasswordDialog.dismiss();
        }
        requesting = false;
    }

    /**
     * Assumes the launching intent carries an extras bundle; only the credit record itself may be
     * absent.
     */
    @Override
    protected void initIntent() {
        super.initIntent();
        // 读取传入的授信信息
        if (getIntent().getExtras().get("query_ocr_info") != null) {
            creditInfo = (MsjCreditInfo) getIntent().getExtras().get("query_ocr_info");
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * With nothing stored, Gson returns null for the null string and the tips label keeps its
     * layout text.
     */
    private void loadProxyInfo() {
        String proxyInfo = PrefsUtil.getString("CASH_LOAN_PROXY", (String) null);
        proxyListInfo = new Gson().fromJson(proxyInfo, MsjCreditProxyListInfo.class);
        if (proxyListInfo != null && proxyListInfo.loanAgreeName != null) {
            tips.setText(proxyListInfo.loanAgreeName);
        }
    }

    private void refreshCreditBalance() {
        if (creditInfo != null && !TextUtils.isEmpty(creditInfo.creditBalance)) {
            // The balance is truncated toward zero before it becomes the limit, so "5000.80"
            // becomes "5000".
            int intCreditBalance = new BigDecimal(creditInfo.creditBalance).intValue();
            changeCountDelegate.setLimit(String.valueOf(intCreditBalance));

        }
    }

    private void refreshRepayPlan() {
        accountDelegate.onResponse(repayPlanInfo);
        bankAccountDelegate.onResponse(repayPlanInfo);

    }

    /**
     * The dialog is created once and reused. Confirming a choice fills the purpose and
     * re-evaluates the borrow button.
     */
    private void showHowToUseDialog() {
        if (howToUseDialog == null) {
            howToUseDialog = new WheelDialog();
        }

        howToUseDialog.showWithTitle(this, getResources().getString(R.string.borrow_money_use),
            getResources().getStringArray(R.array.borrow_money_use), new WheelDialog.OnWheelListener() {
            @Override
            public void onConfirm(int currentIndex, String currentItem) {
                howtoUseText.setText(currentItem);
                updateBorrowButton();
                howToUseDialog.dismiss();
            }

            @Override
            public void onCancel(String tag) {
                howToUseDialog.dismiss();
            }
        });
    }

    /**
     * Reached from both forgot-password paths: the link in the password dialog and the confirm
     * button of the error dialog.
     */
    private void openSetTradingPassword() {

        TransPwdNavigator navigator = new TransPwdNavigator(this);
        navigator.routeVerification(new Bundle(), "2", new JumpCallback());
    }

    private void checkTradingPassword() {

        // 已设置密码
        if (UserManager.getInstance().getUserData().accountInfo.tradingPasswdState.equals("1")) {
            tradingPasswordDialog.show();
            tradingPasswordDialog.clearInput();
        } else {
            // 未设置密码
            TransPwdNavigator navigator = new TransPwdNavigator(this);
            navigator.verifyIdentityOnly("1", new Bundle(), new JumpCallback());

        }
    }

    /**
     * Index 0 maps to 6 periods and index 1 to 12.
     */
    private void showPeriodDialog() {
        ArrayList<String> monthes = new ArrayList<String>();
        monthes.add("6个月");
        monthes.add("12个月");
        periodDialog.showWithList(this, monthes, new WheelDialog.OnWheelListener() {
            @Override
            public void onConfirm(int currentIndex, String currentItem) {
                periodDialog.dismiss();
                if (currentIndex == 0) {
                    loanPeriod = 6;
                } else if (currentIndex == 1) {
                    loanPeriod = 12;
                }
                // Runs before the recalculation so that a coupon that does not support the new
                // term is dropped before CalculateTask reads selectedTicket.
                filterTickets();
                accountDelegate.setBorrowTime(currentItem);
                startCalculate(changeCountDelegate.getAmount());
            }

            @Override
            public void onCancel(String tag) {
                periodDialog.dismiss();
            }
        });
    }

    private void setupDialogClick() {
        showDialogImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showFeeDialog();
            }
        });
    }

    /**
     * The title states what the fee total is made of; the cancel label is blank, so only the
     * confirm button shows text.
     */
    private void showFeeDialog() {
        if (feeDialog == null) {
            feeDialog = new ConfirmDialog();
        }
        feeDialog.show(context, new ConfirmDialog.ConfirmDialogListener() {

            @Override
            public void bindHorizontalDivider(View root) {

            }

            @Override
            public void bindTitle(TextView dialogTitle) {
                feeDialog.setWindowStyle(false, Gravity.CENTER, false);
                dialogTitle.setText("总费用=总利息+总服务费" + "\n" + "(不含逾期费用)");

            }

            @Override
            public void bindContent(TextView dialogContent) {

            }

            @Override
            public void bindConfirm(TextView confirmTextView) {
                confirmTextView.setText("知道了");
                confirmTextView.setTextColor(Color.parseColor("#2cbc5c"));
                confirmTextView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        feeDialog.dismiss();
                    }
                });
            }

            @Override
            public void bindCancel(TextView cancelTextView) {
                cancelTextView.setText("");
            }
        });
    }

    @Override
    @OnClick
    public void onClick(View view) {
        int vId = view.getId();
        if (R.id.goto_tips == vId) {
            if (proxyListInfo != null && proxyListInfo.loanAgreeUrl != null) {
                new Router().navigate(this, proxyListInfo.loanAgreeUrl);
            }
        } else if (R.id.borrow_time_layout == vId) {
            showPeriodDialog();
        } else if (R.id.borrow_money_next == vId) { // 借款

            if (!checkBox.isChecked()) {
                ToastUtil.showToastIfNotEmpty(getString(R.string.borrow_tips));
            } else {

                // The loan is not submitted here: the poll waits for any calculation in progress,
                // so the password step always follows an up-to-date plan.
                handler.post(pollCalculate); // 点击确定

                AppPackageUtil.logActionFlag("native_",
                    "mashangjin_jiehuankuanxingwei_querenjiekuan_1");

            }

        } else if (R.id.borrow_money_howto_still_layout == vId) {
            String principal = changeCountDelegate.getAmount();
            if (!TextUtils.isEmpty(principal)) {
                // Amount text that is not a whole number is passed as 0 through parseIntOr.
                openRepayPlan(StringUtil.parseIntOr(principal, 0));
            }
        } else if (vId == R.id.borrow_money_howto_use_layout) {
            showHowToUseDialog();
        } else if (vId == R.id.rl_use_coupon) {
            // The picker opens only when at least one coupon is usable; request code 200 is
            // matched in onActivityResult.
            if (usableTickets.size() == 0) {
                ToastUtil.showToastIfNotEmpty("您当前没有可用的优惠券哦");
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("key_extra_can_use_ticket", usableTickets);
            bundle.putParcelableArrayList("key_extra_cannot_use_ticket", unusableTickets);
            bundle.putParcelable("key_extra_selected_ticket", selectedTicket);

            Intent intent = new Intent(this, ChooseCouponActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 200);

        }

    }

    @Override
    public void onClickFrogetTransPw(View view) {
        if (tradingPasswordDialog != null) {
            tradingPasswordDialog.dismiss();
        }

        // 跳转找回密码
        openSetTradingPassword();
    }

    /**
     * Only the first debit card on the credit record is used; with no card, nothing happens at
     * all: no progress indicator and no request. Example: principal "3000" is sent as "3000.00",
     * together with the term, the purpose, the stored password, and the coupon number or "" when
     * no coupon is chosen.
     */
    public void submitCashLoan(String principal) {
        MsjCreditBanCardInfo cardInfo = null;

        if (creditInfo != null
            && creditInfo.channelDebitCardInfoList != null
            && creditInfo.channelDebitCardInfoList.size() > 0) {
            cardInfo = creditInfo.channelDebitCardInfoList.get(0);
        }

        if (cardInfo != null) {

            // 银行卡
            CashLoanRequestInfo requestInfo = new CashLoanRequestInfo();
            try {
                if (cardInfo.bankCardNo != null) {
                    requestInfo.cardNo = cardInfo.bankCardNo;
                }
                if (cardInfo.bankCode != null) {
                    requestInfo.bankCode = cardInfo.bankCode;
                }
                if (cardInfo.bankName != null) {
                    requestInfo.bankName = cardInfo.bankName;
                }
                if (cardInfo.phoneNo != null) {
                    requestInfo.phoneNo = cardInfo.phoneNo;
                }
                if (cardInfo.cardName != null) {
                    requestInfo.cardName = cardInfo.cardName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // These checks run after the card fields are copied. An empty amount or purpose, or a
            // request still outstanding, returns silently.
            String loanPurpose = howtoUseText.getText().toString().trim();
            // 如果数据不合法，直接返回
            if (TextUtils.isEmpty(principal) || requesting || TextUtils.isEmpty(loanPurpose)) {
                return;
            }

            showProgress();
            markRequesting();
            String amount = formatAmount(Double.valueOf(principal));
            String couponNo = "";
            if (selectedTicket != null) {
                couponNo = selectedTicket.userTicketNo;
            }
            ((LoanRequest) presenter).applyCashLoan(cashLoanRequestCode, couponNo, tradePassword, amount,
                String.valueOf(loanPeriod), "3", requestInfo, null, loanPurpose, this);

        }
    }

    /**
     * Moves focus to the root view, so no input field keeps focus, then hides the keyboard for the
     * window of the given view.
     */
    public void dismisSoft(View view) {
        if (activityRootView != null) {
            activityRootView.requestFocus();
            activityRootView.setFocusable(true);
            activityRootView.setFocusableInTouchMode(true);
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onPasswordInput(String password) {
        tradePassword = password;
    }

    @Override
    public void onPasswordChange(String password) {

    }

    /**
     * Submits with the password stored by onPasswordInput. submitCashLoan shows progress first,
     * and the dialog is dismissed afterwards.
     */
    @Override
    public void onConfirm(View view, String password) {
        submitCashLoan(changeCountDelegate.getAmount());

        if (tradingPasswordDialog != null) {
            tradingPasswordDialog.dismiss();
        }
    }

    /**
     * The presenter call waits 1000 ms, but the state becomes LOADING at once, so a borrow tap
     * during the wait still waits for the fresh result.
     */
    public void startCalculate(String principal) {
        if (calculateTask == null) {
            calculateTask = new CalculateTask();
        }
        calculateTask.setAmount(principal);
        handler.postDelayed(calculateTask, 1000);
        // 开始计算，状态置为加载中
        setCalculateState(CaluateSate.LOADING);
    }

    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    /**
     * For a loan reply, progress and the requesting flag are reset for any return code. Code 0
     * clears the purpose, greys the button and opens the result screen with the order number.
     * Codes 266 and 269 show the password error dialog, and any other code does nothing more.
     */
    @Override
    public void onDataBack(int requestCode, Object data) {
        if (requestCode == cashLoanRequestCode) {

            hideProgress();
            resetRequesting();

            cashLoanInfo = (CashLoanInfo) data;
            if (cashLoanInfo != null) {
                if (cashLoanInfo.returnCode == 0) {

                    //清空申请理由，置灰按钮
                    howtoUseText.setText("");
                    updateBorrowButton();

                    Bundle bundle = new Bundle();
                    bundle.putString("cash_loan_order_id", cashLoanInfo.orderNo);
                    bundle.putString("firstLoanSuccDate", creditInfo.firstLoanSuccDate);

                    new Router().navigate(this,
                        "zaapp://zai.borrowmoney.result",
                        bundle,
                        -1, null);
                } else if (cashLoanInfo.returnCode == 266
                    || cashLoanInfo.returnCode == 269) {
                    showErrorDialog("交易密码错误");
                }

            }
        } else if (requestCode == calculateRequestCode) {// 轮询计算计划
            repayPlanInfo = (RepayPlanCaluateInfo) data;
            refreshRepayPlan();
            // Setting SUCCESS is what lets a waiting pollCalculate move on to the password check.
            setCalculateState(CaluateSate.SUCCESS);

        } else if (requestCode == ticketRequestCode) {
            onTicketsLoaded((UserTicketBean) data);
        }
    }

    /**
     * The zero checks skip layouts with no earlier size. For example, with a threshold of 640, a
     * bottom edge moving from 1800 to 1000 (a drop of 800) means the keyboard is shown. Growing by
     * more than 640 means it closed, and the amount edit is then committed.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
        int oldBottom) {
        if (oldBottom != 0
            && bottom != 0
            && (oldBottom - bottom) > keyboardThreshold) {
            keyboardShown = true;
        } else if (oldBottom != 0
            && bottom != 0
            && (bottom - oldBottom) > keyboardThreshold) {
            keyboardShown = false;
            if (activityRootView != null) {
                activityRootView.requestFocus();
                activityRootView.setFocusable(true);
                activityRootView.setFocusableInTouchMode(true);
            }
            changeCountDelegate.commitEdit();
        }
    }

    /**
     * A failed calculation sets FAIL, which stops a waiting poll with the network-error toast.
     */
    @Override
    public void onNoData(int requestCode, ResponseBase errorInfo) {
        DebugLog.a("  =      demo nodata ");
        if (requestCode == cashLoanRequestCode) {
            // 取消框
            ToastUtil.showToastIfNotEmpty(errorInfo.returnMsg);

            hideProgress();
            resetRequesting();
            handleError(errorInfo.returnCode, errorInfo.returnMsg);

        } else if (requestCode == calculateRequestCode) {// 轮询计算计划
            DebugLog.a("  = CALC_CASHLOAN_TAG      demo nodata ");
            setCalculateState(CaluateSate.FAIL);

            ToastUtil.showToastIfNotEmpty(errorInfo.returnMsg);

        }
    }

    public enum CaluateSate {
        SUCCESS, FAIL, LOADING,
    }

    /**
     * Looks up the rate and rate type for the current term, where the last matching entry wins,
     * then sends the coupon as a one-item list or null.
     */
    class CalculateTask implements Runnable {
        String amount;

        public void setAmount(String amount) {
            this.amount = amount;
        }

        @Override
        public void run() {
            List<AssetRateInfo> rates = creditInfo.assetRateListForCL;
            if (rates != null) {
                for (AssetRateInfo aRateInfo : rates) {
                    if (loanPeriod == aRateInfo.periods) {
                        rate = String.valueOf(aRateInfo.rate);
                        assetRateType = aRateInfo.assetRateType;
                    }
                }
            }
            if (selectedTicket != null) {
                if (ticketNos == null) {
                    ticketNos = new ArrayList<>();
                }
                ticketNos.clear();
                ticketNos.add(selectedTicket.userTicketNo);
            } else {
                ticketNos = null;
            }
            ((LoanRequest) presenter).calculateRepayPlan(calculateRequestCode, amount,
                "3", String.valueOf(loanPeriod),
                null,
                ticketNos, rate, assetRateType,
                BorrowMoneyActivity.this);
        }
    }

    @Override
    protected void initView() {

        // The delegates are created first because refreshCreditBalance and showBankCardList
        // call into them. The keyboard threshold is set before the layout listener is added.
        showTitle("借钱");
        bankAccountDelegate = new BorrowMoneyBankAccountDeglegate(this, mBorrowDown);
        accountDelegate = new BorrowMoneyAccountDelegate(this, mBorrowCenter);
        changeCountDelegate = new BorrowMoneyChangeCountDelegate(this, mChangeCount);
        refreshCreditBalance();

        showBankCardList();
        // 交易密码输入框
        tradingPasswordDialog = new PasswordDialog(this);
        tradingPasswordDialog.setListener(this);
        updateBorrowButton();
        borrowBtn.setText("确认借款");
        borrowBtn.setOnClickListener(this);
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        keyboardThreshold = screenHeight / 3;

        activityRootView.addOnLayoutChangeListener(this);

        setupDialogClick();
        loadProxyInfo();

    }

    /**
     * Codes 266 and 269 get the dialog with forgot and retry buttons; every other failure shows
     * only the message as a toast.
     */
    private void handleError(int errorCode, String errorMsg) {

        if (errorCode == pwdErrorCodeA || errorCode == pwdErrorCodeB) {
            showErrorDialog(errorMsg);
        } else {
            ToastUtil.showToastIfNotEmpty(errorMsg);
        }
    }

    /**
     * A null result list makes filterTickets show "无可用" and return early.
     */
    private void onTicketsLoaded(UserTicketBean ticketBean) {
        allTickets = ticketBean.result;
        filterTickets();
    }

    private void setCalculateState(CaluateSate calculateState) {
        this.calculateState = calculateState;
        accountDelegate.showCaluateState(calculateState);

    }

    /**
     * Both buttons dismiss the dialog. Retry also closes the password dialog, so the user must tap
     * borrow again to enter the password.
     */
    private void showErrorDialog(final String message) {
        if (errorDialog == null) {
            errorDialog = new ConfirmDialog();

        }

        errorDialog.show(this, new ConfirmDialog.ConfirmDialogListener() {

            @Override
            public void bindHorizontalDivider(View root) {

            }

            @Override
            public void bindTitle(TextView dialogTitle) {
                dialogTitle.setText("提示");
            }

            @Override
            public void bindContent(TextView dialogContent) {
                dialogContent.setText(message);
            }

            @Override
            public void bindConfirm(TextView confirmTextView) {
                confirmTextView.setText("忘记密码");
                confirmTextView.setTextColor(getResources().getColor(com.minofen.user.R.color.text_blue));
                confirmTextView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        errorDialog.dismiss();
                        // 跳转找回密码
                        openSetTradingPassword();
                    }
                });
            }

            @Override
            public void bindCancel(TextView cancelTextView) {
                cancelTextView.setText("重新输入");
                cancelTextView.setTextColor(getResources().getColor(com.minofen.user.R.color.text_blue));
                cancelTextView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        errorDialog.dismiss();

                        if (tradingPasswordDialog != null) {
                            tradingPasswordDialog.dismiss();
                        }

                    }
                });
            }

        });
    }

    /**
     * With a coupon selected, the label shows its deduction in red, for example "抵扣¥20". Otherwise
     * it shows the usable count, such as "3张可用", or "无可用".
     */
    private void updateCouponText() {
        if (selectedTicket != null) {
            mTvChooseCoupon.setText("抵扣¥" + selectedTicket.coupon);
            mTvChooseCoupon.setTextColor(ContextCompat.getColor(this, R.color.base_red));
        } else {
            if (usableTickets == null || usableTickets.size() == 0) {
                mTvChooseCoupon.setText("无可用");
            } else {
                mTvChooseCoupon.setText(usableTickets.size() + "张可用");
            }

            mTvChooseCoupon.setTextColor(ContextCompat.getColor(this, R.color.text_dark));

        }

    }

    /**
     * With an empty amount the lists are cleared but the label is not refreshed. Integer.valueOf
     * expects a whole-number amount. Example: amount 3000 with a ticket minimum of "5000" puts
     * that ticket in the unusable list.
     */
    private void filterTickets() {
        if (allTickets == null) {
            mTvChooseCoupon.setText("无可用");
            return;
        }
        usableTickets.clear();
        unusableTickets.clear();

        String loanAmount = changeCountDelegate.getAmount();
        if (TextUtils.isEmpty(loanAmount)) {
            return;
        }
        int amount = Integer.valueOf(loanAmount);

        if (selectedTicket != null) {
            if (amount < Double.valueOf(selectedTicket.minLoanAmount)
                || !selectedTicket.supportPeriod(loanPeriod)) {
                selectedTicket = null;
            }
        }

        // 金额满足并且期数满足，为可用优惠券列表
        for (TicketInfo ticket : allTickets) {
            if (amount >= Double.valueOf(ticket.minLoanAmount)
                && ticket.supportPeriod(loanPeriod)
                && ticket.suportTime()
                ) {
                // A ticket that qualifies but has status "1100" goes into neither list.
                if (!"1100".equals(ticket.status)) {
                    usableTickets.add(ticket);
                }
            } else {
                unusableTickets.add(ticket);
            }
        }
        updateCouponText();
    }

    /**
     * new BigDecimal(double) keeps the exact binary value, and HALF_UP rounding then fixes two
     * places, so 1234.5 becomes "1234.50".
     */
    private String formatAmount(double amount) {
        BigDecimal b = new BigDecimal(amount);
        return b.setScale(2, RoundingMode.HALF_UP).toString();
    }

    /**
     * Passes the last calculation, which may still be null before any result has arrived, together
     * with the whole-number principal.
     */
    private void openRepayPlan(int loan_amount) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("repay_plan_caluate", repayPlanInfo);
        bundle.putInt("repay_plan_benjin", loan_amount);
        Router router = new Router();
        router.navigate(this, "zaapp://zai.repayplan", bundle, 0, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves the selection unchanged. OK without data clears the coupon,
        // and then the lists are refiltered and the plan is recalculated.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                selectedTicket = null;
            } else {
                selectedTicket = data.getParcelableExtra("key_extra_selected_ticket");
            }

            filterTickets();
            startCalculate(changeCountDelegate.getAmount());
        }
    }

    /**
     * Tickets are queried again on every resume, including the return from the coupon picker, so
     * the coupon lists are rebuilt each time the screen comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((LoanRequest) presenter).queryUserTickets(ticketRequestCode, "", this);
    }
}
