/*
 * Runs the last step of a password reset, where the user types a new password and the request is
 * sent. onAttach reads "account" from the host activity's intent, and onViewCreated then uses that
 * account as the key to load a cached UserIdAuthentication. The priority from that cached entry is
 * sent with the password. The reset button is enabled only once the field holds at least 6
 * characters. The result comes back through eventCallback, and both success and the back action
 * choose the next screen by whether the user is logged in: SetUpActivity if so, otherwise
 * UserOtpLoginActivity after a success or ResetPasswordActivity after a back press.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.ui.activity.UserOtpLoginActivity;
import com.minofen.insurance.ui.activity.ResetPasswordActivity;
import com.minofen.insurance.ui.activity.ResetPasswrodThridActivity;
import com.minofen.insurance.ui.activity.SetUpActivity;
import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * Receives back presses from the hosting activity as well as its own click events, so the back
 * arrow, the system back key and a successful reset all leave through shared navigation code.
 */
public class ResetPassWordThirdFragment extends FragmentBaseAll implements View.OnClickListener, ZAActivityBase.OnBackPressDelegate {

    /**
     * Loaded in onViewCreated and null when the cache holds nothing for the account; onClick sends
     * its result's priority with the reset request.
     */
    UserIdAuthentication authInfo;

    private EditText   passwordEdit;
    private Button     resetButton;
    private ImageView  showPasswordIcon;
    /**
     * Starts false and flips on each tap of verify_btn, so the first tap takes the else branch in
     * onClick and applies the conceal icon with the masked password input type.
     */
    private boolean    passwordVisible = false;
    /**
     * Defaults to an empty string so that the cache lookup and the extras passed on get a non-null
     * value when the intent carries no "account".
     */
    private String     account = "";
    private String     extraValue = "";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getExtras() is null when the activity was started without extras, and each key is
        // checked on its own so a missing one keeps its default.
        if (activity.getIntent().getExtras() != null) {
            if (activity.getIntent().getExtras().get("account") != null) {
                // The cast assumes the extra is a String; any other type throws ClassCastException
                // here.
                account = (String) activity.getIntent().getExtras().get("account");
            }
            if (activity.getIntent().getExtras().get(AppConstants.KEY_FUNCTION_PARAMS) != null) {
                extraValue = (String) activity.getIntent().getExtras().get(AppConstants.KEY_FUNCTION_PARAMS);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.fragment_resetpassword_third);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	super.onViewCreated(view, savedInstanceState);

        passwordEdit = (EditText) view.findViewById(R.id.reset_pw_edt);
        // The watcher alone decides when the button becomes usable, because it is disabled below.
        passwordEdit.addTextChangedListener(passwordWatcher);
        resetButton = (Button) view.findViewById(R.id.reset_pw_btn);
        showPasswordIcon = (ImageView) view.findViewById(R.id.verify_btn);
        showPasswordIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_password_show_icon));

        resetButton.setOnClickListener(this);
        showPasswordIcon.setOnClickListener(this);
        resetButton.setEnabled(false);

        // This depends on onAttach having already set account, which the fragment lifecycle
        // guarantees because onAttach runs before onViewCreated.
        authInfo = (UserIdAuthentication) AppGlobals.dataCache.get(account, AppGlobals.KEY_ID_AUTHENTICATION);
        ((ResetPasswrodThridActivity)getActivity()).setBackPressDelegate(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);

        ActionBarPanel.BasePanelAdapter actionBarAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        actionBarAdapter.addPanel(drawable, null);
        setActionBarPanel(actionBarAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view,
                                    int position) {
                // onBackPressed already finishes the activity and starts the next screen, so the
                // finish that follows repeats the finish on the same activity.
                onBackPressed();
                getActivity().finish();
            }
        });

        setActionBarTitle(getResources().getString(R.string.user_resetpassword));
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        boolean ret = true;
        switch (eventID) {
            // Event 105 is the only event handled here; every other id falls through to the base
            // class.
            case 105: {
                showProgress(false);
                // A resultCode of 0 counts as success, and any other code keeps the user on this
                // screen with the server's message.
                if(resultCode == 0){

                    if (getServiceDataMgr().isUserLogined()) {
                        Intent intent = new Intent(getActivity(), SetUpActivity.class);
                        // CLEAR_TOP together with SINGLE_TOP drops the activities above an
                        // existing SetUpActivity and hands the intent to that instance rather than
                        // creating a new one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), UserOtpLoginActivity.class);
                        // The OTP login screen receives the account under "third_p_nick_name" and
                        // the marker "resetPw" under "third_p_who".
                        intent.putExtra("third_p_nick_name",account);
                        intent.putExtra("third_p_who", "resetPw");
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                    Toast.makeText(getActivity(),R.string.resetpassword_success,Toast.LENGTH_SHORT).show();
                    // The reset screen is finished after the next screen starts, so it is not left
                    // on the back stack.
                    getActivity().finish();
                }else{
                   showResultInfo(resultMsg);
                }

                break;
            }

            default:
                ret = super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
        }

        return ret;
    }

    private TextWatcher passwordWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            // Text changes can arrive after the fragment is detached, and getResources() needs an
            // attached fragment, so nothing is updated in that case.
            if (getActivity() != null) {
                // The length counts raw text including spaces, while onClick trims. For example "
                // abcd" has 6 characters and enables the button, but it trims to 4 and is rejected
                // as too short.
                if (passwordEdit.getText().length() >= 6) {
                    resetButton.setBackground(getResources().getDrawable(R.drawable.btn_able));
                    resetButton.setEnabled(true);
                }else{
                    resetButton.setBackground(getResources().getDrawable(R.drawable.btn_disable));
                    resetButton.setEnabled(false);
                }
            }

        }

    };


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.verify_btn) {
            // The branch reads the state before the flip at the end of this block.
            if (passwordVisible) {
                showPasswordIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_password_show_icon));
                passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                showPasswordIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_password_conceal_icon));
                passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Puts the cursor back at the end of the text after the input type changes.
            passwordEdit.setSelection(passwordEdit.length());
            passwordVisible = !passwordVisible;

        }

        if(id == R.id.reset_pw_btn){
            String resetpassword = passwordEdit.getText().toString().trim();

            // The check runs on the trimmed text, so padding spaces do not count toward the
            // 6-character minimum.
            if(resetpassword!=null&&resetpassword.length()<6){
                showResultInfo(R.string.password_too_short);
            }else{

                // When logged in without cached auth info, the request goes out with an empty
                // account and priority "1". When not logged in, nothing is sent unless cached auth
                // info with a non-null result exists. A cached entry whose result is null sends
                // nothing on either path.
                if (getServiceDataMgr().isUserLogined()) {
                    if (authInfo != null) {
                        if (authInfo.getResult() != null) {
                            // The integer priority is sent as its decimal string, so 3 becomes
                            // "3".
                            getServiceDataMgr().resetPassword(account, Integer.toString(authInfo.getResult().getPriority()), resetpassword);
                        }
                    } else {
                        getServiceDataMgr().resetPassword("", "1", resetpassword);
                    }
                } else {
                    if (authInfo != null) {
                        if (authInfo.getResult() != null) {
                            getServiceDataMgr().resetPassword(account, Integer.toString(authInfo.getResult().getPriority()), resetpassword);
                        }
                    }
                }

            }
        }
    }

    @Override
    protected void onBackPressed() {
        // The base handling runs first, and then the route is chosen by login state: logged-in
        // users return to SetUpActivity, everyone else goes to the first reset screen.
        super.onBackPressed();
        if (getServiceDataMgr().isUserLogined()) {
            getActivity().finish();
            Intent intent = new Intent(getActivity(), SetUpActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else {
            getActivity().finish();
            Intent intent = new Intent(getActivity(), ResetPasswordActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    public boolean onBackPressedInActivity() {
        onBackPressed();
        return true;
    }
}
