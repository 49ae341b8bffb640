/*
 * Debug screen with five buttons: close, open the current hour's running, statistics or
 * performance log in a text viewer, or launch a generic file picker. Each log button builds a path
 * from FileLogger's directory for that type plus a log_yyyyMMdd_HH.log name. When that file is
 * absent, openLogFile shows the lexicographically greatest file in the same directory, or a toast
 * when there is none. Lifecycle and click handlers are wrapped in tracing instrumentation calls.
 */
package com.za.visual;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.za.analytics.AnalyticsManager;
import com.za.log.FileLogger;
import com.za.log.StringUtils;
import com.za.zastatistics.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@NBSInstrumented
public class SDKLogActivity extends Activity {
	private static final String LOG_TAG = "SDKLogActivity";
	private Button closeButton;
	private Button runningButton;
	private Button statisticsButton;
	private Button perButton;
	private Button outputButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Tracing starts before super.onCreate and is closed by activityCreateEndIns at the end of
		// this method.
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		Log.v(LOG_TAG, "onCreate~");
		setContentView(R.layout.activity_sdk_log);

		closeButton = (Button) findViewById(R.id.btn_close);
		runningButton = (Button) findViewById(R.id.btn_sdk_log_running);
		statisticsButton = (Button) findViewById(R.id.btn_sdk_log_statistics);
		perButton = (Button) findViewById(R.id.btn_sdk_log_per);
		outputButton = (Button) findViewById(R.id.btn_sdk_log_output);

		closeButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every click handler brackets its work between onClickEventEnter and
				// onClickEventExit.
				NBSActionInstrumentation.onClickEventEnter(v, this);
				finish();
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		runningButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				// Type 1 selects the running log, 2 statistics and 3 performance, matching
				// buildLogPath's cases.
				openLogFile(buildLogPath(1));
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		statisticsButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				openLogFile(buildLogPath(2));
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		perButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				openLogFile(buildLogPath(3));
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		outputButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				pickFile();
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		NBSAppInstrumentation.activityCreateEndIns();
	}

	public void openLogFile(String filePath) {
		Log.i(LOG_TAG, "openFile:" + filePath);
		File file = new File(filePath);
		if (!file.isFile()) {
			Log.i(LOG_TAG, "!file.isFile");
			// The generated name log_yyyyMMdd_HH.log is 19 characters, so cutting 20 also removes
			// the separator and leaves the directory path. Empty or shorter paths cannot hold that
			// name, so the method returns.
			if (StringUtils.isEmpty(filePath) || filePath.length() < 20) {
				return;
			}
			// Strip the file name and fall back to the newest file in the directory
			file = findLastFile(filePath.substring(0, filePath.length() - 20));
			if (file == null) {
				Toast.makeText(AnalyticsManager.getInstance().getContext(), "无日志文件", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		if (file.isDirectory()) {
			Log.i(LOG_TAG, "isDirectory");
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// On API levels above N the method returns here and no viewer is started; a file URI is
		// built only at N and below.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
			return;
		}
		Uri uri = Uri.fromFile(file);
		intent.setDataAndType(uri, "text/plain");
		startActivity(intent);
	}

	public void pickFile() {
		// Offers any openable document of any type; since startActivity is used, no result comes
		// back to this activity.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		startActivity(intent);
	}

	private String buildLogPath(int type) {
		// Types outside 1 to 3 return null; the buttons only pass 1, 2 or 3.
		String filePath = null;
		switch (type) {
			case 1:
				// The hour stamp makes the expected file name change every hour.
				filePath = FileLogger.ensureDir(FileLogger.runningDir.getAbsolutePath()).getPath() + File.separator;
				filePath += "log";
				filePath += "_" + new SimpleDateFormat("yyyyMMdd_HH").format(new Date());
				filePath += ".log";
				break;
			case 2:
				filePath = FileLogger.ensureDir(FileLogger.statisticsDir.getAbsolutePath()).getPath() + File.separator;
				filePath += "log";
				filePath += "_" + new SimpleDateFormat("yyyyMMdd_HH").format(new Date());
				filePath += ".log";
				break;
			case 3:
				filePath = FileLogger.ensureDir(FileLogger.performanceDir.getAbsolutePath()).getPath() + File.separator;
				filePath += "log";
				filePath += "_" + new SimpleDateFormat("yyyyMMdd_HH").format(new Date());
				filePath += ".log";
				break;
		}
		return filePath;
	}

	public File findLastFile(String dir) {
		Log.i(LOG_TAG, "getLastFile~ " + dir);
		// Starting from an empty name, the first regular file always wins, and later files replace
		// it only if their names sort higher. For yyyyMMdd_HH names this picks the latest hour.
		String name = "";
		File retFile = null;

		File f = new File(dir);

		File[] arrFile = f.listFiles();
		// listFiles gives null for a missing or unreadable directory; that is treated as zero
		// entries, so the method returns null.
		int arrSize = arrFile != null ? arrFile.length : 0;
		for (int i = 0; i < arrSize; i++) {
			Log.i(LOG_TAG, "arrFile[i].getName():" + i + ":" + arrFile[i].getName());
			// Subdirectories are skipped.
			if (arrFile[i].isFile() && name.compareTo(arrFile[i].getName()) < 0) {
				retFile = arrFile[i];
				name = retFile.getName();
				Log.i(LOG_TAG, "name:" + name);
			}
		}
		return retFile;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// This and the remaining overrides only report key and lifecycle events to the
		// instrumentation around the super calls.
		NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}
}
