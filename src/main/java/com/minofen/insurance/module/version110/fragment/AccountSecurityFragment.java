/*
 * Shows the account-security menu with a back-arrow action bar, three tappable rows and two
 * indicators that are refreshed on each resume. Tapping the password row, or delivering a new
 * intent to the host, pushes a factory-made password fragment onto the back stack over
 * R.id.activity_base. The face row starts ScanFaceActivity and stores an AppConfig flag. The
 * gesture row starts the common activity with the gesture-setting fragment name. onResume reads
 * that flag and the stored gesture code back, so returning from either screen updates the badge
 * and the gesture label.
 */
package com.minofen.insurance.module.version110.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.appbasemodule.AppConfig;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.module.ZAFragmentFactory;
import com.minofen.insurance.ui.activity.ScanFaceActivity;
import com.minofen.insurance.ui.fragment.ZAFragmentBase;

@LogPageName(name = "AccountSecurityFragment")
public class AccountSecurityFragment extends FragmentBaseVersion110 implements View.OnClickListener {

    /**
     * AppConfig key for a boolean that is set to true when the face row is tapped; once it is
     * true, onResume hides the badge image.
     */
    public static final String KEY_CLICK_SHUALIAN = "KEY_CLICK_SHUALIAN";

    private ZAFragmentFactory zaFactory = ZAFragmentFactory.instance();
    /**
     * Holds the last password fragment that was pushed; each push replaces the reference.
     */
    private ZAFragmentBase changePasswrodFragment;
    private ImageView newImgView;
    private TextView gestureNotSetView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Left-side panel with one back icon; a tap on it finishes the host activity rather than
        // popping the fragment back stack.
        ActionBarPanel.BasePanelAdapter base_back_panel = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        base_back_panel.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(base_back_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide type, ActionBarPanel.BasePanelAdapter adapter,
                    View view, int position) {
                getActivity().finish();
            }
        });
        setActionBarTitle(getResources().getString(R.string.accout_security));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Nothing here sets the flag back to false, so once it is stored the badge stays hidden on
        // every later resume.
        if (AppConfig.instance.getBoolean(KEY_CLICK_SHUALIAN)) {
            newImgView.setVisibility(View.GONE);
        }

        // The label depends only on whether the stored gesture code is empty: empty shows the
        // not-set string, anything else shows the manage string.
        String gestureStr = getServiceDataMgr().getUserData().getGestureSettingData().getGestureInputCode();
        if (Utils.isEmpty(gestureStr)) {
            gestureNotSetView.setText(R.string.gesture_not_set);
        } else {
            gestureNotSetView.setText(R.string.gesture_manager);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The three rows route to onClick; the badge and label views are cached because onResume
        // updates them.
        view.findViewById(R.id.security_modify_pw).setOnClickListener(this);
        view.findViewById(R.id.security_scan_face).setOnClickListener(this);
        view.findViewById(R.id.security_gesture_password).setOnClickListener(this);
        newImgView = (ImageView) view.findViewById(R.id.shuaLianNewImgView);
        gestureNotSetView = (TextView) view.findViewById(R.id.gestureNotSetTxt);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ZALog.d("++++++++++++++++++++ onNewIntent");

        // Same push as the password row in onClick, so a new intent to the host opens the
        // change-password screen directly.
        changePasswrodFragment = zaFactory.createFragment("user_center_m_pw", R.layout.fragment_modify_pw);
        FragmentTransaction fragTransaction = this.getFragmentManager().beginTransaction();
        // add rather than replace keeps this menu underneath, and addToBackStack under the
        // fragment's tag lets Back pop the password screen and return here.
        fragTransaction.add(R.id.activity_base, changePasswrodFragment, changePasswrodFragment.getFragmentTag());
        fragTransaction.addToBackStack(changePasswrodFragment.getFragmentTag());
        fragTransaction.commit();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.security_modify_pw) {
            changePasswrodFragment = zaFactory.createFragment("user_center_m_pw", R.layout.fragment_modify_pw);
            FragmentTransaction fragTransaction = this.getFragmentManager().beginTransaction();
            fragTransaction.add(R.id.activity_base, changePasswrodFragment, changePasswrodFragment.getFragmentTag());
            fragTransaction.addToBackStack(changePasswrodFragment.getFragmentTag());
            fragTransaction.commit();
        } else if (id == R.id.security_scan_face) {
            Intent i = new Intent(getActivity(), ScanFaceActivity.class);
            startActivity(i);
            // The flag is stored when the scan screen is started, not when it finishes, so the
            // badge is gone on return whatever the scan outcome.
            AppConfig.instance.putBoolean(KEY_CLICK_SHUALIAN, true);
        } else if (id == R.id.security_gesture_password) {
            // Implicit action intent; the "fragementName" extra names the gesture-setting fragment
            // for the activity that handles this action.
            Intent intent = new Intent("com.minofen.insurance.common.activity");
            intent.putExtra("fragementName", "GESTURE_SETTING_FRAGMENT");
            startActivity(intent);
        }
    }
}
