/*
 * Lets the user set a gesture pattern or, when the launching intent carries a PARAM_INTENT_CODE
 * value, first verify the existing one. onAttach reads the intent extras. onViewCreated binds the
 * views and calls setupGestureView, which swaps a new GestureVerifyView into the container for
 * either verify or setup mode. A correct verification calls setupGestureView(false), so the user
 * goes straight on to drawing a new pattern. In setup mode the settingUp and firstInputCode fields
 * carry state from the first drawing to its confirmation. The forget/reset link opens the
 * forget-password fragment, whose finish listener returns here in setup mode.
 */
package com.minofen.insurance.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.FragmentBase;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.user.gesture.widget.GestureDrawline;
import com.minofen.user.gesture.widget.LockIndicator;
import com.minofen.insurance.ui.view.widget.GestureVerifyView;


import com.minofen.insurance.module.ZAFragmentFactory;

/**
 * 手势密码设置与校验
 */

@LogPageName(hasChildItem = true, name = "GestureEditFragment")
public class GestureEditFragment extends ZAFragmentBase implements View.OnClickListener {

    // 标识<Activity,Fragment>Intent跳转附加参数的key
    public static final String PARAM_INTENT_CODE     = "PARAM_INTENT_CODE";     // 手势密码校验

    public static final String PARAM_IS_FIRST_ADVICE = "PARAM_IS_FIRST_ADVICE"; // 首次进入
    public static final String PARAM_INTENT_SHOWSTROKE = "PARAM_INTENT_SHOWSTROKE";
    public static final String PARAM_PHONE_NUMBER    = "PARAM_PHONE_NUMBER";    // 手机号码

    /**
     * True until a valid first pattern is drawn, and set back to true by the forget/reset link.
     * Any valid drawing sets it false, so after a mismatched confirmation firstInputCode is kept
     * and only the confirmation is asked for again.
     */
    private boolean            settingUp             = true;                      // 是否为首次绘制
    private String             gestureCode           = null;
    /**
     * Valid first pattern kept until the confirmation drawing is compared with it using
     * String.equals.
     */
    private String             firstInputCode        = null;                      // 首次绘制的手势密码
    private String             confirmCode           = null;

    /**
     * Code from the launching intent: null or empty selects setup mode, anything else is handed to
     * the verify pad.
     */
    private String             intentCode;

    private boolean            firstAdvice;
    /**
     * 点亮指示
     **/
    private LockIndicator      lockIndicator;
    private FrameLayout        gestureContainer;
    private TextView           tipText;
    private TextView           titleText;
    private TextView           cancelText;
    private TextView           forgetText;
    private GestureVerifyView gestureView;
    private String fragmentTitle;
    /**
     * Origin marker read from AppConstants.PARAM_GESTURE_FROM; only the exact value
     * from_gesture_setting stops the main screen from being launched after setup.
     */
    private String showStroke;

    @Override
    public void onAttach(final Activity activity) {
        intentCode = activity.getIntent().getStringExtra(PARAM_INTENT_CODE);
        firstAdvice = true;
        // Child item 1 logs the setup page and 2 logs gesture login, matching the mode
        // onViewCreated picks from the same intentCode test.
        if (StringUtils.isEmpty(intentCode)) {
            setLogPageChildItemName("1");// 设置手势密码
        } else {
            setLogPageChildItemName("2");// 手势密码登录
        }

        // getExtras() is null when the intent has no extras, so it is checked before reading the
        // key; the value is cast to String.
        if (activity.getIntent().getExtras()!=null && activity.getIntent().getExtras().get(AppConstants.PARAM_GESTURE_FROM) != null) {
            showStroke = (String) activity.getIntent().getExtras().get(AppConstants.PARAM_GESTURE_FROM);
        }

        super.onAttach(activity);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(com.minofen.appbasemodule.R.layout.activity_gesture_edit);

        setActionBarTitle(com.minofen.appbasemodule.R.string.set_gesture_code);

    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
        bindCancelAndForgetClicks();

        if (StringUtils.isEmpty(intentCode)) {
            setupGestureView(false);
        } else {
            setupGestureView(true);
        }
    }

    private void setupGestureView(final boolean isVerify) {
        // Drops the previous pad before a new one is attached, so switching from verify to setup
        // mode leaves a single pad in the container.
        gestureContainer.removeView(gestureView);

        if (isVerify) {
            lockIndicator.setVisibility(View.GONE);
            tipText.setText(com.minofen.appbasemodule.R.string.set_gesture_pattern_reason);
            forgetText.setVisibility(View.VISIBLE);
            // The verify pad gets intentCode to check drawings against and reports through
            // onCheckedSuccess or onCheckedFail; its onGestureCodeInput does nothing.
            gestureView = new GestureVerifyView(getContext(), true, intentCode, firstAdvice, new GestureDrawline.GestureCallBack() {

                @Override
                public void onCheckedSuccess() {
                    // The pad is cleared, then rebuilt in setup mode, so proving the old gesture
                    // leads directly into drawing a new one.
                    gestureView.clearDrawlineState(0L);
                    setupGestureView(false);
                }

                @Override
                public void onCheckedFail() {
                    tipText.setVisibility(View.VISIBLE);
                    tipText.setText(Html.fromHtml("<font color='#f42835'>手势密码错误</font>"));
                    final Animation shakeAnimation = AnimationUtils.loadAnimation(getContext(), com.minofen.appbasemodule.R.anim.shake);
                    shakeAnimation.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(final Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(final Animation animation) {
                            // The shake can end after the fragment is detached, and getResources
                            // on a detached fragment throws, so the reset is skipped in that case.
                            if (getActivity()==null){
                                return;
                            }
                            tipText.setText(com.minofen.appbasemodule.R.string.set_gesture_pattern_reason);
                            tipText.setTextColor(GestureEditFragment.this.getResources().getColor(com.minofen.appbasemodule.R.color.color_gesture_gray));
                            // Restores the normal tip and clears the wrong drawing so the user can
                            // try again; nothing here limits the number of attempts.
                            gestureView.clearDrawlineState(0L);
                        }

                        @Override
                        public void onAnimationRepeat(final Animation animation) {

                        }
                    });
                    tipText.startAnimation(shakeAnimation);
                }

                @Override
                public void onGestureCodeInput(final String inputCode) {

                }

            });

            gestureView.setParentView(gestureContainer);
        } else {
            lockIndicator.setVisibility(View.VISIBLE);
            tipText.setText(com.minofen.appbasemodule.R.string.setup_gesture_pattern);
            forgetText.setVisibility(View.GONE);
            gestureView = new GestureVerifyView(getContext(), false, "", true, new GestureDrawline.GestureCallBack() {

                @Override
                public void onCheckedSuccess() {

                }

                @Override
                public void onCheckedFail() {

                }

                @Override
                public void onGestureCodeInput(final String inputCode) {
                    // A drawing shorter than four characters is rejected and cleared; settingUp is
                    // left unchanged, so the same step repeats.
                    if (!isValidCode(inputCode)) {
                        tipText.setText(Html.fromHtml("<font color='#f42835'>至少连接4个点，请重新绘制</font>"));
                        gestureView.clearDrawlineState(0L);
                    } else {
                        if (settingUp) {
                            // First valid drawing: keep it, show it on the lock indicator, and
                            // turn the forget link into a visible reset link before asking for the
                            // pattern again.
                            firstInputCode = inputCode;
                            setIndicatorPath(inputCode);
                            gestureView.clearDrawlineState(0L);
                            forgetText.setClickable(true);
                            forgetText.setVisibility(View.VISIBLE);
                            forgetText.setText(getString(com.minofen.appbasemodule.R.string.reset_gesture_code));
                            tipText.setText(getString(com.minofen.appbasemodule.R.string.setup_gesture_pattern_again));
                        } else {
                            // Second drawing: a match saves the gesture and closes the screen, and
                            // a mismatch keeps firstInputCode so only the confirmation is redrawn.
                            if (inputCode.equals(firstInputCode)) {
                                showResultInfo(com.minofen.appbasemodule.R.string.setup_gesture_success);
                                gestureView.clearDrawlineState(0L);
                                String accountID = getServiceDataMgr().getUserData().getAccountID();
                                // The counter key is per account, e.g. account ID 1001 gives
                                // gesture_times1001, which is stored as 5.
                                String key = "gesture_times" + accountID;
                                AppSettings.store.put(key, 5);
                                // 设置手势密码
                                UserData userData = getServiceDataMgr().getUserData();
                                // Saves the pattern and enables gesture login on the user data,
                                // then persists it through updateUserData.
                                userData.getGestureSettingData().setGestureInputCode(inputCode);
                                userData.getGestureSettingData().setGestureLoginOpen(true);
                                getServiceDataMgr().updateUserData();
                                // The main screen is started for any origin except exactly
                                // from_gesture_setting, including a null or empty origin; the
                                // activity is finished in both cases.
                                if (StringUtils.isEmpty(showStroke) || !"from_gesture_setting".equals(showStroke)) {
                                    Intent intent = new Intent();
                                    intent.setAction("com.minofen.insurance.main");
                                    startActivity(intent);
                                }

                                getActivity().finish();
                            } else {
                                tipText.setText(Html.fromHtml("<font color='#f42835'>与上一次绘制的图案不一致，请重新绘制</font>"));
                                final Animation shakeAnimation = AnimationUtils.loadAnimation(getContext(), com.minofen.appbasemodule.R.anim.shake);
                                tipText.startAnimation(shakeAnimation);
                                // This is the only call in the file that passes a nonzero value
                                // (1300L) instead of 0L.
                                gestureView.clearDrawlineState(1300L);
                            }
                        }

                        // Runs after the first drawing and after a mismatch alike, so every later
                        // valid drawing is treated as a confirmation.
                        settingUp = false;
                    }
                }
            });

            gestureView.setParentView(gestureContainer);
        }

        // Each mode starts with an empty lock indicator.
        setIndicatorPath("");
    }

    private void bindViews(final View view) {
        titleText = (TextView) view.findViewById(com.minofen.appbasemodule.R.id.text_title);
        cancelText = (TextView) view.findViewById(com.minofen.appbasemodule.R.id.text_cancel);
        forgetText = (TextView) view.findViewById(com.minofen.appbasemodule.R.id.text_forget_gesture);
        forgetText.setClickable(false);
        lockIndicator = (LockIndicator) view.findViewById(com.minofen.appbasemodule.R.id.lock_indicator);
        tipText = (TextView) view.findViewById(com.minofen.appbasemodule.R.id.text_tip);
        gestureContainer = (FrameLayout) view.findViewById(com.minofen.appbasemodule.R.id.gesture_container);
    }

    private void bindCancelAndForgetClicks() {
        cancelText.setOnClickListener(this);
        forgetText.setOnClickListener(this);
    }

    private void setIndicatorPath(final String path) {
        lockIndicator.setPath(path);
    }

    @Override
    public void onClick(final View v) {
        // Cancel closes the whole host activity, not just this fragment.
        if (v.getId() == com.minofen.appbasemodule.R.id.text_cancel) {
            getActivity().finish();
        } else if (v.getId() == com.minofen.appbasemodule.R.id.text_forget_gesture) {
            // Clears setup progress first, so a new drawing after returning is treated as a first
            // drawing again.
            settingUp = true;
            setIndicatorPath("");
            final ZAFragmentBase fragment = ZAFragmentFactory.instance().createFragment("GESTURE_FORGET_FRAGMENT", -1);

            // 弹出的忘记手势密码传递标题
            final UserData userData = getServiceDataMgr().getUserData();
            final Bundle data = new Bundle();
            // These keys match what GestureForgetFragment reads in onCreate: the title,
            // PARAM_PHONE_NUMBER and PARAM_INTENT_HEADURL.
            data.putString("FRAGMENT_TITLE", getString(com.minofen.appbasemodule.R.string.gesture_login));
            data.putString(PARAM_PHONE_NUMBER, userData.getPhoneNumber());
            data.putString("PARAM_INTENT_HEADURL", userData.getHeadPicUrl());

            fragment.setFragmentWorkFinishListener(0, data, new FragmentBase.FragmentWorkFinishListener() {

                @Override
                public void onFrgamentWorkFinish(final int requestID, final Bundle outputData) {
                    // Back pops the forget fragment off the back stack; the pad is then cleared
                    // and rebuilt in setup mode so a new gesture can be drawn.
                    getActivity().onBackPressed();
                    gestureView.clearDrawlineState(0L);
                    setupGestureView(false);
                }
            });

            // The fragment is added over R.id.activity_base and put on the back stack under its
            // tag, so back or the close icon removes it and shows this page again.
            final FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.add(com.minofen.appbasemodule.R.id.activity_base, fragment, fragment.getFragmentTag());
            fragmentTransaction.addToBackStack(fragment.getFragmentTag());
            fragmentTransaction.commit();
        }
    }

    private boolean isValidCode(final String inputCode) {
        // Null or empty input is rejected, "123" is rejected, and "1234" is accepted.
        if (TextUtils.isEmpty(inputCode) || inputCode.length() < 4) {
            return false;
        }

        return true;
    }

}
