/*
 * Shows whether sending the electronic policy by email succeeded, and reports that outcome to the
 * caller when the page closes. parseIntent reads the RESULT flag and fetches the listener that
 * AppRouter holds for this page's route. initViews picks the success or failure image, texts and
 * button from that flag. finish then calls the listener's onSuccess or onCancel before closing.
 * Each lifecycle method defers to the PatchProxy hook when it reports isSupported, and otherwise
 * wraps the superclass call with NetworkBench instrumentation.
 */
package com.minofen.policy.list.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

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
import com.minofen.policy.R;

@NBSInstrumented public class ElectronicPolicyResultActivity extends ActivityBase {

  @Override public int getContentLayoutId() {
    return R.layout.electronic_policy_result;
  }

  public static final String ACTION_URI = "zaapp://zai.policy.electronic.result";
  @BindView(R.id.iv_send_result) ImageView imgSendResult;
  @BindView(R.id.tv_send_result) TextView sendResult;
  @BindView(R.id.tv_get_result) TextView getResult;
  @BindView(R.id.btn_resend) TextView btnResent;
  /**
   * This defaults to false, so the failure state is shown whenever the intent has no RESULT extra
   * or parseIntent has not run before initViews.
   */
  boolean resultSuccess = false;

  @Override public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12134, new Class[]{Bundle.class}, void.class).isSupported) {
      return;
    }
    // Tracing begins before super.onCreate so the base class setup runs inside it, and
    // activityCreateEndIns follows once that returns.
    NBSTraceEngine.startTracing(getClass().getName());
    super.onCreate(savedInstanceState);
    NBSAppInstrumentation.activityCreateEndIns();

  }

  @Override public void parseIntent() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12126, new Class[0], void.class).isSupported) {
      return;
    }

    super.parseIntent();
    resultSuccess = intent.getBooleanExtra("RESULT", false);
    // The listener is looked up by ACTION_URI and stored in the inherited pageManager field that
    // finish reads. It may be null.
    pageManager = AppRouter.getListener(ACTION_URI);
  }

  @Override public void initViews() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12127, new Class[0], void.class).isSupported) {
      return;
    }

    showTitle("结果详情");
    // RESULT true gives the success image and texts, and the button reads Done but is INVISIBLE,
    // so it keeps its layout space without showing. RESULT false gives the failure image and a Try
    // again button.
    if (resultSuccess) {
      imgSendResult.setImageDrawable(getResources().getDrawable(R.drawable.send_email_result_success));
      sendResult.setText("请到邮箱中查看该邮件");
      getResult.setText("发送成功");
      btnResent.setText("完成");
      btnResent.setVisibility(View.INVISIBLE);
    } else {
      imgSendResult.setImageDrawable(getResources().getDrawable(R.drawable.send_email_faile));
      sendResult.setText("原因：系统错误，请稍后再试");
      getResult.setText("抱歉，发送失败..");
      btnResent.setText("再试一次");
      // Try again only closes this page, so finish reports onCancel for the failed result and the
      // page itself sends nothing again.
      btnResent.setOnClickListener(new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override public void onClick(View v) {
          if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12135, new Class[]{View.class}, void.class).isSupported) {
            return;
          }
          NBSActionInstrumentation.onClickEventEnter(v, this);
          finish();
          NBSActionInstrumentation.onClickEventExit();
        }
      });
    }

    // The title bar is collapsed and given a Done action in both branches, so the page can be left
    // even on success, where the body button is hidden.
    collapseTitleBar();
    addTitleText("完成", new View.OnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12136, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        NBSActionInstrumentation.onClickEventEnter(v, this);
        finish();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override public void finish() {
    // If a patch takes over finish, neither the listener report nor super.finish runs here.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12128, new Class[0], void.class).isSupported) {
      return;
    }

    // report the send result to whoever opened this page
    // (opened by its route without a listener, there is nobody to report to)
    if (pageManager != null) {
      if (resultSuccess) {
        pageManager.onSuccess(null);
      } else {
        pageManager.onCancel();
      }
    }
    // The Done action and the Try again button both exit through this override, so the caller is
    // notified before the activity closes.
    super.finish();
  }

  @Override public BasePresenter createPresenter() {
    return null;
  }

  @Override public void initData() {

  }

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // A patched handler's boolean is returned directly. Otherwise the key is logged to
    // instrumentation before the superclass handles it.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 12130, new Class[]{int.class, KeyEvent.class}, boolean.class);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override public void onRestart() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12129, new Class[0], void.class).isSupported) {
      return;
    }
    NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override public void onStart() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12131, new Class[0], void.class).isSupported) {
      return;
    }
    NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override public void onStop() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12132, new Class[0], void.class).isSupported) {
      return;
    }
    NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
    super.onStop();
  }

  // back navigation is disabled; the page is left through its buttons
  @Override public void onBackPressed() {
  }

  @Override public void onResume() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12133, new Class[0], void.class).isSupported) {
      return;
    }
    NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
  }
}
