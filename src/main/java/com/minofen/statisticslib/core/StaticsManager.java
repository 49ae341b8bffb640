/*
 * Drives the statistics lifecycle behind StatisticSdk. onInit creates the DataManager, the state
 * monitor and the poll manager, generates the app-start lifecycle ID and saves device info, so it
 * must run before any other call or those calls hit null fields. Page and session calls forward to
 * DataManager, which writes JSON logs. startSchedule arms StatiPollMgr with an interval chosen
 * from the upload policy and network type, and each timeout calls onSend, which uploads every
 * saved log file on a new thread. Monitor callbacks and onRelease stop or restart that schedule.
 */
package com.minofen.statisticslib.core;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.minofen.security.ZASecurity;
import com.minofen.statisticslib.core.upload.UploadDeviceInfoManager;
import com.minofen.statisticslib.core.upload.UploadNetworkRequestInfoManager;
import com.minofen.statisticslib.core.upload.UploadUserActionManager;
import com.minofen.statisticslib.model.DeviceInfo;
import com.minofen.statisticslib.monitor.StateMonitor;
import com.minofen.statisticslib.util.FileUtil;
import com.minofen.statisticslib.util.NetworkUtil;
import com.minofen.statisticslib.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@SuppressWarnings("unchecked")
public class StaticsManager implements StaticsInterface,
		StateMonitor.Callback {
	private static final String LOG_TAG = StatiPollMgr.class.getSimpleName();
	private Context mContext;
	private StatiPollMgr statiPollMgr;

	private DataManager dataManager;// 系统数据缓存
	private static StateMonitor mObserverPresenter;
    private static String appStartlifyCycleuuid = "";

	public StaticsManager(Context context) {
		mContext = context;
	}

	public boolean onInit(int aAppId, String strVersion, String strDeviceId) {
		dataManager = new DataManager();
		mObserverPresenter = StateMonitor.create(this);
		statiPollMgr = new StatiPollMgr(this);
		// Static so DataManager can stamp it on every record; it is null until this line runs.
		deviceId = ZASecurity.getDeviceId(mContext);
        // Shared by all app-start (type "3") records until the next onInit.
        appStartlifyCycleuuid = UUID.randomUUID().toString();
		HandleDevice();
		return true;
	}

	public static String deviceId;
	private static DeviceInfo deviceInfo;

	/**
	 * Writes device info once per onInit; onSend later uploads files whose names contain "device".
	 */
	private void HandleDevice() {

		deviceInfo = Util.getDeviceInfo(mContext, deviceId);
		String handeledDeviceInfo = new Gson().toJson(deviceInfo);

		FileUtil.saveDeviceInfo(handeledDeviceInfo);
	}

	@Override
	public void onRelease() {
		if(mObserverPresenter != null) {
			mObserverPresenter.release();
		}

		ActivityManager am = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcessList = am
				.getRunningAppProcesses();
		// Without a process list the app state cannot be checked, so it uploads anyway.
		if (appProcessList == null) {
			stopSchedule();
			onSend();
			return;
		}
		String packageName = mContext.getPackageName();

		// 进程已结束(1000)或为空进程(500)时上传数据
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
			// Only entries whose process name equals this app's package are examined.
			if (appProcess.processName.equals(packageName)) {
				if (appProcess.importance == 1000
						|| appProcess.importance == 500) {
					stopSchedule();
					onSend();
				}
			}
		}
	}

    @Override
    public void onRecordAppStart() {
        dataManager.storeAppAction("3", mContext);
    }

    @Override
    public void onRrecordAppEnd() {
        dataManager.storeAppAction("6", mContext);
        // Ending the app also runs the release check, which may stop polling and upload.
        onRelease();
    }

    public void onPageStart(String pageName) {
        // Passes a null second argument; onInitPage reads only the first.
        onInitPage(pageName, null);
    }

    public void onPageEnd() {
        dataManager.storeEvent();
        dataManager.storePage();
    }

    public void onResume(Context context) {
		if(context == null) return;

        // The monitor is bound to the constructor context, while the session below uses the passed
        // context, which initSession requires to be an Activity.
        if(mObserverPresenter != null) {
            mObserverPresenter.attach(mContext);
        }
		if(mObserverPresenter != null) {
			mObserverPresenter.register(mContext);
		}
        startSchedule();
        onInitSession(context);
	}

    public void onPause() {
        // Pending events are attached before the session record is written and the list cleared.
        dataManager.storeEvent();
        dataManager.storeSession();
		if(mObserverPresenter != null) {
			mObserverPresenter.unregister(mContext);
			mObserverPresenter.release();
		}
	}

	public void onInitSession(Context context) {
		dataManager.initSession(context);
	}

	@Override
	public void onInitPage(String... params) {
		// Only params[0] is used; calling with no arguments throws ArrayIndexOutOfBoundsException.
		dataManager.initPage(params[0]);
	}

	@Override
	public void onInitEvent(String envntName, Map data) {
		dataManager.onEvent(envntName, data);
	}

	public void onSend() {
		// Each call starts a separate thread, keeping file listing and upload off the caller's
		// thread.
		new Thread(new Runnable() {
			public void run() {
				List<String> lists = FileUtil.listLogFiles();
                List<String> uploadEvent = new ArrayList<String>();
				List<String> uploadNetworkEvent = new ArrayList<String>();
				if (lists.size() > 0) {
					for (String log : lists) {
						// Files are routed by name. "device" is checked first, so a name
						// containing both words counts as device info. Device files are reported
						// one at a time and the rest in two batches.
						if(log.contains("device"))
							UploadDeviceInfoManager.getInstance(mContext).report(log);
						else if(log.contains("network"))
							uploadNetworkEvent.add(log);
						else
                            uploadEvent.add(log);
					}
					if(uploadNetworkEvent.size() > 0)
						UploadNetworkRequestInfoManager.getInstance(mContext).report(uploadNetworkEvent);
					if(uploadEvent.size() > 0)
                        UploadUserActionManager.getInstance(mContext).report(uploadEvent);
				}
			}
		}).start();
	}

	public void startSchedule() {
		// 根据上传策略去设置定时上传的时间
		// 实时上报和开发者模式，每秒上传
		if ((ZAagentManager.uploadPolicy == ZAagentManager.UploadPolicy.UPLOAD_POLICY_DEVELOPMENT)
				|| (ZAagentManager.uploadPolicy == ZAagentManager.UploadPolicy.UPLOAD_POLICY_REALTIME)) {
			statiPollMgr.start(1000L);
		}

		// 间隔上报策略
		if (ZAagentManager.uploadPolicy == ZAagentManager.UploadPolicy.UPLOAD_POLICY_INTERVA) {
			// A value of 3 gives 3 * 60 * 1000 = 180000 ms.
			statiPollMgr.start(ZAagentManager.getUploadIntervalMinutes() * 60 * 1000L);
		}
		// 其他策略：按网络类型设置间隔
		if (!((ZAagentManager.uploadPolicy == ZAagentManager.UploadPolicy.UPLOAD_POLICY_DEVELOPMENT)
				|| (ZAagentManager.uploadPolicy == ZAagentManager.UploadPolicy.UPLOAD_POLICY_REALTIME) || (ZAagentManager.uploadPolicy == ZAagentManager.UploadPolicy.UPLOAD_POLICY_INTERVA))) {
			if (NetworkUtil.isWifi(mContext)) {
				// Other policies poll every 60000 ms (one minute) on Wi-Fi and every 300000 ms
				// (five minutes) otherwise.
				statiPollMgr.start(60000L);
			} else {
				statiPollMgr.start(300000L);
			}
		}

	}

	/**
	 * Each poll timeout triggers one upload pass.
	 */
	void onScheduleTimeOut() {
		Log.d(LOG_TAG, "onScheduleTimeOut  is sendData");
		onSend();
	}

	public void stopSchedule() {
		Log.d(LOG_TAG, "stopSchedule()");
		statiPollMgr.stop();
	}

	public void onStart() {
		Log.d(LOG_TAG, "startSchedule");
		startSchedule();
	}

	@Override
	public void onPauseCallback() {
		stopSchedule();
	}

	@Override
	public void onStopCallback() {
		stopSchedule();
		// Stopping and starting again rearms the poll with an interval recomputed from the current
		// policy and network type.
		startSchedule();
	}

    public static String getAppStartlifyCycleuuid() {
        // Returns an empty string until onInit runs.
        return appStartlifyCycleuuid;
    }
}
