/*
 * Base fragment for the app's screens. It caches the service data manager taken from the hosting
 * BaseActivity, registers itself with that activity in onCreate and unregisters in onDestroy. It
 * also reports to MobclickAgent how long each pass from creation or start to resume took.
 * Subclasses get helpers for a styled prompt dialog, login-gated navigation, opening a URL in a
 * web view screen and two kinds of action-bar back button.
 */
package com.minofen.insurance.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.FragmentBase;
import com.minofen.appbasemodule.ui.BaseActivity;
import com.minofen.appbasemodule.AppLog;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.module.appmain.IAppServiceDataMgr;

import java.util.HashMap;
import java.util.Map;



public class ZAFragmentBase extends FragmentBase implements IAppServiceDataMgr.IServiceDataCallback {

    /**
     * Bundle key for a fragment title; GestureVerifyFragment uses it when building the forget
     * fragment's arguments.
     */
    public final static String FRAGMENT_TITLE = "FRAGMENT_TITLE";

    protected BaseActivity activityBase;

    protected IAppServiceDataMgr dataMgr;

    /**
     * Set from the host intent in onActivityCreated; when true, every onResume re-initialises the
     * data manager.
     */
    private boolean fromNotification = false;

    /**
     * Timestamp in elapsedRealtime milliseconds taken in onCreate or onStart; -1 means no
     * measurement is pending.
     */
    private long startTime = -1;

    /**
     * Fetched lazily and cached. The host activity must be a BaseActivity whose data manager is an
     * IAppServiceDataMgr, or the casts throw.
     */
    public IAppServiceDataMgr getServiceDataMgr() {
        if (dataMgr == null) {
            dataMgr = (IAppServiceDataMgr) ((BaseActivity) getActivity()).getDataMgr();
        }
        return dataMgr;
    }

    @Override
    protected void showProgress(boolean show) {
        super.showProgress(show);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppLog.log("onActivityCreated this = " + this);
        fromNotification = getActivity().getIntent().getBooleanExtra("from_notification", false);
        getServiceDataMgr();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the creation-to-resume timer. activityBase is cached here because onDestroy needs
        // it to undo the addFragment registration below.
        startTime = SystemClock.elapsedRealtime();
        activityBase = (BaseActivity) getActivity();
        getServiceDataMgr();
        setActionBarBackground(getResources().getDrawable(com.minofen.appbasemodule.R.drawable.default_actionbar_background));

        activityBase.addFragment(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fromNotification) {
            getServiceDataMgr().init(getContext());
        }
        // Reports once per measurement and then resets to -1. For example, onStart at 5000 ms and
        // onResume at 5250 ms sends 250 tagged with this class's simple name.
        if (startTime > 0) {
            int useTime = (int) (SystemClock.elapsedRealtime() - startTime);
            startTime = -1;
            Map<String, String> value = new HashMap<String, String>();
            value.put("name", getClass().getSimpleName());
            MobclickAgent.onEventValue(getContext(), "nativepage", value, useTime);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the timer only when none is pending. After onCreate, the first onStart keeps
        // the earlier time, and each later start-to-resume pass is timed afresh.
        if (startTime == -1) {
            startTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activityBase.removeFragment(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object obj) {
        return false;
    }

    /**
     * Builds but does not show the dialog. An empty title hides the title row, empty content hides
     * the body, and an empty button text hides that button, yet both listeners are attached either
     * way and the back key can cancel the dialog.
     */
    protected AlertDialog showZAAppPromptDialog(String title, String content, String okText, String cancelText, View.OnClickListener okListener, View.OnClickListener cancelListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), com.minofen.appbasemodule.R.style.CustomAlertDialogBackground);
        View viewContent = getActivity().getLayoutInflater().inflate(com.minofen.appbasemodule.R.layout.edit_dialog_content_layout, null);
        TextView titleTv = (TextView) viewContent.findViewById(com.minofen.appbasemodule.R.id.title_text);
        if (StringUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
            viewContent.findViewById(com.minofen.appbasemodule.R.id.dialog_title_parent).setVisibility(View.GONE);
        } else {
            titleTv.setText(title);
        }

        TextView contentTv = (TextView) viewContent.findViewById(com.minofen.appbasemodule.R.id.content_text);
        if (StringUtils.isEmpty(content)) {
            contentTv.setVisibility(View.GONE);
        } else {
            contentTv.setText(content);
        }

        builder.setView(viewContent);

        AlertDialog dlg = builder.create();

        if (StringUtils.isEmpty(okText)) {
            viewContent.findViewById(com.minofen.appbasemodule.R.id.btn_ok).setVisibility(View.GONE);
        } else {
            Button okBtn = (Button) viewContent.findViewById(com.minofen.appbasemodule.R.id.btn_ok);
            okBtn.setText(okText);
        }

        if (StringUtils.isEmpty(cancelText)) {
            viewContent.findViewById(com.minofen.appbasemodule.R.id.btn_cancel).setVisibility(View.GONE);
        } else {
            Button cancelBtn = (Button) viewContent.findViewById(com.minofen.appbasemodule.R.id.btn_cancel);
            cancelBtn.setText(cancelText);
        }
        viewContent.findViewById(com.minofen.appbasemodule.R.id.btn_ok).setOnClickListener(okListener);
        viewContent.findViewById(com.minofen.appbasemodule.R.id.btn_cancel).setOnClickListener(cancelListener);
        dlg.setCancelable(true);

        return dlg;
    }

    /**
     * A null target is ignored and a logged-in user goes straight to it. Otherwise the
     * gotocompelteuserinfo flag is cleared and the must-login screen starts with the target as
     * target_intent_data.
     */
    public void startLoginTransferActivity(Intent target) {
        if (target != null) {
            if (getServiceDataMgr().isUserLogined()) {
                getActivity().startActivity(target);
            } else {
                AppSettings.settings.put("gotocompelteuserinfo", false);
                try {
                    Intent intent = new Intent("com.minofen.insurance.mustloginbefore");
                    intent.putExtra("target_intent_data", target);
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void goToUrl(String url) {
        // Empty or null URLs are ignored; otherwise the URL is passed under KEY_WEB_URL.
        if (!StringUtils.isEmpty(url)) {
            Intent targetIntent = new Intent("com.minofen.insurance.webview.product.defaulturl");
            targetIntent.putExtra(AppConstants.KEY_WEB_URL, url);
            getActivity().startActivity(targetIntent);
        }
    }

    /**
     * This back panel calls onBackPressed, whereas showBackIcon finishes the whole activity.
     */
    protected void enableActionBarBackPanel() {
        ActionBarPanel.BasePanelAdapter leftPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        leftPanelAdapter.addPanel(getResources().getDrawable(com.minofen.appbasemodule.R.drawable.back_icon), null);
        setActionBarPanel(leftPanelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter adapter, View panel, int positionInPanel) {
                onBackPressed();
            }
        });
    }

    protected void showBackIcon() {
        // 创建返回按钮
        ActionBarPanel.BasePanelAdapter leftPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        leftPanelAdapter.addPanel(getResources().getDrawable(com.minofen.appbasemodule.R.drawable.back_icon), null);
        setActionBarPanel(leftPanelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter adapter, View panel, int positionInPanel) {
                getActivity().finish();
            }
        });
    }

}
