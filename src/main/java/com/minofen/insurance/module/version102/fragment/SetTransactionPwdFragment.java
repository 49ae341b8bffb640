/*
 * First step of the transaction password flow: the user types six digits, which are rejected when
 * all the same or when every neighbouring pair differs by one. Otherwise the password and the from
 * value are passed to SetTransactionPwd2Activity for confirmation. The from extra read in onAttach
 * also decides whether cancelling or pressing back asks for confirmation through the shared dialog
 * field or just closes the screen, and where a confirmed abandon leads. The commit button is
 * enabled only at exactly six characters.
 */
package com.minofen.insurance.module.version102.fragment;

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

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.module.version200.fragment.BandBankCardFragment;
import com.minofen.insurance.ui.activity.BankCardListActivity;
import com.minofen.insurance.ui.activity.SetTransactionPwd2Activity;
import com.minofen.insurance.ui.activity.SetUpActivity;
import com.minofen.insurance.ui.activity.TransactionPwdOperationActivity;
import com.minofen.policy.passwordbox.viewcontroller.viewcomp.PasswordInputView;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;

import java.util.Timer;
import java.util.TimerTask;

public class SetTransactionPwdFragment extends FragmentBaseVersion102 implements View.OnClickListener {

    private TextView tipTxt;
    private PasswordInputView pwdInput;
    private Button commitBtn;

    /**
     * Origin marker from the Constants.FROM extra; when it is absent no flow branch matches, so
     * the cancel item just finishes the activity.
     */
    private String from;

    /**
     * Abandon-confirmation dialog: the cancel item replaces it on each tap, while the back key
     * creates one only when this field is null.
     */
    private ZAConfirmDialog dialog;

    /**
     * Dialog callbacks: doConfirm returns to the screen matching from, clearing the activities
     * above it, and finishes this one; doCancel only dismisses the dialog.
     */
    ZAConfirmDialog.OnClickListenerInterface onClickListenerInterface = new ZAConfirmDialog.OnClickListenerInterface() {
        @Override
        public void doConfirm() {
            if ("forget_transaction_pwd".equals(from) || "modify_transaction_pwd".equals(from)) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), TransactionPwdOperationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                getActivity().finish();
            } else if ("set_transaction_pwd".equals(from)) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SetUpActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                getActivity().finish();
            } else if (BandBankCardFragment.FROM_BIND_BANK.equals(from)) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), BankCardListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                getActivity().finish();
            }
        }

        @Override
        public void doCancel() {
            dialog.dismiss();
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity.getIntent().getExtras() != null) {
            if (activity.getIntent().getExtras().get(Constants.FROM) != null) {
                from = (String) activity.getIntent().getExtras().get(Constants.FROM);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_transaction_pwd, container, false);
        intView(view);
        return view;
    }

    /**
     * Unlike the confirmation step, the tip text and button label keep whatever the shared layout
     * defines.
     */
    private void intView(View view) {
        tipTxt = (TextView) view.findViewById(R.id.tv_tip_set_pwd);
        pwdInput = (PasswordInputView) view.findViewById(R.id.set_transaction_psw_input_view);
        commitBtn = (Button) view.findViewById(R.id.set_transaction_psw_commit);

        pwdInput.addTextChangedListener(editTextWatcher);
        commitBtn.setOnClickListener(this);

        showSoftInput(pwdInput);
    }

    /**
     * Focuses the field now and shows the soft keyboard after 500 ms on a one-shot Timer, which
     * cancels itself after its single run.
     */
    private void showSoftInput(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                timer.cancel();
            }
        }, 500);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initActionBar();
    }

    private void initActionBar() {
        ActionBarPanel.BasePanelAdapter basePanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        getResources().getDrawable(R.drawable.back_icon);
        basePanelAdapter.addPanel(null, "取消", getResources().getColor(R.color.minofen_normal_green_color));
        setActionBarPanel(basePanelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View v, int position) {
                // Only the three password flows ask before leaving; any other from, including null
                // or the bank-card binding value, finishes the activity at once.
                if ("forget_transaction_pwd".equals(from)
                        || "modify_transaction_pwd".equals(from)
                        || "set_transaction_pwd".equals(from)) {
                    dialog = new ZAConfirmDialog(getActivity());
                    dialog.setTitle("是否要放弃？");
                    dialog.setCancelTextWithColor("是", getResources().getColor(R.color.minofen_normal_green_color));
                    dialog.setSuccessTextWithColor("否", getResources().getColor(R.color.minofen_normal_green_color));
                    dialog.setListener(onClickListenerInterface);
                    dialog.show();
                } else {
                    getActivity().finish();
                }
            }
        });

        setActionBarTitle(getResources().getString(R.string.set_transaction_pwd));
    }

    private TextWatcher editTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text changes can arrive after the fragment is detached, when getResources would
            // throw, so they are ignored.
            if (getActivity() == null) {
                return;
            }

            // Exactly six characters enable the button; any other length disables it and sets the
            // disabled background.
            if (pwdInput.getText().length() == 6) {
                commitBtn.setBackground(getResources().getDrawable(R.drawable.btn_able));
                commitBtn.setEnabled(true);
            } else {
                commitBtn.setBackground(getResources().getDrawable(R.drawable.btn_disable));
                commitBtn.setEnabled(false);
            }
        }
    };

    @Override
    public void onClick(View view) {
        String pwdStr = pwdInput.getText().toString().trim();
        // The length check repeats the button's six-character gate, and it also keeps equalStr
        // from reading the first character of an empty string.
        if (pwdStr.length() >= 6) {
            // The checks run in order: "111111" gets the same-digit toast, "123456" and "654321"
            // get the sequence toast, and "135790" passes on to the confirmation screen.
            if (equalStr(pwdStr)) {
                Toast.makeText(getActivity(), "请不要使用相同的数字", Toast.LENGTH_SHORT).show();
            } else if (isOrderNumeric(pwdStr)) {
                Toast.makeText(getActivity(), "请不要使用连续的数字", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SetTransactionPwd2Activity.class);
                // The confirmation fragment compares its input against this "pwd" extra; this
                // activity is not finished, so it stays beneath the confirmation screen.
                intent.putExtra("pwd", pwdStr);
                intent.putExtra("from", from);
                startActivity(intent);
            }
        }
    }

    /** 判断字符串中的字符是否全部相同 */

    public static boolean equalStr(String s) {
        // Requires a non-empty string, since charAt(0) throws otherwise; it returns false at the
        // first character that differs from the first one, e.g. "112111" stops at index 2.
        boolean b = false;
        char c = s.charAt(0); // 获得第一位字符
        for (int i = 0; i < s.length(); i++) {
            if (c != s.charAt(i)) { // 判断这个字符串内的字符是不是都相同
                return b;
            }
        }
        b = true;
        return b;
    }

    /** 判断字符串是否全为数字且相邻两位都相差1 */
    public static boolean isOrderNumeric(String s) {
        // Each step may go up or down on its own, so "123212" counts as ordered (+1, +1, -1, -1,
        // +1) while "135" fails at the first pair. Any non-digit makes the result false, and an
        // empty or one-character string returns true because no pair is compared.
        boolean res = false;
        boolean isDigit = true;// 定义一个boolean值，用来表示是否是数字

        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {// 用char包装类中的判断数字的方法判断每一个字符
                isDigit = false;
                break;
            }
        }
        if (isDigit) {
            for (int i = 0; i < s.length(); i++) {
                if (i > 0) {
                    // Each digit is compared with its predecessor plus and minus one; a match with
                    // neither ends the check with false.
                    int second = Integer.parseInt("" + s.charAt(i));
                    int third = Integer.parseInt("" + s.charAt(i - 1)) + 1;
                    int fourth = Integer.parseInt("" + s.charAt(i - 1)) - 1;
                    if (second != third && second != fourth) {
                        return res;
                    }
                }
            }
            res = true;
        }
        return res;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // For the three password flows, the first back press builds and shows the dialog, and a
        // press while it is hidden shows it again, both returning false. A press while the dialog
        // is showing, or under any other from, goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("forget_transaction_pwd".equals(from)
                    || "modify_transaction_pwd".equals(from)
                    || "set_transaction_pwd".equals(from)) {
                if (dialog == null) {
                    dialog = new ZAConfirmDialog(getActivity());
                    dialog.setTitle("是否要放弃？");
                    dialog.setCancelTextWithColor("是", getResources().getColor(R.color.minofen_normal_green_color));
                    dialog.setSuccessTextWithColor("否", getResources().getColor(R.color.minofen_normal_green_color));
                    dialog.setListener(onClickListenerInterface);
                    dialog.show();
                    return false;
                }

                if (!dialog.isShowing()) { // 如果dialog被隐藏了
                    dialog.show();
                    return false;
                }
            }

            ret = super.onKeyDown(keyCode, event);
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}
