/*
 * Lets the user choose a target body weight and a number of weeks to reach it, then sends that
 * goal. initViews derives a recommended weight range from the member's height and sets a default
 * target in the middle of it. loadCurrentWeight fetches the latest measurement, moves the target
 * away from it if the two nearly match, and builds the weight ruler. Each weight change updates
 * the gain or loss text, the health tip and the submit button, then rebuilds the week ruler. The
 * default target must be set in initViews before the body-data callback runs, because that
 * callback reads it.
 */
package com.minofen.insurance.weightscale.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DecimalUtils;
import com.minofen.base.utils.StatusBarHelper;
import com.minofen.base.utils.ToastUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.weightscale.api.WeightScaleApi;
import com.minofen.insurance.weightscale.data.BodyDataResponse;
import com.minofen.insurance.weightscale.member.BodyStandardHelper;
import com.minofen.insurance.weightscale.view.CaliperView;

/**
 * 目标值设定页面
 */
@NBSInstrumented
public class WsGoalSettingActivity extends ActivityBase {

    /**
     * Route key. initData uses it to fetch a listener from AppRouter, and that listener is told
     * the result after a successful submit.
     */
    public static final String ACTION_URI = "zaapp://ws.goal.setting";
    /**
     * Hook read by every PatchProxy.proxy call in this class. When a patch reports a call as
     * supported, the patched result is used and the rest of the method body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Ruler for the target weight in whole kilograms, bound to the ruler_height view id.
     */
    @BindView(R.id.ruler_height)
    CaliperView weightCaliper;

    /**
     * Shows the chosen target weight. On submit, this text is sent as the goal weight.
     */
    @BindView(R.id.weight_value)
    TextView weightValueTxt;

    /**
     * Ruler for the number of weeks. setupTimeCaliper gives it a new range every time the target
     * weight changes.
     */
    @BindView(R.id.time_caliper)
    CaliperView timeCaliper;

    /**
     * Shows the chosen number of weeks. Submit parses this text to get the goal duration, so it
     * must always hold a whole number.
     */
    @BindView(R.id.time_value)
    TextView timeValueTxt;

    @BindView(R.id.time_day)
    TextView timeDay;

    @BindView(R.id.weight_tips)
    TextView weightTips;

    @BindView(R.id.time_tips)
    TextView timeTips;

    @BindView(R.id.goal_weight_tips)
    TextView goalWeightTips;

    /**
     * Absolute difference between the measured and target weight, shown to one decimal.
     */
    @BindView(R.id.reduce_weight)
    TextView reduceWeight;

    @BindView(R.id.submit)
    Button submit;

    /**
     * Weekly change: the total difference divided by the chosen number of weeks, shown to one
     * decimal.
     */
    @BindView(R.id.reduce_weight_week)
    TextView reduceWeightWeek;

    @BindView(R.id.recommend_weight_des)
    TextView recommendWeightDes;

    @BindView(R.id.eachweek_reduce_weight_des)
    TextView eachWeekReduceWeightDes;

    /**
     * The weight ruler spans these limits. A targetWeight outside [10, 250) falls back to the
     * ruler position 120.
     */
    private int maxWeightLimit = 250;
    private int minWeightLimit = 10;
    /**
     * Upper end of the week ruler. setupTimeCaliper recomputes it for each target weight, with 52
     * as the cap.
     */
    private int maxWeeks = 52;
    private int minWeeks = 1;
    /**
     * Recommended range in kg, untruncated. The ruler listener compares against these values to
     * show the too-high and too-low tips.
     */
    double minWeight;
    double maxWeight;
    /**
     * Latest measured weight. It stays 0 when the request returns no weight.
     */
    double currentWeight;
    /**
     * Starting position of the weight ruler, in whole kg.
     */
    int targetWeight;
    BodyDataResponse bodyData;

    public BasePresenter initialize() {
        // Later code casts presenter to WeightScaleApi, so this must keep returning one.
        return createPresenter();
    }

    /**
     * Creates the API object that acts as this page's presenter. Both network requests reach it by
     * casting presenter.
     */
    public WeightScaleApi createPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8659, new Class[0],
                WeightScaleApi.class);
        if (result.isSupported) {
            return (WeightScaleApi) result.result;
        }
        return new WeightScaleApi();
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8660, new Class[0], void.class).isSupported) {
            return;
        }
        super.parseIntent();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8661, new Class[0], void.class).isSupported) {
            return;
        }
        // The status bar colour and theme are only changed on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.setStatusBarColor(this, Color.WHITE);
            StatusBarHelper.setStatusBarTheme(this, StatusBarHelper.StausBarTheme.DARK);
        }
        showTitle("设置目标");
        // The font is loaded from app assets and applied to both large number displays.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/DINPro-CondBold.otf");
        timeValueTxt.setTypeface(typeface);
        weightValueTxt.setTypeface(typeface);

        // If anything in this block throws, the range text is not set and min, max and target keep
        // their previous values (0 on a fresh page).
        try {
            // The member's height is stored as centimetre text. For example, "170" becomes 1.70 m,
            // which gives 18.5 × 2.89 = 53.465 and 24 × 2.89 = 69.36.
            double height = BodyStandardHelper.getCurrentMember() == null ? 0
                    : parseHeightMeters(BodyStandardHelper.getCurrentMember().height);
            // A height of 0 means there is no member or the height could not be parsed. A member
            // without gender "M", or no member at all, gets the lower default range.
            if (height > 0) {
                minWeight = 18.5 * height * height;
                maxWeight = 24 * height * height;
            } else {
                // BMI 18.5-24 for a default height of 1.70 m (male) or 1.60 m (female)
                if (BodyStandardHelper.getCurrentMember() != null
                        && "M".equals(BodyStandardHelper.getCurrentMember().gender)) {
                    minWeight = 53.464999999999996;
                    maxWeight = 69.36;
                } else {
                    minWeight = 47.36000000000001;
                    maxWeight = 61.44000000000001;
                }
            }
            // Both ends are truncated, not rounded, so 53.465 to 69.36 is shown as 53-69kg.
            recommendWeightDes.setText("建议体重范围：" + (int) minWeight + "-" + (int) maxWeight + "kg");
            // Integer midpoint of the truncated ends, for example (53 + 69) / 2 = 61.
            targetWeight = ((int) minWeight + (int) maxWeight) / 2;
        } catch (Exception e) {
        }
        // The submit listener is attached here, whether or not body data loads later.
        setupSubmitListener();
    }

    /**
     * Converts centimetre text to metres. Null, empty or non-numeric text returns 0, which makes
     * initViews use a default height.
     */
    private double parseHeightMeters(String height) {
        if (TextUtils.isEmpty(height)) {
            return 0;
        }
        try {
            return Double.parseDouble(height) / 100;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8662, new Class[0], void.class).isSupported) {
            return;
        }
        loadCurrentWeight();
        // The router listener is looked up only when pageManager is still null, so a listener set
        // earlier is kept.
        if (pageManager == null) {
            pageManager = AppRouter.getListener(ACTION_URI);
        }
    }

    /**
     * Shows a loader and requests body data. Both the success and no-data callbacks hide the
     * loader and build the weight ruler, so the page works either way.
     */
    private void loadCurrentWeight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8663, new Class[0], void.class).isSupported) {
            return;
        }
        showLoading();
        ((WeightScaleApi) presenter).getBodyData(0, 0l, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestCode, Object result) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), result}, this, changeQuickRedirect, false, 8674,
                        new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                hideLoading();
                bodyData = (BodyDataResponse) result;
                // A null result, or one with no weight string, leaves currentWeight unchanged.
                if (bodyData != null && bodyData.result != null && bodyData.result.weight != null) {
                    currentWeight = Double.parseDouble(bodyData.result.weight);
                    // If the default target is within half a kilo of the measurement, it moves 2
                    // kg lower so the ruler does not open on the current weight. For example,
                    // target 61 and measured 61.3 gives 59.
                    if (Math.abs(targetWeight - currentWeight) <= 0.5) {
                        targetWeight = targetWeight - 2;
                    }
                }
                setUpWeightCaliper();
            }

            @Override
            public void onNoData(int requestCode, ResponseBase errorMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), errorMsg}, this, changeQuickRedirect, false, 8675,
                        new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                    return;
                }
                hideLoading();
                // The server message is shown, then the ruler is still built, using whatever
                // currentWeight holds.
                ToastUtils.showToastWithFallback(errorMsg.returnMsg);
                setUpWeightCaliper();
            }
        });
    }

    /**
     * The local currentWeight shadows the field. The local is the ruler position, while
     * this.currentWeight is the measured value.
     */
    private void setUpWeightCaliper() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8664, new Class[0], void.class).isSupported) {
            return;
        }
        // Fallback position (250 - 10) / 2 = 120, used when targetWeight is outside [10, 250), for
        // example 0 when no range was computed.
        int currentWeight = (maxWeightLimit - minWeightLimit) / 2;
        if (targetWeight >= minWeightLimit && targetWeight < maxWeightLimit) {
            currentWeight = targetWeight;
        }
        weightCaliper.setRange(currentWeight, minWeightLimit, maxWeightLimit, 1, 5);
        weightValueTxt.setText(String.valueOf(currentWeight));
        // Sets the starting difference text. A target equal to the measurement counts as a gain of
        // 0.0.
        if (currentWeight >= this.currentWeight) {
            goalWeightTips.setText("需增重");
            reduceWeight.setText("" + DecimalUtils.formatWithScale(Double.valueOf(currentWeight - this.currentWeight), 1));
        } else {
            goalWeightTips.setText("需减重");
            reduceWeight.setText("" + DecimalUtils.formatWithScale(Double.valueOf(this.currentWeight - currentWeight), 1));
        }
        // Each ruler move truncates the value to whole kg, updates submit state, texts and tips,
        // then rebuilds the week ruler for the new difference.
        weightCaliper.setOnValueChangeListener(new CaliperView.OnValueChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onValueChanged(float value) {
                if (PatchProxy.proxy(new Object[]{new Float(value)}, this, changeQuickRedirect, false, 8676,
                        new Class[]{float.class}, void.class).isSupported) {
                    return;
                }
                int weight = (int) value;
                updateSubmitState(weight);
                if (weight >= WsGoalSettingActivity.this.currentWeight) {
                    goalWeightTips.setText("需增重");
                    reduceWeight.setText("" + DecimalUtils.formatWithScale(Double.valueOf(weight - WsGoalSettingActivity.this.currentWeight), 1));
                } else {
                    goalWeightTips.setText("需减重");
                    reduceWeight.setText("" + DecimalUtils.formatWithScale(Double.valueOf(WsGoalSettingActivity.this.currentWeight - weight), 1));
                }
                // The tips compare against the untruncated range. With 53.465-69.36, a value of 69
                // shows no tip but 70 shows the too-high tip.
                if (weight > maxWeight) {
                    weightTips.setText("  体重目标有点高，可能会影响到身体健康");
                    weightTips.setVisibility(View.VISIBLE);
                } else if (weight < minWeight) {
                    weightTips.setText("  体重目标有点低，可能会影响到身体健康");
                    weightTips.setVisibility(View.VISIBLE);
                } else {
                    weightTips.setVisibility(View.INVISIBLE);
                }
                weightValueTxt.setText(weight + "");
                setupTimeCaliper(weight);
            }
        });
        // The week ruler is first built for the starting weight position.
        setupTimeCaliper(currentWeight);
    }

    // Submit stays disabled while the chosen goal equals the current weight rounded to whole kg
    private void updateSubmitState(int newWeight) {
        if (PatchProxy.proxy(new Object[]{new Integer(newWeight)}, this, changeQuickRedirect, false, 8665,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Splits the measurement into its whole and fractional parts. For example, 61.7 gives 61
        // and about 0.7; that rounds up, so a goal of 62 disables submit.
        int weight = (int) currentWeight;
        double point = currentWeight - (int) currentWeight;
        if (point == 0) {
            // A disabled button gets the gray drawable and an enabled one gets the gradient
            // drawable. Every branch below sets the pair together.
            if (newWeight == weight) {
                submit.setEnabled(false);
                submit.setBackground(getResources().getDrawable(R.drawable.reactangle_gray_corner23_solid));
            } else {
                submit.setEnabled(true);
                submit.setBackground(getResources().getDrawable(R.drawable.rectangle_gradient_corner23_solid));
            }
        } else if (point > 0 && point < 0.5) {
            if (newWeight == weight) {
                submit.setEnabled(false);
                submit.setBackground(getResources().getDrawable(R.drawable.reactangle_gray_corner23_solid));
            } else {
                submit.setEnabled(true);
                submit.setBackground(getResources().getDrawable(R.drawable.rectangle_gradient_corner23_solid));
            }
        } else if (point > 0.5 && point < 1) {
            if (newWeight == weight + 1) {
                submit.setEnabled(false);
                submit.setBackground(getResources().getDrawable(R.drawable.reactangle_gray_corner23_solid));
            } else {
                submit.setEnabled(true);
                submit.setBackground(getResources().getDrawable(R.drawable.rectangle_gradient_corner23_solid));
            }
        } else if (point == 0.5) {
            if ((newWeight == weight + 1) || (newWeight == weight)) {
                submit.setEnabled(false);
                submit.setBackground(getResources().getDrawable(R.drawable.reactangle_gray_corner23_solid));
            } else {
                submit.setEnabled(true);
                submit.setBackground(getResources().getDrawable(R.drawable.rectangle_gradient_corner23_solid));
            }
        }
    }

    private void setupTimeCaliper(int weight) {
        if (PatchProxy.proxy(new Object[]{new Integer(weight)}, this, changeQuickRedirect, false, 8666,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Final so the week listener created below can capture it. Each rebuild installs a new
        // listener bound to the new difference.
        final double w;
        if (weight >= currentWeight) {
            eachWeekReduceWeightDes.setText("每周增重");
        } else {
            eachWeekReduceWeightDes.setText("每周减重");
        }
        // Absolute difference in kg between the chosen and measured weight.
        w = Math.abs(weight - this.currentWeight);
        // The week ceiling keeps at least 0.2 kg per week. For example, w = 3 gives 15 weeks and w
        // = 0.1 gives 1 week. At 10.4 kg (10.4 / 0.2 = 52) or more, the cap of 52 is used.
        if (w < 10.4) {
            if (w < 0.2) {
                maxWeeks = 1;
            } else {
                maxWeeks = (int) (w / 0.2);
            }
        } else {
            maxWeeks = 52;
        }
        // The suggested duration is half a kilo per week, clamped to 1..52. For example, w = 3
        // gives 6 weeks (42 days), and w = 0.3 gives 1.
        int time = 0;
        if (maxWeeks <= 1) {
            time = 1;
        } else {
            time = (int) (w / 0.5);
            if (time <= 1) {
                time = 1;
            }
            if (time >= 52) {
                time = 52;
            }
        }
        // Days shown are weeks × 7.
        timeDay.setText(time * 7 + "天");
        timeValueTxt.setText(time + "");
        timeCaliper.setRange(time, minWeeks, maxWeeks, 1, 2);
        reduceWeightWeek.setText("" + DecimalUtils.formatWithScale(Double.valueOf(w / time), 1));
        // Warns when the plan needs more than 1 kg per week. For example, 3 kg over 2 weeks gives
        // 1.5 and shows the tip.
        if (w / time > 1) {
            timeTips.setText("  达成周期有点赶哦，慢慢来更容易成功呢");
            timeTips.setVisibility(View.VISIBLE);
        } else {
            timeTips.setVisibility(View.INVISIBLE);
        }
        timeCaliper.setOnValueChangeListener(new CaliperView.OnValueChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onValueChanged(float value) {
                if (PatchProxy.proxy(new Object[]{new Float(value)}, this, changeQuickRedirect, false, 8677,
                        new Class[]{float.class}, void.class).isSupported) {
                    return;
                }
                // The week count is the truncated ruler value. The day text uses the raw value ×
                // 7, truncated after multiplying.
                int time = (int) value;
                if (w / time > 1) {
                    timeTips.setText("  达成周期有点赶哦，慢慢来更容易成功呢");
                    timeTips.setVisibility(View.VISIBLE);
                } else {
                    timeTips.setVisibility(View.INVISIBLE);
                }
                reduceWeightWeek.setText("" + DecimalUtils.formatWithScale(Double.valueOf(w / time), 1));
                timeDay.setText((int) (value * 7) + "天");
                timeValueTxt.setText(time + "");
            }
        });
    }

    /**
     * The goal is read back from the displayed texts, not from fields, so those texts must hold
     * the last ruler values.
     */
    private void setupSubmitListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8667, new Class[0], void.class).isSupported) {
            return;
        }
        submit.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8678,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                int day = 0;
                try {
                    // If the week text cannot be parsed, day stays 0 and the request below is not
                    // sent.
                    day = Integer.parseInt(timeValueTxt.getText().toString());
                } catch (Exception e) {
                }
                if (!TextUtils.isEmpty(weightValueTxt.getText().toString()) && !TextUtils.isEmpty(timeValueTxt.getText().toString()) && day > 0) {
                    showLoading();
                    ((WeightScaleApi) presenter).addGoal(0, 1, weightValueTxt.getText().toString(), day, new DataCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onDataBack(int requestCode, Object result) {
                            if (PatchProxy.proxy(new Object[]{new Integer(requestCode), result}, this, changeQuickRedirect, false,
                                    8679, new Class[]{int.class, Object.class}, void.class).isSupported) {
                                return;
                            }
                            hideLoading();
                            // Notifies the router listener, if there is one, then opens the main
                            // scale page with CLEAR_TOP and closes this page.
                            if (pageManager != null) {
                                pageManager.onSuccess(result);
                            }
                            new AppRouter().navigate(WsGoalSettingActivity.this, "zaapp://ws.main", Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            finish();
                        }

                        @Override
                        public void onNoData(int requestCode, ResponseBase errorMsg) {
                            if (PatchProxy.proxy(new Object[]{new Integer(requestCode), errorMsg}, this, changeQuickRedirect, false,
                                    8680, new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                                return;
                            }
                            hideLoading();
                            // On failure, the page stays open with its selection, so the user can
                            // submit again.
                            ToastUtils.showToastWithFallback(errorMsg.returnMsg);
                        }
                    });
                    // The exit call pairs with the enter call above on both return paths.
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_ws_goal_setting;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 8673, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate, and the end marker is recorded after it returns.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyevent) {
        // A patched result is returned as the key-handling answer. Otherwise the key press is
        // logged and the superclass decides.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), keyevent}, this, changeQuickRedirect,
                false, 8669, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, keyevent);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8668, new Class[0], void.class).isSupported) {
            return;
        }
        // The restart, resume and start overrides each wrap the super call in begin and end
        // instrumentation calls.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8672, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8670, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8671, new Class[0], void.class).isSupported) {
            return;
        }
        // The stop is reported before super.onStop, and no end call follows it.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
