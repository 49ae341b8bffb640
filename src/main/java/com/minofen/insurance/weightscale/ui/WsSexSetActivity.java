/*
 * First step of a weight-scale profile form: the user picks a gender with two image toggles, and
 * Next sends that choice to the height page. gender holds "M" or "F" and is kept in step with
 * whichever image is selected. initViews starts it at male, so Next works without a tap. On Next
 * the value goes into a Bundle under "gender", the height route opens and this screen finishes.
 * The lifecycle overrides only add NBS calls and the PatchProxy redirect check around their super
 * calls.
 */
package com.minofen.insurance.weightscale.ui;

import android.graphics.Color;
import android.os.Build;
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
import com.minofen.base.utils.StatusBarHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.weightscale.api.WeightScaleApi;

/**
 * The activity is the single click listener for both gender images and the Next text; onClick
 * tells them apart by view id.
 */
@NBSInstrumented
public class WsSexSetActivity extends ActivityBase implements View.OnClickListener {
    /**
     * Route URI for this screen, in the same form as the height route it navigates to.
     */
    public static final String ACTION_URI = "zaapp://ws.set.sex";
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.img_female)
    ImageView img_female;
    @BindView(R.id.img_male)
    ImageView img_male;
    @BindView(R.id.tv_next_step)
    TextView tv_next_step;
    /**
     * Starts empty until initViews sets "M", after which onClick switches it between "M" and "F".
     * It is read only when Next is tapped.
     */
    String gender = "";

    public BasePresenter createPresenter() {
        return this.initialize();
    }

    public WeightScaleApi initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8788, new Class[0], WeightScaleApi.class);
        return result.isSupported ? (WeightScaleApi)result.result : new WeightScaleApi();
    }

    public void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8789, new Class[0], Void.TYPE).isSupported) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarHelper.setStatusBarColor(this, Color.WHITE);
                StatusBarHelper.setStatusBarTheme(this, StatusBarHelper.StausBarTheme.DARK);
            }

            // The title reads "fill in basic information".
            this.showTitle("填写基本信息");
            this.tv_next_step.setOnClickListener(this);
            this.img_female.setOnClickListener(this);
            this.img_male.setOnClickListener(this);
            // Male starts selected and gender is set to match, so the selected image and the
            // stored value agree from the start.
            this.img_male.setSelected(true);
            this.img_female.setSelected(false);
            this.gender = "M";
        }
    }

    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8790, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            switch(view.getId()) {
                // Each branch sets both images, so exactly one stays selected, and writes the
                // matching code.
                case R.id.img_female:
                    this.img_male.setSelected(false);
                    this.img_female.setSelected(true);
                    this.gender = "F";
                    break;
                case R.id.img_male:
                    this.img_male.setSelected(true);
                    this.img_female.setSelected(false);
                    this.gender = "M";
                    break;
                case R.id.tv_next_step:
                    // A blank gender shows a toast asking the user to pick one and stays on this
                    // page.
                    if (StringUtils.isBlank(this.gender)) {
                        ToastUtils.showToastWithFallback("请选择性别");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("gender", this.gender);
                        (new AppRouter()).navigate(this.context, "zaapp://ws.set.height", bundle);
                        // Finishing after navigate removes this page from the back stack, so Back
                        // on the height page does not return here.
                        this.finish();
                    }
            }

            // Reached for every id, including ids the switch does not list, so the exit call
            // always pairs with the enter call above.
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    public int getContentLayoutId() {
        return R.layout.activity_ws_sex_set;
    }

    /**
     * Left empty: this screen never calls its presenter and keeps only the local gender choice.
     */
    public void initData() {
    }

    public void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 8796, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            // Tracing starts before super.onCreate so it spans the base class setup.
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(bundle);
            NBSAppInstrumentation.activityCreateEndIns();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the hook claims the key event, its Boolean is returned. Otherwise the key is
        // reported to NBS and handled by the superclass.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 8792, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }
    }

    public void onRestart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8791, new Class[0], Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }
    }

    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8795, new Class[0], Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
        }
    }

    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8793, new Class[0], Void.TYPE).isSupported) {
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
        }
    }

    public void onStop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8794, new Class[0], Void.TYPE).isSupported) {
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }
}
