/*
 * Lets the user view and edit their height, weight, gender and birth status as a running-profile
 * screen. initData starts a family-member query whose result arrives in onMemberResult, which
 * fills the fields and calls updateDisplay. Clicks open a bottom picker in mChoiceContainer
 * (height, weight, gender) or a wheel dialog (birth status). Each confirmed pick updates the
 * matching field and calls initialize, which submits the whole profile. The fields height, weight,
 * gender and babyStatus are shared state that every picker reads and writes, and that each submit
 * sends.
 */
package com.minofen.insurance.running.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.running.anim.RunRecord;
import com.minofen.insurance.running.api.FamilyPresenter;
import com.minofen.insurance.running.picker.ResultCallback;
import com.minofen.insurance.running.ui.dialog.WheelPickerDialog;
import com.minofen.insurance.running.view.SexChoiceView;
import com.minofen.insurance.running.view.TallChoiceView;
import com.minofen.insurance.running.view.WeightChoiceView;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;

@NBSInstrumented
public class PersonalShapeActivity extends RunBaseActivity
        implements View.OnClickListener, FamilyPresenter.FamilyView {
    /**
     * Public constant for the URI that routes to this screen; nothing inside this class reads it.
     */
    public static final String ACTION_URI = "zaapp://zai.run.personalshape";
    @BindView(R.id.top_back_btn)
    ImageView mBackBtn;

    @BindView(R.id.phys_tall_layout)
    View mTallLayout;

    @BindView(R.id.phys_weight_layout)
    View mWeightLayout;

    @BindView(R.id.phys_sex_layout)
    View mSexLayout;

    @BindView(R.id.phys_baby_layout)
    View mBabyLayout;

    @BindView(R.id.phys_tall_tv)
    TextView mTallTV;

    @BindView(R.id.phys_weight_tv)
    TextView mWeightTV;

    @BindView(R.id.phys_sex_tv)
    TextView mSexTV;

    @BindView(R.id.phys_baby_tv)
    TextView mBabyTV;

    @BindView(R.id.gender_arrow)
    View mGenerArrowView;

    @BindView(R.id.choice_container)
    FrameLayout mChoiceContainer;

    /**
     * Picker views are rebuilt on each open, and kept in fields so onBackPressed can find a
     * visible one.
     */
    TallChoiceView tallChoiceView;
    WeightChoiceView weightChoiceView;
    SexChoiceView sexChoiceView;
    /**
     * Null until a successful member query, and initialize submits nothing while it stays null.
     */
    SingleFamilyMemberInfo memberInfo;
    FamilyPresenter familyPresenter;

    /**
     * Zero means "not set": updateDisplay leaves the text unchanged and the pickers fall back to
     * gender defaults.
     */
    int height = 0;
    float weight = 0;

    /**
     * Start values for the pickers when no real value exists; they stay 0 if gender is neither "F"
     * nor "M".
     */
    int defaultHeight = 0;
    float defaultWeight = 0;

    String gender = ""; // 性别
    String babyStatus = ""; // 生育状态

    @Override public int getContentLayoutId() {
        return R.layout.activity_personal_shape_layout;
    }

    @Override public void initViews() {
        mBackBtn.setOnClickListener(this);
        mTallLayout.setOnClickListener(this);
        mWeightLayout.setOnClickListener(this);
        mSexLayout.setOnClickListener(this);
        mBabyLayout.setOnClickListener(this);
    }

    @Override public void initData() {

        familyPresenter = new FamilyPresenter(this);
        familyPresenter.queryFamily();

        // 初始化性别控件和箭头状态
        UserData userData = UserManager.getInstance().getUserData();
        // A gender already in the user profile is locked: the row is disabled, its arrow hidden
        // and its text greyed.
        if (userData != null && !TextUtils.isEmpty(userData.getGender())) {
            // 性别非空,禁用性别布局
            gender = userData.getGender();
            mSexLayout.setEnabled(false);
            mGenerArrowView.setVisibility(View.INVISIBLE);
            mSexTV.setTextColor(getResources().getColor(R.color.hint_color));
        } else {
            // 性别为空，启用性别布局
            mSexLayout.setEnabled(true);
            mGenerArrowView.setVisibility(View.VISIBLE);
            mSexTV.setTextColor(getResources().getColor(R.color.black_464646));
        }
    }

    @Override public void onMemberResult(boolean state, SingleFamilyMemberInfo memberInfo) {

        // A failed query or a null member leaves every field and view as it was.
        if (state && memberInfo != null) {
            try {

                this.memberInfo = memberInfo;

                // 给性别赋值，没有就取接口的
                UserData userData = UserManager.getInstance().getUserData();
                // The profile gender wins over the member record, and the member gender is used
                // only when the profile has none.
                if (userData != null && !TextUtils.isEmpty(userData.getGender())) {
                    gender = userData.getGender();
                    LogUtils.debug("ooxxoo userData性别非空： " + gender);
                    // 有值不能修改
                    mSexLayout.setEnabled(false);
                } else {
                    LogUtils.debug("ooxxoo userData性别wei空： " + gender);
                    if (!TextUtils.isEmpty(this.memberInfo.gender)) {
                        gender = this.memberInfo.gender;
                        LogUtils.debug("ooxxoo 接口性别非空： " + gender);
                    } else {
                        LogUtils.debug("ooxxoo 接口性别为空： " + gender);
                    }
                }

                /**
                 * 身高,接口中返回的格式是“167cm”
                 */
                if (!TextUtils.isEmpty(this.memberInfo.height)) {

                    String tall = this.memberInfo.height.replace("cm", "");
                    // The "cm" suffix is stripped first, so "167cm" becomes 167; text that still
                    // isn't a number throws into the catch below and skips updateDisplay.
                    height = Integer.valueOf(tall);
                } else {
                    // With no stored height, only defaultHeight is set, so height stays 0 and the
                    // text view is not updated.
                    if (TextUtils.equals("F", gender)) {
                        // 女性默认身高为165
                        defaultHeight = 165;
                    } else if (TextUtils.equals("M", gender)) {
                        // 男性默认身高为175
                        defaultHeight = 175;
                    }
                }

                /** -------------------
                 * 体重
                 * --------------------*/
                if (!TextUtils.isEmpty(this.memberInfo.weight)) {
                    // Same parsing as height: "60.5kg" becomes 60.5f.
                    String weightStr = this.memberInfo.weight.replace("kg", "");
                    weight = Float.valueOf(weightStr);
                } else {
                    if (TextUtils.equals("F", gender)) {
                        // 女性默认体重为57
                        defaultWeight = 57f;
                    } else if (TextUtils.equals("M", gender)) {
                        // 男性默认体重为64
                        defaultWeight = 64f;
                    }
                }

                /** -----------
                 * 生育状态（未生育/已生育)
                 * -----------*/
                if (!TextUtils.isEmpty(this.memberInfo.isBirth)) {
                    // 生育状态Y - 已生育, N - 未生育
                    babyStatus = this.memberInfo.isBirth;
                }

                // Runs only when every parse above succeeded.
                updateDisplay();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.error("personal shape act onUpdateUserInfo: " + e.toString());
            }
        }
    }

    /**
     * Pushes the current fields into the text views; it is called only after memberInfo is
     * assigned, which the memberInfo.isBirth read below depends on.
     */
    private void updateDisplay() {
        // 设置性别文字
        if (!TextUtils.isEmpty(gender)) {
            // Any gender other than "M" shows as female here.
            mSexTV.setText(TextUtils.equals(gender, "M") ? "男" : "女");
        }

        // 设置身高
        if (height > 0) {
            mTallTV.setText(height + "cm");
        }

        // 设置体重
        if (weight > 0) {
            // A float prints with its decimal, so 60 shows as "60.0kg".
            mWeightTV.setText(weight + "kg");
        }

        // 设置生育状态
        if (!TextUtils.isEmpty(gender)) {
            // The birth row is shown for female only, and its text comes from the member record,
            // not from babyStatus.
            if (TextUtils.equals(gender, "F")) {
                // 女性时，展示生育状态
                mBabyTV.setText(TextUtils.equals(memberInfo.isBirth, "Y") ? "已生育" : "未生育");
                mBabyLayout.setVisibility(View.VISIBLE);
            } else {
                mBabyLayout.setVisibility(View.GONE);
            }
        } else {
            mBabyLayout.setVisibility(View.GONE);
        }
    }

    @Override public void onClick(View view) {
        // Tracing hooks bracket the click so every branch is timed between enter and exit.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int viewID = view.getId();
        if (viewID == R.id.top_back_btn) {
            onBackPressed();
        } else if (viewID == R.id.phys_tall_layout) {
            showTallChoice();
        } else if (viewID == R.id.phys_weight_layout) {
            showWeightChoice();
        } else if (viewID == R.id.phys_sex_layout) {
            showSexChoice();
        } else if (viewID == R.id.phys_baby_layout) {
            showBabyChoice();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Tall choice.
     */
    private void showTallChoice() {

        // 已设置身高时取已设置的值，否则按性别取默认身高
        if (TextUtils.equals("F", gender)) {
            // Once a height is set it is reused; otherwise 165 for "F" and 175 for "M". With an
            // unknown gender the last defaultHeight is kept, which may be 0.
            defaultHeight = height > 0 ? height : 165;
        } else if (TextUtils.equals("M", gender)) {
            defaultHeight = height > 0 ? height : 175;
        }

        tallChoiceView = new TallChoiceView(this, defaultHeight, new ResultCallback() {

            // Picks arrive through onFailure below; onSuccess does nothing on any of these
            // pickers.
            @Override public void onSuccess(String result) {

            }

            @Override public void onFailure(int position, String msg) {

                if (!TextUtils.isEmpty(msg)) {
                    // Adds "cm" only when the picker text lacks it, so "170" and "170cm" both show
                    // "170cm".
                    mTallTV.setText(msg.contains("cm") ? msg : msg + "cm");
                    hideChoiceView(tallChoiceView);

                    // 设置身高
                    height = Integer.valueOf(msg.replace("cm", ""));

                    // 通知更新
                    initialize();
                }
            }
        });

        showChoiceView(tallChoiceView);
    }

    /**
     * 请求api
     */
    public void initialize() {

        if (memberInfo == null) {
            return;
        }
        // Birth status is sent only for female and as an empty string otherwise, so a leftover
        // value is never sent for male.
        familyPresenter.submit(memberInfo.contactsId, memberInfo.name, memberInfo.mobilePhone, "1", gender,
                String.valueOf(height), String.valueOf(weight), TextUtils.equals(gender, "F")?babyStatus:"");
        RunRecord.getInstance().setStatus(String.valueOf(weight));
    }

    /**
     * Weight choice.
     */
    private void showWeightChoice() {

        // 未设置体重，根据身高计算体重
        if (weight <= 0) {
            // 按BMI为21估算默认体重
            defaultWeight = (height > 0 ? height : defaultHeight) * 21 * (height > 0 ? height : defaultHeight) / 100 / 100;
        } else {
            defaultWeight = weight;
        }

        // The picker takes a whole number, so a stored 60.5 opens at 60.
        weightChoiceView = new WeightChoiceView(this, (int) defaultWeight, new ResultCallback() {

            @Override public void onSuccess(String result) {

            }

            @Override public void onFailure(int position, String msg) {

                try {
                    if (!TextUtils.isEmpty(msg)) {
                        mWeightTV.setText(msg.contains("kg") ? msg : msg + "kg");
                        // Parsing happens after the text is set, so a non-numeric pick still shows
                        // its text, then lands in the catch without hiding the picker or
                        // submitting.
                        weight = Float.valueOf(msg.replace("kg", ""));
                        hideChoiceView(weightChoiceView);

                        // 通知更新
                        initialize();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.error("personal shape act showWeightChoice: " + e.toString());
                }
            }
        });

        showChoiceView(weightChoiceView);
    }

    private void showSexChoice() {

        sexChoiceView = new SexChoiceView(this, gender, new ResultCallback() {

            @Override public void onSuccess(String result) {

            }

            @Override public void onFailure(int position, String msg) {

                if (!TextUtils.isEmpty(msg)) {
                    mSexTV.setText(msg);

                    // 显示/隐藏生育状态
                    String tempGender;
                    // Only the label "女" maps to "F"; any other label maps to "M" and hides the
                    // birth row.
                    if ("女".equals(msg)) {
                        mBabyLayout.setVisibility(View.VISIBLE);
                        tempGender = "F";
                    } else {
                        mBabyLayout.setVisibility(View.GONE);
                        tempGender = "M";
                    }
                    // A real change of gender clears the birth status, so a value chosen under the
                    // old gender is not carried over.
                    if (!TextUtils.equals(gender, tempGender)) {
                        // 修改性别
                        mBabyTV.setText("");
                        babyStatus = "";
                    }
                    gender = tempGender;

                    hideChoiceView(sexChoiceView);

                    // 通知更新
                    initialize();
                }
            }
        });

        showChoiceView(sexChoiceView);
    }

    /**
     * Clears the container first, so only one picker is shown at a time; the view is shown and the
     * slide-in started on the container.
     */
    private void showChoiceView(View view) {

        try {
            mChoiceContainer.removeAllViews();
            mChoiceContainer.addView(view);
            view.setVisibility(View.VISIBLE);
            mChoiceContainer.setVisibility(View.VISIBLE);
            Animation showAnim = AnimationUtils.loadAnimation(this, R.anim.pickerview_slide_in_bottom);
            mChoiceContainer.startAnimation(showAnim);
        } catch (Throwable e) {
            LogUtils.error(e.toString());
        }
    }

    private void hideChoiceView(final View view) {

        // Slides the container out, and hides it and the picker only when the animation ends.
        // Until then the picker still counts as visible for onBackPressed.
        Animation hideAnim =
                AnimationUtils.loadAnimation(this, R.anim.pickerview_slide_out_bottom);
        mChoiceContainer.startAnimation(hideAnim);
        hideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationEnd(Animation arg0) {
                view.setVisibility(View.GONE);
                // Child removal is posted so the container's children are not changed inside the
                // animation callback.
                mChoiceContainer.post(new Runnable() {
                    @Override public void run() {
                        mChoiceContainer.removeAllViews();
                    }
                });
                mChoiceContainer.setVisibility(View.GONE);
            }

            @Override public void onAnimationRepeat(Animation animation) {

            }

            @Override public void onAnimationStart(Animation animation) {

            }
        });
    }

    /**
     * Baby choice.
     */
    private void showBabyChoice() {
        // Label order here fixes the wheel positions; the current babyStatus ("Y", "N" or empty)
        // is passed as the initial choice.
        ArrayList<String> list = new ArrayList<>();
        list.add("已生育");
        list.add("未生育");
        WheelPickerDialog dialog = new WheelPickerDialog(this, list, babyStatus, new ResultCallback() {
            @Override public void onSuccess(String result) {

            }

            @Override public void onFailure(int position, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    mBabyTV.setText(msg);
                    String tempBaby = "";
                    // Any label other than "已生育" is stored as "N".
                    if (TextUtils.equals("已生育", msg)) {
                        tempBaby = "Y";
                    } else {
                        tempBaby = "N";
                    }
                    babyStatus = tempBaby;

                    // 通知更新
                    initialize();
                }
            }
        });
        dialog.show();
    }

    /**
     * Back first closes the first visible picker it finds (height, then weight, then gender) and
     * leaves the screen only when none is visible.
     */
    @Override public void onBackPressed() {
        // 多个页面时优先关闭内部页面
        if (tallChoiceView != null && tallChoiceView.getVisibility() == View.VISIBLE) {
            hideChoiceView(tallChoiceView);
        } else if (weightChoiceView != null && weightChoiceView.getVisibility() == View.VISIBLE) {
            hideChoiceView(weightChoiceView);
        } else if (sexChoiceView != null && sexChoiceView.getVisibility() == View.VISIBLE) {
            hideChoiceView(sexChoiceView);
        } else {
            super.onBackPressed();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the whole create, including layout setup in the
        // base class, is measured.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
