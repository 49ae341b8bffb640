/*
 * Final step of a password reset: the user types a new password, which is sent through
 * resetPassword together with the account and a priority taken from a cached UserIdAuthentication
 * record. onAttach reads the account from the activity's extras first. onViewCreated then uses
 * that account to look up the cached record and registers this fragment as the activity's
 * back-press delegate. eventCallback handles the reset result by opening SetUpActivity when a user
 * is logged in and UserOtpLoginActivity otherwise. Back presses from either the action bar or the
 * device key send the user to SetUpActivity when logged in and to ResetPasswordActivity otherwise.
 */
package com.minofen.insurance.module.version200.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.module.version102.fragment.FragmentBaseVersion102;
import com.minofen.insurance.ui.activity.UserOtpLoginActivity;
import com.minofen.insurance.ui.activity.ResetPasswordActivity;
import com.minofen.insurance.ui.activity.ResetPasswrodThridActivity;
import com.minofen.insurance.ui.activity.SetUpActivity;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class ResetPassWordThirdFragment extends FragmentBaseVersion102 implements View.OnClickListener,ZAActivityBase.OnBackPressDelegate{
	
	private EditText inputPassWordEdt;
	
	/**
	 * Flipped after each tap on the visibility icon; it selects which input type and icon the next
	 * tap applies.
	 */
	private boolean pwIsScan = false; 
	private Button commitBtn;
	private ImageView isScanImg;
	UserIdAuthentication userIdAuthentication;
	/**
	 * Account from the "account" extra; it stays empty when the extra is absent, and it is also
	 * the key for the cache lookup in onViewCreated.
	 */
	private String userNum = "";
	private String from = "";

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// getExtras returns null when the intent carries none, so both reads are guarded; the
		// casts expect String values.
		if(activity.getIntent().getExtras() != null){
			if(activity.getIntent().getExtras().get("account")!= null)
				userNum = (String) activity.getIntent().getExtras().get("account");
			if(activity.getIntent().getExtras().get(Constants.FROM) !=null)
				from = (String) activity.getIntent().getExtras().get(Constants.FROM);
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
		inputPassWordEdt = (EditText) view.findViewById(R.id.reset_pw_edt);
		inputPassWordEdt.addTextChangedListener(editTextWatcher);
		commitBtn = (Button) view.findViewById(R.id.reset_pw_btn);
		isScanImg = (ImageView) view.findViewById(R.id.verify_btn);
		isScanImg.setImageDrawable(getResources().getDrawable(R.drawable.login_password_show_icon));
		
		commitBtn.setOnClickListener(this);
		isScanImg.setOnClickListener(this);
		// Starts disabled; only the text watcher enables it, once at least 6 characters are
		// present.
		commitBtn.setEnabled(false);
		// Relies on onAttach having set userNum already; the result can be null, which onClick
		// treats as having no record.
		userIdAuthentication = (UserIdAuthentication)ZaDataCache.instance.getCacheData(userNum, ZaDataCache.USER_AUTHENTICATION);
		((ResetPasswrodThridActivity)getActivity()).setBackPressDelegate(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
		ActionBarPanel.BasePanelAdapter item = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
		item.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
		setActionBarPanel(item, null,
			new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
				@Override
				public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter basePanelAdapter, View view, int i) {
					// Runs the same routing as the device back key.
					onBackPressed();
					getActivity().finish();
				}
			});
		setActionBarTitle(getResources().getString(R.string.user_resetpassword));
	}

	@Override
	public boolean eventCallback(int eventID, Object eventTag, int resultCode,
			String resultMsg, Object data) {
		boolean handled = true;
		switch (eventID) {
		// 重置密码结果
		case 105:
		{
			// Clears the progress indicator before acting on the result, whichever way it went.
			showProgress(false);
			if (resultCode == 0)
			{
				//根据是否登录跳转到设置页或登录页
				if (getServiceDataMgr().isUserLogined()) {
					
					// CLEAR_TOP together with SINGLE_TOP brings back an existing SetUpActivity
					// instead of stacking a new one.
					Intent intent = new Intent(getActivity(), SetUpActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				}else{
					
					Intent intent = new Intent(getActivity(), UserOtpLoginActivity.class);
					// The account and a "resetPw" marker go to the login screen as extras.
					intent.putExtra("third_p_nick_name", userNum);
					intent.putExtra("third_p_who", "resetPw");
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
				
				Toast.makeText(getActivity(), R.string.resetpassword_success, Toast.LENGTH_SHORT).show();
				getActivity().finish();
			}
			else
			{
				// On failure the message is shown and the screen stays open with the typed
				// password.
				showResultInfo(resultMsg);
			}
			break;
		}	
		default:
			handled = super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
			break;
		}
		
		return handled;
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
        	
        	if (getActivity() == null)
	            return;
            // Counts the untrimmed text. For example, six spaces enable the button, but onClick
            // trims first and rejects them as too short.
            if (inputPassWordEdt.getText().length() >= 6 ) {
            	commitBtn.setBackground(getResources().getDrawable(R.drawable.btn_able));
            	commitBtn.setEnabled(true);
            }else {
            	commitBtn.setBackground(getResources().getDrawable(R.drawable.btn_disable));
            	commitBtn.setEnabled(false);
            }
        }
    };

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.reset_pw_btn:
				// Leading and trailing spaces are removed before both the length check and
				// sending.
				String pwd = inputPassWordEdt.getText().toString().trim();
				if(null != pwd && pwd.length() < 6){
					showResultInfo(R.string.password_too_short);
				}else {
					// Logged in with a cached record that has a result: the cached account and
					// priority are sent. Logged in with no cached record: an empty account and
					// priority "1" are sent. In every other case no request is made.
					if (getServiceDataMgr().isUserLogined()) {
						if (userIdAuthentication != null) {
							if (userIdAuthentication.getResult() != null) {
								// The int priority is sent as text, so 2 becomes "2".
								getServiceDataMgr().resetPassword(userNum, Integer.toString(userIdAuthentication.getResult().getPriority()), pwd);
							}
						} else {
							getServiceDataMgr().resetPassword("", "1", pwd);
						}
					}else {
						if (userIdAuthentication != null && userIdAuthentication.getResult() !=null)
							getServiceDataMgr().resetPassword(userNum, Integer.toString(userIdAuthentication.getResult().getPriority()), pwd);
					}
				}
				break;
			case R.id.verify_btn:
				// When the flag is true the field switches to visible-password text with the show
				// icon; otherwise it switches to masked password text with the conceal icon.
				if(pwIsScan){
					isScanImg.setImageDrawable(getResources().getDrawable(R.drawable.login_password_show_icon));
					inputPassWordEdt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_CLASS_TEXT);
				}else {
					isScanImg.setImageDrawable(getResources().getDrawable(R.drawable.login_password_conceal_icon));
					inputPassWordEdt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
				}
				// Changing the input type moves the cursor, so it is put back at the end of the
				// text.
				inputPassWordEdt.setSelection(inputPassWordEdt.length());
				pwIsScan = !pwIsScan;
				break;
			default:
				break;
		}
	}

	@Override
	protected void onBackPressed() {
		// The base behaviour runs first; then this screen is finished before the next activity
		// starts.
		super.onBackPressed();
		if (getServiceDataMgr().isUserLogined()) {
			getActivity().finish();
			Intent intent = new Intent(getActivity(), SetUpActivity.class);
			// Each branch uses CLEAR_TOP with SINGLE_TOP, so it returns to an existing instance of
			// its target where there is one.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		}else {
			getActivity().finish();
			Intent intent = new Intent(getActivity(), ResetPasswordActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		}
		
	}

	@Override
	public boolean onBackPressedInActivity() {
		// Always reports the press as consumed after running this fragment's routing.
		onBackPressed();
		return true;
	}
}
