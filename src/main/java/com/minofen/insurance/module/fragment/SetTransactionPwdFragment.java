/*
 * Collects a new six-digit transaction password and hands it to SetTransactionPwd2Activity along
 * with the routing extras this screen received. The fragment reads fromType, gotoUrl and
 * callbackUrl from the host activity's intent in onAttach, before any view exists. passwordWatcher
 * enables the commit button only at exactly six characters, and onClick rejects all-same and
 * step-by-one sequences before forwarding. The action-bar cancel item and the back key both open
 * one give-up confirmation dialog, and confirmListener then picks the screen to return to from
 * fromType.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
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
import com.minofen.insurance.module.borrowmoney.BorrowMoneyActivity;
import com.minofen.insurance.module.lending.PayCenterActivity;
import com.minofen.insurance.ui.activity.BankCardListActivity;
import com.minofen.insurance.ui.activity.SetTransactionPwd2Activity;
import com.minofen.insurance.ui.activity.SetUpActivity;
import com.minofen.insurance.ui.activity.TransactionPwdOperationActivity;
import com.minofen.insurance.ui.activity.WebViewActivity;
import com.minofen.policy.passwordbox.viewcontroller.viewcomp.PasswordInputView;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;

import java.util.Timer;
import java.util.TimerTask;

public class SetTransactionPwdFragment extends FragmentBaseAll implements View.OnClickListener {

    private TextView tipText;
    private PasswordInputView passwordInput;
    private Button commitButton;
    /**
     * These three values are copied from the launching intent in onAttach, stay null when the
     * extra is absent, and are passed unchanged to the next screen in onClick.
     */
    private String callbackUrl;
    private String gotoUrl;
    private String fromType;
    /**
     * Shared by the action-bar cancel handler and onKeyDown; it is null until one of them first
     * builds it.
     */
    private ZAConfirmDialog confirmDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // 对activity传过来值得处理
        if (null != activity.getIntent().getExtras()) {
            if (null != activity.getIntent().getExtras().get(AppConstants.FROM_TYPE)) {
                fromType = (String) activity.getIntent().getExtras().get(AppConstants.FROM_TYPE);
            }
            if (null != activity.getIntent().getExtras().get("gotoUrl")) {
                gotoUrl = (String) activity.getIntent().getExtras().get("gotoUrl");
            }
            if (null != activity.getIntent().getExtras().get("callback")) {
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

    private void initViews(View view) {
        tipText = (TextView) view.findViewById(R.id.tv_tip_set_pwd);
        passwordInput = (PasswordInputView) view.findViewById(R.id.set_transaction_psw_input_view);
        commitButton = (Button) view.findViewById(R.id.set_transaction_psw_commit);

        // The watcher keeps the commit button in step with the input length, so a click handler
        // only runs once six characters have been typed.
        passwordInput.addTextChangedListener(passwordWatcher);
        commitButton.setOnClickListener(this);
        showKeyboard(passwordInput);
    }

    /**
     * Focus is requested at once, but the soft keyboard is asked for only after a 500 ms delay on
     * a Timer thread, giving the new view time to be attached before showSoftInput runs.
     */
    private void showKeyboard(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        //延迟500毫秒后弹出软键盘
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                // Cancelling inside the task makes this a one-shot timer, so its background thread
                // ends after the keyboard request.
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
        ActionBarPanel.BasePanelAdapter panelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        getResources().getDrawable(R.drawable.back_icon);
        // The left panel shows a text "cancel" item in the green theme colour instead of a back
        // arrow.
        panelAdapter.addPanel(null, "取消", getResources().getColor(R.color.minofen_normal_green_color));
        setActionBarPanel(panelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                // Every tap builds a fresh dialog and replaces the shared field, so onKeyDown
                // later reuses whichever dialog was created last.
                confirmDialog = new ZAConfirmDialog(getActivity());
                confirmDialog.setContent("是否要放弃？");
                confirmDialog.setCancelTextWithColor("是", getResources().getColor(R.color.minofen_normal_green_color));
                confirmDialog.setSuccessTextWithColor("否", getResources().getColor(R.color.minofen_normal_green_color));
                confirmDialog.setListener(confirmListener);
                confirmDialog.show();
            }
        });
        setActionBarTitle(getResources().getString(R.string.set_transaction_pwd));
    }

    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (getActivity() != null) {
                // Only an exact length of six enables submission; any other length, shorter or
                // longer, greys the button out and disables it.
                if (passwordInput.getText().length() == 6) {
                    commitButton.setBackground(getResources().getDrawable(R.drawable.btn_able));
                    commitButton.setEnabled(true);
                } else {
                    commitButton.setBackground(getResources().getDrawable(R.drawable.btn_disable));
                    commitButton.setEnabled(false);
                }
            }
        }
    };


    @Override
    public void onClick(View v) {
        // The input is trimmed before checking, so surrounding spaces do not count toward the six
        // characters.
        String password = passwordInput.getText().toString().trim();
        if (password.length() < 6) {
            return;
        }
        // Rules are checked in order, and the first that matches shows a toast and stops:
        // all-identical digits such as 111111, then step sequences such as 123456 or 654321.
        if (equalStr(password)) {
            Toast.makeText(getActivity(), "请不要使用相同的数字", Toast.LENGTH_SHORT).show();
            return;
        }

        if (isOrderNumeric(password)) {
            Toast.makeText(getActivity(), "请不要使用连续的数字", Toast.LENGTH_SHORT).show();
            return;
        }

        // The password itself travels to the second screen as the "pwd" extra, and fromType is
        // renamed to the "from" key there.
        Intent intent = new Intent();
        intent.setClass(getActivity(), SetTransactionPwd2Activity.class);
        intent.putExtra("callback", callbackUrl);
        intent.putExtra("gotoUrl", gotoUrl);
        intent.putExtra("pwd", password);
        intent.putExtra("from", fromType);
        startActivity(intent);
    }

    /**
     * 校验字符串里面是否只有相同字符
     */
    public static boolean equalStr(String numOrStr) {
        boolean b = false;
        // The first character is read before the loop, so the argument must be non-empty; onClick
        // only calls this with at least six characters.
        char value = numOrStr.charAt(0);
        for (int i = 0; i < numOrStr.length(); i++) {
            if (value != numOrStr.charAt(i)) {
                return b;
            }
        }
        b = true;
        return b;
    }

    /**
     * 判断是否是全部由逐位加一或减一的数字组成
     */
    public static boolean isOrderNumeric(String numOrStr) {
        boolean b = false;
        boolean isNum = true;
        // Any non-digit character makes the whole check false without comparing neighbours.
        for (int i = 0; i < numOrStr.length(); i++) {
            if (!Character.isDigit(numOrStr.charAt(i))) {//判断字符串是否都是数字
                isNum = false;
                break;
            }
        }
        if (isNum) {
            // Every adjacent pair must differ by exactly one, up or down, and the direction may
            // change: 123456 and 654321 return true, 121212 also returns true, and 123465 returns
            // false at the 4 to 6 step.
            for (int i = 0; i < numOrStr.length(); i++) {

                if (i > 0) {
                    // Each digit character is turned into its int value through a one-character
                    // string so neighbours can be compared numerically.
                    int curr = Integer.parseInt(numOrStr.charAt(i) + "");
                    int priv = Integer.parseInt(numOrStr.charAt(i - 1) + "");
                    if ((curr != priv + 1) && (curr != priv - 1)) {
                        return b;
                    }
                }
            }
            b = true;
        }
        return b;
    }

    /**
     * Back presses are intercepted so the user must confirm leaving; other keys go straight to the
     * base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // On the first back press the dialog is built and shown, and returning false below
                // reports the key as not consumed to the caller.
                if (null == confirmDialog) {
                    confirmDialog = new ZAConfirmDialog(getActivity());
                    confirmDialog.setContent("是否要放弃？");
                    confirmDialog.setCancelTextWithColor("是", getResources().getColor(R.color.minofen_normal_green_color));
                    confirmDialog.setSuccessTextWithColor("否", getResources().getColor(R.color.minofen_normal_green_color));
                    confirmDialog.setListener(confirmListener);
                    confirmDialog.show();
                } else if (!confirmDialog.isShowing()) {
                    confirmDialog.show();
                } else {
                    // A back press while the dialog is already on screen falls through to the base
                    // handling.
                    return super.onKeyDown(keyCode, event);
                }
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * doConfirm sends the user back to the screen named by fromType, mostly with CLEAR_TOP and
     * SINGLE_TOP so an existing instance is reused, and finishes this activity; an unrecognised or
     * null fromType does nothing.
     */
    ZAConfirmDialog.OnClickListenerInterface confirmListener = new ZAConfirmDialog.OnClickListenerInterface() {
        @Override
        public void doConfirm() {
            if ("TRANS_OPER_FORGET_TRANSPW".equals(fromType) || "BIND_BANK_CARD".equals(fromType) || "modify_transaction_pwd".equals(fromType)) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), TransactionPwdOperationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                getActivity().finish();
            } else if ("SETUP_UI_SET_TRANS_PW".equals(fromType)) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SetUpActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                getActivity().finish();
            } else if ("from_bind_bank_settranspw".equals(fromType)) {
                // With a gotoUrl the web page is opened but this activity is not finished; without
                // one, the bank card list is shown and this activity is finished.
                if (!StringUtils.isEmpty(gotoUrl)) {
                    Intent intent = new Intent();
                    intent.putExtra("url", gotoUrl);
                    intent.putExtra("callback", callbackUrl);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setClass(getActivity(), WebViewActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), BankCardListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    getActivity().finish();
                }
            } else if ("REPAY_CENTER_FORGET_TRASN_PW".equals(fromType)) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), PayCenterActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                getActivity().finish();
            } else if ("BORROW_MONEY_SET_TRANS_PW".equals(fromType) || "BORROW_MONEY_FORGET_TRASN_PW".equals(fromType)) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), BorrowMoneyActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                getActivity().finish();
            }
        }

        @Override
        public void doCancel() {
            // The dialog object is kept after dismissal, so a later back press shows the same
            // instance again.
            confirmDialog.dismiss();
        }
    };
}
