/*
 * Scans a code whose text is JSON with a patchUrl field and opens ZAReactGoolgeDiffActivity on a
 * patch built from that URL, with MD5 verification and caching turned off. After launching it, the
 * scanner finishes itself. Lifecycle and key methods only forward to the superclass around tracing
 * instrumentation calls.
 */
package com.minofen.reactnative;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.zxing.Result;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.reactnative.patch.ReactGoogleDiffPatch;
import com.minofen.user.scanbusiness.ScanCodeBaseActivity;

import java.security.InvalidParameterException;

@NBSInstrumented
public class ZAReactScanActivity extends ScanCodeBaseActivity implements View.OnClickListener {

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}


	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Only the instrumentation enter and exit calls run; a click has no other effect.
		NBSActionInstrumentation.onClickEventEnter(v, this);
		NBSActionInstrumentation.onClickEventExit();
	}

	@Override
	public void handleDecodeResult(Result result, Bundle data) {
		try {
			String scanResult = result.getText();
			Gson gson = JsonUtils.gson;
			// Because gson is declared as Gson, the instrumented fromJson is chosen whenever gson
			// is non-null.
			ScanPayload payload = (ScanPayload) (!(gson instanceof Gson)
					? gson.fromJson(scanResult, ScanPayload.class)
					: NBSGsonInstrumentation.fromJson(gson, scanResult, ScanPayload.class));
			// Empty scan text makes Gson return null, so payload.patchUrl throws; that exception
			// is caught below and shows the JSON error toast.
			if (TextUtils.isEmpty(payload.patchUrl)) {
				ToastUtils.showToastWithFallback("patchUrl为空");
				// The catch block below catches this throw, so an empty patchUrl shows both
				// toasts.
				throw new InvalidParameterException();
			} else {
				ReactGoogleDiffPatch.GoogleDiffPatchBuilder builder = new ReactGoogleDiffPatch.GoogleDiffPatchBuilder(ZAReactScanActivity.this);
				builder.setPatchUrl(payload.patchUrl).setVerifyPatchMD5(false).setUseCache(false);
				Intent activity = new Intent(ZAReactScanActivity.this, ZAReactGoolgeDiffActivity.class);
				// The key must match the one ZAReactGoolgeDiffActivity reads in onCreate and
				// initialize.
				activity.putExtra("ReactPatchKey", builder.build());
				startActivity(activity);
				// Finishing removes the scanner, so going back does not return to the camera.
				finish();
			}
		} catch (Exception e) {
			ToastUtils.showToastWithFallback("JSON解析失败");
		}

	}

	/**
	 * Gson fills patchUrl from the JSON field of the same name, as in {"patchUrl":"..."}; any
	 * other fields are ignored.
	 */
	class ScanPayload {
		String patchUrl;
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
		return super.onKeyDown(keyCode, event);
	}


	@Override
	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}
}
