/*
 * Sets up the app's third-party SDKs through one shared instance: JPush and Xiaomi push, Umeng
 * analytics and online parameters, Umeng feedback and Umeng update checks. Push state is shared
 * through AppSettings under "pushmessage_switch" and "pushmessage_account", which initPush,
 * setPushEnabled and the static bindPushAccount all read or write. Update checking starts in
 * checkForceUpdate, which reads the online "forceUpdate" parameter and either shows a forced
 * update dialog or goes on to checkNormalUpdate. configure feeds the Umeng app key and channel to
 * both analytics and update.
 */
package com.minofen.appbasemodule.thirdparty.all;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.push.FeedbackPush;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateConfig;
import com.umeng.update.UpdateResponse;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.StringSplitter;
import com.minofen.appbasemodule.StringUtils;

import java.util.Map;

public class ThirdPartInit {
	private Context context;
	boolean initialized;
	String appKey;
	String channel;
	AppSettings prefs;

	/**
	 * Holds the single instance; the context kept is the one passed to the first getInstance call.
	 */
	static ThirdPartInit instance = null;

	/**
	 * Built with no looper argument, so it posts to the looper of the thread that creates the
	 * instance; used only to delay the exit after a declined forced update.
	 */
	Handler handler = new Handler();
	private NotifycatiOnClickListener notificationClickListener;
	private PushMessageListener pushMessageListener;

	protected static final String TAG = "ThirdPartInit";

	private static final String xiaomiAppId = "YOUR_XIAOMI_APP_ID";
	private static final String xiaomiAppKey = "YOUR_XIAOMI_APP_KEY";

	private ThirdPartInit(Context context) {

		this.context = context;
		this.initialized = false;
		prefs = AppSettings.sharedInstance;

		MobclickAgent.openActivityDurationTrack(false);//默认是统计Activity，设置false，关闭
	}
	
	/**
	 * Creates the instance lazily; once it exists, the context argument of later calls is ignored.
	 */
	public static ThirdPartInit  getInstance(Context context){
		if(instance==null){
			instance = new ThirdPartInit(context);
		}
		return instance;
	}

	public void setNotificationClickListener(NotifycatiOnClickListener notificationClickListener) {
		this.notificationClickListener = notificationClickListener;
	}

	public NotifycatiOnClickListener getNotificationClickListener() {
		return notificationClickListener;
	}

	public void setPushMessageListener(PushMessageListener pushMessageListener) {
		this.pushMessageListener = pushMessageListener;
	}

	public PushMessageListener getPushMessageListener() {
		return pushMessageListener;
	}

	/**
	 * Runs push setup first, then Umeng setup.
	 */
	public void initThirdParty(String apiKEY){
		initPush();
		initAnalyticsConfig();
	}

	/**
	 * A null or empty appKey leaves the Umeng keys as they were, while a null or empty channel
	 * ends the whole process with exit code 0 before any channel is set.
	 */
	public void configure(String appKey, String channel) {
		this.appKey = appKey;
		this.channel = channel;
		if (!StringUtils.isEmpty((CharSequence) appKey)) {
			AnalyticsConfig.setAppkey(appKey);
			UpdateConfig.setAppkey(appKey);
		}
		if (StringUtils.isEmpty((CharSequence) channel)) {
			System.exit(0);
		} else {
			AnalyticsConfig.setChannel(channel);
			UpdateConfig.setChannel(channel);
		}
	}
	
	public void initFromMetaData(){
		// Reads the "api_key" meta-data entry of the app and passes it on to initThirdParty.
		initThirdParty(StringUtils.getMetaData(context, "api_key"));
	}

	/**
	 * Registers feedbackActivity as the target for feedback pushes, then syncs existing feedback.
	 */
	public void initFeedback(Class<?> feedbackActivity) {
		FeedbackAgent agent = new FeedbackAgent(context);
		FeedbackPush.getInstance(context).init(feedbackActivity, true);

		agent.sync();
	}

	//umeng initial
	public void initAnalyticsConfig() {
		MobclickAgent.updateOnlineConfig(context);//在线参数配置


		// Turns on Umeng reporting of uncaught exceptions.
		MobclickAgent.setCatchUncaughtExceptions(true);
	}

	private String forceUpdateConfig;
	private String[] forceUpdateVersions;

	/**
	 * Forced only on an exact match: with installed version 1.3.0 and split entries 1.2.0 and
	 * 1.3.0, the second entry matches and the forced dialog is shown.
	 */
	public void checkForceUpdate() {
		forceUpdateConfig = MobclickAgent.getConfigParams(this.context, "forceUpdate");
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		if (!TextUtils.isEmpty(forceUpdateConfig)) {
			forceUpdateVersions = StringSplitter.split(forceUpdateConfig);
			try {
				PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				// If the lookup throws, versionName keeps its last value, which starts as "".
				versionName = packageInfo.versionName;
			} catch (Exception e) {
				e.printStackTrace();
			}
			boolean isForceUpdate = false;
			for (int i = 0; i < forceUpdateVersions.length; i++) {
				if (forceUpdateVersions[i].equals(versionName)) {
					isForceUpdate = true;
					break;
				}
			}
			if (isForceUpdate) {
				showForceUpdateDialog();
				// Returning here keeps the normal update check from also running.
				return;
			}
			checkNormalUpdate();
		} else {
			checkNormalUpdate();
		}

	}

	public void showForceUpdateDialog() {
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.forceUpdate(context);
		// Any status other than 5 shows a toast and ends the process with code 1 after 2000 ms,
		// which gives the toast time to appear first.
		UmengUpdateAgent.setDialogListener(new UmengDialogButtonListener() {

			@Override
			public void onClick(int status) {
				switch (status) {
				case 5: // 用户选择更新

					break;
				default: {
					Toast.makeText(context, "非常抱歉，您需要更新应用才能继续使用", Toast.LENGTH_LONG).show();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							System.exit(1);

						}
					}, 2000);
				}
				}
			}
		});
	}

	public void checkNormalUpdate() {
		AppLog.log("zaapp", "initUmengNormalUpdate");
		// The time is saved only when no value is stored yet, so the stored time stays that of the
		// first check; the gap is compared against 86,400,000 ms, that is 24 × 3600 × 1000.
		lastCheckTime = System.currentTimeMillis();
		if (!TextUtils.isEmpty(prefs.getValue(timeKey))) {
			long lastTime = Long.valueOf(prefs.getString(timeKey, "0"));
			elapsedSinceCheck = lastCheckTime - lastTime;
			if (elapsedSinceCheck < 24 * 3600 * 1000) {
				//检查时间间隔小1天
			}
		} else {
			prefs.put(timeKey, String.valueOf(lastCheckTime));
		}
		// With auto popup off, the listener decides what to show, and only status 0 opens the
		// update dialog.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {

			@Override
			public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {

				switch (updateStatus) {
				case 0: // 有更新
					UmengUpdateAgent.showUpdateDialog(context, updateInfo);
					break;
				default:
					break;
				}
			}
		});
		UmengUpdateAgent.update(context);
	}

	public void initPush() {
		// Push counts as enabled when the switch has never been saved, because the default is
		// true.
		if (isPushEnabled()) {
			AppLog.log("initPush", "push start work.... ");
			String pushAccount = AppSettings.sharedInstance.getValue("pushmessage_account");

			//极光推送初始化
			JPushInterface.init(context);
			JPushInterface.setDebugMode(false); 	// 关闭调试日志
			AppLog.print("JPushLog RegisterID====>" + JPushInterface.getRegistrationID(context));

			//小米推送初始化
			// Initialize push service
			MiPushClient.registerPush(context, xiaomiAppId, xiaomiAppKey);
			AppLog.print("xiaomipush get Register ID" + MiPushClient.getRegId(context));
			// An empty or null account sets the alias to "".
			if (!StringUtils.isEmpty((CharSequence) pushAccount)) {
				MiPushClient.setAlias(context, pushAccount, null);
			} else {
				MiPushClient.setAlias(context, "", null);
			}
		} else {
			AppLog.log("initPush", "push not start work.... ");
		}

	}

	public void onReserved(int key, int value, int arg1, int arg2) {

	}

	public boolean isPushEnabled() {
		return prefs.getBoolean("pushmessage_switch", true);
	} 

	public void setPushEnabled(boolean enabled) {
		// Acts only when the stored switch actually changes; enabling reruns initPush for both
		// services, and disabling unregisters Xiaomi push and stops JPush.
		if (isPushEnabled() != enabled) {
			prefs.put("pushmessage_switch", enabled);
			if (enabled) {
				initPush();
			} else {
				//小米推送
				MiPushClient.unregisterPush(context);
				//极光推送
				JPushInterface.stopPush(context);
			}
		}

	}

	/**
	 * Static, so it works without an instance; when push is off, nothing happens and the account
	 * is not saved. Xiaomi push is unregistered and registered again before the alias is set, and
	 * JPush is not touched.
	 */
	public static void bindPushAccount(Context context, String account) {
		if (AppSettings.sharedInstance.getBoolean("pushmessage_switch", true)) {
			AppSettings.sharedInstance.put("pushmessage_account", account);
			//小米推送

			MiPushClient.unregisterPush(context);
			MiPushClient.registerPush(context, xiaomiAppId, xiaomiAppKey);
			if (!StringUtils.isEmpty((CharSequence)account)) {
				MiPushClient.setAlias(context, account, null);
			} else {
				MiPushClient.setAlias(context, "", null);
			}
		}
	}

	public void setDebugMode(boolean isDebug) {
		AppLog.print("set debug mode = " + isDebug);

		// Switches Umeng's debug logging.
		MobclickAgent.setDebugMode(isDebug);
	}

	/**
	 * Preference key that holds the time of the first update check, in milliseconds.
	 */
	private String timeKey = "time_key";
	String versionName = "";
	private long lastCheckTime;
	private long elapsedSinceCheck;
	private IWXAPI wxApi;

	/**
	 * Callback for clicks on push notifications, stored through setNotificationClickListener.
	 */
	public interface NotifycatiOnClickListener {
		/**
		 * 通知点击时调用
		 */
		public abstract void onNotificationClicked(Context context, String title, String content, Map<String, String> extra);
	}

	public interface PushMessageListener {
		void onBind(Context context, int errorCode, String appId, String userId, String channelId, String requestId);
	}

}
