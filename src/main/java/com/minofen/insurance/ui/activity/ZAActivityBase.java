/*
 * Base for the app's screens. It sends fragment display through ZAFragmentFactory, fans
 * service-data events out to registered callbacks, and feeds the TCAgent and MobclickAgent
 * analytics calls. It also puts a gesture-password check in front of screens reopened after a stay
 * in the background. onCreate registers serviceDataCallback with the shared IAppServiceDataMgr;
 * onDestroy removes it and clears the callback list. onStop records a background trip in two
 * static fields, which the next onResume of any subclass reads before marking the app foreground
 * again.
 */
package com.minofen.insurance.ui.activity;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.minofen.appbasemodule.AppBootstrap;
import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.PermissionAdapter;
import com.minofen.appbasemodule.ui.BaseActivity;
import com.minofen.appbasemodule.ui.FragmentBase;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.module.appmain.IAppServiceDataMgr;

import com.minofen.insurance.module.AppModuleMgr;
import com.minofen.insurance.module.ZAFragmentFactory;


import java.util.ArrayList;
import java.util.List;

public class ZAActivityBase extends BaseActivity {
	
	protected void showFragment(String fragmentName, int mainLayout) {
		showFragmentInContainer(fragmentName, mainLayout, false);
	}
	
	protected void showFragmentInContainer(String fragmentName, int mainLayout, boolean addToBackStack) {
		// Every subclass's fragment name goes through the single ZAFragmentFactory instance;
		// showFragment always passes false for the back stack.
		showFragment(ZAFragmentFactory.instance(), fragmentName, mainLayout, addToBackStack);
	}
	
	IAppServiceDataMgr appServiceDataMgr;
	
	OnBackPressDelegate backPressDelegate;
	
	/**
	 * Fed by serviceDataCallback in insertion order. addServiceCallback keeps out a second copy of
	 * the same instance, and onDestroy clears the list.
	 */
	List<IAppServiceDataMgr.IServiceDataCallback> serviceCallbacks = new ArrayList<>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Subclasses pick their fragment before calling this method. The cast below expects a view
		// with id activity_base_progress once super.onCreate has run; a null lookup would throw.
		super.onCreate(savedInstanceState);

		AppLog.log("+++++ZAActivityBase onCreate, "+this);

		this.getAppServiceDataMgr().setDataCallback(serviceDataCallback);
		((ImageView)findViewById(com.minofen.appbasemodule.R.id.activity_base_progress)).setImageResource(com.minofen.appbasemodule.R.drawable.loading_animation);
		if (!isToolbarEnabled()) {
			showActionBar(false);
		}
	}

	/**
	 * Screens that draw their own title answer false: the action bar is hidden once laid out.
	 */
	protected boolean isToolbarEnabled() {
		return true;
	}

	/**
	 * The sign-in screens answer false: the gesture password is not asked for over them.
	 */
	protected boolean isAuthRequired() {
		return true;
	}

	PermissionAdapter permissionAdapter;

	/**
	 * Asks this screen's runtime permissions; the answers come back through
	 * onRequestPermissionsResult.
	 */
	public PermissionAdapter getPermissionAdapter() {
		// Built on first request. onRequestPermissionsResult forwards only when one exists, so
		// screens that never asked skip it.
		if (permissionAdapter == null) {
			permissionAdapter = new PermissionAdapter(this);
		}
		return permissionAdapter;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (permissionAdapter != null) {
			permissionAdapter.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
	
	public IAppServiceDataMgr getAppServiceDataMgr() {
		// Fetched once from AppModuleMgr.instance and cached. The field stays null until this
		// getter first runs, so the code here goes through the getter.
		if(appServiceDataMgr==null) {
			appServiceDataMgr = AppModuleMgr.instance.getAppServiceDataMgr();
		}
		return appServiceDataMgr;
	}
	

	
	public void addServiceCallback(IAppServiceDataMgr.IServiceDataCallback callback) {
		// Duplicates are checked by identity, so an equal but distinct object is still added.
		for(IAppServiceDataMgr.IServiceDataCallback item:serviceCallbacks) {
			if(item == callback) {
				return;
			}
		}
		serviceCallbacks.add(callback);
	}
	
	@Override
	public void removeServiceCallback(Object callback) {
		serviceCallbacks.remove(callback);
	}

	@Override
	public Object getServiceDataMgrAsObject() {
		return getAppServiceDataMgr();
	}

	@Override
	public void addCallbackObject(Object callback) {
		if(callback!=null && (callback instanceof IAppServiceDataMgr.IServiceDataCallback)) {
			addServiceCallback((IAppServiceDataMgr.IServiceDataCallback)callback);
		}
	}

	/**
	 * Passes each event to every registered callback in list order, skipping fragments no longer
	 * attached to an activity, and answers true if any callback returned true.
	 */
	private IAppServiceDataMgr.IServiceDataCallback serviceDataCallback = new IAppServiceDataMgr.IServiceDataCallback() {
		
		@Override
		public boolean eventCallback(int eventID, Object eventTag, int resultCode,
				String resultMsg, Object data) {
			boolean response = false;

            AppLog.log("serviceDataCallback activity = " + ZAActivityBase.this + " eventID = " + eventID);

            // In debug builds a callback's exception propagates to the caller. Otherwise it is
            // printed, and because the try wraps the whole loop, callbacks after the failing one
            // miss that event.
            if(AppBootstrap.config.isDebug()) {
                for (IAppServiceDataMgr.IServiceDataCallback callback : serviceCallbacks) {

                    AppLog.log("serviceDataCallback callback = " + callback);

                    if(callback instanceof FragmentBase) {
                        FragmentBase fragment = (FragmentBase) callback;
                        if(fragment == null || fragment.getActivity() == null) {     //当fragment被销毁时过滤掉
                            continue;
                        }
                    }

                    if(callback.eventCallback(eventID, eventTag, resultCode, resultMsg, data)) {
                        response = true;
                    }
                }
            }else {

                try {
                    for (IAppServiceDataMgr.IServiceDataCallback callback : serviceCallbacks) {

                        AppLog.log("serviceDataCallback callback = " + callback);

                        if(callback instanceof FragmentBase) {
                            FragmentBase fragment = (FragmentBase) callback;
                            if(fragment == null || fragment.getActivity() == null) {     //当fragment被销毁时过滤掉
                                continue;
                            }
                        }

                        if(callback.eventCallback(eventID, eventTag, resultCode, resultMsg, data)) {
                            response = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

			// Checked after dispatch, so callbacks still see event 301 before the screen closes,
			// and any callback's true answer is discarded.
			if(eventID==301) {
				ZAActivityBase.this.finish();
				return false;
			}
			
			return response;
		}
	};



	@Override
	protected void onStart() {
		super.onStart();

		// Page tracking uses the title as its name and is skipped when there is none; onStop ends
		// the same page.
		if(this.getTitle() != null) {
			TCAgent.onPageStart(this, getTitle().toString());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(this.getTitle() != null) {
			TCAgent.onEvent(this.getApplication(),getTitle().toString());
            AppLog.log("ZAActivityBase onCreate====>"+getTitle());
		}
        MobclickAgent.onResume(this);
        UserData.GestureSetting gestureSetting = getAppServiceDataMgr().getUserData().getGestureSettingData();

        long currentBackgroundTimeMillis = System.currentTimeMillis();
		String accountId = getAppServiceDataMgr().getUserData().getAccountID();
		// The count is read from preferences under gesture_times plus the account id; the check
		// below needs it above zero.
		int times = AppSettings.prefs.getInt("gesture_times" + accountId);
        // appInForeground is false only after onStop saw the app leave the foreground with the
        // gesture conditions met, so this check runs only after such a trip.
        if (!appInForeground){
            if (isAuthRequired() && getAppServiceDataMgr().isUserLogined() && gestureSetting.isGestureLoginOpen() && times>0) {

                // Example: left at t = 0 and reopened at 200000 ms, 200000 >= 180000, so the
                // verify screen opens. Reopened at 60000 ms, it does not, and the clock restarts
                // below.
                if (currentBackgroundTimeMillis - lastBackgroundTimeMillis >= 180000L) {  //需要手势密码

                    UserData userData = getAppServiceDataMgr().getUserData();
                    String phoneNum = userData.getPhoneNumber();
                    String url = userData.getHeadPicUrl();
                    String code = gestureSetting.getGestureInputCode();

                    Intent intent = new Intent("com.minofen.insurance.gesture.verify");

                    intent.putExtra("PARAM_PHONE_NUMBER", phoneNum);
                    intent.putExtra("PARAM_INTENT_HEADURL", url);
                    intent.putExtra("PARAM_INTENT_CODE", code);
                    intent.putExtra("PARAM_INTENT_SHOWSTROKE", !gestureSetting.isHideGestureStroke());
                    intent.putExtra("PARAM_INTENT_ENABLE_BACKKEY", false);
                    startActivity(intent);

                    appInForeground = true;
                    lastBackgroundTimeMillis = System.currentTimeMillis();
                }
            }
        }
        // Runs on every resume, so the flag and timestamp are reset whether or not the verify
        // screen opened.
        appInForeground = true;
        lastBackgroundTimeMillis = System.currentTimeMillis();
	}

	@Override
	protected void onPause() {
		super.onPause();
        MobclickAgent.onPause(this);
	}

    @Override
    protected void onStop() {
        super.onStop();

        if(this.getTitle() != null) {
            TCAgent.onPageEnd(this, getTitle().toString());
        }

        //防止手势密码登录后，并且闲置状态，然后去后台在回来
        UserData.GestureSetting gestureSetting = getAppServiceDataMgr().getUserData().getGestureSettingData();

        String accountId = getAppServiceDataMgr().getUserData().getAccountID();
        int times = AppSettings.prefs.getInt("gesture_times" + accountId);

        // Skipped while the app process is still in the foreground, as when another of its screens
        // covers this one. Unlike onResume, isAuthRequired is not consulted here.
        if (!isAppInForeground()) {
            if (getAppServiceDataMgr().isUserLogined() && gestureSetting.isGestureLoginOpen() && times>0) {

                appInForeground = false;
                lastBackgroundTimeMillis = System.currentTimeMillis();
            }
        }
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();

		AppLog.log("ZAActivityBase onDestroy");

		getAppServiceDataMgr().removeDataCallback(serviceDataCallback);

		serviceCallbacks.clear();
	}

	@Override
	public boolean isTranslucentTitle() {
		return false;
	}
	
	public void setBackPressDelegate(OnBackPressDelegate delegate) {
		backPressDelegate = delegate;
	}
	
	@Override
	public void onBackPressed() {
		// A delegate that returns true consumes the press, and the default handling is skipped.
		if(backPressDelegate!=null && backPressDelegate.onBackPressedInActivity()) {
			return;
		}
		
		super.onBackPressed();
	}

	public interface OnBackPressDelegate {
		boolean onBackPressedInActivity();
	}

	// 是否在前台

	public boolean isAppInForeground() {

		// True only when a process named after this package has IMPORTANCE_FOREGROUND; a null
		// process list counts as background.
		ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

		String curPackageName = this.getApplicationContext().getPackageName();

		List<RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();

		if (appProcesses == null)

		return false;

		for (RunningAppProcessInfo appProcess : appProcesses)

		{
			if (appProcess.processName.equals(curPackageName) && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND)

			{
				return true;
			}
		}
		return false;
	}

    /**
     * Static so that a background time recorded by one screen's onStop is seen by whichever screen
     * resumes next; the app starts as foreground with time zero.
     */
    public volatile static long lastBackgroundTimeMillis = 0;
    public volatile static boolean appInForeground = true;

}
