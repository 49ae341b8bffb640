/*
 * Settings screen that shows whether an emergency contact and a safety password are set, and opens
 * the screen that changes each one. Every onResume calls initData, which disables both rows, shows
 * progress and requests the user's info by phone number under userInfoTag. eventCallback takes
 * that reply, re-enables the rows, stores the fields in the shared PapaSettingState and updates
 * both status labels. onClick later reads hasPassword and hasContact from that state to choose the
 * next screen.
 */
package com.minofen.insurance.module.papa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.papa.Papa;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.papa.activity.PapaContactActivity;
import com.minofen.insurance.module.papa.activity.PapaHelperActivity;
import com.minofen.insurance.module.papa.activity.PapaPwdSettingActivity;
import com.minofen.insurance.module.papa.activity.PapaSetContactActivity;
import com.minofen.insurance.delegate.ActionDelegate;
import com.minofen.insurance.module.papa.compnoent.PapaSettingState;
import com.minofen.insurance.service.ServiceManager;

public class PapaSettingFragment extends FragmentBaseAll
{

	@Bind(R.id.papa_contact_status)
	TextView mContactStatus;

	@Bind(R.id.papa_password_status)
	TextView mPwdStatus;

	@Bind(R.id.papa_pwdset_container)
	View mPwdContainer;

	@Bind(R.id.papa_contactset_container)
	View mContactContainer;

	private ActionDelegate titleBarPresenter;

	/**
	 * Tag matched in eventCallback to pick out the user-info reply.
	 */
	private static final String userInfoTag = "papa_getUserInfo";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v  = inflater.inflate(R.layout.fragment_papa_setting, null);
		ButterKnife.bind(this,v);
		titleBarPresenter = new ActionDelegate<>(this).init("一键求助设置");
		return v;
	}

	public void initData()
	{
		showProgress(true);
		// The rows stay disabled until the reply arrives, so a tap cannot choose a screen from
		// PapaSettingState before it is refreshed.
		mPwdContainer.setEnabled(false);
		mContactContainer.setEnabled(false);
		ServiceManager.getInstance().requestUserInfo((Object)userInfoTag, getServiceDataMgr().getUserData().getPhoneNumber());
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Reloading on each resume picks up changes made on the screens this fragment opens.
		initData();
	}

	@OnClick({R.id.papa_contactset_container, R.id.papa_pwdset_container, R.id.question})
	void onClick(View view)
	{
		switch(view.getId())
		{
			case R.id.papa_pwdset_container:
				if(PapaSettingState.INSTANCE.hasPassword)
				{
					startActivity(new Intent(getContext(),PapaPwdSettingActivity.class));
				}
				else
				{
					// With no password stored, this opens the contact setup screen, the same
					// target the contact row uses when no contact exists.
					startActivityWithOrigin(PapaSetContactActivity.class);
				}
				break;
			case R.id.papa_contactset_container:
				if(PapaSettingState.INSTANCE.hasContact)
				{
					startActivity(new Intent(getContext(),PapaContactActivity.class));
				}
				else
				{
					startActivityWithOrigin(PapaSetContactActivity.class);
				}
				break;
			case R.id.question:
				startActivityWithOrigin(PapaHelperActivity.class);
				break;
		}

	}

	private void startActivityWithOrigin(Class cls)
	{
		Intent intent = new Intent(getContext(),cls);
		// ORIGIN_SETTING marks the launch as coming from settings; the password fragment reads
		// this extra and returns to PapaSettingActivity when done.
		intent.putExtra("origin", PapaSetPasswordFragment.ORIGIN_SETTING);
		startActivity(intent);
	}

	@Override
	public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data)
	{
		if(userInfoTag.equals(eventTag))
		{
			showProgress(false);
			// The rows are re-enabled on any reply with this tag, whether it failed or not.
			mPwdContainer.setEnabled(true);
			mContactContainer.setEnabled(true);
			// The labels update only when handleResponse returns true and data is a Papa.UserInfo;
			// otherwise false is returned and the labels keep their old text.
			if(titleBarPresenter.handleResponse(resultCode,resultMsg) && data != null && data instanceof Papa.UserInfo)
			{
				Papa.UserInfo currentData =(Papa.UserInfo) data;
				PapaSettingState srcData = PapaSettingState.INSTANCE;
				srcData.store(currentData.contactName,currentData.contactMobile,currentData.password,currentData.token,currentData.contactId);
				mContactStatus.setText(srcData.hasContact ? "已添加" : "未添加");
				mPwdStatus.setText(srcData.hasPassword ? "已设置" : "未设置");
			}
			else
			{
				// failed request or unexpected payload
				return false;
			}
		}
		return true;
	}

}
