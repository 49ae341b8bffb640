/*
 * Lets the user change the password. The commit button sends the typed password through
 * PasswordPresenter.changePassword, and a non-null answer routes to the reset-login-password
 * screen. The forget text instead runs a login and then opens that same route. The activity is its
 * own DataCallback and tells calls apart by request code. finish reports the login state to any
 * JumperListener registered under ACTION_URI. A KeyBoardBind keyboard serves the password field
 * and absorbs the first back press while it is shown. Each method defers to PatchProxy when the
 * call is reported as supported.
 */
package com.minofen.user.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.password.KeyBoardBind;
import com.minofen.user.R;
import com.minofen.user.manager.UserManager;
import com.minofen.user.request.PasswordPresenter;
import com.minofen.user.ui.widget.LoginPasswordHelper;

@NBSInstrumented
public class ModifyPwActivity extends ActivityBase implements DataCallback {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final String ACTION_URI = "zaapp://zai.modifypw";
  @BindView(R.id.resetpassword_sec_verify_edit) EditText mPwEdit;
  @BindView(R.id.modify_pw_forget_pw_txt) TextView mForgetPwText;
  @BindView(R.id.mpw_btn) Button mCommit;
  @BindView(R.id.verify_btn) ImageView mIsPrePw;

  /**
   * Set in bindPasswordKeyboard from initViews; onBackPressed reads it directly, so initViews must
   * have run before a back press.
   */
  KeyBoardBind keyBoard;

  /**
   * Passed with changePassword and matched in the switch in onDataBack.
   */
  final int modifyRequestCode = 1001;
  final int loginRequestCode = 1002;

  @Override
  public BasePresenter createPresenter() {
    return initialize();
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.activity_modify_pw;
  }

  public PasswordPresenter initialize() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19300,
        new Class[0], PasswordPresenter.class);
    if (result.isSupported) {
      return (PasswordPresenter) result.result;
    } else {
      return new PasswordPresenter();
    }
  }

  @Override public void initData() {

  }

  @Override public void initViews() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19301, new Class[0], Void.TYPE)
        .isSupported) {
      return;
    }
    showTitle("修改密码");
    bindPasswordKeyboard();
    // The password variation masks the typed text.
    mPwEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    // Built only for its effect on the three views passed in; no reference to it is kept.
    new LoginPasswordHelper(this, mPwEdit, mCommit, mIsPrePw);
  }

  private void bindPasswordKeyboard() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19302, new Class[0], Void.TYPE)
        .isSupported) {
      return;
    }
    keyBoard = new KeyBoardBind(this);
    keyBoard.bindEditText(mPwEdit);
  }

  @OnClick void onClick(View v) {
    if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 19303,
        new Class[] { View.class }, Void.TYPE).isSupported) {
      return;
    }
    NBSActionInstrumentation.onClickEventEnter(v, this);
    // Both clickable views reach this one handler through ModifyPwActivity_ViewBinding; any other
    // id falls to default and does nothing.
    switch (v.getId()) {
      case R.id.mpw_btn:
        PasswordPresenter pi = (PasswordPresenter) presenter;
        // The password is sent as typed, with no local check; the answer comes back to onDataBack
        // or onNoData with modifyRequestCode.
        pi.changePassword(modifyRequestCode, mPwEdit.getText().toString(), this);
        break;
      case R.id.modify_pw_forget_pw_txt:
        // Login runs first, then the reset route. See loginThenResetPassword.
        loginThenResetPassword();
        break;
      default:
        break;
    }
    NBSActionInstrumentation.onClickEventExit();
  }

  @Override public void onNoData(int requestCode, ResponseBase errorResponse) {
    if (PatchProxy.proxy(new Object[] { requestCode, errorResponse }, this, changeQuickRedirect, false,
        19304, new Class[] { int.class, ResponseBase.class }, Void.TYPE).isSupported) {
      return;
    }
    // Every failure, whatever its request code, ends in a toast of returnMsg and leaves the screen
    // open.
    ToastUtils.showToastWithFallback(errorResponse.returnMsg);
  }

  @Override public void onDataBack(int requestCode, Object data) {
    if (PatchProxy.proxy(new Object[] { requestCode, data }, this, changeQuickRedirect, false, 19305,
        new Class[] { int.class, Object.class }, Void.TYPE).isSupported) {
      return;
    }
    // Only a successful reset finishes this activity; onCancel just defers to JumperListener, so a
    // cancelled reset leaves the user on this screen.
    JumperListener listener = new JumperListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override public void onCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19315, new Class[0],
            Void.TYPE).isSupported) {
          return;
        }
        super.onCancel();
      }

      @Override public void onSuccess(Object result) {
        if (PatchProxy.proxy(new Object[] { result }, this, changeQuickRedirect, false, 19316,
            new Class[] { Object.class }, Void.TYPE).isSupported) {
          return;
        }
        super.onSuccess(result);
        ModifyPwActivity.this.finish();
      }
    };

    switch (requestCode) {
      case modifyRequestCode:
        // A null answer counts as no result, so nothing is opened and the screen stays.
        if (data != null) {
          Bundle bundle = new Bundle();
          // The flag travels to the reset route in this Bundle, and -1 is passed as its request
          // code.
          bundle.putBoolean("IS_FROM_RESET_PW", true);
          AppRouter router = new AppRouter();
          router.navigate(this, "zaapp://zai.rest.loginpw", bundle, -1, listener);
        }
        break;
      default:
        break;
    }
  }

  @Override public void finish() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19306, new Class[0], Void.TYPE)
        .isSupported) {
      return;
    }
    // Reports back to whoever opened this route: a listener stored under ACTION_URI gets
    // onSuccess(1) when the user is logged in and onCancel otherwise. Nothing is sent when no
    // listener is stored, and the activity still finishes.
    JumperListener listener = AppRouter.getListener(ACTION_URI);
    if (listener != null) {
      if (UserManager.getInstance().isLogin()) {
        listener.onSuccess(1);
      } else {
        listener.onCancel();
      }
    }
    super.finish();
  }

  /**
   * Starts a login with an empty Bundle and then opens the
   * reset-login-password route. The screen finishes only when that route succeeds, and a cancel at
   * either step leaves it open.
   */
  private void loginThenResetPassword() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19307, new Class[0], Void.TYPE)
        .isSupported) {
      return;
    }
    // login receives an empty Bundle; the reset route is opened only after the login reports
    // success.
    PasswordPresenter pi = (PasswordPresenter) presenter;
    pi.login(this, new Bundle(), new JumperListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override public void onSuccess(Object result) {
        if (PatchProxy.proxy(new Object[] { result }, this, changeQuickRedirect, false, 19317,
            new Class[] { Object.class }, Void.TYPE).isSupported) {
          return;
        }
        super.onSuccess(result);
        AppRouter router = new AppRouter();
        // The reset route is opened here with a null Bundle, unlike the IS_FROM_RESET_PW Bundle
        // sent from onDataBack.
        router.navigate(ModifyPwActivity.this, "zaapp://zai.rest.loginpw", null, new JumperListener() {
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override public void onSuccess(Object result) {
            if (PatchProxy.proxy(new Object[] { result }, this, changeQuickRedirect, false, 19319,
                new Class[] { Object.class }, Void.TYPE).isSupported) {
              return;
            }
            super.onSuccess(result);
            // Goes through the overridden finish, so the ACTION_URI listener also learns the
            // outcome.
            ModifyPwActivity.this.finish();
          }
        });
      }

      @Override public void onCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19318, new Class[0],
            Void.TYPE).isSupported) {
          return;
        }
        super.onCancel();
      }
    });
  }

  @Override public void onBackPressed() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19308, new Class[0], Void.TYPE)
        .isSupported) {
      return;
    }
    // The first back press only hides the custom keyboard; the screen closes only on a back press
    // while the keyboard is hidden.
    if (keyBoard.isKeyboardShowing()) {
      keyBoard.hideKeyboard();
    } else {
      super.onBackPressed();
    }
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { keyCode, event }, this, changeQuickRedirect,
        false, 19310, new Class[] { int.class, KeyEvent.class }, Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override public void onRestart() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19309, new Class[0], Void.TYPE)
        .isSupported) {
      return;
    }
    // Begin and end calls bracket super.onRestart so the measured restart includes the base class
    // work.
    NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override public void onStart() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19311, new Class[0], Void.TYPE)
        .isSupported) {
      return;
    }
    NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, 19314,
        new Class[] { Bundle.class }, Void.TYPE).isSupported) {
      return;
    }
    // Tracing starts before super.onCreate so the base class setup counts toward creation time.
    NBSTraceEngine.startTracing(this.getClass().getName());
    super.onCreate(savedInstanceState);
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override public void onResume() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19313, new Class[0], Void.TYPE)
        .isSupported) {
      return;
    }
    NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override public void onStop() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19312, new Class[0], Void.TYPE)
        .isSupported) {
      return;
    }
    NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
    super.onStop();
  }
}
