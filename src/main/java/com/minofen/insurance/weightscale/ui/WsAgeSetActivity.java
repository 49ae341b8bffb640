/*
 * Shows an age picker as one step of collecting basic profile data, then hands the answers on to
 * the weighing screen. parseIntent takes gender and height from the launching intent. initViews
 * builds labels from 1 to 100 years and sets up the wheel. The start button reads the chosen
 * label, strips the year suffix, passes gender, height and age on through AppRouter, and closes
 * this screen. Each method first asks PatchProxy whether to run a replacement body, and the
 * lifecycle methods wrap their super calls in NBS timing calls.
 */
package com.minofen.insurance.weightscale.ui;

import android.graphics.Color;
import android.os.Build;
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
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.utils.StatusBarHelper;
import com.minofen.base.views.dialog.WheelView;
import com.minofen.insurance.R;
import com.minofen.insurance.weightscale.api.WeightScaleApi;

@NBSInstrumented
public class WsAgeSetActivity extends ActivityBase {

    public static final String ACTION_URI = "zaapp://ws.set.age";
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.age_wheel_view)
    WheelView age_wheel_view; //年纪滚轮

    @BindView(R.id.tv_start_get_weight)
    TextView tv_start_get_weight;

    String height;

    String gender;

    String age;

    /**
     * maxAge and minAge must stay declared above ageCount and ageLabels, because field
     * initializers run top to bottom; with 100 and 1, ageCount is 100 and the label array gets 100
     * slots.
     */
    int maxAge = 100;

    int minAge = 1;

    int ageCount = maxAge - minAge + 1;

    String ageLabels[] = new String[ageCount];

    @Override
    public BasePresenter createPresenter() {
        // The presenter comes from initialize, so a PatchProxy result there also changes what is
        // returned here.
        return initialize();
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8595, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();
        intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras the method returns early and gender and height stay null; they are then
        // forwarded as null values when the button is tapped.
        if (bundle == null) {
            return;
        }
        gender = bundle.getString("gender");
        height = bundle.getString("height");
    }

    public WeightScaleApi initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8596, new Class[0],
                WeightScaleApi.class);
        if (result.isSupported) {
            return (WeightScaleApi) result.result;
        }
        return new WeightScaleApi();
    }

    /**
     * Nothing is loaded here; all age choices are built locally in initViews.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8597, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        showTitle("填写基本信息");
        // The status bar calls run only on API 23 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.setStatusBarColor(this, Color.WHITE);
            StatusBarHelper.setStatusBarTheme(this, StatusBarHelper.StausBarTheme.DARK); // 状态栏字体颜色
        }
        // The labels must be filled before setItems hands the array to the wheel; otherwise the
        // wheel would get null entries.
        fillAgeLabels();
        age_wheel_view.setWrapSelectorWheel(false);
        age_wheel_view.setItems(ageLabels);
        // The wheel value is later used as an index into ageLabels, so 100 - 75 = 25 preselects
        // ageLabels[25], which is "26岁".
        age_wheel_view.setValue(ageCount - 75);

        tv_start_get_weight.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8605,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Bundle bundle = new Bundle();
                bundle.putString("gender",gender);
                bundle.putString("height",height);
                // For example, a wheel value of 29 gives "30岁", and removing "岁" leaves "30", the
                // plain number sent as age.
                age = ageLabels[age_wheel_view.getValue()];
                age = age.replace("岁","");
                bundle.putString("age",age);
                // The next screen receives all three strings; finish() then removes this step from
                // the back stack.
                new AppRouter().navigate(context,"zaapp://ws.get.weight",bundle);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    void fillAgeLabels() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8598, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < ageCount; i++) {
            // minAge + i is added as integers before the suffix is joined, so i = 0 gives "1岁" and
            // i = 99 gives "100岁".
            ageLabels[i] = minAge + i + "岁";
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_ws_age_set;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this,
                changeQuickRedirect, false, 8600, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The key press is reported to NBS before normal handling; a supported PatchProxy result
        // skips both.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8599, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // The begin and end calls bracket super.onRestart, so the measured span covers the base
        // restart work.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8601, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // The start is reported to the state monitor before super.onStart, and the end mark comes
        // after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8602, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8603, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8604,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate, so the base activity setup falls inside the trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
