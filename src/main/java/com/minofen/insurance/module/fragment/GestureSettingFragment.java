/*
 * A settings screen where the user turns gesture-password login on or off, hides the gesture
 * stroke and changes the gesture, all stored in the shared GestureSetting object from
 * getServiceDataMgr. The login switch launches an edit activity or a verify activity for a result.
 * onActivityResult applies successful verifications, saves them with updateUserData and resets a
 * per-account counter to 5. onResume re-reads the stored settings to sync both switches and the
 * visibility of gestureGroup2. When the hosting intent carries "set_directly", the edit screen
 * opens at once and receives the page that opened the host.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.ui.custom.ZASwitchButton;

@LogPageName(name = "GestureSettingFragment")
public class GestureSettingFragment extends FragmentBaseAll implements View.OnClickListener {

  View gestureGroup2;
  ZASwitchButton loginSwitch;
  ZASwitchButton strokeHideSwitch;
  private String fromPage;
  /**
   * Read from the host intent in onActivityCreated, then read again by openGestureEdit to choose
   * which from-page extra to send.
   */
  boolean setDirectly;
  /**
   * OPEN and CLOSE both come back from the verify screen, and EDIT from the edit screen.
   * onActivityResult has no branch for EDIT, so its outcome reaches the switches through the
   * refresh in onResume.
   */
  final static int REQUEST_GESTURE_OPEN = 99;
  final static int REQUEST_GESTURE_CLOSE = 100;
  final static int REQUEST_GESTURE_EDIT = 101;

	/**
	 * Remembers the page that opened the hosting activity.
	 */ 
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
		// Extras may be missing or lack the key. In that case fromPage stays null and
		// openGestureEdit forwards null in direct mode.
		if (activity.getIntent().getExtras() != null
				&& activity.getIntent().getExtras().get(AppConstants.KEY_FROM_PAGE) != null) {
			fromPage = (String) activity.getIntent().getExtras().get(AppConstants.KEY_FROM_PAGE);
		}
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setLayout(R.layout.fragment_gesture_setting);
    setActionBarTitle(R.string.gesture_name);
    enableActionBarBackPanel();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Defaults to false, so a plain launch shows the switches instead of jumping to the edit
    // screen.
    setDirectly = getActivity().getIntent().getBooleanExtra("set_directly", false);
    if (setDirectly) {
      openGestureEdit();
    }
  }

  @Override
  protected void onBackPressed() {
    super.onBackPressed();
    // Finishing the host means back leaves the whole screen, not just this fragment.
    getActivity().finish();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_GESTURE_OPEN) {
      if (resultCode == Activity.RESULT_OK) {
        // Only a verified enable gets here, so the login flag is set only after the user passes
        // verification.
        UserData.GestureSetting gestureData =
            getServiceDataMgr().getUserData().getGestureSettingData();
        gestureData.setGestureLoginOpen(true);
        // reset the gesture input times.
        String userID = getServiceDataMgr().getUserData().getAccountID();
        AppSettings.instance.put("gesture_times" + userID, Integer.valueOf(5));

        getServiceDataMgr().updateUserData();
        // gestureGroup2 is assigned after both switches in onViewCreated, so a non-null group
        // means the switches exist too.
        if (gestureGroup2 != null) {
          loginSwitch.setSwitchState(gestureData.isGestureLoginOpen());
          strokeHideSwitch.setSwitchState(gestureData.isHideGestureStroke());
          gestureGroup2.setVisibility(View.VISIBLE);
        }
      }
    } else if (requestCode == REQUEST_GESTURE_CLOSE) {
      if (resultCode == Activity.RESULT_OK) {
        UserData.GestureSetting gestureData =
            getServiceDataMgr().getUserData().getGestureSettingData();
        // Clearing the code and the stroke setting means the next enable finds an empty code and
        // goes through openGestureEdit to create a new gesture.
        gestureData.setGestureLoginOpen(false);
        // reset the setting again.
        gestureData.setHideGestureStroke(false);
        gestureData.setGestureInputCode("");
        // reset the gesture input times.
        String userID = getServiceDataMgr().getUserData().getAccountID();
        AppSettings.instance.put("gesture_times" + userID, Integer.valueOf(5));

        getServiceDataMgr().updateUserData();
        if (gestureGroup2 != null) {
          loginSwitch.setSwitchState(gestureData.isGestureLoginOpen());
          strokeHideSwitch.setSwitchState(gestureData.isHideGestureStroke());
          gestureGroup2.setVisibility(View.GONE);
        }
      }
    }
  }

  private void openGestureEdit() {
    UserData.GestureSetting gestureData =
        getServiceDataMgr().getUserData().getGestureSettingData();
    Intent intent = new Intent("com.minofen.insurance.gesture.edit");
		// In direct mode the original caller's page is forwarded; otherwise this screen names
		// itself as the source.
		if (setDirectly) {
			intent.putExtra(AppConstants.KEY_FROM_PAGE, fromPage);
		} else {
			intent.putExtra(AppConstants.KEY_FROM_PAGE, "from_gesture_setting");
		}
    intent.putExtra("PARAM_INTENT_CODE", gestureData.getGestureInputCode());
    // The edit screen takes "show stroke", which is the inverse of the stored hide flag.
    intent.putExtra("PARAM_INTENT_SHOWSTROKE", !gestureData.isHideGestureStroke());
    startActivityForResult(intent, REQUEST_GESTURE_EDIT);
  }

  private void startGestureVerify(boolean open) {
    UserData userData = getServiceDataMgr().getUserData();
    UserData.GestureSetting gestureData = userData.getGestureSettingData();
    Intent intent = new Intent("com.minofen.insurance.gesture.verify");

    intent.putExtra("PARAM_PHONE_NUMBER", userData.getPhoneNumber());
    intent.putExtra("PARAM_INTENT_HEADURL", userData.getHeadPicUrl());
    intent.putExtra("PARAM_INTENT_CODE", gestureData.getGestureInputCode());
    intent.putExtra("PARAM_INTENT_SHOWSTROKE", !gestureData.isHideGestureStroke());
    intent.putExtra("PARAM_INTENT_ENABLE_BACKKEY", true);
    intent.putExtra("PARAM_FROM_WHERE", "from_gesture_setting");
    // The request code records whether the user was enabling or disabling, since the verify screen
    // is the same for both.
    startActivityForResult(intent, open ? REQUEST_GESTURE_OPEN : REQUEST_GESTURE_CLOSE);
  }

  @Override
  public void onResume() {
    super.onResume();
    refreshGestureSwitches();
  }

  private void refreshGestureSwitches() {
    UserData.GestureSetting gestureData =
        getServiceDataMgr().getUserData().getGestureSettingData();
    String code = gestureData.getGestureInputCode();
    // Repairs an inconsistent state. For example, an empty code with the flag true is saved as
    // false, so the login switch shows off and the group is hidden.
    if (StringUtils.isEmpty(code) && gestureData.isGestureLoginOpen()) {
      gestureData.setGestureLoginOpen(false);
      getServiceDataMgr().updateUserData();
    }
    loginSwitch.setSwitchState(gestureData.isGestureLoginOpen());
    strokeHideSwitch.setSwitchState(gestureData.isHideGestureStroke());
    // The group is shown only when login is on and a code exists.
    if (gestureData.isGestureLoginOpen()
        && !StringUtils.isEmpty(code)) {
      gestureGroup2.setVisibility(View.VISIBLE);
    } else {
      gestureGroup2.setVisibility(View.GONE);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    view.findViewById(R.id.gesture_password_modify_group).setOnClickListener(this);
    loginSwitch = (ZASwitchButton) view.findViewById(R.id.gesture_login_checkbox);
    strokeHideSwitch = (ZASwitchButton) view.findViewById(R.id.gesture_stroke_hide_checkbox);
    loginSwitch.setOnSwitchStateListener(new ZASwitchButton.OnSwitchListener() {

      @Override
      public void onSwitched(boolean isCheck) {
        UserData.GestureSetting gestureData =
            getServiceDataMgr().getUserData().getGestureSettingData();
        // The switch change itself is not saved here. If verify or edit is cancelled, the refresh
        // in onResume moves the switch back to the stored state.
        if (isCheck && StringUtils.isEmpty(gestureData.getGestureInputCode())) {
          openGestureEdit();
        } else {
          startGestureVerify(isCheck);
        }
      }
    });
    strokeHideSwitch.setOnSwitchStateListener(new ZASwitchButton.OnSwitchListener() {

      @Override
      public void onSwitched(boolean isCheck) {
        UserData.GestureSetting gestureData =
            getServiceDataMgr().getUserData().getGestureSettingData();
        // Stroke hiding is saved at once, without any verification.
        gestureData.setHideGestureStroke(isCheck);
        getServiceDataMgr().updateUserData();
      }
    });
    gestureGroup2 = view.findViewById(R.id.gesture_group2);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.gesture_password_modify_group) {
      openGestureEdit();
    }
  }
}
