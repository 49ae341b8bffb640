/*
 * Shows the granted credit amount and a password field, then sets a transaction password through a
 * verify-then-set sequence. Once six or more characters are entered, the text watcher sends the
 * input for verification and keeps it in pendingPassword, and eventCallback reads the result. A
 * PASS result sets that password directly, while NO_PASS shows a confirm dialog that can set it
 * anyway. A successful set opens phone verification with the phone number from the launching
 * intent. Callbacks that match neither request tag go to the base class.
 */
package com.minofen.insurance.module.mashanghua.xianxiaconsume;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.insurance.datatransaction.jsonbeans.CommonReturn;
import com.minofen.insurance.datatransaction.jsonbeans.MshVerifyTransPwInfo;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.mashanghua.customviews.CircularPassWordInputView;
import com.minofen.policy.passwordbox.viewcontroller.viewcomp.PasswordInputView;

public class MshXianXiaActivateFragment extends FragmentBaseAll implements CircularPassWordInputView.OnInputListener {

	static final String eduTag = "MSH_XIANX_EDU";
	CircularPassWordInputView passwordInput;
	TextView quotaText;
	String creditAmount;

	@Override
	public void onComplete(String s) {

	}

	@Override
	public void onInput(String s) {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Read at attach time so onCreateView can use them; a missing creditAmount leaves the
		// quota text as laid out.
		creditAmount = activity.getIntent().getStringExtra("creditAmount");
		preStayPhone = activity.getIntent().getStringExtra("preStayPhone");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_msh_xianxia_activate_layout, null);
		bindViews(view);
		return view;
	}

	private void bindViews(View view) {
		// Created only for its side effects: the constructor installs the action bar back icon,
		// whose default click finishes the activity.
		new MshUiActionManage(this);
		quotaText = (TextView) view.findViewById(R.id.have_get_xianxia_quato);
		passwordInput = (CircularPassWordInputView) view.findViewById(R.id.msh_xianxia_jihuo_edit);

		if (creditAmount != null) {
			quotaText.setText(creditAmount + "元");
		}
		initConfirmDialog();
		passwordInput.addTextChangedListener(inputWatcher);

		showSoftInputFromWindow(passwordInput);
	}

	private void setTransPassword(String pw) {
		showProgress(true);
		/**
		 * 设置交易密码
		 */
		getModuleDataServiceMgrVersion200().setMshTransPassword(setPwTag, pw);
	}

	private void verifyTransPassword(String pw) {
		/**
		 * 校验交易密码
		 */
		showProgress(true);
		// Kept so a later PASS result or the dialog's confirm button can set the same password
		// without reading the field again.
		pendingPassword = pw;
		getModuleDataServiceMgrVersion200().verifyMshTransPassword(verifyPwTag, pw);
	}


	public void showSoftInputFromWindow(EditText editText) {
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		int mode = getActivity().getWindow().getAttributes().softInputMode;
		// Clears only the state bits of softInputMode and sets ALWAYS_VISIBLE, keeping adjust bits
		// such as the ADJUST_RESIZE set by the activity.
		mode = (mode & ~WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE)
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
		getActivity().getWindow().setSoftInputMode(mode);
	}


	final String setPwTag = "MSH_SET_TRANS_PW_TAG";
	final String verifyPwTag = "MSH_VERIFY_TRANS_PW_TAG";
	String preStayPhone;

	@Override
	public boolean eventCallback(int datatype, Object tag, int resultCode, String resultMsg, Object resultObj) {

		// Only String[] tags with datatype 3028 are handled here; the first element tells which of
		// the two requests the result belongs to.
		if (tag instanceof String[] && datatype == 3028) {

			String[] myTag = (String[]) tag;
			if (myTag != null && myTag.length > 0) {

				if (setPwTag.equals(myTag[0])) {
					showProgress(false);

					if (resultCode == 0) {
						CommonReturn info = (CommonReturn) resultObj;
						// A successful set moves on to phone verification, passing along the phone
						// number received in the launching intent.
						startActivity(new Intent(getActivity(), MshXianXiaVerifyPhoneActivity.class).putExtra("preStayPhone", preStayPhone));
					} else {
						showResultInfo(resultMsg);
					}
					return true;
				} else if (verifyPwTag.equals(myTag[0])) {
					showProgress(false);

					if (resultCode == 0) {
						MshVerifyTransPwInfo pwInfo = (MshVerifyTransPwInfo) resultObj;
						if (pwInfo == null) return true;
						if ("NO_PASS".equals(pwInfo.checkResultStatus)) {
							if (confirmDialog != null) {
								confirmDialog.showDialog();
							}

						} else if ("PASS".equals(pwInfo.checkResultStatus)) {
							setTransPassword(pendingPassword);
						}

					} else {
						showResultInfo(resultMsg);
					}

					return true;
				}

			}
		}


		return super.eventCallback(datatype, tag, resultCode, resultMsg, resultObj);
	}

	ConfirmDialog confirmDialog;

	String pendingPassword;

	private void initConfirmDialog() {
		confirmDialog = ConfirmDialog.getInstance().onCreate(getActivity());
		// setCancel carries the 确定 label and sets the pending password despite the mismatch;
		// setSuccess carries 取消 and only closes the dialog.
		confirmDialog.setTitle("您输入的支付密码与已设置的不一致，确认使用该密码？").setCancel("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTransPassword(pendingPassword);
				confirmDialog.dismissDialog();
			}
		}).setSuccess("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismissDialog();
			}
		});
	}


	private TextWatcher inputWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (getActivity() == null) {
				return;
			}
			// Fires on every edit at or above six characters, so each further change sends another
			// verify request with the whole text.
			if (passwordInput != null && passwordInput.getText().length() >= 6) {
				String pwdaa = passwordInput.getText().toString();
				verifyTransPassword(pwdaa);

			}
		}
	};

}
