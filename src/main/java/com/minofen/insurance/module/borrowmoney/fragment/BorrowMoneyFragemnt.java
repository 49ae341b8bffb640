/*
 * Runs the cash-loan request screen: the user sets an amount by typing or dragging a seek bar,
 * picks a term, and submits with a trading password. Every amount change is clamped and rounded by
 * validateAmount, which schedules a delayed repay-plan request; plan, authentication and loan
 * responses all return through eventCallback, keyed by event id and a String[] tag. repayState is
 * shared by these paths: it enables or disables the term and plan rows, and networkPollTask
 * re-checks it every 500 ms after Next is tapped, asking for the password only once the plan has
 * loaded. Keyboard visibility is tracked from root layout changes, and closing the keyboard is
 * what triggers validation of a typed amount. All delayed work runs on one Handler and is
 * cancelled in onDestroy.
 */
package com.minofen.insurance.module.borrowmoney.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.NumberUtils;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.AppLog;
import com.google.gson.Gson;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.BankList;
import com.minofen.insurance.datatransaction.jsonbeans.CashLoan;
import com.minofen.finance.msj.data.CashLoanInfo;
import com.minofen.insurance.datatransaction.jsonbeans.RepayPlanCaluate;
import com.minofen.insurance.datatransaction.jsonbeans.UserAuthenticationForms;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthenticationResult;
import com.minofen.insurance.module.borrowmoney.BorrowMoneyActivity;
import com.minofen.insurance.module.borrowmoney.BorrowMoneyResultActivity;
import com.minofen.insurance.module.borrowmoney.RepayMentDescriptionActivity;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.fragment.basicfunction.FlowLauncher;
import com.minofen.insurance.module.fragment.basicfunction.FunctionConfig;
import com.minofen.insurance.module.lending.BankCardListSelectActivity;
import com.minofen.insurance.module.lending.customview.InputPassDialog;
import com.minofen.insurance.ui.activity.BankCardVerifyActivity;
import com.minofen.insurance.ui.activity.ResetPasswordSecActivity;
import com.minofen.insurance.ui.activity.SetTransactionPwdActivity;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;
import com.minofen.insurance.ui.view.MySeekBar;

import com.minofen.insurance.navigation.CmsItemNavigator;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 借款主界面
 */
public class BorrowMoneyFragemnt extends FragmentBaseAll implements
        View.OnClickListener, View.OnLayoutChangeListener, InputPassDialog.InputPassListener, MySeekBar.OnStateChangeListener {
    // 规定借款范围
    private int maxAmount = 10000;
    /**
     * Lower bound used by validateAmount and updateAmountText; unlike maxAmount, which initViews
     * replaces with the credit balance, it stays at 1000.
     */
    private int minAmount = 1000;
    private TextView deductionDescText;
    /**
     * Single handler for every delayed task here (amount check, repay-plan refresh, submit
     * polling); onDestroy removes all three so none runs after the views are gone.
     */
    Handler handler = new Handler();
    private MySeekBar amountSeekBar;
    private EditText amountEdit;
    //告知银行卡选择页面是从借款页面进入
    public static final String FROM = "from_borrow_money";
    // 换卡请求码
    public static final int REQUST_CHANGE_CARD = 0;

    // 验证过的用户身份信息
    private UserIdAuthentication idAuthentication = new UserIdAuthentication();

    // 贷款选择期数，默认12期
    private int loanTermMonths = 12;
    private TextView limitText;
    private TextView borrowTimeText;
    private TextView repayBankName;
    private TextView repayBankCardNum;
    private TextView receiveBankNameText;
    private TextView receiveBankCardText;
    private String selectedBankName;
    private String selectedBankCardNo;
    private String selectedPhoneNo;
    private ViewGroup accountReceivableLayout;
    private TextView grossInterestText;
    private ImageView borrowTimeGotoImage;
    private ImageView repayHowtoGotoImage;
    private ViewGroup repayHowtoLayout;
    private Button nextButton;
    private ViewGroup borrowTimeLayout;
    private TextView tipsText;
    private TextView tipsLabel;
    //借款期限
    private String borrowTimeValue;
    //loading animation
    private ImageView interestLoadImage;
    /**
     * Values of repayState: LOADING while a plan request is pending, READY after a successful
     * response, FAILED after an error; networkPollTask branches on them.
     */
    private static final int STATE_LOADING = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_FAILED = 2;
    // 还款计划的加载状态
    private int repayState = 0;

    /**
     * Filled by onComplete from the password dialog and sent by submitCashLoan; it is not cleared
     * after use.
     */
    private String tradingPassword;
    /**
     * Set just before the authentication-forms request so eventCallback can cache the response
     * under the same account key.
     */
    private String phoneNumber;
    private InputPassDialog passDialog;
    private CheckBox agreeCheck;

    /**
     * eventCallback compares the loan response code with these two; either one opens the password
     * error dialog instead of a plain message.
     */
    private int errorCodeWrongPass = 266;
    private int errorCodeLocked = 269;


    //用户实名认证后返回的authenticationForms
    private UserAuthenticationForms authenticationForms;
    /**
     * Last plan returned for the current amount and term; it is handed to the repayment
     * description page, and its bill list is emptied when a later request fails.
     */
    private RepayPlanCaluate repayPlan;

    //重试设置交易密码时，用于标志从那个功能点进入交易密码流程，从而重到正确的功能页面
    private String authAction;
    //授信信息
    private BankList.CashLoanCreditInfo creditInfo;
    /**
     * Parsed from the cached preference JSON in initViews; supplies the agreement title shown on
     * tipsText and the URL opened when it is tapped.
     */
    private BankList.ProxyList proxyList;

    /**
     * Target of the layout-change listener used for keyboard detection, and the view that takes
     * focus away from the amount field.
     */
    private View rootLayout;
    //检测键盘是否展开
    private boolean keyboardShown = false;
    //输入框上的数值检测任务
    private Runnable amountCheckTask = new Runnable() {
        // Reads the field at run time, not at post time, so it validates whatever the user typed
        // last before the one-second delay ran out.
        @Override
        public void run() {
            String amount = amountEdit.getText().toString();
            validateAmount(amount);
        }
    };
    /**
     * Created on first use and reused; showTotalCostDialog re-applies its title, content and
     * listener on every call.
     */
    private ZAConfirmDialog confirmDialog;

    @Override
    public void onAttach(Activity activity) {
        // The credit info has to be read here because onAttach runs before onCreateView, and
        // initViews uses it to set the limit and bank cards.
        super.onAttach(activity);
        if (activity.getIntent().getExtras() != null && activity.getIntent().getExtras().get("creditInfo") != null) {  //限额信息
            creditInfo = (BankList.CashLoanCreditInfo) activity.getIntent().getExtras().get("creditInfo");
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getExtras() != null && intent.getExtras().get(AppConstants.KEY_FROM) != null) {
            if (intent.getExtras().get(AppConstants.KEY_FROM).equals("FROM_SET_TRANSPW")) {
                passDialog.show();
                passDialog.focusPasswordInput();
            } else {
                selectedBankName = (String) intent.getExtras().get("bankName");
                selectedBankCardNo = (String) intent.getExtras().get("bankCardNo");
                selectedPhoneNo = (String) intent.getExtras().get("phoneNo");
                if (!TextUtils.isEmpty(selectedBankName) && !TextUtils.isEmpty(selectedBankCardNo)) {
                    receiveBankNameText.setText(selectedBankName);
                    //取银行卡后四位
                    String cardNo = selectedBankCardNo.substring(selectedBankCardNo.length() - 4);
                    receiveBankCardText.setText("(" + cardNo + ")");
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The repay plan is requested once the views exist. If the amount field is empty, the
        // state is still set to loading but no request is sent.
        showActionBar(false);
        //load init data
        requestRepayPlan();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are bound before the root is returned, so every field that later callbacks use is
        // already set.
        View root = inflater.inflate(R.layout.activity_borrow_money, null);
        initViews(root);
        return root;
    }

    /**
     * Binds views and click listeners, creates the password dialog, and derives the keyboard
     * threshold. With credit info present, it also fills the limit, seek-bar range, repayment
     * card, receipt card and agreement title.
     */
    void initViews(View root) {
        root.findViewById(R.id.borrow_layout).setOnClickListener(this);
        deductionDescText = (TextView) root.findViewById(R.id.koukuan_shuoming);
        amountEdit = (EditText) root.findViewById(R.id.edit_borrow_money_count);
        limitText = (TextView) root.findViewById(R.id.limit_text);
        borrowTimeText = (TextView) root.findViewById(R.id.borrow_time_text);
        repayBankName = (TextView) root.findViewById(R.id.repay_bank_name);
        repayBankCardNum = (TextView) root.findViewById(R.id.repay_bank_card_num);
        receiveBankNameText = (TextView) root.findViewById(R.id.receive_bank_name);
        receiveBankCardText = (TextView) root.findViewById(R.id.receive_bank_card_num);
        accountReceivableLayout = (ViewGroup) root.findViewById(R.id.account_receivable_layout);
        accountReceivableLayout.setOnClickListener(this);
        grossInterestText = (TextView) root.findViewById(R.id.goss_interest_text);
        borrowTimeGotoImage = (ImageView) root.findViewById(R.id.borrow_time_gotoimage);
        repayHowtoGotoImage = (ImageView) root.findViewById(R.id.howto_still_gotoimage);
        interestLoadImage = (ImageView) root.findViewById(R.id.interest_loadimage);
        //get view
        repayHowtoLayout = (ViewGroup) root.findViewById(R.id.borrow_money_howto_still_layout);
        borrowTimeLayout = (ViewGroup) root.findViewById(R.id.borrow_time_layout);
        nextButton = (Button) root.findViewById(R.id.borrow_money_next);
        // click action
        borrowTimeLayout.setOnClickListener(this);
        repayHowtoLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        root.findViewById(R.id.go_finish_layout).setOnClickListener(this);
        tipsText = (TextView) root.findViewById(R.id.goto_tips);
        tipsText.setOnClickListener(this);
        /**
         * 金额监控
         */
        amountEdit.addTextChangedListener(amountWatcher);
        amountSeekBar = (MySeekBar) root.findViewById(R.id.borrow_seekbar);
        agreeCheck = (CheckBox) root.findViewById(R.id.borrow_agree_check);
        amountSeekBar.setOnStateChangeListener(this);
        //初始化交易密码输入框
        passDialog = new InputPassDialog(getActivity());
        passDialog.setListener(this);
        //总费用说明
        root.findViewById(R.id.total_cost_txt).setOnClickListener(this);
        root.findViewById(R.id.show_dialog_img).setOnClickListener(this);

        rootLayout = root.findViewById(R.id.root_layout);
        // One third of the display height is the threshold: on a 1920 px display it is 640, so
        // onLayoutChange treats a change in the root's bottom of more than 640 px as the keyboard
        // opening or closing.
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        keyboardThreshold = screenHeight / 3;
        //动态加载放款银行卡数据
        if (creditInfo != null) {
            if (!TextUtils.isEmpty(creditInfo.creditBalance)) {
                // BigDecimal.intValue drops the fraction, so a balance of "8500.75" becomes 8500;
                // that value is shown as the limit and becomes both the seek-bar limit and
                // maxAmount.
                int temp = new BigDecimal(creditInfo.creditBalance).intValue();
                limitText.setText("" + (temp));
                int temp2 = new BigDecimal(creditInfo.creditBalance).intValue();
                amountSeekBar.setBorrowLimit(temp2);
                // maxAmount need not be a multiple of 100; validateAmount rounds it down when it
                // clamps an amount, for example 8550 to 8500.
                maxAmount = temp2;
            }
            //设置还款卡信息
            if (creditInfo.channelDebitCardInfoList != null && !creditInfo.channelDebitCardInfoList.isEmpty()
                    && creditInfo.channelDebitCardInfoList.get(0) != null) {
                // The first debit card is shown as the repayment card, and submitCashLoan takes
                // the same card when it builds the loan request.
                BankList.BankCardInfo bankCardInfo = creditInfo.channelDebitCardInfoList.get(0);
                if (bankCardInfo.bankName != null) {
                    repayBankName.setText(bankCardInfo.bankName);
                }
                if (bankCardInfo.bankCardNo != null) {
                    String temp = bankCardInfo.bankCardNo;
                    // Same four-digit masking as for the receipt card, for example "(1234)".
                    String temp2 = temp.substring(temp.length() - 4, temp.length());
                    repayBankCardNum.setText("(" + temp2 + ")");
                }
            }
            //设置收卡信息
            if (creditInfo.currentReceiptBankCard != null) {
                // The bank name is shown only when both name and number are non-empty, but the
                // number below is stored even if the name is missing.
                if (!TextUtils.isEmpty(creditInfo.currentReceiptBankCard.bankName) && !TextUtils.isEmpty(creditInfo.currentReceiptBankCard.bankCardNo)) {
                    receiveBankNameText.setText(creditInfo.currentReceiptBankCard.bankName);
                }
                //取卡号后4位
                selectedBankCardNo = creditInfo.currentReceiptBankCard.bankCardNo;
                if (!TextUtils.isEmpty(selectedBankCardNo)) {
                    String cardNo = selectedBankCardNo.substring(selectedBankCardNo.length() - 4);
                    receiveBankCardText.setText("(" + cardNo + ")");
                }
            }
            /**
             * 获取协议缓存
             */
            String data = AppSettings.preferences.getString("CASH_LOAN_PROXY");
            if (!TextUtils.isEmpty(data)) {
                Gson gsonn = new Gson();
                proxyList = gsonn.fromJson(data, BankList.ProxyList.class);
                if (proxyList != null && proxyList.loanAgreeName != null) {
                    tipsText.setText(proxyList.loanAgreeName);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        //soft input monitor
        rootLayout.addOnLayoutChangeListener(this);

    }

    /**
     * Clears the text only when the whole content is a single "0"; longer values such as "05" are
     * returned unchanged.
     */
    private Editable clearLeadingZero(Editable message) {
        String amount = message.toString();
        if (message.toString().length() == 1) {
            if (amount.equals("0")) {
                message.clear();
            }
        }
        return message;
    }

    /**
     * Each edit cancels the pending amount check and, when the keyboard is closed, posts a new one
     * a second later. With the keyboard open nothing is posted; the check then runs from
     * onLayoutChange when the keyboard closes.
     */
    private TextWatcher amountWatcher = new TextWatcher() {
        String previousText;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (amountCheckTask != null) {
                handler.removeCallbacks(amountCheckTask);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s.toString();
        }

        @Override
        public void afterTextChanged(final Editable s) {
            // The activity check keeps the fragment from scheduling work while detached.
            if (getActivity() != null && !keyboardShown) {
                //delayed check input
                handler.postDelayed(amountCheckTask, 1000);
            }
        }
    };

    /**
     * 设置借款的金额：
     * <p/>
     * 金额必须是100 的整数倍
     * 金额不能小于最小额度
     * 金额不能大于最大额度
     *
     * @param amount 输入框中的金额
     * @return 校正后的金额
     */
    private String validateAmount(String amount) {
        if (StringUtils.isEmpty(amount)) {
            //User delete all charactor
            if (!getActivity().isFinishing()) {
                if (getActivity().getResources().getString(R.string.borrow_money_less) != null) {
                    showResultInfo(getActivity().getResources().getString(R.string.borrow_money_less));
                }
            }
            // setText runs the watcher again; if the keyboard is closed it posts another check,
            // which then sees a valid amount and only schedules one more refresh.
            amountEdit.setText("" + minAmount);
            amountSeekBar.setProgress(minAmount);
            amountEdit.setSelection(amountEdit.getText().toString().length());
            scheduleRepayPlanRefresh();
            amount = String.valueOf(minAmount);
        } else {
            int temp = NumberUtils.toInt(amount, 0);
            if (temp > maxAmount) {
                //用户金额超过最大可借额度
                if (getActivity().getResources().getString(R.string.borrow_money_limit) != null) {
                    if (!getActivity().isFinishing()) {
                        showResultInfo(getActivity().getResources().getString(R.string.borrow_money_limit));
                    }
                    // A limit that is already a round hundred is used as is; otherwise it is
                    // rounded down, so 8550 becomes 8550 / 100 * 100 = 8500.
                    if (maxAmount % 100 == 0) {
                        amountEdit.setText("" + maxAmount);
                        amountSeekBar.setProgress(maxAmount);
                        amountEdit.setSelection(amountEdit.getText().toString().length());
                        scheduleRepayPlanRefresh();
                        amount = String.valueOf(maxAmount);
                    } else {
                        amountEdit.setText("" + (maxAmount / 100 * 100));
                        amountSeekBar.setProgress(maxAmount / 100 * 100);
                        amountEdit.setSelection(amountEdit.getText().toString().length());
                        scheduleRepayPlanRefresh();
                        amount = String.valueOf((maxAmount / 100) * 100);
                    }
                }
            } else if (temp < minAmount) {
                //用户金额低于最小借款额度
                if (getActivity().getResources().getString(R.string.borrow_money_less) != null) {
                    if (!getActivity().isFinishing()) {
                        showResultInfo(getActivity().getResources().getString(R.string.borrow_money_less));
                    }
                    amountEdit.setText("" + minAmount);
                    amountSeekBar.setProgress(minAmount);
                    amountEdit.setSelection(amountEdit.getText().toString().length());
                    scheduleRepayPlanRefresh();
                    amount = String.valueOf(minAmount);
                }
            } else if (temp % 100 != 0) {
                //输入的不是100的整数倍
                if (!getActivity().isFinishing() && getActivity().getResources().getString(R.string.borrow_money_must_thound) != null) {
                    showResultInfo(getActivity().getResources().getString(R.string.borrow_money_must_thound));
                }
                // Integer division truncates, so 1250 / 100 * 100 = 1200; amounts are always
                // rounded down, never up.
                amountEdit.setText("" + (temp / 100 * 100));
                amountSeekBar.setProgress((temp / 100 * 100));
                amountEdit.setSelection(amountEdit.getText().toString().length());
                scheduleRepayPlanRefresh();
                amount = String.valueOf((temp / 100) * 100);
            } else {
                //正确
                amountSeekBar.setProgress(temp);
                scheduleRepayPlanRefresh();
            }
        }
        return amount;
    }


    @Override
    public void onClick(View v) {

        // Dispatches on view id: close, agreement, term picker, submit, plan details, background
        // tap, cost info, or receipt card selection.
        int viewId = v.getId();
        if (viewId == R.id.go_finish_layout) {
            getActivity().finish();
        } else if (viewId == R.id.goto_tips) {
            // The agreement page opens only when the cached agreement list provided a URL.
            if (proxyList != null && proxyList.loanAgreeUrl != null) {
                CmsItemNavigator.with(getActivity()).open(proxyList.loanAgreeUrl, false).start();
            }
        } else if (viewId == R.id.borrow_time_layout) {
            showTermPicker();
        } else if (viewId == R.id.borrow_money_next) {
            // Submission requires the agreement checkbox; otherwise only the tip is shown.
            if (!agreeCheck.isChecked()) {
                showResultInfo(getString(R.string.borrow_tips));
            } else {
                // A network type of -1 is handled as no connection. Otherwise networkPollTask
                // starts, and it waits for the repay plan before asking for the password.
                if (StringUtils.getNetworkType(getContext()) == -1) {
                    showResultInfo("网络异常，请稍后再试");
                } else {
                    //等待还款计划加载完成后再校验交易密码
                    handler.post(networkPollTask);
                }
            }
        } else if (R.id.borrow_money_howto_still_layout == viewId) {
            //用户键盘未收起点还款计划不跳转
            if (!keyboardShown) {
                // This point is reached only with the keyboard closed, that is, after the typed
                // amount has gone through validateAmount. The principal is parsed from the field
                // and sent with the current plan.
                String amount = amountEdit.getText().toString();
                if (!TextUtils.isEmpty(amount)) {
                    int benjin = NumberUtils.toInt(amount, 0);
                    startActivity(new Intent(getActivity(),
                            RepayMentDescriptionActivity.class).putExtra(
                            "repayPlanCaluate", repayPlan).putExtra(
                            "benjin", String.valueOf(benjin)));
                }
            }
        } else if (R.id.borrow_layout == viewId) {
            // Tapping the background closes the keyboard; the resulting layout change then runs
            // validateAmount.
            hideKeyboard(v);
        } else if (R.id.show_dialog_img == viewId) {
            showTotalCostDialog(getActivity().getResources().getString(R.string.total_cost_info));
        } else if (R.id.account_receivable_layout == viewId) {
            Intent intent = new Intent(getActivity(), BankCardListSelectActivity.class);
            // The FROM tag tells the card list that it was opened from this screen; its result
            // comes back to onActivityResult under REQUST_CHANGE_CARD.
            intent.putExtra(AppConstants.KEY_FROM_PAGE, FROM);
            intent.putExtra("bankNo", selectedBankCardNo);
            startActivityForResult(intent, REQUST_CHANGE_CARD);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with extras is used; the displayed card changes only when both name
        // and number are non-empty.
        if (requestCode == REQUST_CHANGE_CARD && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            selectedBankName = (String) data.getExtras().get("bankName");
            selectedBankCardNo = (String) data.getExtras().get("bankCardNo");
            if (!TextUtils.isEmpty(selectedBankName) && !TextUtils.isEmpty(selectedBankCardNo)) {
                receiveBankNameText.setText(selectedBankName);
                //取卡号后4位
                String cardNo = selectedBankCardNo.substring(selectedBankCardNo.length() - 4);
                receiveBankCardText.setText("(" + cardNo + ")");
            }
        }
    }


    /**
     * A trading-password state of "1" opens the password dialog directly. Any other value starts
     * the authentication-forms request, tagged with authAction so the flow it launches can return
     * to borrowing; the dialog is reopened later from onNewIntent.
     */
    private void askTradePassword() {
        if (!  getServiceDataMgr().getUserData().getTradingPasswdState().equals("1")) {
            authAction = "BORROW_MONEY_SET_TRANS_PW";
            requestAuthenticationForms();
        } else {
            passDialog.show();
            passDialog.focusPasswordInput();
        }
    }


    /**
     * show picker dialog for item choose
     */
    private void showTermPicker() {
        final Activity activity = getActivity();
        final WheelDialogFragment wheelDialog = WheelDialogFragment.newInstance(activity.getResources().getStringArray(R.array.borrow_money_time),
                activity.getResources().getString(R.string.cancel), activity.getResources().getString(R.string.ok), true, false, false);
        wheelDialog.setListener(new WheelDialogFragment.OnWheelDialogListener() {
            @Override
            public void onValueChanged(int postion, String item) {
            }

            @Override
            public void onClickLeft(String item) {
                wheelDialog.dismiss();
            }

            @Override
            public void onClickRight(int postion, String item) {
                if (postion == 0) {
                    loanTermMonths = 3;
                } else if (postion == 1) {
                    loanTermMonths = 6;
                } else if (postion == 2) {
                    loanTermMonths = 12;
                }
                borrowTimeValue = item;
                borrowTimeText.setText(item);
                wheelDialog.dismiss();
                // A new term requests the plan at once instead of through the one-second delayed
                // task.
                requestRepayPlan();
            }
        });
        wheelDialog.show(getActivity().getSupportFragmentManager(), "");
    }

    /**
     * Event 3044 carries the authentication forms. Event 3049 with a String[] tag carries either
     * the repay plan ("repayPlanCaluate") or the loan result ("cashLoan"). Each handled case
     * returns true; everything else goes to the base class.
     */
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int evetnRet,
                                 String msg, Object result) {
        if (eventID == 3044) {
            // The progress shown by requestAuthenticationForms is hidden whatever the outcome.
            showProgress(false);
            if (evetnRet == 0 && result != null) {
                authenticationForms = (UserAuthenticationForms) result;
                //储存用户实名认证后返回的authenticationForms
                AppGlobals.DataCache bkd = AppGlobals.dataCache;
                // Cached under the phone number that requestAuthenticationForms stored just before
                // sending the request.
                bkd.put(phoneNumber, AppGlobals.KEY_AUTHENTICATION_FORMS, authenticationForms);
                if (authenticationForms.getResult() != null) {
                    UserIdAuthenticationResult userIdAuthenticationResult = new UserIdAuthenticationResult();
                    if (authenticationForms.getResult().getAuthenticationCategory() != null && authenticationForms.getResult().getAuthenticationCategory().size() >= 1) {
                        // 取优先级数值最小的认证项
                        UserAuthenticationForms.Category tempCategory = authenticationForms.getResult().getAuthenticationCategory().get(0);
                        for (int i = 0; i < authenticationForms.getResult().getAuthenticationCategory().size(); i++) {
                            if (authenticationForms.getResult().getAuthenticationCategory().get(i).getPriority() <= tempCategory.getPriority()) {
                                tempCategory = authenticationForms.getResult().getAuthenticationCategory().get(i);
                            }

                        }
                        // The chosen priority and step are stored as an authentication that has
                        // not yet passed, and the result is cached for the account.
                        userIdAuthenticationResult.setPriority(tempCategory.getPriority());
                        userIdAuthenticationResult.setStep(tempCategory.getStep());
                        userIdAuthenticationResult.setAuthResult(false);
                        idAuthentication.setResult(userIdAuthenticationResult);
                        bkd.put(phoneNumber, AppGlobals.KEY_ID_AUTHENTICATION, idAuthentication);
                    }

                    // If the category list was empty, idAuthentication keeps whatever result an
                    // earlier response set.
                    if (idAuthentication.getResult() != null) {
                        AppLog.debug("+++++++ resetpw first step  = " + idAuthentication.getResult().getStep());
                        AppLog.debug("+++++++ resetpw first priority  = " + idAuthentication.getResult().getPriority());
                        AppLog.debug("+++++++ resetpw first account   = " + phoneNumber);
                        // Priority 6 or steps 1 and 4 launch the password flow configured with
                        // these activity classes; the account and authAction travel in the bundle
                        // and parameter. Step 3 and any other value launch nothing.
                        if (idAuthentication.getResult().getPriority() == 6 ||
                                idAuthentication.getResult().getStep() == 1 || idAuthentication.getResult().getStep() == 4) {
                            //setp ==1 设置交易密码
                            FunctionConfig functionConfig = new FunctionConfig(getActivity(),
                                    BorrowMoneyActivity.class, ResetPasswordSecActivity.class,
                                    SetTransactionPwdActivity.class, BorrowMoneyActivity.class);
                            Bundle b = new Bundle();
                            b.putString("account", phoneNumber);
                            FlowLauncher.getInstance().setConfig(functionConfig).setBundle(b).putParam("functon_params", authAction).start();
                        } else if (idAuthentication.getResult().getStep() == 3) {
                            //step ==3
                            //AccountIdentityFailed
                        }
                    }


                }
            } else {
                // The server message is shown as is when the request failed.
                showResultInfo(msg);
            }
            return true;
        }
        if (eventTag instanceof String[]) {
            String[] tags = (String[]) eventTag;
            if ("repayPlanCaluate".equals(tags[0]) && eventID == 3049) {
                // The interest animation is stopped before the state changes, whatever the result.
                showInterestLoading(false);
                if (evetnRet == 0) {
                    // update repay plan UI
                    setRepayState(STATE_READY);
                    repayPlan = (RepayPlanCaluate) result;
                    //update gross interest
                    if (repayPlan != null) {
                        if (repayPlan.getGrossInterest() != null) {
                            grossInterestText.setText(repayPlan.getGrossInterest());
                        }
                        if (repayPlan.getBillDTOList() != null) {
                            //抵扣信息
                            if (repayPlan.getBillDTOList().get(0) != null) {
                                if (repayPlan.getBillDTOList().get(0).getAgreedRepayDate() != null) {
                                    String data = repayPlan.getBillDTOList().get(0).getAgreedRepayDate();
                                    //使用SimpleDataFormat的parse()方法生成Date
                                    SimpleDateFormat smf = new SimpleDateFormat("yyyy-MM-dd");
                                    String time = "";
                                    try {
                                        Date date = smf.parse(data);
                                        //使用SimpleDateFormat的format()方法输出对应格式
                                        smf = new SimpleDateFormat("M月d日");
                                        time = smf.format(date);

                                    } catch (ParseException e) {
                                        // If parsing fails, time stays empty and the label shows
                                        // only the resource text.
                                        e.printStackTrace();
                                    }
                                    deductionDescText.setText(time + getActivity().getString(R.string.koukuashuoming));
                                }
                            }

                        }
                    }
                } else {
                    // On failure the old bills are dropped and the interest shows a dash; the
                    // FAILED state stops networkPollTask with a network message.
                    if (repayPlan != null && repayPlan.getBillDTOList() != null) {
                        repayPlan.getBillDTOList().clear();
                    }
                    grossInterestText.setText("——");
                    showResultInfo(msg);
                    setRepayState(STATE_FAILED);
                }
                return true;
            } else if ("cashLoan".equals(tags[0]) && eventID == 3049) {
                AppLog.debug("   TAGS 0" + tags[0]);
                // On success the password dialog is closed and the result page opens with the
                // order number; with no order number the screen stays as it is.
                showProgress(false);
                if (evetnRet == 0) {
                    if (passDialog != null) {
                        passDialog.dismiss();
                    }
                    CashLoanInfo cashLoanInfo = (CashLoanInfo) result;
                    if (cashLoanInfo != null && cashLoanInfo.orderNo != null) {
                        startActivity(new Intent(getActivity(),
                                BorrowMoneyResultActivity.class).putExtra("orderNo", cashLoanInfo.orderNo));
                    }
                } else if (evetnRet == errorCodeWrongPass || evetnRet == errorCodeLocked) {
                    //交易密码错误或锁定提示
                    showPasswordErrorDialog(msg);
                } else {
                    showResultInfo(msg);
                }
                return true;
            }
        }
        return super.eventCallback(eventID, eventTag, evetnRet, msg, result);
    }

    /**
     * 借款金额滑动条监听：
     * <p/>
     * 滑动联动动态改变输入框借款金额值
     *
     * @param progress 滑动条位置对应的金额
     */
    @Override
    public void OnStateChangeListener(int progress) {
        // Dragging closes the keyboard. The new text then fires the watcher, whose delayed check
        // validates the amount and refreshes the plan.
        hideKeyboard(amountSeekBar);
        //update amount
        updateAmountText(progress);
    }

    @Override
    public void onStopTrackingTouch(int progress) {
        //update amount
        updateAmountText(progress);

    }

    /**
     * Clamps the slider value to [minAmount, maxAmount] and rounds values in between down to 100:
     * 900 gives 1000 and 4370 gives 4300. At or above a max of 8550 it writes 8550, and
     * validateAmount later lowers that to 8500.
     */
    void updateAmountText(int progress) {
        if (progress <= minAmount) {
            // 不超过最小额度时取最小额度
            amountEdit.setText("" + minAmount);
        } else if (progress >= maxAmount) {
            // 不低于最大额度时取最大额度
            amountEdit.setText("" + maxAmount);
        } else {
            //金额属于正常范围：minAmount <金额<maxAmount，向下取整到100
            if (progress % 100 != 0) {
                int xxii = progress / 100;
                int xxiii = xxii * 100;
                amountEdit.setText("" + xxiii);
            } else {
                amountEdit.setText("" + progress);
            }
        }
    }

    /**
     * done button on Suspended Keyboard interface
     *
     * @param view
     */
    @Override
    public void onClickConfirm(View view) {

        // The dialog closes first; the loan is then sent with whatever onComplete last stored in
        // tradingPassword.
        if (passDialog != null) {
            passDialog.dismiss();
        }
        submitCashLoan();
    }


    @Override
    public void onInput(String input) {

    }

    @Override
    public void onComplete(String appPassowrd) {
        // Kept until confirm is clicked; submitCashLoan reads it from this field.
        tradingPassword = appPassowrd;
    }

    @Override
    public void onClickFrogetTransPw(View view) {
        // The dialog closes before the reset flow starts so it does not stay over the next page.
        passDialog.dismiss();
        forgetTradingPassword();
    }

    /**
     * Stores the phone number for eventCallback, shows progress and requests the forms. No request
     * is sent when user data or the phone number is null.
     */
    void requestAuthenticationForms() {
        UserData userData = getServiceDataMgr().getUserData();
        if (userData != null) {
            if (userData.getPhoneNumber() != null) {
                phoneNumber = userData.getPhoneNumber();
                showProgress(true);
                getModuleDataServiceMgrVersion200().getUserAuthenticationFormsList(phoneNumber);
            }
        }
    }


    /**
     * 按当前金额和期数请求还款计划
     */
    private void requestRepayPlan() {
        // Loading is shown and the state is set before the empty check, so with an empty field the
        // state stays LOADING until something else changes it.
        showInterestLoading(true);
        setRepayState(STATE_LOADING);
        String amount = amountEdit.getText().toString();
        if (!TextUtils.isEmpty(amount)) {
            double temp = Double.valueOf(amount).doubleValue();
            // The amount is sent with two decimals using HALF_UP: "4300" becomes "4300.00".
            amount = String.valueOf(new BigDecimal(temp).setScale(2, RoundingMode.HALF_UP).toString());
            int dateTime = loanTermMonths;
            getModuleDataServiceMgr().repayPlanCaluate(amount, "3", String.valueOf(dateTime));
        }
    }

    private void submitCashLoan() {
        // The loan uses the first debit card from the credit info; without credit info or a card
        // the method returns without a request and without showing progress.
        if (creditInfo != null && creditInfo.channelDebitCardInfoList != null
                && !creditInfo.channelDebitCardInfoList.isEmpty()
                && creditInfo.channelDebitCardInfoList.get(0) != null) {
            BankList.BankCardInfo bankCardInfo = creditInfo.channelDebitCardInfoList.get(0);
            if (bankCardInfo != null) {
                JSONObject object = new JSONObject();
                CashLoan cashLoan = new CashLoan();
                try {
                    // Each card field is copied only when present, so missing values stay at
                    // CashLoan's defaults.
                    if (bankCardInfo.bankCardNo != null) {
                        cashLoan.cardNo = bankCardInfo.bankCardNo;
                        object.put("cardNo", bankCardInfo.bankCardNo);
                    }
                    if (bankCardInfo.bankCode != null) {
                        cashLoan.bankCode = bankCardInfo.bankCode;
                        object.put("bankCode", bankCardInfo.bankCode);
                    }
                    if (bankCardInfo.bankName != null) {
                        cashLoan.bankName = bankCardInfo.bankName;
                        object.put("bankName", bankCardInfo.bankName);
                    }
                    if (bankCardInfo.phoneNo != null) {
                        cashLoan.phoneNo = bankCardInfo.phoneNo;
                        object.put("phoneNo", bankCardInfo.phoneNo);
                    }
                    if (bankCardInfo.cardName != null) {
                        cashLoan.cardName = bankCardInfo.cardName;
                        object.put("cardName", bankCardInfo.cardName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String amount = amountEdit.getText().toString();
                if (!TextUtils.isEmpty(amount)) {
                    double temp = Double.valueOf(amount).doubleValue();
                    // Same two-decimal formatting as requestRepayPlan, so the loan amount matches
                    // the amount the plan was computed for.
                    amount = String.valueOf(new BigDecimal(temp).setScale(2, RoundingMode.HALF_UP).toString());
                    showProgress(true);
                    getModuleDataServiceMgr().cashLoan(tradingPassword,
                            amount, String.valueOf(loanTermMonths), "3", cashLoan);
                }
            }
        }
    }

    /**
     * 借款金额变化时：
     * 延迟1秒刷新还款计划
     */
    private void scheduleRepayPlanRefresh() {
        // Setting LOADING right away disables the term and plan rows and makes networkPollTask
        // wait. Earlier pending runs stay queued, so several quick calls each lead to a request.
        setRepayState(STATE_LOADING);
        showInterestLoading(true);
        handler.postDelayed(repayPlanTask, 1000);
    }

    Runnable repayPlanTask = new Runnable() {
        @Override
        public void run() {
            // Runs on the handler one second after scheduleRepayPlanRefresh.
            requestRepayPlan();
        }
    };

    /**
     * 轮询还款计划的加载状态，加载完成后进入交易密码校验
     */
    private Runnable networkPollTask = new Runnable() {
        @Override
        public void run() {
            // READY moves on to the password step and FAILED reports a network error; both remove
            // any extra copies posted by repeated taps. Any other state posts another check after
            // 500 ms.
            if (repayState == STATE_READY) {
                showProgress(false);
                // 密码
                askTradePassword();
                handler.removeCallbacks(networkPollTask);
            } else if (repayState == STATE_FAILED) {
                showProgress(false);
                showResultInfo("网络异常，请稍后再试");
                handler.removeCallbacks(networkPollTask);
            } else {
                if (repayState == STATE_LOADING) {
                    showProgress(true);
                    // While loading, this re-checks at 500, 1000, 1500 ms and so on, until
                    // eventCallback sets READY or FAILED.
                    handler.postDelayed(this, 500L);
                }
            }
        }
    };

    private void showPasswordErrorDialog(String msg) {
        // "忘记密码" starts the reset path and "重新输入" only closes the dialog, so the user can reopen
        // the password dialog with Next.
        final com.minofen.base.views.dialog.ConfirmDialog dialog = com.minofen.base.views.dialog.ConfirmDialog.getInstance().onCreate(getActivity());
        dialog.setTitle(msg)
                .setCancel("忘记密码", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        forgetTradingPassword();
                        dialog.dismissDialog();
                    }
                })
                .setSuccess("重新输入", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //重新输入
                        dialog.dismissDialog();
                    }
                })
                .showDialog();
    }

    private void forgetTradingPassword() {
        UserData userData = getServiceDataMgr().getUserData();
        // With a bank card on file ("1"), reset goes through card verification tagged for
        // borrowing; otherwise it goes through the authentication-forms flow with its own
        // authAction.
        if (userData.getExistBankCard() != null && userData.getExistBankCard().equals("1")) {//存在银行卡重置 交易密码
            //跳转银行卡验证界面
            Intent intent = new Intent(getActivity(), BankCardVerifyActivity.class);
            intent.putExtra(AppConstants.KEY_FROM, "BORROW_MONEY_FORGET_TRASN_PW");
            startActivity(intent);
        } else {   // 直接 重置交易密码流程
            showProgress(true);
            authAction = "BORROW_MONEY_FORGET_TRASN_PW";
            requestAuthenticationForms();
        }
    }

    private boolean isKeyboardVisible() {
        // Compares the decor view height with the bottom of the visible frame; any non-zero
        // difference counts as the keyboard being open.
        int displayHeight = getActivity().getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int dif = displayHeight - rect.bottom;
        if (dif != 0) {//键盘展开
            return true;
        } else {
            return false;
        }
    }

    /**
     * Both are set in initViews; keyboardThreshold is the value onLayoutChange compares against.
     */
    private int screenHeight = 0;
    private int keyboardThreshold = 0;

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are ignored. With a 640 px threshold, a bottom moving from 1800 to 1000
        // marks the keyboard as shown; moving back from 1000 to 1800 marks it as hidden, pulls
        // focus off the field and validates the typed amount.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardThreshold)) {
            keyboardShown = true;
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)) {
            keyboardShown = false;//键盘隐藏
            if (rootLayout != null) {
                rootLayout.requestFocus();
                rootLayout.setFocusable(true);
                rootLayout.setFocusableInTouchMode(true);
            }
            validateAmount(amountEdit.getText().toString());
        }
    }


    private void hideKeyboard(View view) {
        //clear focus
        if (rootLayout != null) {
            // Moving focus to the root takes it off the amount field, so the cursor does not stay
            // in an input that has no keyboard.
            rootLayout.requestFocus();
            rootLayout.setFocusable(true);
            rootLayout.setFocusableInTouchMode(true);
        }
        //hide keyboard
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token of the view that was passed in identifies the window whose keyboard is closed.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing all three runnables stops the amount check, the plan request and the submit
        // poll from touching views after destruction.
        if (amountCheckTask != null) {
            handler.removeCallbacks(amountCheckTask);
        }
        handler.removeCallbacks(networkPollTask);
        handler.removeCallbacks(repayPlanTask);
    }

    /**
     * state:  true if show
     *
     * @param state
     */
    private void showInterestLoading(boolean state) {
        // Works only when the current visibility differs from the requested one. It swaps the
        // animated image with the interest text, and the image's drawable must be an
        // AnimationDrawable.
        if (interestLoadImage != null && grossInterestText != null && interestLoadImage.isShown() != state) {
            if (state) {
                interestLoadImage.setVisibility(View.VISIBLE);
                grossInterestText.setVisibility(View.GONE);
                AnimationDrawable mAnimation =
                        (AnimationDrawable) interestLoadImage.getDrawable();
                mAnimation.start();

            } else {
                AnimationDrawable mAnimation =
                        (AnimationDrawable) interestLoadImage.getDrawable();
                mAnimation.stop();
                interestLoadImage.setVisibility(View.GONE);
                grossInterestText.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setRepayState(int state) {
        // repayState changes only once all five views are bound. LOADING disables both rows and
        // hides the arrows; READY enables both. FAILED enables only the term row, so the user can
        // retry by picking a term.
        if (repayHowtoLayout != null && borrowTimeLayout != null &&
                nextButton != null && borrowTimeGotoImage != null && repayHowtoGotoImage != null) {
            repayState = state;
            switch (state) {
                case STATE_LOADING:
                    borrowTimeLayout.setEnabled(false);
                    repayHowtoLayout.setEnabled(false);
                    borrowTimeGotoImage.setVisibility(View.INVISIBLE);
                    repayHowtoGotoImage.setVisibility(View.INVISIBLE);
                    break;
                case STATE_READY:
                    borrowTimeLayout.setEnabled(true);
                    repayHowtoLayout.setEnabled(true);
                    borrowTimeGotoImage.setVisibility(View.VISIBLE);
                    repayHowtoGotoImage.setVisibility(View.VISIBLE);
                    break;
                case STATE_FAILED:
                    borrowTimeLayout.setEnabled(true);
                    repayHowtoLayout.setEnabled(false);
                    borrowTimeGotoImage.setVisibility(View.VISIBLE);
                    repayHowtoGotoImage.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    private void showTotalCostDialog(String message) {
        // The dialog is created on the first call and reused after that.
        if (confirmDialog == null) {
            confirmDialog = new ZAConfirmDialog(getContext());
        }

        confirmDialog.setTitleWithSize(getActivity().getResources().getString(R.string.total_cost_caluate), 15);
        confirmDialog.setContentStyled(message, 13, Gravity.CENTER);
        confirmDialog.setCancelTextWithColor("知道了", getResources().getColor(R.color.green));
        confirmDialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {
            @Override
            public void doConfirm() {
                // Confirm only closes the dialog; cancel has no extra action here.
                confirmDialog.dismiss();
            }

            @Override
            public void doCancel() {
            }
        });
        confirmDialog.show();
    }
}
