/*
 * Hosts the one-tap help alarm screen. Once a user is logged in and RECORD_AUDIO is granted, it
 * builds a PapaAlarmPresenter and asks the PapaApi presenter for warning info. It then forwards
 * each network result to that alarm presenter by request code. The PapaApi instance comes from
 * createPresenter and sends requests with this activity as its DataCallback. presenter8 stays null
 * until permission is granted, so lifecycle hooks that use it check for null first. Most methods
 * first let PatchProxy take over and return early when it reports the call as supported.
 */
package com.minofen.policy.insurance.papa.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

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
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.permission.PermissionHelper;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.R;
import com.minofen.policy.insurance.papa.alarm.PapaAlarmPresenter;
import com.minofen.policy.insurance.papa.api.PapaSession;
import com.minofen.policy.insurance.papa.api.PapaApi;
import com.minofen.policy.insurance.papa.widget.circlereveal.RadioAnimView;
import com.minofen.policy.insurance.papa.widget.circlereveal.WaveView;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;

@NBSInstrumented
public class PapaAlarmActivity extends ActivityBase implements DataCallback {
  /**
   * Patch hook consulted by each PatchProxy.proxy call in this class; when a patch supports a
   * method, its result replaces the method body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Route handed to LoginManager.launchRoute from onCreate when no user is logged in.
   */
  public static final String ACTION_URI = "zaapp://zai.papa.home";
  /**
   * Every bound field is filled by PapaAlarmActivity_ViewBinding through required lookups, so each
   * id must exist in the content layout with a compatible view type or binding fails.
   */
  @BindView(R.id.container_alarm_notice)
  public ViewGroup mAlarmNoticeContainer;
  @BindView(R.id.circlereveal_container)
  public ViewGroup mAlarmContainer;
  @BindView(R.id.waver)
  public WaveView mWaveView;
  @BindView(R.id.wave_text)
  public TextView mWaveText;
  @BindView(R.id.wave_container)
  public ViewGroup mWaveContainer;
  @BindView(R.id.alarm_t0_container)
  public ViewGroup mT0Container;
  @BindView(R.id.tv_counter)
  public TextView mTvCounter;
  @BindView(R.id.complete_container)
  public ViewGroup mCompleteView;
  @BindView(R.id.locationtext)
  public TextView mLocationText;
  @BindView(R.id.locationimg)
  public ImageView mLocationImg;
  @BindView(R.id.top_progress_img)
  public ImageView mProgressImg;
  @BindView(R.id.radio_notice_tv)
  public TextView mRadioNotice;
  /**
   * Its clicks reach onClick through the binding's debouncing listener, not through a listener set
   * in this class.
   */
  @BindView(R.id.bottom_btn)
  public TextView mConfirmBtn;

  @BindView(R.id.alarm_t1)
  public TextView mAlarmt1;
  @BindView(R.id.alarm_t2)
  public TextView mAlarmt2;
  @BindView(R.id.radioview_1)
  public RadioAnimView mRadioView1;
  @BindView(R.id.radioview_2)
  public RadioAnimView mRadioView2;
  @BindView(R.id.radio_container)
  public View mRadioViewContainer;

  @BindView(R.id.contact_tv)
  public TextView mContactTv;
  @BindView(R.id.contact_img)
  public ImageView mContactImg;
  @BindView(R.id.contact_progress)
  public ImageView mContactProgress;
  @BindView(R.id.location_progress)
  public ImageView mLocationProgress;

  /**
   * Alarm presenter, assigned only in permissionsGranted; it stays null before the grant and after
   * a denial, which is why onResume, onPause and onDestroy check it.
   */
  private PapaAlarmPresenter presenter8;

  @Override
  public BasePresenter createPresenter() {
    return initialize();
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.fragment_papa_alarm;
  }

  /**
   * Also used by createPresenter. requestRecordPermission casts the base presenter back to PapaApi, so both
   * must keep returning that type.
   */
  public PapaApi initialize() {

    // When a patch handles this method, its PapaApi is returned instead of a new one.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect,
        false, 11299, new Class[] {}, PapaApi.class);
    if (proxyResult.isSupported)

      return (PapaApi) proxyResult.result;

    return new PapaApi(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[] {
        savedInstanceState
    }, this, changeQuickRedirect, false, 11300, new Class[] {
        Bundle.class
    }, Void.TYPE).isSupported)
      return;
    // Tracing starts before super.onCreate, so the base setup falls inside the measured create.
    NBSTraceEngine.startTracing(getClass().getName());
    super.onCreate(savedInstanceState);
    // A FINISH_SELF extra equal to "finish" closes the screen at once; the create-end hook still
    // runs on this path so tracing is closed before returning.
    if ("finish".equals(getIntent().getStringExtra("FINISH_SELF"))) {
      finish();
      NBSAppInstrumentation.activityCreateEndIns();
      return;
    }
    // Without a logged-in user, the login route is launched with ACTION_URI and this screen
    // finishes.
    if (!UserManager.getInstance().isLogin()) {
      LoginManager.launchRoute(this, PapaAlarmActivity.ACTION_URI, null, null);
      finish();
    }
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  public void onDataBack(int requestCode, Object obj) {
    if (PatchProxy.proxy(new Object[] {
        requestCode, obj
    }, this, changeQuickRedirect, false, 11301, new Class[] {
        int.class, Object.class
    }, Void.TYPE).isSupported)
      return;
    // Loading is hidden for every code, including unknown ones that fall to default and are
    // otherwise ignored.
    hideLoading();
    // Codes match the requests issued through PapaApi; 2 is the warn info query from
    // requestRecordPermission. On success, return code 0 is passed.
    switch (requestCode) {
      case 1:
        presenter8.onAudioUploaded(0, "");
        break;
      case 2:
        presenter8.onWarnInfoReceived(obj, 0, "");
        break;
      // Code 3 goes to onWarnInfoQueried, a separate handler from code 2's onWarnInfoReceived.
      case 3:
        LogUtils.debug("jdoe  TAG_WARN");
        presenter8.onWarnInfoQueried(obj, 0, "");
        break;
      case 4:
        presenter8.onLocationUploaded(obj, 0, "");
        break;
      default:
        break;
    }
  }

  @Override
  public void onNoData(int requestCode, ResponseBase responseBase) {
    if (PatchProxy.proxy(new Object[] {
        requestCode, responseBase
    }, this, changeQuickRedirect, false, 11302, new Class[] {
        int.class, ResponseBase.class
    }, Void.TYPE).isSupported)
      return;
    hideLoading();
    // Failure counterpart of onDataBack with the same code mapping, but the payload is null and
    // the server returnCode replaces 0; for example, code 4 with returnCode 500 calls
    // onLocationUploaded(null, 500, ""). responseBase must be non-null for codes 1 to 4, since its
    // returnCode is read.
    switch (requestCode) {
      case 1:
        presenter8.onAudioUploaded(responseBase.returnCode, "");
        break;
      case 2:
        presenter8.onWarnInfoReceived(null, responseBase.returnCode, "");
        break;
      case 3:
        LogUtils.debug("jdoe TAG_WARN ");
        presenter8.onWarnInfoQueried(null, responseBase.returnCode, "");
        break;
      case 4:
        presenter8.onLocationUploaded(null, responseBase.returnCode, "");
        break;
      default:
        break;
    }
  }

  private ArrayList<String> items = new ArrayList<>();

  @Override
  public void initData() {

  }

  /**
   * The session flag is set by PapaSetContactPresenter.submitContact. When contact data is
   * present, the verification route opens; otherwise the screen just closes. Click hooks bracket
   * the handling.
   */
  @OnClick(R.id.bottom_btn)
  void onClick(View v) {
    if (PatchProxy.proxy(new Object[] {
        v
    }, this, changeQuickRedirect, false, 11303, new Class[] {
        View.class
    }, Void.TYPE).isSupported)
      return;
    NBSActionInstrumentation.onClickEventEnter(v, this);
    if (v.getId() == R.id.bottom_btn) {
      if (PapaSession.INSTANCE.hasMobileAndEmail) {
        new AppRouter().navigate(context, "zaapp://papa.verification");
      } else {
        finish();

      }
    }
    NBSActionInstrumentation.onClickEventExit();
  }

  @Override
  public void onResume() {
    if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 11304,
        new Class[] {}, Void.TYPE).isSupported)
      return;
    NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
    super.onResume();
    // Before permission is granted there is no countdown to resume, so only the resume hook is
    // closed.
    if (presenter8 == null) {
      NBSAppInstrumentation.activityResumeEndIns();
      return;
    }
    presenter8.resumeCountdown();
    NBSAppInstrumentation.activityResumeEndIns();

  }

  @Override
  public void initViews() {
    if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 11305,
        new Class[] {}, Void.TYPE).isSupported)
      return;
    // Permission is requested while views are set up, so creating the presenter and querying
    // warning info both wait for the grant.
    requestRecordPermission();
    // The title action opens the help route.
    addTitleText("使用方法", new View.OnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onClick(View view) {
        if (PatchProxy.proxy(new Object[] {
            view
        }, this, changeQuickRedirect, false, 11314, new Class[] {
            View.class
        }, Void.TYPE).isSupported)
          return;
        NBSActionInstrumentation.onClickEventEnter(view, this);
        new AppRouter().navigate(PapaAlarmActivity.this, "zaapp://papa.helper");
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  private void requestRecordPermission() {
    if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 11306,
        new Class[] {}, Void.TYPE).isSupported)
      return;
    // Only RECORD_AUDIO is requested. The grant callback builds the alarm presenter and queries
    // warning info; the deny callback shows a toast and closes the screen.
    PermissionHelper.getInstance().requestPermissions(PapaAlarmActivity.this,
        new PermissionHelper.PermissionCallback() {
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override
          public void permissionsGranted() {
            if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 11315,
                new Class[] {}, Void.TYPE).isSupported)
              return;
            // The presenter must exist before queryWarnInfo, because that result comes back as
            // code 2 in onDataBack, which calls presenter8.
            presenter8 = new PapaAlarmPresenter(PapaAlarmActivity.this).create("一键求助");
            UserData userData = UserManager.getInstance().getUserData();
            // A missing user record sends an empty phone rather than failing.
            String phone = userData == null ? "" : userData.getPhoneNo();
            ((PapaApi) PapaAlarmActivity.this.presenter).queryWarnInfo(2, phone,
                PapaAlarmActivity.this);
          }

          @Override
          public void permissionsDenied(String[] permission, int[] grantResult,
              boolean isNeverAsk) {
            if (PatchProxy.proxy(new Object[] {
                permission, grantResult, new Byte(isNeverAsk ? (byte) 1 : (byte) 0)
            }, this, changeQuickRedirect, false, 11316, new Class[] {
                String[].class, int[].class, boolean.class
            }, Void.TYPE).isSupported)
              return;
            // Denial is handled the same whether or not "never ask" was chosen, and presenter8
            // stays null.
            ToastUtils.showToastWithFallback("需要开启录音权限才能使用");
            PapaAlarmActivity.this.finish();
          }
        }, new String[] { Manifest.permission.RECORD_AUDIO });
  }


  @Override
  public void onPause() {
    if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 11307,
        new Class[] {}, Void.TYPE).isSupported)
      return;
    super.onPause();
    // Pauses the countdown only when the presenter exists, mirroring resumeCountdown in onResume.
    if (presenter8 == null)
      return;
    presenter8.pauseCountdown();
  }


  @Override
  public void onDestroy() {
    if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 11308,
        new Class[] {}, Void.TYPE).isSupported)
      return;
    super.onDestroy();
    // release is the presenter's last call and is skipped when permission was never granted.
    if (presenter8 == null)
      return;
    presenter8.release();
  }


  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    if (PatchProxy.proxy(new Object[] {
        requestCode, permissions, grantResults
    }, this, changeQuickRedirect, false, 11309, new Class[] {
        int.class, String[].class, int[].class
    }, Void.TYPE).isSupported)
      return;
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }


  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {
        keyCode, event
    }, this, changeQuickRedirect, false, 11311, new Class[] {
        int.class, KeyEvent.class
    }, boolean.class);
    if (proxyResult.isSupported)
      return (boolean) proxyResult.result;

    // The key press is reported to the tracing hooks before default handling, whose result is
    // returned unchanged.
    NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
    return super.onKeyDown(keyCode, event);
  }


  @Override
  public void onRestart() {
    if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 11310,
        new Class[] {}, Void.TYPE).isSupported)
      return;
    NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }


  @Override
  public void onStart() {
    if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 11312,
        new Class[] {}, Void.TYPE).isSupported)
      return;
    // Start and stop are reported to NBSApplicationStateMonitor by class name; onStart reports
    // before super, and onStop does the same.
    NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }


  @Override
  public void onStop() {
    if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 11313,
        new Class[] {}, Void.TYPE).isSupported)
      return;
    NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
    super.onStop();
  }
}
