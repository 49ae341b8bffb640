/*
 * Shows running distance, speed, time and calories in a window that can appear over the lock
 * screen and is closed by a slide gesture. onPreInit sets the window flags, and initViews applies
 * one typeface and wires the slide view to finish(). initData fills the four fields from RunRecord
 * once and then keeps them current from local broadcasts handled by screenReceiver, which
 * onDestroy unregisters. The lifecycle and key overrides wrap the superclass calls in NBS
 * instrumentation calls. Methods with a PatchProxy guard return early when the proxy reports the
 * call as supported.
 */
package com.minofen.insurance.running.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.running.anim.RunRecord;
import com.minofen.insurance.running.view.SlideUnlockView;

@NBSInstrumented
public class RunLockScreenAct extends ActivityBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Looked up with findViewById in initViews rather than bound, so it stays null until initViews
     * has run.
     */
    SlideUnlockView unlockView;
    /**
     * Package-private so RunLockScreenAct_ViewBinding can assign these fields directly.
     */
    @BindView(R.id.km_tv)
    TextView mRunKmTV;
    @BindView(R.id.running_speed)
    TextView mRunSpeedTV;
    @BindView(R.id.running_time)
    TextView mRunTimeTV;
    @BindView(R.id.running_calorie)
    TextView mRunCalorieTV;

    public RunLockScreenAct() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7108, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // Tracing starts before super.onCreate and the end hook follows it, so the superclass
            // setup falls inside the measured span.
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
    }

    @Override
    public void onPreInit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7109, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onPreInit();
        // FLAG_SHOW_WHEN_LOCKED lets the window show above the keyguard, and FLAG_DISMISS_KEYGUARD
        // asks the system to dismiss a non-secure keyguard; both are OR-ed into one addFlags call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7110, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Loaded from assets on every initViews call; createFromAsset throws if the font file is
        // not packaged.
        Typeface mTypeface = Typeface.createFromAsset(getAssets(), "font/BrandonText-BlackItalic.ttf");
        mRunKmTV.setTypeface(mTypeface);
        mRunSpeedTV.setTypeface(mTypeface);
        mRunTimeTV.setTypeface(mTypeface);
        mRunCalorieTV.setTypeface(mTypeface);

        // Must be assigned before setFinishListener, or the next line fails on a null view.
        unlockView = findViewById(R.id.unlock_view);
        unlockView.setFinishListener(new SlideUnlockView.UnlockListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onUnlock() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7117, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                // Sliding to unlock only finishes this activity; the receiver is then released in
                // onDestroy.
                RunLockScreenAct.this.finish();
            }
        });
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7111, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // These four action strings must match both the senders and the case labels in
        // screenReceiver, or updates are lost.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_run_distance_km");
        intentFilter.addAction("action_run_speed");
        intentFilter.addAction("action_run_time_duration");
        intentFilter.addAction("action_run_calorie");
        // LocalBroadcastManager delivers only in-process broadcasts on the main thread, so
        // onReceive can update views directly.
        LocalBroadcastManager.getInstance(this).registerReceiver(screenReceiver, intentFilter);

        //里程 卡路里 配速 时间
        float km = RunRecord.getInstance().getSpeed();
        // Values are read once here so the screen is filled before the next broadcast arrives;
        // later broadcasts replace them with the strings they carry.
        long duration = RunRecord.getInstance().getPauseTime();
        long time = RunRecord.getInstance().getDuration();
        String tripCal = RunRecord.getInstance().getSteps();

        // The float is shown with String.valueOf, e.g. 3.5f becomes "3.5", while broadcasts supply
        // strings already formatted.
        mRunKmTV.setText(String.valueOf(km));
        // Each long read above goes through a DateTimeUtils formatter before display.
        mRunSpeedTV.setText(DateTimeUtils.formatMinutesSeconds(duration));
        mRunTimeTV.setText(DateTimeUtils.formatHms(time));
        // A null or empty string shows "0", the same fallback the receiver uses.
        mRunCalorieTV.setText(TextUtils.isEmpty(tripCal) ? "0" : tripCal);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_run_lockscreen_layout;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter; the screen only shows values from RunRecord and broadcasts.
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 7113, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        } else {
            // Records the key action for instrumentation, then leaves the actual key handling to
            // the superclass.
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7112, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // Begin and end hooks bracket super.onRestart so instrumentation measures just the
            // superclass work.
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
            return;
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7114, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // The state monitor is told of the start before super.onStart, mirroring
            // activityStopped in onStop.
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            return;
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7115, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
            return;
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7116, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initData. There is no PatchProxy guard here, so
        // unregistering runs before super.onDestroy on every call.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(screenReceiver);
        super.onDestroy();
    }

    /**
     * Created as a field initializer, so the instance exists before initData registers it and is
     * the same one onDestroy unregisters.
     */
    BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 7118, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }

            // Each case reads the "value" extra as a String, and any other action falls to default
            // and is ignored.
            String action = intent.getAction();
            switch (action) {
                case "action_run_distance_km":
                    String distanceStr = intent.getStringExtra("value");
                    mRunKmTV.setText(distanceStr);
                    break;


                case "action_run_speed":
                    String speedStr = intent.getStringExtra("value");
                    mRunSpeedTV.setText(speedStr);
                    break;

                case "action_run_time_duration":
                    String durationsStr = intent.getStringExtra("value");
                    mRunTimeTV.setText(durationsStr);
                    break;

                case "action_run_calorie":
                    String calorie = intent.getStringExtra("value");
                    // Only calories get the "0" fallback for an empty string; the other three
                    // fields show whatever string arrives.
                    mRunCalorieTV.setText(TextUtils.isEmpty(calorie) ? "0" : calorie);
                    break;

                default:
                    break;
            }
        }
    };
}
