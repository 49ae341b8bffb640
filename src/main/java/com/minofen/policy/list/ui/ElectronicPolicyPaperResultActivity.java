/*
 * Shows the confirmation page for mailing a paper policy. parseIntent copies the recipient name,
 * mobile, address and mail time from the launching intent into fields, and initViews writes them
 * into the four bound text views and makes the customer line dial a fixed number. Every lifecycle
 * and key method first hands its call to the PatchProxy hook and returns early when that reports
 * isSupported. Otherwise it runs the NetworkBench instrumentation calls around the matching
 * superclass method. No presenter is created and initData does nothing.
 */
package com.minofen.policy.list.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.policy.R;

@NBSInstrumented public class ElectronicPolicyPaperResultActivity extends ActivityBase {

  @Override public int getContentLayoutId() {
    return R.layout.activity_electronic_policy_paper;
  }

  public static final String ACTION_URI = "zaapp://zai.policy.electronic.paper";
  @BindView(R.id.tv_name_tel) TextView tv_name_tel;
  @BindView(R.id.tv_request_time) TextView tv_request_time;
  @BindView(R.id.tv_address) TextView tv_address;
  @BindView(R.id.tv_customer_tel) TextView tv_customer_tel;
  /**
   * These are filled only by parseIntent, and each is null when the intent lacks that extra.
   */
  private String personName;
  private String personMobile;
  private String personAddress;
  private String mailTime;

  @Override public void initViews() {
    // When a patch handles this method, isSupported is true and none of the view setup below runs.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12116, new Class[0], void.class).isSupported) {
      return;
    }

    showTitle("邮寄纸质保单");
    // only the date part of the mail time is shown
    if (!StringUtils.isBlank((CharSequence) mailTime) && mailTime.length() > 10) {
      tv_request_time.setText(mailTime.substring(0, 10));
    }
    // Name and mobile are joined by two spaces, and string concatenation prints a missing extra as
    // the text null.
    tv_name_tel.setText(personName + "  " + personMobile);
    tv_address.setText(personAddress);
    tv_customer_tel.setOnClickListener(new View.OnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12124, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Dialing goes through PhoneUtils with this activity as context, between the click enter
        // and exit instrumentation calls.
        PhoneUtils.dialPhone(ElectronicPolicyPaperResultActivity.this, "5550100");
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override public void parseIntent() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12117, new Class[0], void.class).isSupported) {
      return;
    }

    // The superclass parse runs first. The four extras are then read by their exact key names,
    // which the launching code must use.
    super.parseIntent();
    personName = getIntent().getStringExtra("personName");
    personMobile = getIntent().getStringExtra("personMobile");
    personAddress = getIntent().getStringExtra("personAddress");
    mailTime = getIntent().getStringExtra("mailTime");
  }

  @Override public BasePresenter createPresenter() {
    return null;
  }

  @Override public void initData() {

  }

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The key code is boxed into the argument array, and a patched result is returned as this
    // method's answer.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 12119, new Class[]{int.class, KeyEvent.class}, boolean.class);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override public void onRestart() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12118, new Class[0], void.class).isSupported) {
      return;
    }
    NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override public void onStart() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12120, new Class[0], void.class).isSupported) {
      return;
    }
    NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override public void onStop() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12121, new Class[0], void.class).isSupported) {
      return;
    }
    NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
    super.onStop();
  }

  @Override public void onResume() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12122, new Class[0], void.class).isSupported) {
      return;
    }
    NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12123, new Class[]{Bundle.class}, void.class).isSupported) {
      return;
    }
    // Tracing starts before super.onCreate so the base class setup runs inside it, and
    // activityCreateEndIns is called once that returns.
    NBSTraceEngine.startTracing(getClass().getName());
    super.onCreate(savedInstanceState);
    NBSAppInstrumentation.activityCreateEndIns();
  }
}
