/*
 * Second step of a six-digit transaction password flow: the user re-enters the password, and the
 * fragment compares it with the "pwd" extra from the host activity. A match triggers setPayPwd
 * with a mode code chosen from the from extra. The result arrives later in eventCallback, which
 * updates the cached user data, finishes the host activity and starts the screen that from points
 * back to. The from value, read once in onAttach, also decides whether the cancel item and the
 * back key ask for confirmation through the shared dialog field or simply close the screen.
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

import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.module.version200.fragment.BandBankCardFragment;
import com.minofen.insurance.ui.activity.BankCardListActivity;
import com.minofen.insurance.ui.activity.SetUpActivity;
import com.minofen.insurance.ui.activity.TransactionPwdOperationActivity;
import com.minofen.policy.passwordbox.viewcontroller.viewcomp.PasswordInputView;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;

import java.util.Timer;
import java.util.TimerTask;

public class SetTransactionPwd2Fragment extends FragmentBaseVersion102  implements View.OnClickListener {

    private TextView tipTxt;
    private PasswordInputView pwdInput;
    private Button commitBtn;

    /**
     * Password typed on the first step, taken from the host activity's "pwd" extra; it stays null
     * when that extra is absent, and then no entry can match in onClick.
     */
    private String pwd;

    /**
     * Origin marker from the Constants.FROM extra; every navigation and request branch compares it
     * against fixed strings, and a null value matches none of them.
     */
    private String from;

    /**
     * Abandon-confirmation dialog: the cancel item creates a new one on each tap, while the back
     * key creates one only when this field is still null and otherwise reuses it.
     */
    private ZAConfirmDialog dialog;

    /**
     * Dialog callbacks: doConfirm returns to the screen matching from and finishes this activity,
     * and does nothing for a from it does not list; doCancel only dismisses the dialog.
     */
    ZAConfirmDialog.OnClickListenerInterface onClickListenerInterface = new ZAConfirmDialog.OnClickListenerInterface() {
        @Override
        public void doConfirm() {
            if ("forget_transaction_pwd".equals(from) || "modify_transaction_pwd".equals(from)) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), TransactionPwdOperationActivity.class);
                // CLEAR_TOP with SINGLE_TOP brings an existing instance of the target activity
                // back to the front, removing the activities above it instead of stacking a new
                // copy.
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

        // Extras are optional; without them both pwd and from stay null.
        if (activity.getIntent().getExtras() != null) {
            if (activity.getIntent().getExtras().get("pwd") != null) {
                pwd = getActivity().getIntent().getExtras().getString("pwd");
            }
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

    private void intView(View view) {

        tipTxt = (TextView) view.findViewById(R.id.tv_tip_set_pwd);
        pwdInput = (PasswordInputView) view.findViewById(R.id.set_transaction_psw_input_view);
        commitBtn = (Button) view.findViewById(R.id.set_transaction_psw_commit);

        // The first step inflates the same layout, so the tip text and button label are
        // overwritten here to suit the confirmation step.
        tipTxt.setText(getString(R.string.ensure_transaction_pwd));
        commitBtn.setText("完成");

        pwdInput.addTextChangedListener(editTextWatcher);
        commitBtn.setOnClickListener(this);

        showSoftInput(pwdInput);
    }

    /**
     * Focuses the field at once but asks for the soft keyboard only after 500 ms on a one-shot
     * Timer, which cancels itself after its single run so its thread ends.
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
        // Runs after onAttach, so from is already set when the cancel item's handler is built.
        initActionBar();
    }

    private void initActionBar() {
        ActionBarPanel.BasePanelAdapter basePanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        getResources().getDrawable(R.drawable.back_icon);
        basePanelAdapter.addPanel(null, "取消", getResources().getColor(R.color.minofen_normal_green_color));
        setActionBarPanel(basePanelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View v, int position) {
                // Only the three password flows ask for confirmation; any other from, including
                // the bank-card binding value or null, finishes the activity straight away.
                if ("forget_transaction_pwd".equals(from)
                        || "modify_transaction_pwd".equals(from)
                        || "set_transaction_pwd".equals(from)) {
                    // Each tap builds a new dialog and replaces whatever instance the field held
                    // before.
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
        setActionBarTitle(getResources().getString(R.string.confirm_transaction_pwd));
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
            // Text changes can arrive while the fragment is detached, when getResources would
            // throw, so such changes are ignored.
            if (getActivity() == null) {
                return;
            }

            // The button is enabled only at exactly six characters; five or seven leave it
            // disabled with the disabled background.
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
        // The trimmed input must equal the first-step password exactly: "123456" against "123456"
        // sends the request, while "123457" shows the mismatch toast and clears the field for
        // retyping.
        String pwdStr = pwdInput.getText().toString().trim();
        if (pwdStr.equals(pwd)) {
            showProgress(true);
            // The mode code sent with the password depends on from: set and bind-bank send "1",
            // modify sends "3", forget sends "2"; any other from sends no request.
            if ("set_transaction_pwd".equals(from) || BandBankCardFragment.FROM_BIND_BANK.equals(from)) {
                getModuleDataServiceMgrVersion200().setPayPwd(pwdStr, "1");
            } else if ("modify_transaction_pwd".equals(from)) {
                getModuleDataServiceMgrVersion200().setPayPwd(pwdStr, "3");
            } else if ("forget_transaction_pwd".equals(from)) {
                getModuleDataServiceMgrVersion200().setPayPwd(pwdStr, "2");
            }
        } else {
            Toast.makeText(getActivity(), "密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
            pwdInput.setText("");
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int errorCode, String errorMsg, Object data) {
        // Event 3049 is handled here only for a String[] tag whose first item is "setPayPwd"; a
        // different first item returns false at once, while a non-array tag or another event ID
        // goes to the superclass.
        if (eventID == 3049) {
            // 通过字符串数组的第一项区分具体是哪个接口的回调
            if (eventTag instanceof String[]) {
                String[] stringArray = (String[]) eventTag;
                String eventTagStr = stringArray[0];
                if (!"setPayPwd".equals(eventTagStr)) {
                    return false;
                }
                showProgress(false);
                // errorCode 0 is success: the cached user data is marked as having a trading
                // password and saved, the host activity is finished, and then the screen matching
                // from is started. A non-zero code only hides the progress before the call reaches
                // the superclass.
                if (errorCode == 0) {
                    Toast.makeText(getActivity(), "设置成功", Toast.LENGTH_SHORT).show();
                    UserData userData = getServiceDataMgr().getUserData();
                    userData.setTradingPasswdDescription("已设置");
                    userData.setTradingPasswdState("1");
                    getAppServiceDataMgr().updateUserData();
                    getActivity().finish();

                    if (!Utils.isEmpty(from)) {
                        if ("forget_transaction_pwd".equals(from) || "modify_transaction_pwd".equals(from)) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), TransactionPwdOperationActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        } else if ("set_transaction_pwd".equals(from)) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), SetUpActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        } else if (BandBankCardFragment.FROM_BIND_BANK.equals(from)) {
                            Intent intent = new Intent(getActivity(), BankCardListActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    } else {
                        // An empty or null from leads to SetUpActivity, the same target as the
                        // set_transaction_pwd branch.
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), SetUpActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                }
            }
        }
        return super.eventCallback(eventID, eventTag, errorCode, errorMsg, data);
    }

    /**
     * For the three password flows, the first back press builds and shows the dialog, and a press
     * while it is hidden shows it again; both return false without calling the superclass. A press
     * while the dialog is showing, or any press under another from, goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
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
