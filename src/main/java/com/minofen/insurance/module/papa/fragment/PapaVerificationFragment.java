/*
 * Identity check screen where typing a 4-character code sends a verification request, with no
 * confirm button needed. onCreateView binds the input, adds a watcher that fires the request and
 * brings up the soft keyboard. eventCallback takes the reply tagged "verification" and, on
 * success, shows a message and returns to PapaAlarmActivity.
 */
package com.minofen.insurance.module.papa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minofen.insurance.R;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.papa.activity.PapaAlarmActivity;
import com.minofen.insurance.module.papa.compnoent.PapaInputView;
import com.minofen.insurance.service.ServiceManager;

import com.minofen.insurance.delegate.ActionDelegate;

public class PapaVerificationFragment extends FragmentBaseAll
{
	private ActionDelegate titleBarPresenter;

	@Bind(R.id.password_input)
	PapaInputView mInputView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.fragment_papa_verification, null);
		titleBarPresenter = new ActionDelegate<>(this).init("验证身份");
		// Binding must come before the watcher is added, since mInputView stays null until then.
		ButterKnife.bind(this,v);
		mInputView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Length is checked after every edit, so a request goes out each time the text
				// reaches exactly 4 characters; deleting one and retyping it sends again.
				if(editable.length() == 4)
				{
					showProgress(true);
					ServiceManager.getInstance().requestVerification("verification", editable.toString().trim(), "0");
				}
			}
		});
		showSoftInputFromWindow(mInputView);
		return v;
	}

	public void showSoftInputFromWindow(EditText editText) {
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		// Asks for the keyboard whenever this activity's window gains input focus.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	@Override
	public boolean eventCallback(int eventID, Object eventTag, int result, String resultMsg, Object data)
	{
		if("verification".equals(eventTag))
		{
			showProgress(false);
			if(titleBarPresenter.handleResponse(result, resultMsg))
			{
				showResultMessage("解除预警成功！",false);
				Intent intent = new Intent(getContext(),PapaAlarmActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// The intent type "finish" travels with the CLEAR_TOP intent to PapaAlarmActivity.
				intent.setType("finish");
				getActivity().startActivity(intent);
			}
		}
		return true;
	}
}
