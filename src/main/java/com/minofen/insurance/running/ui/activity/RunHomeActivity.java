/*
 * Runs the running home screen. It plays a shield "risk check" guide animation, loads run,
 * weather, reward and emergency-contact data through RunPresenter, and starts a run through a
 * countdown that opens the map running page. Each resume calls queryFamily, checkPapaWarn and
 * loadUserInit. The showWarn reply records the emergency state and then calls locateAndLoad, so
 * runPresenter.init always gets the fresh contact flag. Its showRunInit reply stores
 * runInitResult, which the animation reads two seconds after it starts. The fields guideActive,
 * backEnabled, emergencyState and runInitResult are shared by the callbacks and decide which steps
 * still run.
 */
package com.minofen.insurance.running.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.amap.api.location.AMapLocation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.LocationUtil;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.running.api.FamilyPresenter;
import com.minofen.insurance.running.api.RunPresenter;
import com.minofen.insurance.running.anim.MapUtils;
import com.minofen.insurance.running.anim.RunNavigator;
import com.minofen.insurance.running.anim.RunRecord;
import com.minofen.insurance.running.anim.RunTextAnimator;
import com.minofen.insurance.running.model.NewRunnerRewardResult;
import com.minofen.insurance.running.model.RunInitEntity;
import com.minofen.insurance.running.model.RunInitResult;
import com.minofen.insurance.running.model.RunUserInitResult;
import com.minofen.insurance.running.model.WeatherEntity;
import com.minofen.insurance.running.model.WithDrawResult;
import com.minofen.insurance.running.ui.dialog.BindWxTipHelper;
import com.minofen.insurance.running.ui.dialog.FresherFundDialog;
import com.minofen.insurance.running.ui.dialog.RunRuleDialog;
import com.minofen.insurance.running.ui.dialog.WithdrawTipDialog;
import com.minofen.insurance.running.view.CountDownView;
import com.minofen.insurance.running.view.MarqueeView;
import com.minofen.insurance.running.view.pagecontainer.Page;
import com.minofen.insurance.running.view.pagecontainer.PageBehavior;
import com.minofen.insurance.running.view.pagecontainer.PageContainer;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.user.advert.ScreenUtils;
import com.minofen.user.newcms.data.NewCms;
import com.minofen.user.webview.jsbridge.bean.LocalShareData;
import com.minofen.user.webview.share.ShareDialog;
import com.minofen.user.webview.share.WeChatShareHelper;

import org.json.JSONObject;

import java.util.List;

/**
 * Serves as the view for both presenters and as the page container's state listener, so the
 * presenter replies (showRunInit, showWarn, showUserInit, showWithdraw, showReward, showRunRule,
 * onMemberResult) and page events all land on this activity's UI state.
 */
@NBSInstrumented
public class RunHomeActivity extends RunBaseActivity implements View.OnClickListener, FamilyPresenter.FamilyView, RunPresenter.RunView, PageBehavior.PageStateListener {

    /**
     * Route string for this screen; nothing inside this class reads it.
     */
    public static final String ACTION_URI = "zaapp://zai.run.home";

    /**
     * Every method passes this to PatchProxy.proxy first; when the returned result reports
     * isSupported, the body is skipped, and methods that return a value return the proxy's result
     * instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.km_tips)
    TextView kmtipsTextView;

    @BindView(R.id.run_tips_tv)
    MarqueeView mRunTipsTV;

    @BindView(R.id.top_back_btn)
    View mTopBackBtn;
    @BindView(R.id.top_share_btn)
    View mTopShareBtn;
    @BindView(R.id.withdraw_title_tv)
    TextView mWithDrawTitleTV;
    @BindView(R.id.first_reward_remind_layout)
    View mRewardRemindLayout;
    @BindView(R.id.reward_normalcy_layout)
    View mRewardWithDrawLayout;
    @BindView(R.id.reward_money_tv)
    TextView mRewardCashTV;
    @BindView(R.id.reward_all_tv)
    TextView mRewardAllTV;

    @BindView(R.id.count_down_view)
    CountDownView mCountDownView;

    /**
     * First page of the container; initialize scrolls it back to the top before the check replays.
     */
    @BindView(R.id.pageOne)
    Page mPageOne;
    /**
     * Positioned in initViews so the shield sits at three quarters of the screen width from the
     * top, centred on its own height.
     */
    @BindView(R.id.shield_layout)
    View mShieldLayout;
    /**
     * Shows a frame animation while the check runs; its drawable is cast to AnimationDrawable, so
     * the layout must give it one.
     */
    @BindView(R.id.shield_around)
    ImageView mShiedFrameAnimIV;
    @BindView(R.id.bg_shield_light)
    LottieAnimationView mShieldLightLV;
    /**
     * Lottie view that replaces the frame animation once the check result is shown.
     */
    @BindView(R.id.shield_scale_lottie)
    LottieAnimationView mShiedScaleLottieLV;
    @BindView(R.id.shield_icon)
    View mShieldIconView;
    /**
     * Card on the first page; initViews sets its top margin so two card heights fit below the
     * status bar.
     */
    @BindView(R.id.pre_screen_card)
    View mFContentCard;
    /**
     * Each dot view beside a value is enabled only when that value is non-empty, or, for the
     * contact dot, only when a contact is set.
     */
    @BindView(R.id.location_dot)
    TextView mFLocationDotTV;
    @BindView(R.id.location_city)
    TextView mFLocationCityTV;
    @BindView(R.id.temperature_dot)
    TextView mFTemperatureDotTV;
    @BindView(R.id.temperature_tv)
    TextView mFTemperatureTV;
    @BindView(R.id.weather_dot)
    TextView mFWeatherDotTV;
    @BindView(R.id.weather_tv)
    TextView mFWeatherTV;
    @BindView(R.id.aqi_dot)
    TextView mFAQIDotTV;
    @BindView(R.id.aqi_tv)
    TextView mFAQITV;
    @BindView(R.id.contact_dot)
    TextView mFContactDotTV;
    @BindView(R.id.contact_tv)
    TextView mFContactTV;
    /**
     * Scaled down and back up when the result appears, while the checking text gives way to the
     * tag and level.
     */
    @BindView(R.id.check_status_layout)
    View mFRiskCheckTipLayout;
    @BindView(R.id.checking_tips)
    View mFRiskCheckingTV;
    @BindView(R.id.check_result_tag)
    View mFRiskCheckTagTV;
    @BindView(R.id.check_result_level)
    TextView mFRiskCheckLevelTV;
    @BindView(R.id.page_one_cover)
    View mFCoverBg;

    /**
     * Scrolling is locked on a first-ever visit until showRunInit re-enables it; expanding it ends
     * the guide through onPageExpanded.
     */
    @BindView(R.id.container)
    PageContainer mPageContainer;

    @BindView(R.id.run_en_rule)
    View mActiveRuleView;
    @BindView(R.id.start_running)
    View mStartRunningBtn;
    /**
     * Gets this activity as its click listener only when showWarn reports no contact; once a
     * contact is set it is disabled.
     */
    @BindView(R.id.set_emergency_contact_btn)
    TextView mSetEmergencyBtn;

    /**
     * These three distance views share the typeface loaded in initViews.
     */
    @BindView(R.id.km_tv)
    TextView mAllKmTV;
    @BindView(R.id.km_int)
    TextView mAllKmKTV;
    @BindView(R.id.km_float)
    TextView mAllKmFloatTV;

    /**
     * Hidden when the init reply has no weather or when showWeather finds a required field empty.
     */
    @BindView(R.id.weather_location_layout)
    View mWeatherLocationLayout;
    @BindView(R.id.weather_temperature)
    TextView mWeatherTempTV;
    @BindView(R.id.weather_air)
    TextView mWeatherAirTV;
    @BindView(R.id.location_tv)
    TextView mLocationCityTV;

    @BindView(R.id.reward_tip_title)
    TextView mRewardTipTitleTV;
    @BindView(R.id.reward_tip_desc)
    TextView mRewardTipDescTV;
    @BindView(R.id.get_reward_btn)
    TextView mRewardGetBtn;
    @BindView(R.id.reward_get_times)
    TextView mRewardGetTimesTV;

    /**
     * Enabled only when the surplus reward parses to a number above zero.
     */
    @BindView(R.id.withdraw_btn)
    TextView mWithDrawBtn;

    @BindView(R.id.physical_tv)
    AppCompatTextView physicalTextView;

    /**
     * Overlay with the one-time start-run tip; any of its three targets hides it and stores the
     * shown flag.
     */
    @BindView(R.id.layout_cover)
    View layout_cover;
    @BindView(R.id.img_start_run_tips)
    View img_start_run_tips;
    @BindView(R.id.tv_start_run)
    View tv_start_run;


    /**
     * Created in initData; onResume and the reply handlers use it, so initData must have run
     * before the first resume.
     */
    private RunPresenter runPresenter;
    /**
     * Latest successful init reply; showRiskResult reads it two seconds after the animation
     * starts, and it is still null if the reply has not arrived by then.
     */
    private RunInitResult runInitResult;
    /**
     * Set only from a successful, non-null family reply; handed to the height/weight page as is.
     */
    private SingleFamilyMemberInfo memberInfo;

    // 0 - default; 1 - true; 2 - false;
    private int emergencyState = 0;

    /**
     * Cleared when the countdown starts and set again when it finishes or the activity stops;
     * while cleared, back and every key press are swallowed.
     */
    private boolean backEnabled = true;

    /**
     * Fallback coordinates for locateAndLoad when LocationUtil holds no cached position.
     */
    private AMapLocation lastLocation;

    /**
     * True while the shield check plays. It gates showLoading, startShieldAnimation,
     * showRunInitResult and initialize, and onPageExpanded clears it. It starts true, so the first
     * showLoading in initData shows nothing.
     */
    boolean guideActive = true;

    /**
     * Raised on each confirm in the withdraw dialog and never lowered here. A failed withdraw
     * shows the dialog again while it is 0, 1 or 2; at 3 a toast is shown instead.
     */
    private int withdrawRetryCount = 0;

    /**
     * Number of visits that played the guide, stored in preferences and capped in effect at 2.
     */
    private int guideCount = 0;

    /**
     * Set from the launch parameters; only when true can the one-time start-run tip appear after
     * the page expands.
     */
    boolean fromEntrance = false;

    /**
     * Location permission is requested right after the base setup, before any data request needs
     * coordinates.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7048, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            requestLocationPermission();
            NBSAppInstrumentation.activityCreateEndIns();
        }
    }

    /**
     * Reads a JSON string under "params" and sets fromEntrance only when its entranceType is "1".
     * For example, {"entranceType":"1"} gives true. A missing key or malformed JSON throws, is
     * caught and leaves fromEntrance false.
     */
    @Override
    public void parseIntent() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7049, new Class[0], Void.TYPE).isSupported) {
            super.parseIntent();
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String params = bundle.getString("params");
                if (!StringUtils.isBlank(params)) {
                    try {
                        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(params);
                        String entranceType = jsonObject.getString("entranceType");
                        fromEntrance = "1".equals(entranceType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7050, new Class[0], Void.TYPE).isSupported) {
            // Starts a location request early so that locateAndLoad is more likely to find cached
            // coordinates when showWarn triggers it.
            LocationUtil.requestLocation(getApplicationContext());

            Typeface typeface = Typeface.createFromAsset(getAssets(), "font/BrandonText-BlackItalic.ttf");
            mAllKmTV.setTypeface(typeface);
            mAllKmKTV.setTypeface(typeface);
            mAllKmFloatTV.setTypeface(typeface);

            mTopBackBtn.setOnClickListener(this);
            mTopShareBtn.setOnClickListener(this);
            mStartRunningBtn.setOnClickListener(this);
            mWithDrawBtn.setOnClickListener(this);
            mActiveRuleView.setOnClickListener(this);
            mRewardGetBtn.setOnClickListener(this);

            // Registers this activity for page events, which drive onPageExpanded and initialize.
            mPageContainer.setOnPageChanged(this);

            // Opens the personal shape route; it does not go through the shared onClick.
            physicalTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7092, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        new AppRouter().navigate(RunHomeActivity.this, "zaapp://zai.run.personalshape");
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }
            });

            // Opens the sports channel record route with a fixed JSON params value.
            kmtipsTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7097, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        new AppRouter().navigate(RunHomeActivity.this, "zaapp://zai.ds/sportsChannel?params={\"route\":\"record\"}");
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }
            });

            layout_cover.setOnClickListener(this);

            img_start_run_tips.setOnClickListener(this);

            tv_start_run.setOnClickListener(this);

            // Top margin is screen height minus status bar minus two card heights plus 15dp. With
            // a 2000px screen, a 60px status bar, 300px cards and 15dp at density 3, that is 2000
            // - 60 - 600 + 45 = 1385px.
            RelativeLayout.LayoutParams cardParams = (RelativeLayout.LayoutParams) mFContentCard.getLayoutParams();
            cardParams.topMargin = ScreenUtils.getScreenHeight(getApplicationContext()) - ScreenUtils.getStatusBarHeight(getApplicationContext()) - (int) getResources().getDimension(R.dimen.run_home_card_single_height) * 2 + ScreenUtils.dp2px(getApplicationContext(), 15f);
            mFContentCard.setLayoutParams(cardParams);

            // Width is used as the diameter, so the margin is 0.75 × width minus half the shield
            // height. For a 1080px width and a 400px shield, that is 810 - 200 = 610px.
            int diameter = ScreenUtils.getScreenWidth(getApplicationContext());
            RelativeLayout.LayoutParams shieldParams = (RelativeLayout.LayoutParams) mShieldLayout.getLayoutParams();
            shieldParams.topMargin = (int) (diameter * 1.5 / 2.0) - (int) getResources().getDimension(R.dimen.run_home_shield_height) / 2;
            mShieldLayout.setLayoutParams(shieldParams);

            // The countdown's end is what opens the map running page and lifts the back lock set
            // in onStartRunClicked.
            mCountDownView.setOnFinishListener(new CountDownView.OnFinishListener() {
                @Override
                public void onFinish() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7099, new Class[0], Void.TYPE).isSupported) {
                        RunNavigator.openMapRunning(RunHomeActivity.this);
                        backEnabled = true;
                    }
                }
            });
        }
    }

    /**
     * Also runs again after every share outcome, so each call rebuilds the presenter, rereads the
     * guide count and reloads the run rule.
     */
    @Override
    public void initData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7051, new Class[0], Void.TYPE).isSupported) {
            showLoading();
            runPresenter = new RunPresenter(this);

            // the shield guide animation is only played on the first two visits
            guideCount = SpHelper.getInt("run_home_guide_count", 0);
            // With two or more stored visits the guide is skipped and the page expands on a later
            // pass of the UI queue. guideActive then becomes false, so later showLoading calls
            // take effect.
            if (guideCount >= 2) {
                mPageContainer.post(() -> scrollToFirstPage());
                guideActive = false;
            } else {
                // show animation
                if (guideCount == 0) {
                    // On a first visit scrolling stays locked until showRunInit arrives; on the
                    // second visit the user may scroll past the animation.
                    mPageContainer.setScrollable(false);
                } else {
                    mPageContainer.setScrollable(true);
                }
                guideActive = true;
                startShieldAnimation();
                // The visit is counted before the animation ends, so leaving mid-animation still
                // uses up one of the two guided visits.
                guideCount = guideCount + 1;
                SpHelper.putInt("run_home_guide_count", guideCount);
            }
            // Its reply reaches showRunRule, which stores the CMS data that the rule dialog opens
            // with.
            runPresenter.loadRunRule();
        }
    }

    /**
     * Expands the container directly; initData posts it so that it runs after the current UI work.
     */
    private void scrollToFirstPage() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7089, new Class[0], Void.TYPE).isSupported) {
            mPageContainer.expandPage();
        }
    }

    @Override
    public void onBackPressed() {
        // While a countdown is running, back does nothing at all.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7052, new Class[0], Void.TYPE).isSupported) {
            if (backEnabled) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When back is disabled, any key press, not only back, is consumed with a toast and
        // returns true.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 7053, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        if (!backEnabled) {
            ToastUtils.showToastWithFallback("等等吧");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        // The three requests each answer through their own callback. The showWarn reply in turn
        // starts locateAndLoad, so the run init always follows the emergency check.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7054, new Class[0], Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            runPresenter.queryFamily();
            checkPapaWarn();
            runPresenter.loadUserInit();
            NBSAppInstrumentation.activityResumeEndIns();
        }
    }

    /**
     * Starts the emergency-contact check whose result arrives in showWarn.
     */
    private void checkPapaWarn() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7055, new Class[0], Void.TYPE).isSupported) {
            runPresenter.checkPapaWarn();
        }
    }

    /**
     * Repeats the resume request sequence; the fresher-fund dialog uses it so rewards and run data
     * refresh after it closes.
     */
    private void reloadData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7056, new Class[0], Void.TYPE).isSupported) {
            runPresenter.queryFamily();
            checkPapaWarn();
            runPresenter.loadUserInit();
        }
    }

    /**
     * Suppressed while the guide plays, so the loading indicator does not cover the shield
     * animation.
     */
    @Override
    public void showLoading() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7057, new Class[0], Void.TYPE).isSupported) {
            if (!guideActive) {
                super.showLoading();
            }
        }
    }

    /**
     * Picks coordinates in order: LocationUtil's cached values, then lastLocation, then a fresh
     * listener request when permission is held. A latitude or longitude of exactly 0 counts as
     * missing. With no cache, no lastLocation and no permission, nothing is requested and no init
     * is sent from here.
     */
    private void locateAndLoad() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7058, new Class[0], Void.TYPE).isSupported) {
            if (LocationUtil.getLatitudeValue() != 0 && LocationUtil.getLongitudeValue() != 0) {
                showLoading();
                runPresenter.init(LocationUtil.getLatitude(), LocationUtil.getLongitude(), isEmergencySet());
            } else {
                if (lastLocation == null) {
                    if (hasLocationPermission()) {
                        LocationUtil.requestLocationWithListener(getApplicationContext(), location -> onLocationReceived(location));
                    }
                } else {
                    showLoading();
                    runPresenter.init(String.valueOf(lastLocation.getLatitude()), String.valueOf(lastLocation.getLongitude()), isEmergencySet());
                }
            }
        }
    }

    /**
     * Stores the fix and sends init only when it is non-null, and stops location updates in either
     * case, so one callback ends the request.
     */
    private void onLocationReceived(AMapLocation location) {
        if (!PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, 7088, new Class[]{AMapLocation.class}, Void.TYPE).isSupported) {
            lastLocation = location;
            if (lastLocation != null) {
                showLoading();
                runPresenter.init(String.valueOf(lastLocation.getLatitude()), String.valueOf(lastLocation.getLongitude()), isEmergencySet());
            }
            LocationUtil.stopLocation();
        }
    }

    /**
     * Page-state callback that replays the check from the top of the first page. It returns at
     * once while a check is already running, so repeated events do not stack animations.
     */
    @Override
    public void initialize() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7059, new Class[0], Void.TYPE).isSupported) {
            if (guideActive) {
                return;
            }
            guideActive = true;
            if (mPageOne != null) {
                mPageOne.scrollTo(0, 0);
                // Asks for the emergency state again; its reply reruns locateAndLoad, so fresh
                // data can reach the replayed check.
                checkPapaWarn();
                startShieldAnimation();
            }
        }
    }

    /**
     * Puts the first page into its "checking" state and starts the frame animation. After 2000 ms
     * it hands over to showRiskResult, which shows whatever init result has arrived by then.
     */
    private void startShieldAnimation() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7060, new Class[0], Void.TYPE).isSupported) {
            if (!guideActive) {
                return;
            }
            mShieldIconView.setVisibility(View.VISIBLE);
            mFRiskCheckingTV.setVisibility(View.VISIBLE);
            mFRiskCheckTagTV.setVisibility(View.INVISIBLE);
            mFRiskCheckLevelTV.setVisibility(View.INVISIBLE);
            mShiedFrameAnimIV.setVisibility(View.VISIBLE);
            ((AnimationDrawable) mShiedFrameAnimIV.getDrawable()).start();

            mShiedFrameAnimIV.postDelayed(() -> showRiskResult(), 2000);
            mShiedScaleLottieLV.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Passes the field rather than a captured value, so a reply that arrived during the two-second
     * wait is used.
     */
    private void showRiskResult() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7087, new Class[0], Void.TYPE).isSupported) {
            showRunInitResult(runInitResult);
        }
    }

    /**
     * Can run twice for one check: from the two-second timer and from showRunInit. Each run that
     * finds guideActive set replays the result animation. When result is null, only the animations
     * run and the data views keep their previous text.
     */
    private void showRunInitResult(RunInitResult result) {
        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 7061, new Class[]{RunInitResult.class}, Void.TYPE).isSupported) {
            if (!guideActive) {
                return;
            }

            // Expands the page a second after the result starts showing; that expansion ends the
            // guide.
            mPageContainer.expandPageDelayed(1000);

            // Shrinks the status layout to 10% and back over 300 ms on both axes while its
            // children swap.
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mFRiskCheckTipLayout, "scaleX", 1.0F, 0.1F, 1.0F).setDuration(300);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mFRiskCheckTipLayout, "scaleY", 1.0F, 0.1F, 1.0F).setDuration(300);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
            animatorSet.start();
            // The listener is added after start but still receives the end event, since the set
            // runs asynchronously over 300 ms.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 7100, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        super.onAnimationEnd(animation);
                        mFRiskCheckingTV.setVisibility(View.INVISIBLE);
                        mFRiskCheckTagTV.setVisibility(View.VISIBLE);
                        mFRiskCheckLevelTV.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Shows the done state after 150 ms, near the midpoint of the scale, so the swap
            // happens while the layout is small; the end listener repeats the same visibilities.
            mFRiskCheckTipLayout.postDelayed(() -> showRiskCheckDone(), 150);

            ((AnimationDrawable) mShiedFrameAnimIV.getDrawable()).stop();
            mShiedFrameAnimIV.setVisibility(View.INVISIBLE);

            mShiedScaleLottieLV.setVisibility(View.VISIBLE);
            mShiedScaleLottieLV.setAnimation("run_home_shield_scale.json");
            mShiedScaleLottieLV.playAnimation();

            mShieldIconView.setVisibility(View.INVISIBLE);

            // Each empty weather field shows "--" and disables its dot; the first text argument to
            // showRandomSpeech is the one that carries the real value.
            if (result != null) {
                WeatherEntity weatherEntity = result.weather;
                RunInitEntity runInitEntity = result.runUser;
                if (weatherEntity != null) {
                    mFLocationDotTV.setEnabled(!TextUtils.isEmpty(weatherEntity.city));
                    RunTextAnimator.showRandomSpeech(mFLocationCityTV, TextUtils.isEmpty(weatherEntity.city) ? "--" : weatherEntity.city, "北京", "深圳", "广州", "上海");

                    mFTemperatureDotTV.setEnabled(!TextUtils.isEmpty(weatherEntity.temperature));
                    RunTextAnimator.showRandomSpeech(mFTemperatureTV, TextUtils.isEmpty(weatherEntity.temperature) ? "--" : weatherEntity.temperature, "10", "20", "23", "16", "25");

                    mFWeatherDotTV.setEnabled(!TextUtils.isEmpty(weatherEntity.condition));
                    RunTextAnimator.showRandomSpeech(mFWeatherTV, TextUtils.isEmpty(weatherEntity.condition) ? "--" : weatherEntity.condition, "10", "20", "23", "16", "25");

                    // Falls back to "--" only when both AQI and level are empty. If only one is
                    // present it is still joined with a space; for example, aqi "55" with an empty
                    // level shows "55 ".
                    if (TextUtils.isEmpty(weatherEntity.aqi) && TextUtils.isEmpty(weatherEntity.level)) {
                        mFAQIDotTV.setEnabled(false);
                        mFAQITV.setText("--");
                    } else {
                        mFAQIDotTV.setEnabled(true);
                        RunTextAnimator.showRandomSpeech(mFAQITV, weatherEntity.aqi + " " + weatherEntity.level, "10", "20", "23", "16", "25");
                    }
                }

                // Maps codes D, M and G to the low, medium and high labels; any other non-empty
                // code shows "--". An empty code leaves the level text unchanged.
                if (runInitEntity != null && !TextUtils.isEmpty(runInitEntity.riskLevel)) {
                    switch (runInitEntity.riskLevel) {
                        case "D":
                            mFRiskCheckLevelTV.setText("低");
                            break;
                        case "M":
                            mFRiskCheckLevelTV.setText("中");
                            break;
                        case "G":
                            mFRiskCheckLevelTV.setText("高");
                            break;
                        default:
                            mFRiskCheckLevelTV.setText("--");
                    }
                }

                // Only state 1 counts as set, so state 0 (no reply yet) displays the same as 2.
                mFContactDotTV.setEnabled(emergencyState == 1);
                RunTextAnimator.showRandomSpeech(mFContactTV, (emergencyState == 1) ? "已设置" : "未设置", "10", "20", "23", "16", "25");
            }
        }
    }

    /**
     * Final visibilities of the check status: the checking text hidden, the result tag and level
     * shown.
     */
    private void showRiskCheckDone() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7086, new Class[0], Void.TYPE).isSupported) {
            mFRiskCheckingTV.setVisibility(View.INVISIBLE);
            mFRiskCheckTagTV.setVisibility(View.VISIBLE);
            mFRiskCheckLevelTV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends the guide, so the next showLoading works and the next initialize may replay the check.
     */
    @Override
    public void onPageExpanded() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7062, new Class[0], Void.TYPE).isSupported) {
            guideActive = false;
            // Counts up to the stored distance, which showRunInfo or showRewardInfo sets from the
            // latest reply.
            if (!TextUtils.isEmpty(totalRunDistance)) {
                RunTextAnimator.showCountUpText(mAllKmTV, totalRunDistance);
            }

            // The tip appears one second after the page expands, only when launched with
            // entranceType "1" and not shown before; the flag is stored when it appears.
            if (!SpHelper.getBoolean("KEY_NAME_TIPS_HAS_SHOW", false) && fromEntrance) {
                layout_cover.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7101, new Class[0], Void.TYPE).isSupported) {
                            layout_cover.setVisibility(View.VISIBLE);
                            SpHelper.putBoolean("KEY_NAME_TIPS_HAS_SHOW", true);
                        }
                    }
                }, 1000);

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 7063, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Both the unknown state 0 and the not-set state 2 report false.
     */
    private boolean isEmergencySet() {
        return emergencyState == 1;
    }

    /**
     * The back/share check and the rest form two separate if-chains, so an id is tested against
     * both. Only the emergency button when no contact is set, and the views wired in initViews,
     * reach here with this listener.
     */
    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7064, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            int i = v.getId();
            if (i == R.id.top_back_btn) {
                finish();
            } else if (i == R.id.top_share_btn) {
                showShareDialog();
            }
            if (i == R.id.set_emergency_contact_btn) {
                RunNavigator.openContactSettings(this);
            } else if (i == R.id.start_running) {
                onStartRunClicked(v);
            } else if (i == R.id.tv_start_run) {
                // Starts the run flow and also dismisses the tip for good, like the other two
                // cover targets.
                onStartRunClicked(v);
                layout_cover.setVisibility(View.GONE);
                SpHelper.putBoolean("KEY_NAME_TIPS_HAS_SHOW", true);
            } else if (i == R.id.layout_cover || i == R.id.img_start_run_tips) {
                layout_cover.setVisibility(View.GONE);
                SpHelper.putBoolean("KEY_NAME_TIPS_HAS_SHOW", true);
            } else if (i == R.id.withdraw_btn) {
                runPresenter.withdraw();
            } else if (i == R.id.get_reward_btn) {
                runPresenter.loadNewRunnerReward();
            } else if (i == R.id.run_en_rule) {
                // cmsData is null until the rule reply arrives; the dialog receives whatever is
                // stored.
                new RunRuleDialog(this, cmsData).show();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Checks in order: GPS on, then location permission, then a stored height/weight. Only when
     * all pass does back lock and the countdown start from the tapped view. Each failure opens its
     * own dialog or page instead.
     */
    private void onStartRunClicked(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7065, new Class[]{View.class}, Void.TYPE).isSupported) {
            if (!MapUtils.isGpsEnabled(getApplicationContext())) {
                showGpsTipDialog();
            } else if (hasLocationPermission()) {
                if (!hasHeightWeight()) {
                    openHeightWeightPage();
                } else {
                    backEnabled = false;
                    mCountDownView.showFromView(view);
                }
            } else {
                showPermissionSettingDialog();
            }
        }
    }

    /**
     * memberInfo is still null when the family query failed or has not returned, and is passed as
     * null then.
     */
    public void openHeightWeightPage() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7066, new Class[0], Void.TYPE).isSupported) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("mUserPersonalInfo", memberInfo);
            new AppRouter().navigate(context, "zaapp://complete.personal.weight.height", bundle);
        }
    }

    /**
     * Parses the status stored in RunRecord, which onMemberResult fills with the member's weight.
     * "65.5" gives true, while "0", a negative value, null or non-numeric text gives false,
     * because the exception leaves status at 0.
     */
    private boolean hasHeightWeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7067, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        } else {
            float status = 0;
            try {
                status = Float.valueOf(RunRecord.getInstance().getStatus());
            } catch (Exception e) {
                String error = "hasTypeInPersonalInfo: " + e.toString();
                LogUtils.error(error);
                e.printStackTrace();
            }
            return !(status <= 0);
        }
    }

    @Override
    public void showRunInit(boolean success, RunInitResult result) {
        // Re-enables scrolling on every reply, even a failed one, so a first visit is not stuck on
        // the guide page.
        if (!PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), result}, this, changeQuickRedirect, false, 7069, new Class[]{Boolean.TYPE, RunInitResult.class}, Void.TYPE).isSupported) {
            hideLoading();
            mPageContainer.setScrollable(true);
            if (success && result != null) {
                runInitResult = result;
                if (result.runUser != null) {
                    showRunInfo(result.runUser);
                }
                if (result.weather != null) {
                    // Shows the weather layout as soon as weather exists; showWeather may hide it
                    // again when a required field is empty.
                    mWeatherLocationLayout.setVisibility(View.VISIBLE);
                    showWeather(result.weather);
                } else {
                    mWeatherLocationLayout.setVisibility(View.GONE);
                }
                // Feeds the result into the running check, which updates the first-page card only
                // while guideActive is still set.
                showRunInitResult(result);
            }
        }
    }

    @Override
    public void showUserInit(boolean success, RunUserInitResult result) {
        if (!PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), result}, this, changeQuickRedirect, false, 7070, new Class[]{Boolean.TYPE, RunUserInitResult.class}, Void.TYPE).isSupported) {
            hideLoading();
            if (success && result != null) {
                showRewardInfo(result);
            }
        }
    }

    @Override
    public void showWarn(boolean success, boolean setting) {
        // The state comes from setting alone; success is not read. locateAndLoad runs last, so the
        // init request carries the emergency flag just received.
        if (!PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), new Byte(setting ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7071, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            hideLoading();
            emergencyState = setting ? 1 : 2;
            if (setting) {
                mSetEmergencyBtn.setText("紧急联系人\n已设置");
                mSetEmergencyBtn.setBackgroundResource(R.drawable.icon_shadow_btn_2_line);
                mSetEmergencyBtn.setTextColor(getResources().getColor(R.color.run_get_insure_grey));
                mSetEmergencyBtn.setEnabled(false);
            } else {
                mSetEmergencyBtn.setText("设置一键求助");
                mSetEmergencyBtn.setBackgroundResource(R.drawable.icon_shadow_btn_single_line);
                mSetEmergencyBtn.setTextColor(getResources().getColor(R.color.run_get_insure_green));
                mSetEmergencyBtn.setOnClickListener(this);
            }
            locateAndLoad();
        }
    }

    @Override
    public void onMemberResult(boolean success, SingleFamilyMemberInfo memberInfo) {
        // The weight goes into RunRecord's status, which is what hasHeightWeight later checks
        // before a run may start.
        if (!PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), memberInfo}, this, changeQuickRedirect, false, 7072, new Class[]{Boolean.TYPE, SingleFamilyMemberInfo.class}, Void.TYPE).isSupported) {
            if (success && memberInfo != null) {
                this.memberInfo = memberInfo;
                RunRecord.getInstance().setStatus(memberInfo.weight);
            }
        }
    }

    @Override
    public void showWithdraw(boolean success, WithDrawResult result) {
        // A success with code "411" opens the bind tip, and any other code refreshes rewards and
        // shows the result dialog. A null result shows the dialog with null, and a failure shows
        // it again until withdrawRetryCount passes 2.
        if (!PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), result}, this, changeQuickRedirect, false, 7073, new Class[]{Boolean.TYPE, WithDrawResult.class}, Void.TYPE).isSupported) {
            if (success) {
                if (result != null) {
                    if (TextUtils.equals("411", result.code)) {
                        showRuleTip();
                    } else {
                        runPresenter.loadUserInit();
                        showWithdrawDialog(result);
                    }
                } else {
                    showWithdrawDialog((WithDrawResult) null);
                }
            } else {
                if (withdrawRetryCount <= 2) {
                    showWithdrawDialog((WithDrawResult) null);
                } else {
                    ToastUtils.showToastWithFallback("提现异常，请稍候再试");
                }
            }
        }
    }

    @Override
    public void showReward(boolean success, NewRunnerRewardResult result) {
        // Both dialog buttons rerun the resume request sequence, so the new reward state is
        // fetched whichever one is tapped.
        if (!PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), result}, this, changeQuickRedirect, false, 7074, new Class[]{Boolean.TYPE, NewRunnerRewardResult.class}, Void.TYPE).isSupported) {
            if (success && result != null) {
                new FresherFundDialog(this, new FresherFundDialog.FresherFundListener() {
                    @Override
                    public void onCloseClicked() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7102, new Class[0], Void.TYPE).isSupported) {
                            reloadData();
                        }
                    }

                    @Override
                    public void onGoClicked() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7103, new Class[0], Void.TYPE).isSupported) {
                            reloadData();
                        }
                    }
                }, result).show();
            }
        }
    }

    /**
     * Filled by the rule reply that initData requests; read only when the rule view is tapped.
     */
    public NewCms cmsData;

    @Override
    public void showRunRule(NewCms cmsData) {
        this.cmsData = cmsData;
    }

    /**
     * Confirming the bind tip leaves the app for WeChat through openWeChat.
     */
    private void showRuleTip() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7075, new Class[0], Void.TYPE).isSupported) {
            new BindWxTipHelper(this, new BindWxTipHelper.BindWxListener() {
                @Override
                public void onConfirm() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7104, new Class[0], Void.TYPE).isSupported)
                        openWeChat();
                }
            }).show();
        }
    }

    /**
     * Launches WeChat's launcher activity by explicit component in a new task. A missing app
     * raises ActivityNotFoundException and shows the install message; any other exception shows a
     * generic one.
     */
    private void openWeChat() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7076, new Class[0], Void.TYPE).isSupported) {
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showToastWithFallback("检查到您手机没有安装微信，请安装后再试");
            } catch (Exception e) {
                ToastUtils.showToastWithFallback("打开异常，请稍候再试");
            }
        }
    }

    /**
     * Each confirm counts one retry and calls withdraw again, whose reply comes back through
     * showWithdraw.
     */
    public void showWithdrawDialog(WithDrawResult withDrawResult) {
        if (!PatchProxy.proxy(new Object[]{withDrawResult}, this, changeQuickRedirect, false, 7077, new Class[]{WithDrawResult.class}, Void.TYPE).isSupported) {
            new WithdrawTipDialog(this, withDrawResult, new WithdrawTipDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7105, new Class[0], Void.TYPE).isSupported) {
                        withdrawRetryCount++;
                        runPresenter.withdraw();
                    }
                }
            }).show();
        }
    }

    private void showRewardInfo(RunUserInitResult result) {
        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 7078, new Class[]{RunUserInitResult.class}, Void.TYPE).isSupported) {
            // A positive total reward switches from the first-reward prompt to the withdraw
            // layout.
            if (result.getTotalRewardGold() > 0) {
                mRewardRemindLayout.setVisibility(View.GONE);
                mRewardWithDrawLayout.setVisibility(View.VISIBLE);
            } else {
                mRewardRemindLayout.setVisibility(View.VISIBLE);
                mRewardWithDrawLayout.setVisibility(View.GONE);
            }

            // An empty or non-numeric surplus throws and leaves the value at 0; for example,
            // "3.50" enables withdrawal, while "" or "0" disables it.
            float canRewardNumber = 0;
            try {
                canRewardNumber = Float.valueOf(result.surplusRewardGold);
            } catch (Exception e) {
                // not a number: withdrawal stays disabled
            }
            mWithDrawBtn.setEnabled(canRewardNumber > 0);
            // Empty amounts show "0" rather than blank text.
            mRewardCashTV.setText(TextUtils.isEmpty(result.surplusRewardGold) ? "0" : result.surplusRewardGold);
            mRewardAllTV.setText(TextUtils.isEmpty(result.totalRewardGold) ? "0" : result.totalRewardGold);
            // Stored for the count-up in onPageExpanded.
            totalRunDistance = result.totalRunDistance;
        }
    }

    /**
     * Keeps the entity for sharing, feeds the tip marquee and the RunRecord labels and title, and
     * writes the distance and reward texts.
     */
    private void showRunInfo(RunInitEntity entity) {
        if (!PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 7079, new Class[]{RunInitEntity.class}, Void.TYPE).isSupported) {
            if (entity == null) {
                return;
            }
            runInitEntity = entity;
            if (entity.randomSpeech != null && !entity.randomSpeech.isEmpty()) {
                mRunTipsTV.setVisibility(View.VISIBLE);
                mRunTipsTV.showPlainNotices(entity.randomSpeech);
                RunRecord.getInstance().setLabels((List) entity.randomSpeech);

                // The first tip becomes the RunRecord title with line breaks turned into commas;
                // for example, "a\nb" becomes "a,b".
                String first = entity.randomSpeech.get(0);
                if (!TextUtils.isEmpty(first)) {
                    if (first.contains("\n")) {
                        first = first.replace("\n", ",");
                    }
                    RunRecord.getInstance().setTitle(first);
                }
            } else {
                mRunTipsTV.setVisibility(View.GONE);
            }
            mWithDrawTitleTV.setText(entity.redPacketSpeech1 + " " + entity.redPacketSpeech2);
            mRewardTipTitleTV.setText(entity.redPacketSpeech1);
            mRewardTipDescTV.setText(entity.redPacketSpeech2);
            // Shares this field with showRewardInfo; whichever reply arrives last sets the value
            // that onPageExpanded counts up to.
            totalRunDistance = entity.totalRunDistance;
            String kmCount = entity.totalRunDistance;
            mAllKmTV.setText(kmCount);
            // redPacketNumber is turned into text by concatenation, so its value shows as is.
            mRewardGetTimesTV.setText(runInitEntity.redPacketNumber + "");
        }
    }

    /**
     * Hides the layout when condition, temperature or city is empty. Otherwise it joins condition
     * and temperature with a degree sign; for example, "Sunny" and "20" show "Sunny20℃".
     */
    private void showWeather(WeatherEntity entity) {
        if (!PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 7080, new Class[]{WeatherEntity.class}, Void.TYPE).isSupported) {
            if (entity == null) {
                return;
            }
            if (TextUtils.isEmpty(entity.condition) || TextUtils.isEmpty(entity.temperature) ||
                    TextUtils.isEmpty(entity.condition) || TextUtils.isEmpty(entity.temperature) || TextUtils.isEmpty(entity.city)) {
                mWeatherLocationLayout.setVisibility(View.GONE);
            } else {
                mWeatherLocationLayout.setVisibility(View.VISIBLE);
                mWeatherTempTV.setText(entity.condition + entity.temperature + "℃");
                mWeatherAirTV.setText(entity.aqi + " " + entity.level);
                mLocationCityTV.setText(entity.city);
            }
        }
    }

    /**
     * Null until the first init reply with a run user; until then the share button does nothing.
     */
    private RunInitEntity runInitEntity;
    public String totalRunDistance;

    /**
     * Builds share data from the stored run entity and offers the platform types parsed from
     * "2,3". Those are the two values that shareTo handles.
     */
    public void showShareDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7081, new Class[0], Void.TYPE).isSupported) {
            if (runInitEntity == null) return;
            final LocalShareData shareData = new LocalShareData();
            shareData.url = runInitEntity.shareContentUrl;
            shareData.imageUrl = runInitEntity.shareImageUrl;
            shareData.title = runInitEntity.shareTitle;
            shareData.desc = runInitEntity.shareDesc;
            shareData.typeSet = LocalShareData.getTypes("2,3");
            new ShareDialog.Builder(this)
                    .setShareId(shareData.url)
                    .setPlatforms(shareData.typeSet, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!PatchProxy.proxy(new Object[]{dialog, which}, this, changeQuickRedirect, false, 7093, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                dialog.dismiss();
                                shareTo(which, shareData);
                            }
                        }
                    })
                    .setCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (!PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 7106, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                                dialog.dismiss();
                            }
                        }
                    })
                    .build().show();
        }
    }

    /**
     * Type 2 shares to a WeChat chat session and type 3 to the timeline; any other value does
     * nothing.
     */
    private void shareTo(int type, LocalShareData data) {
        if (!PatchProxy.proxy(new Object[]{type, data}, this, changeQuickRedirect, false, 7082, new Class[]{Integer.TYPE, LocalShareData.class}, Void.TYPE).isSupported) {
            switch (type) {
                case 2:
                    WeChatShareHelper.getInstance().shareLocalDataToSession(createShareListener(), data);
                    break;
                case 3:
                    WeChatShareHelper.getInstance().shareLocalDataToTimeline(createShareListener(), data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Every outcome (success, failure or cancel) reruns initData. That rebuilds the presenter,
     * reloads the rule and may advance the stored guide count.
     */
    public WeChatShareHelper.ShareCallback createShareListener() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7083, new Class[0], WeChatShareHelper.ShareCallback.class);
        if (proxyResult.isSupported) {
            return (WeChatShareHelper.ShareCallback) proxyResult.result;
        } else {
            return new WeChatShareHelper.WxShareCallbackAdapter() {
                @Override
                public void onSuccess(BaseResp resp) {
                    if (!PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 7094, new Class[]{BaseResp.class}, Void.TYPE).isSupported) {
                        super.onSuccess(resp);
                        initData();
                    }
                }

                @Override
                public void onFailure(BaseResp resp) {
                    if (!PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 7095, new Class[]{BaseResp.class}, Void.TYPE).isSupported) {
                        super.onFailure(resp);
                        initData();
                    }
                }

                @Override
                public void onCancel() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7096, new Class[0], Void.TYPE).isSupported) {
                        super.onCancel();
                        initData();
                    }
                }
            };
        }
    }

    /**
     * Lifts the back lock and hides the countdown. The map running page is opened from the
     * countdown's end, so returning from it finds this screen usable.
     */
    @Override
    public void onStop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7084, new Class[0], Void.TYPE).isSupported) {
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
            mCountDownView.setVisibility(View.GONE);
            backEnabled = true;
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7085, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            // Hides the countdown view when the activity is destroyed.
            mCountDownView.setVisibility(View.GONE);
        }
    }

    /**
     * The presenters get this activity as their Context through this method.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Layout that holds every bound view above; the base class inflates it.
     */
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_running_entrance_layout;
    }

    /**
     * Wraps the base restart in the instrumentation begin/end hooks.
     */
    @Override
    public void onRestart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7090, new Class[0], Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }
    }

    /**
     * Reports the start to the state monitor before the base call and closes the start trace after
     * it.
     */
    @Override
    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7091, new Class[0], Void.TYPE).isSupported) {
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
        }
    }
}
