/*
 * Shows one body-scale measurement: a header with the member's avatar, name and time, the weight
 * and its change, BMI, body-fat and muscle readings with their rating codes, a list of nine more
 * indicators, and an expandable panel with a gauge and advice for the chosen reading. The
 * measurement comes either as a parcelable in the launch extras or, when only an id is given, from
 * WeightScaleApi.getBodyData. That request's callback fills the same field and runs showDetailData
 * and initRecyclerView again. Tapping the BMI, fat or muscle block goes through toggleIndicator,
 * which uses currentType, the panel's tag and indicatorShown together to expand, switch or
 * collapse the panel with a height animation. Leaving opens the scale home screen only when the
 * screen was started with neither data nor an id.
 */
package com.minofen.insurance.weightscale.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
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
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.StatusBarHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.weightscale.adapter.WsDataDetailAdapter;
import com.minofen.insurance.weightscale.data.BleDataDetail;
import com.minofen.insurance.weightscale.data.BodyDataResponse;
import com.minofen.insurance.weightscale.member.BodyStandardHelper;
import com.minofen.insurance.weightscale.api.WeightScaleApi;
import com.minofen.insurance.weightscale.view.IndicatorView;
import com.minofen.insurance.weightscale.view.WsDetailFinishGoalView;
import com.minofen.policy.newfamily.view.FamilyMemberHelper;
import com.minofen.user.pay.DrawableUtils;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class WsDataDetailActivity extends ActivityBase implements View.OnClickListener {
    /**
     * Route string for this screen. parseIntent reads its input from the extras "mDataDetail" (a
     * BleDataDetail parcelable) and "bodyId" (a long).
     */
    public static final String ACTION_URI = "zaapp://ws.data.detail";
    /**
     * Passed to every PatchProxy.proxy call below. Whenever that call reports isSupported, the
     * method skips its own body and returns, or returns the proxy's result when the method has
     * one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.img_head)
    BaseDraweeView img_head;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_ws_title)
    TextView tv_ws_title;
    @BindView(R.id.img_ws_left_icon)
    ImageView img_ws_left_icon;
    @BindView(R.id.img_ws_right_icon)
    ImageView img_ws_right_icon;
    @BindView(R.id.tv_health_tips)
    TextView tv_health_tips;
    @BindView(R.id.tv_weight_value)
    TextView tv_weight_value;
    @BindView(R.id.tv_weight_value_change)
    TextView tv_weight_value_change;
    @BindView(R.id.tv_bmi_integer)
    TextView tv_bmi_integer;
    @BindView(R.id.tv_bmi_decimal)
    TextView tv_bmi_decimal;
    @BindView(R.id.tv_bmi_estimate)
    TextView tv_bmi_estimate;
    @BindView(R.id.tv_fat_integer)
    TextView tv_fat_integer;
    @BindView(R.id.tv_fat_decimal)
    TextView tv_fat_decimal;
    @BindView(R.id.tv_fat_des)
    TextView tv_fat_des;
    @BindView(R.id.tv_muscle_integer)
    TextView tv_muscle_integer;
    @BindView(R.id.tv_muscle_decimal)
    TextView tv_muscle_decimal;
    @BindView(R.id.tv_muscle_des)
    TextView tv_muscle_des;
    @BindView(R.id.tv_indicator_advice)
    TextView tv_indicator_advice;
    @BindView(R.id.indicator)
    IndicatorView indicator;
    @BindView(R.id.layout_data_indicator)
    View layout_data_indicator;
    @BindView(R.id.recycler_data_detail)
    RecyclerView recyclerView;
    @BindView(R.id.finish_goal)
    WsDetailFinishGoalView finishGoalView;
    @BindView(R.id.img_weight_trend)
    ImageView img_weight_trend;
    @BindView(R.id.layout_bmi)
    View layout_bmi;
    @BindView(R.id.layout_fat)
    View layout_fat;
    @BindView(R.id.layout_muscle)
    View layout_muscle;
    @BindView(R.id.img_tab_bmi)
    ImageView img_tab_bmi;
    @BindView(R.id.img_tab_fat)
    ImageView img_tab_fat;
    @BindView(R.id.img_tab_muscle)
    ImageView img_tab_muscle;
    @BindView(R.id.top_status_bar)
    View top_status_bar;
    @BindView(R.id.layout_ws_action_bar)
    View layout_ws_action_bar;
    @BindView(R.id.layout_detail_data)
    View layout_detail_data;

    /**
     * True while the advice panel is expanded. toggleIndicator flips it, and updateTabIcons reads
     * it to decide whether any tab marker shows.
     */
    boolean indicatorShown = false;
    /**
     * Expanded panel height in pixels. updateAdviceLayout sets it from the advice's line count,
     * and expandIndicator and collapseIndicator use it as the end or start of their animation.
     */
    int indicatorHeight = 0;
    /**
     * One of "TYPE_BMI", "TYPE_FAT" or "TYPE_MUSCLE". It is null until showDetailData runs with
     * data, and the advice methods switch on its hash code, so they are only reached after it is
     * set.
     */
    String currentType;
    WsDataDetailAdapter adapter;
    Bitmap bitmap;
    /**
     * The measurement shown on screen, taken from the intent or replaced by the network response.
     * Every method that reads its fields first checks it for null.
     */
    BleDataDetail dataDetail;
    /**
     * True only when the launch extras carried a detail object. It stays false if the extras were
     * missing.
     */
    boolean hasDetailData;
    /**
     * Id used to request the measurement when none came with the intent. getLong yields 0 when the
     * extra is absent, so 0 means no id.
     */
    long bodyId = 0;
    boolean hasBodyId;

    @Override
    public BasePresenter createPresenter() {
        // The presenter built here is cast back to WeightScaleApi in loadBodyDataIfMissing, so the
        // two must stay the same type.
        return initialize();
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8628, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();
        Bundle extras = this.intent.getExtras();
        // Without extras the method returns before setting any field, leaving dataDetail null,
        // bodyId 0 and both flags false. goBack2 then sends the user to the scale home screen.
        if (extras == null) {
            return;
        }
        this.dataDetail = extras.getParcelable("mDataDetail");
        this.bodyId = extras.getLong("bodyId");
        this.hasDetailData = extras != null && this.dataDetail != null;
        // goBack2 and loadBodyDataIfMissing use these flags to tell a screen opened with data apart from
        // one opened without it.
        this.hasBodyId = this.bodyId != 0;
    }

    public WeightScaleApi initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8629,
                new Class[0], WeightScaleApi.class);
        if (result.isSupported) {
            return (WeightScaleApi) result.result;
        }
        return new WeightScaleApi();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8630, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // The dark status-bar theme and transparent colour are applied only from API level 23,
        // matching the same guard in setUpWsActionBar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.setStatusBarTheme(this, StatusBarHelper.StausBarTheme.DARK);
            StatusBarHelper.setStatusBarColor(this, 0);
        }
        // Listeners are bound before any data exists. Each click branch in onClick checks
        // dataDetail for null, so taps made while the request is still pending do nothing.
        this.setUpWsActionBar();
        this.bindClickListeners();
        // With intent data this fills the whole screen at once. Without it, only the header is
        // filled here, and the request started on the next lines completes the rest.
        this.showDetailData();
        this.initRecyclerView();
        this.loadBodyDataIfMissing();
    }

    void loadBodyDataIfMissing() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8631, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // When the detail arrived with the intent, no request is made. The measured weight is
        // still copied onto the current member when one is selected.
        if (this.dataDetail != null) {
            if (BodyStandardHelper.getCurrentMember() != null) {
                BodyStandardHelper.getCurrentMember().weight = this.dataDetail.weight;
            }
            return;
        }
        // The loading indicator is hidden in both callbacks, so it stays up only while the request
        // is outstanding.
        this.showLoading();
        ((WeightScaleApi) this.presenter).getBodyData(0, this.bodyId, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(final int index, final Object data) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(index), data}, this, changeQuickRedirect, false,
                        8656, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideLoading();
                final BodyDataResponse response = (BodyDataResponse) data;
                // A null response or null result leaves the screen as it was: the header is shown
                // and the readings are empty, with no toast.
                if (response != null && response.result != null) {
                    dataDetail = response.result;
                    // This request only runs when no detail came with the intent, so hasDetailData
                    // is false here and the goal view is bound from the response.
                    if (!hasDetailData) {
                        finishGoalView.bindData(response);
                    }
                    if (BodyStandardHelper.getCurrentMember() != null) {
                        BodyStandardHelper.getCurrentMember().weight = dataDetail.weight;
                    }
                    // Rerunning these two with the new dataDetail fills the readings, expands the
                    // BMI panel and builds the indicator list. These steps were skipped on the
                    // first pass because the data was null.
                    showDetailData();
                    initRecyclerView();
                }
            }

            @Override
            public void onNoData(final int index, final ResponseBase response) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(index), response}, this, changeQuickRedirect,
                        false, 8657, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideLoading();
                if (response != null) {
                    // A failure without a response object shows no message; the loading indicator
                    // is still hidden above.
                    ToastUtils.showToastWithFallback(response.returnMsg);
                }
            }
        });
    }

    void setUpWsActionBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8632, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Both icons are clickable: bindClickListeners routes the left one to goBack2 and the
        // right one to the share screen.
        this.img_ws_left_icon.setImageDrawable(this.getResources().getDrawable(R.drawable.ws_white_back));
        this.img_ws_right_icon.setImageDrawable(this.getResources().getDrawable(R.drawable.ws_share_icon));
        this.tv_ws_title.setText("体重详情");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API level 23 the action bar is pushed below the status bar by the status bar's
            // height less 5 dp. On older levels the margin from the layout is kept.
            final int v = StatusBarHelper.getStatusBarHeight();
            ((RelativeLayout.LayoutParams) this.layout_ws_action_bar.getLayoutParams()).topMargin =
                    v - DeviceUtils.dpToPxDensity(this.context, 5.0f);
        }
    }

    void showDetailData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8633, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Raising the data block above its siblings keeps it drawn over any overlapping views in
        // the same parent.
        layout_detail_data.bringToFront();
        // Avatar choice. With no selected member, the account picture or a default drawable is
        // shown, and the nickname is not set. With a member, the account picture is used when the
        // member is the user and the picture is set. Otherwise the member's own portrait is shown,
        // or a relation drawable when the member has none.
        if (BodyStandardHelper.getCurrentMember() == null) {
            if (StringUtils.isBlank(UserManager.getInstance().getUserData().accountInfo.headPicUrl)) {
                ImageLoader.display(this.img_head, Integer.valueOf(R.drawable.head_portrait_default));
            } else {
                ImageLoader.display((SimpleDraweeView) this.img_head,
                        (Object) UserManager.getInstance().getUserData().accountInfo.headPicUrl);
            }
        } else {
            this.tv_nickname.setText(BodyStandardHelper.getCurrentMember().name);
            if (FamilyMemberHelper.isSelf(BodyStandardHelper.getCurrentMember()) && !StringUtils.isBlank(
                    UserManager.getInstance().getUserData().accountInfo.headPicUrl)) {
                ImageLoader.display((SimpleDraweeView) this.img_head,
                        (Object) UserManager.getInstance().getUserData().accountInfo.headPicUrl);
            } else if (StringUtils.isBlank(BodyStandardHelper.getCurrentMember().headPortrait)) {
                ImageLoader.display(this.img_head, FamilyMemberHelper
                        .getRelationDrawable(this.context, BodyStandardHelper.getCurrentMember()));
            } else {
                ImageLoader.display((SimpleDraweeView) this.img_head,
                        (Object) BodyStandardHelper.getCurrentMember().headPortrait);
            }
        }
        // The header is filled even without data. The rest waits for loadBodyDataIfMissing's request to
        // call this method again.
        if (this.dataDetail == null) {
            return;
        }
        // The typeface is loaded from assets on each call and applied to every numeric text view
        // below.
        final Typeface typeface = Typeface.createFromAsset(this.getAssets(), "font/DINPro-CondBold.otf");
        this.tv_weight_value
                .setText(BodyStandardHelper.getInstance().formatOneDecimal(this.dataDetail.weight));
        this.tv_weight_value.setTypeface(typeface);
        this.tv_time.setText(DateTimeUtils.formatMonthDayTime(this.dataDetail.gmtCreated));
        this.tv_weight_value_change.setText(BodyStandardHelper.getInstance()
                .formatOneDecimal(this.dataDetail.weightChangeNum));
        this.tv_weight_value_change.setTypeface(typeface);
        this.img_weight_trend.setVisibility(View.VISIBLE);
        // Status 1 shows an up arrow and 2 a down arrow. Any other value hides the arrow with
        // INVISIBLE, so it still takes up its space and the layout does not shift.
        if (this.dataDetail.weightChangeStatus == 1) {
            this.img_weight_trend
                    .setImageDrawable(DrawableUtils.loadDrawable(this.context, R.drawable.ws_up_white));
        } else if (this.dataDetail.weightChangeStatus == 2) {
            this.img_weight_trend
                    .setImageDrawable(DrawableUtils.loadDrawable(this.context, R.drawable.ws_down_white));
        } else {
            this.img_weight_trend.setVisibility(View.INVISIBLE);
        }
        this.tv_bmi_integer.setTypeface(typeface);
        this.tv_bmi_decimal.setTypeface(typeface);
        // Each reading is split into whole and fractional text. Only a result with exactly two
        // parts is shown: for example, parts {"21", "5"} become "21" and ".5". Any other result
        // leaves the two views unchanged.
        final String[] bmi_container = BodyStandardHelper.getInstance().splitDecimalParts(this.dataDetail.bmi);
        if (bmi_container != null && bmi_container.length == 2) {
            this.tv_bmi_integer.setText(bmi_container[0]);
            this.tv_bmi_decimal.setText("." + bmi_container[1]);
        }
        // A missing advice object or a blank code shows an empty label rather than a placeholder.
        // The fat and muscle labels below follow the same rule.
        this.tv_bmi_estimate.setText((
                this.dataDetail.bmiAdvice == null || StringUtils.isBlank(this.dataDetail.bmiAdvice.code)) ?
                "" :
                this.dataDetail.bmiAdvice.code);
        this.tv_fat_integer.setTypeface(typeface);
        this.tv_fat_decimal.setTypeface(typeface);
        final String[] fat_container = BodyStandardHelper.getInstance().splitDecimalParts(this.dataDetail.ratioOfFat);
        if (fat_container != null && fat_container.length == 2) {
            this.tv_fat_integer.setText(fat_container[0]);
            this.tv_fat_decimal.setText("." + fat_container[1]);
        }
        this.tv_fat_des.setText((
                this.dataDetail.fatAdvice == null || StringUtils.isBlank(this.dataDetail.fatAdvice.code)) ?
                "" :
                this.dataDetail.fatAdvice.code);
        this.tv_muscle_integer.setTypeface(typeface);
        this.tv_muscle_decimal.setTypeface(typeface);
        final String[] muscle_container =
                BodyStandardHelper.getInstance().splitDecimalParts(this.dataDetail.weightOfMuscle);
        if (muscle_container != null && muscle_container.length == 2) {
            this.tv_muscle_integer.setText(muscle_container[0]);
            this.tv_muscle_decimal.setText("." + muscle_container[1]);
        }
        this.tv_muscle_des.setText((
                this.dataDetail.muscleAdvice == null || StringUtils.isBlank(this.dataDetail.muscleAdvice.code)) ?
                "" :
                this.dataDetail.muscleAdvice.code);
        this.tv_health_tips
                .setText(StringUtils.isBlank(this.dataDetail.tips) ? "" : this.dataDetail.tips);
        // The BMI tab is opened by default. The type is set before toggleIndicator and the tag
        // after it, the same order onClick uses. On this first call indicatorShown is false, so
        // the panel expands.
        this.currentType = "TYPE_BMI";
        this.toggleIndicator(this.dataDetail.bmi);
        this.layout_data_indicator.setTag((Object) "TYPE_BMI");
    }

    /**
     * The three reading blocks and both action-bar icons share this activity's onClick, which
     * tells them apart by view id.
     */
    void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8634, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        this.layout_bmi.setOnClickListener(this);
        this.layout_fat.setOnClickListener(this);
        this.layout_muscle.setOnClickListener(this);
        this.img_ws_left_icon.setOnClickListener(this);
        this.img_ws_right_icon.setOnClickListener(this);
    }

    void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8635, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Without data no adapter is set, so the list stays empty until the request callback calls
        // this again.
        if (this.dataDetail == null) {
            return;
        }
        // The order of these nine keys sets the order of the rows. The adapter receives both the
        // keys and the detail object to look up each row's values.
        final List<String> data = new ArrayList<String>();
        data.add("BODY_SCORE");
        data.add("BODY_AGE");
        data.add("BODY_SHAPE");
        data.add("BASE_METABOLIC");
        data.add("NUTRITIONS_STATUS");
        data.add("HEART_RATE");
        data.add("WATER_PROPORTION");
        data.add("BONE_PROPORTION");
        data.add("PROTEIN_PROPORTION");
        this.recyclerView.setNestedScrollingEnabled(false);
        this.recyclerView.setFocusableInTouchMode(false);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Each call builds a new adapter, so a second call after the network load replaces any
        // earlier list.
        this.adapter = new WsDataDetailAdapter(this.context, data, this.dataDetail);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onClick(final View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8636, new Class[]{View.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Every click is wrapped between these enter and exit calls, including ids that fall
        // through to default.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            default: {
                break;
            }
            case R.id.img_ws_left_icon: {
                this.goBack2();
                break;
            }
            case R.id.img_ws_right_icon: {
                // Sharing needs a measurement, so a tap before the data loads is ignored. The
                // detail is passed on under the same "mDataDetail" key this screen reads.
                if (this.dataDetail == null) {
                    break;
                }
                final Bundle bundle = new Bundle();
                bundle.putParcelable("mDataDetail", this.dataDetail);
                new AppRouter().navigate(this.context, "zaapp://ws.share", bundle);
                break;
            }
            case R.id.layout_bmi: {
                // A blank reading keeps the panel as it is. currentType is only changed after this
                // check, so an empty value never replaces the type being shown.
                if (this.dataDetail == null || StringUtils.isBlank(this.dataDetail.bmi)) {
                    break;
                }
                // Setting currentType before toggleIndicator and the tag after it matters. During
                // the toggle, the tag still holds the previously shown type, which is what lets
                // toggleIndicator tell a repeat tap from a switch.
                this.currentType = "TYPE_BMI";
                this.toggleIndicator(this.dataDetail.bmi);
                this.layout_data_indicator.setTag((Object) "TYPE_BMI");
                break;
            }
            case R.id.layout_fat: {
                if (this.dataDetail == null || StringUtils.isBlank(this.dataDetail.ratioOfFat)) {
                    break;
                }
                this.currentType = "TYPE_FAT";
                this.toggleIndicator(this.dataDetail.ratioOfFat);
                this.layout_data_indicator.setTag((Object) "TYPE_FAT");
                break;
            }
            case R.id.layout_muscle: {
                if (this.dataDetail == null || StringUtils.isBlank(this.dataDetail.weightOfMuscle)) {
                    break;
                }
                this.currentType = "TYPE_MUSCLE";
                this.toggleIndicator(this.dataDetail.weightOfMuscle);
                this.layout_data_indicator.setTag((Object) "TYPE_MUSCLE");
                break;
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8637, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // The platform's back handling runs first, then goBack2, which may also open the scale
        // home screen.
        super.onBackPressed();
        this.goBack2();
    }

    void goBack2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8638, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // The home screen opens only when the screen had neither intent data nor a body id. When
        // it was opened with either, finish returns to whatever launched it.
        if (!this.hasDetailData && !this.hasBodyId) {
            new AppRouter().navigate(this.context, "zaapp://ws.main");
            this.finish();
            return;
        }
        this.finish();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8639, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }
    }

    /**
     * Three cases. When collapsed, the panel is filled and expanded from 31 dp. When open and the
     * tag differs from currentType (for example, tag "TYPE_BMI" after tapping fat), the content
     * switches and the height is set directly. When open and the tag matches, meaning the same
     * block was tapped again, it collapses.
     */
    void toggleIndicator(final String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 8640, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (!this.indicatorShown) {
            this.showIndicator(value);
            // Passing false here only computes indicatorHeight, which expandIndicator on the next
            // line uses as its target height.
            this.updateAdviceLayout(false);
            this.expandIndicator(this.layout_data_indicator);
            this.indicatorShown = true;
        } else if (!this.layout_data_indicator.getTag().equals(this.currentType)) {
            // Passing true writes the new height straight into the layout params, so switching
            // types resizes the open panel without an animator.
            this.updateAdviceLayout(true);
            this.showIndicator(value);
        } else {
            this.collapseIndicator(this.layout_data_indicator);
            this.indicatorShown = false;
        }
        // Runs after every branch so the tab marker always follows the final indicatorShown and
        // currentType.
        this.updateTabIcons();
    }

    void updateTabIcons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8641, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // The three conditions test currentType against three different strings, so at most one
        // marker is visible, and none while the panel is collapsed.
        this.img_tab_bmi
                .setVisibility(this.indicatorShown && "TYPE_BMI".equals(this.currentType) ? View.VISIBLE :
                                       View.GONE);
        this.img_tab_fat
                .setVisibility(this.indicatorShown && "TYPE_FAT".equals(this.currentType) ? View.VISIBLE :
                                       View.GONE);
        this.img_tab_muscle
                .setVisibility(this.indicatorShown && "TYPE_MUSCLE".equals(this.currentType) ? View.VISIBLE :
                                       View.GONE);
    }

    void showIndicator(final String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 8642, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        // The gauge is updated before the advice text. Both read currentType, so callers set the
        // type first.
        this.updateIndicator(value);
        this.updateAdvice();
    }

    void updateIndicator(final String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 8643, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        this.indicator.setIndicator(this.currentType, value);
    }

    void updateAdvice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8644, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // The hash cases are each guarded by equals. A value that matches no type leaves n at -1,
        // and the advice text is not changed.
        final String currentType = this.currentType;
        // 0 = BMI, 1 = fat, 2 = muscle
        int n = -1;
        switch (currentType.hashCode()) {
            case 1196455446: {
                if (currentType.equals("TYPE_MUSCLE")) {
                    n = 2;
                }
                break;
            }
            case 107583604: {
                if (currentType.equals("TYPE_FAT")) {
                    n = 1;
                }
                break;
            }
            case 107580121: {
                if (currentType.equals("TYPE_BMI")) {
                    n = 0;
                }
                break;
            }
        }
        switch (n) {
            case 0: {
                if (this.dataDetail.bmiAdvice != null && !StringUtils.isBlank(this.dataDetail.bmiAdvice.des)) {
                    this.tv_indicator_advice.setText(this.dataDetail.bmiAdvice.des);
                    break;
                } else {
                    // A missing advice object and a blank description both show the same fixed
                    // placeholder text.
                    this.tv_indicator_advice.setText("暂无建议");
                    break;
                }
            }
            case 1: {
                if (this.dataDetail.fatAdvice != null && !StringUtils.isBlank(this.dataDetail.fatAdvice.des)) {
                    this.tv_indicator_advice.setText(this.dataDetail.fatAdvice.des);
                    break;
                } else {
                    this.tv_indicator_advice.setText("暂无建议");
                    break;
                }
            }
            case 2: {
                if (this.dataDetail.muscleAdvice != null && !StringUtils.isBlank(this.dataDetail.muscleAdvice.des)) {
                    this.tv_indicator_advice.setText(this.dataDetail.muscleAdvice.des);
                    break;
                } else {
                    this.tv_indicator_advice.setText("暂无建议");
                    break;
                }
            }
        }
    }

    void updateAdviceLayout(final boolean animate) {
        if (PatchProxy.proxy(new Object[]{new Byte(animate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 8645, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String advice = "";
        final String currentType = this.currentType;
        // 0 = BMI, 1 = fat, 2 = muscle
        int n = -1;
        // Same type-to-index mapping as in updateAdvice. Here the advice is also measured to size
        // the panel.
        switch (currentType.hashCode()) {
            case 1196455446: {
                if (currentType.equals("TYPE_MUSCLE")) {
                    n = 2;
                }
                break;
            }
            case 107583604: {
                if (currentType.equals("TYPE_FAT")) {
                    n = 1;
                }
                break;
            }
            case 107580121: {
                if (currentType.equals("TYPE_BMI")) {
                    n = 0;
                }
                break;
            }
        }
        switch (n) {
            case 0: {
                if (this.dataDetail.bmiAdvice == null || StringUtils.isBlank(this.dataDetail.bmiAdvice.des)) {
                    advice = "";
                    break;
                } else {
                    advice = this.dataDetail.bmiAdvice.des;
                    break;
                }
            }
            case 1: {
                if (this.dataDetail.fatAdvice == null || StringUtils.isBlank(this.dataDetail.fatAdvice.des)) {
                    advice = "";
                    break;
                } else {
                    advice = this.dataDetail.fatAdvice.des;
                    break;
                }
            }
            case 2: {
                if (this.dataDetail.muscleAdvice == null || StringUtils.isBlank(this.dataDetail.muscleAdvice.des)) {
                    advice = "";
                    break;
                } else {
                    advice = this.dataDetail.muscleAdvice.des;
                    break;
                }
            }
        }
        // The placeholder is set before measuring, so the panel never sizes itself for empty text.
        if (StringUtils.isBlank(advice)) {
            advice = "暂无建议";
        }
        this.tv_indicator_advice.setText(advice);
        // Height grows with line count: 160 dp for 1 line, 170 for 2, 185 for 3, and 195 for any
        // other count, including 0. Values are converted to pixels with dpToPxDensity.
        if (this.tv_indicator_advice.getLineCount() == 1) {
            this.indicatorHeight = DeviceUtils.dpToPxDensity(this.context, 160.0f);
        } else if (this.tv_indicator_advice.getLineCount() == 2) {
            this.indicatorHeight = DeviceUtils.dpToPxDensity(this.context, 170.0f);
        } else if (this.tv_indicator_advice.getLineCount() == 3) {
            this.indicatorHeight = DeviceUtils.dpToPxDensity(this.context, 185.0f);
        } else {
            this.indicatorHeight = DeviceUtils.dpToPxDensity(this.context, 195.0f);
        }
        // Despite the flag's name, true assigns the height at once with no animation. With false
        // the height is only stored, and the caller animates to it.
        if (animate) {
            this.layout_data_indicator.getLayoutParams().height = this.indicatorHeight;
        }
    }

    private void expandIndicator(final View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8646, new Class[]{View.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Grows the panel from its collapsed height of 31 dp to the height computed by
        // updateAdviceLayout. The animator uses the platform's default duration.
        final ValueAnimator animator = this.createHeightAnimator(view, DeviceUtils.dpToPxDensity(this.context, 31.0f), this.indicatorHeight);
        animator.start();
    }

    private void collapseIndicator(final View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8647, new Class[]{View.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Shrinks the panel from the stored height back to the 31 dp collapsed height used by
        // expandIndicator. The listener added below does nothing when the animation ends.
        final ValueAnimator animator = this.createHeightAnimator(view, this.indicatorHeight, DeviceUtils.dpToPxDensity(this.context, 31.0f));
        animator.addListener((Animator.AnimatorListener) new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(final Animator animation) {
            }
        });
        animator.start();
    }

    private ValueAnimator createHeightAnimator(final View view, final int start, final int end) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, Integer.valueOf(start), Integer.valueOf(end)},
                this, changeQuickRedirect, false, 8648, new Class[]{View.class, Integer.TYPE, Integer.TYPE},
                ValueAnimator.class);
        if (result.isSupported) {
            return (ValueAnimator) result.result;
        }
        // Each frame hands the current integer to applyAnimatedHeight, so the view's height steps
        // from start to end.
        final ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(animation -> WsDataDetailActivity.applyAnimatedHeight(view, animation));
        return animator;
    }

    private static void applyAnimatedHeight(final View view, final ValueAnimator animator) {
        // As a static method it passes null as the receiver and true as the static flag to the
        // proxy.
        if (PatchProxy.proxy(new Object[]{view, animator}, null, changeQuickRedirect, true, 8649,
                new Class[]{View.class, ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        final int height = (Integer) animator.getAnimatedValue();
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        // Setting the layout params again, rather than only changing the height field, makes the
        // view lay out again on every frame.
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8650, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // The restart is timed by instrumentation calls around the super call. onResume and
        // onStart follow the same pattern.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(keyCode), event}, this,
                changeQuickRedirect, false, 8651, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            // When the proxy handles the key event, its boolean is returned and neither the
            // instrumentation call nor super runs.
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8652, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8653, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8654, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_ws_data_detail;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8655,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate so that the base class's creation work falls inside
        // the trace.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initData() {
    }
}
