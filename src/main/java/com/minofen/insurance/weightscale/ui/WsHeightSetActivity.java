/*
 * Lets the user pick a height from a wheel of 181 centimetre labels and passes it to the next step
 * of the weight-scale flow. parseIntent reads an optional gender extra, and whether it is blank
 * picks the route: with a gender the button leads to the age step, without one it goes straight to
 * weighing. initViews fills the labels and sets up the wheel. The button's click turns the wheel
 * index back into a label, strips the unit, forwards height and any gender in a Bundle and
 * finishes. Most methods first ask PatchProxy and skip their own body when the result reports
 * isSupported.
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
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.dialog.WheelView;
import com.minofen.insurance.R;
import com.minofen.insurance.weightscale.api.WeightScaleApi;

@NBSInstrumented
public class WsHeightSetActivity extends ActivityBase {

    public static final String ACTION_URI = "zaapp://ws.set.height";
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.tv_next_step)
    TextView tv_next_step;

    @BindView(R.id.tv_step_tips)
    TextView tv_step_tips;

    @BindView(R.id.height_wheel_view)
    WheelView height_wheel_view;

    int maxHeight = 220;
    int minHeight = 40;
    /**
     * 220 - 40 + 1 = 181 entries, covering 40 to 220 inclusive; it is declared after the bounds
     * because field initializers run in textual order.
     */
    int heightCount = maxHeight - minHeight + 1;
    /**
     * Every slot is null until fillHeightOptions runs.
     */
    String[] heightOptions = new String[heightCount];
    String selectedHeight;
    /**
     * Null when the intent has no extras; when not blank it is forwarded unchanged to the next
     * screen.
     */
    String gender;

    // true when no gender was passed in: the next step is weighing instead of setting the age
    boolean isWeightFlow = false;

    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8682, new Class[0],
                void.class).isSupported) {
            return;
        }
        super.parseIntent();
        intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras, isWeightFlow keeps its false default, so the button will lead to the age
        // step.
        if (bundle == null) {
            return;
        }
        gender = bundle.getString("gender");
        isWeightFlow = StringUtils.isBlank(gender);
    }

    /**
     * Returns the patch result when isSupported is set, otherwise a new WeightScaleApi;
     * createPresenter hands this to the base class.
     */
    public WeightScaleApi initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8683,
                new Class[0], WeightScaleApi.class);
        return (WeightScaleApi) (result.isSupported
                ? result.result
                : new WeightScaleApi());
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8684, new Class[0],
                void.class).isSupported) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.setStatusBarColor(this, Color.WHITE);
            StatusBarHelper.setStatusBarTheme(this, StatusBarHelper.StausBarTheme.DARK);
        }
        // 显示titleBar
        showTitle("填写基本信息");

        // Must run before setDisplayedValues so the wheel receives filled labels rather than
        // nulls.
        fillHeightOptions();

        height_wheel_view.setWrapSelectorWheel(false);
        height_wheel_view.setDisplayedValues(heightOptions);
        // The click handler uses the wheel value as an index into heightOptions, so 135 preselects
        // heightOptions[135], which is 40 + 135 = "175cm".
        height_wheel_view.setValue(135);

        tv_step_tips.setVisibility(isWeightFlow ? View.GONE : View.VISIBLE);
        tv_next_step.setText(isWeightFlow ? "开始称重" : "下一步");
        tv_next_step.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[] { view }, this,
                        changeQuickRedirect, false, 8692, new Class[] { View.class }, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                Bundle bundle = new Bundle();
                // A blank gender is left out of the bundle, so the next screen gets no gender key.
                if (!StringUtils.isBlank(gender)) {
                    bundle.putString("gender", gender);
                }
                // Index to number: index 135 gives "175cm", and the replace on the next line
                // strips the unit, leaving "175".
                selectedHeight = heightOptions[height_wheel_view.getValue()];
                selectedHeight = selectedHeight.replace("cm", "");
                bundle.putString("height", selectedHeight);
                if (isWeightFlow) {
                    new AppRouter().navigate(context, "zaapp://ws.get.weight", bundle);
                } else {
                    new AppRouter().navigate(context, "zaapp://ws.set.age", bundle);
                }
                // Finishing after navigate takes this screen off the back stack.
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    void fillHeightOptions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8685,
                new Class[0], void.class).isSupported) {
            return;
        }

        // i = 0 gives "40cm" and i = 180 gives "220cm"; minHeight + i is added as ints before the
        // "cm" is appended, because evaluation runs left to right.
        for (int i = 0; i < heightCount; i++) {
            heightOptions[i] = minHeight + i + "cm";
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_ws_height_set;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // startTracing runs before super.onCreate and activityCreateEndIns after it; a handled
        // patch result skips all three.
        if (!PatchProxy.proxy(new Object[] { savedInstanceState }, this,
                changeQuickRedirect, false, 8691, new Class[] { Bundle.class }, void.class).isSupported) {
            NBSTraceEngine.startTracing(getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // keyCode is boxed for the argument array, and a handled result is unboxed as the return
        // value.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[] { new Integer(keyCode), keyEvent }, this, changeQuickRedirect, false, 8687,
                new Class[] { int.class, KeyEvent.class }, boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onRestart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8686, new Class[0],
                void.class).isSupported) {
            NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8690, new Class[0],
                void.class).isSupported) {
            NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
        }
    }

    @Override
    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8688, new Class[0],
                void.class).isSupported) {
            NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
        }
    }

    @Override
    public void onStop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8689, new Class[0],
                void.class).isSupported) {
            NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
            super.onStop();
        }
    }
}
