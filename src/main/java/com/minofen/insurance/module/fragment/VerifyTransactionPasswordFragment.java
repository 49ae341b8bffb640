/*
 * Verifies a six-character transaction password for the account taken from FlowLauncher, and
 * offers other verification categories in a popup. onViewCreated reads the cached
 * UserIdAuthentication and UserAuthenticationForms for that account from AppGlobals.dataCache. It
 * fills the step and priority fields and the description-keyed category map, then focuses the
 * password box. Commit sends the password with the cached priority and step, and eventCallback
 * handles the reply for event 3043, recaching the result and routing by its step. Picking a popup
 * category writes that category's step and priority back into the cached authentication before
 * leaving, so later screens can read them from the cache.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.UserAuthenticationForms;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.module.fragment.basicfunction.FlowLauncher;
import com.minofen.insurance.ui.activity.IdentityAuthenticationActivity;
import com.minofen.insurance.ui.activity.VerifyTransactionPasswordActivity;
import com.minofen.insurance.ui.activity.ZAActivityBase;
import com.minofen.policy.passwordbox.viewcontroller.viewcomp.PasswordInputView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class VerifyTransactionPasswordFragment extends FragmentBaseAll implements View.OnClickListener, ZAActivityBase.OnBackPressDelegate {
    private PasswordInputView passwordInput;
    private Button           commitButton;
    private TextView         ivrText;
    /**
     * Key for every dataCache read and write here and the extra passed to the reset screen. It is
     * set in onAttach from the flow parameter, so it stays empty until then.
     */
    private String           account     = "";
    /**
     * Current step and priority from the cached authentication, or -1 when none is cached.
     * buildCategories overwrites step with 3 whenever authentication forms are cached.
     */
    private int              step        = -1;
    private int              priority    = -1;
    String              password                                 = "";
    /**
     * Alternative categories keyed by description, rebuilt by buildCategories and read by
     * showResetPopup. A later category with the same description replaces an earlier one.
     */
    HashMap<String,UserAuthenticationForms.Category>  categoriesByDescription = new HashMap<String,UserAuthenticationForms.Category>();
    String              transactionText                          = "";
    private PopupWindow             popupWindow   = null;
    UserIdAuthentication       userIdAuth;
    UserAuthenticationForms    authForms;

    public VerifyTransactionPasswordFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle =  activity.getIntent().getExtras();
        if (bundle != null) {
            AppLog.debug("++++++++++++++ vertrans pw username "+account);
        }
        // The account comes from FlowLauncher's shared params, not from the intent extras checked
        // above, which only gate the debug log.
        account = (String)FlowLauncher.getInstance().getParam("account");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.fragment_verify_transaciton_password);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);

        ActionBarPanel.BasePanelAdapter sideBarpanelAdapter = new ActionBarPanel.BasePanelAdapter(this.getActivity(), ActionBarPanel.PanelSide.LEFT);
        sideBarpanelAdapter.addPanel(this.getResources().getDrawable(R.drawable.back_icon), null);

        setActionBarPanel(sideBarpanelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                getActivity().finish();
            }
        });
        // The title depends on the launching function: the two password-reset functions get the
        // reset title, and any other or missing value gets the authentication title.
        String functionName = (String) FlowLauncher.getInstance().getParam("functon_params");
        if ("LOGIN_UI_RESET_PW".equals(functionName)||"SETUP_UI_MODIFY_PW".equals(functionName)) {
            setActionBarTitle(getResources().getString(R.string.user_resetpassword));
        }else {
            setActionBarTitle(getResources().getString(R.string.Authentication));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        passwordInput = (PasswordInputView) view.findViewById(R.id.verify_trasaction_psw_input_view);
        commitButton = (Button) view.findViewById(R.id.verify_transaction_psw_commit);
        ivrText = (TextView) view.findViewById(R.id.verify_transaction_psw_ivr_txt);

        view.findViewById(R.id.verify_transaction_psw_ivr_txt).setOnClickListener(this);
        view.findViewById(R.id.verify_transaction_psw_commit).setOnClickListener(this);
        passwordInput.addTextChangedListener(passwordWatcher);

        // Both this lookup and loadAuthentication depend on account having been set in onAttach.
        userIdAuth = (UserIdAuthentication) AppGlobals.dataCache.get(account, AppGlobals.KEY_ID_AUTHENTICATION);
	    loadAuthentication();
        // Must run after userIdAuth is loaded, since it filters categories against the cached
        // priority.
        buildCategories();
        focusAndShowKeyboard(passwordInput);
        ((VerifyTransactionPasswordActivity)getActivity()).setBackPressDelegate((ZAActivityBase.OnBackPressDelegate) this);
    }

	/**
	 * Focus is requested at once, but the keyboard request is deferred by 500 ms on a
	 * java.util.Timer thread. The timer cancels itself after its single run so that thread ends.
	 */
	private void focusAndShowKeyboard(final EditText etEment) {
		/*** 设置可获得焦点 ***/
		etEment.setFocusable(true);
		etEment.setFocusableInTouchMode(true);
		/*** 请求获得焦点 ***/
		etEment.requestFocus();
		/*** 调用系统输入法 ***/
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) etEment.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(etEment, 0);
				timer.cancel();
			}
		}, 500);
	}

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.verify_transaction_psw_ivr_txt) {
            showResetPopup();
        }else if (id == R.id.verify_transaction_psw_commit) {
            String inputText = passwordInput.getText().toString();
            // The watcher enables the button only at exactly six characters, so this check
            // normally passes at length six. Shorter input is ignored without a message.
            if(inputText.length() >= 6) {
                // These locals shadow the fields and are read straight from userIdAuth. With
                // nothing cached, both are sent as "-1".
                int step = -1;
                int priority  = -1;
                if (userIdAuth != null && userIdAuth.getResult() != null) {
                    priority = userIdAuth.getResult().getPriority();
                    step = userIdAuth.getResult().getStep();
                }
                showProgress(true);
                // The result arrives later in eventCallback as event 3043, and the progress
                // indicator stays up until then.
                getModuleDataServiceMgrVersion200().userIdentityAuthentication(account, inputText, "", Integer.toString(priority), Integer.toString(step));
            }
        }
    }

    @Override
    public boolean eventCallback(int eventType, Object applierData, int errorType, String errorInfo, Object eventData) {
        // Only event 3043 gets handling here. Every event, this one included, is still passed to
        // the superclass, and its return value is returned.
        switch (eventType) {
            case 3043:
            {
                showProgress(false);
                if(errorType == 0 && eventData != null) {
                    UserIdAuthentication userIdAuthentication = (UserIdAuthentication) (eventData);
                    // The reply is cached under the account before routing. Step 2 finishes this
                    // activity and opens IdentityAuthenticationActivity, and step 88 reports this
                    // step finished to FlowLauncher. Any other step leaves the screen as it is,
                    // with progress hidden.
                    AppGlobals.dataCache.put(account,AppGlobals.KEY_ID_AUTHENTICATION,userIdAuthentication);
                    int step = userIdAuthentication.getResult() != null
                            ? userIdAuthentication.getResult().getStep() : -1;

                    if(step == 2){
                        this.getActivity().finish();
                        Intent intent = new Intent(getActivity(), IdentityAuthenticationActivity.class);
                        startActivity(intent);
                    }
                    else if(step == 88){
                        FlowLauncher.getInstance().onStepFinished(getActivity(), getClass().getSimpleName());
                    }
                }
                else {
                    // On a nonzero errorType or a null payload, only the errorInfo text is shown.
                    Toast.makeText(getActivity(),errorInfo,Toast.LENGTH_SHORT).show();
                }

            }
        }
        return super.eventCallback(eventType, applierData, errorType, errorInfo, eventData);
    }
	 /**
	  * Sets step from the cached authentication and leaves priority unchanged.
	  */
	 private void loadAuthentication(){
		 userIdAuth = (UserIdAuthentication) AppGlobals.dataCache.get(account, AppGlobals.KEY_ID_AUTHENTICATION);
		 if(userIdAuth != null && userIdAuth.getResult() != null)
			 step = userIdAuth.getResult().getStep();
	}
    /**
     * Example: with cached priority 2 and forms holding (priority 1, step 1), (priority 2, step 4)
     * and (priority 3, step 3), step becomes 3. Only the first is kept: the second matches the
     * current priority, and the third matches step 3. Categories with a null description are
     * skipped. With no forms cached, the map stays empty and the popup lists nothing.
     */
    private void buildCategories(){
        categoriesByDescription.clear();
        if (userIdAuth != null && userIdAuth.getResult() != null) {
            step = userIdAuth.getResult().getStep();
        }
		if(userIdAuth != null && userIdAuth.getResult() != null)
			priority = userIdAuth.getResult().getPriority();

        authForms = (UserAuthenticationForms)AppGlobals.dataCache.get(account, AppGlobals.KEY_AUTHENTICATION_FORMS);

        if(authForms != null && authForms.getResult() != null &&  authForms.getResult().getAuthenticationCategory() != null){
			// Step is forced to 3 once forms exist, so the filter below drops every step-3
			// category whatever the cached step was.
			step = 3;
            for (int i = 0; i < authForms.getResult().getAuthenticationCategory().size(); ++ i) {
                UserAuthenticationForms.Category category = authForms.getResult().getAuthenticationCategory().get(i);
				if (category != null) AppLog.debug("++ step ="+ step +" category.step= " +category.getStep()
						+"getPriority =  " + category.getPriority());
                if (category != null  && category.getDescription() != null && priority != category.getPriority()&&step != category.getStep())
                    categoriesByDescription.put(category.getDescription(), category);
            }
        }
    }

    private void showResetPopup(){
        // A new PopupWindow is built on every tap and stored in the field that the row listeners
        // dismiss.
        popupWindow = new PopupWindow();
        LayoutInflater inflater=LayoutInflater.from(getContext());
        View popupView=inflater.inflate(R.layout.resetpasswordsec_popwindow_layout, null);
        popupWindow.setContentView(popupView);//设置内容布局
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup fills the screen from the bottom of the root group, and the cancel text
        // dismisses it.
        popupWindow.showAtLocation((View) getActivity().findViewById(R.id.rl_verify_transaction_psw_group), Gravity.BOTTOM,0,0);
        ViewGroup contentLayout = (ViewGroup)popupView.findViewById(R.id.resetpassowordsec_group);
        ((TextView)popupView.findViewById(R.id.reset_password_cancle_txt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // Rows follow HashMap iteration order, not the order of the forms list.
        Iterator iter = categoriesByDescription.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Object key = entry.getKey();
            Object val = entry.getValue();
            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_resetpasswordsec_popwindow, null);
            ((TextView)v.findViewById(R.id.tv_popwindow_restpasswordsec_item)).setText(key.toString());
            bindCategoryClick(v,val);
            contentLayout.addView(v);
        }
    }
    /**
     * The tap acts only if the category's priority differs from the current one. The chosen step
     * and priority are written into the cached authentication, if any, before leaving, so the next screen
     * reads them. Steps other than 1, 4, 88 and 3 update the cache but leave the popup open.
     */
    private void bindCategoryClick(Object object, final Object category) {
        View viewObj = (View) object;
        final UserAuthenticationForms.Category mCategory = (UserAuthenticationForms.Category)category;
        viewObj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compared with the priority field set by buildCategories, so tapping a category
                // of the current priority does nothing.
                if(mCategory != null && mCategory.getPriority() != priority){
                    if (userIdAuth != null && userIdAuth.getResult() != null) {
                        userIdAuth.getResult().setStep(mCategory.getStep());
                        userIdAuth.getResult().setPriority(mCategory.getPriority());
					    AppGlobals.dataCache.put(account,AppGlobals.KEY_ID_AUTHENTICATION,userIdAuth);
                    }
                    // Steps 1 and 4 open the reset screen by action with CLEAR_TOP and SINGLE_TOP,
                    // passing the account. Each leaving branch dismisses the popup first and
                    // finishes this activity after starting the next one.
                    if(mCategory.getStep() == 1 || mCategory.getStep() == 4){

                        popupWindow.dismiss();
                        startActivity(new Intent("com.minofen.insurance.resetpasswordsec").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("account",account));
                       getActivity().finish();
                    }
                   else if(mCategory.getStep() == 88){
                        popupWindow.dismiss();
                        // Step 88 opens the dialer with a fixed number rather than placing the
                        // call.
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:555-0100")));
                        getActivity().finish();
                    }
                    else if(mCategory.getStep() == 3){
                        popupWindow.dismiss();
                        // Step 3 starts the verifytransactionpassword action again, after the
                        // category's step and priority were cached above.
                        startActivity(new Intent("com.minofen.insurance.verifytransactionpassword"));
                        getActivity().finish();
                    }
                }


            }
        });
    }

    /**
     * Keeps the commit button's background and enabled state in step with the input. It is enabled
     * only at exactly six characters and disabled otherwise, for example at 5 or 7.
     */
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // getResources needs the fragment attached, so changes arriving after detach are
            // ignored.
            if (getActivity() == null) return;
            if(passwordInput.getText().length()==6){
                commitButton.setBackground(getResources().getDrawable(R.drawable.btn_able));
                commitButton.setEnabled(true);
            }else {
                commitButton.setBackground(getResources().getDrawable(R.drawable.btn_disable));
                commitButton.setEnabled(false);
            }
        }
    };

    @Override
    protected void onBackPressed() {
        super.onBackPressed();
        getActivity().finish();
    }

    @Override
    public boolean onBackPressedInActivity() {
        onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
