/*
 * Loads a React Native screen from a diff patch passed in the launching intent, doing patch work
 * on a dedicated background thread and switching to the UI thread to show the result. The worker
 * goes through these steps in order: merge a patch already on disk; otherwise use a bundle that is
 * already present; otherwise merge a patch shipped in assets; otherwise download the patch under a
 * seven second timeout. Any failure ends in fallbackToNative, which shows the failure view, and
 * exceptions are also sent to Sentry. The merged, timedOut and downloadDone flags are shared by
 * the worker, the timeout task and the download callbacks.
 */
package com.minofen.reactnative;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.UiThreadUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.a.ProgressListener;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.ToastUtils;
import com.minofen.reactnative.host.ReactNativeAppHost;
import com.minofen.reactnative.patch.ReactGoogleDiffPatch;
import com.minofen.reactnative.patch.ReactPatch;

import io.sentry.SentryClient;
import io.sentry.SentryClientFactory;
import io.sentry.android.AndroidSentryClientFactory;
import io.sentry.event.Event;
import io.sentry.event.EventBuilder;
import io.sentry.event.interfaces.ExceptionInterface;

import java.io.File;

@NBSInstrumented
public class ZAReactGoolgeDiffActivity extends ZAReactBaseActivity {

	/**
	 * Appended to the route-derived name when building the asset patch path.
	 */
	private static String patchSuffix = ".patch";
	public static final String ACTION_URI = "zaapp://zai.reactnative.google";

	private ReactGoogleDiffPatch patch2;
	private HandlerThread patchThread = new HandlerThread("diff-patch-thread");
	private Handler handler;
	/**
	 * timedOut and downloadDone let the timeout task and the download callbacks each see whether
	 * the other finished first, so only one of them acts.
	 */
	private boolean timedOut = false;
	private boolean downloadDone = false;
	/**
	 * Set once a merge succeeds; applyPatch checks it so a patch is never merged twice, for
	 * example when a late download completes after an earlier path already merged.
	 */
	private boolean merged = false;

	/**
	 * Runs on the patch thread seven seconds after it is posted. It falls back only if the
	 * download has not reported success by then.
	 */
	private Runnable timeoutTask = new Runnable() {
		@Override
		public void run() {
			timedOut = true;
			if (!downloadDone) {
				fallbackToNative();
			}
		}
	};

	private SentryClient sentryClient;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);

		// Read from the same "ReactPatchKey" extra that ZAReactScanActivity fills; a null value
		// sends unregisterEventReceiver straight to the failure view.
		this.patch2 = (ReactGoogleDiffPatch) getIntent().getSerializableExtra("ReactPatchKey");
		// The thread must be started before getLooper is called; the handler then runs all patch
		// file and network work off the UI thread.
		patchThread.start();
		handler = new Handler(patchThread.getLooper());
		unregisterEventReceiver();
		NBSAppInstrumentation.activityCreateEndIns();
	}

	/**
	 * Starts the load flow that the overview describes and is called again by onRetry. It shows
	 * the loading view first, and every branch ends in either showBundle or fallbackToNative.
	 */
	private void unregisterEventReceiver() {
		if (patch2 != null) {
			showLoadingView();
			handler.post(new Runnable() {
				@Override
				public void run() {
					try {
						if (patch2.patchExist(ZAReactGoolgeDiffActivity.this)) {
							applyPatch(patch2);
						} else {
							patch2.download(ZAReactGoolgeDiffActivity.this);
							if (patch2.bundleExist(ZAReactGoolgeDiffActivity.this)) {
								showBundle(patch2);
							} else {
								// 先尝试assets内置的patch，没有则下载patch并设置7秒超时
								String routeKey = patch2.getRouteKey();
								if (!TextUtils.isEmpty(routeKey)) {
									routeKey = routeKey.substring("zaapp://".length());
									routeKey = routeKey.replace("/", ".");
								}
								ReactGoogleDiffPatch assetPatch = new ReactGoogleDiffPatch.GoogleDiffPatchBuilder(ZAReactGoolgeDiffActivity.this)
										.setVerifyPatchMD5(false).setPatchVersion(0L).setRouteKey(patch2.getRouteKey())
										.setPatchUrl(ReactPatch.buildAssetPatchUri("reactnative/patch/" + routeKey + patchSuffix))
										.build();
								if (assetPatch.patchExist(ZAReactGoolgeDiffActivity.this)) {
									applyPatch(assetPatch);
								} else {
									// Both flags are reset before the timeout is posted so that a
									// retry does not inherit the outcome of an earlier attempt.
									downloadDone = false;
									timedOut = false;
									handler.postDelayed(timeoutTask, 7000L);
									patch2.download(ZAReactGoolgeDiffActivity.this, new ProgressListener() {
										@Override
										public void onFail(File file) {
											fallbackToNative();
										}

										@Override
										public void onSucess(File file) {
											downloadDone = true;
											// If the timeout has already fired, the failure view
											// is showing, so a late success is ignored instead of
											// loading over it.
											if (!timedOut) {
												handler.removeCallbacks(timeoutTask);
												applyPatch(patch2);
											}
										}

										@Override
										public void onProgress(long bytesRead, long contentLength, boolean done) {

										}
									});
								}
							}
						}
					} catch (Exception e) {
						// Any exception on the worker both shows the failure view and is reported.
						e.printStackTrace();
						fallbackToNative();
						reportError(e);
					}
				}
			});
		} else {
			fallbackToNative();
		}

	}

	/**
	 * Does nothing after a successful merge; a failed merge falls back to native.
	 */
	private void applyPatch(ReactGoogleDiffPatch patch) {
		if (!merged) {
			if (patch.merge(this)) {
				merged = true;
				showBundle(patch);
			} else {
				fallbackToNative();
			}
		}
	}

	private void showBundle(final ReactGoogleDiffPatch patch2) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 调试模式下提示RN版本号
				if (AppEnv.debugMode && patch2 != null) {
					ToastUtils.showToastWithFallback("RN版本号:" + patch2.getPatchVersion());
				}
				// 设置1秒delay
				getWindow().getDecorView().postDelayed(new Runnable() {
					@Override
					public void run() {
						hideLoadingView();
					}
				}, 1000);

				try {
					// The module name comes from the intent's patch through initialize(); any
					// exception from loading shows the failure view.
					loadModule(initialize());
				} catch (Exception e) {
					fallbackToNative();
				}
			}
		});
	}

	@Override
	public ReactNativeHost buildReactNativeHost() {
		return new ReactNativeAppHost(getApplication()) {
			@Override
			public NativeModuleCallExceptionHandler createExceptionHandler() {
				// Routes native module exceptions to handleException below, which also reports
				// them.
				return ZAReactGoolgeDiffActivity.this;
			}

			@Override
			public String getJSBundleFile() {
				// React Native loads the JS bundle from this path. The result is null when there
				// is no patch or no bundle file.
				if (patch2 != null) {
					File file = patch2.getBundleFile(ZAReactGoolgeDiffActivity.this);
					if (file != null) {
						return file.getAbsolutePath();
					}
				}
				return null;
			}

			@Override
			public boolean getUseDeveloperSupport() {
				// Developer support is off, so the bundle is read from the file above and not from
				// a packager.
				return false;
			}
		};
	}

	@Override
	public String initialize() {
		// Reads the patch again from the intent instead of using patch2, and returns null when the
		// extra is absent.
		ReactGoogleDiffPatch patch = (ReactGoogleDiffPatch) getIntent().getSerializableExtra("ReactPatchKey");
		if (patch != null) {
			return patch.getEntryModuleName();
		}
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the patch thread's looper, so work still queued on it, including a pending
		// timeout, does not run.
		patchThread.quit();
		if (sentryClient != null) {
			sentryClient.closeConnection();
			sentryClient = null;
		}
	}

	@Override
	public void onRetry() {
		super.onRetry();
		unregisterEventReceiver();
	}

	/**
	 * Can be called from the patch thread or from callbacks, so all view changes are posted to the
	 * UI thread.
	 */
	private void fallbackToNative() {
		UiThreadUtil.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				hideLoadingView();
				onPatchReleased();
				showFailureView();
			}
		});
	}

	@Override
	public void handleException(Exception e) {
		super.handleException(e);
		reportError(e);
	}

	private void reportError(Exception e) {
		// The client is created on first use and reused; onDestroy closes it.
		try {
			if (sentryClient == null) {
				Context context = getApplicationContext();
				String dns = "https://YOUR_SENTRY_KEY@sentry.example/23";
				sentryClient = SentryClientFactory.sentryClient(dns, new AndroidSentryClientFactory(context));
			}
			EventBuilder eventBuilder = new EventBuilder();
			// The patch object goes along as extra data so that each event shows which patch
			// failed.
			eventBuilder.withExtra("react-native-patch", patch2).withMessage(e.getMessage()).withLevel(Event.Level.ERROR)
					.withSentryInterface(new ExceptionInterface(e));
			sentryClient.sendEvent(eventBuilder);
		} catch (Throwable e1) {
		}
	}

	private void onPatchReleased() {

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
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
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
