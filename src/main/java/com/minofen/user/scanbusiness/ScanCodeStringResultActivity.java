/*
 * Shows the text that the scanner decoded and lets the user copy it to the clipboard. parseIntent
 * reads the text from the extra named by resultKey, and initViews displays it, so parsing has to
 * happen before the views are set up. The lifecycle overrides only bracket the super calls with
 * monitoring hooks.
 */
package com.minofen.user.scanbusiness;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.R;

/**
 * 显示识别后的文本
 */
@NBSInstrumented
public class ScanCodeStringResultActivity extends ActivityBase<BasePresenter> {

  /**
   * Route that ScanCodeBaseActivity navigates to for external URLs, passing the text under
   * resultKey.
   */
  public static final String ACTION_URI = "zaapp://zai.scancode.result.str";
  String resultText;
  @BindView(R.id.text)
  TextView text;
  @BindView(R.id.copy)
  Button copy;

  /**
   * Extra key shared with ScanCodeBaseActivity; sender and receiver both read this field, so
   * changing it affects both sides.
   */
  public static String resultKey = "SCANCODE_STR_RESULT";

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.activity_scancode_string_result;
  }

  @Override
  public void initViews() {

    showTitle("扫码结果");
    // String concatenation turns a missing extra into the literal text null instead of throwing.
    text.setText("" + resultText);
    copy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        NBSActionInstrumentation.onClickEventEnter(v, this);
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the text the view currently shows rather than resultText.
        cmb.setText(text.getText());
        ToastUtils.showToastWithFallback("复制成功");

        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void parseIntent() {
    super.parseIntent();
    // A missing extra leaves resultText null, which initViews then shows as the word null.
    resultText = intent.getStringExtra(resultKey);
  }

  @Override
  public void initData() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Monitoring calls bracket the super call, starting before it and ending after, the same
    // pattern ScanCodeBaseActivity follows.
    NBSTraceEngine.startTracing(this.getClass().getName());
    super.onCreate(savedInstanceState);
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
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
    NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
    super.onStop();
  }
}
