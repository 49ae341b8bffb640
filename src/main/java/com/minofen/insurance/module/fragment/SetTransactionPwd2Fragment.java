/*
 * Confirms a transaction password by having the user type it again, compares it with the value
 * passed in the launching Intent, and on a match asks the data service to set the pay password.
 * The Intent extras, read in onAttach, supply the expected password, a source flag and optional
 * goto and callback URLs. The source flag picks both the type code sent with the request and the
 * page the user is sent to afterwards. The reply arrives later through eventCallback, which
 * updates the cached user data, finishes the activity and starts the page that matches the flag.
 * Cancelling through the action bar or the back key opens a confirmation dialog whose confirm path
 * returns to that same flag-specific page.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.module.borrowmoney.BorrowMoneyActivity;
import com.minofen.insurance.module.lending.PayCenterActivity;
import com.minofen.insurance.ui.activity.BankCardListActivity;
import com.minofen.insurance.ui.activity.SetUpActivity;
import com.minofen.insurance.ui.activity.TransactionPwdOperationActivity;
import com.minofen.insurance.ui.activity.WebViewActivity;
import com.minofen.policy.passwordbox.viewcontroller.viewcomp.PasswordInputView;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * State is filled in lifecycle order: onAttach reads the extras, onCreateView builds the views,
 * and onActivityCreated installs the action bar. onClick and eventCallback rely on the fields set
 * by the first two steps.
 */
public class SetTransactionPwd2Fragment extends FragmentBaseAll implements View.OnClickListener {

    /**
     * Passed as the from flag to BorrowMoneyActivity after a successful set on the
     * BORROW_MONEY_SET_TRANS_PW path.
     */
    public static final String FROM_SET_TRANSPW = "FROM_SET_TRANSPW";

    /**
     * Value from the "pwd" extra that the new entry must equal; it stays null when the extra is
     * absent, and then no entry can match.
     */
    private String expectedPwd;
    /**
     * Source flag from the launching Intent; it decides the type code in onClick and the
     * destination in eventCallback and doConfirm.
     */
    private String fromFlag;

    // 二次输入的控件
    private TextView tipText;
    private PasswordInputView passwordInput;
    private Button commitButton;

    /**
     * The action bar click creates a new dialog each time and overwrites this field, while
     * onKeyDown creates one only when the field is still null and otherwise reuses it.
     */
    private ZAConfirmDialog cancelDialog;
    // 绑卡时传回来的跳转链接
    private String gotoUrl;
    // 绑卡时传回来的回调链接
    private String callbackUrl;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Each extra is read only when present, so a missing key leaves the field null rather than
        // overwriting it.
        if (activity.getIntent().getExtras() != null) {
            if (activity.getIntent().getExtras().get("pwd") != null) {
                expectedPwd = getActivity().getIntent().getExtras().getString("pwd");
            }
            if (activity.getIntent().getExtras().get(AppConstants.KEY_FROM_FLAG) != null) {
                fromFlag = (String) activity.getIntent().getExtras().get(AppConstants.KEY_FROM_FLAG);
            }
            if (activity.getIntent().getExtras().get("gotoUrl") != null) {
                gotoUrl = (String) activity.getIntent().getExtras().get("gotoUrl");
            }
            if (activity.getIntent().getExtras().get("callback") != null) {
                callbackUrl = (String) activity.getIntent().getExtras().get("callback");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_transaction_pwd, container, false);
        initViews(view);
        return view;
    }

    /**
     * Binds the three views, sets their texts, and wires the watcher and the click listener before
     * asking for the keyboard.
     */
    private void initViews(View view) {
        tipText = (TextView) view.findViewById(R.id.tv_tip_set_pwd);
        passwordInput = (PasswordInputView) view.findViewById(R.id.set_transaction_psw_input_view);
        commitButton = (Button) view.findViewById(R.id.set_transaction_psw_commit);
        tipText.setText(getString(R.string.ensure_transaction_pwd));
        commitButton.setText("完成");
        // The commit button starts in whatever state the layout gives it; only the watcher below
        // changes it, once the text changes.
        passwordInput.addTextChangedListener(passwordWatcher);
        commitButton.setOnClickListener(this);

        showKeyboard(passwordInput);
    }

    /**
     * 展示软键盘
     */
    private void showKeyboard(final EditText editText) {
        // Focus has to be granted and taken before the keyboard request, otherwise showSoftInput
        // has no focused field to attach to.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The keyboard request is sent 500 ms later from a one-shot Timer, giving the newly
        // inflated view time to be attached and focused.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                // Cancelling inside the task stops the Timer thread after its single run.
                timer.cancel();
            }
        }, 500);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        applyDefaultActionBar();
    }

    private void applyDefaultActionBar() {
        // The single left-side panel is a text item ("取消") in the app's green color; tapping it
        // asks for confirmation instead of leaving straight away.
        ActionBarPanel.BasePanelAdapter basePanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        getResources().getDrawable(R.drawable.back_icon);
        basePanelAdapter.addPanel(null, "取消", getResources().getColor(R.color.minofen_normal_green_color));
        setActionBarPanel(basePanelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view,
                                    int position) {
                // The dialog's listener is confirmDialogListener, so confirming returns to the
                // flag-specific page and cancelling just dismisses the dialog.
                cancelDialog = new ZAConfirmDialog(getActivity());
                cancelDialog.setContent("是否要放弃？");
                cancelDialog.setCancelTextWithColor("是", getResources().getColor(R.color.minofen_normal_green_color));
                cancelDialog.setSuccessTextWithColor("否", getResources().getColor(R.color.minofen_normal_green_color));
                cancelDialog.setListener(confirmDialogListener);
                cancelDialog.show();
            }
        });
        setActionBarTitle(getResources().getString(R.string.confirm_transaction_pwd));
    }

    @Override
    public void onClick(View v) {
        // The entry is trimmed before it is compared, so leading or trailing spaces do not cause a
        // mismatch.
        String inputedPwd = this.passwordInput.getText().toString().trim();
        if (inputedPwd.equals(expectedPwd)) {
            // The progress indicator stays up until eventCallback receives the setPayPwd reply, or
            // is hidden at once when no flag branch matches.
            showProgress(true);
            // Each known flag maps to one type code passed with the request; for example
            // "modify_transaction_pwd" sends "3" and "BIND_BANK_CARD" sends "2".
            if ("from_bind_bank_settranspw".equals(fromFlag)) {
                getModuleDataServiceMgrVersion200().setPayPwd(inputedPwd, "4");
            } else if ("SETUP_UI_SET_TRANS_PW".equals(fromFlag) || "BORROW_MONEY_SET_TRANS_PW".equals(fromFlag) || "REPAY_CENTER_FORGET_TRASN_PW".equals(fromFlag)) {
                getModuleDataServiceMgrVersion200().setPayPwd(inputedPwd, "1");
            } else if ("modify_transaction_pwd".equals(fromFlag)) {
                getModuleDataServiceMgrVersion200().setPayPwd(inputedPwd, "3");
            } else if ("BIND_BANK_CARD".equals(fromFlag) || "TRANS_OPER_FORGET_TRANSPW".equals(fromFlag) || "BORROW_MONEY_FORGET_TRASN_PW".equals(fromFlag)) {
                getModuleDataServiceMgrVersion200().setPayPwd(inputedPwd, "2");
            } else {
                // A matching password with an unknown or null flag sends no request, so the
                // progress indicator is hidden again and nothing else happens.
                showProgress(false);
            }
        } else {
            // On a mismatch the field is cleared; the watcher then sees length 0 and disables the
            // commit button.
            Toast.makeText(getActivity(), "密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
            this.passwordInput.setText("");
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMessage, Object parcel) {
        // Only event 3049 whose tag is a String array with "setPayPwd" first is handled here;
        // other tags on that event fall through to the superclass.
        if (eventID == 3049) {
            if (eventTag instanceof String[]) {
                String[] key = (String[]) eventTag;
                // Returning false here skips the superclass call, unlike every other path through
                // this method.
                if (!"setPayPwd".equals(key[0])) {
                    return false;
                }
                showProgress(false);
                // A nonzero result code only hides the progress indicator; no message is shown and
                // the page stays open for another try.
                if (resultCode == 0) {
                    Toast.makeText(getActivity(), "设置成功", Toast.LENGTH_SHORT).show();
                    // The cached user record is marked as having a trading password (description
                    // "已设置", state "1") and then saved through the app data manager.
                    UserData userData = getServiceDataMgr().getUserData();
                    userData.setTradingPasswdDescription("已设置");
                    userData.setTradingPasswdState("1");
                    getAppServiceDataMgr().updateUserData();

                    // 关闭当前页面
                    getActivity().finish();

                    // 根据来源跳转到对应页面
                    if (!StringUtils.isEmpty((CharSequence) fromFlag)) {
                        // Destinations by flag: forget-password, bind-card and modify flags go to
                        // TransactionPwdOperationActivity, the setup flag to SetUpActivity, the
                        // borrow flags to BorrowMoneyActivity and the repay flag to
                        // PayCenterActivity.
                        if ("TRANS_OPER_FORGET_TRANSPW".equals(fromFlag) || "BIND_BANK_CARD".equals(fromFlag) || "modify_transaction_pwd".equals(fromFlag)) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), TransactionPwdOperationActivity.class);
                            // CLEAR_TOP with SINGLE_TOP brings an existing instance of the target
                            // to the front, removing the activities above it and delivering the
                            // intent to that instance rather than creating a new one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        } else if ("SETUP_UI_SET_TRANS_PW".equals(fromFlag)) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), SetUpActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        } else if ("from_bind_bank_settranspw".equals(fromFlag)) {
                            // 跳转到银行卡列表如果有跳转url，优先继续跳转
                            if (!StringUtils.isEmpty((CharSequence) gotoUrl)) {
                                Intent intent = new Intent();
                                intent.putExtra("url", gotoUrl);
                                intent.putExtra("callback", callbackUrl);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.setClass(getActivity(), WebViewActivity.class);
                                startActivity(intent);
                            } else {
                                // CLEAR_TOP alone, without SINGLE_TOP, so under the default launch
                                // mode an existing card list instance is recreated rather than
                                // reused.
                                startActivity(new Intent(getActivity(), BankCardListActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            }
                        }
                        //借钱
                        else if ("BORROW_MONEY_SET_TRANS_PW".equals(fromFlag)) {
                            Intent intent = new Intent();
                            // Only the set-password borrow path tags its intent with
                            // FROM_SET_TRANSPW; the forget-password borrow path starts the same
                            // activity without a flag.
                            intent.putExtra(AppConstants.KEY_FROM_FLAG, FROM_SET_TRANSPW);
                            intent.setClass(getActivity(), BorrowMoneyActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                        else if("BORROW_MONEY_FORGET_TRASN_PW".equals(fromFlag)){
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), BorrowMoneyActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                        //还款中心忘记交易密码
                        else if ("REPAY_CENTER_FORGET_TRASN_PW".equals(fromFlag)) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), PayCenterActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    }
                    // 没有来源时返回设置页
                    else {
                        // An empty or null flag falls back to the settings page.
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), SetUpActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                }
            }
        }
        // Even a handled setPayPwd event still returns the superclass result.
        return super.eventCallback(eventID, eventTag, resultCode, resultMessage, parcel);
    }

    // 监听文本框输入
    private TextWatcher passwordWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text changes that arrive while the fragment is detached are ignored, so getResources
            // is never called without a host activity.
            if (getActivity() != null) {
                // Exactly six characters enable the button; both fewer and more disable it.
                if (SetTransactionPwd2Fragment.this.passwordInput.getText().length() == 6) {
                    SetTransactionPwd2Fragment.this.commitButton.setBackground(getResources().getDrawable(R.drawable.btn_able));
                    SetTransactionPwd2Fragment.this.commitButton.setEnabled(true);
                } else {
                    SetTransactionPwd2Fragment.this.commitButton.setBackground(getResources().getDrawable(R.drawable.btn_disable));
                    SetTransactionPwd2Fragment.this.commitButton.setEnabled(false);
                }
            }
        }

    };

    // 点击确认取消
    ZAConfirmDialog.OnClickListenerInterface confirmDialogListener = new ZAConfirmDialog.OnClickListenerInterface() {

        // Mirrors the success navigation in eventCallback but sends no request; an unknown or null
        // flag does nothing, leaving the page and the dialog's own handling as they are.
        @Override
        public void doConfirm() {
            if ("TRANS_OPER_FORGET_TRANSPW".equals(fromFlag) || "BIND_BANK_CARD".equals(fromFlag) || "modify_transaction_pwd".equals(fromFlag)) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), TransactionPwdOperationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                getActivity().finish();
            } else if ("SETUP_UI_SET_TRANS_PW".equals(fromFlag)) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SetUpActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                getActivity().finish();
            } else {
                // 绑卡时返回卡包列表
                if ("from_bind_bank_settranspw".equals(fromFlag)) {
                    // As on success, a goto URL takes priority over the card list.
                    if (!StringUtils.isEmpty((CharSequence) gotoUrl)) {
                        Intent intent = new Intent();
                        intent.putExtra("url", gotoUrl);
                        intent.putExtra("callback", callbackUrl);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setClass(getActivity(), WebViewActivity.class);
                        startActivity(intent);
                    } else {
                        // 返回到我的卡包
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), BankCardListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        getActivity().finish();
                    }
                } else if ("REPAY_CENTER_FORGET_TRASN_PW".equals(fromFlag)) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PayCenterActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    getActivity().finish();
                } else if ("BORROW_MONEY_SET_TRANS_PW".equals(fromFlag) || "BORROW_MONEY_FORGET_TRASN_PW".equals(fromFlag)) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), BorrowMoneyActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        }

        @Override
        public void doCancel() {
            // Dismissing only closes the dialog, so the user stays on the page with the typed text
            // kept.
            cancelDialog.dismiss();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the cancel dialog instead of leaving; a second Back while the dialog is
        // already showing goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // First press builds the dialog and shows it; later presses reuse the stored instance,
            // which may be one created by the action bar click.
            if (cancelDialog == null) {
                cancelDialog = new ZAConfirmDialog(getActivity());
                cancelDialog.setContent("是否要放弃？");
                cancelDialog.setCancelTextWithColor("是", getResources().getColor(R.color.minofen_normal_green_color));
                cancelDialog.setSuccessTextWithColor("否", getResources().getColor(R.color.minofen_normal_green_color));
                cancelDialog.setListener(confirmDialogListener);
                cancelDialog.show();
            } else {
                if (!cancelDialog.isShowing()) {
                    cancelDialog.show();
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        // Returning false after showing the dialog means the superclass never sees this Back
        // press.
        return false;
    }
}
