/*
 * Shows the weight-scale home screen for one chosen family member: latest weight, BMI, body-fat
 * and muscle figures, goal state, a health tip and several promotional cards. On creation,
 * initViews prepares the status bar, the scroll-driven header, the action bar and the click
 * handlers, and initData wires the member switcher and loads the floating card once. Each onResume
 * calls refreshData(true), which loads the family list, banner, CMS cards and body data. The
 * family callback picks the current member, which is kept as static state in BodyStandardHelper,
 * and reloads body data when that member changes. Each body-data response fills the figures,
 * records selectedDetail for the click handlers, and then requests goal info and the health tip.
 */
package com.minofen.insurance.weightscale.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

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
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.StatusBarHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.weightscale.data.BleDataDetail;
import com.minofen.insurance.weightscale.data.BodyDataResponse;
import com.minofen.insurance.weightscale.data.HealthTipsResponse;
import com.minofen.insurance.weightscale.data.WsBannerResponse;
import com.minofen.insurance.weightscale.data.WsGoalInfo;
import com.minofen.insurance.weightscale.data.WsMainCmsResponse;
import com.minofen.insurance.weightscale.data.WsSuspensionResponse;
import com.minofen.insurance.weightscale.api.WeightScaleApi;
import com.minofen.insurance.weightscale.member.BodyStandardHelper;
import com.minofen.insurance.weightscale.view.WsGoalResultView;
import com.minofen.insurance.weightscale.view.WsHeadSwitchView;
import com.minofen.policy.newfamily.data.MyFamilyResponse;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.view.FamilyMemberHelper;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.manager.UserManager;
import com.minofen.user.pay.DrawableUtils;

import java.util.List;

/*
 * 选取特定成员 显示归属于该成员的数据
 */
@NBSInstrumented
public class WsMainActivity extends ActivityBase implements View.OnClickListener {
    /**
     * Consulted by the PatchProxy guard that opens every method; when a redirect for that method's
     * number is registered, isSupported is true and the method returns the proxy's result without
     * running its own body. Each anonymous callback below declares its own field of the same name,
     * so its guards consult that field rather than this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String ACTION_URI = "zaapp://ws.main";

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.img_switch_view)
    WsHeadSwitchView img_switch_view;

    @BindView(R.id.base_img_head)
    BaseDraweeView base_img_head;


    /**
     * The weight, BMI, fat and muscle figures are each split over an integer view and a decimal
     * view. showBodyData fills both views, and clearBodyData puts "--" in the integer view and
     * empties the decimal one.
     */
    @BindView(R.id.tv_weight_integer)
    TextView tv_weight_integer;

    @BindView(R.id.tv_weight_decimal)
    TextView tv_weight_decimal;

    @BindView(R.id.tv_time)
    TextView tv_time;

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

    /**
     * Enabled or disabled by refreshTopContent depending on whether the member's profile is
     * complete. When clicked, it opens the weighing flow and closes this screen.
     */
    @BindView(R.id.tv_start)
    TextView tv_start;

    /**
     * Hidden while the member's profile is incomplete. A click opens the detail page only when
     * selectedDetail is non-null.
     */
    @BindView(R.id.layout_top_content)
    View layout_top_content;

    /**
     * Shown in place of view_goal_result whenever there is no active goal. The two views are
     * always toggled as a pair.
     */
    @BindView(R.id.layout_no_goal)
    View layout_no_goal;

    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;

    /**
     * Holds the weight change since the previous record. clearBodyData makes it INVISIBLE rather
     * than GONE, so the layout keeps its height.
     */
    @BindView(R.id.layout_compare)
    View layout_compare;

    @BindView(R.id.layout_check_detail)
    View layout_check_detail;

    @BindView(R.id.tv_compare_tag)
    TextView tv_compare_tag;

    @BindView(R.id.tv_weight_value_change)
    TextView tv_weight_value_change;

    @BindView(R.id.img_weight_trend)
    ImageView img_weight_trend;

    /**
     * The opposite of layout_top_content: visible exactly when refreshTopContent finds the
     * member's info incomplete.
     */
    @BindView(R.id.layout_complete_info_tips)
    View layout_complete_info_tips;

    @BindView(R.id.view_goal_result)
    WsGoalResultView view_goal_result;

    @BindView(R.id.tv_complete_info)
    TextView tv_complete_info;

    @BindView(R.id.tv_goto_set_goal)
    TextView tv_goto_set_goal;
    /**
     * Banner row filled by showBanner. It is hidden when the banner request returns nothing.
     */
    @BindView(R.id.layout_ws_banner)
    View layout_ws_banner;
    @BindView(R.id.tv_banner_des)
    TextView tv_banner_des;

    /**
     * Card filled from the first item of the "BodyScale_HealthAdvice_TranceForm" CMS resource in
     * loadCmsCards.
     */
    @BindView(R.id.layout_baojiabao_consult)
    View layout_baojiabao_consult;
    @BindView(R.id.img_baojiabao_bg)
    BaseDraweeView img_baojiabao_bg;
    @BindView(R.id.tv_baojiabao_title)
    TextView tv_baojiabao_title;
    @BindView(R.id.tv_baojiabao_des)
    TextView tv_baojiabao_des;
    @BindView(R.id.tv_baojiabao_btn)
    TextView tv_baojiabao_btn;

    /**
     * Card filled from the first item of the "BodyScale_Expend_Operation" CMS resource.
     */
    @BindView(R.id.layout_ws_community)
    View layout_ws_community;
    @BindView(R.id.img_community)
    BaseDraweeView img_community;
    @BindView(R.id.tv_community_title)
    TextView tv_community_title;
    @BindView(R.id.tv_community_des)
    TextView tv_community_des;
    @BindView(R.id.tv_community_btn)
    TextView tv_community_btn;

    /**
     * Bound for the layout; status-bar colour itself is changed through StatusBarHelper rather
     * than through this view.
     */
    @BindView(R.id.top_status_bar)
    View top_status_bar;
    @BindView(R.id.img_ws_left_icon)
    ImageView img_ws_left_icon;
    @BindView(R.id.img_ws_right_icon)
    ImageView img_ws_right_icon;
    @BindView(R.id.tv_ws_title)
    TextView tv_ws_title;

    /**
     * Its text and tag are set from the family list size in loadFamilyMembers. The tag holds the
     * route that onClick follows, so until the list arrives the tag is unset and a click does
     * nothing.
     */
    @BindView(R.id.tv_right_option)
    TextView tv_right_option;

    @BindView(R.id.weight_detail_txt)
    TextView weightDetailTxt;
    @BindView(R.id.weight_detail_icon)
    ImageView weightDetailIcon;
    /**
     * Its background switches between transparent and white in setHeaderMode. From API 23 its top
     * margin is moved under the transparent status bar in setUpWsActionBar.
     */
    @BindView(R.id.layout_ws_action_bar)
    View layout_ws_action_bar;

    @BindView(R.id.divider)
    View divider;
    /**
     * Shown instead of the detail row and divider whenever there is no body record.
     */
    @BindView(R.id.tv_no_single_data_tips)
    TextView tv_no_single_data_tips;

    /**
     * Filled by loadHealthTips. It is hidden when the CMS tips list is empty or the request fails.
     */
    @BindView(R.id.tv_baojiabao_health_tips)
    TextView tv_baojiabao_health_tips;

    @BindView(R.id.tv_weight_unit)
    TextView tv_weight_unit;

    @BindView(R.id.tv_fat_unit)
    TextView tv_fat_unit;
    @BindView(R.id.tv_muscle_unit)
    TextView tv_muscle_unit;

    /**
     * Last mode applied by setHeaderMode. It lets repeated scroll events with the same outcome
     * return early instead of restyling the bar and reloading the avatar.
     */
    boolean isHeaderMode = false;
    /**
     * Record currently on screen, or null when there is none. It is assigned only in showBodyData.
     * onClick uses it to allow the detail page and goal setting, and to pass the weight when
     * weighing starts.
     */
    BleDataDetail selectedDetail = null;
    @BindView(R.id.img_suspension)
    BaseDraweeView img_suspension;
    @BindView(R.id.tv_suspension_title)
    TextView tv_suspension_title;
    @BindView(R.id.tv_suspension_des1)
    TextView tv_suspension_des1;
    @BindView(R.id.tv_suspension_des2)
    TextView tv_suspension_des2;
    /**
     * Floating card filled by showSuspension. It stays hidden for the rest of the day once
     * dismissed through view_suspension_delete.
     */
    @BindView(R.id.layout_suspension)
    View layout_suspension;
    @BindView(R.id.view_suspension_delete)
    View view_suspension_delete;

    /**
     * Opens the chart page. It also tells that page to select the goal view when a goal result is
     * showing.
     */
    @BindView(R.id.layout_check_chart_detail)
    View layout_check_chart_detail;

    /**
     * Delegates to initialize, so presenter is the WeightScaleApi that every loader below casts it
     * to.
     */
    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public void parseIntent() {
        // The same guard opens every method here. If the redirect reports isSupported, the rest of
        // the method is skipped entirely, including calls to super.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8712, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();
        Bundle bundle = this.intent.getExtras();
        if (bundle == null) {
            return;
        }
    }

    /**
     * Creates a new WeightScaleApi on each call unless a redirect supplies the instance;
     * createPresenter is the caller in this class.
     */
    public WeightScaleApi initialize() {
        // Other methods cast presenter to WeightScaleApi, which holds only while this method
        // supplies it.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8713, new Class[0], WeightScaleApi.class);
        if (proxyResult.isSupported) {
            return (WeightScaleApi) proxyResult.result;
        }
        return new WeightScaleApi();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8714, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The built-in title bar is hidden because layout_ws_action_bar, configured in
        // setUpWsActionBar, takes its place.
        hideTitleBar();

        // The translucent, transparent status bar is applied only from API 23. Below that the bar
        // keeps its default look, and setUpWsActionBar skips the margin change to match.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.setStatusBarTransparent(this, true);
            StatusBarHelper.setStatusBarColor(this, Color.TRANSPARENT);
        }

        // Registered before any data loads so that the header mode follows the scroll position
        // from the first frame; the bar starts in the non-header look that setUpWsActionBar sets
        // up.
        listenForHeaderScroll();
        setUpWsActionBar();
        bindClickListeners();

        // The goal view may report that its goal finished; the callback registered here then swaps
        // the views locally without a new request.
        setupGoalCallback();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8715, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The switcher's refresh callback runs reloadAllData when the user picks another member,
        // so everything shown follows the new current member.
        img_switch_view.setClickable(true);
        img_switch_view.setRefreshUi(() -> reloadAllData());

        // Loaded only here, once per creation, unlike the banner and CMS cards, which reload on
        // every resume.
        loadSuspension();
    }

    /**
     * Runs after a member switch. The top area is re-checked for the new member's profile, old
     * figures are blanked so they don't linger while the request runs, and the name is updated.
     * refreshData(false) then reloads only body data; the family list, banner and CMS cards do not
     * depend on the member.
     */
    private void reloadAllData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8746, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        refreshTopContent();
        clearBodyData();
        refreshUserName();
        refreshData(false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8716, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Passing true reloads everything on every resume, so coming back from member, goal or
        // weighing screens shows current data.
        refreshData(true);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * With refreshBgdata true, the family list, banner and CMS cards are requested as well.
     * loadBodyData always runs, in parallel with the family request; the family callback starts a
     * second body-data load only if it changes the current member.
     */
    void refreshData(boolean refreshBgdata) {
        if (PatchProxy.proxy(new Object[]{new Byte(refreshBgdata ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8717, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        if (refreshBgdata) {
            loadFamilyMembers();
            loadBanner();
            loadCmsCards();
        }

        loadBodyData();
    }

    void listenForHeaderScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8718, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The lambda forwards to onScrollChanged, which only reads scrollY.
        scroll_view.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    private void onScrollChanged(final NestedScrollView v, final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY) {
        if (PatchProxy.proxy(new Object[]{v, new Integer(scrollX), new Integer(scrollY), new Integer(oldScrollX), new Integer(oldScrollY)}, this, changeQuickRedirect, false, 8745, new Class[]{NestedScrollView.class, int.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // The scroll offset is compared with 60 dp converted to pixels. If that conversion gives
        // 180 px, a scrollY of 180 or more enters header mode and 179 leaves it; horizontal scroll
        // is ignored.
        boolean isReachTop = scrollY >= DeviceUtils.dpToPx(context, 60.0F);
        setHeaderMode(isReachTop);
    }

    /**
     * Sets the bar to the look setHeaderMode uses for non-header mode: white back icon, title
     * visible, and no right icon. The right option text set here is a default that
     * loadFamilyMembers replaces once the list arrives.
     */
    void setUpWsActionBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8719, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        tv_ws_title.setText("健康体重");
        img_ws_left_icon.setImageDrawable(getResources().getDrawable(R.drawable.ws_white_back));
        img_ws_right_icon.setVisibility(View.GONE);
        tv_right_option.setVisibility(View.VISIBLE);
        tv_right_option.setText("管理家人");

        // Only from API 23, matching initViews, where the status bar becomes transparent. The bar
        // is pushed down by the status bar height less 2 dp; for example, a 72 px status bar and 2
        // dp equal to 6 px give a 66 px top margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int statusHeight = StatusBarHelper.getStatusBarHeight();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_ws_action_bar.getLayoutParams();
            layoutParams.topMargin = statusHeight - DeviceUtils.dpToPx(context, 2.0F);
        }
    }

    /**
     * Toggles between two fixed looks. Header mode shows the member avatar instead of the title, a
     * white bar, dark status-bar content and green accents; otherwise the title shows on a
     * transparent bar with light status-bar content and white accents.
     */
    void setHeaderMode(boolean bHeaderMode) {
        if (PatchProxy.proxy(new Object[]{new Byte(bHeaderMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8720, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        // Scroll events arrive continuously, and without this check each one would restyle the bar
        // and reload the avatar image.
        if (isHeaderMode == bHeaderMode) {
            return;
        }

        if (bHeaderMode) {
            tv_ws_title.setVisibility(View.GONE);
            base_img_head.setVisibility(View.VISIBLE);
            // The avatar is reloaded each time header mode is entered, so it reflects whichever
            // member is current at that moment.
            loadHeadImage(base_img_head);
            layout_ws_action_bar.setBackgroundColor(Color.WHITE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarHelper.setStatusBarColor(this, Color.WHITE);
                StatusBarHelper.setStatusBarTheme(this, StatusBarHelper.StausBarTheme.DARK);
            }

            tv_right_option.setTextColor(Color.parseColor("#FF12C287"));
            img_ws_left_icon.setImageDrawable(getResources().getDrawable(R.drawable.ws_green_back));
        } else {
            tv_ws_title.setVisibility(View.VISIBLE);
            base_img_head.setVisibility(View.GONE);
            layout_ws_action_bar.setBackgroundColor(Color.TRANSPARENT);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarHelper.setStatusBarColor(this, Color.TRANSPARENT);
                StatusBarHelper.setStatusBarTheme(this, StatusBarHelper.StausBarTheme.LIGHT);
            }

            tv_right_option.setTextColor(Color.parseColor("#ffffffff"));
            img_ws_left_icon.setImageDrawable(getResources().getDrawable(R.drawable.ws_white_back));
        }

        // Updated only after the new look is applied, so the early return above compares against
        // what is actually on screen.
        isHeaderMode = bHeaderMode;
    }

    /**
     * Reads the static current member from BodyStandardHelper; when there is none, the previous
     * name stays on screen.
     */
    void refreshUserName() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8721, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (BodyStandardHelper.getCurrentMember() != null) {
            tv_name.setText(BodyStandardHelper.getCurrentMember().name);
        }
    }

    /**
     * Chooses among three sources. With no current member it shows the gray placeholder. When
     * headPortrait is blank or lacks "http", it shows a relation-based drawable from
     * FamilyMemberHelper. Otherwise headPortrait is loaded as an image address.
     */
    void loadHeadImage(BaseDraweeView img_head) {
        if (PatchProxy.proxy(new Object[]{img_head}, this, changeQuickRedirect, false, 8722, new Class[]{BaseDraweeView.class}, Void.TYPE).isSupported) {
            return;
        }

        if (BodyStandardHelper.getCurrentMember() == null) {
            ImageLoader.display(img_head, Integer.valueOf(R.drawable.ws_gray_head));
        } else if (StringUtils.isBlank(BodyStandardHelper.getCurrentMember().headPortrait) || !BodyStandardHelper.getCurrentMember().headPortrait.contains("http")) {
            ImageLoader.display(img_head, FamilyMemberHelper.getRelationDrawable(context, BodyStandardHelper.getCurrentMember()));
        } else {
            ImageLoader.display((SimpleDraweeView) img_head, (Object) BodyStandardHelper.getCurrentMember().headPortrait);
        }
    }

    /**
     * Completeness is judged by BodyStandardHelper for the current member. Incomplete info shows
     * the tips layout, hides the figures, and makes tv_start unclickable with a gray background;
     * complete info reverses all three.
     */
    void refreshTopContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8723, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        boolean isUnFullInfo = !BodyStandardHelper.getInstance().isInfoComplete(BodyStandardHelper.getCurrentMember());
        layout_top_content.setVisibility(isUnFullInfo ? View.GONE : View.VISIBLE);
        layout_complete_info_tips.setVisibility(isUnFullInfo ? View.VISIBLE : View.GONE);
        tv_start.setClickable(!isUnFullInfo);
        tv_start.setBackground(isUnFullInfo ? DrawableUtils.loadDrawable(context, R.drawable.rectangle_e6e6e6_corner23_solid)
                : DrawableUtils.loadDrawable(context, R.drawable.rectangle_gradient_corner23_solid));
    }

    /**
     * Every view bound here is dispatched through onClick by id. The banner, CMS cards and
     * floating card instead get their own lambdas when their data arrives.
     */
    void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8724, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        layout_top_content.setOnClickListener(this);
        layout_check_chart_detail.setOnClickListener(this);
        img_ws_left_icon.setOnClickListener(this);
        tv_right_option.setOnClickListener(this);

        tv_start.setOnClickListener(this);
        tv_goto_set_goal.setOnClickListener(this);
        tv_complete_info.setOnClickListener(this);
    }

    void loadFamilyMembers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8725, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        ((WeightScaleApi) presenter).getFamilyList(0, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestCode, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false, 8752, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                List<SingleFamilyMemberInfo> memberInfoList = ((MyFamilyResponse) data).obj.userContactsList;
                // The list is stored in the helper before the empty check, so an empty or null
                // result still replaces what the helper held.
                BodyStandardHelper.getInstance().setFamilyMembers(memberInfoList);

                // With no members, the right option keeps its earlier text and tag, the current
                // member is left as it was, and the switcher is not updated.
                if (memberInfoList == null || memberInfoList.size() == 0) {
                    return;
                }

                // With exactly one member the option reads add-family and its tag routes to adding
                // a member; with two or more it routes to member management. onClick reads this
                // tag.
                tv_right_option.setText(memberInfoList.size() == 1 ? "添加家人" : "管理家人");
                tv_right_option.setTag(memberInfoList.size() == 1 ? "zaapp://ws.add.member" : "zaapp://ws.member.manager");

                // Captured before the current member is chosen, so the check below can tell
                // whether selection moved to someone else.
                SingleFamilyMemberInfo previousMember = BodyStandardHelper.getCurrentMember();
                if (BodyStandardHelper.getCurrentMember() == null) {
                    // On the first load, for example after onBackPressed cleared the member, the
                    // first entry of the list becomes current.
                    BodyStandardHelper.setCurrentMember(memberInfoList.get(0));
                } else {
                    chooseCurrentMember(memberInfoList);
                }

                // Re-evaluated because the chosen member may differ in profile completeness.
                refreshTopContent();

                // Body data requested for a different member must be reloaded for the chosen one.
                if (previousMember == null
                        || previousMember.contactsId != BodyStandardHelper.getCurrentMember().contactsId) {
                    clearBodyData();
                    loadBodyData();
                }

                // Posted on the switcher's queue 200 ms later, so refreshUserName below runs
                // before the switcher receives the list.
                img_switch_view.postDelayed(() -> applyMembers(memberInfoList), 200L);
                refreshUserName();
            }

            @Override
            public void onNoData(int requestCode, ResponseBase baseData) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), baseData}, this, changeQuickRedirect, false, 8753, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Posted with zero delay, so the switcher is cleared after this callback returns
                // rather than inside it.
                img_switch_view.postDelayed(() -> clearMembers(), 0L);
            }

            private void applyMembers(List<SingleFamilyMemberInfo> memberInfoList) {
                if (PatchProxy.proxy(new Object[]{memberInfoList}, this, changeQuickRedirect, false, 8755, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }

                img_switch_view.setMembers(memberInfoList);
            }

            private void clearMembers() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8754, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                img_switch_view.setMembers(null);
            }
        });
    }

    /**
     * Precondition: the current member is non-null, which the family callback ensures before
     * calling. It re-points the current member at the matching entry in the fresh list by
     * contactsId; if none matches, it falls back to the first entry. For example, a current
     * contactsId of 12 with list ids [5, 12] selects the second entry, while list ids [5, 7]
     * select the entry with id 5.
     */
    void chooseCurrentMember(List<SingleFamilyMemberInfo> memberInfoList) {
        if (PatchProxy.proxy(new Object[]{memberInfoList}, this, changeQuickRedirect, false, 8726, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        if (memberInfoList == null || memberInfoList.size() == 0) {
            return;
        }

        for (SingleFamilyMemberInfo memberInfo : memberInfoList) {
            if (BodyStandardHelper.getCurrentMember().contactsId == memberInfo.contactsId) {
                // The list's own object replaces the old one, so later reads see its updated
                // fields, such as a changed name or headPortrait.
                BodyStandardHelper.setCurrentMember(memberInfo);
                return;
            }
        }

        BodyStandardHelper.setCurrentMember(memberInfoList.get(0));
    }

    void loadBodyData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8727, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Every path through the callback below calls hideLoading, on success and in onNoData.
        showLoading();
        ((WeightScaleApi) presenter).getBodyData(0, 0L, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestCode, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false, 8756, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                hideLoading();

                BodyDataResponse bodyData = (BodyDataResponse) data;
                // Requested after every body-data response, whatever its content, so the goal
                // panel is refreshed together with the figures.
                loadGoalInfo();

                // A response without a result is handled like no data: figures blanked, detail row
                // and divider hidden, and the no-data hint shown.
                if (bodyData != null && bodyData.result != null) {
                    showBodyData(bodyData.result);
                    layout_check_detail.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    tv_no_single_data_tips.setVisibility(View.GONE);
                    // The tip is chosen from the record's BMI level, or from the "no_data" entry
                    // when no record exists.
                    loadHealthTips(bodyData.result);
                } else {
                    showBodyData(null);
                    layout_check_detail.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                    tv_no_single_data_tips.setVisibility(View.VISIBLE);
                    loadHealthTips(null);
                }
            }

            @Override
            public void onNoData(int requestCode, ResponseBase baseData) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), baseData}, this, changeQuickRedirect, false, 8757, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Clears selectedDetail and blanks the figures before the loading indicator is
                // hidden.
                showBodyData(null);

                hideLoading();

                // The server message is shown only to logged-in users; otherwise the empty state
                // is shown silently.
                if (UserManager.getInstance().isLogin()) {
                    ToastUtils.showToastWithFallback(baseData.returnMsg);
                }

                layout_check_detail.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                tv_no_single_data_tips.setVisibility(View.VISIBLE);
                loadGoalInfo();
                loadHealthTips(null);
            }
        });
    }

    /**
     * Decides between the goal result and the no-goal layout. A missing response, result or
     * goalStatus counts as no goal, as does goalStatus 0; any other status shows view_goal_result
     * filled with the response.
     */
    private void loadGoalInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8728, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        ((WeightScaleApi) presenter).getGoalInfo(0, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestCode, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false, 8758, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                WsGoalInfo goalInfo = (WsGoalInfo) data;
                // goalStatus is checked for null here because it is compared with 0 below.
                if (goalInfo == null || goalInfo.result == null || goalInfo.result.goalStatus == null) {
                    view_goal_result.setVisibility(View.GONE);
                    layout_no_goal.setVisibility(View.VISIBLE);
                    return;
                }

                // For example, a status of 0 shows layout_no_goal, while 1 or any other non-zero
                // value shows the goal view.
                if (goalInfo.result.goalStatus == 0) {
                    view_goal_result.setVisibility(View.GONE);
                    layout_no_goal.setVisibility(View.VISIBLE);
                } else {
                    layout_no_goal.setVisibility(View.GONE);
                    view_goal_result.setVisibility(View.VISIBLE);
                    view_goal_result.setGoalInfo(goalInfo);
                }
            }

            @Override
            public void onNoData(int requestCode, ResponseBase baseData) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), baseData}, this, changeQuickRedirect, false, 8759, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }

                view_goal_result.setVisibility(View.GONE);
                layout_no_goal.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Each call makes a new CmsRequestService for the "BodyScale_HealthAdvice_Advice" resource.
     * The callback captures detail, so the tip matches the record passed in even if newer data has
     * arrived since.
     */
    void loadHealthTips(BleDataDetail detail) {
        if (PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 8729, new Class[]{BleDataDetail.class}, Void.TYPE).isSupported) {
            return;
        }

        CmsRequestService cmsRequestService = new CmsRequestService();
        cmsRequestService.queryResource(0, "BodyScale_HealthAdvice_Advice", HealthTipsResponse.class, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestCode, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false, 8760, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                HealthTipsResponse tips = (HealthTipsResponse) data;
                // An empty tips list hides the view rather than leaving an earlier tip on screen.
                if (tips == null || tips.data == null || tips.data.size() == 0) {
                    tv_baojiabao_health_tips.setVisibility(View.GONE);
                } else {
                    tv_baojiabao_health_tips.setVisibility(View.VISIBLE);
                    if (detail == null) {
                        tv_baojiabao_health_tips.setText(BodyStandardHelper.getInstance().getHealthTip(tips.data, "no_data"));
                    } else {
                        // getBmiLevel turns the record into the key that getHealthTip looks up in
                        // the fetched list.
                        tv_baojiabao_health_tips.setText(BodyStandardHelper.getInstance().getHealthTip(tips.data, BodyStandardHelper.getInstance().getBmiLevel(detail)));
                    }
                }
            }

            @Override
            public void onNoData(int requestCode, ResponseBase baseData) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), baseData}, this, changeQuickRedirect, false, 8761, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }

                tv_baojiabao_health_tips.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends two independent CMS requests; each fills one card from the first item of its list, and
     * either card is hidden alone when its list is empty or the request fails.
     */
    void loadCmsCards() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8730, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        CmsRequestService cmsRequestService1 = new CmsRequestService();
        cmsRequestService1.queryResource(0, "BodyScale_HealthAdvice_TranceForm", WsMainCmsResponse.class, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestCode, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false, 8762, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                WsMainCmsResponse cmsData = (WsMainCmsResponse) data;
                if (cmsData == null || cmsData.data == null || cmsData.data.size() == 0) {
                    layout_baojiabao_consult.setVisibility(View.GONE);
                } else {
                    // Only the first item is used; any further items are ignored.
                    final WsMainCmsResponse.WsMainCmsInfo item = cmsData.data.get(0);

                    layout_baojiabao_consult.setVisibility(View.VISIBLE);
                    tv_baojiabao_title.setText(item.materialName);
                    tv_baojiabao_des.setText(item.title);
                    // A blank button label makes the button INVISIBLE, so it still takes its space
                    // in the card.
                    if (StringUtils.isBlank(item.button)) {
                        tv_baojiabao_btn.setVisibility(View.INVISIBLE);
                    } else {
                        tv_baojiabao_btn.setVisibility(View.VISIBLE);
                        tv_baojiabao_btn.setText(item.button);
                    }
                    ImageLoader.display((SimpleDraweeView) img_baojiabao_bg, (Object) item.imageUrl);
                    // Each response sets a new listener that captures this item, replacing any
                    // listener from an earlier load.
                    layout_baojiabao_consult.setOnClickListener(v -> openCmsItem(item, v));
                }
            }

            private void openCmsItem(WsMainCmsResponse.WsMainCmsInfo item, View v) {
                if (PatchProxy.proxy(new Object[]{item, v}, this, changeQuickRedirect, false, 8764, new Class[]{WsMainCmsResponse.WsMainCmsInfo.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // The item id is turned into a string by concatenation with "".
                CmsNavigator.getInstance().jumpToUrl(context, item.gotoUrl, "1", "" + item.id);
            }

            @Override
            public void onNoData(int requestCode, ResponseBase baseData) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), baseData}, this, changeQuickRedirect, false, 8763, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }

                layout_baojiabao_consult.setVisibility(View.GONE);
            }
        });

        CmsRequestService cmsRequestService2 = new CmsRequestService();
        // Same handling as the card above, except that the button text is always set, even when
        // blank.
        cmsRequestService2.queryResource(0, "BodyScale_Expend_Operation", WsMainCmsResponse.class, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestCode, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false, 8765, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                WsMainCmsResponse cmsData = (WsMainCmsResponse) data;
                if (cmsData == null || cmsData.data == null || cmsData.data.size() == 0) {
                    layout_ws_community.setVisibility(View.GONE);
                } else {
                    layout_ws_community.setVisibility(View.VISIBLE);

                    final WsMainCmsResponse.WsMainCmsInfo item = cmsData.data.get(0);
                    ImageLoader.display((SimpleDraweeView) img_community, (Object) item.imageUrl);
                    tv_community_title.setText(item.materialName);
                    tv_community_des.setText(item.title);
                    tv_community_btn.setText(item.button);
                    layout_ws_community.setOnClickListener(v -> openCmsItem(item, v));
                }
            }

            private void openCmsItem(WsMainCmsResponse.WsMainCmsInfo item, View v) {
                if (PatchProxy.proxy(new Object[]{item, v}, this, changeQuickRedirect, false, 8767, new Class[]{WsMainCmsResponse.WsMainCmsInfo.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }

                CmsNavigator.getInstance().jumpToUrl(context, item.gotoUrl, "1", "" + item.id);
            }

            @Override
            public void onNoData(int requestCode, ResponseBase baseData) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), baseData}, this, changeQuickRedirect, false, 8766, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }

                layout_ws_community.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Both the data and no-data paths go through showBanner, so a failed request hides the banner.
     */
    void loadBanner() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8731, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        ((WeightScaleApi) presenter).getBanner(new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestCode, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false, 8768, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                showBanner((WsBannerResponse) data);
            }

            @Override
            public void onNoData(int requestCode, ResponseBase baseData) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), baseData}, this, changeQuickRedirect, false, 8769, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }

                showBanner(null);
            }
        });
    }

    /**
     * A null response or a null data field hides the banner; otherwise its description is shown
     * and a click follows the material's link.
     */
    void showBanner(WsBannerResponse data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 8732, new Class[]{WsBannerResponse.class}, Void.TYPE).isSupported) {
            return;
        }

        if (data == null || data.data == null) {
            layout_ws_banner.setVisibility(View.GONE);
        } else {
            layout_ws_banner.setVisibility(View.VISIBLE);
            tv_banner_des.setText(data.data.materialDesc);
            layout_ws_banner.setOnClickListener(v -> onBannerClicked(data, v));
        }
    }

    private void onBannerClicked(WsBannerResponse data, View v) {
        if (PatchProxy.proxy(new Object[]{data, v}, this, changeQuickRedirect, false, 8744, new Class[]{WsBannerResponse.class, View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Unlike the CMS cards, the banner passes the material's own isNeedLogin and materialId to
        // jumpToUrl.
        CmsNavigator.getInstance().jumpToUrl(context, data.data.gotoUrl, data.data.isNeedLogin, data.data.materialId);
    }

    void loadSuspension() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8733, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        ((WeightScaleApi) presenter).getSuspension(new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestCode, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false, 8770, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                showSuspension((WsSuspensionResponse) data);
            }

            @Override
            public void onNoData(int requestCode, ResponseBase baseData) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), baseData}, this, changeQuickRedirect, false, 8771, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }

                showSuspension(null);
            }
        });
    }

    /**
     * Uses only the first item of the list. Its visibility depends on a per-day dismissal flag
     * kept in SpHelper.
     */
    void showSuspension(WsSuspensionResponse data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 8734, new Class[]{WsSuspensionResponse.class}, Void.TYPE).isSupported) {
            return;
        }

        if (data == null || data.data == null || data.data.size() == 0) {
            layout_suspension.setVisibility(View.GONE);
            return;
        }

        WsSuspensionResponse.WsSuspensionItem suspensionItem = data.data.get(0);

        // dismissal is remembered per day and material
        String suspensionStatusKey = "ws_suspension_" + DateTimeUtils.getNowDate() + suspensionItem.materialId;
        // Defaults to false, so a material not yet dismissed today is shown.
        if (SpHelper.getBoolean(suspensionStatusKey, Boolean.valueOf(false))) {
            layout_suspension.setVisibility(View.GONE);
        } else {
            layout_suspension.setVisibility(View.VISIBLE);
            ImageLoader.display((SimpleDraweeView) img_suspension, (Object) suspensionItem.imageUrl);
            tv_suspension_title.setText(suspensionItem.mainTitle);
            tv_suspension_des1.setText(suspensionItem.subTitle);
            tv_suspension_des2.setText(suspensionItem.button);
            layout_suspension.setOnClickListener(v -> onSuspensionClicked(suspensionItem, v));
            // The lambda captures today's key, so a dismissal made just after midnight is stored
            // under the date from when the card was shown.
            view_suspension_delete.setOnClickListener(v -> onSuspensionDismissed(suspensionStatusKey, v));
        }
    }

    private void onSuspensionClicked(WsSuspensionResponse.WsSuspensionItem suspensionItem, View v) {
        if (PatchProxy.proxy(new Object[]{suspensionItem, v}, this, changeQuickRedirect, false, 8743, new Class[]{WsSuspensionResponse.WsSuspensionItem.class, View.class}, Void.TYPE).isSupported) {
            return;
        }

        CmsNavigator.getInstance().jumpToUrl(context, suspensionItem.gotoUrl, suspensionItem.isNeedLogin, suspensionItem.materialId);
    }

    /**
     * The card is hidden at once, and the stored flag makes later showSuspension calls with the
     * same key skip it; a new date gives a new key, so the card can appear again.
     */
    private void onSuspensionDismissed(String suspensionStatusKey, View v) {
        if (PatchProxy.proxy(new Object[]{suspensionStatusKey, v}, this, changeQuickRedirect, false, 8742, new Class[]{String.class, View.class}, Void.TYPE).isSupported) {
            return;
        }

        layout_suspension.setVisibility(View.GONE);
        SpHelper.putBoolean(suspensionStatusKey, Boolean.valueOf(true));
    }

    /**
     * selectedDetail is assigned before the null check, so a null record also clears what onClick
     * relies on.
     */
    void showBodyData(BleDataDetail detail) {
        if (PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 8735, new Class[]{BleDataDetail.class}, Void.TYPE).isSupported) {
            return;
        }

        selectedDetail = detail;
        if (detail == null) {
            clearBodyData();
            return;
        }

        // The font is loaded from assets on every call and applied to each number view before its
        // text is set.
        final Typeface tf = Typeface.createFromAsset(getAssets(), "font/DINPro-CondBold.otf");

        tv_weight_integer.setTypeface(tf);
        tv_weight_decimal.setTypeface(tf);

        // A figure is updated only when the helper returns exactly two parts, for example {"65",
        // "3"} shown as 65 and .3; any other result leaves the views' previous text in place.
        String[] parts = BodyStandardHelper.getInstance().splitDecimalParts(detail.weight);
        if (parts != null && parts.length == 2) {
            tv_weight_integer.setText(parts[0]);
            tv_weight_decimal.setText("." + parts[1]);
        }
        // The record's creation time is shown as month, day and time.
        tv_time.setText(DateTimeUtils.formatMonthDayTime(detail.gmtCreated));

        tv_weight_unit.setVisibility(View.VISIBLE);

        layout_compare.setVisibility(View.VISIBLE);
        tv_compare_tag.setVisibility(View.VISIBLE);
        tv_weight_value_change.setTypeface(tf);
        // The change value is formatted to one decimal, and its direction is shown by the icon
        // below.
        tv_weight_value_change.setText(BodyStandardHelper.getInstance().formatOneDecimal(detail.weightChangeNum));
        // A status of 1 shows the up arrow and 2 the down arrow; any other value hides the arrow
        // but keeps its space.
        if (detail.weightChangeStatus == 1) {
            img_weight_trend.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.ws_up_gray));
            img_weight_trend.setVisibility(View.VISIBLE);
        } else if (detail.weightChangeStatus == 2) {
            img_weight_trend.setVisibility(View.VISIBLE);
            img_weight_trend.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.ws_down_gray));
        } else {
            img_weight_trend.setVisibility(View.INVISIBLE);
        }

        tv_bmi_integer.setTypeface(tf);
        tv_bmi_decimal.setTypeface(tf);
        parts = BodyStandardHelper.getInstance().splitDecimalParts(detail.bmi);
        if (parts != null && parts.length == 2) {
            tv_bmi_integer.setText(parts[0]);
            tv_bmi_decimal.setText("." + parts[1]);
        }
        // The advice code is shown when present and non-blank, otherwise "--". The same rule
        // applies to fat and muscle.
        tv_bmi_estimate.setText(detail.bmiAdvice != null && !StringUtils.isBlank(detail.bmiAdvice.code) ? detail.bmiAdvice.code : "--");

        tv_fat_integer.setTypeface(tf);
        tv_fat_decimal.setTypeface(tf);
        parts = BodyStandardHelper.getInstance().splitDecimalParts(detail.ratioOfFat);
        if (parts != null && parts.length == 2) {
            tv_fat_integer.setText(parts[0]);
            tv_fat_decimal.setText("." + parts[1]);
        }
        tv_fat_des.setText(detail.fatAdvice != null && !StringUtils.isBlank(detail.fatAdvice.code) ? detail.fatAdvice.code : "--");
        tv_fat_unit.setVisibility(View.VISIBLE);

        tv_muscle_integer.setTypeface(tf);
        tv_muscle_decimal.setTypeface(tf);
        parts = BodyStandardHelper.getInstance().splitDecimalParts(detail.weightOfMuscle);
        if (parts != null && parts.length == 2) {
            tv_muscle_integer.setText(parts[0]);
            tv_muscle_decimal.setText("." + parts[1]);
        }
        tv_muscle_des.setText(detail.muscleAdvice != null && !StringUtils.isBlank(detail.muscleAdvice.code) ? detail.muscleAdvice.code : "--");
        tv_muscle_unit.setVisibility(View.VISIBLE);
    }

    /**
     * Puts "--" in each integer view and empties the decimal, time and advice views. Units, the
     * trend arrow and selectedDetail are left as they are.
     */
    void clearBodyData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8736, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        final Typeface tf = Typeface.createFromAsset(getAssets(), "font/DINPro-CondBold.otf");
        tv_weight_integer.setTypeface(tf);
        tv_weight_decimal.setTypeface(tf);
        tv_weight_integer.setText("--");
        tv_weight_decimal.setText("");
        tv_time.setText("");
        // INVISIBLE keeps the comparison row's space, so the layout does not jump when data
        // arrives.
        layout_compare.setVisibility(View.INVISIBLE);
        tv_compare_tag.setVisibility(View.INVISIBLE);

        tv_bmi_integer.setTypeface(tf);
        tv_bmi_decimal.setTypeface(tf);
        tv_bmi_integer.setText("--");
        tv_bmi_decimal.setText("");
        tv_bmi_estimate.setText("");

        tv_fat_integer.setTypeface(tf);
        tv_fat_decimal.setTypeface(tf);
        tv_fat_integer.setText("--");
        tv_fat_decimal.setText("");
        tv_fat_des.setText("");

        tv_muscle_integer.setTypeface(tf);
        tv_muscle_decimal.setTypeface(tf);
        tv_muscle_integer.setText("--");
        tv_muscle_decimal.setText("");
        tv_muscle_des.setText("");
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8737, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Every return path below calls onClickEventExit, so each enter is paired with an exit.
        NBSActionInstrumentation.onClickEventEnter(v, this);

        final int id = v.getId();
        // Logged-out users are sent to login for every view except the back icon.
        if (!UserManager.getInstance().isLogin() && id != R.id.img_ws_left_icon) {
            AppRouter appRouter = new AppRouter();
            appRouter.navigate(context, "zaapp://zai.otplogin");
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        switch (id) {
            case R.id.img_ws_left_icon:
                onBackPressed();
                break;

            case R.id.layout_check_chart_detail:
                AppLogger.getInstance().logTrace("Weight_Main_Trend");
                // When a goal result is showing, the chart page gets selectGoalKey set to true.
                if (view_goal_result.getVisibility() == View.VISIBLE) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(WsChartDetailActivity.selectGoalKey, true);
                    AppRouter appRouter = new AppRouter();
                    appRouter.navigate(context, "zaapp://ws.chart.detail", bundle);
                } else {
                    AppRouter appRouter = new AppRouter();
                    appRouter.navigate(context, "zaapp://ws.chart.detail");
                }
                break;

            case R.id.layout_top_content:
                // With no record on screen there is nothing to show, so the click is ignored.
                if (selectedDetail == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable("mDataDetail", selectedDetail);
                AppLogger.getInstance().logTrace("Weight_Main_Detail");
                AppRouter appRouter = new AppRouter();
                appRouter.navigate(context, "zaapp://ws.data.detail", bundle);
                break;

            case R.id.tv_right_option:
                // Acts only on a non-blank String tag, which loadFamilyMembers sets once a
                // non-empty family list arrives.
                if (tv_right_option.getTag() instanceof String && !StringUtils.isBlank((String) tv_right_option.getTag())) {
                    String action = (String) tv_right_option.getTag();
                    // The add-member route gets a bundle with pageType 4 and the extra argument 1.
                    // Any other tag is opened as a plain route.
                    if ("zaapp://ws.add.member".equals(action)) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("pageType", 4);
                        AppRouter appRouter1 = new AppRouter();
                        appRouter1.navigate(context, "zaapp://ws.add.member", bundle1, 1);
                    } else {
                        AppRouter appRouter1 = new AppRouter();
                        appRouter1.navigate(context, action);
                    }
                }
                break;

            case R.id.tv_start:
                Bundle bundle1 = new Bundle();
                // The last weight is passed only if a record exists; otherwise the bundle is sent
                // empty.
                if (selectedDetail != null) {
                    bundle1.putString("weight", selectedDetail.weight);
                }
                AppLogger.getInstance().logTrace("Weight_Main_StartWeight");
                AppRouter appRouter1 = new AppRouter();
                appRouter1.navigate(context, "zaapp://ws.get.weight", bundle1);
                // This screen closes after opening weighing, so a new instance shows the updated
                // data later.
                finish();
                break;

            case R.id.tv_complete_info:
                Bundle bu = new Bundle();
                // Passes the current member with pageType 4's counterpart for this flow, pageType
                // 1, and the extra argument 2, then closes this screen.
                bu.putParcelable("memberInfo", BodyStandardHelper.getCurrentMember());
                bu.putInt("pageType", 1);
                AppRouter apm = new AppRouter();
                apm.navigate(context, "zaapp://ws.add.member", bu, 2);
                finish();
                break;

            case R.id.tv_goto_set_goal:
                AppLogger.getInstance().logTrace("Weight_Main_Target");

                // A goal can be set only after a weight record exists; otherwise a toast explains
                // and nothing opens.
                if (selectedDetail == null) {
                    ToastUtils.showToastWithFallback("开始称重后才能设定目标哦！");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                AppRouter appRouter2 = new AppRouter();
                // Navigates from this activity rather than from context.
                appRouter2.navigate(this, "zaapp://ws.goal.setting");
                break;

            default:
                break;
        }

        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Clears the static current member, so the next visit starts from the first family member in
     * loadFamilyMembers.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8738, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onBackPressed();

        BodyStandardHelper.setCurrentMember((SingleFamilyMemberInfo) null);
        // finish is also called after super.onBackPressed.
        finish();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8739, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDestroy();
    }

    private void setupGoalCallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8740, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The goal view calls back when its goal ends, and the screen then switches to the no-goal
        // layout.
        view_goal_result.setFinishGoalCallBack(() -> hideGoalResult());
    }

    /*
     * 本地删除目标
     */
    private void hideGoalResult() {
        // Only view state changes here; the next loadGoalInfo decides again from the server
        // response.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8741, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        view_goal_result.setVisibility(View.GONE);
        layout_no_goal.setVisibility(View.VISIBLE);
    }

    @Override
    public int getContentLayoutId() {
        // The layout whose ids the BindView fields refer to.
        return R.layout.activity_ws_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8751, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        // Tracing starts before super.onCreate and the create-end mark follows it, so the base
        // class's creation work falls inside the traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For this method the redirect's result is unboxed and returned as the key-handling
        // answer.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 8748, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);

        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        // The key press is recorded before the default handling decides the return value.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8747, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Restart, start and stop are bracketed by the tracing calls in the same way as onResume;
        // no screen state changes in these methods.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8749, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The state monitor records the start before super.onStart; in onStop it records the stop
        // before super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8750, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
