/*
 * Shows account security options: changing the password, face scanning and gesture password
 * settings. onViewCreated wires the three rows and keeps the badge and status views, which
 * onResume refreshes each time the screen returns. The badge stays hidden once the face-scan flag
 * is stored, and the gesture label shows whether a gesture code is saved. Password change pushes a
 * factory-made fragment onto the back stack, either from its row or whenever a new intent arrives;
 * the other rows start separate activities.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.AppLog;
import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ScanFaceActivity;
import com.minofen.insurance.ui.fragment.ZAFragmentBase;

import com.minofen.insurance.module.ZAFragmentFactory;

/**
 * 账户安全:修改密码,手势密码等
 */
@LogPageName(name = "AccountSecurityFragment")
public class AccountSecurityFragment extends FragmentBaseAll implements View.OnClickListener {

    /**
     * Settings key for the face-scan visited flag. onClick writes the same key as a literal
     * string, so the two must stay identical.
     */
    public static final String KEY_CLICK_SHUALIAN = "KEY_CLICK_SHUALIAN";

    private ImageView faceScanBadge;

    private TextView gestureStatusText;

    private ZAFragmentBase modifyPasswordFragment;

    private ZAFragmentFactory fragmentFactory = ZAFragmentFactory.instance();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ActionBarPanel.BasePanelAdapter adapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        adapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(adapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent,
                    View view, int position) {
                getActivity().finish();
            }
        });
        setActionBarTitle(getResources().getString(R.string.accout_security));
    }

    @Override
    public void onResume() {
        super.onResume();
        // 进入刷脸后小红点消失
        if (AppSettings.store.getBoolean(KEY_CLICK_SHUALIAN)) {
            // The flag is never cleared here, so once it is set the badge stays hidden on every
            // later resume.
            faceScanBadge.setVisibility(View.GONE);
        }
        // 判断手势密码是否进行过设置
        if (StringUtils.isEmpty((CharSequence)getServiceDataMgr().getUserData().getGestureSettingData().getGestureInputCode())) {
            gestureStatusText.setText(R.string.gesture_not_set);
        } else {
            gestureStatusText.setText(R.string.gesture_manager);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.security_modify_pw).setOnClickListener(this);
        view.findViewById(R.id.security_scan_face).setOnClickListener(this);
        view.findViewById(R.id.security_gesture_password).setOnClickListener(this);
        // These views are read in onResume, which runs after onViewCreated, so they are set by
        // then.
        faceScanBadge = (ImageView)view.findViewById(R.id.shuaLianNewImgView);
        gestureStatusText = (TextView)view.findViewById(R.id.gestureNotSetTxt);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppLog.log("++++++++++++++++++++ onNewIntent");
        // A new intent opens the password change screen the same way as its row does. A fresh
        // fragment is added over R.id.activity_base and pushed to the back stack under its own
        // tag, so pressing back returns here. Each call adds another instance.
        modifyPasswordFragment = fragmentFactory.createFragment("user_center_m_pw", R.layout.fragment_modify_pw);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.activity_base, modifyPasswordFragment, modifyPasswordFragment.getFragmentTag());
        transaction.addToBackStack(modifyPasswordFragment.getFragmentTag());
        transaction.commit();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.security_scan_face) { // 刷脸
            startActivity(new Intent(getActivity(), ScanFaceActivity.class));
            // The flag is written as the scan screen is launched, so the badge is gone on the next
            // onResume.
            AppSettings.store.putBoolean("KEY_CLICK_SHUALIAN", Boolean.valueOf(true));
        } else if (id == R.id.security_modify_pw) {
            modifyPasswordFragment = fragmentFactory.createFragment("user_center_m_pw", R.layout.fragment_modify_pw);
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.activity_base, modifyPasswordFragment, modifyPasswordFragment.getFragmentTag());
            transaction.addToBackStack(modifyPasswordFragment.getFragmentTag());
            transaction.commit();
        } else if (id == R.id.security_gesture_password) {
            // Opens the gesture settings screen by an action string, naming the fragment to show
            // in the fragementName extra.
            Intent intent = new Intent("com.minofen.insurance.common.activity");
            intent.putExtra("fragementName", "GESTURE_SETTING_FRAGMENT");
            startActivity(intent);
        }

    }
}
