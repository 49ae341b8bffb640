/*
 * Drives a user-center screen: a header with avatar, nickname and sign-in text that fades into a
 * toolbar as the app bar collapses, a grid of general menus, a customer-service image, and a
 * vertical list of service cards of seven kinds. When the view is created it binds views, inflates
 * one card view per kind and fills the screen from AppGlobals.dataCache, keyed by the user's phone
 * number. onResume and pull-down then call loadData, which fires asynchronous requests whose
 * answers arrive in eventCallback. eventCallback stores each result in a field, writes it back to
 * the cache and refreshes the matching views. Service cards are held in currentPersonalMenus in
 * ascending numeric priority, and the children of serviceListLayout are expected to follow the
 * same order, so cards are added and removed only through applyPersonalMenuInfo,
 * addPersonalMenuView and removeMenuByCode.
 */
package com.minofen.insurance.module.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.minofen.appbasemodule.AppBootstrap;
import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.securety.PackageUtil;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.ClaimRecordListInfo;
import com.minofen.insurance.datatransaction.jsonbeans.MessageCenter;
import com.minofen.insurance.datatransaction.jsonbeans.MineTabServiceCountInfo.MineTabServiceCountResponse;
import com.minofen.insurance.datatransaction.jsonbeans.MineTabServiceCountInfo.MineTabServiceCountResponse.PromptConutInfoBean;
import com.minofen.insurance.datatransaction.jsonbeans.RenewPolicyInfoBean;
import com.minofen.insurance.datatransaction.jsonbeans.UserCenterMineInfo;
import com.minofen.insurance.datatransaction.jsonbeans.UserCenterServiceInfo;
import com.minofen.insurance.datatransaction.jsonbeans.UserCenterServiceInfo.ButtonBean;
import com.minofen.insurance.datatransaction.jsonbeans.UserCenterServiceInfo.DisplayPolicyCardInfoBean;
import com.minofen.insurance.datatransaction.jsonbeans.UserCenterServiceInfo.GuaranteeServiceInfoBean;
import com.minofen.insurance.datatransaction.jsonbeans.UserCenterServiceInfo.IntegralServiceInfoBean;
import com.minofen.insurance.datatransaction.jsonbeans.UserCenterServiceInfo.PersonalServeBean;
import com.minofen.insurance.datatransaction.jsonbeans.UserCenterServiceInfo.RepaymentServiceInfoBean;
import com.minofen.insurance.datatransaction.jsonbeans.UserCenterServiceInfo.TravelGuaranteeInfo;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.MessageCenterActivity;
import com.minofen.insurance.ui.activity.MyClaimRecordActivity;
import com.minofen.insurance.ui.activity.MyClaimSummaryActivity;
import com.minofen.insurance.ui.activity.ServiceDialogActivity;
import com.minofen.insurance.ui.activity.SetUpActivity;
import com.minofen.user.ui.activity.UserInfoConfigActivity;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;
import com.minofen.insurance.ui.view.DigitalPromptTextView;
import com.minofen.insurance.ui.view.MineRollingTextView;
import com.minofen.insurance.ui.view.MyPullDownRefreshLayout;
import com.minofen.insurance.ui.view.ZAMineScrollViewWithToggleImage;
import com.minofen.insurance.util.MarketScoreUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import com.minofen.insurance.antifraud.CheatDetector;
import com.minofen.insurance.navigation.CmsItemNavigator;
import com.za.tracker.EventTracker;

import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * setLayout, showActionBar, getServiceDataMgr, getModuleDataServiceMgr, showProgress,
 * showResultInfo, startDownloadImage and eventCallback are inherited. The class is the click
 * listener for the header buttons and the download callback for the grid, customer-service and
 * other images.
 */
@LogPageName(name = "UserCenterFragment")
public class UserCenterFragment extends FragmentBaseAll implements OnClickListener, ImageManager.ImageDownloadCallback {

    static String KEY_ACCOUNT = "KEY_ACCONT";

    /**
     * The layout carries its own Toolbar, which setupAppBarListener animates, so the host's action
     * bar is hidden here and again whenever onHiddenChanged shows the fragment.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showActionBar(false);
    }

    /**
     * The layout must be registered here, before onCreateView, because onCreateView below only
     * delegates to the superclass, which inflates whatever layout was set.
     */
    @Override
    public void onCreate(Bundle sis) {
        super.onCreate(sis);
        setLayout(R.layout.fragment_user_center);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The order matters. bindViews fills every view field the later steps touch. setupServiceViews
     * builds the card views and menuPriorityMap, which addPersonalMenuView and removeMenuByCode
     * rely on. Only then can loadCachedData draw cached cards before any network answer arrives.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        setupServiceViews();
        loadCachedData();
        setupAppBarListener();
        checkGestureDialog();
    }

    /**
     * Runs on every return to the screen. If the stored phone number differs from the one this
     * screen was filled for (for example after an account switch), the old user's header and cards
     * are wiped and the new user's cache is loaded before fresh requests go out.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Cleared again because onDestroy sets it, and downloadCallback drops bitmaps while it is
        // true.
        isDestroyed = false;
        if ((getServiceDataMgr().getUserData() != null) && (getServiceDataMgr().getUserData().getPhoneNumber() != null)) {
            String newPhoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();
            if (!newPhoneNumber.equals(phoneNumber)) {
                clearViews();
                loadCachedData();
            }
        }
        // Called whether or not the account changed, so every resume refreshes the header, grid
        // badges and all seven service cards from the network.
        loadData();
        // This preference key is removed on every resume, so a value stored under it lasts only
        // until the fragment is next resumed.
        AppSettings.prefs.remove("intent_key_biz_origin");
    }


    @Override
    public void onDestroy() {
        // Set before super.onDestroy so that image downloads finishing during or after teardown
        // are ignored by downloadCallback instead of touching views that are going away.
        isDestroyed = true;
        super.onDestroy();
    }

    /**
     * initItemViews must run first, because it sets the shared inflater that every card init uses.
     * initMenuKeyMap fills the code-to-priority table that removeMenuByCode reads.
     */
    private void setupServiceViews() {
        initItemViews();
        initMenuKeyMap();
    }

    /**
     * Looks up every header, grid, list and scroll view once and keeps it in fields. Setting,
     * avatar, toolbar-avatar, message and customer-service views all use this fragment as their
     * click listener, so onClick tells them apart by view id.
     */
    private void bindViews(View view) {
        serviceListLayout = (LinearLayout) view.findViewById(R.id.usercenter_listview);
        toolbarLine = view.findViewById(R.id.toobar_line);
        userLayout = (RelativeLayout) view.findViewById(R.id.user_layout);
        signText = (TextView) view.findViewById(R.id.sign_txt);
        toolbarCircleShadow = (CircleImageView) view.findViewById(R.id.toolbar_circle_img_shadow);
        settingImage = (ImageView) view.findViewById(R.id.setting_img);
        settingImage.setOnClickListener(this);
        bindMessageViews(view);
        nickNameText = (TextView) view.findViewById(R.id.nick_name_txt);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.appbar_layout);
        toolbarCircleImage = (CircleImageView) view.findViewById(R.id.toolbar_circle_img);
        userCircleImage = (CircleImageView) view.findViewById(R.id.user_circleImage);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        LottieAnimationView lottieAnimationView = (LottieAnimationView) view.findViewById(R.id.animation_view);
        // The animation is loaded from the asset named here and loops for as long as the view
        // lives. Nothing here stops it.
        lottieAnimationView.setAnimation("user_mine.json");
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();
        userCircleImage.setOnClickListener(this);
        toolbarCircleImage.setOnClickListener(this);
        // The adapter starts with no menus, so the grid stays empty until updateGeneralMenu hands
        // it a list.
        gridAdapter = new GridMenuAdapter(getActivity());
        menuGridView = (GridView) view.findViewById(R.id.usercenter_grideview);
        menuGridView.setAdapter(gridAdapter);
        signLayout = view.findViewById(R.id.sign_layout);
        setupGridItemClick();
        refreshLayout = (MyPullDownRefreshLayout) view.findViewById(R.id.refresher);
        // A pull-down starts the same request set as onResume and closes the refresh indicator at
        // once. The answers arrive later in eventCallback, and savePersonalMenus also calls
        // finishRefresh when a card list is stored.
        refreshLayout.setDataRequestListener(new MyPullDownRefreshLayout.DataRequest() {
            @Override
            public void onPullDown() {
                loadData();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onRefreshCancel() {
            }
        });
        scrollView = (ZAMineScrollViewWithToggleImage) view.findViewById(R.id.nestedScrollView);
        advImage = (ImageView) view.findViewById(R.id.advImg);
        View customerInfoView = view.findViewById(R.id.customer_service_layout);
        // The customer-service layout handed to the scroll view is also a click target, which
        // onClick resolves by its id customer_service_layout.
        scrollView.setTargetView(customerInfoView);
        scrollView.setOffsetDp(getActivity(), 18);
        customerInfoView.setOnClickListener(this);
        advCountText = (DigitalPromptTextView) view.findViewById(R.id.adv_count);
    }

    /**
     * Grid positions index generalMenus, the same list handed to gridAdapter, so a tap at position
     * p opens the p-th visible menu. Taps past the end of the list and menus without a URL do
     * nothing.
     */
    private void setupGridItemClick() {
        menuGridView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                if (generalMenus != null && position < generalMenus.size()) {
                    UserCenterMineInfo.GeneralMenuBean menu = generalMenus.get(position);
                    if (menu != null && !TextUtils.isEmpty(menu.getGotoUrl())) {
                        // Grid menus open with the flag false, while the service-card title links
                        // below pass true. The flag is forwarded to CmsItemNavigator unchanged.
                        CmsItemNavigator
                            .with(getActivity())
                            .from(UserCenterFragment.this)
                            .open(menu.getGotoUrl(), false)
                            .start();
                        // The tracking event is sent only after navigation starts and only for
                        // menus carrying a material id, so for material id 12 the event string is
                        // eventid:A_12.
                        if (!StringUtils.isEmpty(menu.getMaterialId())) {
                            EventTracker.getInstance().track("eventid:A_" + menu.getMaterialId());
                        }
                    }
                }
            }

        });
    }

    /**
     * Fills the shared claim card from the first record of the display list. The card view is a
     * single reused instance, so resetTexts clears both info lines first; otherwise a record with
     * a null name or date would show the previous record's value.
     */
    private void bindClaimItem(ServiceViewHolder viewHolder, final UserCenterServiceInfo.PersonalMenuBean menu, boolean random) {
        if (!TextUtils.isEmpty(menu.getGotoUrl())) {
            viewHolder.gotoImage.setVisibility(View.VISIBLE);
            viewHolder.titleLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CmsItemNavigator.with(getActivity()).from(UserCenterFragment.this).open(menu.getGotoUrl(), true).start();
                }
            });
        } else {
            viewHolder.gotoImage.setVisibility(View.GONE);
        }
        // Only non-null values overwrite the title, so a null menu name leaves whatever the shared
        // view last showed.
        if (menu.getMenuName() != null) {
            viewHolder.titleText.setText(menu.getMenuName());
        }
        final PersonalServeBean claimListData = menu.getPersonalServe();
        if (claimListData != null) {
            viewHolder.resetTexts();
            final ArrayList<ClaimRecordListInfo.ClaimRecordItem> displayClaimInfo = claimListData.getDisplayClaimInfo();
            // An empty or missing list, or a null first entry, leaves the info lines blank and
            // installs no new detail listener.
            if (displayClaimInfo != null && !displayClaimInfo.isEmpty()) {
                if (displayClaimInfo.get(0) != null) {
                    ClaimRecordListInfo.ClaimRecordItem recordInfo = displayClaimInfo.get(0);
                    if (recordInfo.claimStatusName != null) {
                        viewHolder.rollingText.setRollingText(recordInfo.claimStatusName, null, random, menu.priority);
                    }
                    if (recordInfo.claimName != null) {
                        viewHolder.firstInfoText.setText(recordInfo.claimName);
                    }
                    if (recordInfo.gmtModified != null) {
                        viewHolder.secondInfoText.setText(recordInfo.gmtModified);
                    }
                    // The listener reads the list size at click time. With one record it opens
                    // that record through openClaimRecord. With two or more it hands the whole
                    // list to the record screen and tells it not to reload. With none it does
                    // nothing.
                    viewHolder.detailText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (displayClaimInfo.size() == 1) {
                                ClaimRecordListInfo.ClaimRecordItem recordInfo = displayClaimInfo.get(0);
                                openClaimRecord(recordInfo);
                            } else if (displayClaimInfo.size() > 1) {
                                Intent intent = new Intent(getActivity(), MyClaimRecordActivity.class);
                                // The ArrayList travels through the Serializable overload of
                                // putExtra, so every record in it must be serializable for the
                                // launch to succeed.
                                intent.putExtra("KEY_CLAIM_RECORD_DATA", displayClaimInfo);
                                intent.putExtra("KEY_NO_REFRESH_DATA", true);
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Fills the shared guarantee card. The title link carries the menu code as the servercode
     * parameter. The detail button behaves in one of two ways, depending on whether the payload
     * includes a non-empty serve list.
     */
    private void bindGuaranteeItem(ServiceViewHolder viewHolder, final UserCenterServiceInfo.PersonalMenuBean menu, boolean random) {
        if (menu.getMenuName() != null) {
            viewHolder.titleText.setText(menu.getMenuName());
        }
        if (!TextUtils.isEmpty(menu.getGotoUrl())) {
            viewHolder.gotoImage.setVisibility(View.VISIBLE);
            viewHolder.titleLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    AppLog.log("personalMenu.getGotoUrl():" + menu.getGotoUrl());
                    // This is the only title link that adds a parameter. The menu code is passed
                    // as servercode so the target page knows which service was opened.
                    CmsItemNavigator.with(getActivity()).from(UserCenterFragment.this).param("servercode", menu.getMenuCode()).open(menu.getGotoUrl(), true).start();
                }
            });
        } else {
            viewHolder.gotoImage.setVisibility(View.GONE);
        }
        PersonalServeBean guaranteeData = menu.getPersonalServe();
        if (guaranteeData != null) {
            final GuaranteeServiceInfoBean guaranteeServiceInfo = guaranteeData.getGuaranteeServiceInfo();
            if (guaranteeServiceInfo != null) {
                viewHolder.resetTexts();
                if (guaranteeServiceInfo.getServiceName() != null) {
                    viewHolder.rollingText.setRollingText(guaranteeServiceInfo.getServiceName(), null, random, menu.priority);
                }
                if (guaranteeServiceInfo.getServiceIntroduce() != null) {
                    viewHolder.firstInfoText.setText(guaranteeServiceInfo.getServiceIntroduce());
                }
                if (guaranteeServiceInfo.getServiceCount() != null) {
                    viewHolder.secondInfoText.setText(guaranteeServiceInfo.getServiceCount());
                }
                if (guaranteeServiceInfo.getButtonName() != null) {
                    viewHolder.detailText.setText(guaranteeServiceInfo.getButtonName());
                }
                // With a non-empty serve list, the detail button opens ServiceDialogActivity with
                // the list. Otherwise it opens the button URL, when one is present, again with the
                // servercode parameter.
                if (guaranteeServiceInfo.getServeList() != null && guaranteeServiceInfo.getServeList().size() > 0) {
                    final List<?> serveList = guaranteeServiceInfo.getServeList();
                    viewHolder.detailText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), ServiceDialogActivity.class);
                            Bundle bundle = new Bundle();
                            // The cast succeeds only if the list returned by getServeList is a
                            // Serializable implementation such as ArrayList. Otherwise the click
                            // throws.
                            bundle.putSerializable("service_list", (Serializable) serveList);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            // overridePendingTransition takes effect only when called right after
                            // startActivity, which is why it follows the launch here.
                            getActivity().overridePendingTransition(R.anim.activity_in_anim, R.anim.activity_out_anim);
                        }
                    });
                } else {
                    viewHolder.detailText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (guaranteeServiceInfo.getButtonUrl() != null) {
                                CmsItemNavigator.with(getContext()).from(UserCenterFragment.this).param("servercode", menu.getMenuCode()).open(guaranteeServiceInfo.getButtonUrl(), false).start();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Fills the shared policy-card view from the card payload: the activation text rolls, the card
     * name and expiry fill the two info lines, and the detail button is driven by the first button
     * entry.
     */
    private void bindPolicyCardItem(ServiceViewHolder viewHolder, final UserCenterServiceInfo.PersonalMenuBean menu, boolean random) {
        if (menu.getMenuName() != null) {
            viewHolder.titleText.setText(menu.getMenuName());
        }
        if (!TextUtils.isEmpty(menu.getGotoUrl())) {
            viewHolder.gotoImage.setVisibility(View.VISIBLE);
            viewHolder.titleLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CmsItemNavigator
                        .with(getActivity())
                        .from(UserCenterFragment.this)
                        .open(menu.getGotoUrl(), true)
                        .start();
                }
            });
        } else {
            viewHolder.gotoImage.setVisibility(View.GONE);
        }
        PersonalServeBean policyCardData = menu.getPersonalServe();
        if (policyCardData != null) {
            final DisplayPolicyCardInfoBean displayPolicyCardInfo = policyCardData.getDisplayPolicyCardInfo();
            if (displayPolicyCardInfo != null) {
                viewHolder.resetTexts();
                if (displayPolicyCardInfo.getActivationByDay() != null) {
                    viewHolder.rollingText.setRollingText(displayPolicyCardInfo.getActivationByDay(), null, random, menu.priority);
                }
                if (displayPolicyCardInfo.getCardName() != null) {
                    viewHolder.firstInfoText.setText(displayPolicyCardInfo.getCardName());
                }
                if (displayPolicyCardInfo.getExpireTime() != null) {
                    viewHolder.secondInfoText.setText(displayPolicyCardInfo.getExpireTime());
                }
                // Only the first entry of the button list is used, and any others are ignored. A
                // null first entry leaves the detail text and listener as they were.
                if (displayPolicyCardInfo.getButtonList() != null && !displayPolicyCardInfo.getButtonList().isEmpty()
                        && displayPolicyCardInfo.getButtonList().get(0) != null) {
                    final ButtonBean buttonBean = displayPolicyCardInfo.getButtonList().get(0);
                    if (buttonBean.getButtonName() != null) {
                        viewHolder.detailText.setText(buttonBean.getButtonName());
                    }
                    if (buttonBean.getGotoUrl() != null) {
                        viewHolder.detailText.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CmsItemNavigator
                                    .with(getActivity())
                                    .from(UserCenterFragment.this)
                                    .open(buttonBean.getGotoUrl(), true)
                                    .start();
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Fills the shared points card. The total and its two description labels appear together: with
     * no total, both labels are hidden so no empty caption remains. The detail button's action
     * depends on the operation type in the payload.
     */
    private void bindIntegralItem(IntegralViewHolder viewHolder, final UserCenterServiceInfo.PersonalMenuBean menu, boolean random) {
        if (menu.getMenuName() != null) {
            viewHolder.titleText.setText(menu.getMenuName());
        }
        if (!TextUtils.isEmpty(menu.getGotoUrl())) {
            viewHolder.gotoImage.setVisibility(View.VISIBLE);
            viewHolder.titleLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CmsItemNavigator
                        .with(getActivity())
                        .from(UserCenterFragment.this)
                        .open(menu.getGotoUrl(), true)
                        .start();
                }
            });
        } else {
            viewHolder.gotoImage.setVisibility(View.GONE);
        }
        PersonalServeBean integralData = menu.getPersonalServe();
        if (integralData != null) {
            final IntegralServiceInfoBean integralServiceInfo = integralData.getIntegralServiceInfo();
            if (integralServiceInfo != null) {
                viewHolder.resetTexts();
                // A null total keeps the previous total text but hides both labels, so the stale
                // number stands alone without its captions.
                if (integralServiceInfo.getTotalIntegral() != null) {
                    viewHolder.totalIntegralText.setText(integralServiceInfo.getTotalIntegral());
                    viewHolder.firstDesText.setVisibility(View.VISIBLE);
                    viewHolder.secondDesText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.firstDesText.setVisibility(View.GONE);
                    viewHolder.secondDesText.setVisibility(View.GONE);
                }
                if (integralServiceInfo.getTaskIntroduce() != null) {
                    // Unlike every other card, the points card passes "+" as the second argument
                    // of setRollingText; the others pass null.
                    viewHolder.rollingText.setRollingText(integralServiceInfo.getTaskIntroduce(), "+", random, menu.priority);
                }
                if (integralServiceInfo.getContent() != null) {
                    viewHolder.firstInfoText.setText(integralServiceInfo.getContent());
                }
                if (!TextUtils.isEmpty(integralServiceInfo.getButtonName())) {
                    viewHolder.detailText.setText(integralServiceInfo.getButtonName());
                }
                // The click handler builds the device identifier to send before branching on the
                // operation type, so it is computed even for the types that only navigate.
                viewHolder.detailText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppLog.log("++ " + PackageUtil.getEncrptDeviceID());
                        // def starts as the raw device ID and is replaced by the result of
                        // httpDataEncrypt, decoded as UTF-8. If encryption throws, the raw ID is
                        // sent instead.
                        String def = PackageUtil.getDeviceID();
                        try {
                            String encrypt = new String(PackageUtil.httpDataEncrypt(2, def.getBytes("utf-8")), Charset.forName("utf-8"));
                            def = encrypt;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if ("0".equals(integralServiceInfo.getOpType())) { // 直接Goto连接
                            CmsItemNavigator
                                .with(getActivity())
                                .from(UserCenterFragment.this)
                                .open(integralServiceInfo.getButtonUrl(), true)
                                .start();
                        } else if ("1".equals(integralServiceInfo.getOpType())) {
                            // The result comes back in eventCallback under the receivePointTask
                            // tag. On success that branch asks again for mine_point alone, so only
                            // this card is refreshed.
                            getModuleDataServiceMgr().receivePoitTask(integralServiceInfo.getTaskCode(), def, StringUtils.getAppVersion(getActivity()));
                        } else if ("2".equals(integralServiceInfo.getOpType())) {
                            // The rating call runs first and the commentAPP report follows
                            // straight after, without waiting on any outcome of the rating step.
                            // An operation type other than 0 to 3 makes the button do nothing.
                            MarketScoreUtils.gotoRate(getActivity());
                            getModuleDataServiceMgr().commentAPP(integralServiceInfo.getTaskCode(), def,
                                StringUtils.getAppVersion(getActivity()));
                        } else if ("3".equals(integralServiceInfo.getOpType())) {
                            CmsItemNavigator
                                .with(getActivity())
                                .from(UserCenterFragment.this)
                                .open(integralServiceInfo.getButtonUrl(), true)
                                .start();
                        }
                    }
                });
            }
        }
    }

    /**
     * Fills the shared repayment card: the amount rolls, the introduction and agreed repayment
     * date fill the info lines, and the detail button always opens the button URL.
     */
    private void bindRepaymentItem(RepaymentViewHolder viewHolder, final UserCenterServiceInfo.PersonalMenuBean menu, boolean random) {
        if (menu.getMenuName() != null) {
            viewHolder.titleText.setText(menu.getMenuName());
        }
        if (!TextUtils.isEmpty(menu.getGotoUrl())) {
            viewHolder.gotoImage.setVisibility(View.VISIBLE);
            viewHolder.titleLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CmsItemNavigator
                        .with(getActivity())
                        .from(UserCenterFragment.this)
                        .open(menu.getGotoUrl(), true)
                        .start();
                }
            });
        } else {
            viewHolder.gotoImage.setVisibility(View.GONE);
        }
        PersonalServeBean repaymentData = menu.getPersonalServe();
        if (repaymentData != null) {
            final RepaymentServiceInfoBean repaymentInfo = repaymentData.getRepaymentServiceInfo();
            if (repaymentInfo != null) {
                viewHolder.resetTexts();
                if (repaymentInfo.getRepayAmount() != null) {
                    viewHolder.rollingText.setRollingText(repaymentInfo.getRepayAmount(), null, random, menu.priority);
                }
                if (repaymentInfo.getServiceIntroduce() != null) {
                    viewHolder.firstInfoText.setText(repaymentInfo.getServiceIntroduce());
                }
                if (repaymentInfo.getAgreeRepayDate() != null) {
                    viewHolder.secondInfoText.setText(repaymentInfo.getAgreeRepayDate());
                }
                // Unlike the other cards, this listener is installed without checking the URL, so
                // the URL is read only when the button is tapped.
                viewHolder.detailText.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CmsItemNavigator
                            .with(getActivity())
                            .from(UserCenterFragment.this)
                            .open(repaymentInfo.getButtonUrl(), true)
                            .start();
                    }
                });
            }
        }
    }

    /**
     * Fills the shared renewal card. It returns early when the menu or its renewal payload is
     * absent, so in that case resetTexts is not reached and the card keeps its previous info
     * lines.
     */
    private void bindRenewItem(ServiceViewHolder viewHolder, final UserCenterServiceInfo.PersonalMenuBean menu, boolean random) {
        if (menu == null) {
            return;
        }
        if (!TextUtils.isEmpty(menu.getMenuName())) {
            viewHolder.titleText.setText(menu.getMenuName());
        }
        if (!TextUtils.isEmpty(menu.getGotoUrl())) {
            viewHolder.gotoImage.setVisibility(View.VISIBLE);
            viewHolder.titleLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CmsItemNavigator
                        .with(getActivity())
                        .from(UserCenterFragment.this)
                        .open(menu.getGotoUrl(), true)
                        .start();
                }
            });
        } else {
            viewHolder.gotoImage.setVisibility(View.GONE);
        }

        PersonalServeBean personalServe = menu.getPersonalServe();
        if (personalServe == null || personalServe.getRenewPolicyInfoBean() == null) {
            return;
        }
        final RenewPolicyInfoBean renewPolicyInfoBean = personalServe.getRenewPolicyInfoBean();
        viewHolder.resetTexts();
        if (renewPolicyInfoBean != null) {
            // TextUtils.isEmpty skips empty strings as well as null, so an empty remainTips,
            // policy name or description leaves the earlier text in place.
            if (!TextUtils.isEmpty(renewPolicyInfoBean.remainTips)) {
                viewHolder.rollingText.setRollingText(renewPolicyInfoBean.remainTips, null, random, menu.priority);
            }
            if (!TextUtils.isEmpty(renewPolicyInfoBean.policyName)) {
                viewHolder.firstInfoText.setText(renewPolicyInfoBean.policyName);
            }
            if (!TextUtils.isEmpty(renewPolicyInfoBean.extraDesc)) {
                viewHolder.secondInfoText.setText(renewPolicyInfoBean.extraDesc);
            }
            if (!TextUtils.isEmpty(renewPolicyInfoBean.gotoUrl)) {
                viewHolder.detailText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CmsItemNavigator
                            .with(getActivity())
                            .from(UserCenterFragment.this)
                            .open(renewPolicyInfoBean.gotoUrl, true)
                            .start();
                    }
                });
            }
        }
    }

    /**
     * The declaration order of these constants plays no part in anything shown here; getServerType
     * alone decides which kind a menu is.
     */
    enum ServerType {
        POLICY_CARD_SERVICE, CLAIM_SERVICE, REPAYMENT_SERVICE, GUARANTEE_SERVICE, INTEGRAL_SERVICE, AIR_TRAVEL_SERVICE, RENEW_POLICY_SERVICE
    }

    /**
     * Classifies a menu by the first non-null sub-payload, checked in this order: claim list,
     * policy card, guarantee, repayment, points, travel, renewal. For example, a payload with an
     * empty claim list and a points block becomes CLAIM_SERVICE, because an empty list still
     * counts as present. A null menu, a null payload or no payload at all yields null, and
     * addPersonalMenuView then shows nothing.
     */
    public ServerType getServerType(UserCenterServiceInfo.PersonalMenuBean personalMenuBean) {
        ServerType serverType = null;

        if (personalMenuBean != null) {
            PersonalServeBean personalServe = personalMenuBean.getPersonalServe();
            if (personalServe != null) {
                ArrayList<ClaimRecordListInfo.ClaimRecordItem> displayClaimInfo = personalServe.getDisplayClaimInfo();
                DisplayPolicyCardInfoBean displayPolicyCardInfo = personalServe.getDisplayPolicyCardInfo();
                GuaranteeServiceInfoBean guaranteeServiceInfo = personalServe.getGuaranteeServiceInfo();
                RepaymentServiceInfoBean repaymentServiceInfo = personalServe.getRepaymentServiceInfo();
                IntegralServiceInfoBean integralServiceInfo = personalServe.getIntegralServiceInfo();
                TravelGuaranteeInfo travelGuaranteeInfo = personalServe.getTravelGuaranteeInfo();
                RenewPolicyInfoBean renewPolicyInfoBean = personalServe.getRenewPolicyInfoBean();

                if (displayClaimInfo != null) {
                    serverType = ServerType.CLAIM_SERVICE;
                } else if (displayPolicyCardInfo != null) {
                    serverType = ServerType.POLICY_CARD_SERVICE;
                } else if (guaranteeServiceInfo != null) {
                    serverType = ServerType.GUARANTEE_SERVICE;
                } else if (repaymentServiceInfo != null) {
                    serverType = ServerType.REPAYMENT_SERVICE;
                } else if (integralServiceInfo != null) {
                    serverType = ServerType.INTEGRAL_SERVICE;
                } else if (travelGuaranteeInfo != null) {
                    serverType = ServerType.AIR_TRAVEL_SERVICE;
                } else if (renewPolicyInfoBean != null) {
                    serverType = ServerType.RENEW_POLICY_SERVICE;
                }
            }
        }

        return serverType;
    }

    /**
     * Fills the shared travel card from TravelGuaranteeInfo. Each field is applied only when
     * non-empty, and the detail listener is set only when a button URL exists.
     */
    private void bindAirTravelItem(ServiceViewHolder viewHolder, final UserCenterServiceInfo.PersonalMenuBean menu, boolean random) {
        if (menu == null)
            return;
        if (!TextUtils.isEmpty(menu.getMenuName()))
            viewHolder.titleText.setText(menu.getMenuName());
        if (!TextUtils.isEmpty(menu.getGotoUrl())) {
            viewHolder.gotoImage.setVisibility(View.VISIBLE);
            viewHolder.titleLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CmsItemNavigator
                        .with(getActivity())
                        .from(UserCenterFragment.this)
                        .open(menu.getGotoUrl(), true)
                        .start();
                }
            });
        } else {
            viewHolder.gotoImage.setVisibility(View.GONE);
        }
        PersonalServeBean personalServe = menu.getPersonalServe();
        if (personalServe == null)
            return;
        final TravelGuaranteeInfo travelGuaranteeInfo = personalServe.getTravelGuaranteeInfo();
        if (travelGuaranteeInfo != null) {
            viewHolder.resetTexts();
            if (!TextUtils.isEmpty(travelGuaranteeInfo.title)) {
                viewHolder.rollingText.setRollingText(travelGuaranteeInfo.title, null, random, menu.priority);
            }
            if (!TextUtils.isEmpty(travelGuaranteeInfo.serviceIntroduce)) {
                viewHolder.firstInfoText.setText(travelGuaranteeInfo.serviceIntroduce);
            }
            if (!TextUtils.isEmpty(travelGuaranteeInfo.otherContents)) {
                viewHolder.secondInfoText.setText(travelGuaranteeInfo.otherContents);
            }
            if (!TextUtils.isEmpty(travelGuaranteeInfo.buttonName)) {
                viewHolder.detailText.setText(travelGuaranteeInfo.buttonName);
            }
            if (!TextUtils.isEmpty(travelGuaranteeInfo.buttonUrl)) {
                viewHolder.detailText.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CmsItemNavigator.with(getActivity()).from(UserCenterFragment.this).open(travelGuaranteeInfo.buttonUrl, true)
                            .start();
                    }
                });
            }
        }
    }

    /**
     * Adapter for the general-menu grid. It keeps the list reference it is given rather than a
     * copy, so the list passed in by updateGeneralMenu must not change between setMenus and the
     * grid's next layout.
     */
    class GridMenuAdapter extends BaseAdapter {
        private List<UserCenterMineInfo.GeneralMenuBean> menus;
        /**
         * A single holder field is reassigned on every getView call; it is only a temporary for
         * the view being built and holds no per-row state.
         */
        private GridItemHolder holder;
        private LayoutInflater inflater;

        public GridMenuAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Stores the reference and notifies the grid at once, so the grid redraws from the new
         * list on its next layout pass.
         */
        public void setMenus(List<UserCenterMineInfo.GeneralMenuBean> menus) {
            this.menus = menus;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return menus == null ? 0 : menus.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for an empty list; otherwise it indexes the list directly, so callers
            // must stay within getCount.
            return menus != null && menus.size() == 0 ? null : menus.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell keeps its holder in the view tag, so lookups by id happen only once
            // per cell. Inflating with a null parent means the root layout attributes of the item
            // XML are not applied.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_user_center_gride, null);
                holder = new GridItemHolder();
                holder.iconImage = (ImageView) convertView.findViewById(R.id.item_menu_icon);
                holder.nameText = (TextView) convertView.findViewById(R.id.item_menu_name);
                holder.promptText = (DigitalPromptTextView) convertView.findViewById(R.id.red_point);
                convertView.setTag(holder);
            } else {
                holder = (GridItemHolder) convertView.getTag();
            }
            UserCenterMineInfo.GeneralMenuBean menu = menus.get(position);
            String imageURL = menu.getMenuPicUrl();
            if (position < menus.size() && !StringUtils.isEmpty(imageURL)) {
                // A URL containing the marker buffer_img:: selects a drawable bundled with the
                // app, taken from getBgDrawanleId, instead of a network download.
                if (imageURL.contains("buffer_img::")) {
                    holder.iconImage.setImageResource(menu.getBgDrawanleId());
                } else {
                    // downloadCallback treats its back argument as the ImageView to fill, so this
                    // cell's icon view is the target the download is expected to hand back.
                    startDownloadImage(imageURL, holder.iconImage, UserCenterFragment.this);
                }
            }
            // An empty name leaves a recycled cell's previous label in place.
            if (!TextUtils.isEmpty(menu.getMenuName())) {
                holder.nameText.setText(menu.getMenuName());
            }
            // The badge is recomputed for every bind, so a new promptCountInfos list shows up as
            // soon as notifyDataSetChanged redraws the grid.
            updateMenuPrompt(menu, holder.promptText);
            return convertView;
        }
    }

    class GridItemHolder {
        public ImageView iconImage;
        public TextView nameText;
        public DigitalPromptTextView promptText;
    }

    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private ImageView settingImage;
    private CircleImageView userCircleImage;
    private CircleImageView toolbarCircleImage;
    private CircleImageView toolbarCircleShadow;
    private LinearLayout serviceListLayout;

    private GridMenuAdapter gridAdapter;
    private GridView menuGridView;
    /**
     * Latest header and grid payload, taken from the cache and then from the obtainMineInfo
     * response. onClick also reads it to pass the invite URL to the settings screen.
     */
    private UserCenterMineInfo mineInfo;
    private TextView nickNameText;
    /**
     * Grid menus without the customer-service entry. The same list object is held by gridAdapter
     * and read by the grid click listener, so positions always agree.
     */
    private ArrayList<UserCenterMineInfo.GeneralMenuBean> generalMenus;
    /**
     * Card list read from the cache by loadCachedData. It is used only to draw the initial cards
     * in updatePersonalMenus.
     */
    private UserCenterServiceInfo cachedServiceInfo;

    private ArrayList<UserCenterServiceInfo.PersonalMenuBean> personalMenuList;
    private MessageCenter.MessageTypeResponse messageTypeResponse;// 服务通知消息类别
    /**
     * Key under which every cache entry for this user is read and written. onResume compares it
     * with the current account's number to detect a switch.
     */
    private String phoneNumber = "";
    private MessageCenter.UnReadMsgResponse unreadMsgResponse;// 消息未读数目
    private RelativeLayout userLayout;
    private FrameLayout messageLayout;
    private ImageView messageRedPoint;
    private ImageView messageImage;
    private TextView signText;
    private View signLayout;
    private View toolbarLine;
    private MyPullDownRefreshLayout refreshLayout;
    private ImageView advImage;
    private ZAMineScrollViewWithToggleImage scrollView;
    private DigitalPromptTextView advCountText;// 重要通知，未读消息
    /**
     * Per-menu badge counts from the last MineTabServiceCountResponse. updateMenuPrompt matches
     * them to grid menus by menu code.
     */
    private List<PromptConutInfoBean> promptCountInfos;
    /**
     * Set only from the customer-service grid entry. While it is empty, taps on the
     * customer-service area do nothing.
     */
    private String customerServiceUrl; // 客服地址
    /**
     * Cards currently shown, in ascending priority. Index i here must match child i of
     * serviceListLayout, because insertions and removals use the same index for both.
     */
    private ArrayList<UserCenterServiceInfo.PersonalMenuBean> currentPersonalMenus;
    /**
     * The most recent single-menu response. Each getMinePersonalMenuInfo answer replaces it before
     * applyPersonalMenuInfo merges its one menu into the list.
     */
    private UserCenterServiceInfo latestServiceInfo;
    /**
     * Each card kind has exactly one pre-inflated view. Binding another menu of the same kind
     * rebinds that view, and addPersonalMenuView adds a view only while it has no parent.
     */
    private View repaymentView;
    private View airTravelView;
    private View policyCardView;
    private View claimView;
    private View renewView;
    private View guaranteeView;
    private View integralView;
    private View emptyView;
    private LayoutInflater inflater;
    /**
     * Maps each code in mineMenuCodes to its default priority string, filled by initMenuKeyMap.
     * removeMenuByCode uses it to find which card belongs to a requested code.
     */
    private HashMap<String, String> menuPriorityMap; // 保险卡中每个menu_key对应的优先级默认值

    /**
     * The last non-customer-service grid menu in list order. Its material id is what a
     * customer-service tap reports to the tracker.
     */
    private UserCenterMineInfo.GeneralMenuBean lastGeneralMenu;
    private boolean isDestroyed = false;
    private String logTag = this.getClass().getSimpleName();
    boolean isFragmentHidden = true;


    /**
     * Requested one at a time by requestMenuPrompts and paired by position with the priorities in
     * initMenuKeyMap, so mine_cash has priority 1 and mine_point has 9.
     */
    private String[] mineMenuCodes = {"mine_cash", "mine_travel_guarantee", "mine_policy_card", "mine_policy", "mine_renew", "mine_guarantee", "mine_point"};

    /**
     * A null entry changes nothing, so the previous image and URL stay. The URL is replaced only
     * by a non-empty value.
     */
    private void updateCustomerService(UserCenterMineInfo.GeneralMenuBean customerServiceMenu) {
        if (customerServiceMenu != null) {
            if (!TextUtils.isEmpty(customerServiceMenu.getMenuPicUrl())) {
                if (customerServiceMenu.getMenuPicUrl().contains("buffer_img::")) {
                    advImage.setImageResource(customerServiceMenu.getBgDrawanleId());
                } else {
                    startDownloadImage(customerServiceMenu.getMenuPicUrl(), advImage, this);
                }
            }
            if (!TextUtils.isEmpty(customerServiceMenu.getGotoUrl())) {
                customerServiceUrl = customerServiceMenu.getGotoUrl();
            }
        }
    }

    /**
     * The badge is first set to INVISIBLE, which keeps its layout space, and becomes visible only
     * for the first entry whose menuType equals the menu code and whose count is non-empty and not
     * "0". For example, a count of "3" shows 3, while "0" or a missing entry keeps it hidden.
     */
    private void updateMenuPrompt(UserCenterMineInfo.GeneralMenuBean menuInfo, DigitalPromptTextView distanceTextView) {
        if (distanceTextView == null) {
            return;
        }
        distanceTextView.setVisibility(View.INVISIBLE);
        if (menuInfo == null || menuInfo.getMenuCode() == null || promptCountInfos == null) {
            return;
        }

        for (int i = 0; i < promptCountInfos.size(); i++) {
            PromptConutInfoBean info = promptCountInfos.get(i);
            if (info != null && !TextUtils.isEmpty(info.menuType)) {
                if (menuInfo.getMenuCode().equals(info.menuType)) {
                    if (!TextUtils.isEmpty(info.notClickConut) && !info.notClickConut.equals("0")) {
                        distanceTextView.setText(info.notClickConut);
                        distanceTextView.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            }
        }
    }

    /**
     * The message icon and its red point are kept so the app-bar listener can swap the icon's
     * colour and refreshMsgRedPoint can toggle the dot.
     */
    void bindMessageViews(View view) {
        messageLayout = (FrameLayout) view.findViewById(R.id.msg_layout);
        messageImage = (ImageView) view.findViewById(R.id.msg_img);
        messageRedPoint = (ImageView) view.findViewById(R.id.msg_red_point);
        messageLayout.setOnClickListener(this);
    }

    /**
     * Ties the toolbar's look to how far the app bar has collapsed. The toolbar starts fully
     * transparent, and the first offset callback is ignored, so nothing changes until a second
     * offset arrives.
     */
    private void setupAppBarListener() {
        toolbar.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isFirstOffset = true;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (isFirstOffset) {
                    isFirstOffset = false;
                } else {
                    // Pull-to-refresh is allowed only while the app bar is fully expanded (offset
                    // 0), so a pull-down gesture on a partly collapsed header does not trigger
                    // loadData.
                    if (Math.abs(verticalOffset) == 0) {
                        refreshLayout.mNoPullDown = false;
                    } else {
                        refreshLayout.mNoPullDown = true;
                    }
                    toolbarCircleShadow.setVisibility(View.VISIBLE);
                    toolbarCircleImage.setVisibility(View.VISIBLE);
                    toolbarLine.setVisibility(View.VISIBLE);
                    float allOffset = appBarLayout.getTotalScrollRange();
                    // Both values grow with the collapse. With a scroll range of 300 and an offset
                    // of -150, verticalPercent is 0.5 and alpha is 127, which stays 127. An offset
                    // of -60 gives alpha 51, halved to 25, so the white toolbar fills in slowly at
                    // first.
                    float verticalPercent = Math.abs(verticalOffset * 1.0f / allOffset);
                    int alpha = (int) Math.abs(verticalOffset * 255 / allOffset);
                    alpha = alpha < 127 ? alpha / 2 : alpha;
                    toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    toolbarCircleShadow.setAlpha(verticalPercent < 0 ? verticalPercent / 2 : verticalPercent);
                    toolbarCircleImage.setAlpha(verticalPercent < 0 ? verticalPercent / 2 : verticalPercent);
                    toolbarLine.setAlpha(verticalPercent < 0 ? verticalPercent / 2 : verticalPercent);
                    // The large header fades out as the toolbar avatar and line fade in, and the
                    // two always sum to full opacity.
                    userLayout.setAlpha(1 - verticalPercent);

                    // Icons are white only when fully expanded and black only when fully
                    // collapsed. At offsets in between, the last chosen pair stays.
                    if (Math.abs(verticalOffset) == 0) {
                        settingImage.setImageResource(R.drawable.setting_white_icon);
                        messageImage.setImageResource(R.drawable.msg_white_icon);
                    } else if (Math.abs(allOffset - Math.abs(verticalOffset)) == 0) {
                        settingImage.setImageResource(R.drawable.seting_black_iocn);
                        messageImage.setImageResource(R.drawable.msg_black_icon);
                        toolbarLine.setVisibility(View.VISIBLE);
                    }
                }


            }
        });
    }

    /**
     * The answer arrives in eventCallback as a MessageTypeResponse, where it is cached under the
     * phone number and drives the red point.
     */
    void fetchMessageTypes() {
        MessageCenter.MessageTypeRequest request = new MessageCenter.MessageTypeRequest();
        ServiceManager.getInstance().sendRequest(request);
    }

    private void refreshMineData() {
        getModuleDataServiceMgr().obtainMineInfo();
    }

    /**
     * Header, badge and card requests go out for every user. The message and insurance-status
     * requests go out only for a logged-in user with a non-empty token. phoneNumber is refreshed
     * first so that cache reads and writes made by the answers use the current account.
     */
    private void loadData() {
        refreshMineData();
        requestMenuPrompts();
        requestServiceKinds();
        phoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();
        if (getServiceDataMgr().isUserLogined() && !StringUtils.isEmpty(getServiceDataMgr().getUserData().getUserToken())) {
            // The cached message types are restored right away, so getUnreadTotal has counts
            // before the fresh response arrives.
            messageTypeResponse = (MessageCenter.MessageTypeResponse) AppGlobals.dataCache.get(phoneNumber, AppGlobals.KEY_MESSAGE_TYPE);
            ArrayList<String> products = new ArrayList<>();
            products.add("TelecommunicationsFraudInsurance");
            getModuleDataServiceMgr().getInsuranceStatus(products);
            fetchMessageTypes();
            ServiceManager.getInstance().sendRequest(new MessageCenter.UnReadMsgRequest());
        }
    }

    /**
     * Each code is requested on its own, with a one-element list, so seven separate answers come
     * back. Each adds, replaces or removes at most one card in applyPersonalMenuInfo.
     */
    private void requestMenuPrompts() {
        for (String menuCode : mineMenuCodes) {
            List<String> menuCodes = new ArrayList<String>();
            menuCodes.add(menuCode);
            getModuleDataServiceMgr().getMinePersonalMenuInfo(menuCodes);
        }
    }

    /**
     * Redraws the grid and header from mineInfo. Without a head picture URL, both the header and
     * toolbar avatars fall back to the default portrait, so they always match.
     */
    private void updateMineInfo() {
        if (mineInfo == null) {
            return;
        }
        if (mineInfo != null) {
            if (mineInfo != null && mineInfo.getGeneralMenuList() != null) {
                updateGeneralMenu(mineInfo.getGeneralMenuList());
            }
            if (mineInfo != null && mineInfo.getUserInfo() != null) {
                final UserCenterMineInfo.UserInfoBean userInfo = mineInfo.getUserInfo();
                if (!TextUtils.isEmpty(userInfo.getHeadPicUrl())) {
                    ImageManager.getInstance().display(userInfo.getHeadPicUrl(), userCircleImage);
                    ImageManager.getInstance().display(userInfo.getHeadPicUrl(), toolbarCircleImage);
                } else {
                    userCircleImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.head_portrait_default));
                    toolbarCircleImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.head_portrait_default));
                }
                if (userInfo.getSignInCode() != null) {
                    signText.setText(userInfo.getSignInCode());
                }

                if (userInfo.getNickName() != null) {
                    nickNameText.setText(userInfo.getNickName());
                }

                // The sign-in area becomes clickable only once a sign-in URL is present; without
                // one it keeps any earlier listener.
                if (userInfo.getSignInUrl() != null) {
                    signLayout.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            CmsItemNavigator
                                .with(getActivity())
                                .from(UserCenterFragment.this)
                                .open(userInfo.getSignInUrl(), true)
                                .start();
                        }

                    });
                }

            }
        }
    }

    /**
     * Used only for the cached list. Each card is added at its list index, which keeps the layout
     * in the same order as currentPersonalMenus as long as the layout starts empty.
     */
    private void updatePersonalMenus(boolean random) {
        if (currentPersonalMenus == null) {
            currentPersonalMenus = new ArrayList<>();
        }
        if (cachedServiceInfo != null && cachedServiceInfo.getPersonalMenuList() != null) {
            currentPersonalMenus = cachedServiceInfo.getPersonalMenuList();
            for (int i = 0; i < currentPersonalMenus.size(); i++) {
                addPersonalMenuView(currentPersonalMenus.get(i), i, random);
            }
        }
    }

    /**
     * Dispatches asynchronous answers by payload type, event id and string tag. Handled tag cases
     * return true. The message-type, unread-count and 3047 branches fall through to the superclass
     * call at the end. Order matters: obtainMineInfo and getMinePersonalMenuInfo are caught before
     * the general 3028 branch further down.
     */
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        AppLog.log(logTag + " eventID:" + eventID + ",eventTag:" + eventTag + ",resultCode:" + resultCode + ",resultMsg:" + resultMsg);
        if (data instanceof MessageCenter.MessageTypeResponse) {
            // 获取服务通知类型的返回
            if (resultCode == 0) {
                messageTypeResponse = (MessageCenter.MessageTypeResponse) data;
                // The response is cached and the red point refreshed only when a phone number is
                // known; otherwise the response is only kept in the field.
                if (phoneNumber != null) {
                    AppGlobals.dataCache.put(phoneNumber, AppGlobals.KEY_MESSAGE_TYPE, messageTypeResponse);
                    refreshMsgRedPoint();
                }
            }
        } else if (eventTag instanceof String[] && eventID == 3028 && ((String[]) eventTag).length > 0
                && ("obtainMineInfo".equals(((String[]) eventTag)[0])
                || "getMinePersonalMenuInfo".equals(((String[]) eventTag)[0]))) {
            // 缓存从个人中心返回的数据，并填充UI
            String[] userInfos = (String[]) eventTag;
            if (userInfos != null && userInfos.length > 0) {
                if ("obtainMineInfo".equals(userInfos[0])) {
                    showProgress(false);
                    if (resultCode == 0) {
                        mineInfo = (UserCenterMineInfo) data;
                        // Written under the same key that loadCachedData reads, so the next launch
                        // draws this header before the network answers.
                        AppGlobals.dataCache.put(phoneNumber, AppGlobals.KEY_USER_CENTER + AppGlobals.KEY_MINE_INFO, mineInfo);
                        updateMineInfo();
                    } else {
                        showResultInfo(resultMsg);
                    }
                    return true;
                }else if ("getMinePersonalMenuInfo".equals(userInfos[0])) {
                    showProgress(false);
                    if (resultCode == 0) {
                        latestServiceInfo = (UserCenterServiceInfo) data;
                        AppLog.log(logTag + " " + new Gson().toJson(latestServiceInfo));
                        // The second tag element, when present, is the requested menu code.
                        // removeMenuByCode looks it up in menuPriorityMap to remove that card when
                        // the answer is empty, and an empty string removes nothing.
                        applyPersonalMenuInfo(true, (userInfos.length > 1 && !TextUtils.isEmpty(userInfos[1])) ? userInfos[1] : "");
                    } else {
                        showResultInfo(resultMsg);
                    }
                    return true;
                }
            }
        } else if (data instanceof MessageCenter.UnReadMsgResponse) {
            // 获取消息未读数目
            if (resultCode == 0) {
                unreadMsgResponse = (MessageCenter.UnReadMsgResponse) data;
                // The count is shown as the server's string, with no parsing. An empty or missing
                // count leaves the previous text.
                if (unreadMsgResponse != null && !TextUtils.isEmpty(unreadMsgResponse.count)) {
                    advCountText.setText(unreadMsgResponse.count);
                }
            }
        } else if (eventID == 3047) {
            if (resultCode == 0) {
                HashMap<String, Boolean> result = (HashMap<String, Boolean>) data;
                if (result != null && result.containsKey("TelecommunicationsFraudInsurance")) {
                    String accountId = "";
                    if (getServiceDataMgr().getUserData() != null) {
                        accountId = getServiceDataMgr().getUserData().getAccountID();
                    }
                    // Registration happens when the server reports the product active or when the
                    // per-account flag was set earlier. Once set, later responses keep registering
                    // even if the server reports false.
                    if (result.get("TelecommunicationsFraudInsurance") || AppSettings.prefs.getBoolean("TELECOM_CHEAT" + accountId, false)){
                        // The stored flag is written only when the per-account SELF flag is unset.
                        // When that flag is set, registration still runs for this response, but
                        // nothing is stored for later ones.
                        if (!AppSettings.prefs.getBoolean("TELECOM_CHEAT_SELF" + accountId,false)) {
                            AppSettings.prefs.putBoolean("TELECOM_CHEAT" + accountId, true);
                        }

                        try {
                            CheatDetector.getInstance().register(getContext(), "YOUR_APP_KEY", accountId, AppBootstrap.instance.getChannel());
                            EventTracker.getInstance().track("tag:push_insurance_fraud_on");
                        } catch (Exception e) {
                            // registration failure is ignored
                        }
                    }
                }
            }
        } else if (eventID == 3028 && eventTag instanceof String[]) {
            String[] userinfos = (String[]) eventTag;
            if (userinfos != null && userinfos.length > 0) {
                // A successful point claim requests only mine_point again, so just the points card
                // is rebuilt, and then shows a confirmation toast. A failure is consumed silently.
                if ("receivePointTask".equals(userinfos[0])) {
                    if (resultCode == 0) {
                        List<String> mineTabCodes = new ArrayList<String>();
                        mineTabCodes.add("mine_point");
                        getModuleDataServiceMgr().getMinePersonalMenuInfo(mineTabCodes);
                        Toast.makeText(getActivity(), "领取成功", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                } else if ("commentAPP".equals(userinfos[0])) {
                    // Same refresh as for a point claim, but without a toast.
                    if (resultCode == 0) {
                        List<String> mineTabCodes = new ArrayList<String>();
                        mineTabCodes.add("mine_point");
                        getModuleDataServiceMgr().getMinePersonalMenuInfo(mineTabCodes);
                    }
                    return true;
                }
            }
        } else if (data instanceof MineTabServiceCountResponse) {
            if (resultCode == 0) {
                if (data != null) {
                    MineTabServiceCountResponse prompt = (MineTabServiceCountResponse) data;
                    // A response with no count list keeps the old badges. A new list triggers a
                    // grid redraw, so getView re-runs updateMenuPrompt for every cell.
                    if (prompt.promptConutInfo != null) {
                        promptCountInfos = prompt.promptConutInfo;
                        if (gridAdapter != null) {
                            gridAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
            // Returns true for failed answers too, so the superclass never sees this response
            // type.
            return true;
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void refreshMsgRedPoint() {
        if (messageRedPoint != null) {
            // The dot is hidden only when the summed message counts are exactly 0. Counts that
            // fail to parse add nothing.
            if (getUnreadTotal() == 0) {
                messageRedPoint.setVisibility(View.GONE);
            } else {
                messageRedPoint.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id, since the message area, settings icon, both avatars
        // and the customer-service area all share this listener.
        int resId = v.getId();
        if (resId == R.id.msg_layout) {
            Intent in = new Intent(getActivity(), MessageCenterActivity.class);
            startActivity(in);
        } else if (resId == R.id.setting_img) {
                Intent toSetUp = new Intent();
                // The invite URL is attached only when mineInfo and its user block exist, so the
                // settings screen may open without it.
                if (mineInfo != null && mineInfo.getUserInfo() != null) {
                    toSetUp.putExtra("INVITEURL", mineInfo.getUserInfo().getInviteUrl());
                }
                toSetUp.setClass(getActivity(), SetUpActivity.class);
                startActivity(toSetUp);
        } else if (resId == R.id.user_circleImage || resId == R.id.toolbar_circle_img) {
             Intent in = new Intent();
             in.setClass(getActivity(), UserInfoConfigActivity.class);
             startActivity(in);
        } else if (resId == R.id.customer_service_layout) {
            // Nothing happens until updateCustomerService has stored a URL. After navigation, the
            // tracker is told about the last grid menu's material id, not about the
            // customer-service entry itself.
            if (!TextUtils.isEmpty(customerServiceUrl)) {
                CmsItemNavigator
                    .with(getActivity())
                    .from(this)
                    .open(customerServiceUrl, false)
                    .start();
                if (lastGeneralMenu != null && !StringUtils.isEmpty(lastGeneralMenu.getMaterialId())) {
                    EventTracker.getInstance().track("eventid:A_" + lastGeneralMenu.getMaterialId());
                }
            }
        }
    }


    @Override
    public void downloadCallback(String taskId, boolean success, Bitmap bitmap, Object back) {
        // Downloads that finish after onDestroy are dropped, so no view or resource of a torn-down
        // fragment is touched.
        if (isDestroyed) {
            return;
        }
        if (success) {
            if (back != null) {
                // back is cast to ImageView without a type check, so every download started with
                // this callback must pass an ImageView as its target.
                final ImageView imageView = (ImageView) back;
                if (bitmap != null) {
                    imageView.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
                    imageView.setScaleType(ScaleType.CENTER_CROP);
                }
            }
        }
    }

    /**
     * Shows the gesture-password prompt once for a logged-in account whose per-account flag is
     * set. showGestureDialog clears the flag, so the prompt appears again only if the flag is set
     * again.
     */
    private void checkGestureDialog() {
        boolean isLogin = getServiceDataMgr().isUserLogined();
        if (isLogin) {
            String accountId = getServiceDataMgr().getUserData().getAccountID();
            if (AppSettings.prefs.isFlagSet("show_gesture_diaolg" + accountId)) {
                showGestureDialog();
            }
        }
    }

    private void showGestureDialog() {
        String accountId = getServiceDataMgr().getUserData().getAccountID();
        // The flag is cleared before the dialog is shown, so leaving by either button, or not
        // answering at all, still counts as having been prompted.
        AppSettings.prefs.put("show_gesture_diaolg" + accountId, Boolean.valueOf(false));
        final ZAConfirmDialog dialog = new ZAConfirmDialog(getActivity(), "为了您的账户安全", "请设置手势密码", "取消", "去设置");
        dialog.setCancelTextWithColor("取消", getResources().getColor(R.color.reset_password_style));
        dialog.setSuccessTextWithColor("去设置", getResources().getColor(R.color.reset_password_style));
        dialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {
            @Override
            public void doConfirm() {
                UserData.GestureSetting gesturesetting = getServiceDataMgr().getUserData().getGestureSettingData();
                Intent intent1 = new Intent("com.minofen.insurance.gesture.edit");
                intent1.putExtra("PARAM_INTENT_CODE", gesturesetting.getGestureInputCode());
                // The stroke flag is the inverse of the hide setting: a user who hides strokes
                // opens the editor with showStroke false.
                intent1.putExtra("PARAM_INTENT_SHOWSTROKE", !gesturesetting.isHideGestureStroke());
                startActivity(intent1);
                dialog.dismiss();
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Runs when the host hides or shows this fragment. On show, a logged-in user's account info is
     * requested again and the gesture prompt re-checked, and the action bar is hidden again.
     * Nothing runs, not even the superclass call, while the fragment is detached.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        isFragmentHidden = hidden;
        if (getActivity() != null) {
            if (!hidden && getServiceDataMgr().isUserLogined()) {
                getServiceDataMgr().getUserAccountInfo("");
                checkGestureDialog();
            }
            if (!hidden) {
                showActionBar(false);
            }

            super.onHiddenChanged(hidden);
        }
    }

    /**
     * Adds up the string counts of all message types. Null counts are skipped, and counts that
     * fail to parse are logged and skipped, so counts "2", null, "x" and "3" give 5.
     */
    private int getUnreadTotal() {
        int count = 0;
        if (messageTypeResponse != null && messageTypeResponse.messageTypeList != null) {
            for (int i = 0; i < messageTypeResponse.messageTypeList.length; i++) {
                String num = messageTypeResponse.messageTypeList[i].messageCount;
                if (num != null) {
                    try {
                        count += Integer.parseInt(num);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return count;
    }

    /**
     * Reads the header and card list cached for the current phone number, falling back to the
     * entries stored under an empty-string key when a per-user entry is missing. It then draws
     * both, with rolling text enabled.
     */
    private void loadCachedData() {
        phoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();
        mineInfo = (UserCenterMineInfo) AppGlobals.dataCache.get(phoneNumber, AppGlobals.KEY_USER_CENTER + AppGlobals.KEY_MINE_INFO);
        cachedServiceInfo = (UserCenterServiceInfo) AppGlobals.dataCache.get(phoneNumber, AppGlobals.KEY_USER_CENTER + AppGlobals.KEY_SERVICE_INFO);
        if (mineInfo == null) {
            mineInfo = (UserCenterMineInfo) AppGlobals.dataCache.get("", AppGlobals.KEY_USER_CENTER + AppGlobals.KEY_MINE_INFO);
        }
        if (cachedServiceInfo == null) {
            cachedServiceInfo = (UserCenterServiceInfo) AppGlobals.dataCache.get("", AppGlobals.KEY_USER_CENTER + AppGlobals.KEY_SERVICE_INFO);
        }
        updateMineInfo();
        updatePersonalMenus(true);
    }

    /**
     * Resets the screen for an account switch: removes all cards, empties the card and badge
     * lists, and puts the avatars, sign text and nickname back to their defaults. The grid keeps
     * its menus until the next header payload arrives.
     */
    private void clearViews() {
        if (serviceListLayout != null) {
            serviceListLayout.removeAllViews();
        }
        if (currentPersonalMenus != null) {
            currentPersonalMenus.clear();
        }
        if (promptCountInfos != null) {
            promptCountInfos.clear();
        }
        if (userCircleImage != null) {
            userCircleImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.head_portrait_default));
        }
        if (toolbarCircleImage != null) {
            toolbarCircleImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.head_portrait_default));
        }
        if (signText != null) {
            signText.setText(getActivity().getResources().getString(R.string.sign));
        }
        if (nickNameText != null) {
            nickNameText.setText("");
        }
    }

    void openClaimRecord(ClaimRecordListInfo.ClaimRecordItem claim) {
        // Only a claim whose code is common and whose type is health opens its detail URL through
        // the navigator, and that call passes no from fragment. Every other claim opens the
        // summary screen with its ids.
        if ("common".equals(claim.claimCode) && "health".equals(claim.claimType)) {
            CmsItemNavigator
                .with(getActivity())
                .open(claim.detailUrl, false)
                .start();
        } else {
            Intent intent = new Intent(getActivity(), MyClaimSummaryActivity.class);
            intent.putExtra("key_claim_id_summary", claim.claimId);
            intent.putExtra("summary_key_claim_policy_id", claim.policyId); // 保单号
            intent.putExtra("key_claim_code_summary", claim.claimCode); // 产品code
            intent.putExtra("summary_key_claim_report_number", claim.reportNo); // 报案号
            intent.putExtra("KEY_CLAIM_SYSTEM_SUMMARY", claim.claimSystem);
            startActivity(intent);
        }
    }

    /**
     * Asks ServiceManager for the service kinds of three fixed product ids in a single request.
     */
    private void requestServiceKinds() {
        ArrayList<String> productIDs = new ArrayList<>();
        productIDs.add("baoxianka");
        productIDs.add("lipei");
        productIDs.add("baodan");
        ServiceManager.getInstance().queryServiceKinds(productIDs);
    }

    /**
     * Splits the menus: the entry with code h5zhinengkefu drives the customer-service image and
     * URL, and the rest fill the grid. Null entries and entries with empty codes are dropped. The
     * column count equals the grid menu count, so five menus with one customer-service entry give
     * a single row of four.
     */
    private void updateGeneralMenu(ArrayList<UserCenterMineInfo.GeneralMenuBean> generalMenuList) {
        if (generalMenus == null) {
            generalMenus = new ArrayList<>();
        }
        generalMenus.clear();
        UserCenterMineInfo.GeneralMenuBean customerServiceMenu = null;
        for (UserCenterMineInfo.GeneralMenuBean generalMenu : generalMenuList) {
            if (generalMenu != null && !TextUtils.isEmpty(generalMenu.getMenuCode())) {
                if (!generalMenu.getMenuCode().equals("h5zhinengkefu")) {
                    lastGeneralMenu = generalMenu;
                    generalMenus.add(generalMenu);
                } else {
                    // If several customer-service entries appear, the last one wins.
                    customerServiceMenu = generalMenu;
                }
            }
        }
        updateCustomerService(customerServiceMenu);
        gridAdapter.setMenus(generalMenus);
        menuGridView.setNumColumns(generalMenus.size());
    }

    /**
     * Merges one answer into the ordered card list. Only the first menu of the answer is used, and
     * priorities are parsed as integers, defaulting to 1. An equal priority replaces the card in
     * place. A smaller priority is inserted before the first larger one. A larger priority than
     * all goes at the end. An empty answer removes the card for the requested code.
     */
    private void applyPersonalMenuInfo(boolean random, String deletedMenuId) {
        if (currentPersonalMenus == null) {
            currentPersonalMenus = new ArrayList<>();
        }
        if (latestServiceInfo != null && latestServiceInfo.getPersonalMenuList() != null) {
            List<UserCenterServiceInfo.PersonalMenuBean> personalMenuBeanList = latestServiceInfo.getPersonalMenuList();
            if (personalMenuBeanList.size() > 0 && personalMenuBeanList.get(0) != null) {
                UserCenterServiceInfo.PersonalMenuBean m = personalMenuBeanList.get(0);
                ArrayList<UserCenterServiceInfo.PersonalMenuBean> tempArrayList = new ArrayList<>();
                tempArrayList.addAll(currentPersonalMenus);
                // With no cards yet, the first menu with a priority goes straight in at index 0. A
                // menu with no priority is not added.
                if (tempArrayList.size() == 0 && m != null && !TextUtils.isEmpty(m.priority)) {
                    tempArrayList.add(m);
                    savePersonalMenus(tempArrayList);
                    addPersonalMenuView(m, 0, true);
                    return;
                }
                for (int i = 0; i < tempArrayList.size(); i++) {
                    if (tempArrayList.get(i) != null) {
                        UserCenterServiceInfo.PersonalMenuBean personalMenuBean = tempArrayList.get(i);
                        if (m != null && !TextUtils.isEmpty(m.priority)) {
                            if (personalMenuBean != null && !TextUtils.isEmpty(personalMenuBean.priority)) {
                                int t2 = StringUtils.parseInt(personalMenuBean.priority, 1);
                                int t1 = StringUtils.parseInt(m.priority, 1);
                                // For example, with cards at priorities 1, 4 and 9, an incoming 4
                                // replaces index 1 and only rebinds that view (add is false),
                                // while an incoming 5 is inserted at index 2, giving 1, 4, 5, 9.
                                if (t2 == t1) {
                                    tempArrayList.remove(i);
                                    tempArrayList.add(i, m);
                                    savePersonalMenus(tempArrayList);
                                    addPersonalMenuView(m, i, false);
                                    break;
                                } else if (t1 < t2) {
                                    tempArrayList.add(i, m);
                                    savePersonalMenus(tempArrayList);
                                    addPersonalMenuView(m, i, true);
                                    break;
                                } else if (i == tempArrayList.size() - 1) {
                                    tempArrayList.add(m);
                                    savePersonalMenus(tempArrayList);
                                    addPersonalMenuView(m, i + 1, true);
                                    break;
                                }
                            }
                        }
                    }
                }

                // Saved once more after the loop, including when no branch matched, so the cache
                // always ends up holding the current list.
                savePersonalMenus(tempArrayList);

            } else {
                removeMenuByCode(deletedMenuId); // 删除本地数据
            }
        } else {
            removeMenuByCode(deletedMenuId); // 删除本地数据
        }
    }

    /**
     * Wraps the list in a new UserCenterServiceInfo for the per-phone cache, makes
     * currentPersonalMenus match it, and closes the pull-down indicator. Callers must have set
     * currentPersonalMenus, and refreshLayout must be bound.
     */
    private void savePersonalMenus(ArrayList<UserCenterServiceInfo.PersonalMenuBean> tempArrayList) {
        UserCenterServiceInfo userCenterServiceInfo = new UserCenterServiceInfo();
        userCenterServiceInfo.setPersonalMenuList(tempArrayList);
        currentPersonalMenus.clear();
        currentPersonalMenus.addAll(tempArrayList);
        AppGlobals.dataCache.put(phoneNumber, AppGlobals.KEY_USER_CENTER + AppGlobals.KEY_SERVICE_INFO,
            userCenterServiceInfo);
        refreshLayout.finishRefresh();
    }

    /**
     * Points card holder: the base fields plus the total and its two caption labels, which
     * bindIntegralItem shows and hides together.
     */
    class IntegralViewHolder extends ServiceViewHolder {
        TextView totalIntegralText; // 积分
        TextView firstDesText;
        TextView secondDesText;
    }

    /**
     * Holds the sub-views of one card. One instance per card kind is stored in the card view's tag
     * and reused on every bind.
     */
    class ServiceViewHolder {
        TextView titleText;// 标题
        TextView detailText;
        ImageView gotoImage;
        MineRollingTextView rollingText;// 滚动文本
        TextView firstInfoText;
        TextView secondInfoText;
        ImageView resultImage;
        View titleLayout;

        /**
         * Clears only the two info lines. Title, rolling text and detail text keep their last
         * values until a bind overwrites them.
         */
        public void resetTexts() {
            if (firstInfoText != null) {
                firstInfoText.setText("");
            }
            if (secondInfoText != null) {
                secondInfoText.setText("");
            }
        }
    }

    /**
     * Adds no fields. Its type exists so the repayment card's tag can be cast to
     * RepaymentViewHolder in addPersonalMenuView.
     */
    class RepaymentViewHolder extends ServiceViewHolder {
    }

    /**
     * Sets the shared inflater and builds every card view once. Each view is inflated without a
     * parent and attached later by addPersonalMenuView.
     */
    private void initItemViews() {
        inflater = LayoutInflater.from(getContext());
        initAirTravelView();
        initClaimView();
        initGuaranteeView();
        initIntegralView();
        initRenewView();
        initRepaymentView();
        initPolicyCardView();
        initEmptyView();
    }

    /**
     * Fallback view for the default branch of addPersonalMenuView. It is gone and zero-sized, so
     * adding it takes no space. It gets no holder, so nothing may bind to it.
     */
    private void initEmptyView() {
        emptyView = inflater.inflate(R.layout.item_server_claim, null);
        ((TextView) emptyView.findViewById(R.id.item_title)).setText("");
        emptyView.setVisibility(View.GONE);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(0, 0);
        emptyView.setLayoutParams(params);
    }

    /**
     * The holder is stored as the view's tag, and bindRepaymentItem receives it through that tag.
     */
    private void initRepaymentView() {
        repaymentView = inflater.inflate(R.layout.item_server_repayment, null);
        RepaymentViewHolder viewHolder = new RepaymentViewHolder();
        viewHolder.titleText = (TextView) repaymentView.findViewById(R.id.item_title);
        viewHolder.rollingText = (MineRollingTextView) repaymentView.findViewById(R.id.info_random_txt);
        viewHolder.detailText = (TextView) repaymentView.findViewById(R.id.goto_detal_txt);
        viewHolder.titleLayout = repaymentView.findViewById(R.id.title_layout);
        viewHolder.gotoImage = (ImageView) repaymentView.findViewById(R.id.goto_img);

        viewHolder.firstInfoText = (TextView) repaymentView.findViewById(R.id.sub_first_info);
        viewHolder.secondInfoText = (TextView) repaymentView.findViewById(R.id.sub_second_info_txt);
        repaymentView.setTag(viewHolder);
    }

    // 出行
    private void initAirTravelView() {
        // Travel card view, bound through bindAirTravelItem via the holder stored in its tag.
        airTravelView = inflater.inflate(R.layout.item_service_air_travel, null);
        ServiceViewHolder viewHolder = new ServiceViewHolder();
        viewHolder.titleText = (TextView) airTravelView.findViewById(R.id.item_title);
        viewHolder.detailText = (TextView) airTravelView.findViewById(R.id.goto_detal_txt);
        viewHolder.gotoImage = (ImageView) airTravelView.findViewById(R.id.goto_img);

        viewHolder.firstInfoText = (TextView) airTravelView.findViewById(R.id.sub_first_info);
        viewHolder.secondInfoText = (TextView) airTravelView.findViewById(R.id.sub_second_info_txt);
        viewHolder.rollingText = (MineRollingTextView) airTravelView.findViewById(R.id.info_random_txt);
        viewHolder.titleLayout = airTravelView.findViewById(R.id.title_layout);
        airTravelView.setTag(viewHolder);
    }

    private void initPolicyCardView() {
        // Policy-card view, bound through bindPolicyCardItem via the holder stored in its tag.
        policyCardView = inflater.inflate(R.layout.item_server_policy_card, null);
        ServiceViewHolder viewHolder = new ServiceViewHolder();
        viewHolder.titleText = (TextView) policyCardView.findViewById(R.id.item_title);
        viewHolder.detailText = (TextView) policyCardView.findViewById(R.id.goto_detal_txt);
        viewHolder.gotoImage = (ImageView) policyCardView.findViewById(R.id.goto_img);

        viewHolder.firstInfoText = (TextView) policyCardView.findViewById(R.id.sub_first_info);
        viewHolder.secondInfoText = (TextView) policyCardView.findViewById(R.id.sub_second_info_txt);
        viewHolder.rollingText = (MineRollingTextView) policyCardView.findViewById(R.id.info_random_txt);
        viewHolder.titleLayout = policyCardView.findViewById(R.id.title_layout);
        policyCardView.setTag(viewHolder);
    }

    private void initClaimView() {
        // Claim card view. Its layout is the same resource as emptyView's, but it is a separate
        // inflated instance.
        claimView = inflater.inflate(R.layout.item_server_claim, null);
        ServiceViewHolder viewHolder = new ServiceViewHolder();
        viewHolder.titleText = (TextView) claimView.findViewById(R.id.item_title);
        viewHolder.detailText = (TextView) claimView.findViewById(R.id.goto_detal_txt);
        viewHolder.gotoImage = (ImageView) claimView.findViewById(R.id.goto_img);

        viewHolder.firstInfoText = (TextView) claimView.findViewById(R.id.sub_first_info);
        viewHolder.secondInfoText = (TextView) claimView.findViewById(R.id.sub_second_info_txt);
        viewHolder.rollingText = (MineRollingTextView) claimView.findViewById(R.id.info_random_txt);
        viewHolder.titleLayout = claimView.findViewById(R.id.title_layout);
        claimView.setTag(viewHolder);
    }

    private void initRenewView() {
        // Renewal card view, bound through bindRenewItem via the holder stored in its tag.
        renewView = inflater.inflate(R.layout.item_service_continue_insurance, null);
        ServiceViewHolder viewHolder = new ServiceViewHolder();
        viewHolder.titleText = (TextView) renewView.findViewById(R.id.item_title);
        viewHolder.detailText = (TextView) renewView.findViewById(R.id.goto_detal_txt);
        viewHolder.gotoImage = (ImageView) renewView.findViewById(R.id.goto_img);

        viewHolder.firstInfoText = (TextView) renewView.findViewById(R.id.sub_first_info);
        viewHolder.secondInfoText = (TextView) renewView.findViewById(R.id.sub_second_info_txt);
        viewHolder.rollingText = (MineRollingTextView) renewView.findViewById(R.id.info_random_txt);
        viewHolder.titleLayout = renewView.findViewById(R.id.title_layout);
        renewView.setTag(viewHolder);
    }

    private void initGuaranteeView() {
        // Guarantee card view, bound through bindGuaranteeItem via the holder stored in its tag.
        guaranteeView = inflater.inflate(R.layout.item_server_guarantee, null);
        ServiceViewHolder viewHolder = new ServiceViewHolder();
        viewHolder.titleText = (TextView) guaranteeView.findViewById(R.id.item_title);
        viewHolder.detailText = (TextView) guaranteeView.findViewById(R.id.goto_detal_txt);
        viewHolder.gotoImage = (ImageView) guaranteeView.findViewById(R.id.goto_img);

        viewHolder.firstInfoText = (TextView) guaranteeView.findViewById(R.id.sub_first_info);
        viewHolder.secondInfoText = (TextView) guaranteeView.findViewById(R.id.sub_second_info_txt);
        viewHolder.rollingText = (MineRollingTextView) guaranteeView.findViewById(R.id.info_random_txt);
        viewHolder.titleLayout = guaranteeView.findViewById(R.id.title_layout);
        guaranteeView.setTag(viewHolder);
    }

    /**
     * 添加保险卡每个服务项
     */
    private void addPersonalMenuView(UserCenterServiceInfo.PersonalMenuBean personalMenuBean, int index, boolean add) {
        // Picks the view for the menu's kind, binds the menu to it, and inserts it at index only
        // when add is true and the view has no parent yet. A view that is already attached is only
        // rebound in place, never moved, so a replace at an unchanged index needs no layout
        // change.
        if (personalMenuBean != null) {
            ServerType serverType = getServerType(personalMenuBean);
            if (serverType != null) {
                View itemView;
                switch (serverType) {
                    case POLICY_CARD_SERVICE: // 保险卡
                        itemView = policyCardView;
                        bindPolicyCardItem((ServiceViewHolder) itemView.getTag(), personalMenuBean, true);
                        break;
                    case CLAIM_SERVICE: // 理赔
                        itemView = claimView;
                        bindClaimItem((ServiceViewHolder) itemView.getTag(), personalMenuBean, true);
                        break;
                    case AIR_TRAVEL_SERVICE: // 出行
                        itemView = airTravelView;
                        bindAirTravelItem((ServiceViewHolder) itemView.getTag(), personalMenuBean, true);
                        break;
                    case GUARANTEE_SERVICE:
                        itemView = guaranteeView;
                        bindGuaranteeItem((ServiceViewHolder) itemView.getTag(), personalMenuBean, true);
                        break;
                    case REPAYMENT_SERVICE: // 还款
                        itemView = repaymentView;
                        bindRepaymentItem((RepaymentViewHolder) itemView.getTag(), personalMenuBean, true);
                        break;
                    case INTEGRAL_SERVICE: // 积分
                        itemView = integralView;
                        bindIntegralItem((IntegralViewHolder) itemView.getTag(), personalMenuBean, true);
                        break;
                    case RENEW_POLICY_SERVICE: // 续保
                        itemView = renewView;
                        bindRenewItem((ServiceViewHolder) itemView.getTag(), personalMenuBean, true);
                        break;
                    default:
                        itemView = emptyView;
                        break;
                }

                // An index larger than the current child count makes addView throw. The exception
                // is logged and the card stays out of the layout while the list still holds it.
                if (add && itemView != null) {
                    if (serviceListLayout != null && itemView.getParent() == null) {
                        try {
                            serviceListLayout.addView(itemView, index);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns a menu code into its default priority string and removes the first card whose priority
     * string equals it exactly, from both the layout and the list at the same index. For example,
     * mine_renew maps to "5" and removes the card with priority "5". The comparison is textual, so
     * "05" would not match.
     */
    private boolean removeMenuByCode(String key) {
        if (!TextUtils.isEmpty(key) && menuPriorityMap.containsKey(key)) {
            String priority = menuPriorityMap.get(key);
            if (currentPersonalMenus != null) {
                for (int i = 0; i < currentPersonalMenus.size(); i++) {
                    UserCenterServiceInfo.PersonalMenuBean pb = currentPersonalMenus.get(i);
                    if (pb != null && !TextUtils.isEmpty(pb.priority)) {
                        if (pb.priority.equals(priority)) {
                            removeMenuViewAt(i);
                            currentPersonalMenus.remove(i);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private void removeMenuViewAt(int index) {
        // Removes the child only if one exists at that index, so a list and layout that are out of
        // step do not throw here.
        if (serviceListLayout != null && serviceListLayout.getChildAt(index) != null) {
            serviceListLayout.removeViewAt(index);
        }
    }

    /**
     * Pairs codes and priorities by position, up to the shorter array. The seventh code,
     * mine_point, gets "9" rather than "7".
     */
    private void initMenuKeyMap() {
        if (menuPriorityMap == null) {
            menuPriorityMap = new HashMap<>();
        }
        String[] keyVlaues = {"1", "2", "3", "4", "5", "6", "9"};
        for (int i = 0; i < mineMenuCodes.length; i++) {
            if (i < keyVlaues.length) {
                menuPriorityMap.put(mineMenuCodes[i], keyVlaues[i]);
            }
        }
    }

    /**
     * The points card also binds its total and two caption labels, which bindIntegralItem needs
     * for showing and hiding.
     */
    private void initIntegralView() {
        integralView = inflater.inflate(R.layout.item_server_integral, null);
        IntegralViewHolder viewHolder = new IntegralViewHolder();
        viewHolder.titleText = (TextView) integralView.findViewById(R.id.item_title);
        viewHolder.rollingText = (MineRollingTextView) integralView.findViewById(R.id.info_random_txt);
        viewHolder.detailText = (TextView) integralView.findViewById(R.id.goto_detal_txt);
        viewHolder.titleLayout = integralView.findViewById(R.id.title_layout);
        viewHolder.gotoImage = (ImageView) integralView.findViewById(R.id.goto_img);

        viewHolder.firstInfoText = (TextView) integralView.findViewById(R.id.sub_first_info);
        viewHolder.secondInfoText = (TextView) integralView.findViewById(R.id.sub_second_info_txt);
        viewHolder.totalIntegralText = (TextView) integralView.findViewById(R.id.item_des);
        viewHolder.firstDesText = (TextView) integralView.findViewById(R.id.des1);
        viewHolder.secondDesText = (TextView) integralView.findViewById(R.id.des2);
        integralView.setTag(viewHolder);
    }

}
