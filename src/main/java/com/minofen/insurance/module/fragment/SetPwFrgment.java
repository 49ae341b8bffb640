/*
 * Lets a logged-in user set a login password. The phone number is filled in and locked, the
 * password field has a visibility toggle, and passwordWatcher enables submit only at six or more
 * characters. onClick validates the input and calls setPassWord. The result returns to
 * eventCallback as task 125, which on success finishes the activity and marks the user as having
 * changed the password, and shows the message in either case.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;

/**
 * 设置登录密码页面
 * 
 */
public class SetPwFrgment extends FragmentBaseAll implements View.OnClickListener {

	private EditText usernameEdit;
	private EditText passwordEdit;

	private ImageView passwordToggle;// 密码显示切换按钮
	private Button submitButton;

	/**
	 * When true, the next toggle tap reveals the password. The field starts with the conceal icon,
	 * so the first tap shows the text, and each tap flips this flag after changing the input type.
	 */
	private boolean passwordVisible = true;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);

		
		ActionBarPanel.BasePanelAdapter leftPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
				ActionBarPanel.PanelSide.LEFT);

		Drawable drawableList = getResources().getDrawable(
				R.drawable.back_icon);
		leftPanelAdapter.addPanel(drawableList, null);

		ActionBarPanel.BasePanelAdapter.onItemClickListener clickItem = new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

			@Override
			public void onItemClick(ActionBarPanel.PanelSide panelType,
					ActionBarPanel.BasePanelAdapter parent, View view, int position) {
				
					getActivity().onBackPressed();
			}
		};
		setActionBarPanel(leftPanelAdapter, null, clickItem);
		
		setActionBarTitle(getResources().getString(R.string.set_pw_login));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View mView = inflater.inflate(R.layout.fragmnet_set_passwrod, null);

		usernameEdit = (EditText) mView.findViewById(R.id.set_pw_username_edit);
		// The field is filled from the user data and disabled, so the number submitted is always
		// the stored one.
		usernameEdit.setText(getServiceDataMgr().getUserData().getPhoneNumber());
		usernameEdit.setEnabled(false);
		passwordEdit = (EditText) mView.findViewById(R.id.set_pw_pw_edit);
		
		passwordToggle = (ImageView) mView
				.findViewById(R.id.colose_pawsseword_edit_imge);
		passwordToggle.setImageDrawable(getResources().getDrawable(R.drawable.login_password_conceal_icon));
		passwordToggle.setOnClickListener(this);
		
		submitButton = ((Button) mView.findViewById(R.id.mpw_btn));
		mView.findViewById(R.id.mpw_btn).setOnClickListener(this);

		passwordEdit.addTextChangedListener(passwordWatcher);

		return mView;
	}
	
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Both checks run again even though the button is gated: first the phone format, then the
		// length. Example: a 5-character password gives password_too_invalid and nothing is sent.
		if (id == R.id.mpw_btn) {
			String mobilePhone = usernameEdit.getText().toString();
			String newpassword = passwordEdit.getText().toString();

			if (!StringUtils.isMobileNumber(mobilePhone)) {
				showResultInfo(R.string.phone_number_conent_invalid);
			} else if (newpassword.length() < 6) {
				showResultInfo(R.string.password_too_invalid);
			} else {
				getServiceDataMgr().setPassWord(mobilePhone, newpassword);
			}
		} else if(id == R.id.colose_pawsseword_edit_imge) {
			// Switching the input type swaps the password variation for the visible one, or back,
			// and the icon changes to match.
			if (passwordVisible) {
				passwordToggle.setImageDrawable(getResources().getDrawable(R.drawable.login_password_show_icon));
				passwordEdit
						.setInputType(InputType.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			} else {
				passwordToggle.setImageDrawable(getResources().getDrawable(R.drawable.login_password_conceal_icon));
				passwordEdit
						.setInputType(InputType.TYPE_CLASS_TEXT
								| EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
			}
			passwordVisible = !passwordVisible;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean eventCallback(int taskId, Object tag, int statusCode,
			String errorMsg, Object data) {
		// Task 125 is consumed and returns true; every other task goes to the base handler.
		if (taskId == 125) {

			if (statusCode == 0) {
				getActivity().finish();
				getServiceDataMgr().getUserData().setOptUserChangedPasswd(true);
			}
			showResultInfo(errorMsg);
		} else {
			return super.eventCallback(taskId, tag, statusCode, errorMsg, data);
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// The back key finishes the activity directly, and the event is still passed on to the
		// base class.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
			getActivity().finish();
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	private TextWatcher passwordWatcher = new TextWatcher() {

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
			// The check skips resource access while the fragment is detached; the limit of 6
			// matches the length check in onClick.
			if(getActivity()!=null){
				if (passwordEdit.getText().length() >=6 ) {// 密码不少于6位时启用按钮
					submitButton.setBackground(getResources().getDrawable(R.drawable.btn_able));
					submitButton.setEnabled(true);
				} else {
					submitButton.setBackground(getResources().getDrawable(R.drawable.btn_disable));
					submitButton.setEnabled(false);
				}
			}
		}
	};
}
