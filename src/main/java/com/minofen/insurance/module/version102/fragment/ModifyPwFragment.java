/*
 * Lets a logged-in user enter the current password and validate it. The submit button is enabled
 * only for six or more trimmed characters. The text is passed to isPasswordVaild, and a success on
 * event 109 opens ResetPasswrodThridActivity. The forgot-password link requests the user's
 * authentication forms instead. The event 3044 reply caches them under the user's phone number,
 * picks the category with the lowest priority value into a cached UserIdAuthentication, and routes
 * to ResetPasswordSecActivity or VerifyTransactionPasswordActivity depending on its priority and
 * step. MODIFY_PW goes along as the origin, and IdentityAuthentiactionFragment compares it to
 * choose its title, next screen and back target.
 */
package com.minofen.insurance.module.version102.fragment;

import android.content.Intent;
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

import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.UserAuthenticationForms;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthenticationResult;
import com.minofen.insurance.ui.activity.ResetPasswordSecActivity;
import com.minofen.insurance.ui.activity.ResetPasswrodThridActivity;
import com.minofen.insurance.ui.activity.VerifyTransactionPasswordActivity;

@LogPageName(name = "ModifyPwFragment")
public class ModifyPwFragment extends FragmentBaseVersion102 implements
        View.OnClickListener {

    /**
     * IdentityAuthentiactionFragment compares incoming origin extras against this value, so
     * changing it changes how that fragment routes.
     */
    public static final String MODIFY_PW = "modify_pw";
    private EditText firstPw;
    private ImageView isscanImage;
    private Button submitBtn;
    private TextView forgetPw;
    /**
     * Password visibility toggled by the eye icon. It starts false, which matches the hidden input
     * type and the conceal icon set in onViewCreated.
     */
    private boolean isScan = false;
    UserAuthenticationForms userAuthenticationForms;
    /**
     * Created up front so that setResult in eventCallback always has an object to write to. Its
     * result stays null until a reply with at least one category arrives.
     */
    UserIdAuthentication userIdAuthentication = new UserIdAuthentication();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //=============set title=============
        setHasOptionsMenu(true);
        ActionBarPanel.BasePanelAdapter adapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        adapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(adapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType,
                    ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                getActivity().onBackPressed(); 
            }
        });
        setActionBarTitle(getResources().getString(R.string.user_modity_pw));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Accepts lengths from 4 to 6 inclusive: lengths 4 and 6 pass, 3 and 7 fail.
     */
    private boolean isValidVerifyNumber(String verifyNumber) {
        return verifyNumber.length() <= 6 && verifyNumber.length() >= 4;
    }

    private void checkLoginButtonState() {
        String firstPasswordInput = firstPw.getEditableText().toString()
                .trim();
        // The same six-character minimum is enforced again in onClick. The enabled state,
        // background and text colour are switched together.
        if (firstPasswordInput.length() >= 6) {
            submitBtn.setBackground(getResources().getDrawable(
                    R.drawable.btn_able));
            submitBtn.setEnabled(true);
            submitBtn.setTextColor(getResources().getColor(R.color.color_white));
        } else {
            submitBtn.setEnabled(false);
            submitBtn.setBackground(getResources().getDrawable(
                    R.drawable.btn_disable));
            submitBtn.setTextColor(getResources().getColor(R.color.color_passwrod_btn_disable));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        submitBtn = (Button) view.findViewById(R.id.mpw_btn);
        firstPw = (EditText) view.findViewById(R.id.resetpassword_sec_verify_edit);
        // Starts as masked password input, matching isScan being false.
        firstPw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        firstPw.addTextChangedListener(editTextWatcher1);
        isscanImage = (ImageView) view.findViewById(R.id.verify_btn);
        isscanImage.setImageDrawable(getResources().getDrawable(R.drawable.login_password_conceal_icon));
        isscanImage.setOnClickListener(this);
        forgetPw = (TextView) view.findViewById(R.id.modify_pw_forget_pw_txt);
        forgetPw.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        // Disabled until the text watcher sees at least six trimmed characters.
        submitBtn.setEnabled(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mpw_btn) {
            String firstPwStr = firstPw.getText().toString().trim();
            // Repeats the length check, so a click with fewer than six trimmed characters shows
            // the short-password message instead of making a request.
            if (firstPwStr == null || (firstPwStr != null && firstPwStr.length() < 6)) {
                showResultInfo(R.string.password_too_short);
                return;
            }
                // The spinner stays up until eventCallback receives event 109, which hides it on
                // both success and failure.
                showProgress(true);
                getServiceDataMgr().isPasswordVaild(firstPwStr);
        }
        if (id == R.id.modify_pw_forget_pw_txt) {
            // Requests the authentication forms with an empty argument. The reply arrives as event
            // 3044 in eventCallback.
            getModuleDataServiceMgrVersion200()
            .getUserAuthenticationFormsList("");
        }
        if (id == R.id.verify_btn) {
            // Each tap flips the flag, then sets the icon and input type that match the new state.
            isScan = !isScan;
            if (isScan) {
                isscanImage.setImageDrawable(getResources().getDrawable(R.drawable.login_password_show_icon));
                firstPw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }else {
                isscanImage.setImageDrawable(getResources().getDrawable(R.drawable.login_password_conceal_icon));
                firstPw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }
    }

    private TextWatcher editTextWatcher1 = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (getActivity() != null) {
                checkLoginButtonState();
            }
        }
    };

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int ressultCode,
            String resultMsg, Object data) {
        // On success the method returns true right away and skips the base callback. On failure it
        // shows the message and falls through to super.
        if (eventID == 109) {
            showProgress(false);
            ZALog.d("event call back of change password, result = " + resultMsg);
            if (ressultCode == 0) {
                // Unlike the forgot-password routes, no account or origin extras are passed here.
                startActivity(new Intent(getActivity(), ResetPasswrodThridActivity.class));
                return true;
            } else {
            	 showResultInfo(resultMsg);
            }
        }
        if (eventID == 3044) {
            if (ressultCode == 0 && data != null) {
                userAuthenticationForms = (UserAuthenticationForms)data;
                String phoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();
                // The cache key is the user's phone number. The same number is sent below as the
                // "account" extra, which IdentityAuthentiactionFragment uses as its cache key.
                ZaDataCache.instance.saveCacheData(phoneNumber, ZaDataCache.USER_AUTHENTICATION_FORMS, userAuthenticationForms);
                if (userAuthenticationForms.getResult() != null) {
                    UserIdAuthenticationResult  userIdAuthenticationResult = new UserIdAuthenticationResult();
                    // A null or empty category list leaves userIdAuthentication's result as it
                    // was: null on the first reply, or whatever an earlier reply set.
                    if (userAuthenticationForms.getResult().getAuthenticationCategory() != null && 
                            userAuthenticationForms.getResult().getAuthenticationCategory().size() >= 1) {
                        // 取优先级数值最小的认证方式
                        UserAuthenticationForms.Category category = userAuthenticationForms.getResult().getAuthenticationCategory().get(0);
                        for (int i = 0 ; i < userAuthenticationForms.getResult().getAuthenticationCategory().size() ; i++) {
                            // Because the test is <=, a tie goes to the later entry. For
                            // priorities [3, 1, 1], index 0 is kept at i=0, index 1 replaces it at
                            // i=1, and index 2 replaces it at i=2.
                            if (userAuthenticationForms.getResult().getAuthenticationCategory().get(i).getPriority() <= category.getPriority()) {
                                category = userAuthenticationForms.getResult().getAuthenticationCategory().get(i);
                            }
                        }
                        userIdAuthenticationResult.setPriority(category.getPriority());
                        userIdAuthenticationResult.setStep(category.getStep());
                        // The chosen category is stored as not yet passed, with its priority and
                        // step, so the next screen starts from that step.
                        userIdAuthenticationResult.setAuthResult(false);
                        userIdAuthentication.setResult(userIdAuthenticationResult);
                        ZaDataCache.instance.saveCacheData(phoneNumber, ZaDataCache.USER_AUTHENTICATION, userIdAuthentication);
                    }
                    
                    if (null != userIdAuthentication.getResult()) {
                        ZALog.d("+++++++ STEP = "+userIdAuthentication.getResult().getStep());
                        
                        // Priority 6, step 1 or step 4 leads to ResetPasswordSecActivity. Since
                        // priority is tested first, priority 6 with step 3 also goes there. Step 3
                        // otherwise leads to VerifyTransactionPasswordActivity. Any other
                        // combination opens nothing.
                        if (userIdAuthentication.getResult().getPriority() == 6
                                || userIdAuthentication.getResult().getStep() == 1 
                                || userIdAuthentication.getResult().getStep() == 4) {
                            Intent intent = new Intent(getActivity(),
                                    ResetPasswordSecActivity.class);
                            intent.putExtra("account", phoneNumber);
                            intent.putExtra(Constants.FROM, MODIFY_PW);
                            startActivity(intent);
                        }else if (userIdAuthentication.getResult().getStep() == 3) {
                            Intent intent = new Intent(getActivity(),
                                    VerifyTransactionPasswordActivity.class);
                            intent.putExtra(Constants.FROM,MODIFY_PW );
                            intent.putExtra("account", phoneNumber);
                            startActivity(intent);
                        }
                    }
                    
                }
            }else {
                // Shown when the result code is nonzero or data is null.
                showResultInfo(resultMsg);
            }
        }
        // Every event other than a successful 109 reaches the base callback, and its return value
        // is passed back unchanged.
        return super.eventCallback(eventID, eventTag, ressultCode, resultMsg, data);
    }
}
