/*
 * Collects a bank card number, real name and ID number, submits them for bank-card authentication,
 * and on success fetches the user's authentication forms to decide which follow-up flow to launch.
 * Submission goes through getModuleDataServiceMgr(), and replies arrive in eventCallback. A
 * command 3049 reply tagged authenticationByBankCardInfo triggers loadUserPhone, whose forms
 * request comes back as command 3044. The 3044 handler picks one authentication category, caches
 * the forms and the derived UserIdAuthentication under the phone number, and starts FlowLauncher
 * with one of two activity configurations. The bank info and function params read in onAttach feed
 * the input hint and the launched flow.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.BankList;
import com.minofen.insurance.datatransaction.jsonbeans.UserAuthenticationForms;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthenticationResult;
import com.minofen.insurance.module.fragment.basicfunction.FunctionConfig;
import com.minofen.insurance.module.fragment.basicfunction.FlowLauncher;
import com.minofen.insurance.ui.activity.BankCardVerifySecActivity;
import com.minofen.insurance.ui.activity.ResetPasswordSecActivity;
import com.minofen.insurance.ui.activity.SetTransactionPwdActivity;
import com.minofen.insurance.ui.activity.VerifyTransactionPasswordActivity;

@LogPageName(name = "BankCardVerifySecFragment")
public class BankCardVerifySecFragment extends FragmentBaseAll implements View.OnClickListener {
	/**
	 * Read from the "bankInfo" intent extra in onAttach; when its name and number are both
	 * non-empty it supplies the card input's hint and nothing else.
	 */
	private BankList.BankCardInfo bankCardInfo;

	/**
	 * Optional intent extra passed to FlowLauncher under "functon_params" when a follow-up flow
	 * starts; it stays null if the extra is absent.
	 */
	private String functionParams;

	private UserAuthenticationForms authenticationForms;

	/**
	 * Kept across callbacks: the 3044 handler replaces its result only when a category list is
	 * present, so the step check that follows reads whatever result it last held, possibly none.
	 */
	UserIdAuthentication idAuthentication = new UserIdAuthentication();

	/**
	 * Set by loadUserPhone before the forms request; the 3044 handler uses it both as the cache
	 * key and as the "account" bundle value.
	 */
	private String phoneNumber;

	private EditText bankCardNoInput, realNameInput, identifyNoInput;

	private Button submitButton;

	ActionBarPanel.BasePanelAdapter panelAdapter;

	ActionBarPanel.BasePanelAdapter backPanelAdapter;

	private TextWatcher inputWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Guards getResources(), which needs an attached fragment; text changes after detach
			// leave the button as it was.
			if (getActivity() == null) {
				return;
			}

			// Enables submission only when all three fields are filled and the ID number passes
			// StringUtils.isIdCardNo; the click handler checks emptiness again but not the ID
			// format.
			if (!TextUtils.isEmpty(bankCardNoInput.getText().toString())
				&& !TextUtils.isEmpty(realNameInput.getText().toString())
				&& !TextUtils.isEmpty(identifyNoInput.getText().toString())
				&& StringUtils.isIdCardNo(identifyNoInput.getText().toString())) {
				submitButton.setBackground(getResources().getDrawable(R.drawable.rectangle_green_solid));
				submitButton.setEnabled(true);
			}
			else {
				submitButton.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_solid));
				submitButton.setEnabled(false);
			}
		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Extras are read in onAttach so that bankCardInfo is already set when onCreateView builds
		// the hint.
		if (activity.getIntent().getExtras() != null) {
			if (activity.getIntent().getExtras().get("bankInfo") != null) {
				bankCardInfo = (BankList.BankCardInfo) activity.getIntent().getExtras().get("bankInfo");
			}
			if (activity.getIntent().getExtras().get(AppConstants.EXTRA_FUNCTION_PARAMS) != null) {
				functionParams = (String) activity.getIntent().getExtras().get(AppConstants.EXTRA_FUNCTION_PARAMS);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bank_verify_2, container, false);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		bankCardNoInput = (EditText) view.findViewById(R.id.et_bank_card_no);
		realNameInput = (EditText) view.findViewById(R.id.et_real_name);
		identifyNoInput = (EditText) view.findViewById(R.id.et_identify_no);
		submitButton = (Button) view.findViewById(R.id.submit);
		if (bankCardInfo != null && !StringUtils.isEmpty((CharSequence) bankCardInfo.bankName)
			&& !StringUtils.isEmpty((CharSequence) bankCardInfo.bankCardNo)) {
			// Shows the bank name followed by the last four digits, e.g. a card number
			// "1234567890123456" gives the name followed by "(3456)".
			bankCardNoInput.setHint(bankCardInfo.bankName
				+ "("
				+ bankCardInfo.bankCardNo
					.substring(bankCardInfo.bankCardNo.length() - 4, bankCardInfo.bankCardNo.length()) + ")");
		}
		// One shared watcher sits on all three fields, so editing any of them re-evaluates the
		// whole form.
		bankCardNoInput.addTextChangedListener(inputWatcher);
		realNameInput.addTextChangedListener(inputWatcher);
		identifyNoInput.addTextChangedListener(inputWatcher);
		submitButton.setOnClickListener(this);
	}

	private void setupActionBar() {
		backPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
		Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
		backPanelAdapter.addPanel(drawable, null);

		setActionBarPanel(backPanelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
			@Override
			public void onItemClick(ActionBarPanel.PanelSide paramView, ActionBarPanel.BasePanelAdapter parent,
				View accessory, int position) {
				if (paramView == ActionBarPanel.PanelSide.LEFT) {
					getActivity().finish();
				}
			}
		});
		setActionBarTitle("身份验证");

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The action bar is set up here rather than in onCreateView, once the host activity has
		// been created.
		setupActionBar();
	}

	@Override
	protected void showProgress(boolean showContent) {
		// Sends every progress toggle to the base two-argument form, always with true as its
		// second argument.
		super.showProgress(showContent, true);
	}

	@Override
	public boolean eventCallback(int command, Object requester, int status_code, String msgInfo, Object returnObject) {
		// Progress is hidden first on every callback; the 3049 branch may show it again for the
		// forms request.
		showProgress(false);
		if (status_code == 0) {
			if (command == 3044) {
				if (returnObject != null) {
					authenticationForms = (UserAuthenticationForms) returnObject;
					// Cached per phone number, alongside the derived authentication state stored
					// below under KEY_ID_AUTHENTICATION.
					AppGlobals.dataCache.put(phoneNumber, AppGlobals.KEY_AUTHENTICATION_FORMS, authenticationForms);
					if (authenticationForms.getResult() != null) {
						UserIdAuthenticationResult result = new UserIdAuthenticationResult();
						UserAuthenticationForms.Category tempCategory;
						if (authenticationForms.getResult().getAuthenticationCategory() != null
							&& authenticationForms.getResult().getAuthenticationCategory().size() >= 1) {

							// pick the category with the lowest priority value (the last one on ties)
							tempCategory = (authenticationForms.getResult()
								.getAuthenticationCategory()
								.get(0));
							// Example: priorities 3, 1, 1 start at index 0 (3), move to index 1
							// because 1 <= 3, then to index 2 because 1 <= 1.
							for (int i = 0; i < authenticationForms.getResult().getAuthenticationCategory().size(); i++) {

								if ((authenticationForms.getResult()
									.getAuthenticationCategory()
									.get(i)).getPriority() <= tempCategory.getPriority()) {
									tempCategory = (authenticationForms.getResult()
										.getAuthenticationCategory()
										.get(i));
								}
							}
							result.setPriority(tempCategory.getPriority());
							result.setStep(tempCategory.getStep());
							// Marks the chosen step as not yet passed; only priority and step are
							// copied from the category.
							result.setAuthResult(false);
							idAuthentication.setResult(result);

							AppGlobals.dataCache.put(phoneNumber, AppGlobals.KEY_ID_AUTHENTICATION, idAuthentication);
						}
						// 当前步骤
						if (idAuthentication.getResult() != null) {
							int step = idAuthentication.getResult().getStep();
							int priority = idAuthentication.getResult().getPriority();
							// Priority 6, or step 1 or 4, launches the reset-password flow and
							// step 3 the verify-transaction-password flow; any other case, e.g.
							// step 2 with priority 5, launches nothing but still returns true.
							if (priority == 6 || step == 1 || step == 4) {
								FunctionConfig config = new FunctionConfig(
									getActivity(),
									BankCardVerifySecActivity.class,
									ResetPasswordSecActivity.class,
									SetTransactionPwdActivity.class,
									BankCardVerifySecActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("account", phoneNumber);
								FlowLauncher.getInstance().setConfig(config).setBundle(bundle).putParam("functon_params", functionParams).start();
							}
							else {
								if (step == 3) {
									FunctionConfig config = new FunctionConfig(
										getActivity(),
										BankCardVerifySecActivity.class,
										VerifyTransactionPasswordActivity.class,
										SetTransactionPwdActivity.class,
										BankCardVerifySecActivity.class);
									Bundle bundle = new Bundle();
									bundle.putString("account", phoneNumber);
									FlowLauncher.getInstance().setConfig(config).setBundle(bundle).putParam("functon_params", functionParams).start();
								}
							}
						}
						// A successful 3044 reply is consumed here and never reaches
						// super.eventCallback, even when returnObject or its result is null.
						return true;
					}
				}
				return true;
			}
			if (command == 3049) {
				// The requester for this command is cast to a String array naming the request in
				// its first element; replies for any other request return false.
				String[] args = (String[]) requester;

				if (!"authenticationByBankCardInfo".equals(args[0])) {
					return false;
				}
				// Bank-card authentication succeeded, so the authentication forms are fetched
				// next; their reply returns as command 3044.
				loadUserPhone();
				if (getServiceDataMgr().getUserData().getPhoneNumber() != null) {
					showProgress(true);
				}
			}
		}
		else {
			// Any non-zero status shows the server message and then still falls through to
			// super.eventCallback.
			showResultInfo(msgInfo);

		}

		return super.eventCallback(command, requester, status_code, msgInfo, returnObject);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:

			String strBankCard = bankCardNoInput.getText().toString();// 银行卡号

			String strRealName = realNameInput.getText().toString();// 真实姓名

			String identify = identifyNoInput.getText().toString();// 身份证号

			// Only emptiness is checked here; the ID format check lives in the watcher that
			// enables the button.
			if (!TextUtils.isEmpty(strBankCard)
				&& !TextUtils.isEmpty(strRealName)
				&& !TextUtils.isEmpty(identify)) {
				getModuleDataServiceMgr().authenticationByBankCardInfo(strBankCard, strRealName, identify);
			}
			break;
		default:
			break;
		}
	}

	void loadUserPhone() {
		UserData userData = getServiceDataMgr().getUserData();
		// With no phone number nothing is requested and phoneNumber keeps its previous value.
		if (userData.getPhoneNumber() != null) {
			phoneNumber = userData.getPhoneNumber();
			showProgress(true);
			getModuleDataServiceMgr().getUserAuthenticationFormsList(phoneNumber);
		}
	}
}
