/*
 * Manages gesture-password login for the current user through a switch that turns it on or off, a
 * switch that hides the drawn stroke, and a row that changes the pattern. Settings live in the
 * user data's GestureSetting and are saved with updateUserData after each change. Turning login on
 * with no stored pattern goes to the edit screen; in every other case the verify screen comes
 * first, and onActivityResult applies the change only when verification returns RESULT_OK.
 * onResume re-reads the stored settings, so the switches and the second group reflect the stored
 * data after returning from those screens.
 */
package com.minofen.insurance.module.version110.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.minofen.appbasemodule.AppConfig;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.insurance.R;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.ui.custom.ZASwitchButton;

@LogPageName(name = "GestureSettingFragment")
public class GestureSettingFragment extends FragmentBaseVersion110 implements View.OnClickListener {

    /**
     * Request codes tell apart the verify screen launched to switch login on (99) from the one
     * launched to switch it off (100). 101 goes to the edit screen; onActivityResult has no branch
     * for it, so edits are picked up by onResume.
     */
    static final int REQUEST_VERIFY_GESTURE_OPEN = 99;

    static final int REQUEST_VERIFY_GESTURE_CLOSE = 100;

    static final int REQUEST_MODIFY_GESTURE = 101;

    ZASwitchButton gestureLoginCheckBox;

    ZASwitchButton hideGestureStrokeCheckBox;

    /**
     * Container of the options shown only while gesture login is on and a pattern is stored.
     */
    View group2;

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
        Intent intent = getActivity().getIntent();
        // Lets a caller open the edit screen as soon as this screen appears.
        boolean set_directly = intent.getBooleanExtra("set_directly", false);
        if (set_directly) {
            // The host makes a new fragment when it is recreated, so the extra is taken off once
            // used; otherwise each recreation would open the edit screen again.
            intent.removeExtra("set_directly");
            gotoGestureEditView();
        }
    }

    @Override
    protected void onBackPressed() {
        super.onBackPressed();
        // After the base handling, Back also finishes the host, so leaving this screen leaves its
        // activity.
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled verification stores nothing; the onResume that follows resets the tapped
        // switch to the stored state.
        if (requestCode == REQUEST_VERIFY_GESTURE_OPEN) {
            if (resultCode == Activity.RESULT_OK) {
                UserData.GestureSetting gestureSetting = getServiceDataMgr().getUserData().getGestureSettingData();
                gestureSetting.setGestureLoginOpen(true);
                String accountId = getServiceDataMgr().getUserData().getAccountID();
                // The per-account counter keyed by "gesture_times" plus the account ID is reset to
                // 5 on both a successful open and a successful close.
                AppConfig.instance.putInt("gesture_times" + accountId, 5);
                getServiceDataMgr().updateUserData();
                // group2 is set in onViewCreated; if it is still null, the UI is left to initState
                // on resume.
                if (group2 != null) {
                    gestureLoginCheckBox.setSwitchState(gestureSetting.isGestureLoginOpen());
                    hideGestureStrokeCheckBox.setSwitchState(gestureSetting.isHideGestureStroke());
                    group2.setVisibility(View.VISIBLE);
                }
            }
        } else if (requestCode == REQUEST_VERIFY_GESTURE_CLOSE) {
            if (resultCode == Activity.RESULT_OK) {
                UserData.GestureSetting gestureSetting = getServiceDataMgr().getUserData().getGestureSettingData();
                // Closing clears login, stroke hiding and the stored code, so the next switch-on
                // finds no pattern and goes to the edit screen.
                gestureSetting.setGestureLoginOpen(false);
                gestureSetting.setHideGestureStroke(false);
                gestureSetting.setGestureInputCode("");
                String accountId = getServiceDataMgr().getUserData().getAccountID();
                AppConfig.instance.putInt("gesture_times" + accountId, 5);
                getServiceDataMgr().updateUserData();
                if (group2 != null) {
                    gestureLoginCheckBox.setSwitchState(gestureSetting.isGestureLoginOpen());
                    hideGestureStrokeCheckBox.setSwitchState(gestureSetting.isHideGestureStroke());
                    group2.setVisibility(View.GONE);
                }
            }
        }
    }

    private void gotoGestureEditView() {
        UserData.GestureSetting gestureSetting = getServiceDataMgr().getUserData().getGestureSettingData();

        Intent intent = new Intent("com.minofen.insurance.gesture.edit");
        // The edit screen receives the current code, which is empty when none is stored, and a
        // show-stroke flag that is the inverse of the hide setting.
        intent.putExtra("PARAM_INTENT_CODE", gestureSetting.getGestureInputCode());
        boolean show = !gestureSetting.isHideGestureStroke();
        intent.putExtra("PARAM_INTENT_SHOWSTROKE", show);
        startActivityForResult(intent, REQUEST_MODIFY_GESTURE);
    }

    /**
     * isopen chooses the request code so that onActivityResult knows which change to apply. The
     * back key is enabled so the user can abandon verification.
     */
    private void gotoGestureVerifyView(boolean isopen) {
        UserData userData = getServiceDataMgr().getUserData();
        UserData.GestureSetting gestureSetting = userData.getGestureSettingData();

        Intent intent = new Intent("com.minofen.insurance.gesture.verify");
        intent.putExtra("PARAM_PHONE_NUMBER", userData.getPhoneNumber());
        intent.putExtra("PARAM_INTENT_HEADURL", userData.getHeadPicUrl());
        intent.putExtra("PARAM_INTENT_CODE", gestureSetting.getGestureInputCode());
        intent.putExtra("PARAM_INTENT_SHOWSTROKE", !gestureSetting.isHideGestureStroke());
        intent.putExtra("PARAM_INTENT_ENABLE_BACKKEY", true);
        intent.putExtra("PARAM_FROM_WHERE", "from_gesture_setting");
        startActivityForResult(intent, isopen ? REQUEST_VERIFY_GESTURE_OPEN : REQUEST_VERIFY_GESTURE_CLOSE);
    }

    @Override
    public void onResume() {
        super.onResume();
        initState();
    }

    private void initState() {
        UserData.GestureSetting gestureSetting = getServiceDataMgr().getUserData().getGestureSettingData();
        String gesInputCode = gestureSetting.getGestureInputCode();
        // Repairs inconsistent stored data by switching off and saving login that is marked on
        // with an empty code, before the switches are drawn.
        if (Utils.isEmpty(gesInputCode) && gestureSetting.isGestureLoginOpen()) {
            gestureSetting.setGestureLoginOpen(false);
            getServiceDataMgr().updateUserData();
        }
        gestureLoginCheckBox.setSwitchState(gestureSetting.isGestureLoginOpen());
        hideGestureStrokeCheckBox.setSwitchState(gestureSetting.isHideGestureStroke());
        // For example, login on with a stored code shows group2; login on with an empty code was
        // already turned off above, so it is hidden.
        if (gestureSetting.isGestureLoginOpen() && !Utils.isEmpty(gesInputCode)) {
            group2.setVisibility(View.VISIBLE);
        } else {
            group2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View group1 = view.findViewById(R.id.gesture_password_modify_group);
        group1.setOnClickListener(this);
        gestureLoginCheckBox = (ZASwitchButton) view.findViewById(R.id.gesture_login_checkbox);
        hideGestureStrokeCheckBox = (ZASwitchButton) view.findViewById(R.id.gesture_stroke_hide_checkbox);
        gestureLoginCheckBox.setOnSwitchStateListener(new ZASwitchButton.OnSwitchListener() {
            @Override
            public void onSwitched(boolean isCheck) {
                UserData.GestureSetting gestureSetting = getServiceDataMgr().getUserData().getGestureSettingData();
                // Only switching on with no stored pattern skips verification; switching off, or
                // switching on with a pattern, sends the user to verify first.
                if (isCheck && Utils.isEmpty(gestureSetting.getGestureInputCode())) {
                    gotoGestureEditView();
                } else {
                    gotoGestureVerifyView(isCheck);
                }
            }
        });

        hideGestureStrokeCheckBox.setOnSwitchStateListener(new ZASwitchButton.OnSwitchListener() {
            @Override
            public void onSwitched(boolean isCheck) {
                UserData.GestureSetting gestureSetting = getServiceDataMgr().getUserData().getGestureSettingData();
                // Takes effect without verification and is saved immediately.
                gestureSetting.setHideGestureStroke(isCheck);
                getServiceDataMgr().updateUserData();
            }
        });
        group2 = view.findViewById(R.id.gesture_group2);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.gesture_password_modify_group) {
            // The modify row opens the edit screen directly, without verification.
            gotoGestureEditView();

        }

    }

}
