/*
 * Screen for changing the password. The entered password is sent to the service for checking
 * before the user moves on to the next screen. The submit button stays disabled until the trimmed
 * input reaches six characters, and the eye icon switches the field between hidden and visible
 * text. Replies come back through eventCallback: event 109 opens ResetPasswrodThridActivity on
 * success. Event 3044 carries authentication forms; the category with the smallest priority value
 * picks which flow FlowLauncher starts for the forgot-password path.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.UserAuthenticationForms;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthenticationResult;
import com.minofen.insurance.module.fragment.basicfunction.FunctionConfig;
import com.minofen.insurance.module.fragment.basicfunction.FlowLauncher;
import com.minofen.insurance.ui.activity.ModifyPwActivity;
import com.minofen.insurance.ui.activity.ResetPasswordSecActivity;
import com.minofen.insurance.ui.activity.ResetPasswrodThridActivity;
import com.minofen.insurance.ui.activity.VerifyTransactionPasswordActivity;

@LogPageName(name = "ModifyPwFragment")
public class ModifyPwFragment extends FragmentBaseAll implements View.OnClickListener{

    public static final String  MODIFY_PW = "modify_pw";
    private Button submitButton;
    private EditText passwordInput;
    private TextView forgetPasswordText;
    private ImageView toggleVisibilityIcon;
    /**
     * Whether the field currently shows plain text; toggled by the eye icon in onClick.
     */
    private boolean passwordVisible = false;
    /**
     * Holds the latest authentication result built in eventCallback. Because it is a field, a
     * result from an earlier forms reply is still there on later ones.
     */
    UserIdAuthentication userIdAuth = new UserIdAuthentication();

    UserAuthenticationForms authForms;



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);

        ActionBarPanel.BasePanelAdapter apAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);

        Drawable leftPanelIcon = getResources().getDrawable(R.drawable.back_icon);
        apAdapter.addPanel(leftPanelIcon, null);

        setActionBarPanel(
                apAdapter,       //LEFT panel
                null,           //RIGHT panel
                new ActionBarPanel.BasePanelAdapter.onItemClickListener() { //Event callback
                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int index)  {
                        // Every panel tap, whatever its side or index, triggers the activity's
                        // back handling.
                        getActivity().onBackPressed();
                    }
                }

        );



        setActionBarTitle(getResources().getString(R.string.user_modity_pw));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Uses the base class's view; onViewCreated then looks up the password widgets in it, so
        // that layout must contain them.
        return super.onCreateView(inflater, container, savedInstanceState);

    }
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // do nothing
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The getActivity check skips the update when the fragment is detached, since
            // refreshSubmitButtonState needs resources.
            if(getActivity() !=null){
                refreshSubmitButtonState();
            }

            }

    };

    /**
     * True for lengths 4 through 6 inclusive: "12345" gives true, "1234567" gives false.
     */
    private boolean isPasswordLengthValid(String passwordInput) {
        return passwordInput.length() <= 6 && passwordInput.length() >= 4;
    }

    private void refreshSubmitButtonState(){
        // Six or more characters after trimming enable the button with the active style; fewer
        // disable it with the muted style. E.g. " 12345 " trims to 5 and stays disabled.
        if (passwordInput.getEditableText().toString().trim().length() >= 6) {
            submitButton.setBackground(getResources().getDrawable(R.drawable.btn_able));
            submitButton.setEnabled(true);
            submitButton.setTextColor(getResources().getColor(R.color.color_white));
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackground(getResources().getDrawable(R.drawable.btn_disable));
            submitButton.setTextColor(getResources().getColor(R.color.color_passwrod_btn_disable));
        }
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        submitButton = (Button) view.findViewById(R.id.mpw_btn);
        passwordInput = (EditText) view.findViewById(R.id.resetpassword_sec_verify_edit);
        // Starts hidden, matching passwordVisible false and the conceal icon set below.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordInput.addTextChangedListener(passwordWatcher);
        toggleVisibilityIcon = (ImageView) view.findViewById(R.id.verify_btn);
        toggleVisibilityIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_password_conceal_icon));
        toggleVisibilityIcon.setOnClickListener(this);
        forgetPasswordText = (TextView) view.findViewById(R.id.modify_pw_forget_pw_txt);
        forgetPasswordText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Stays disabled until the watcher sees six characters; onClick still checks the length
        // itself.
        submitButton.setEnabled(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu,inflater);
    }





    @Override
    public void onClick(View view) {
        int id = view.getId();

        if(id ==R.id.mpw_btn){
            String password_trim = passwordInput.getText().toString().trim();
            // Repeats the button rule: a trimmed password shorter than six shows the too-short
            // message and sends nothing.
            if(password_trim!=null && password_trim.length() <6){
            showResultInfo(R.string.password_too_short);
            return;
            }
            showProgress(true);
            // The answer arrives later as event 109 in eventCallback, which hides the progress
            // indicator.
            getServiceDataMgr().isPasswordVaild(password_trim);

        }
        if(id==R.id.modify_pw_forget_pw_txt){
            // Requests the authentication forms. The reply arrives as event 3044 and decides which
            // recovery flow starts.
            getModuleDataServiceMgrVersion200().getUserAuthenticationFormsList("");
        }
        if(id==R.id.verify_btn){
            // Each tap swaps the input type and the matching icon, then flips passwordVisible, so
            // the flag always describes the state after the tap.
            if (!passwordVisible) {
                toggleVisibilityIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_password_show_icon));
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                toggleVisibilityIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_password_conceal_icon));
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            passwordVisible = !passwordVisible;
        }
    }
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object resData) {

        // Event 109 with success opens ResetPasswrodThridActivity and returns true without calling
        // the base class. A failure shows the server message and falls through to the base class.
        if (eventID == 109 ) {
            showProgress(false);
            AppLog.debug("event call back of change password, result = " + resultMsg);
            if (resultCode == 0) {
                Intent intent = new Intent(getActivity(),ResetPasswrodThridActivity.class);
                startActivity(intent);
                return true;
            }else {
                showResultInfo(resultMsg);
            }
        }else if(eventID == 3044){
            // The forms are cached under the phone number before any checks, so a reply without a
            // result is still stored.
            if(resultCode == 0 && resData != null){
                authForms = (UserAuthenticationForms)resData;
                String phoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();


                AppGlobals.dataCache.put(phoneNumber, AppGlobals.AUTH_FORMS, authForms);
                if(authForms.getResult() == null){
                    return true;
                }

                UserIdAuthenticationResult rs = new UserIdAuthenticationResult();
                // Picks the category with the smallest priority value. Because the test is <=, a
                // later tie wins: priorities 3, 1, 1 select the third entry.
                if(authForms.getResult().getAuthenticationCategory() != null && authForms.getResult().getAuthenticationCategory().size() >= 1){
                    UserAuthenticationForms.Category szFirstCategory = authForms.getResult().getAuthenticationCategory().get(0);
                    for(int i=0; i<authForms.getResult().getAuthenticationCategory().size(); i++){
                        if(authForms.getResult().getAuthenticationCategory().get(i).getPriority() <= szFirstCategory.getPriority() ){
                            szFirstCategory = authForms.getResult().getAuthenticationCategory().get(i);
                        }
                    }

                    rs.setPriority(szFirstCategory.getPriority());
                    rs.setStep(szFirstCategory.getStep());
                    // The chosen category's priority and step are recorded with authResult false,
                    // then cached under ID_AUTHENTICATION.
                    rs.setAuthResult(false);
                    userIdAuth.setResult(rs);
                    //Save to local
                    AppGlobals.dataCache.put(phoneNumber,AppGlobals.ID_AUTHENTICATION,userIdAuth);
                }
                if(userIdAuth.getResult() != null){
                    AppLog.debug("+++++++ STEP = " + userIdAuth.getResult().getStep());
                    // Priority 6, or step 1 or 4, starts the flow through
                    // ResetPasswordSecActivity; step 3 starts it through
                    // VerifyTransactionPasswordActivity; other steps start nothing. Both flows
                    // pass the phone number as "account" and the same function parameter.
                    if(userIdAuth.getResult().getPriority() == 6 || userIdAuth.getResult().getStep() == 1 || userIdAuth.getResult().getStep() == 4) {
                        FunctionConfig authenConfig = new FunctionConfig(getActivity(),ModifyPwActivity.class, ResetPasswordSecActivity.class, ResetPasswrodThridActivity.class,ModifyPwActivity.class);
                        Bundle userBundle = new Bundle();
                        userBundle.putString("account", phoneNumber);
                        FlowLauncher.getInstance().setConfig(authenConfig).setBundle(userBundle).putParam("functon_params", "SETUP_UI_MODIFY_PW").start();
                    }else if(userIdAuth.getResult().getStep() == 3){//verify_password
                        FunctionConfig authenConfig = new FunctionConfig(getActivity(),ModifyPwActivity.class, VerifyTransactionPasswordActivity.class, ResetPasswrodThridActivity.class,ModifyPwActivity.class);
                        Bundle userBundle = new Bundle();
                        userBundle.putString("account", phoneNumber);
                        FlowLauncher.getInstance().setConfig(authenConfig).setBundle(userBundle).putParam("functon_params", "SETUP_UI_MODIFY_PW").start();

                    }
                }
            }else{
                showResultInfo(resultMsg);
            }


            // Event 3044 is always consumed here, success or failure, so the base class never
            // receives it.
            return true;

        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, resData);
    }
}
