/*
 * Records app usage (app start, foreground, background, page views, item clicks, registration and
 * custom events) sent over the IAppLogUpload binder and uploads them as delimited text over HTTP.
 * Binder calls run the synchronized add methods, which build LogItem records from shared session,
 * account and last-page state and post them to WorkHandler on a single HandlerThread. That handler
 * stamps each record with the synced clock, appends it to a ";"-separated string in
 * SharedPreferences, keeps a count and calls tryToUploadData. onCreate must run first: it starts
 * the thread, queues the time sync ahead of everything else and builds defaultLogData.
 * setPageDescData must come before page events, which are dropped for page names it did not
 * configure.
 */
package com.minofen.appbasemodule.applog;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Xml;
import android.view.WindowManager;

import com.alibaba.apmplus.agent.android.instrumentation.net.urlconnection.HttpURLConntectionInstrumentation;
import com.tencent.open.utils.Util;
import com.minofen.appbasemodule.AppEnv;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZAAppTime;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.net.ZAHttpUtil;
import com.minofen.appbasemodule.net.ZANameValuePair;
import com.minofen.appbasemodule.securety.DesUtils;

import java.io.IOException;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AppLogUploadService extends Service {

	/**
	 * Tag for ZALog and Log output; also used by the handler's debug lines.
	 */
	static final String TAG = "applog";
	static final String KEY_PREFERENCE_FILE = "applogupload_data";
	static final String KEY_LOG_COUNT = "log_count";
	static final String KEY_LAST_UPLOADTIME = "log_last_uploadtime";
	static final String KEY_LOG_MAIN_DATA = "log_main_data";
	/**
	 * Separates stored records; each record is itself split into fields by "^" in LogItem.toString
	 * and mergeLogData, so no field value may contain ";" or "^" without shifting the fields.
	 */
	static final String LOGITEM_SEPERATOR = ";";
	static final String LOGDATA_SEPERATOR = "^";
	/**
	 * Chosen once when the class loads, from AppEnv's dev flag, so AppEnv.instance must be ready
	 * before this class is first used.
	 */
	static String LOG_SERVICE_URL;
	static {
		if (AppEnv.instance.isDevVersion()) {
			LOG_SERVICE_URL = "https://staticdaily.applog.example/ilog_app.gif";
		} else {
			LOG_SERVICE_URL = "https://static.applog.example/ilog_app.gif";
		}
	}
	static final String LOG_TIMESYNC_SERVER = "https://m.applog.example";
	/**
	 * Message codes for WorkHandler; MSG_SYNC_LOGTIME is queued in onCreate ahead of every record
	 * message, so the clock sync runs before them on the same looper.
	 */
	static final int MSG_ADD_LOGITEM = 99;
	static final int MSG_ADD_APPGOTOBACKGROUND_LOGITEM = 100;
	static final int MSG_ADD_LOG_CLICKITEM = 101;
	static final int MSG_SYNC_LOGTIME = 98;
	static final int MSG_LOG_EVENT = 102;
	/**
	 * Delay in milliseconds before a background record is stored; a page start within these 30
	 * seconds removes the pending message, so a quick return logs no background record.
	 */
	static final int BACKGROUND_TIMEOUT = 30000;
	/**
	 * Internal kinds passed to addLogItemToWorkThread; each branch writes the matching digit as
	 * event_id, e.g. LOG_TYPE_PAGEITEM_CLICK gives "5".
	 */
	static final int LOG_TYPE_PAGE = 0;
	static final int LOG_TYPE_APPSTART = 1;
	static final int LOG_TYPE_APP_GOBACKGROUND = 2;
	static final int LOG_TYPE_APP_GOFOREGROUND = 3;
	static final int LOG_TYPE_USER_REGISTER = 4;
	static final int LOG_TYPE_PAGEITEM_CLICK = 5;
	
	static final boolean ENCRYPT_LOGDATA = false;
	/**
	 * With a threshold of 1, any stored record makes tryToUploadData upload at once; the 30 minute
	 * timeout (1,800,000 ms) only matters while the count is -1.
	 */
	static final int MAX_TO_UPLOAD_COUNT = 1;
	static final int MAX_TO_UPLOAD_TIMEOUT = 1000 * 60 * 30;

	/**
	 * One <page> entry from setPageDescData: id becomes page_biz_id, name is the key the binder
	 * calls use.
	 */
	class PageData {
		public String id;
		public String name;
		public String desc;
	}

	/**
	 * One log record; toString writes its fields in a fixed order, and mergeLogData relies on
	 * every record and defaultLogData having that same order.
	 */
	class LogItem implements Cloneable {
		public String log_time = "";
		public String market_id = ""; // app channel
		public String device_id = ""; // imei code of device
		public String account_id = ""; // login account id of app
		public String session_id = ""; // generated on app start or foreground
		public String client_ip = "";
		public String app_version = ""; // app version
		public String app_key = ""; // pacakage name
		public String access = ""; // always empty
		public String event_id = ""; // log type or event id
		public String os = ""; // value: Android
		public String os_version = ""; // version
		public String device_model = ""; // model
		public String brand = ""; // phone brand
		public String resolution = ""; // screen resolution
		public String phone_number = "";
		public String language = "";
		public String mac = "";
		public String page_biz_id = "";
		public String ref1_biz_id = "";
		public String content_id = "";
		public String ref1_content_id = "";
		public String idfa_id = ""; // empty for android
		public String event_meta_a = "";
		public String event_meta_b = "";

		/**
		 * Joins 23 positions with "^": content_id and ref1_content_id are not separate fields but
		 * are attached with "-" to page_biz_id and ref1_biz_id, e.g. page "p1" with content "9"
		 * gives "p1-9". A null field is appended as the text "null".
		 */
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append(log_time);
			sb.append("^");
			sb.append(market_id);
			sb.append("^");
			sb.append(device_id);
			sb.append("^");
			sb.append(account_id);
			sb.append("^");
			sb.append(session_id);
			sb.append("^");
			sb.append(client_ip);
			sb.append("^");
			sb.append(app_version);
			sb.append("^");
			sb.append(app_key);
			sb.append("^");
			sb.append(access);
			sb.append("^");
			sb.append(event_id);
			sb.append("^");
			sb.append(os);
			sb.append("^");
			sb.append(os_version);
			sb.append("^");
			sb.append(device_model);
			sb.append("^");
			sb.append(brand);
			sb.append("^");
			sb.append(resolution);
			sb.append("^");
			sb.append(phone_number);
			sb.append("^");
			sb.append(language);
			sb.append("^");
			sb.append(mac);
			sb.append("^");
			sb.append(page_biz_id);
			if (!Utils.isEmpty(content_id)) {
				sb.append("-" + content_id);
			}
			sb.append("^");
			sb.append(ref1_biz_id);
			if (!Utils.isEmpty(ref1_content_id)) {
				sb.append("-" + ref1_content_id);
			}
			sb.append("^");
			sb.append(idfa_id);
			sb.append("^");
			sb.append(event_meta_a);
			sb.append("^");
			sb.append(event_meta_b);

			return sb.toString();
		}

		/**
		 * Shallow copy from Object.clone; all fields are Strings, so setting a field on the copy
		 * leaves defaultLogData unchanged.
		 */
		protected Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Device id taken from the "did" extra of the bind intent; it is sent with uploads only for
	 * custom events.
	 */
	String did = "";
	/**
	 * Current session; set on app start and foreground, cleared by the background handler so the
	 * next page start first logs a foreground event.
	 */
	String session_id = "";
	String account_id = "";
	WorkHandler uploadWorkHandler;
	HandlerThread uploadWorkThread;
	/**
	 * Device and app fields built once in initDefaultLogData; cloned for start and custom events
	 * and merged into uploaded records.
	 */
	LogItem defaultLogData;
	/**
	 * Last page record posted; used to skip repeated page views of the same page and content, and
	 * to check that onAppStop refers to the page in front.
	 */
	LogItem lastPageLogItem;
	/**
	 * Pending background record kept so onAppDestroy can post it at once instead of after the
	 * delay.
	 */
	LogItem lastAppStopLogItem;
	List<PageData> configPageList = new ArrayList<PageData>();
	/**
	 * Filled from configPageList keyed by page name; it is never cleared, so a later
	 * setPageDescData adds to or overwrites earlier entries.
	 */
	Map<String, PageData> configPageMap = new HashMap<String, PageData>();
	/**
	 * Set by the work thread after a successful time sync; until then, click, page-type and
	 * background messages match no handler branch and are dropped.
	 */
	boolean systemTimeSyncFinish = false;

	private long getCurrentTime() {
		Date date = ZAAppTime.getDate();
		return date.getTime();
	}
	
	/**
	 * Fills each empty "^" field of logData1 with the field at the same position in logData2, e.g.
	 * "a^^c" with "x^y^z" gives "a^y^c". The -1 limit keeps trailing empty fields so positions
	 * line up. If logData2 has fewer fields, the index error is caught and logData1 is returned
	 * unchanged.
	 */
	private String mergeLogData(String logData1, String logData2) {
		String[] sub1 = logData1.split("\\^", -1);
		String[] sub2 = logData2.split("\\^", -1);
		String result = logData1;
		try {
			StringBuilder sb = new StringBuilder();
			// fill empty fields of logData1 from logData2
			for (int i = 0; i < sub1.length; i++) {
				if (sub1[i].length() == 0) {
					sb.append(sub2[i]);
				} else {
					sb.append(sub1[i]);
				}
				if (i != sub1.length - 1) {
					sb.append("^");
				}
			}
			result = sb.toString();
			ZALog.d(TAG, "merge log data, result = " + result);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * The ctx argument is not used; all four helpers read and write the same private preferences
	 * file through the base context. -1 marks an absent count or time.
	 */
	private long getSPDataLong(Context ctx, String key) {
		SharedPreferences sp = this.getBaseContext().getSharedPreferences(
				KEY_PREFERENCE_FILE, Context.MODE_PRIVATE);
		return sp.getLong(key, -1);
	}

	private void setSPDataLong(Context ctx, String key, long data) {
		SharedPreferences sp = this.getBaseContext().getSharedPreferences(
				KEY_PREFERENCE_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong(key, data);
		// commit writes synchronously, so the next read on the work thread sees the value.
		editor.commit();
	}

	private String getSPDataString(Context ctx, String key) {
		SharedPreferences sp = this.getBaseContext().getSharedPreferences(
				KEY_PREFERENCE_FILE, Context.MODE_PRIVATE);
		return sp.getString(key, "");
	}

	private void setSPDataString(Context ctx, String key, String data) {
		SharedPreferences sp = this.getBaseContext().getSharedPreferences(
				KEY_PREFERENCE_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, data);
		editor.commit();
	}

	/**
	 * Rebuilds the stored count from the saved text after a restart. Stored text starts with ";"
	 * because each append adds the separator first, so ";A;B" splits into "", "A", "B" and the
	 * count becomes 3; the empty entry is skipped at upload.
	 */
	private void syncCachedLogItemData() {
		// check log cache data
		String mainData = getSPDataString(this, KEY_LOG_MAIN_DATA);
		if (Util.isEmpty(mainData)) {
			setSPDataLong(this, KEY_LOG_COUNT, -1);
			setSPDataLong(this, KEY_LAST_UPLOADTIME, -1);
		} else {
			String[] items = mainData.split(LOGITEM_SEPERATOR);
			if (items != null) {
				setSPDataLong(this, KEY_LOG_COUNT, items.length);
			} else {
				setSPDataLong(this, KEY_LOG_COUNT, -1);
				setSPDataLong(this, KEY_LAST_UPLOADTIME, -1);
				setSPDataString(this, KEY_LOG_MAIN_DATA, "");
			}
		}
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// Only the "did" extra is read; later binds overwrite it.
		if (intent != null) {
			did = intent.getStringExtra("did");
		}
		return myStub;
	}

	/**
	 * Device id, then the current synced time in milliseconds, then five random values from 0 to
	 * 999 written without padding, e.g. "D" at 5000 with 7, 42, 0, 999, 5 gives "D50007420999 5"
	 * without the space. Needs defaultLogData, so onCreate must have run.
	 */
	private String makeSessionID() {
		StringBuilder sb = new StringBuilder();
		sb.append(defaultLogData.device_id);
		sb.append(getCurrentTime() + "");
		for (int i = 0; i < 5; i++) {
			Random random = new Random();
			sb.append((random.nextInt(1000) % (1000 + 1) + 0) + "");
		}
		return sb.toString();
	}

	/**
	 * Custom events copy every device field from defaultLogData; empty page arguments leave the
	 * meta fields empty. Synchronized on the service, like addLogItemToWorkThread, because binder
	 * calls arrive on several threads.
	 */
	synchronized void addLogEventItemToWorkThread(int event_id, String src_page, String current_page) {
		try {
			LogItem item = (LogItem) defaultLogData.clone();
			item.event_id = event_id + "";
			if (!Utils.isEmpty(src_page)) {
				item.event_meta_a = src_page;
			}
			if (!Utils.isEmpty(current_page)) {
				item.event_meta_b = current_page;
			}
			Message message = uploadWorkHandler.obtainMessage(MSG_LOG_EVENT);
			message.obj = item;
			message.sendToTarget();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the record for one log type and posts it to the work thread; it also updates
	 * session_id, lastPageLogItem and lastAppStopLogItem, which is why it holds the service lock.
	 */
	synchronized void addLogItemToWorkThread(int logtype, String name, String data) {
		if (logtype == LOG_TYPE_APPSTART) {
			// Requests another sync if the one from onCreate failed all its retries; the record
			// posted below still waits behind it on the queue.
			if(!systemTimeSyncFinish){
				uploadWorkHandler.sendEmptyMessage(MSG_SYNC_LOGTIME);
			}
			try {
				LogItem item = (LogItem) defaultLogData.clone();
				item.event_id = "1";
				item.account_id = account_id;
				session_id = makeSessionID();
				item.session_id = session_id;
				Message message = uploadWorkHandler
						.obtainMessage(MSG_ADD_LOGITEM);
				message.obj = item;
				message.sendToTarget();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		} else if (logtype == LOG_TYPE_PAGE) {
			// Any page view cancels a pending background record, since the app came back within
			// the timeout.
			if (uploadWorkHandler.hasMessages(MSG_ADD_APPGOTOBACKGROUND_LOGITEM)) {
				uploadWorkHandler.removeMessages(MSG_ADD_APPGOTOBACKGROUND_LOGITEM);
			}

			PageData pageData = configPageMap.get(name);
			if (lastPageLogItem != null) {
				ZALog.d(TAG, "last page log item = " + lastPageLogItem.page_biz_id
						+ " pageData.id = " + pageData.id);
			}

			// Content counts as changed when there is no previous page, when the previous content
			// was null and data is not, or when data differs from it; e.g. previous "12" and data
			// "12" on the same page posts nothing.
			boolean isContentChanged = true;
			if (lastPageLogItem == null) {
				isContentChanged = true;
			}else{
				if (lastPageLogItem.content_id == null) {
					isContentChanged = data != null;
				}else{
					isContentChanged = !(data != null && data.equals(lastPageLogItem.content_id));
				}
			}
			// Page records start empty rather than cloned; device fields are filled at upload by
			// mergeLogData only for records that open a batch.
			if (pageData != null) {
				if (lastPageLogItem == null
						|| !TextUtils.equals(lastPageLogItem.page_biz_id, pageData.id) || isContentChanged) {
					LogItem item = new LogItem();
					item.event_id = "0";
					item.content_id = data;
					// actual page biz id
					item.page_biz_id = pageData.id;
					item.account_id = account_id;
					item.session_id = session_id;
					Message message = uploadWorkHandler
							.obtainMessage(MSG_ADD_LOGITEM);
					message.obj = item;
					lastPageLogItem = item;
					message.sendToTarget();
				}

				// Keeps the remembered content current even when no record was posted, so the next
				// comparison uses the latest content.
				if (lastPageLogItem != null && TextUtils.equals(lastPageLogItem.page_biz_id, pageData.id)) {
					lastPageLogItem.content_id = data;
				}
			}
		}else if (logtype == LOG_TYPE_APP_GOBACKGROUND) {
			// Background is logged only when the stopped page is the last logged page, so a stop
			// from another page does not end the session.
			PageData pageData = configPageMap.get(name);
			if (pageData != null && lastPageLogItem != null
					&& TextUtils.equals(lastPageLogItem.page_biz_id, pageData.id)) {
				LogItem item = new LogItem();
				item.event_id = "2";
				item.session_id = session_id;
				item.account_id = account_id;
				Message message = uploadWorkHandler
						.obtainMessage(MSG_ADD_APPGOTOBACKGROUND_LOGITEM);
				message.obj = item;
				lastAppStopLogItem = item;
				uploadWorkHandler.sendMessageDelayed(message, BACKGROUND_TIMEOUT);
			}
		}else if (logtype == LOG_TYPE_USER_REGISTER) {
			// The account comes from the registration call, not from account_id, and no session is
			// attached.
			LogItem item = new LogItem();
			item.event_id = "4";
			item.account_id = data;
			item.market_id = Utils.getAppChannel(getBaseContext());
			Message message = uploadWorkHandler
					.obtainMessage(MSG_ADD_LOGITEM);
			message.obj = item;
			message.sendToTarget();
		}else if (logtype == LOG_TYPE_APP_GOFOREGROUND) {
			// Starts a new session; onPageStart calls this when session_id is empty, e.g. after a
			// background record was stored.
			LogItem item = new LogItem();
			item.event_id = "3";
			item.account_id = account_id;
			session_id = makeSessionID();
			item.session_id = session_id;
			Message message = uploadWorkHandler
					.obtainMessage(MSG_ADD_LOGITEM);
			message.obj = item;
			message.sendToTarget();
		}else if (logtype == LOG_TYPE_PAGEITEM_CLICK) {
			// Clicks on unconfigured pages are ignored; the click record goes through its own
			// message, which does not change the referrer.
			PageData pageData = configPageMap.get(name);
			if (pageData != null) {
				LogItem item = new LogItem();
				item.event_id = "5";
				item.content_id = data;
				item.page_biz_id = pageData.id;
				item.account_id = account_id;
				item.session_id = session_id;
				Message message = uploadWorkHandler
						.obtainMessage(MSG_ADD_LOG_CLICKITEM);
				message.obj = item;
				message.sendToTarget();
			}
		}
	}

	/**
	 * Runs on uploadWorkThread, so appends, counts and uploads happen one message at a time and
	 * never overlap.
	 */
	class WorkHandler extends Handler {

		/**
		 * Last record stored through MSG_ADD_LOGITEM; its page and content become the ref1 fields
		 * of the next such record, and a background record clears it.
		 */
		LogItem currentPendingItem = null;

		public WorkHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Each branch reads the stored text, appends ";" plus the record, bumps the count (-1
			// becomes 1) and then tries an upload.
			if(msg.what == MSG_ADD_LOG_CLICKITEM && systemTimeSyncFinish){
				LogItem newItem = (LogItem) msg.obj;
				ZALog.d(TAG, "add click log item = " + newItem.toString());
				newItem.log_time = getCurrentTime() + "";
				String mainData = getSPDataString(
						getBaseContext(), KEY_LOG_MAIN_DATA);
				
				setSPDataString(getBaseContext(), KEY_LOG_MAIN_DATA,
						mainData + LOGITEM_SEPERATOR + newItem.toString());
				
				// add log count data
				long logCount = getSPDataLong(
						getBaseContext(), KEY_LOG_COUNT);
				if (logCount == -1) {
					logCount = 1;
				} else {
					logCount += 1;
				}
				setSPDataLong(getBaseContext(), KEY_LOG_COUNT,
						logCount);
				
				tryToUploadData(false);
			}else if (msg.what == MSG_ADD_LOGITEM && systemTimeSyncFinish) {
				LogItem newItem = (LogItem) msg.obj;
				ZALog.d(TAG, "add new log item = " + newItem.toString());
				newItem.log_time = getCurrentTime() + "";
				// E.g. after page "p1" with content "9", the next page record gets ref1 "p1-9" in
				// its string.
				if (currentPendingItem != null) {
					newItem.ref1_biz_id = currentPendingItem.page_biz_id;
					newItem.ref1_content_id = currentPendingItem.content_id;
				}
				String mainData = getSPDataString(
						getBaseContext(), KEY_LOG_MAIN_DATA);

				setSPDataString(getBaseContext(), KEY_LOG_MAIN_DATA,
						mainData + LOGITEM_SEPERATOR + newItem.toString());

				// add log count data
				long logCount = getSPDataLong(
						getBaseContext(), KEY_LOG_COUNT);
				if (logCount == -1) {
					logCount = 1;
				} else {
					logCount += 1;
				}
				setSPDataLong(getBaseContext(), KEY_LOG_COUNT,
						logCount);

				currentPendingItem = newItem;

				tryToUploadData(false);

			}else if (msg.what == MSG_ADD_APPGOTOBACKGROUND_LOGITEM && systemTimeSyncFinish) {
				LogItem newItem = (LogItem) msg.obj;
				ZALog.d(TAG, "add app stop log item = "	+ newItem.toString());
				newItem.log_time = getCurrentTime() + "";
				// Same lock as the synchronized add methods, so binder threads never see
				// half-cleared page and session state.
				synchronized (AppLogUploadService.this) {
					lastPageLogItem = null;
					lastAppStopLogItem = null;
					session_id = "";
				}
				// add log data
				String mainData = getSPDataString(
						getBaseContext(), KEY_LOG_MAIN_DATA);
				
				// add log count data
				long logCount = getSPDataLong(getBaseContext(),
						KEY_LOG_COUNT);
				
				// current pending log item was already stored when it was added
				
				// add app stop log item
				mainData += LOGITEM_SEPERATOR + newItem.toString();
				
				if (logCount == -1) {
					logCount = 1;
				} else {
					logCount += 1;
				}

				// The next MSG_ADD_LOGITEM record after a background record has no referrer.
				currentPendingItem = null;
				setSPDataString(getBaseContext(), KEY_LOG_MAIN_DATA,
						mainData);
				setSPDataLong(getBaseContext(), KEY_LOG_COUNT,
						logCount);
				
				// app background, upload log data to server
				tryToUploadData(false);

			}else if (msg.what == MSG_SYNC_LOGTIME) {
				ZALog.d(TAG, "try to sync system time from applog server");
				// sync time from time sync server
				int retries = 3;
				// Up to three attempts, each with a 10 second connect timeout; while it blocks,
				// later messages wait on the queue. The loop stops early once a previous sync has
				// already succeeded.
				while (!systemTimeSyncFinish && retries > 0) {
					HttpURLConnection connection = null;
					try {
						connection = (HttpURLConnection) HttpURLConntectionInstrumentation.openConnection(
                                (new URL(LOG_TIMESYNC_SERVER)).openConnection());
						connection.setConnectTimeout(10000);
						connection.connect();
						int responseCode = connection.getResponseCode();
						if (responseCode == 200) {
							// The response's Date header in milliseconds becomes the clock read by
							// getCurrentTime through ZAAppTime.
							long dateTs = connection.getDate();
							ZAAppTime.instance().setFakeTime(dateTs);
							systemTimeSyncFinish = true;
							ZALog.d(TAG, "sync time from log server = " 
									+ ZAAppTime.dateFormat_full.format(ZAAppTime.getDate()));
						}else{
							ZALog.d(TAG, "fail to sync time from log server");
						}
					} catch (MalformedURLException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						if (connection != null) {
							connection.disconnect();
						}
					}
					
					retries--;
				}
				
			} else if (msg.what == MSG_LOG_EVENT) {
				// Unlike the other record branches, this one does not wait for the time sync, and
				// it uploads with the device id attached.
				LogItem logItem = (LogItem) msg.obj;
				logItem.log_time = getCurrentTime() + "";
				ZALog.d(TAG, " log event item = "	+ logItem.toString());
				
				// add log data
				String mainData = getSPDataString(
						getBaseContext(), KEY_LOG_MAIN_DATA);
				
				// add log count data
				long logCount = getSPDataLong(getBaseContext(),
						KEY_LOG_COUNT);
				
				mainData += LOGITEM_SEPERATOR + logItem.toString();
				
				if (logCount == -1) {
					logCount = 1;
				} else {
					logCount += 1;
				}
				
				setSPDataString(getBaseContext(), KEY_LOG_MAIN_DATA,
						mainData);
				setSPDataLong(getBaseContext(), KEY_LOG_COUNT,
						logCount);
				
				// upload log data to server
				tryToUploadData(true);
			}
		}

		/**
		 * Returns the DesUtils result as a single-line Base64 string; the input bytes use the
		 * platform default charset.
		 */
		private String encryptData(String data) {
			byte[] srcData = data.getBytes();
			byte[] encrpData = DesUtils.encryptLog(srcData);
			String base64Data = new String(Base64.encode(encrpData, Base64.NO_WRAP));
			return base64Data;
		}

		/**
		 * Sends the batch text as the "url" parameter, with a 3000 timeout value, and adds "did"
		 * in a second list only when it is not empty.
		 */
		private void uploadData2Server(String data, String did) {
			ZALog.d(TAG, "start upload data = " + data);
			List<ZANameValuePair> params1 = new ArrayList<ZANameValuePair>();
			params1.add(new ZANameValuePair("url", data));
			List<ZANameValuePair> params2 = new ArrayList<ZANameValuePair>();
			if (!Utils.isEmpty(did))
				params2.add(new ZANameValuePair("did", did));
			ZAHttpUtil.zaHttpGet(LOG_SERVICE_URL, params1, params2, 3000);
		}

		/**
		 * The flag only decides whether the device id goes with each request; the trigger is the
		 * stored count reaching the threshold or 30 minutes since the last upload.
		 */
		private void tryToUploadData(boolean alwaysUpload) {
			Context ctx = getBaseContext();
			// check if need to upload log data
			long logCount = getSPDataLong(getBaseContext(), KEY_LOG_COUNT);
			// last upload ts
			long lastupload_ts = getSPDataLong(getBaseContext(),
					KEY_LAST_UPLOADTIME);
			long current_ts = getCurrentTime();
			if (logCount >= MAX_TO_UPLOAD_COUNT
					|| (lastupload_ts != -1 && current_ts - lastupload_ts >= MAX_TO_UPLOAD_TIMEOUT)) {
				// upload log data to server
				String mainData = getSPDataString(ctx, KEY_LOG_MAIN_DATA);
				if (Util.isEmpty(mainData)) {
					setSPDataLong(ctx, KEY_LOG_COUNT, -1);
					setSPDataLong(ctx, KEY_LAST_UPLOADTIME, -1);
				} else {
					// Batches are at most two records: the first is merged with defaultLogData,
					// the second is sent as stored. E.g. ";A;B;C" sends "A';B;" then "C';", where
					// ' marks a merged record.
					String[] items = mainData.split(LOGITEM_SEPERATOR);
					if (items != null) {
						boolean addCommonData = true;
						StringBuilder sb = new StringBuilder();
						int packedItemsCount = 0;
						for (int i = 0; i < items.length; i++) {
							String logItem = items[i];
							if (!Utils.isEmpty(logItem)) {
								if (addCommonData) {
									addCommonData = false;
									sb.append(mergeLogData(logItem,defaultLogData.toString()));
									sb.append(LOGITEM_SEPERATOR);
									packedItemsCount++;

									// A lone final record is sent without waiting for a partner.
									if (i == (items.length - 1)) {
										addCommonData = true;
										String data = sb.toString();
										if(alwaysUpload){
											uploadData2Server(data, did);
										}else{
											uploadData2Server(data, null);
										}
										
										sb = new StringBuilder();
									}
								} else {
									sb.append(logItem);
									sb.append(LOGITEM_SEPERATOR);
									packedItemsCount++;

									if (i == (items.length - 1)
											|| packedItemsCount
													% MAX_TO_UPLOAD_COUNT == 0) {
										addCommonData = true;
										String data = sb.toString();
										if(alwaysUpload){
											uploadData2Server(data, did);
										}else{
											uploadData2Server(data, null);
										}
										
										sb = new StringBuilder();
									}

								}
							}
						}
						// clear log main data
						setSPDataString(ctx, KEY_LOG_MAIN_DATA, "");
						// The request results are not checked: the stored text and count are reset
						// and the upload time is set after every send in the loop.
						setSPDataLong(ctx, KEY_LOG_COUNT, -1);
						setSPDataLong(ctx, KEY_LAST_UPLOADTIME,
								getCurrentTime());
					} else {
						setSPDataLong(ctx, KEY_LOG_COUNT, -1);
						setSPDataLong(ctx, KEY_LAST_UPLOADTIME, -1);
						setSPDataString(ctx, KEY_LOG_MAIN_DATA, "");
					}
				}
			}
		}
	}

	/**
	 * Asks the system to recreate the service if it is killed after being started.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return Service.START_STICKY;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d(TAG, "app log service onCreate");
		// Creates the thread only when none is alive, so the handler is bound to a running looper.
		if (uploadWorkThread == null || !uploadWorkThread.isAlive()) {
			uploadWorkThread = new HandlerThread("upload work thread");
			uploadWorkThread.start();
			uploadWorkHandler = new WorkHandler(uploadWorkThread.getLooper());
		}
		// Queued before any record message, so the clock sync is the first message the work thread
		// handles.
		systemTimeSyncFinish = false;
		uploadWorkHandler.sendEmptyMessage(MSG_SYNC_LOGTIME);
		// The device fields must exist before any binder call reaches the add methods.
		syncCachedLogItemData();

		initDefaultLogData();
	}

	/**
	 * Runs only once per service instance.
	 */
	private void initDefaultLogData() {
		if (defaultLogData == null) {
			defaultLogData = new LogItem();
			// set default data of LogItem
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			// get device resolution
			int height = wm.getDefaultDisplay().getHeight();
			int width = wm.getDefaultDisplay().getWidth();
			// Height first, e.g. "1920x1080".
			defaultLogData.resolution = height + "x" + width;

			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			if (telephonyManager != null) {
				// get phone number, return null if cannot get
				defaultLogData.phone_number = telephonyManager.getLine1Number() == null ? ""
						: telephonyManager.getLine1Number();
			}

			// get app version
			defaultLogData.app_version = Utils.getAppVersion(this);

			// get brand name
			defaultLogData.brand = Utils.getBrandName();
			// get imei device id

			if (telephonyManager != null) {
				// Can be null, in which case records show "null" in this field.
				defaultLogData.device_id = telephonyManager.getDeviceId(); // get
																			// IMEI
																			// number
			}
			// Fixed value regardless of the device locale.
			defaultLogData.language = "CHN";
			defaultLogData.mac = Utils.getMacAddress(this);
			defaultLogData.market_id = Utils.getAppChannel(getBaseContext());
			defaultLogData.os = "Android";
			defaultLogData.os_version = Build.VERSION.SDK;
			defaultLogData.device_model = Build.MODEL;
			defaultLogData.app_key = getPackageName(); // get package name
			ZALog.d(TAG, "default log data = " + defaultLogData.toString());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Quitting the looper drops any messages still queued, including a delayed background
		// record.
		uploadWorkThread.quit();
		uploadWorkThread = null;
	}

	/**
	 * Binder entry points; each runs on a binder thread and reaches shared state only through the
	 * synchronized add methods or the work queue.
	 */
	private IAppLogUpload.Stub myStub = new IAppLogUpload.Stub() {

		@Override
		public void setPageDescData(String data) {
			ZALog.d(TAG, "setPageDescData, desc data = ");
			try {

				// Reads each <page> element's first three attributes by position as id, name and
				// desc, so attribute order in the XML decides the mapping; e.g. <page a="10"
				// b="home" c="Home"/> gives id "10", name "home".
				configPageList.clear();
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(new StringReader(data));
				// get current parsing event
				int eventType = parser.getEventType();
				// loop through the XML file
				while (eventType != XmlPullParser.END_DOCUMENT) {
					switch (eventType) {
					// if start tag is an object tag start to process it
					case XmlPullParser.START_TAG:
						// create new page object if found page tag
						if (parser.getName().equals("page")) {
							PageData page = new PageData();
							// add attributes
							// get attributes by index instead by name
							page.id = parser.getAttributeValue(0);
							page.name = parser.getAttributeValue(1);
							page.desc = parser.getAttributeValue(2);

							configPageList.add(page);
						}
						break;
					}
					// advance loop
					eventType = parser.next();
				}

			} catch (XmlPullParserException e) {
				// keep the pages parsed so far
			} catch (IOException e) {
				e.printStackTrace();
			}

			for (PageData pageData : configPageList) {
				ZALog.d(TAG, "config page item = "
						+ pageData.desc);
				// A repeated page name keeps the last entry.
				configPageMap.put(pageData.name, pageData);
			}

		}

		@Override
		public void onPageStart(String name, String desc) {
			ZALog.d(TAG, "onPageStart, page name = " + name);
			// A page start always cancels a pending background record, even for an unconfigured
			// page.
			if (uploadWorkHandler.hasMessages(MSG_ADD_APPGOTOBACKGROUND_LOGITEM)) {
				uploadWorkHandler.removeMessages(MSG_ADD_APPGOTOBACKGROUND_LOGITEM);
			}

			if (configPageMap.containsKey(name)) {
				// Logs a foreground record with a new session before the page record when no
				// session exists.
				if(Utils.isEmpty(session_id)){
					addLogItemToWorkThread(LOG_TYPE_APP_GOFOREGROUND, null, null);
				}
				addLogItemToWorkThread(LOG_TYPE_PAGE, name, desc);
			}
		}

		@Override
		public void onAppStop(String name) {
			ZALog.d(TAG, "onAppStop, page name = " + name);
			// Schedules the delayed background record only for configured pages.
			if (configPageMap.containsKey(name)) {
				addLogItemToWorkThread(LOG_TYPE_APP_GOBACKGROUND, name, null);
			}
		}

		@Override
		public void onAppStart() {
			ZALog.d(TAG, "on app start");
			addLogItemToWorkThread(LOG_TYPE_APPSTART, null, null);
		}

		@Override
		public void onPageItemClick(String name, String desc) {
			ZALog.d(TAG,
					"onPageItemClick, page name = " + name);
			if (configPageMap.containsKey(name)) {
				addLogItemToWorkThread(LOG_TYPE_PAGEITEM_CLICK, name, desc);
			}
		}

		// Sends a pending background record at once, reusing the same item, since the process may
		// not live out the delay.
		@Override
		public void onAppDestroy() {
			ZALog.d(TAG, "on app destroy");
			if (uploadWorkHandler.hasMessages(MSG_ADD_APPGOTOBACKGROUND_LOGITEM)) {
				uploadWorkHandler.removeMessages(MSG_ADD_APPGOTOBACKGROUND_LOGITEM);
				// dispatch app background event immediately since app will exit
				if (lastAppStopLogItem != null) {
					Message message = uploadWorkHandler
							.obtainMessage(MSG_ADD_APPGOTOBACKGROUND_LOGITEM);
					message.obj = lastAppStopLogItem;
					message.sendToTarget();
				}
			}
		}

		// Null or empty becomes ""; later records use the new value.
		@Override
		public void setAccountID(String data) {
			if (Utils.isEmpty(data)) {
				account_id = "";
			} else {
				account_id = data;
			}
		}

		// The argument becomes the record's account id.
		@Override
		public void onUserRegister(String data) {
			addLogItemToWorkThread(LOG_TYPE_USER_REGISTER, null, data);
		}

		// The page arguments become event_meta_a and event_meta_b.
		@Override
		public void sendAppLogEvent(int event_id, String src_page, String current_page) {
			addLogEventItemToWorkThread(event_id, src_page, current_page);
		}

	};
}
