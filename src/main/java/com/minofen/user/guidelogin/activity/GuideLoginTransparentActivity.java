package com.minofen.user.guidelogin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.user.R;
import com.minofen.user.data.UserLoginState;
import com.minofen.user.manager.OneKeyLoginHelper;
import com.minofen.user.manager.UserManager;

@NBSInstrumented
public class GuideLoginTransparentActivity extends ActivityBase {

	public static final String ACTION_URI = "zaapp://guide.login.transparent";

	@Override public void parseIntent() {
		super.parseIntent();
	}

	@Override public int getContentLayoutId() {
		return R.layout.activity_guide_login_transparent;
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override public void initViews() {
		startGuideLogin();
	}

	private void startGuideLogin() {
		boolean isOneKeyLoginEnabled = PreferenceCache.instance.getBoolean("jiguang_cms_login", true);
		if (UserManager.getInstance().isLogin()) {
			// Already logged in: closes without notifying any listener.
			initialize();
		} else {
			if (isOneKeyLoginEnabled) {
				startOneKeyLogin();
			} else {
				openMediumForOtpLogin();
				// Finishes right after navigating; loginResultCallback still reports later, and
				// its initialize() call then does nothing because the screen is already finishing.
				initialize();
			}
		}
	}

	private void startOneKeyLogin() {
		// The loading indicator stays until a callback hides it; overridePendingTransition(0, 0)
		// turns off the transition animation.
		showLoading();
		overridePendingTransition(0, 0);
		OneKeyLoginHelper.startFastLogin(this, 3000, new OneKeyLoginHelper.FastLoginCallback() {
			@Override
			public void onFastLoginFailed(String msg) {
				hideLoading();
				openMediumForOtpLogin();
				initialize();
			}

			// Cancel closes the screen without reporting to the listener.
			@Override public void onFastLoginCancel() {
				hideLoading();
				initialize();
			}

			@Override public void onLoginSuccess(UserLoginState state) {
				// Clears the pending flag and records "jiguang_login" before reporting, so a later
				// auth-page tap sets the flag back instead of reporting again.
				loginFlowPending = false;
				PreferenceCache.instance.putBoolean("jiguang_login", true);
				notifyLoginResult();
				initialize();
			}

			@Override public void onLoginError(String errorMessage) {
				hideLoading();
				loginFlowPending = false;
				// Dismissal errors are only logged, so the OTP fallback still runs.
				try {
					OneKeyLoginHelper.dismissAuthPage();
				} catch (Exception e) {
					LogUtils.debug(e.toString());
				}
				openMediumForOtpLogin();
				initialize();
			}
		}, new OneKeyLoginHelper.LoginResultCallback() {
			@Override
			public void onLoginSuccess(Object data) {
				loginFlowPending = false;
				notifyLoginResult();
				OneKeyLoginHelper.dismissAuthPage();
			}

			@Override
			public void onLoginFailed(String data) {
				// Still reports; notifyLoginResult turns a failure into onCancel unless the user
				// is logged in.
				notifyLoginResult();
			}
		}, new OneKeyLoginHelper.AuthPageListener() {
			@Override public void onAuthPageLoginTapped() {
				hideLoading();
				// The flag starts true, so the first tap reports right away. If a password or OTP
				// choice had cleared it, the tap only sets it back to true. The screen closes in
				// either case.
				if (loginFlowPending) {
					notifyLoginResult();
				} else {
					loginFlowPending = true;
				}
				initialize();
			}

			@Override public void onAuthPageClosed() {
				hideLoading();
				// The privacy clause screen starts 800 ms later, after this screen has begun
				// finishing, with this activity as the context.
				ThreadUtils.runOnMainThreadDelayed(new Runnable() {
					@Override public void run() {
						startActivity(new Intent(GuideLoginTransparentActivity.this, PrivacyClauseActivity.class));
					}
				}, 800L);
				initialize();
			}
		}, new OneKeyLoginHelper.LoginPageListener() {
			// Switching to password or OTP login clears the flag and opens the medium screen; this
			// screen stays open until loginResultCallback closes it.
			@Override
			public void onPasswordLogin() {
				loginFlowPending = false;
				openMediumForLogin();
				OneKeyLoginHelper.dismissAuthPage();
			}

			@Override
			public void onOtpLogin() {
				loginFlowPending = false;
				openMediumForOtpLogin();
				OneKeyLoginHelper.dismissAuthPage();
			}
		});
	}

	/**
	 * Looks the listener up on every call; success is reported as 1, otherwise onCancel.
	 */
	private void notifyLoginResult() {
		JumperListener listener = AppRouter.getListener(ACTION_URI);
		if (UserManager.getInstance().isLogin()) {
			if (null != listener) {
				listener.onSuccess(1);
			}
		} else {
			if (null != listener) {
				listener.onCancel();
			}
		}
	}

	boolean loginFlowPending = true;

	private void openMediumForLogin() {
		Bundle bundle = new Bundle();
		bundle.putInt(GuideLoginMediumActivity.loginTypeKey, 0);
		AppRouter router = new AppRouter();
		router.navigate(this, GuideLoginMediumActivity.ACTION_URI, bundle, loginResultCallback);
	}

	private void openMediumForOtpLogin() {
		Bundle bundle = new Bundle();
		bundle.putInt(GuideLoginMediumActivity.loginTypeKey, 1);
		// The medium screen does not forward these extras; its own openOtpLogin sets the same flag
		// again.
		bundle.putBoolean("KEY_IS_NEED_REGISTER_LOGIN_SUCCESS_DISPOSABLE", true);
		AppRouter router = new AppRouter();
		router.navigate(this, GuideLoginMediumActivity.ACTION_URI, bundle, loginResultCallback);
	}

	/**
	 * Success and cancel both report and close this screen.
	 */
	JumperListener loginResultCallback = new JumperListener() {
		@Override
		public void onSuccess(Object data) {
			notifyLoginResult();
			initialize();
		}

		@Override
		public void onCancel() {
			notifyLoginResult();
			initialize();
		}
	};

	/**
	 * The guard makes repeated calls from several callbacks harmless.
	 */
	void initialize() {
		if (!isFinishing()) {
			finish();
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
		// Back is swallowed, so only a login callback can close this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override public BasePresenter createPresenter() {
		return null;
	}

	@Override public void initData() {

	}

	@Override public void onRestart() {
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
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}
}
