/*
 * Splash screen that shows a cached launch image, if there is one, and then routes either to the
 * main activity or to the first-start guide. onActivityCreated reads the image key, CMS item and
 * file path from AppGlobals.dataCache, chooses the delay and posts navigateRunnable. The skip
 * button runs that runnable at once. Tapping the image cancels it and builds a back stack ending
 * in a web view of the item's URL, with gesture verification on top when enabled. The back key is
 * swallowed.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.TaskStackBuilder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.ui.activity.AppFirstStartActivity;
import com.minofen.insurance.ui.activity.ZAMainActivity;

import com.za.tracker.EventTracker;

import com.minofen.insurance.module.AppModuleMgr;

import java.io.File;

/**
 * 程序启动的Splash页面
 */
public class AppStartFragment extends FragmentBaseAll implements View.OnClickListener {
    /**
     * Delay used only when a cached image is shown; without one the runnable is posted after 1000
     * ms.
     */
    static final int SPLASH_DELAY_MS = 3000;
    /**
     * Created in the constructor with the constructing thread's Looper; navigateRunnable is posted
     * to it and removed from it by onClick.
     */
    Handler handler;

    ImageView startImageView;
    TextView skipButton;
    /**
     * Taken from the cached CMS item; while it is empty, image taps do nothing.
     */
    String goToUrl;
    /**
     * The same instance is posted and later passed to removeCallbacks, so it must not be replaced
     * after posting.
     */
    Runnable navigateRunnable;

    public AppStartFragment() {
        super();
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout comes from the base class's onCreateView; it must contain startImgView and
        // skipBt, or the lookups below return null.
        View fragmentView = super.onCreateView(inflater, container, savedInstanceState);
        startImageView = (ImageView) fragmentView.findViewById(R.id.startImgView);
        skipButton = (TextView) fragmentView.findViewById(R.id.skipBt);
        skipButton.setOnClickListener(this);
        startImageView.setOnClickListener(this);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The key selects which cached file path to use: for key "k" the path is stored under
        // START_IMAGE_KEY + "_filepath_k".
        String key = (String) AppGlobals.dataCache.get("", AppGlobals.START_IMAGE_KEY);
        CMS.CMSItem item = (CMS.CMSItem) AppGlobals.dataCache.get("", AppGlobals.START_IMAGE_ITEM_KEY);
        if (item != null) {
            goToUrl = item.getGoToUrl();
        }
        navigateRunnable = new Runnable() {
            @Override
            public void run() {
                // The runnable can fire after the fragment has left its activity during the delay;
                // it then does nothing.
                if (AppStartFragment.this.getActivity() == null) {
                    return;
                }

                // This flag is set to true by AppFristStartFragment.onCreate; while it is still
                // false, the guide has not been shown yet and is opened instead.
                boolean appFristStart = AppSettings.preferences.getValue("app_frist_app", false);
                if (appFristStart) {
                    // Main sits at the bottom of the stack and gesture verification goes on top,
                    // so a verified user lands on the main activity.
                    TaskStackBuilder tsb = TaskStackBuilder.create(getActivity());
                    final Intent i = new Intent();
                    i.setClass(getActivity(), ZAMainActivity.class);
                    i.putExtra("checkupdate", true);
                    // logOutIfLoginExpired runs only for a logged-in user and also updates or
                    // clears the stored login time; the extra tells the main activity that the
                    // login expired.
                    if (getServiceDataMgr().isUserLogined() && logOutIfLoginExpired()) {
                        i.putExtra("KEY_LOGIN_EXPIRES", true);
                    }
                    tsb.addNextIntent(i);

                    UserData userData = getServiceDataMgr().getUserData();
                    UserData.GestureSetting gestureSetting = userData.getGestureSettingData();
                    //用户设置过手势密码、并且开启了手势验证，那么需要验证用户身份
                    if (getServiceDataMgr().isUserLogined() && gestureSetting.isGestureLoginOpen() && !StringUtils.isEmpty(gestureSetting.getGestureInputCode())) {
                        // Back is disabled on the verification screen, and the stroke is shown
                        // unless the user chose to hide it.
                        final Intent gestureIntent = new Intent("com.minofen.insurance.gesture.verify");
                        gestureIntent.putExtra("PARAM_PHONE_NUMBER", userData.getPhoneNumber());
                        gestureIntent.putExtra("PARAM_INTENT_HEADURL", userData.getHeadPicUrl());
                        gestureIntent.putExtra("PARAM_INTENT_CODE", gestureSetting.getGestureInputCode());
                        gestureIntent.putExtra("PARAM_INTENT_SHOWSTROKE", !gestureSetting.isHideGestureStroke());
                        gestureIntent.putExtra("PARAM_INTENT_ENABLE_BACKKEY", false);
                        tsb.addNextIntent(gestureIntent);
                    }
                    tsb.startActivities();
                    getActivity().finish();
                } else {
                    final Intent intent = new Intent();
                    intent.setClass(getActivity(), AppFirstStartActivity.class);
                    getActivity().startActivity(intent);
                    getActivity().finish();
                }
                // Applies to both routes, after the activity has been finished.
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        };

        boolean hasImage = false;
        // Skip appears only when a local image file was found for the key.
        skipButton.setVisibility(View.GONE);
        if (key != null) {
            String localpath = (String) AppGlobals.dataCache.get("", AppGlobals.START_IMAGE_KEY + "_filepath_" + key);
            if (localpath != null) {
                // Turns the stored file path into a file: URI string for ImageManager.
                String imgLocalPath = new File(localpath).toURI().toString();
                ImageManager.getInstance().display(imgLocalPath, startImageView);
                hasImage = true;
                skipButton.setVisibility(View.VISIBLE);
                // The image is clickable only when there is a target URL; onClick checks the URL
                // again.
                if (!StringUtils.isEmpty(goToUrl)) {
                    startImageView.setClickable(true);
                } else {
                    startImageView.setClickable(false);
                }
            }
        }

        if (hasImage) {
            handler.postDelayed(navigateRunnable, SPLASH_DELAY_MS);
        } else {
            handler.postDelayed(navigateRunnable, 1000);
        }
        // These refresh requests run on every launch, whichever route is taken, after navigation
        // has been scheduled.
        getModuleDataServiceMgrVersion200().getAppButtomicon();
        getModuleDataServiceMgrVersion200().updateLaunchPage();
        getAppServiceDataMgr().updateAppConfigByServer();
        showActionBar(false);
        AppModuleMgr.instance.tryToLoadAppPlugin();
    }

    /**
     * Returns true only when the user was logged out here. A stored time of 0 (never recorded or
     * cleared) never counts as expired and is replaced with now. Otherwise, if now minus the
     * stored time exceeds LOGIN_EXPIRE_INTERVAL, the time is reset to 0 and the user is logged
     * out; if not, the time is refreshed to now. The interval is therefore counted from the most
     * recent launch.
     */
    private boolean logOutIfLoginExpired() {
        boolean bHandled = false;
        //检测登录是否失效
        if (getServiceDataMgr().isUserLogined()) {
            long curMills = System.currentTimeMillis(); //获取当前登录时间
            String userId = getServiceDataMgr().getUserData().getAccountID();
            Long lastTime = AppSettings.preferences.getValue("LAST_LOGIN_TIME" + userId, 0L);
            if (curMills - lastTime > AppConstants.LOGIN_EXPIRE_INTERVAL && lastTime > 0l) {
                AppSettings.preferences.putValue("LAST_LOGIN_TIME" + userId, 0L);
                getServiceDataMgr().quitLogin();
                bHandled = true;
            } else {
                AppSettings.preferences.putValue("LAST_LOGIN_TIME" + userId, curMills);
            }
        }
        return bHandled;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the splash cannot be dismissed before routing.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            //拦截返回键，使其不做任何处理
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Skip becomes unclickable to stop a second tap, and the pending post is removed so
        // navigation runs only once, right away.
        if (viewId == R.id.skipBt) {
            skipButton.setClickable(false);
            handler.removeCallbacks(navigateRunnable);
            navigateRunnable.run();
        } else if (viewId == R.id.startImgView && !StringUtils.isEmpty(goToUrl)) {
            // The tap is tracked as an event named from the cached image ID prefixed with "A_",
            // and the delayed navigation is cancelled because this path starts its own activities.
            handler.removeCallbacks(navigateRunnable);
            EventTracker.getInstance().trackEvent("eventid:" + "A_"
                    + String.valueOf(AppGlobals.dataCache.get("", AppGlobals.START_IMAGE_ID_KEY)));
            final Context context = view.getContext();
            TaskStackBuilder tsb = TaskStackBuilder.create(context);
            // After the first start, the URL is also stored as app_start_url and the main activity
            // goes under the web view; before it, the guide goes there instead.
            if (AppSettings.preferences.getValue("app_frist_app", false)) {
                //判断当前是不是第一次启动本应用
                AppSettings.preferences.putValue("app_start_url", goToUrl.trim());
                final Intent i = new Intent();
                i.setClass(getActivity(), ZAMainActivity.class);
                i.putExtra("checkupdate", true);
                tsb.addNextIntent(i);
            } else {
                final Intent intent = new Intent();
                intent.setClass(getActivity(), AppFirstStartActivity.class);
                tsb.addNextIntent(intent);
            }

            // The web view sits above main or the guide, so backing out of it returns there.
            final Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
            intent.putExtra(AppConstants.WEBVIEW_TYPE_KEY, AppConstants.WEBVIEW_TYPE_DEFAULT);
            intent.putExtra("url", goToUrl.trim());
            intent.putExtra("LOG_WEBVIEW", "xubaoliucheng");
            tsb.addNextIntent(intent);

            //判断需不需要手势验证
            UserData userData = getServiceDataMgr().getUserData();
            UserData.GestureSetting gestureSetting = userData.getGestureSettingData();
            //用户设置过手势密码、并且开启了手势验证，那么需要验证用户身份
            if (getServiceDataMgr().isUserLogined() && gestureSetting.isGestureLoginOpen() && !StringUtils.isEmpty(gestureSetting.getGestureInputCode())) {
                final Intent gestureIntent = new Intent("com.minofen.insurance.gesture.verify");
                gestureIntent.putExtra("PARAM_PHONE_NUMBER", userData.getPhoneNumber());
                gestureIntent.putExtra("PARAM_INTENT_HEADURL", userData.getHeadPicUrl());
                gestureIntent.putExtra("PARAM_INTENT_CODE", gestureSetting.getGestureInputCode());
                gestureIntent.putExtra("PARAM_INTENT_SHOWSTROKE", !gestureSetting.isHideGestureStroke());
                gestureIntent.putExtra("PARAM_INTENT_ENABLE_BACKKEY", false);
                tsb.addNextIntent(gestureIntent);
            }
            tsb.startActivities();
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

}
