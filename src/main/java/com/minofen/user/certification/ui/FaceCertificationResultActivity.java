/*
 * Shows the result of a face or identity check and offers several ways out, each reported to the
 * listener registered under ACTION_URI. onCreate fetches that listener into pageManager. initViews
 * looks up the views and applies the cached service-help settings. initData then reads the result
 * code from the intent and chooses one of three button layouts. initData writes to views that
 * initViews assigns, so it must run after initViews. Clicks report a have_try value of 0, 1 or 2
 * to pageManager and finish the activity, and account flags from UserManager decide which fallback
 * routes are visible.
 */
package com.minofen.user.certification.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.utils.SpHelper;
import com.minofen.user.R;
import com.minofen.user.certification.cms.AuthRouter;
import com.minofen.user.data.AccountInfo;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.data.MineServiceBean;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

@NBSInstrumented
public class FaceCertificationResultActivity extends ActivityBase implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * This is the route key whose listener AppRouter returns. onCreate looks it up after
   * super.onCreate.
   */
  public static final String ACTION_URI = "zaapp://zai.faceOCR.result";

  View closeView;

  TextView resultText;

  TextView tipsText;

  View modifyInfoView;

  View nextStepView;

  TextView idPhotoText;

  TextView bankCardText;

  TextView serviceHelpText;

  /**
   * initData reads this from the face_result_code extra, and it is -10 when the extra is absent.
   */
  int resultCode;

  String userLevel = "1";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // When PatchProxy reports the call as supported, the patched code runs and the whole body,
    // including super.onCreate, is skipped. Every method below opens with the same guard, each
    // with its own constant.
    if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
        16701, new Class[]{Bundle.class}, void.class).isSupported) {
      return;
    }


    NBSTraceEngine.startTracing(this.getClass().getName());
    super.onCreate(savedInstanceState);
    // Every later use null-checks pageManager, so a null listener only skips the callback;
    // navigation and finish still happen.
    pageManager = AppRouter.getListener(ACTION_URI);
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.activity_face_certification_result;
  }

  @Override
  public void initViews() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16702,
        new Class[]{}, void.class).isSupported) {
      return;
    }

    hideTitleBar();

    closeView = findViewById(R.id.face_result_close);

    resultText = findViewById(R.id.face_certify_result);

    tipsText = findViewById(R.id.face_certify_tips);

    modifyInfoView = findViewById(R.id.face_certify_modify_info);
    nextStepView = findViewById(R.id.face_certify_next_btn);
    idPhotoText = (TextView) findViewById(R.id.face_result_id_photo_certify);
    bankCardText = (TextView) findViewById(R.id.face_result_bankcard_certify);
    serviceHelpText = (TextView) findViewById(R.id.face_result_service_help);

    // All six views start with this activity as their listener. initialize may then replace the
    // service-help listener with its own.
    closeView.setOnClickListener(this);
    modifyInfoView.setOnClickListener(this);
    nextStepView.setOnClickListener(this);
    idPhotoText.setOnClickListener(this);
    bankCardText.setOnClickListener(this);
    serviceHelpText.setOnClickListener(this);

    initialize();
  }

  // Sets up the service help entry from the cached "realname" service configuration.
  private void initialize() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16703,
        new Class[]{}, void.class).isSupported) {
      return;
    }

    // Reads the object cached under certify_bind_mannual. If it or its data list is null, the help
    // entry is hidden. Otherwise only the first entry whose serviceCode is "realname" is applied,
    // and the loop stops there.
    MineCmsServiceInfo mineCmsServiceInfo = SpHelper.getObject("certify_bind_mannual", MineCmsServiceInfo.class);
    // If data exists but no entry matches, the view keeps its layout visibility and keeps this
    // activity's onClick as its listener.
    if (mineCmsServiceInfo != null && mineCmsServiceInfo.data != null) {
      for (MineServiceBean mineServiceBean : mineCmsServiceInfo.data) {
        if ("realname".equals(mineServiceBean.serviceCode)) {
          final String gotoUrl = mineServiceBean.gotoUrl;
          serviceHelpText.setText(mineServiceBean.materialName);
          // isOnline must equal the string "true" exactly, so null, "TRUE" or any other value
          // hides the entry.
          if ("true".equals(mineServiceBean.isOnline)) {
            serviceHelpText.setVisibility(View.VISIBLE);
          } else {
            serviceHelpText.setVisibility(View.GONE);
          }
          // This replaces the listener set in initViews. Once a "realname" entry has been applied,
          // onClick's service-help branch no longer runs.
          serviceHelpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16714,
                      new Class[]{View.class}, void.class).isSupported) {
                return;
              }


              NBSActionInstrumentation.onClickEventEnter(v, this);
              // If gotoUrl is null or empty, the tap does nothing and the activity stays open.
              // Otherwise it reports have_try 0, navigates to the URL and finishes.
              if (!TextUtils.isEmpty(gotoUrl)) {
                AppLogger.getInstance().logTrace("Faceresult-manual");
                Intent data = new Intent();
                data.putExtra("have_try", 0);
                if (pageManager != null) {
                  pageManager.onSuccess(data);
                }
                AppRouter router = new AppRouter();
                router.navigate(FaceCertificationResultActivity.this, gotoUrl);
                finish();
              }
              NBSActionInstrumentation.onClickEventExit();
            }
          });
          break;
        }
      }
    } else {
      serviceHelpText.setVisibility(View.GONE);
    }
  }

  private void showFaceFailedWithRetry() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16704,
        new Class[]{}, void.class).isSupported) {
      return;
    }

    // The text matches showFaceFailedWithAuth. What differs here is that the retry button stays
    // visible.
    resultText.setText("人脸识别未通过");
    modifyInfoView.setVisibility(View.GONE);
    nextStepView.setVisibility(View.VISIBLE);

    UserData userData = UserManager.getInstance().getUserData();
    // Without account info, the ID-photo and bank-card options keep their layout visibility.
    // Example: ocrAuth false, simpleAuth true and bankCardAuth false show both options, while
    // ocrAuth true and bankCardAuth true hide both.
    if (userData != null && userData.accountInfo != null) {
      AccountInfo info = userData.accountInfo;
      if (!info.ocrAuth) {
        idPhotoText.setVisibility(View.VISIBLE);
      } else {
        idPhotoText.setVisibility(View.GONE);
      }
      if (((info.ocrAuth || info.simpleAuth) && !info.bankCardAuth)) {
        bankCardText.setVisibility(View.VISIBLE);
      } else {
        bankCardText.setVisibility(View.GONE);
      }
    }
  }

  private void showIdentityFailed() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16705,
        new Class[]{}, void.class).isSupported) {
      return;
    }

    resultText.setText("身份信息认证未通过");
    modifyInfoView.setVisibility(View.VISIBLE);
    // Modify info gets the highlighted background. Retry, ID photo and bank card are all hidden in
    // this state.
    modifyInfoView.setBackgroundResource(R.drawable.bg_face_result_next_btn);
    nextStepView.setVisibility(View.GONE);
    idPhotoText.setVisibility(View.GONE);
    bankCardText.setVisibility(View.GONE);

    UserData userData = UserManager.getInstance().getUserData();
    if (userData != null) {
      AccountInfo info = userData.accountInfo;
      // "123".contains matches any substring, so level "2" or "12" passes while "13", "4", an
      // empty level or null account info do not.
      if (info == null || TextUtils.isEmpty(info.level) || !"123".contains(info.level)) {
        bankCardText.setVisibility(View.GONE);
      }
    }
  }

  private void showFaceFailedWithAuth(){
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16706,
        new Class[]{}, void.class).isSupported) {
      return;
    }

    resultText.setText("人脸识别未通过");
    // Neither modify info nor retry is offered. If there is no account info, the method returns
    // with the ID-photo and bank-card options left at their layout state.
    modifyInfoView.setVisibility(View.GONE);
    nextStepView.setVisibility(View.GONE);

    UserData userData = UserManager.getInstance().getUserData();
    AccountInfo info = userData != null ? userData.accountInfo : null;
    if (info == null) {
      return;
    }
    boolean hasShowBackground = false;
    // 0xffffffff is opaque white text on the highlighted background. Example: ocrAuth false,
    // simpleAuth true and bankCardAuth false highlight ID photo and show bank card plain, while
    // ocrAuth true and bankCardAuth false hide ID photo and highlight bank card.
    if (!info.ocrAuth) {
      idPhotoText.setVisibility(View.VISIBLE);
      idPhotoText.setTextColor(0xffffffff);
      idPhotoText.setBackgroundResource(R.drawable.bg_face_result_next_btn);
      hasShowBackground = true;
    }
    else {
      idPhotoText.setVisibility(View.GONE);
    }

    if (((info.ocrAuth || info.simpleAuth) && !info.bankCardAuth)) {
      // The bank card option is highlighted only when the ID photo option is not.
      if (!hasShowBackground) {
        bankCardText.setTextColor(0xffffffff);
        bankCardText.setBackgroundResource(R.drawable.bg_face_result_next_btn);
      }
      bankCardText.setVisibility(View.VISIBLE);
    } else {
      bankCardText.setVisibility(View.GONE);
    }
  }

  @Override
  public void initData() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16707,
        new Class[]{}, void.class).isSupported) {
      return;
    }

    // A missing extra yields -10, which selects showIdentityFailed below.
    resultCode = intent.getIntExtra("face_result_code", -10);
    String msg = intent.getStringExtra("face_result_msg");
    // The message replaces the layout's tip text only when it is non-empty.
    if (!TextUtils.isEmpty(msg)) {
      tipsText.setText(msg);
    }

    UserData userInfoCache = UserManager.getInstance().getUserData();
    // This resets to "1" on every call, then takes the account's level when that level is present
    // and non-empty.
    userLevel = "1";
    if (userInfoCache != null && userInfoCache.accountInfo != null) {
      if (!TextUtils.isEmpty(userInfoCache.accountInfo.level)) {
        userLevel = userInfoCache.accountInfo.level;
      }
    }

    // Codes -10 and -51 select the identity state, and -50 selects the state without retry. -11
    // and every other code, for example 0 or -12, select the retry state.
    if (resultCode == -11) {
      showFaceFailedWithRetry();
    } else if (resultCode == -10 || resultCode == -51) {
      showIdentityFailed();
    } else if (resultCode == -50) {
      showFaceFailedWithAuth();
    } else {
      showFaceFailedWithRetry();
    }
  }

  @Override
  public void onClick(View v) {
    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16708,
        new Class[]{View.class}, void.class).isSupported) {
      return;
    }


    NBSActionInstrumentation.onClickEventEnter(v, this);
    Intent data;

    // Each branch builds a fresh result Intent. have_try is 0 for close, ID photo, bank card and
    // service help, 1 for modify info and 2 for retry.
    int id = v.getId();
    if (R.id.face_result_close == id) {
      data = new Intent();
      data.putExtra("have_try", 0);
      if (pageManager != null) {
        pageManager.onSuccess(data);
      }
    } else if (R.id.face_certify_modify_info == id) {
      AppLogger.getInstance().logTrace("Faceresult-edit");
      data = new Intent();
      data.putExtra("have_try", 1);
      if (pageManager != null) {
        pageManager.onSuccess(data);
      }
    } else if (R.id.face_certify_next_btn == id) {
      AppLogger.getInstance().logTrace("Faceresult-retry");
      data = new Intent();
      data.putExtra("have_try", 2);
      if (pageManager != null) {
        pageManager.onSuccess(data);
      }
    } else if (R.id.face_result_id_photo_certify == id){
      data = new Intent();
      data.putExtra("have_try", 0);
      // In this branch and the bank-card one, pageManager is notified before AuthRouter opens the
      // next screen.
      if (pageManager != null) {
        pageManager.onSuccess(data);
      }
      AuthRouter authRouter = new AuthRouter(this);
      authRouter.openAuthOcr(null, null);
    } else if (R.id.face_result_bankcard_certify == id){
      AppLogger.getInstance().logTrace("Faceresult-card");
      data = new Intent();
      data.putExtra("have_try", 0);
      if (pageManager != null) {
        pageManager.onSuccess(data);
      }
      AuthRouter authRouter = new AuthRouter(this);
      authRouter.openBybankIdentity(null, null);
    } else if (R.id.face_result_service_help == id) {
      data = new Intent();
      data.putExtra("have_try", 0);
      if (pageManager != null) {
        pageManager.onSuccess(data);
      }
      AuthRouter authRouter = new AuthRouter(this);
      // This branch runs only while initialize has left this activity as the service-help
      // listener. It then opens the same OCR route as the ID-photo button.
      authRouter.openAuthOcr(null, null);
    }

    // finish runs for every id, including one that matches no branch, so any click handled here
    // closes the page.
    finish();
    NBSActionInstrumentation.onClickEventExit();
  }

  @Override
  public BasePresenter createPresenter() {
    // Returns null, so no presenter is created.
    return null;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Unlike the void methods, the patched path supplies its own boxed Boolean as the key result.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this,
        changeQuickRedirect, false, 16710, new Class[]{int.class, KeyEvent.class}, boolean.class);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onRestart() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16709,
         new Class[0], void.class).isSupported) {
      return;
    }

    // Apart from the patch guard, this override and the ones below only wrap the super call with
    // NBS tracking calls.
    NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  public void onResume() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16713,
         new Class[0], void.class).isSupported) {
      return;
    }

    NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override
  public void onStart() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16711,
         new Class[0], void.class).isSupported) {
      return;
    }

    NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  public void onStop() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16712,
         new Class[0], void.class).isSupported) {
      return;
    }

    // The stop is recorded before super.onStop, and unlike the other lifecycle overrides no end
    // call follows it.
    NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
    super.onStop();
  }
}
