/*
 * Runs a personal-center screen: a collapsing header (avatar, nickname, points, level, reward and
 * family summaries) sits above a RecyclerView whose rows are CMS service blocks, a reminder block
 * and a family block. When the account changes, it clears the views and paints whatever PrefsUtil
 * has cached under keys suffixed with the account id. It then fires network requests whose
 * callbacks update fields, re-cache the result and merge it into itemList. Every row goes through
 * addListItem, which replaces a row of the same kind and re-sorts by a fixed rank, so responses
 * can arrive in any order. Several requests depend on fields set by other responses, so they are
 * issued once up front and again when the prerequisite arrives.
 */
package com.minofen.insurance.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.za.tracker.EventTracker;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.FragmentBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppPackageUtil;
import com.minofen.base.utils.AppPrefs;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.utils.GsonUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.MainHandler;
import com.minofen.base.utils.PrefsUtil;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.finance.msj.data.MsjCreditResponse;
import com.minofen.insurance.R;
import com.minofen.insurance.data.HomeMessageBean;
import com.minofen.insurance.data.HomeMessageInfo;
import com.minofen.insurance.data.MinePersonalMenuBeanDTO;
import com.minofen.insurance.data.MineServiceInfo;
import com.minofen.insurance.data.MineTabServiceCountDTO;
import com.minofen.insurance.data.MineTabServiceCountInfo;
import com.minofen.insurance.data.MineUserInfo;
import com.minofen.insurance.data.MineUserInfoBeanDTO;
import com.minofen.insurance.data.XiaoMaEntryInfo;
import com.minofen.insurance.helper.AnimatedImageHelper;
import com.minofen.insurance.mine.data.CustomerServiceInfo;
import com.minofen.insurance.mine.data.MineRewardInfo;
import com.minofen.insurance.mine.data.MyAccountCapitalInfo;
import com.minofen.insurance.mine.data.MyRemindBusinessInfo;
import com.minofen.insurance.provider.HomeMessageProvider;
import com.minofen.insurance.provider.MineDataProvider;
import com.minofen.policy.insurance.insuranceservice.data.InsuranceGridResponse;
import com.minofen.policy.newfamily.api.FamilyApi;
import com.minofen.policy.newfamily.data.FamilyGroupInfo;
import com.minofen.policy.newfamily.data.MyFamilyResponse;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.insurance.homepage.HomeInsuranceLevelInfo;
import com.minofen.user.data.AccountInfo;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.data.MinePointInfo;
import com.minofen.user.data.MineServiceBean;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.AccountInfoRepository;
import com.minofen.user.manager.CmsManager;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

/**
 * Results of requests that pass this fragment as their callback arrive in onDataBack and are told
 * apart by request code. Requests with their own anonymous callbacks bypass it.
 */
public class NewMineFragment extends FragmentBase implements DataCallback {

    @BindView(R.id.user_circleImage) SimpleDraweeView userBarDraweeView;
    @BindView(R.id.nickName) TextView nickNameTxt;
    @BindView(R.id.user_level) SimpleDraweeView userLevel;
    @BindView(R.id.jifen_txt) TextView jifenTxt;
    @BindView(R.id.region_info_layout) View userInfoLayout;
    @BindView(R.id.toolbar) Toolbar mToolBarLayout;
    @BindView(R.id.xiama_entry_layout) View xiamaEntry;
    @BindView(R.id.xiaoma_entry) SimpleDraweeView xiaoMaImg;
    @BindView(R.id.xiaoma_txt_top) TextView mXiaoMaTextTop;
    @BindView(R.id.xiaoma_txt_down) TextView mXiaoMaTextDown;
    @BindView(R.id.app_bar_layout) AppBarLayout mAppBarLayout;
    @BindView(R.id.realname_tip_layout) View realnameTips;
    @BindView(R.id.real_name_head_tips_layout) SimpleDraweeView realNameHeadTips;
    @BindView(R.id.realname_point) TextView realNamePoint;
    @BindView(R.id.reward_tip_icon) SimpleDraweeView rewardTipIcon;
    @BindView(R.id.reward_tips_layout) RelativeLayout reward_tips_layout;
    @BindView(R.id.layout_my_reward) View myRewardLayout;
    @BindView(R.id.layout_my_family) View myFamilyLayout;
    @BindView(R.id.myPullDownRefreshLayout) MyPullDownRefreshLayout myPullDownRefreshLayout;

    @BindView(R.id.setting_redPoint) ImageView setRedPoint;
    @BindView(R.id.setting_img) ImageView settingImg;
    @BindView(R.id.msg_img) ImageView msgImg;
    @BindView(R.id.msg_redPoint) ImageView msgRedPoint;

    @BindView(R.id.toobar_line) View toobarLine;

    @BindView(R.id.recycle) VerticalRecyclerView recycle;

    /**
     * These views sit inside the included reward and family layouts. initSectionTitles looks them
     * up, so they stay null until it has run, and resetViews does nothing while they are null.
     */
    TextView rewardTitle;
    TextView rewardDes;
    TextView rewardInfo;

    TextView familyTitle;
    TextView familyDes;
    TextView familyInfo;

    /**
     * The latest capital and customer-service responses. Whenever either these or the service
     * block arrive, fillRedPacketInfo and fillCustomerServiceInfo copy them as JSON into the
     * matching service beans.
     */
    MyAccountCapitalInfo accountCapitalInfo;
    CustomerServiceInfo customerServiceInfo;
    MsjCreditResponse creditResponse;
    MinePopupPresenter mineHelper;

    /**
     * Last family-level result, kept so openHouseholdSecurity can choose its tracking tag by
     * score.
     */
    HomeInsuranceLevelInfo familyLevelInfo;

    /**
     * serviceInfo is the service block as shown. serviceInfoCopy is taken before grid filtering,
     * because replaceServiceItems removes beans; the copy keeps the full bean list for a second
     * pass once fresh grid data arrives. Being volatile, writes to these fields are visible across
     * threads.
     */
    private volatile MineCmsServiceInfo serviceInfo;
    private volatile MineCmsServiceInfo serviceInfoCopy;

    /**
     * The newcomer-gift banner from CMS. It enters the list only through loadNewcomerGift, after
     * the separate gift check passes.
     */
    private volatile MineCmsServiceInfo newGiftInfo;

    /**
     * Grid entries decide which of the five special service beans stay in the service block and
     * which gotoUrl they get.
     */
    InsuranceGridResponse insuranceGridInfo;

    /**
     * Set only from a non-empty url, so a later response with an empty url keeps the previous
     * target; while it is null, taps on the entry do nothing.
     */
    String xiaoMaUrl;

    AnimatedImageHelper animHelper;

    MineAdapter adapter;
    /**
     * The adapter shares this list by reference. Code here only mutates it in place (clear, set,
     * add) and never reassigns it after setupRecycler, so the adapter keeps seeing the same
     * object.
     */
    List<Object> itemList;

    MineUserInfo userInfo;

    /**
     * The account whose data is on screen. It suffixes the per-account cache keys, and
     * onUserChanged compares against it to decide whether to reset. It stays null until the first
     * logged-in initData.
     */
    String accountId;

    MineCmsServiceInfo financeServiceInfo;

    MineCmsServiceInfo securityServiceInfo;

    MineCmsServiceInfo identifyPointInfo;

    /**
     * Cleared when the user closes the real-name banner, so later updates show only the header
     * badge. onUserChanged does not reset it.
     */
    boolean showRealNameTips = true;

    /**
     * Static, so it can be read without a fragment instance; loadServiceMyItem fills it.
     */
    public static CMSItem serviceMyItem;

    static boolean isToolbarTransparent = true;

    public boolean isLoaded = false;

    /**
     * The CMS blocks that may become list rows; mergeCmsServiceItem rejects any other code.
     * loadCachedData and loadCmsServices iterate this array, but display order comes from
     * getSortOrder, not from this order.
     */
    String[] cmsResourceCodes =
        {"my_page_navi", "my_NewGift_Banner", "my_page_finance", "my_page_service", "my_page_widget"};

    /**
     * loadTabServiceCounts issues one tab-count request per entry, all under request code 4500.
     */
    String[] insuranceTypes = {"baodan", "lipei", "baoxianka"};

    @Override
    protected int getLayoutId() {
        return R.layout.new_mine_fragment_layout;
    }

    @Override
    public void onUserVisible(boolean isVisible) {

    }

    /**
     * The empty Bundle is attached so getArguments is non-null, and the base class's lazyLoad flag
     * is set before the fragment is handed out.
     */
    public static NewMineFragment newInstance() {
        Bundle bundle = new Bundle();
        NewMineFragment fragment = new NewMineFragment();
        fragment.lazyLoad = true;
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupRefreshLayout() {
        myPullDownRefreshLayout.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {

            // finishRefresh runs right after the requests are issued, so the indicator closes
            // before any response; callbacks update the rows later. The null check covers a view
            // that is already gone.
            @Override public void onRefresh() {
                loadCmsServices();
                initData();
                if (myPullDownRefreshLayout != null) {
                    myPullDownRefreshLayout.finishRefresh();
                }
            }

            @Override public void onCancelRefresh() {

            }
        });
    }

    /**
     * Any exception while reading or parsing the cached entry counts as empty, which sends
     * onUserChanged down the lighter cache path.
     */
    private boolean isUserInfoCacheEmpty() {
        boolean result = true;
        try {
            result = PrefsUtil.getObject("MINE_USER_INFO" + accountId, MineUserInfo.class) == null;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Used when the account has no cached user info: rows come only from MineServiceProvider's
     * list, and a null list leaves itemList untouched.
     */
    private void loadCachedCmsServices() {
        MineServiceProvider mineServiceProvider = new MineServiceProvider();
        ArrayList<MineCmsServiceInfo> serviceList = mineServiceProvider.getServiceInfoList();
        if (serviceList != null) {
            for (MineCmsServiceInfo info : serviceList) {
                addListItem(info);
            }
        }
    }

    /**
     * Paints every cached section for the current account before the network answers. One try
     * block covers the whole method, so an exception part-way leaves the later fields unset and
     * silently skips the rest.
     */
    private void loadCachedData() {
        try {
            userInfo = PrefsUtil.getObject("MINE_USER_INFO" + accountId, MineUserInfo.class);
            if (userInfo != null) {
                updateUserInfo(userInfo);
            }
            updateXiaoMaEntry(PrefsUtil.getObject("MINE_XIAO_MA_ENTRY" + accountId, XiaoMaEntryInfo.class));
            updatePointInfo(PrefsUtil.getObject("KEY_JIFEN_POINT" + accountId, MinePointInfo.class));
            updateFamilyLevel(PrefsUtil.getObject("KEY_MINE_FAMILY" + accountId, HomeInsuranceLevelInfo.class));
            updateRewardInfo(PrefsUtil.getObject("KEY_MINE_REWARD" + accountId, MineRewardInfo.class), true);
            // The reminder and family rows get empty placeholders when nothing is cached, so their
            // rank-1 and rank-2 positions exist before any response.
            MyRemindBusinessInfo tempInfo =
                PrefsUtil.getObject("KEY_MY_REMIND_BUSINESS" + accountId, MyRemindBusinessInfo.class);
            if (tempInfo == null) {
                tempInfo = new MyRemindBusinessInfo();
            }
            addListItem(tempInfo);
            FamilyGroupInfo familyGroupInfo = PrefsUtil.getObject("KEY_NEW_MY_FAMILY" + accountId, FamilyGroupInfo.class);
            if (familyGroupInfo == null) {
                familyGroupInfo = new FamilyGroupInfo();
            }
            addListItem(familyGroupInfo);
            // Household security and identify point are cached CMS blocks but not list rows. They
            // feed openHouseholdSecurity and updateRealNameTips.
            securityServiceInfo = PrefsUtil.getObject("KEY_MINE_CMS_SERVICE" + accountId + "household_security", MineCmsServiceInfo.class);
            insuranceGridInfo = PrefsUtil.getObject("KEY_MINE_INSURANCE_INFO" + accountId, InsuranceGridResponse.class);
            identifyPointInfo = PrefsUtil
                .getObject("KEY_MINE_CMS_SERVICE" + accountId + "my_page_identify_point", MineCmsServiceInfo.class);
            for (String resourceCode : cmsResourceCodes) {
                MineCmsServiceInfo mineCmsServiceInfo =
                    PrefsUtil.getObject("KEY_MINE_CMS_SERVICE" + accountId + resourceCode, MineCmsServiceInfo.class);

                // The gift banner is held back until loadNewcomerGift confirms the user has a
                // gift. The finance block is listed and also kept in a field, so credit details
                // can be attached to it later.
                if ("my_NewGift_Banner".equals(resourceCode)) {
                    newGiftInfo = mineCmsServiceInfo;
                } else if ("my_page_finance".equals(resourceCode)) {
                    financeServiceInfo = mineCmsServiceInfo;
                    addListItem(mineCmsServiceInfo);
                } else {
                    addListItem(mineCmsServiceInfo);
                }
            }

            // Message-center data is grouped by phone number rather than account id, with an empty
            // string when there is no user data; onDataBack writes under the same key.
            HomeMessageInfo homeMessageInfo =
                PrefsUtil.getObjectInGroup(UserManager.getInstance().getUserData() != null ? UserManager
                    .getInstance().getUserData().getPhoneNo() : "", "KEY_MESSAGE_CENTER", HomeMessageInfo.class);
            if (homeMessageInfo != null) {
                updateMessageRedPoint(homeMessageInfo.messageList);
            }

            // These two caches are only stored here. They reach the service rows when a fresh
            // my_page_service response triggers the fill methods.
            accountCapitalInfo =
                PrefsUtil.getObject("KEY_MINE_REDPACKET_INFO" + accountId, MyAccountCapitalInfo.class);
            customerServiceInfo = PrefsUtil
                .getObject("KEY_MINE_CUSTOMER_SERVICE_INFO" + accountId, CustomerServiceInfo.class);
        } catch (Exception e) {

        }
    }

    /**
     * Both included layouts reuse the ids title, des and info, so each lookup is scoped to its
     * container. updateFamilyLevel, updateRewardInfo and resetViews write to the views found here.
     */
    private void initSectionTitles() {
        rewardTitle = (TextView) myRewardLayout.findViewById(R.id.title);
        rewardDes = (TextView) myRewardLayout.findViewById(R.id.des);
        rewardInfo = (TextView) myRewardLayout.findViewById(R.id.info);

        rewardTitle.setText("\u6211\u7684\u5956\u52b1");
        rewardDes.setText(" ");

        familyTitle = (TextView) myFamilyLayout.findViewById(R.id.title);
        familyDes = (TextView) myFamilyLayout.findViewById(R.id.des);
        familyInfo = (TextView) myFamilyLayout.findViewById(R.id.info);

        familyTitle.setText("\u6211\u7684\u5bb6\u5ead");
        familyDes.setText("\u4fdd\u969c\u7b49\u7ea7");
    }

    /**
     * Adding a placeholder first makes addListItem create itemList, so the adapter is built over a
     * non-null list that later merges mutate in place.
     */
    private void setupRecycler() {
        addListItem(new MyRemindBusinessInfo());
        adapter = new MineAdapter(getActivity(), itemList);
        recycle.setNestedScrollingEnabled(false);
        recycle.setAdapter(adapter);
    }

    /**
     * The toolbar starts as fully transparent white, and the listener below fades it in as the app
     * bar collapses.
     */
    private void setupAppBarListener() {
        isToolbarTransparent = true;
        mToolBarLayout.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // The first offset callback is ignored, leaving the initial transparent state and the
            // refresh flag untouched.
            boolean skipFirst = true;

            @Override public void onOffsetChanged(android.support.design.widget.AppBarLayout appBarLayout, int i) {
                if (skipFirst) {
                    skipFirst = false;
                    return;
                }

                // Pull-to-refresh is switched on at offset 0 and off at any other offset.
                myPullDownRefreshLayout.refreshEnabled = Math.abs(i) == 0 ? true : false;
                // The offset is 0 when expanded and negative while collapsing. For example, with
                // range 400 and i = -100, factor is 0.25 and alphaValue is (int) 63.75 = 63.
                float range = appBarLayout.getTotalScrollRange();
                float factor = Math.abs((float) i * 1.0f / range);
                int alphaValue = (int) Math.abs(i * 255 / range);

                int finalAlphaValue = alphaValue;
                // Below 127 the alpha is halved, so the toolbar stays fainter early in the
                // collapse: 63 becomes 31, while 200 stays 200.
                if (alphaValue < 127) {
                    finalAlphaValue = (int) (alphaValue / 2);
                }
                mToolBarLayout.setBackgroundColor(Color.argb(finalAlphaValue, 255, 255, 255));
                float toolbarAlphaValue = factor;
                if (factor < 0) {
                    toolbarAlphaValue = (float) (factor / 2.0f);
                }
                toobarLine.setAlpha(toolbarAlphaValue);
                // The header content fades out as the toolbar fades in: at factor 0.25 the user
                // info sits at alpha 0.75 and the divider at 0.25.
                userInfoLayout.setAlpha(1 - factor);

                // Icons switch to white only when fully expanded and to black only when fully
                // collapsed; at any offset in between, the last icons stay.
                if (Math.abs(i) == 0) {
                    settingImg.setImageResource(R.drawable.mine_setting_white_icon);
                    msgImg.setImageResource(R.drawable.mine_white_msg_icon);
                } else if (Math.abs(range - Math.abs(i)) == 0) {
                    settingImg.setImageResource(R.drawable.mine_setting_black_icon);
                    msgImg.setImageResource(R.drawable.mine_black_msg_icon);
                }
            }
        });
    }

    /**
     * Hides the two tip banners only when both views are bound; if either is null, neither is
     * touched.
     */
    private void hideRewardAndRealNameTips() {
        if (reward_tips_layout != null && realnameTips != null) {
            reward_tips_layout.setVisibility(View.GONE);
            realnameTips.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only when every listed view, including the section text views from initSectionTitles,
     * is bound; otherwise nothing is reset. Clearing itemList also empties the adapter's data,
     * because they share the object.
     */
    private void resetViews() {
        if (userBarDraweeView != null && nickNameTxt != null && userLevel != null && jifenTxt != null
            && realnameTips != null && realNameHeadTips != null && reward_tips_layout != null && rewardInfo != null
            && familyInfo != null) {

            userBarDraweeView.setImageResource(R.drawable.head_portrait_default);

            nickNameTxt.setText("");

            userLevel.setVisibility(View.GONE);

            jifenTxt.setText("");

            realnameTips.setVisibility(View.GONE);
            realNameHeadTips.setVisibility(View.GONE);

            reward_tips_layout.setVisibility(View.GONE);

            rewardInfo.setText("");

            familyInfo.setText("");

            if (itemList != null && adapter != null) {
                itemList.clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Opens the first household-security bean's gotoUrl. A positive family score picks one
     * tracking tag; a zero score or no level info picks the other. With no cached or loaded
     * security block, the tap does nothing.
     */
    private void openHouseholdSecurity() {
        if (securityServiceInfo != null && securityServiceInfo.data != null && securityServiceInfo.data.size() > 0) {
            MineServiceBean bean = securityServiceInfo.data.get(0);
            AppPackageUtil.logActionFlag("native_", "gerenzhongxin_wodejiating_tianjiajiaren_1");
            new Router().navigate(getActivity(), bean.gotoUrl, new Bundle(), -1, null);
            if (familyLevelInfo != null && familyLevelInfo.result != null) {
                if (familyLevelInfo.result.score > 0) {
                    EventTracker.getInstance().track("tag:grzx_wdjt_djwdjt");
                } else {
                    EventTracker.getInstance().track("tag:grzx_wdjt_tjjr");
                }
            } else {
                EventTracker.getInstance().track("tag:grzx_wdjt_tjjr");
            }
        }
    }

    /**
     * Records the tap, then opens the point-detail page chosen by the switch. The default case
     * would leave the empty url.
     */
    private void openPointDetail() {
        String pointUrl = "";
        EventTracker.getInstance().track("tag:grzx_wdjf_djjfrk");
        // the build environment is fixed to "prd"
        switch ("prd") {
            case "prd":
                pointUrl = "https://jf.insurer.example/point/PointDetailNew.htm";
                break;
            case "uat":
                pointUrl = "https://jf-uat.insurer.example/point/PointDetailNew.htm";
                break;
            case "tes":
                pointUrl = "http://jt.test0.insurer.example/point/PointDetailNew.htm";
                break;
            default:
                break;
        }
        new Router().navigate(getActivity(), pointUrl);
    }

    /**
     * The dot stays hidden once settings has been clicked. Until then it shows only while the
     * APP_UPDATE preference holds a non-empty string.
     */
    private void refreshSettingRedPoint() {
        if (AppPrefs.INSTANCE.getBooleanWithDefault("KEY_CLICK_SETTING", false)) {
            setRedPoint.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(AppPrefs.INSTANCE.getStringWithDefault("APP_UPDATE", null))) {
                setRedPoint.setVisibility(View.GONE);
            } else {
                setRedPoint.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The casts here and in every load method require the presenter from createPresenter to be a
     * MineDataProvider. fetchIdentifyPoint starts the real-name chain whether or not anyone is
     * logged in; only its callback checks login.
     */
    @Override protected void initView() {
        mineHelper = new MinePopupPresenter(getActivity(), (MineDataProvider) presenter);
        setupAppBarListener();
        setupRefreshLayout();
        setupRecycler();
        initSectionTitles();
        fetchIdentifyPoint();
    }

    /**
     * The animated entry image is loaded once here. onResume schedules it and onStop cancels it.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        animHelper = new AnimatedImageHelper();
        animHelper.loadAnimatedImage(xiaoMaImg, R.drawable.xiaoma_entry_anim);
    }

    /**
     * Does nothing while logged out. onUserChanged runs first, so accountId is set before the
     * requests that build cache keys from it. Any exception is swallowed.
     */
    @Override protected void initData() {
        try {
            if (UserManager.getInstance().isLoggedIn()) {
                onUserChanged(UserManager.getInstance().getUserData());
                loadIdentifyPointInfo();
                loadAllData();
            }
        } catch (Exception e) {
        }
    }

    @Override protected BasePresenter createPresenter() {
        return createProvider();
    }

    /**
     * Protected, so a subclass can return a different MineDataProvider; every cast of presenter
     * relies on that type.
     */
    protected MineDataProvider createProvider() {
        return new MineDataProvider();
    }

    /**
     * The first if/else and the second chain are independent. The points and family ids also pass
     * through the second chain, which matches neither.
     */
    @OnClick void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.container_jifen) {
            openPointDetail();
        } else if (id == R.id.family_layout) {
            openHouseholdSecurity();
        }

        if (R.id.reward_layout == id) {
            // Storing the flag here makes later updateRewardInfo calls skip the one-time tip block
            // for this account.
            EventTracker.getInstance().track("tag:grzx_wdjl_djwdjl");
            AppPrefs.INSTANCE.putBoolean("KEY_MINE_REWARD_TIP" + accountId, true);
            new Router().navigate(getActivity(), "zaapp://zai.my.reward", new Bundle(), -1, null);
        } else if (R.id.fail_layout == id) {

        } else if (R.id.colose_reward_tips == id) {
            reward_tips_layout.setVisibility(View.GONE);
        } else if (R.id.mine_realname_colose == id) {
            // Hides the banner for the rest of this fragment's life and records the choice per
            // account in AppPrefs.
            showRealNameTips = false;
            realnameTips.setVisibility(View.GONE);
            AppPrefs.INSTANCE.putBoolean("KEY_MINE_REAL_NAME_TIP" + accountId, true);
        } else if (R.id.setting_layout == id) {
            // The dot is cleared only when an update notice is pending; the click flag is stored,
            // and refreshSettingRedPoint then hides the dot.
            if (!TextUtils.isEmpty(AppPrefs.INSTANCE.getStringWithDefault("APP_UPDATE", null))) {
                AppPrefs.INSTANCE.putBoolean("KEY_CLICK_SETTING", true);
                refreshSettingRedPoint();
            }
            EventTracker.getInstance().track("tag:grzx_sz_djsz");
            AppPackageUtil.logActionFlag("native_", "gerenzhongxin_shezhi_dianjishezhi_1");
            Bundle bundle = new Bundle();
            // The about and invite urls are passed on only when user info has loaded.
            if (userInfo != null && userInfo.userInfo != null) {
                bundle.putString("ABOUT_US", userInfo.userInfo.aboutZA);
                bundle.putString("INVITEURL", userInfo.userInfo.inviteUrl);
            }
            new Router().navigate(getActivity(), "zaapp://zai.my.setup", bundle, -1, null);
        } else if (R.id.msg_img == id) {
            EventTracker.getInstance().track("tag:grzx_xxzx_djxxzx");
            AppPackageUtil
                .logActionFlag("native_", "gerenzhongxin_xiaoxizhongxin_dianjixiaoxizhongxin_1");
            new Router().navigate(getActivity(), "zaapp://zai.msg.center");
        } else if (R.id.user_circleImage == id) {
            AppPackageUtil
                .logActionFlag("native_", "gerenzhongxin_touxiang_dianjitouxiang_1");
            EventTracker.getInstance().track("tag:grzx_tx_djtx");
            new Router().navigate(getActivity(), "zaapp://zai.userinfo.config");
        } else if (R.id.xiaoma_entry_layout == id) {
            // Navigation happens only after an entry response has supplied a url.
            if (xiaoMaUrl != null) {
                EventTracker.getInstance().track("tag:grzx_xm_lqnl");
                AppPackageUtil.logActionFlag("native_", "gerenzhongxin_xiaoma_lingqunengliang_1");
                new Router().navigate(getActivity(), xiaoMaUrl);
            }
        }
    }

    /**
     * Codes match the load methods: 1001 user, 8000 entry, 9000 points, 2001 family level, 3001
     * reward, 4500 tab counts, 10001 messages. Each result is painted and cached under its account
     * key, so the next account switch can show it early; tab counts are not cached.
     */
    @Override public void onDataBack(int requestCode, Object data) {
        if (requestCode == 1001) {
            LogUtils.debug(JSON.toJSONString(data));
            // Only non-null user info is cached; updateUserInfo returns early on null, leaving the
            // header as it was.
            userInfo = (MineUserInfo) data;
            if (userInfo != null) {
                PrefsUtil.putObject("MINE_USER_INFO" + accountId, userInfo);
            }
            updateUserInfo((MineUserInfo) data);
        } else if (requestCode == 8000) {
            updateXiaoMaEntry((XiaoMaEntryInfo) data);
            PrefsUtil.putObject("MINE_XIAO_MA_ENTRY" + accountId, (XiaoMaEntryInfo) data);
        } else if (requestCode == 9000) {
            updatePointInfo((MinePointInfo) data);
            PrefsUtil.putObject("KEY_JIFEN_POINT" + accountId, (MinePointInfo) data);
        } else if (requestCode == 2001) {
            updateFamilyLevel((HomeInsuranceLevelInfo) data);
            PrefsUtil.putObject("KEY_MINE_FAMILY" + accountId, (HomeInsuranceLevelInfo) data);
        } else if (requestCode == 3001) {
            // false marks this as fresh data, which lets the one-time tip logic run.
            updateRewardInfo((MineRewardInfo) data, false);
            PrefsUtil.putObject("KEY_MINE_REWARD" + accountId, (MineRewardInfo) data);
        } else if (4500 == requestCode) {
            updateTabCount((MineTabServiceCountInfo) data);
        } else if (requestCode == 10001) {
            // Cached under the phone-number group that loadCachedData reads.
            HomeMessageInfo homeMessageInfo = (HomeMessageInfo) data;
            PrefsUtil.putObjectInGroup(UserManager.getInstance().getUserData() != null ? UserManager
                .getInstance().getUserData().getPhoneNo() : "", "KEY_MESSAGE_CENTER", homeMessageInfo);
            if (homeMessageInfo != null) {
                updateMessageRedPoint(homeMessageInfo.messageList);
            }
        }
    }

    @Override public void onNoData(int requestCode, ResponseBase base) {

    }

    /**
     * Each of the three tab-count responses shares code 4500, and only the first entry of each is
     * handed to the adapter.
     */
    private void updateTabCount(MineTabServiceCountInfo countInfo) {
        if (adapter != null && countInfo != null && countInfo.promptConutInfo != null
            && countInfo.promptConutInfo.size() > 0) {
            MineTabServiceCountDTO countDTO = countInfo.promptConutInfo.get(0);
            adapter.updateServiceCount(countDTO);
        }
    }

    /**
     * Needs both the account and an identify-point block with at least one bean; otherwise nothing
     * changes. That is why loadAccountInfo is chained behind fetchIdentifyPoint. The bean's point
     * value is spliced into the prompt text; a null bean gives an empty value.
     */
    private void updateRealNameTips(AccountInfo accountInfo) {
        if (accountInfo != null && identifyPointInfo != null && identifyPointInfo.data != null
            && identifyPointInfo.data.size() > 0) {
            MineServiceBean bean = identifyPointInfo.data.get(0);
            String point = "";
            if (bean != null) {
                point = bean.point;
            }
            realNamePoint.setText("\u5b8c\u5584\u5b9e\u540d\u8ba4\u8bc1\u4fe1\u606f\uff0c\u83b7\u53d6" + point
                + "\u79ef\u5206");

            //实名认证提示
            if (accountInfo != null) {
                // Status "0" shows the header badge and, unless the user closed it, the banner.
                // Any other status, including null, hides both.
                if ("0".equals(accountInfo.realNameAuthStatus)) {
                    if (showRealNameTips) {
                        realnameTips.setVisibility(View.VISIBLE);
                    }
                    realNameHeadTips.setVisibility(View.VISIBLE);
                } else {
                    realnameTips.setVisibility(View.GONE);
                    realNameHeadTips.setVisibility(View.GONE);
                }
            }

            // The click handler is reinstalled on each call and opens the OCR route.
            realnameTips.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    EventTracker.getInstance().track("tag:grzx_smyd_djsmyd");
                    new Router().navigate(getActivity(), "zaapp://zai.authOCR", new Bundle(), -1, null);
                }
            });
        }
    }

    /**
     * Shown if any message has isRead "N". For example, [Y, N, Y] stops at index 1 with the dot
     * visible, [Y, Y] leaves it hidden, and a null or empty list hides it.
     */
    private void updateMessageRedPoint(ArrayList<HomeMessageBean> homeMessageInfo) {
        if (homeMessageInfo == null || homeMessageInfo.size() == 0) {
            msgRedPoint.setVisibility(View.GONE);
            return;
        }

        msgRedPoint.setVisibility(View.GONE);
        for (int i = 0; i < homeMessageInfo.size(); i++) {
            if ("N".equals(homeMessageInfo.get(i).isRead)) {
                msgRedPoint.setVisibility(View.VISIBLE);
                break;
            } else {
                if (i == homeMessageInfo.size() - 1) {
                    msgRedPoint.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Each text line is shown only when its value is present. The url is kept only when non-empty.
     */
    private void updateXiaoMaEntry(XiaoMaEntryInfo xiaoMaEntryInfo) {
        if (xiaoMaEntryInfo != null && xiaoMaEntryInfo.obj != null) {
            if (!TextUtils.isEmpty(xiaoMaEntryInfo.obj.value1)) {
                mXiaoMaTextTop.setText(xiaoMaEntryInfo.obj.value1);
                mXiaoMaTextTop.setVisibility(View.VISIBLE);
            } else {
                mXiaoMaTextTop.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(xiaoMaEntryInfo.obj.value2)) {
                mXiaoMaTextDown.setVisibility(View.VISIBLE);
                mXiaoMaTextDown.setText(xiaoMaEntryInfo.obj.value2);
            } else {
                mXiaoMaTextDown.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(xiaoMaEntryInfo.obj.url)) {
                xiaoMaUrl = xiaoMaEntryInfo.obj.url;
            }
        }

        // With no data, or with both texts empty, both lines fall back to fixed defaults. A
        // response with just one text shows only that line.
        if (xiaoMaEntryInfo == null || xiaoMaEntryInfo.obj == null || (TextUtils.isEmpty(xiaoMaEntryInfo.obj.value1)
            && TextUtils.isEmpty(xiaoMaEntryInfo.obj.value2))) {
            mXiaoMaTextTop.setText("HI");
            mXiaoMaTextDown.setText("\u6211\u7684\u4e3b\u4eba");
            mXiaoMaTextTop.setVisibility(View.VISIBLE);
            mXiaoMaTextDown.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Points show as given. Levels "1" to "3" pick a badge drawable; any other non-empty level
     * makes the badge visible with whatever image it already had, and an empty level leaves it as
     * it was.
     */
    private void updatePointInfo(MinePointInfo minePointInfo) {
        if (minePointInfo != null && minePointInfo.obj != null) {
            jifenTxt.setText(minePointInfo.obj.point + "");
            if (!TextUtils.isEmpty(minePointInfo.obj.level)) {
                userLevel.setVisibility(View.VISIBLE);
                if ("3".equals(minePointInfo.obj.level)) {
                    userLevel.setImageResource(R.drawable.mine_user_level3);
                } else if ("2".equals(minePointInfo.obj.level)) {
                    userLevel.setImageResource(R.drawable.mine_user_level2);
                } else if ("1".equals(minePointInfo.obj.level)) {
                    userLevel.setImageResource(R.drawable.mine_user_level1);
                }
            }
        }
    }

    /**
     * Stores the result first, even when null, so openHouseholdSecurity's tag choice reflects the
     * latest response.
     */
    private void updateFamilyLevel(HomeInsuranceLevelInfo homeInsuranceLevelInfo) {
        familyLevelInfo = homeInsuranceLevelInfo;

        if (homeInsuranceLevelInfo != null && homeInsuranceLevelInfo.result != null) {
            familyDes.setText("\u4fdd\u969c\u7b49\u7ea7");
            // Content is shown only for a positive score; score 0 with content still falls to the
            // prompt branch with an empty info text.
            if (homeInsuranceLevelInfo.result.score > 0 && !TextUtils.isEmpty(homeInsuranceLevelInfo.result.content)) {
                familyInfo.setText(homeInsuranceLevelInfo.result.content);
            } else {
                familyDes.setText("\u5b8c\u5584\u5bb6\u5ead\u4fe1\u606f");
                familyInfo.setText("");
            }
        } else {
            familyDes.setText("\u5b8c\u5584\u5bb6\u5ead\u4fe1\u606f");
            familyInfo.setText("");
        }
    }

    /**
     * The count shows only when positive. For example, 3 sets the info to "3" and switches the
     * description; 0 or missing data clears the info and keeps the previous description.
     */
    private void updateRewardInfo(MineRewardInfo mineRewardInfo, boolean isInit) {
        if (mineRewardInfo != null && mineRewardInfo.rewardData != null) {
            if (mineRewardInfo.rewardData.rewardNumber > 0) {
                rewardInfo.setText(mineRewardInfo.rewardData.rewardNumber + "");
                rewardDes.setText("\u672a\u9886\u53d6");
            } else {
                rewardInfo.setText("");
            }
        } else {
            rewardInfo.setText("");
        }

        // Runs once per account: it is skipped for cached data (isInit) and after the flag is
        // stored at the end or set by a reward tap. Every branch keeps reward_tips_layout hidden;
        // the branches differ only in the icon background.
        if (!isInit && !AppPrefs.INSTANCE.getBooleanWithDefault("KEY_MINE_REWARD_TIP" + accountId, false)) {
            //设置tip
            if (mineRewardInfo != null && mineRewardInfo.rewardData != null) {
                if (mineRewardInfo.rewardData.rewardNumber > 0) {
                    rewardTipIcon.setBackground(
                        getContext().getResources().getDrawable(R.drawable.mine_have_reaward_tips));
                    reward_tips_layout.setVisibility(View.GONE);
                } else {
                    reward_tips_layout.setVisibility(View.GONE);
                    rewardTipIcon.setBackground(
                        getContext().getResources().getDrawable(R.drawable.mine_have_no_reaward_tips));
                }
            } else {
                reward_tips_layout.setVisibility(View.GONE);
                rewardTipIcon.setBackground(getContext().getResources().getDrawable(R.drawable.mine_have_no_reaward_tips));
            }
            AppPrefs.INSTANCE.putBoolean("KEY_MINE_REWARD_TIP" + accountId, true);
        }
    }

    /**
     * An empty avatar url keeps the current image, and a null nickname keeps the current text.
     */
    private void updateUserInfo(MineUserInfo minInfo) {
        if (minInfo == null || minInfo.userInfo == null) {
            return;
        }
        MineUserInfoBeanDTO userInfoBeanDTO = minInfo.userInfo;
        if (!TextUtils.isEmpty(userInfoBeanDTO.headPicUrl)) {
            FrescoUtils.setImage(userBarDraweeView, userInfoBeanDTO.headPicUrl);
        }
        if (userInfoBeanDTO.nickName != null) {
            nickNameTxt.setText(userInfoBeanDTO.nickName);
        }
    }

    /**
     * Relies on onViewCreated and initView having set animHelper and mineHelper. The family
     * prefetch repeats on every resume.
     */
    @Override public void onResume() {
        super.onResume();
        animHelper.scheduleStart();
        mineHelper.loadMarketPopup();
        prefetchFamilyInfo();
    }

    @Override public void onStop() {
        super.onStop();
        animHelper.cancelAnimation();
    }

    /**
     * Issues the family request with code 0 and discards the result; the family row comes from
     * loadFamilyGroup instead.
     */
    private void prefetchFamilyInfo() {
        new FamilyApi().getMyFamily(0, new DataCallback() {
            @Override public void onDataBack(int i, Object o) {
                // do nothing.
            }

            @Override public void onNoData(int i, ResponseBase responseBase) {

            }
        });
    }

    private void loadTabServiceCounts() {
        for (String insuranceType : insuranceTypes) {
            ((MineDataProvider) presenter).loadTabServiceCount(4500, insuranceType, this);
        }
    }

    /**
     * Fires every section's request in sequence. The message list is posted 1000 ms later on the
     * main handler. An exception while issuing any request skips the remaining ones silently.
     */
    private void loadAllData() {
        LogUtils.debug(" new mine loadAllData  before  ");
        try {
            registerDataListeners();
            loadSecurityInfo();
            loadTabServiceCounts();
            loadCreditInfo();
            loadCapitalAndService();
            loadFamilyGroup();
            loadRemindBusiness();
            loadNewcomerGift();
            loadServiceMyItem();

            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override public void run() {
                    loadMessageList();
                }
            }, 1000L);
        } catch (Exception e) {
        }
    }

    /**
     * After the identify-point block arrives and is cached, the account lookup runs only if
     * someone is logged in. updateRealNameTips needs this block, so the two calls run in this
     * order.
     */
    private void fetchIdentifyPoint() {
        ((MineDataProvider) presenter).loadMineCmsService(7000, "my_page_identify_point",
                new DataCallback() {
                    @Override
                    public void onDataBack(int i, Object o) {
                        identifyPointInfo = (MineCmsServiceInfo) o;
                        PrefsUtil.putObject("KEY_MINE_CMS_SERVICE" + accountId + "my_page_identify_point",
                                (MineCmsServiceInfo) o);
                        if (UserManager.getInstance().isLoggedIn()) {
                            loadAccountInfo();
                        }
                    }

                    @Override
                    public void onNoData(int i, ResponseBase responseBase) {

                    }
                }
        );
    }

    /**
     * A null account result is ignored, leaving the tips as they were.
     */
    private void loadAccountInfo() {
        AccountInfoRepository.getInstance().fetchAccountInfo(0, new DataCallback() {
            @Override
            public void onDataBack(int i, Object o) {
                AccountInfo accountInfo = (AccountInfo) o;
                if (accountInfo != null) {
                    updateRealNameTips(accountInfo);
                }
            }

            @Override
            public void onNoData(int i, ResponseBase responseBase) {

            }
        });
    }

    /**
     * Same request as initView's; its response re-runs the account lookup, so the real-name tips
     * follow the current account.
     */
    private void loadIdentifyPointInfo() {
        fetchIdentifyPoint();
    }

    /**
     * Empty strings are passed for account id and phone when there is no user data.
     */
    private void loadMessageList() {
        HomeMessageProvider homeMessageProvider = new HomeMessageProvider();
        UserData userData = UserManager.getInstance().getUserData();
        String userAccountId = "";
        String phoneNo = "";
        if (userData != null) {
            userAccountId = userData.getAccountId();
            phoneNo = userData.getPhoneNo();
        }
        homeMessageProvider.loadMsgRemindDetail(10001, userAccountId, phoneNo, 1, 10, this);
    }

    private void loadHomeInsuranceLevel() {
        ((MineDataProvider) presenter).loadHomeInsuranceLevel(2001, this);
    }

    private void loadXiaomaEntry() {
        ((MineDataProvider) presenter).loadXiaoMaEntry(8000, this);
    }

    private void loadUserInfo() {
        ((MineDataProvider) presenter).loadMineUser(1001, this);
    }

    private void loadRewardInfo() {
        ((MineDataProvider) presenter).loadMineReward(3001, this);
    }

    private void loadPointInfo() {
        ((MineDataProvider) presenter).loadMinePoint(9000, this);
    }

    /**
     * Fires the five requests whose results come back through this fragment's onDataBack, each
     * under its own request code.
     */
    private void registerDataListeners() {
        loadHomeInsuranceLevel();
        loadRewardInfo();
        loadPointInfo();
        loadUserInfo();
        loadXiaomaEntry();
    }

    /**
     * Synchronized so concurrent callbacks merge into itemList one at a time. It creates the list
     * on first use and dispatches to a merge method by type; other types are accepted but not
     * added.
     */
    private synchronized boolean addListItem(Object obj) {
        if (obj == null) {
            return false;
        }

        if (itemList == null) {
            itemList = new ArrayList<>();
        }

        if (obj instanceof MineCmsServiceInfo) {
            MineCmsServiceInfo info = (MineCmsServiceInfo) obj;
            mergeCmsServiceItem(info);
        } else if (obj instanceof MyRemindBusinessInfo) {
            MyRemindBusinessInfo info = (MyRemindBusinessInfo) obj;
            mergeRemindBusiness(info);
        } else if (obj instanceof FamilyGroupInfo) {
            FamilyGroupInfo info = (FamilyGroupInfo) obj;
            mergeFamilyGroup(info);
        }
        // Returns true for any non-null object, even when the merge dropped it.
        return true;
    }

    /**
     * Only codes from cmsResourceCodes become rows. For example, household_security returns false
     * here and is never listed.
     */
    private boolean mergeCmsServiceItem(MineCmsServiceInfo info) {
        int i = 0;
        for (; i < cmsResourceCodes.length; i++) {
            if (cmsResourceCodes[i].equals(info.resourceCode)) {
                break;
            }
        }

        if (i == cmsResourceCodes.length) {
            return false;
        }


        for (int j = 0; j < itemList.size(); j++) {
            if (itemList.get(j) instanceof MineCmsServiceInfo) {
                MineCmsServiceInfo tempInfo = (MineCmsServiceInfo) itemList.get(j);
                if (tempInfo.resourceCode.equals(info.resourceCode)) {
                    // An existing row whose new data is empty is removed. For example,
                    // addNewGiftPlaceholder (data null) takes a shown gift banner out of the list.
                    if (info.data == null || info.data.size() == 0) {
                        itemList.remove(j);
                        sortItemList(itemList);
                        return true;
                    }
                    itemList.set(j, info);
                    sortItemList(itemList);
                    return true;
                }
            }
        }

        // A new code is added only if it carries at least one bean, so an empty placeholder for a
        // code not yet shown adds nothing.
        boolean result = false;
        if (info != null && info.data != null && info.data.size() > 0) {
            itemList.add(info);
            sortItemList(itemList);
            result = true;
        }

        return result;
    }

    /**
     * Copies the rows to an array, sorts them by getSortOrder and writes them back in order.
     */
    private void sortItemList(List list) {
        if (list != null) {
            Object[] objects = new Object[list.size()];
            for (int k = 0; k < list.size(); k++) {
                objects[k] = list.get(k);
            }
            // Arrays.sort on objects is stable, so rows with equal rank keep their relative order.
            Arrays.sort(objects, new Comparator<Object>() {
                @Override public int compare(Object o1, Object o2) {
                    return getSortOrder(o1) - getSortOrder(o2);
                }
            });
            // Writes back into itemList itself rather than the argument, keeping the adapter's
            // reference valid; every caller passes itemList.
            itemList.clear();
            for (int i = 0; i < objects.length; i++) {
                itemList.add(objects[i]);
            }
        }
    }

    /**
     * Ranks rows by type and, for CMS rows, by resourceCode.
     */
    private int getSortOrder(Object obj) {
        int order = -1;
        if (obj != null) {
            if (obj instanceof MineCmsServiceInfo) {
                MineCmsServiceInfo tempInfo = (MineCmsServiceInfo) obj;
                int to = -1;
                switch (tempInfo.resourceCode) {
                    case "my_page_navi":
                        to = 0;
                        break;
                    case "my_NewGift_Banner":
                        to = 1;
                        break;
                    case "my_page_finance":
                        to = 2;
                        break;
                    case "my_page_service":
                        to = 3;
                        break;
                    case "my_page_widget":
                        to = 4;
                        break;
                }
                // The two-step mapping leaves ranks 1 and 2 for the reminder and family rows: navi
                // 0, reminder 1, family 2, gift 3, finance 4, service 5, widget 6. An unlisted
                // code or type ranks -1 and sorts first.
                switch (to) {
                    case 0:
                        order = 0;
                        break;
                    case 1:
                        order = 3;
                        break;
                    case 2:
                        order = 4;
                        break;
                    case 3:
                        order = 5;
                        break;
                    case 4:
                        order = 6;
                        break;
                }
            } else if (obj instanceof MyRemindBusinessInfo) {
                order = 1;
            } else if (obj instanceof FamilyGroupInfo) {
                order = 2;
            }
        }
        return order;
    }

    /**
     * At most one reminder row exists: a new one replaces the first reminder found, or is appended
     * and sorted into rank 1.
     */
    private boolean mergeRemindBusiness(MyRemindBusinessInfo info) {
        for (int j = 0; j < itemList.size(); j++) {
            if (itemList.get(j) instanceof MyRemindBusinessInfo) {
                itemList.set(j, info);
                sortItemList(itemList);
                return true;
            }
        }
        itemList.add(info);
        sortItemList(itemList);
        return true;
    }

    /**
     * Same single-row rule as the reminder block, at rank 2.
     */
    private boolean mergeFamilyGroup(FamilyGroupInfo info) {
        for (int j = 0; j < itemList.size(); j++) {
            if (itemList.get(j) instanceof FamilyGroupInfo) {
                itemList.set(j, info);
                sortItemList(itemList);
                return true;
            }
        }
        itemList.add(info);
        sortItemList(itemList);
        return true;
    }

    /**
     * Loads the family row with request code 5000, then caches it per account and refreshes the
     * adapter.
     */
    private void loadFamilyGroup() {
        new FamilyApi().getMyFamily(5000, new DataCallback() {
            @Override public void onDataBack(int i, Object o) {
                MyFamilyResponse familyResponse = (MyFamilyResponse) o;
                // A null response becomes an empty family row. A response without obj yields null,
                // which addListItem ignores, so the previous row stays.
                FamilyGroupInfo info = familyResponse != null ? familyResponse.obj : null;
                if (familyResponse == null) {
                    info = new FamilyGroupInfo();
                }
                PrefsUtil.putObject("KEY_NEW_MY_FAMILY" + accountId, info);
                addListItem(info);
                adapter.notifyDataSetChanged();
            }

            // The empty row is merged without notifying the adapter; it appears on the next
            // notifyDataSetChanged.
            @Override public void onNoData(int i, ResponseBase responseBase) {
                addListItem(new FamilyGroupInfo());
            }
        });
    }

    /**
     * A null result becomes an empty reminder row, so the rank-1 slot stays filled after a
     * successful call.
     */
    private void loadRemindBusiness() {
        ((MineDataProvider) presenter).loadRemindBusinesses(4000, "1", "3",
                new DataCallback() {
                    @Override
                    public void onDataBack(int i, Object o) {
                        MyRemindBusinessInfo info = (MyRemindBusinessInfo) o;
                        if (info == null) {
                            info = new MyRemindBusinessInfo();
                        }
                        PrefsUtil.putObject("KEY_MY_REMIND_BUSINESS" + accountId, info);
                        addListItem(info);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNoData(int i, ResponseBase responseBase) {
                        addListItem(new MyRemindBusinessInfo());
                    }
                }
        );
    }

    /**
     * Gift and finance use the plain CMS call; the other codes use the A/B variant with flag
     * "false". Each callback captures its own loop variable, so responses are routed by code
     * whatever order they arrive in.
     */
    private void loadCmsServices() {
        for (String code : cmsResourceCodes) {
            if (code.equals("my_NewGift_Banner") || code.equals("my_page_finance")) {
                ((MineDataProvider) presenter).loadMineCmsService(7000, code,
                        new DataCallback() {
                            @Override
                            public void onDataBack(int i, Object o) {
                                handleCmsResource(code, o);
                            }

                            @Override
                            public void onNoData(int i, ResponseBase responseBase) {

                            }
                        }
                );
            } else {
                ((MineDataProvider) presenter).loadMineCmsServiceAbTest(7000, code, "false",
                        new DataCallback() {
                            @Override
                            public void onDataBack(int i, Object o) {
                                handleCmsResource(code, o);
                            }

                            @Override
                            public void onNoData(int i, ResponseBase responseBase) {

                            }
                        }
                );
            }
        }
    }

    /**
     * Stamps the requested code onto the response, because merging and sorting key on
     * resourceCode. Finance, service and gift trigger their dependent requests; other codes go
     * straight into the list and cache.
     */
    private void handleCmsResource(String code, Object object) {
        if (object != null) {
            ((MineCmsServiceInfo) object).resourceCode = code;
            if ("my_page_finance".equals(code)) {
                financeServiceInfo = ((MineCmsServiceInfo) object);
                loadCreditInfo();
            } else if ("my_page_service".equals(code)) {
                serviceInfo = (MineCmsServiceInfo) object;
                // The copy is taken before the first filtering pass, so the later grid pass sees
                // the full bean list.
                serviceInfoCopy = copyServiceInfo((MineCmsServiceInfo) object);
                fillRedPacketInfo();
                fillCustomerServiceInfo();
                handleServiceInfo(serviceInfo);
                loadInsuranceGrid(serviceInfoCopy);
            } else if ("my_NewGift_Banner".equals(code)) {
                newGiftInfo = (MineCmsServiceInfo) object;
                loadNewcomerGift();
            } else {
                addListItem((MineCmsServiceInfo) object);
                adapter.notifyDataSetChanged();
                PrefsUtil.putObject("KEY_MINE_CMS_SERVICE" + accountId + code, (MineCmsServiceInfo) object);
            }
        }
    }

    /**
     * Builds a new ArrayList but shares the beans, so extraInfo written through one object shows
     * in the other; only list removals are independent.
     */
    private MineCmsServiceInfo copyServiceInfo(MineCmsServiceInfo info) {
        MineCmsServiceInfo copyInfo = new MineCmsServiceInfo();
        if (info != null) {
            copyInfo.cacheData = info.cacheData;
            copyInfo.isCacheData = info.isCacheData;
            if (info.resourceCode != null) {
                copyInfo.resourceCode = info.resourceCode;
            }
            if (info.extraInfo != null) {
                copyInfo.extraInfo = info.extraInfo;
            }
            if (info.data != null) {
                copyInfo.data = new ArrayList<>();
                copyInfo.data.addAll(info.data);
            }
        }
        return copyInfo;
    }

    /**
     * Loads the insurance grid and re-filters the service copy with it.
     */
    private void loadInsuranceGrid(final MineCmsServiceInfo cmsServiceInfo) {
        ((MineDataProvider) presenter).loadInsuranceGrid(0,
                new DataCallback() {
                    @Override
                    public void onDataBack(int i, Object o) {
                        insuranceGridInfo = (InsuranceGridResponse) o;

                        // On success the copy is filtered with the fresh grid, becomes serviceInfo
                        // through replaceServiceItems, and is cached and merged. onNoData does the
                        // same using whatever grid data is already held, possibly from cache.
                        if (cmsServiceInfo != null && cmsServiceInfo.data != null) {
                            replaceServiceItems(cmsServiceInfo);
                            PrefsUtil.putObject("KEY_MINE_INSURANCE_INFO" + accountId, insuranceGridInfo);
                            PrefsUtil.putObject("KEY_MINE_CMS_SERVICE" + accountId + "my_page_service", serviceInfo);
                            addListItem(serviceInfo);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onNoData(int i, ResponseBase responseBase) {
                        if (cmsServiceInfo != null) {
                            replaceServiceItems(cmsServiceInfo);
                            PrefsUtil.putObject("KEY_MINE_CMS_SERVICE" + accountId + "my_page_service", serviceInfo);
                            addListItem(serviceInfo);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
        );
    }

    /**
     * Beans with the five listed codes stay only if the grid has a matching entry. For example, if
     * the grid lists "gene" with a url, that bean keeps its place with the grid url, while
     * "lvtong" with no match is removed. Other beans are untouched.
     */
    private void replaceServiceItems(MineCmsServiceInfo cmsServiceInfo) {
        if (cmsServiceInfo != null && cmsServiceInfo.data != null) {
            ListIterator<MineServiceBean> listIterator = cmsServiceInfo.data.listIterator();
            while (listIterator.hasNext()) {
                MineServiceBean bean = listIterator.next();
                if ("stepGold".equals(bean.serviceCode) || "treatment"
                    .equals(bean.serviceCode) || "physical".equals(bean.serviceCode) || "gene"
                    .equals(bean.serviceCode) || "lvtong".equals(bean.serviceCode)) {
                    if (applyInsuranceGotoUrl(bean) == null) {
                        listIterator.remove();
                    } else {
                        // remove followed by add puts the bean back at the same position, because
                        // ListIterator.add inserts where the removed element was.
                        MineServiceBean gotoUrlBean = applyInsuranceGotoUrl(bean);
                        listIterator.remove();
                        listIterator.add(gotoUrlBean);
                    }
                }
            }
            // The filtered block becomes the shown one, so callers that cache or list serviceInfo
            // afterwards use it.
            serviceInfo = cmsServiceInfo;
        }
    }

    /**
     * Changes the bean in place, taking the grid url when non-null, and returns it for the first
     * entry with the same serviceCode. Returns null when there is no grid data or no match, which
     * makes the caller drop the bean.
     */
    private MineServiceBean applyInsuranceGotoUrl(MineServiceBean bean) {
        if (insuranceGridInfo != null && insuranceGridInfo.body != null && insuranceGridInfo.body.size() > 0) {
            for (InsuranceGridResponse.Info info : insuranceGridInfo.body) {
                if (info == null || info.serviceCode == null || bean == null || bean.serviceCode == null) {
                    continue;
                }
                if (info.serviceCode.equals(bean.serviceCode)) {
                    if (info.gotoUrl != null) {
                        bean.gotoUrl = info.gotoUrl;
                    }
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * The banner is listed only when the gift service reports a newcomer gift; otherwise the
     * placeholder removes any shown banner.
     */
    private void loadNewcomerGift() {
        ((MineDataProvider) presenter).loadMineService(0, "mine_newcomer_gift",
                new DataCallback() {
                    @Override
                    public void onDataBack(int i, Object o) {
                        MineServiceInfo serviceInfo = (MineServiceInfo) o;
                        if (hasNewcomerGift(serviceInfo)) {
                            // If the CMS banner has not arrived yet, nothing is added;
                            // handleCmsResource calls this method again once it has.
                            if (newGiftInfo != null) {
                                addListItem(newGiftInfo);
                                PrefsUtil.putObject("KEY_MINE_CMS_SERVICE" + accountId + "my_NewGift_Banner",
                                        newGiftInfo);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            addNewGiftPlaceholder();
                        }
                    }

                    @Override
                    public void onNoData(int i, ResponseBase responseBase) {

                    }
                }
        );
    }

    /**
     * A gift-coded block with no data, which mergeCmsServiceItem turns into a removal of the
     * banner row.
     */
    private void addNewGiftPlaceholder() {
        MineCmsServiceInfo tempInfo = new MineCmsServiceInfo();
        tempInfo.resourceCode = "my_NewGift_Banner";
        addListItem(tempInfo);
    }

    /**
     * Only the first personal-menu entry is checked; a non-null newcomer gift DTO there counts as
     * having a gift.
     */
    private boolean hasNewcomerGift(MineServiceInfo serviceInfo) {
        if (serviceInfo != null && serviceInfo.personalMenuList != null && serviceInfo.personalMenuList.size() > 0) {
            MinePersonalMenuBeanDTO bean = serviceInfo.personalMenuList.get(0);
            if (bean != null && bean.personalServe != null && bean.personalServe.newcomerGiftDTO != null) {
                if (newGiftInfo != null && newGiftInfo.data != null && newGiftInfo.data.size() > 0) {
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the "ServiceMy" CMS item in the static field once the item load succeeds.
     */
    private void loadServiceMyItem() {
        CmsManager.getInstance().loadCmsItems(-1,
                new DataCallback() {
                    @Override
                    public void onDataBack(int i, Object o) {
                        serviceMyItem = CmsManager.getInstance().getCmsItem("ServiceMy");
                    }

                    @Override
                    public void onNoData(int i, ResponseBase responseBase) {

                    }
                }
        );
    }

    /**
     * Both requests feed extra info into beans of the service block.
     */
    private void loadCapitalAndService() {
        loadAccountCapital();
        loadCustomerService();
    }

    /**
     * Loads the customer-service details for the current account id.
     */
    private void loadCustomerService() {
        ((MineDataProvider) presenter).loadCustomerService(0, accountId,
                new DataCallback() {
                    @Override
                    public void onDataBack(int i, Object o) {
                        customerServiceInfo = (CustomerServiceInfo) o;
                        fillCustomerServiceInfo();
                        // If the service CMS has not arrived yet, serviceInfo is null and
                        // addListItem ignores it. The stored response is filled in later, when
                        // handleCmsResource runs the fill methods.
                        PrefsUtil.putObject("KEY_MINE_CMS_SERVICE" + accountId + "my_page_service", serviceInfo);
                        PrefsUtil.putObject("KEY_MINE_CUSTOMER_SERVICE_INFO" + accountId, customerServiceInfo);
                        addListItem(serviceInfo);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNoData(int i, ResponseBase responseBase) {

                    }
                }
        );
    }

    /**
     * Household security is only cached and kept in a field for openHouseholdSecurity; it never
     * becomes a row.
     */
    private void loadSecurityInfo() {
        ((MineDataProvider) presenter).loadMineCmsService(7000, "household_security",
                new DataCallback() {
                    @Override
                    public void onDataBack(int i, Object o) {
                        securityServiceInfo = (MineCmsServiceInfo) o;
                        securityServiceInfo.resourceCode = "household_security";
                        PrefsUtil.putObject("KEY_MINE_CMS_SERVICE" + accountId + "household_security", (MineCmsServiceInfo) o);
                    }

                    @Override
                    public void onNoData(int i, ResponseBase responseBase) {

                    }
                }
        );
    }

    /**
     * Writes the response as JSON into the first customerService bean of both the shown block and
     * its copy. Because the copy shares beans, this is often the same bean.
     */
    private void fillCustomerServiceInfo() {
        if (customerServiceInfo != null) {
            if (serviceInfo != null && serviceInfo.data != null) {
                for (MineServiceBean bean : serviceInfo.data) {
                    if (bean != null && bean.serviceCode != null && "customerService"
                        .equals(bean.serviceCode)) {
                        bean.extraInfo = GsonUtils.toJson(customerServiceInfo);
                        break;
                    }
                }
            }

            if (serviceInfoCopy != null && serviceInfoCopy.data != null) {
                for (MineServiceBean bean : serviceInfoCopy.data) {
                    if (bean != null && bean.serviceCode != null && "customerService"
                        .equals(bean.serviceCode)) {
                        bean.extraInfo = GsonUtils.toJson(customerServiceInfo);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Requires financeServiceInfo to be non-null when credit data is present; both callers check
     * this first.
     */
    private void fillAccountDetail() {
        if (creditResponse != null && creditResponse.accountDetail != null) {
            String json = GsonUtils.toJson(creditResponse.accountDetail);
            financeServiceInfo.extraInfo = json;
        }
    }

    /**
     * Called from loadAllData and again when the finance CMS arrives, since the row is only cached
     * and listed once financeServiceInfo exists. On onNoData the previous creditResponse, if any,
     * is still attached.
     */
    private void loadCreditInfo() {
        ((MineDataProvider) presenter).loadMsjCredit(0,
                new DataCallback() {
                    @Override
                    public void onDataBack(int i, Object o) {
                        creditResponse = (MsjCreditResponse) o;
                        if (financeServiceInfo != null && o != null) {
                            fillAccountDetail();
                            PrefsUtil.putObject("KEY_MINE_CMS_SERVICE" + accountId + "my_page_finance",
                                    financeServiceInfo);
                            addListItem(financeServiceInfo);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onNoData(int i, ResponseBase responseBase) {
                        if (financeServiceInfo != null) {
                            fillAccountDetail();
                            PrefsUtil.putObject("KEY_MINE_CMS_SERVICE" + accountId + "my_page_finance",
                                    financeServiceInfo);
                            addListItem(financeServiceInfo);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
        );
    }

    /**
     * Same pattern as the customer-service fill, for the first redPackage bean, using the amount
     * data.
     */
    private void fillRedPacketInfo() {
        if (accountCapitalInfo != null && accountCapitalInfo.amountData != null) {
            if (serviceInfo != null && serviceInfo.data != null) {
                for (MineServiceBean bean : serviceInfo.data) {
                    if (bean != null && bean.serviceCode != null && "redPackage"
                        .equals(bean.serviceCode)) {
                        bean.extraInfo = GsonUtils.toJson(accountCapitalInfo.amountData);
                        break;
                    }
                }
            }

            if (serviceInfoCopy != null && serviceInfoCopy.data != null) {
                for (MineServiceBean bean : serviceInfoCopy.data) {
                    if (bean != null && bean.serviceCode != null && "redPackage"
                        .equals(bean.serviceCode)) {
                        bean.extraInfo = GsonUtils.toJson(accountCapitalInfo.amountData);
                        break;
                    }
                }
            }
        }
    }

    /**
     * First filtering pass, using whatever insuranceGridInfo is held now (from cache or an earlier
     * response); the pass with fresh grid data follows in loadInsuranceGrid.
     */
    private void handleServiceInfo(MineCmsServiceInfo info) {
        replaceServiceItems(info);
        PrefsUtil.putObject("KEY_MINE_CMS_SERVICE" + accountId + "my_page_service", serviceInfo);
        if (serviceInfo != null) {
            addListItem(serviceInfo);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the capital response, fills the redPackage bean, then re-caches and re-merges the
     * service block.
     */
    private void loadAccountCapital() {
        ((MineDataProvider) presenter).loadAccountCapital(0,
                new DataCallback() {
                    @Override
                    public void onDataBack(int i, Object o) {
                        accountCapitalInfo = (MyAccountCapitalInfo) o;
                        fillRedPacketInfo();
                        PrefsUtil.putObject("KEY_MINE_CMS_SERVICE" + accountId + "my_page_service", serviceInfo);
                        PrefsUtil.putObject("KEY_MINE_REDPACKET_INFO" + accountId, accountCapitalInfo);
                        addListItem(serviceInfo);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNoData(int i, ResponseBase responseBase) {

                    }
                }
        );
    }

    /**
     * Handles a change of logged-in account.
     */
    private void onUserChanged(UserData userData) {
        String currAccountId = "";
        if (userData != null) {
            currAccountId = userData.getAccountId();
        }
        // For example, stored "A" and incoming "A" does nothing; incoming "B" resets and reloads;
        // an empty incoming id does nothing and keeps the old screen.
        if (!TextUtils.isEmpty(currAccountId) && (TextUtils.isEmpty(accountId) || !currAccountId.equals(accountId))) {
            accountId = userData.getAccountId();
            hideRewardAndRealNameTips();
            resetViews();
            // With no cached user info for the new account, only provider-listed CMS rows are
            // painted; otherwise the full cache is. The fresh CMS requests follow in both cases.
            if (isUserInfoCacheEmpty()) {
                loadCachedCmsServices();
            } else {
                loadCachedData();
            }
            loadCmsServices();
        }
    }
}
