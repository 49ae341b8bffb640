/*
 * Screen where the user sets a safety password and then goes back to the screen that opened it. A
 * confirm click checks the input, then starts an asynchronous setPapaInfo call tagged
 * newContactTag, passing the warning title and content already held in PapaSettingState.
 * eventCallback picks up the reply with that tag and hides progress. On result 0 it returns to the
 * screen named by the launching Intent's origin extra; otherwise it shows the reply's message.
 */
package com.minofen.insurance.module.papa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.minofen.insurance.R;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.papa.activity.PapaAlarmActivity;
import com.minofen.insurance.module.papa.activity.PapaSettingActivity;
import com.minofen.insurance.delegate.ActionDelegate;
import com.minofen.insurance.module.papa.compnoent.PapaSettingState;
import com.minofen.insurance.service.ServiceManager;

import android.text.TextUtils;

public class PapaSetPasswordFragment extends FragmentBaseAll
{
	private ActionDelegate titleBarPresenter;

	@Bind(R.id.password_input)
	public EditText mPwdInput;

	public static final int ORIGIN_SETTING = 1;
	public static final int ORIGIN_NORMAL = 2;
	public static final int ORIGIN_HELP = 3;
	/**
	 * Tag sent with the request and matched in eventCallback, so this reply is told apart from
	 * others.
	 */
	private static final String newContactTag = "newContact";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.fragment_papa_setpassword, null);
		ButterKnife.bind(this, v);
		titleBarPresenter = new ActionDelegate<>(this).init("设置安全密码");
		return v;
	}

	@OnClick(R.id.btn_confirm)
	void onClick(View view)
	{
		switch(view.getId())
		{
			case R.id.btn_confirm:
				String userPwd = mPwdInput.getText().toString().trim();
				// Trimmed input must be at least 4 characters; longer input passes, e.g. "12345"
				// is sent as is.
				if(TextUtils.isEmpty(userPwd) || userPwd.length() < 4)
				{
					showResultMessage("请输入4位安全密码", false);
					return;
				}
				showProgress(true);
				ServiceManager.getInstance().setPapaInfo((Object)(newContactTag),"0", userPwd,
						PapaSettingState.INSTANCE.warnTitle, PapaSettingState.INSTANCE.warnContent);
				break;

		}
	}

	@Override
	public boolean eventCallback(int eventID, Object eventTag, int result, String resultMsg, Object data)
	{

		if (newContactTag.equals(eventTag))
		{
			showProgress(false);
			if (result == 0) returnToOrigin();
			else showResultMessage(resultMsg, false);
		}
		return true;
	}

	private void returnToOrigin()
	{
		// A missing extra counts as ORIGIN_NORMAL; ORIGIN_SETTING leads to the settings screen and
		// ORIGIN_NORMAL to the alarm screen.
		int origin = getActivity().getIntent().getIntExtra("origin", ORIGIN_NORMAL);
		Intent intent = new Intent();
		switch(origin)
		{
			case ORIGIN_SETTING:
				intent.setClass(getContext(),PapaSettingActivity.class);
				break;
			case ORIGIN_NORMAL:
				intent.setClass(getContext(),PapaAlarmActivity.class);
				break;
		}
		// If the target activity is already in the task, CLEAR_TOP closes every activity above it,
		// this screen included.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		getActivity().startActivity(intent);
	}
}
