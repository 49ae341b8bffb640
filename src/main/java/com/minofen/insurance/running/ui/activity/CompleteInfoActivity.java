/*
 * Runs a guided two- or three-step form that collects gender, height and weight before a run
 * starts, then checks GPS and location permission and hands off to the running map. initData picks
 * the number of steps from the stored user profile. The stage field then routes each press of
 * tv_operate through showGenderStep, showHeightStep and showWeightStep in that order. Height and
 * weight are read as wheel indexes and turned back into numbers through the label arrays.
 * submitProfile records the weight and requests location access. When family-member data came with
 * the intent, it also saves the figures through RunApi, whose reply arrives in onDataBack or
 * onNoData.
 */
package com.minofen.insurance.running.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.WheelView;
import com.minofen.insurance.R;
import com.minofen.insurance.running.anim.MapUtils;
import com.minofen.insurance.running.anim.RunNavigator;
import com.minofen.insurance.running.anim.RunRecord;
import com.minofen.insurance.running.api.RunApi;
import com.minofen.insurance.running.view.CountDownView;
import com.minofen.permission.PermissionRationale;
import com.minofen.permission.listener.MultiPermissionListener;
import com.minofen.permission.bean.PermissionBean;
import com.minofen.permission.bean.PermissionGroup;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

@NBSInstrumented
public class CompleteInfoActivity extends RunBaseActivity implements View.OnClickListener, DataCallback {
    public static final String ACTION_URI = "zaapp://complete.personal.weight.height";
    /**
     * Redirect hook consulted by each PatchProxy.proxy call in this class; whenever a call reports
     * isSupported, the method returns at once, with the proxy's result when it has one, and skips
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.gender_layout)
    View gender_layout;
    @BindView(R.id.height_wheel_view)
    WheelView height_wheel_view;
    @BindView(R.id.top_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.count_down_view)
    CountDownView mCountDownView;
    @BindView(R.id.ll_female)
    View mFemaleIcon;
    @BindView(R.id.ll_man)
    View mManIcon;
    /**
     * Family-member record taken from the intent extra "mUserPersonalInfo"; it stays null when the
     * extra is absent, and submitProfile sends saveContact only when it is set.
     */
    SingleFamilyMemberInfo personalInfo;
    @BindView(R.id.tv_operate)
    TextView tv_operate;
    @BindView(R.id.tv_page_tips)
    TextView tv_page_tips;
    @BindView(R.id.tv_select_tips)
    TextView tv_select_tips;
    @BindView(R.id.weight_wheel_view)
    WheelView weight_wheel_view;

    /**
     * Empty until a gender is known, then "M" or "F", set from the intent record, the stored user
     * profile or a tap on the gender icons.
     */
    String gender = "";
    /**
     * Both stay 0 until their step is confirmed in onClick; showWeightStep estimates a default
     * weight only once height is above 0.
     */
    int weight = 0;
    int height = 0;

    /**
     * Heights run from 140 to 220 cm inclusive, so heightCount is 81 and wheel index i means
     * minHeight + i cm; field initializers run in textual order, so the bounds are set before the
     * count is computed.
     */
    int maxHeight = 220;
    int minHeight = 140;
    int heightCount = maxHeight - minHeight + 1;

    /**
     * Weights run from 30 to 250 kg inclusive, giving weightCount 221 labels, where index i means
     * minWeight + i kg.
     */
    int maxWeight = 250;
    int minWeight = 30;
    int weightCount = maxWeight - minWeight + 1;

    int stage = 0;//1性别 2身高 3体重
    int pageCount = 3;//总步数
    /**
     * Cleared while the pre-run countdown is shown, so onBackPressed ignores the back key until
     * the countdown finishes.
     */
    private boolean backEnabled = true;
    @Override
    public BasePresenter createPresenter() {
        // submitProfile casts presenter to RunApi, so this must keep returning a RunApi.
        return initialize();
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6962, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();
        // A missing Bundle or a missing extra leaves personalInfo null; when the record is
        // present, its gender becomes the starting choice.
        Bundle extras = this.intent.getExtras();
        personalInfo = extras != null ? (SingleFamilyMemberInfo) extras.getParcelable("mUserPersonalInfo") : null;
        if (personalInfo != null) {
            gender = personalInfo.gender;
        }
        if (personalInfo == null) {
            LogUtils.debug("xxooxx进入完善体征 没有 体征数据传递");
        } else {
            LogUtils.debug("xxooxx进入完善体征 有 体征数据传递");
        }
    }

    public RunApi initialize() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6963, new Class[0], RunApi.class);
        if (proxy.isSupported) {
            return (RunApi) proxy.result;
        }
        return new RunApi();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6964, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The top back button finishes the activity directly, without consulting backEnabled.
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6982, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                CompleteInfoActivity.this.finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        tv_operate.setOnClickListener(this);
        // Wrap-around is off on both wheels, so the range ends, 140/220 cm and 30/250 kg, act as
        // stops instead of cycling.
        height_wheel_view.setWrapSelectorWheel(false);
        weight_wheel_view.setWrapSelectorWheel(false);
        mManIcon.setOnClickListener(this);
        mFemaleIcon.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6965, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // buildHeightLabels() returns the height labels and buildWeightLabels() the weight labels.
        // onClick and submitProfile resolve wheel indexes against freshly built copies, so both
        // builders must keep producing the same order.
        this.height_wheel_view.setItems(buildHeightLabels());
        this.weight_wheel_view.setItems(buildWeightLabels());
        UserData userData = UserManager.getInstance().getUserData();
        // A stored profile gender skips the gender step: pageCount drops to 2 and the form opens
        // on height. Otherwise all three steps are shown, starting with gender.
        if (userData == null || TextUtils.isEmpty(userData.getGender())) {
            LogUtils.debug("ooxxoo userData性别wei空： " + gender);
            pageCount = 3;
            showGenderStep();
        } else {
            gender = userData.getGender();
            pageCount = 2;
            LogUtils.debug("ooxxoo userData性别非空： " + gender);
            showHeightStep();
        }
        // Pre-selects the icon matching a known gender; any other value, including empty, leaves
        // both icons as they are.
        if (TextUtils.equals("M", gender)) {
            mManIcon.setSelected(true);
            mFemaleIcon.setSelected(false);
        } else if (TextUtils.equals("F", gender)) {
            mFemaleIcon.setSelected(true);
            mManIcon.setSelected(false);
        }
    }

    private void showGenderStep() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6966, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each show*Step method sets stage first so the next tv_operate press is routed to the
        // matching branch in onClick, then shows only the widget for that step.
        stage = 1;
        tv_select_tips.setText("请选择您的性别");
        gender_layout.setVisibility(View.VISIBLE);
        height_wheel_view.setVisibility(View.GONE);
        weight_wheel_view.setVisibility(View.GONE);
        tv_operate.setText("下一步");
        // Reached only from initData after pageCount has been set to 3, so this reads 1/3.
        tv_page_tips.setText("1/" + pageCount);
    }

    private void showHeightStep() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6967, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        stage = 2;
        tv_select_tips.setText("请选择您的身高");
        gender_layout.setVisibility(View.GONE);
        height_wheel_view.setVisibility(View.VISIBLE);
        weight_wheel_view.setVisibility(View.GONE);
        // Preselects a typical height by index: for "M" the wheel goes to 175 - 140 = 35, the
        // label "175cm"; for "F" it goes to 25, "165cm". Any other gender leaves the wheel where
        // it is.
        if (TextUtils.equals("M", gender)) {
            height_wheel_view.setValue(175 - minHeight);
        } else if (TextUtils.equals("F", gender)) {
            height_wheel_view.setValue(165 - minHeight);
        }
        tv_operate.setText("下一步");
        // With the gender step skipped, height is step 1 of 2; otherwise it is step 2 of 3.
        if (pageCount == 2) {
            tv_page_tips.setText("1/" + pageCount);
        }else{
            tv_page_tips.setText("2/" + pageCount);
        }
    }

    private void showWeightStep() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6968, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        stage = 3;
        tv_select_tips.setText("请选择您的体重");
        gender_layout.setVisibility(View.GONE);
        height_wheel_view.setVisibility(View.GONE);
        weight_wheel_view.setVisibility(View.VISIBLE);
        // Weight is always the last step, so the button starts the run and the counter reads 2/2
        // or 3/3.
        tv_operate.setText("开始跑步");
        if (pageCount == 2) {
            tv_page_tips.setText("2/" + pageCount);
        }else{
            tv_page_tips.setText("3/" + pageCount);
        }
        try {
            // 按身高估算默认体重
            if (height > 0) {
                // Integer arithmetic with factor 21: for 170 cm, 170*21*170 = 606900, and /100/100
                // gives 60 kg; minus minWeight this is index 30, label "60kg". Across 140..220 cm
                // the index stays between 11 and 71.
                int value = height * 21 * height / 100 / 100 - minWeight;
                weight_wheel_view.setValue(value);
            }
        } catch (Exception e) {
            //估算失败时保留默认值
        }
    }

    public String[] buildWeightLabels() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6969, new Class[0], String[].class);
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        // Produces weightCount labels in ascending order, index 0 "30kg" to index 220 "250kg";
        // readers strip the "kg" suffix to get the number back.
        String[] labels = new String[weightCount];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(minWeight + i) + "kg";
        }
        return labels;
    }

    public String[] buildHeightLabels() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6970, new Class[0], String[].class);
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        // Produces heightCount labels in ascending order, index 0 "140cm" to index 80 "220cm";
        // onClick strips the "cm" suffix to get centimetres.
        String[] labels = new String[heightCount];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(minHeight + i) + "cm";
        }
        return labels;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6971, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Gender taps only record the choice and toggle the icons; the step advances only on
        // tv_operate.
        int id = view.getId();
        if (id == R.id.ll_man) {
            gender = "M";
            mFemaleIcon.setSelected(false);
            mManIcon.setSelected(true);
        } else if (id == R.id.ll_female) {
            gender = "F";
            mManIcon.setSelected(false);
            mFemaleIcon.setSelected(true);
        } else if (id == R.id.tv_operate) {
            if (stage == 1) {
                // The gender step stays in place with a toast until a gender has been chosen.
                if (TextUtils.isEmpty(gender)) {
                    ToastUtils.showToastWithFallback("请选择您的性别");
                } else {
                    showHeightStep();
                }
            } else if (stage == 2) {
                // The wheel index becomes centimetres through a freshly built label array: index
                // 35 gives "175cm", which parses to 175. The empty-label and height <= 0 guards
                // lead to a toast instead of the next step.
                String heightLabel = buildHeightLabels()[height_wheel_view.getValue()];
                if (TextUtils.isEmpty(heightLabel)) {
                    heightLabel = "0";
                }
                height = Integer.valueOf(heightLabel.replace("cm", "")).intValue();
                if (height <= 0) {
                    ToastUtils.showToastWithFallback("请选择您的身高");
                } else {
                    showWeightStep();
                }
            } else if (stage == 3) {
                // Any exception while reading or parsing the weight label, or thrown from
                // submitProfile, is caught here, and the press then has no further effect.
                try {
                    String weightLabel = buildWeightLabels()[weight_wheel_view.getValue()];
                    if (TextUtils.isEmpty(weightLabel)) {
                        weightLabel = "0";
                    }
                    weight = Integer.valueOf(weightLabel.replace("kg", "")).intValue();
                    if (weight <= 0) {
                        ToastUtils.showToastWithFallback("请选择您的体重");
                    } else {
                        submitProfile();
                    }
                } catch (Exception e) {
                    //体重计算异常
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    void submitProfile() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6972, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reads the weight from the wheel's current index again instead of relying on the value
        // onClick just parsed.
        String weightLabel = buildWeightLabels()[weight_wheel_view.getValue()];
        if (TextUtils.isEmpty(weightLabel)) {
            weightLabel = "0";
        }
        weight = Integer.valueOf(weightLabel.replace("kg", "")).intValue();
        // The weight, as a decimal string, is stored on the shared RunRecord instance through
        // setStatus.
        RunRecord.getInstance().setStatus(String.valueOf(weight));
        // With GPS off, only the tip dialog is shown: there is no permission request, no countdown
        // and no save.
        if (!MapUtils.isGpsEnabled(getApplicationContext())) {
            showGpsTipDialog();
        } else {
            // Requests coarse and fine location together; the listener below reacts once the
            // results arrive.
            PermissionRationale.getInstance().requestPermissions(PermissionGroup.of("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"), new MultiPermissionListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onAllPermissionGranted(PermissionBean[] permissionBeanArr) {
                    if (PatchProxy.proxy(new Object[]{permissionBeanArr}, this, changeQuickRedirect, false, 6983, new Class[]{PermissionBean[].class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Blocks the back key for the countdown. onFinish restores it just before
                    // opening the running map and closing this screen.
                    CompleteInfoActivity.this.backEnabled = false;
                    CompleteInfoActivity.this.mCountDownView.setVisibility(View.VISIBLE);
                    CompleteInfoActivity.this.mCountDownView.show();
                    CompleteInfoActivity.this.mCountDownView.setOnFinishListener(new CountDownView.OnFinishListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        @Override
                        public void onFinish() {
                            if (PatchProxy.proxy(new Object[0], this,changeQuickRedirect, false, 6986, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            CompleteInfoActivity.this.backEnabled = true;
                            RunNavigator.openMapRunning(CompleteInfoActivity.this);
                            CompleteInfoActivity.this.finish();
                        }
                    });
                }
                @Override
                public void onPermissionDenied(PermissionBean[] permissionBeanArr) {
                    boolean bothDenied = true;
                    if (PatchProxy.proxy(new Object[]{permissionBeanArr}, this, changeQuickRedirect, false, 6984, new Class[]{PermissionBean[].class}, Void.TYPE).isSupported) {
                        return;
                    }
                    boolean fineGranted = false;
                    boolean coarseGranted = false;
                    // Scans the results for the two location permissions. The settings dialog
                    // appears only when neither was granted, so a grant of either one alone shows
                    // nothing and starts no countdown.
                    for (PermissionBean permissionBean : permissionBeanArr) {
                        if ("android.permission.ACCESS_COARSE_LOCATION".equals(permissionBean.name)) {
                            coarseGranted = permissionBean.isGranted();
                        } else if ("android.permission.ACCESS_FINE_LOCATION".equals(permissionBean.name)) {
                            fineGranted = permissionBean.isGranted();
                        }
                    }
                    if (coarseGranted || fineGranted) {
                        bothDenied = false;
                    }
                    if (bothDenied) {
                        CompleteInfoActivity.this.showPermissionSettingDialog();
                    }
                }
            });

            // The save is issued right after the permission request is made, without waiting for
            // its outcome; request id 10 is what onDataBack checks for in the reply.
            if (personalInfo != null) {
                LogUtils.debug("xxooxx完善体征提交 有 家庭数据，发起save提交");
                ((RunApi) this.presenter).saveContact(10, personalInfo.contactsId, personalInfo.name, personalInfo.mobilePhone,
                        personalInfo.relationship, gender, String.valueOf(height), String.valueOf(weight), personalInfo.isBirth, CompleteInfoActivity.this);
            } else {
                LogUtils.debug("xxooxx完善体征提交 没有 家庭数据，不发 save");
            }
        }
    }

    @Override
    public void onDataBack(int requestId, Object obj) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), obj}, this, changeQuickRedirect, false, 6973, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only request id 10, the saveContact call, is handled here; the outcome is only logged,
        // with returnCode 0 taken as success, and a null response is ignored.
        if (requestId == 10) {
            ResponseBase responseBase = (ResponseBase) obj;
            if (responseBase != null) {
                if (responseBase.returnCode == 0) {
                    LogUtils.debug("xxooxx完善体征提交 有 家庭数据，save 成功");
                } else {
                    LogUtils.debug("xxooxx完善体征提交 有 家庭数据，save 失败");
                }
            }
        }
    }

    @Override
    public void onNoData(int requestId, ResponseBase responseBase) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), responseBase}, this, changeQuickRedirect, false, 6974, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
            return;
        }
        // Shows the server's returnMsg followed by a fixed failure message; a null response shows
        // nothing.
        if (responseBase != null) {
            ToastUtils.showToastWithFallback(responseBase.returnMsg);
            ToastUtils.showToastWithFallback("完善体征提交 有 家庭数据，save 失败");
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6975, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // While the countdown runs, backEnabled is false and the back key is swallowed.
        if(backEnabled){
            super.onBackPressed();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_complete_personal_info;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 6981, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and is marked as ended after it, so the measurement
        // spans the base class's setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(keyCode), keyEvent}, this, changeQuickRedirect, false, 6977, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Reports the key code to the tracing agent and leaves the actual key handling to the
        // superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6976, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same begin, super, end bracketing as onCreate, applied to the restart, resume and start
        // callbacks below.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6980, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6978, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6979, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The stop is reported before super.onStop, and unlike the other callbacks it has no end
        // marker.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
