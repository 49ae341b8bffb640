/*
 * Runs the discovery tab of the app: a member level card, a strip of unfinished member tasks, a
 * newcomer gift block, point-lottery banners, point-mall icons, a club pager with a trial entry,
 * and a welfare list. initViews binds the views and draws right away, first from bundled defaults
 * (only when no welfare entry is cached for the user) and then from the cache. refreshPage runs
 * each time the tab becomes visible and each time it pauses; it fixes the login-dependent views
 * and fires many async requests, each tagged with an action number. onDataBack switches on that
 * number, saves the result under the same key loadCachedData reads, and redraws through the same
 * show methods the cache path uses. levelResponse, productResponse and hasUnfinishedTask are
 * shared between the level card, the task strip and the click handlers.
 */
package com.minofen.insurance.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.LazyLoadFragment;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.DialogUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.pageIndicator.CustomPageIndicator;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.adapter.findv3.DiscoverCluberUAdapter;
import com.minofen.insurance.adapter.findv3.FindNewerRewardAdapter;
import com.minofen.insurance.adapter.findv3.FindUnFinishedTaskAdapter;
import com.minofen.insurance.adapter.findv3.FindWelfareListAdapter;
import com.minofen.insurance.data.findv3.FindLevelResponse;
import com.minofen.insurance.data.findv3.FindLevelUpResponse;
import com.minofen.insurance.data.findv3.FindMemberTaskResponse;
import com.minofen.insurance.data.findv3.FindNewerGiftResponse;
import com.minofen.insurance.data.findv3.FindProductResponse;
import com.minofen.insurance.data.findv3.UCluberItemEntity;
import com.minofen.insurance.data.findv3.UCluberResponse;
import com.minofen.insurance.data.findv3.UCluberTrialEntity;
import com.minofen.insurance.data.findv3.YongXinBaoResponse;
import com.minofen.insurance.homepage.all.component.HomeTailComponent;
import com.minofen.insurance.homepage.property.component.FamilyPropertyNestedScrollview;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.provider.MemberFindProvider;
import com.minofen.insurance.running.view.MarqueeView;
import com.minofen.insurance.ui.activity.findv3.FindRightsActivity;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.data.CacheManager;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.data.MineServiceBean;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the header, the task area and the two views that open the
 * page behind defaultYxbUrl, and as the DataCallback that every provider and CMS request reports
 * back to.
 */
public class FindFragmentV4 extends LazyLoadFragment
        implements View.OnClickListener, DataCallback {

    /**
     * openYxb navigates here when it is given an empty url, and the click handler always passes an
     * empty one, so every tap on those two views goes to this value.
     */
    private static String defaultYxbUrl = "";
    View topPartContainer;
    /**
     * Filled from the cache or from action 2. showUnfinishedTasks reuses it to redraw the card
     * after the header height changes, and gotoMemberCenter passes it on as a parcelable, which
     * may be null if nothing has arrived yet.
     */
    FindLevelResponse levelResponse;
    /**
     * Filled from the cache, from loadDefaultData or from action 3. The point-mall and score click
     * handlers read the URLs in its attributes when tapped, so they always use the latest value.
     */
    FindProductResponse productResponse;
    /**
     * initViews calls tailComponent without looking it up, so it relies on these annotated fields
     * being bound before initViews runs.
     */
    @BindView(R.id.img_notlogin_newer)
    BaseDraweeView img_notlogin_newer;
    TextView toolbarTitle;
    FamilyPropertyNestedScrollview scrollView;
    MyPullDownRefreshLayout refreshLayout;
    @BindView(R.id.layout_newer_banner)
    View layout_newer_banner;
    @BindView(R.id.layout_newer_gift)
    View layout_newer_gift;
    @BindView(R.id.layout_newer_more)
    View layout_newer_more;
    View toolBar;
    /**
     * Both adapters are built on the first non-empty result and reused after that through setData.
     */
    FindUnFinishedTaskAdapter unfinishedTaskAdapter;
    FindNewerRewardAdapter newerRewardAdapter;
    @BindView(R.id.recycler_newer_reward)
    RecyclerView recycler_newer_reward;
    @BindView(R.id.tail)
    HomeTailComponent tailComponent;
    @BindView(R.id.tv_newer_banner_des)
    TextView tv_newer_banner_des;
    @BindView(R.id.tv_newer_banner_tittle)
    TextView tv_newer_banner_tittle;
    @BindView(R.id.unfinished_task)
    RecyclerView unfinished_task;
    private View bannerContainer;
    private SimpleDraweeView lotteryImage, packageImage, geniImage, phoneFreeImage, iqiyiImage;
    private View marketMoreView;
    private TextView unloginButton, scoreMark, memberScore;
    private ImageView levelIcon, levelName, levelBg;
    private TextView levelInfo;
    private MarqueeView levelTips;
    private View pagerLayout;
    private CustomPageIndicator pageIndicator;
    private ViewPager memberViewPager;
    private DiscoverCluberUAdapter clubAdapter;
    /**
     * Stays null until showClub gets a non-empty list. The page-indicator listener indexes into
     * it, so it must track what the club adapter is showing.
     */
    private ArrayList<UCluberItemEntity> clubItems;
    private View trialLayout;
    private TextView trialDesc;
    private ImageView trialIcon;
    private View yxbRoot;
    private SimpleDraweeView yxbBg;
    private MarqueeView yxbTipsName;
    private MarqueeView yxbTipsSubname;
    private Button yxbButton;
    private ImageView yxbProgressBar;
    private View yxbProgressBarBg;
    private RelativeLayout yxbTextBg;
    private RecyclerView welfareRecycler;
    private FindWelfareListAdapter welfareAdapter;
    private View welfareLayout;
    /**
     * showLevel reads this flag to pick the big or small level background, and setHeaderHeight
     * sizes the header from it. loadCachedData calls showLevel before loadUnfinishedTaskCache, so
     * the cached level card is first drawn with the value left from any earlier task result (false
     * on a fresh fragment); showUnfinishedTasks redraws it once the task result is known.
     */
    private boolean hasUnfinishedTask = false;
    /**
     * Set by showLevel to the level of the row marked current; stays 1 until level data is drawn.
     */
    private int currentLevel = 1;

    /**
     * Every request below casts presenter to MemberFindProvider, and that cast holds because this
     * is the presenter handed to the base class.
     */
    @Override
    public BasePresenter createPresenter() {
        return dispatchVisibilityChange();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Makes a new provider on each call; createPresenter is its only caller in this class.
     */
    public MemberFindProvider dispatchVisibilityChange() {
        return new MemberFindProvider();
    }

    /**
     * Views are looked up from contentView, listeners are wired, and only then is any data drawn.
     * The show methods called at the end need every one of these fields set.
     */
    @Override
    public void initViews() {
        topPartContainer = contentView.findViewById(R.id.find_v4_top_2_part_cnt);
        toolBar = contentView.findViewById(R.id.tool_bar);
        refreshLayout = contentView.findViewById(R.id.refresh_layout_wrapper);
        // Pull-to-refresh is on from the start; the scroll listener later turns pull-down off
        // whenever the page is not at the top.
        refreshLayout.refreshEnabled = true;
        toolbarTitle = contentView.findViewById(R.id.toobar_txt);
        scrollView = contentView.findViewById(R.id.scrollview);
        lotteryImage = contentView.findViewById(R.id.find_v4_find_lottery);
        packageImage = contentView.findViewById(R.id.find_v4_find_package);
        contentView.findViewById(R.id.member_header).setOnClickListener(this);
        contentView.findViewById(R.id.find_v4_vp_info_cnt).setOnClickListener(this);
        marketMoreView = contentView.findViewById(R.id.find_v4_market_more);
        geniImage = contentView.findViewById(R.id.find_v4_geni);
        phoneFreeImage = contentView.findViewById(R.id.find_v4_phone_free);
        iqiyiImage = contentView.findViewById(R.id.find_v4_iqiyi);
        bannerContainer = contentView.findViewById(R.id.banner_container);
        scoreMark = contentView.findViewById(R.id.find_score_mark_2);
        memberScore = contentView.findViewById(R.id.find_v4_member_score);

        unloginButton = contentView.findViewById(R.id.find_v4_unlogin_btn);
        levelIcon = contentView.findViewById(R.id.find_v4_vp_level_icon);
        levelName = contentView.findViewById(R.id.find_v4_vp_name);

        levelInfo = contentView.findViewById(R.id.find_v4_vp_info);
        levelTips = contentView.findViewById(R.id.find_v4_vp_tips);

        trialLayout = contentView.findViewById(R.id.trial_layout);
        trialDesc = contentView.findViewById(R.id.trial_desc);
        trialIcon = contentView.findViewById(R.id.trial_icon);

        welfareRecycler = contentView.findViewById(R.id.recycler_welfare);
        welfareLayout = contentView.findViewById(R.id.layout_welfare);

        yxbRoot = contentView.findViewById(R.id.find_yxb_root);
        yxbBg = contentView.findViewById(R.id.find_yxb_bg);
        yxbTipsName = contentView.findViewById(R.id.find_yxb_tips_name);
        yxbTipsSubname = contentView.findViewById(R.id.find_yxb_tips_subname);
        yxbTextBg = contentView.findViewById(R.id.find_yxb_text_bg);
        yxbButton = contentView.findViewById(R.id.fing_yxb_button);
        yxbButton.setOnClickListener(this);
        yxbBg.setOnClickListener(this);
        yxbProgressBar = contentView.findViewById(R.id.find_yxb_tips_progressbar);
        yxbProgressBarBg = contentView.findViewById(R.id.find_yxb_tips_progressbar_bg);
        final View yxbNewLogo = contentView.findViewById(R.id.find_yxb_new_logo);

        // The flag is only written by openYxb, so the new badge disappears the next time this
        // method runs after the user opens that page, not at the moment of the tap.
        boolean hasShowYxbNewLogo = SpHelper.getBoolean("has_show_yxb_new_logo", false);
        if (hasShowYxbNewLogo) {
            yxbNewLogo.setVisibility(View.GONE);
        } else {
            yxbNewLogo.setVisibility(View.VISIBLE);
        }

        topPartContainer.setOnClickListener(this);

        levelBg = contentView.findViewById(R.id.find_v4_vp_bg);

        tailComponent.setPrefixCode("find");

        // Order matters: initClickListeners needs marketMoreView and scoreMark, and the scroll
        // listener needs toolBar, toolbarTitle, scrollView and refreshLayout, all found above.
        // initMemberPager finds its own views.
        initClickListeners();
        setupScrollListener();
        initMemberPager();
        setRefreshListener();

        // A missing welfare entry for this user is taken as "nothing cached yet", so bundled
        // banners, icons and a default mall link are drawn. Any exception there is swallowed and
        // the cached data is still loaded.
        MineCmsServiceInfo welfareInfo = CacheManager.getUserValue("KEY_FIND_WELFARE", MineCmsServiceInfo.class);
        if (welfareInfo == null) {
            try {
                loadDefaultData();
            } catch (Exception e) {

            }
        }
        // Runs after the defaults, so cached banners and icons replace them. It also sets
        // productResponse to whatever the cache holds, which replaces the default set by
        // loadDefaultData.
        loadCachedData();
    }

    /**
     * onRefresh only fires the requests and ends the spinner at once. Results arrive later through
     * onDataBack, so the spinner does not wait for them.
     */
    private void setRefreshListener() {
        refreshLayout.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
            @Override
            public void onRefresh() {
                // Unlike refreshPage, this skips updateLoginState, so the login-dependent views
                // change only after the responses come back.
                requestCmsData();
                refreshZixunBanner();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onCancelRefresh() {

            }
        });
    }

    /**
     * Sends a live-info request through a new HomeNewsApi; nothing in this fragment handles its
     * result.
     */
    private void refreshZixunBanner() {
        HomeNewsApi api = new HomeNewsApi();
        api.getLiveInfo(0, null);
    }

    /**
     * The toolbar fades in as the page scrolls down, reaching full opacity after 142 dp of scroll.
     * The toolbar starts fully transparent so only the page header shows at the top.
     */
    private void setupScrollListener() {
        final float startDistance = ScreenUtils.dpToPx(getContext(), 142.0F);

        toolBar.setAlpha(0);
        toolbarTitle.setText("发现");

        scrollView.setOnScrollChangeListener(new FamilyPropertyNestedScrollview.ScrollListener() {
            @Override
            public void onReachTop() {
            }

            @Override
            public void onReachBottom() {
            }

            @Override
            public void onScrolled(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    // Pull-down refresh is allowed only while scrollY is exactly 0, so it cannot
                    // start halfway down the page.
                    refreshLayout.mNoPullDown = Math.abs(scrollY) == 0.0 ? false : true;
                    // Worked example: at density 3, startDistance is 426 px, so scrollY 213 gives
                    // alpha 0.5 and scrollY 426 gives 1.0. Larger scrolls give values above 1.
                    float alpha = Math.abs(scrollY * 1.0f / startDistance);
                    int colorVal = (int) Math.abs((255 * scrollY) / startDistance);
                    alpha = alpha < 0 ? (alpha / 2) : alpha;
                    toolBar.setAlpha(alpha);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Logs a tab trace event each time the fragment is stopped.
     */
    @Override
    public void dispatchOnStop() {
        super.dispatchOnStop();
        AppLogger.getInstance().logTrace("AppMain_TabBarPoint_Discovery");
    }

    /**
     * Per-user entries (level, welfare, product, the response read into yongXinBaoResponse) use
     * getUserValue and shared ones (lottery, market, club) use getValue. These match the save
     * calls in onDataBack, so a key moved between the two must change in both places. An exception
     * skips every show call after it.
     */
    private void loadCachedData() {
        try {
            levelResponse = CacheManager.getUserValue("FIND_card", FindLevelResponse.class);
            final MineCmsServiceInfo task = CacheManager.getValue("FIND_member_lottery", MineCmsServiceInfo.class);
            final MineCmsServiceInfo market = CacheManager.getValue("FIND_member_market", MineCmsServiceInfo.class);
            final MineCmsServiceInfo welfare = CacheManager.getUserValue("KEY_FIND_WELFARE", MineCmsServiceInfo.class);
            final UCluberResponse club = CacheManager.getValue("KEY_FIND_CLUB", UCluberResponse.class);
            final YongXinBaoResponse yongXinBaoResponse = CacheManager.getUserValue("KEY_FIND_YONGXINBAO", YongXinBaoResponse.class);
            productResponse = CacheManager.getUserValue("KEY_FIND_PRODUCT", FindProductResponse.class);
            // The level card is drawn only from a cached result. With no cache it keeps the
            // layout's images until action 2 answers.
            if (levelResponse != null) {
                showLevel(levelResponse);
            }
            loadUnfinishedTaskCache();
            loadNewerGift();
            showTopBanners(task);
            showMarketIcons(market);
            showClub(club);
            showWelfare(welfare);
        } catch (Exception e) {
        }

    }

    /**
     * Pausing also starts a full refresh, so the cache is refreshed when leaving the tab as well
     * as when entering it.
     */
    @Override
    public void dispatchOnPause() {
        refreshPage();
    }

    @Override
    public void onResumeWhenVisible() {
        refreshPage();
    }

    /**
     * For a logged-out user this does nothing and the strip keeps the hidden state set by
     * updateLoginState. For a logged-in user with nothing cached, showUnfinishedTasks gets null
     * and hides the strip.
     */
    private void loadUnfinishedTaskCache() {
        if (!UserManager.getInstance().isLogin()) {
            return;
        }

        FindMemberTaskResponse info = CacheManager.getUserValue("KEY_UN_FINISHED_TASK_INFO",
                FindMemberTaskResponse.class);
        showUnfinishedTasks(info);
    }

    /**
     * Asks for the task list under action 4; onDataBack caches it and calls showUnfinishedTasks.
     */
    private void requestUnfinishedTask() {
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        ((MemberFindProvider) presenter).requestMemberTasks(4, this);
    }

    /**
     * A null result, null rows or an empty list count the same: the flag is cleared, the header
     * shrinks, the level card is redrawn with its small background, and the task area is hidden.
     */
    private void showUnfinishedTasks(FindMemberTaskResponse taskInfo) {
        if (taskInfo == null || taskInfo.rows == null || taskInfo.rows.size() == 0) {
            hasUnfinishedTask = false;
            setHeaderHeight(hasUnfinishedTask);
            if (levelResponse != null) {
                showLevel(levelResponse);
            }
            topPartContainer.setVisibility(View.GONE);
            unfinished_task.setVisibility(View.GONE);
            return;
        }

        // Short lists get an extra empty item appended
        if (taskInfo.rows.size() == 2 || taskInfo.rows.size() == 1) {
            FindMemberTaskResponse test = new FindMemberTaskResponse();
            taskInfo.rows.add(test.new FindMemberTaskInfo());
        }

        // The flag must be set before showLevel runs, because showLevel reads it to choose the big
        // background that fits the taller header.
        hasUnfinishedTask = true;
        setHeaderHeight(hasUnfinishedTask);
        if (levelResponse != null) {
            showLevel(levelResponse);
        }
        topPartContainer.setVisibility(View.VISIBLE);
        unfinished_task.setVisibility(View.VISIBLE);

        // The adapter keeps the first list it was given only until the next setData. A rewarded
        // task asks for the list again, and the more item opens the member center with
        // isClickHeader set to true.
        if (unfinishedTaskAdapter == null) {
            unfinished_task.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,
                    false));
            unfinishedTaskAdapter = new FindUnFinishedTaskAdapter(getActivity(), taskInfo.rows,
                    new FindUnFinishedTaskAdapter.TaskActionListener() {
                        @Override
                        public void onTaskRewarded() {
                            requestUnfinishedTask();
                        }

                        @Override
                        public void onMoreClicked() {
                            gotoMemberCenter(true);
                        }
                    });
            unfinished_task.setAdapter(unfinishedTaskAdapter);

        } else {
            unfinishedTaskAdapter.setData(taskInfo.rows);
        }

    }

    /**
     * Sets the level background to 187 dp when tasks are shown and to 151 dp otherwise, converted
     * to pixels for the device. The logged-out header in requestMemberInfo also uses the taller
     * size.
     */
    private void setHeaderHeight(boolean hasTasks) {
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) levelBg.getLayoutParams();
        float height = hasTasks ? 187.0F : 151.0F;
        params.height = DeviceUtils.dpToPxDensity(getContext(), height);
        levelBg.setLayoutParams(params);
    }

    /**
     * Reads the per-user cache without checking login; showNewerGift draws the logged-in or
     * logged-out version itself.
     */
    private void loadNewerGift() {
        FindNewerGiftResponse info = CacheManager.getUserValue("KEY_FIND_NEWER_GIFT",
                FindNewerGiftResponse.class);
        showNewerGift(info);
    }

    /**
     * The whole block needs result.activity. Without it the block is hidden and none of its
     * listeners change. The more link is wired in both login states but shown only when logged in.
     */
    private void showNewerGift(FindNewerGiftResponse info) {
        if (info == null || info.result == null || info.result.activity == null) {
            layout_newer_gift.setVisibility(View.GONE);
            return;
        }
        layout_newer_gift.setVisibility(View.VISIBLE);
        layout_newer_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.getInstance().logTrace("tag:faxian_xrlb_more");
                new AppRouter().navigate(getContext(), "http://dm.insurer.example/m/health/newcomer/reward");
            }
        });
        // Logged in: the banner shows the activity's title and summary and opens its gotoUrl
        // through CmsNavigator with the activity id. Logged out: only the activity image is shown,
        // and tapping it routes to the login page.
        if (UserManager.getInstance().isLogin()) {

            layout_newer_more.setVisibility(View.VISIBLE);
            img_notlogin_newer.setVisibility(View.GONE);
            layout_newer_banner.setVisibility(View.VISIBLE);
            layout_newer_banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CmsNavigator.getInstance().jumpToUrl(getContext(),
                            info.result.activity.gotoUrl,
                            "0", info.result.activity.id + "");
                }
            });
            tv_newer_banner_tittle.setText(info.result.activity.title);
            tv_newer_banner_des.setText(info.result.activity.summary);
            // Leaves early with the banner already filled but the reward list hidden; a missing or
            // empty service list is not treated as "no gift".
            if (info.result.service == null || info.result.service.size() == 0) {
                recycler_newer_reward.setVisibility(View.GONE);
                return;
            }

            recycler_newer_reward.setVisibility(View.VISIBLE);

            if (newerRewardAdapter == null) {
                recycler_newer_reward.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,
                        false));
                newerRewardAdapter = new FindNewerRewardAdapter(getActivity(), info.result.service);
                recycler_newer_reward.setAdapter(newerRewardAdapter);
            } else {
                newerRewardAdapter.setData(info.result.service);
            }
        } else {
            img_notlogin_newer.setVisibility(View.VISIBLE);
            layout_newer_more.setVisibility(View.GONE);
            recycler_newer_reward.setVisibility(View.GONE);
            layout_newer_banner.setVisibility(View.GONE);
            // The Object cast picks the ImageLoader.display overload that takes a URL.
            ImageLoader.display(img_notlogin_newer, (Object) info.result.activity.imgUrl);
            img_notlogin_newer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppLogger.getInstance().logTrace("eventid:2018A_" + info.result.activity.id);
                    new AppRouter().navigate(getContext(), "zaapp://zai.otplogin");
                }
            });
        }
    }

    /**
     * The pager spans the full screen width, and its height is the width less 32 dp, scaled by
     * 95/343. Worked example: a 1080 px screen at density 3 gives (1080 − 96) × 95 / 343 = 272 px
     * after integer division.
     */
    private void initMemberPager() {
        pagerLayout = contentView.findViewById(R.id.pager_layout);
        pageIndicator = contentView.findViewById(R.id.discover_member_pagerIndicator);
        memberViewPager = contentView.findViewById(R.id.discover_member_viewPager);


        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) memberViewPager.getLayoutParams();
        int wideLength = com.minofen.user.advert.ScreenUtils.getScreenWidth(getActivity());
        int length = wideLength - com.minofen.user.advert.ScreenUtils.dpToPx(getActivity(), 32.0F);
        int height = length * 95 / 343;
        params.width = wideLength;
        params.height = height;
        memberViewPager.setLayoutParams(params);

        // clubItems is still null here; showClub later hands the real list to the adapter through
        // setItems.
        clubAdapter = new DiscoverCluberUAdapter(getActivity(), clubItems);
        memberViewPager.setAdapter(clubAdapter);
        pageIndicator.setViewPager(memberViewPager);
        // Selecting a page logs the item's code. It reads clubItems by position, so it depends on
        // showClub having set the same list the adapter holds.
        pageIndicator.setOnTabSelectedListener(new CustomPageIndicator.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int pos) {
                UCluberItemEntity item = clubItems.get(pos);
                AppLogger.getInstance().logTrace("tag:faxian_u_banner_" + item.code);
            }

            @Override
            public void onTabReselected(int pos) {
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Login state is fixed first so that views which depend on login are right before the
     * responses start coming in.
     */
    void refreshPage() {
        updateLoginState();
        requestCmsData();
    }

    /**
     * Logging out hides everything tied to the member: info, task strip, top part, newcomer banner
     * and rewards. Logging in only shows the info container and hides the login button and
     * newcomer image; the task strip and newcomer banner reappear only when their results come
     * back.
     */
    private void updateLoginState() {
        if (UserManager.getInstance().isLogin()) {
            contentView.findViewById(R.id.find_v4_vp_info_cnt).setVisibility(View.VISIBLE);
            unloginButton.setVisibility(View.GONE);
            img_notlogin_newer.setVisibility(View.GONE);

        } else {
            unfinished_task.setVisibility(View.GONE);
            contentView.findViewById(R.id.find_v4_vp_info_cnt).setVisibility(View.GONE);
            topPartContainer.setVisibility(View.GONE);
            unloginButton.setVisibility(View.VISIBLE);
            img_notlogin_newer.setVisibility(View.VISIBLE);
            recycler_newer_reward.setVisibility(View.GONE);
            layout_newer_banner.setVisibility(View.GONE);
            unloginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppLogger.getInstance().logTrace("tag:faxian_hy_denglu");
                    new AppRouter().navigate(getContext(), "zaapp://zai.otplogin");
                }
            });
        }
    }

    /**
     * Action numbers: 10 red point, 5 slider banner, 6 lottery banners, 7 mall icons, 8 welfare, 4
     * tasks, 14 newcomer gift, 3 products, 1 and 2 level-up and level, 12 club. onDataBack has no
     * case for 5 or 10, so those answers go to default.
     */
    private void requestCmsData() {
        ((MemberFindProvider) presenter).requestRedPoint(10, this);
        new CmsRequestService().queryResource(5, "discovery_slider_banner", MineCmsServiceInfo.class, this);
        new CmsRequestService().queryResource(6, "app_point_lottery", MineCmsServiceInfo.class, this);
        new CmsRequestService().queryResource(7, "app_point_mart", MineCmsServiceInfo.class, this);
        new CmsRequestService().queryResource(8, "app_discovery_fulihuodong", MineCmsServiceInfo.class, this);

        requestUnfinishedTask();
        ((MemberFindProvider) presenter).requestNewerGift(14, this);
        requestMemberInfo();
        requestClubInfo();
    }

    private void requestClubInfo() {
        ((MemberFindProvider) presenter).requestUCluberList(12, this);
    }

    /**
     * Products are asked for in both login states, because the mall links in their attributes are
     * needed either way.
     */
    private void requestMemberInfo() {
        ((MemberFindProvider) presenter).requestProducts(3, this);
        if (UserManager.getInstance().isLogin()) {
            ((MemberFindProvider) presenter).requestLevelUp(1, this);
            ((MemberFindProvider) presenter).requestLevel(2, this);
        } else {
            // Logged-out users get the tall header with the no-login image. INVISIBLE keeps the
            // score's space in the layout, so the header does not shift when the score returns.
            setHeaderHeight(true);
            levelBg.setImageResource(R.drawable.member_v_no_login);

            memberScore.setVisibility(View.INVISIBLE);
            scoreMark.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each case checks the type where it can, saves the data under the key loadCachedData reads,
     * and redraws. Actions missing from the switch are ignored.
     */
    @Override
    public void onDataBack(int action, Object data) {
        hideLoading();
        switch (action) {
            case 3:
                if (data instanceof FindProductResponse) {
                    FindProductResponse response = (FindProductResponse) data;
                    // The score is shown only to a logged-in user, but the product result is
                    // stored either way so the mall and score click handlers have URLs.
                    if (UserManager.getInstance().isLogin()) {
                        memberScore.setVisibility(View.VISIBLE);
                        scoreMark.setVisibility(View.VISIBLE);
                        memberScore.setText("" + response.obj);
                    }
                    productResponse = response;
                    CacheManager.saveUserValue("KEY_FIND_PRODUCT", response);
                }
                break;
            case 2:
                if (data instanceof FindLevelResponse) {
                    FindLevelResponse response = (FindLevelResponse) data;
                    levelResponse = response;
                    CacheManager.saveUserValue("FIND_card", levelResponse);
                    showLevel(levelResponse);
                }
                break;
            case 6:
                if (data instanceof MineCmsServiceInfo) {
                    MineCmsServiceInfo morePoint = (MineCmsServiceInfo) data;
                    CacheManager.saveValue("FIND_member_lottery", morePoint);
                    showTopBanners(morePoint);
                }
                break;
            case 7:
                if (data instanceof MineCmsServiceInfo) {
                    MineCmsServiceInfo marketIcon = (MineCmsServiceInfo) data;
                    CacheManager.saveValue("FIND_member_market", marketIcon);
                    showMarketIcons(marketIcon);
                }
                break;
            case 8:
                if (data instanceof MineCmsServiceInfo) {
                    MineCmsServiceInfo welfareInfo = (MineCmsServiceInfo) data;
                    CacheManager.saveUserValue("KEY_FIND_WELFARE", welfareInfo);
                    showWelfare(welfareInfo);
                }
                break;
            // This result is only cached and not drawn.
            case 13:
                if (data instanceof YongXinBaoResponse) {
                    YongXinBaoResponse yxbInfo = (YongXinBaoResponse) data;
                    CacheManager.saveValue("KEY_FIND_YONGXINBAO", yxbInfo);
                }
                break;
            // A level-up answer only builds the dialog; showLevelUpDialog decides whether to show
            // it.
            case 1:
                if (data instanceof FindLevelUpResponse) {
                    FindLevelUpResponse response = (FindLevelUpResponse) data;
                    showLevelUpDialog(response);
                }
                break;
            case 12:
                if (data instanceof UCluberResponse) {
                    UCluberResponse response = (UCluberResponse) data;
                    showClub(response);
                    CacheManager.saveValue("KEY_FIND_CLUB", response);
                }
                break;
            case 14:
                final FindNewerGiftResponse newerGift = (FindNewerGiftResponse) data;
                CacheManager.saveUserValue("KEY_FIND_NEWER_GIFT", newerGift);
                showNewerGift(newerGift);
                break;
            case 4:
                final FindMemberTaskResponse task = (FindMemberTaskResponse) data;
                CacheManager.saveUserValue("KEY_UN_FINISHED_TASK_INFO", task);
                showUnfinishedTasks(task);
                break;
            default:
                break;
        }
    }

    /**
     * A null response hides both the pager and the trial entry. An empty list hides only the
     * pager, and the trial entry is still decided from attributes.
     */
    private void showClub(UCluberResponse response) {
        if (response == null) {
            pagerLayout.setVisibility(View.GONE);
            trialLayout.setVisibility(View.GONE);
        } else {
            if (response.obj == null || response.obj.isEmpty()) {
                pagerLayout.setVisibility(View.GONE);
            } else {
                pagerLayout.setVisibility(View.VISIBLE);
                clubItems = response.obj;
                clubAdapter.setItems(clubItems);
                pageIndicator.notifyDataSetChanged();

                // The first item marked "Y" becomes the current page. If none is marked, the
                // indicator keeps its previous position.
                for (int i = 0; i < clubItems.size(); i++) {
                    if (TextUtils.equals(clubItems.get(i).isPriorityShow, "Y")) {
                        pageIndicator.setCurrentItem(i);
                        break;
                    }
                }
            }

            UCluberTrialEntity entity = response.attributes;
            // The trial entry needs a non-empty code. Its status must not be null, since a switch
            // on a null String throws NullPointerException.
            if (entity == null || TextUtils.isEmpty(entity.code)) {
                trialLayout.setVisibility(View.GONE);
            } else {
                trialLayout.setVisibility(View.VISIBLE);
                trialDesc.setText(response.attributes.descs);
                // Status "1", "0" and "2" pick the time, gift and jewel icons. Any other value
                // leaves whatever icon the view already had.
                switch (entity.status) {
                    case "1":
                        trialIcon.setImageResource(R.drawable.ic_time);
                        break;
                    case "0":
                        trialIcon.setImageResource(R.drawable.ic_gift);
                        break;
                    case "2":
                        trialIcon.setImageResource(R.drawable.ic_jewel);
                        break;
                }

                trialLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppLogger.getInstance().logTrace("tag:faxian_ushiyong");
                        new AppRouter().navigate(getActivity(), response.attributes.gotoUrl);
                    }
                });
            }
        }
    }

    /**
     * A null service leaves the view as it was. An imageUrl containing the buffer marker uses the
     * bundled drawable in bufferImageId, as loadDefaultData sets it. An empty URL gets the
     * placeholder, and anything else is loaded from the network.
     */
    private void loadServiceImage(SimpleDraweeView imageView, MineServiceBean service) {
        if (service == null) {
            return;
        }

        if (service.imageUrl != null && service.imageUrl.contains("buffer_img::")) {
            imageView.setImageResource(service.bufferImageId);
        } else {
            if (TextUtils.isEmpty(service.imageUrl)) {
                imageView.setImageResource(R.drawable.place_holder_image_2);
            } else {
                ImageLoader.display(imageView, (Object) service.imageUrl);
            }
        }
    }

    /**
     * The adapter is created once and then refilled, but the layout manager and adapter are set
     * again on every non-empty call.
     */
    private void showWelfare(MineCmsServiceInfo infoList) {
        if (infoList == null || infoList.data == null || infoList.data.size() == 0) {
            welfareLayout.setVisibility(View.GONE);
        } else {
            welfareLayout.setVisibility(View.VISIBLE);
            if (welfareAdapter == null) {
                welfareAdapter = new FindWelfareListAdapter(getContext(), null);
            }
            welfareAdapter.setData(infoList.data);

            welfareRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            welfareRecycler.setAdapter(welfareAdapter);
        }
    }

    /**
     * Uses the first row marked current and stops there. Null rows leave the card as it was.
     * Levels other than 1 to 3 skip the images and text but still refresh the benefit tips.
     */
    private void showLevel(FindLevelResponse response) {
        final ArrayList<FindLevelResponse.LevelInfo> list = response.rows;
        if (list == null) {
            return;
        }
        for (FindLevelResponse.LevelInfo item : list) {
            if (item.currentLevel) {
                currentLevel = item.level;
                if (item.level == 1) {
                    levelBg.setImageResource(hasUnfinishedTask ? R.drawable.member_v_1_big : R.drawable.member_v_1_small);
                    levelName.setImageResource(R.drawable.member_v1_txt);
                    levelIcon.setImageResource(R.drawable.level_1_big);
                    // Worked example: nextSubPoint 120 and nextLevel 2 give "还需120经验值升级为V2".
                    levelInfo.setText("还需" + item.nextSubPoint + "经验值升级为V" + item.nextLevel);
                } else if (item.level == 2) {
                    levelBg.setImageResource(hasUnfinishedTask ? R.drawable.member_v_2_big : R.drawable.member_v_2_small);
                    levelName.setImageResource(R.drawable.member_v2_txt);
                    levelIcon.setImageResource(R.drawable.level_2_big);
                    levelInfo.setText("还需" + item.nextSubPoint + "经验值升级为V" + item.nextLevel);
                } else if (item.level == 3) {
                    levelBg.setImageResource(hasUnfinishedTask ? R.drawable.member_v_3_big : R.drawable.member_v_3_small);
                    levelName.setImageResource(R.drawable.member_v3_txt);
                    levelIcon.setImageResource(R.drawable.level_3_big);
                    levelInfo.setText("恭喜你，你已升级为最高等级会员");
                }

                // Each benefit becomes one marquee line. A subtitle "A" with description "B"
                // becomes "A" followed by "「B」" wrapped in a white, size-10 font tag.
                final ArrayList<FindLevelResponse.BenefitInfo> benefits = item.benefitList;
                if (benefits != null) {
                    final List<String> textList = new ArrayList<>();
                    for (FindLevelResponse.BenefitInfo benefit : benefits) {
                        final String desc = benefit.benefitSubTitleDesc;
                        if (!TextUtils.isEmpty(desc)) {
                            textList.add(benefit.benefitSubTitle + "<font size=\"10\" color=\"#FFFFFF\">「"
                                    + desc + "」</font>");
                        } else {
                            textList.add("" + benefit.benefitSubTitle);
                        }
                    }
                    levelTips.showNotices(textList, true);
                }
                break;
            }
        }
    }

    /**
     * Nothing happens when obj is null or the fragment has no context.
     */
    private void showLevelUpDialog(final FindLevelUpResponse response) {
        if (response.obj == null) {
            return;
        }
        final FindLevelUpResponse.Info info = response.obj;
        if (getContext() == null) {
            return;
        }
        final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_getreward, null);
        View cancel = dialogView.findViewById(R.id.cancel);
        TextView title = dialogView.findViewById(R.id.title);
        TextView desc = dialogView.findViewById(R.id.desc);
        TextView btn = dialogView.findViewById(R.id.btn);
        title.setText("你已升级为V" + info.level + "会员");
        desc.setText("你可以享受新的保险专享价格和积分商品折扣了");
        btn.setText("查看我的新权益");

        // The dialog is always built, but it is shown here only when showToast is set. The
        // listeners are attached afterwards, which is fine because taps can only come after show.
        final Dialog dialog = DialogUtils.showDialogWithAnimation(getActivity(), dialogView, Gravity.FILL, false,
                false);
        if (info.showToast) {
            dialog.show();
        }
        final View.OnClickListener cancelClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        final View.OnClickListener confirmClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button opens FindRightsActivity with the new level as the "level"
                // extra, then closes the dialog.
                Intent intent = new Intent(getContext(), FindRightsActivity.class);
                intent.putExtra("level", info.level);
                startActivity(intent);
                dialog.dismiss();
            }
        };
        cancel.setOnClickListener(cancelClickListener);
        btn.setOnClickListener(confirmClickListener);
    }

    /**
     * The first entry goes to the lottery slot and the second to the package slot; further entries
     * are ignored. A null or empty input keeps whatever banners are already drawn, and the
     * visibility of neither slot is changed.
     */
    private void showTopBanners(MineCmsServiceInfo topRecommend) {
        if (topRecommend == null) {
            return;
        }

        List<MineServiceBean> bannerData = topRecommend.data;
        if (bannerData == null || bannerData.size() == 0) {
            return;
        }

        if (bannerData.size() >= 2) {
            bindServiceItem(packageImage, bannerData.get(1), 2);
        }
        bindServiceItem(lotteryImage, bannerData.get(0), 1);
    }

    /**
     * Slots are filled by count: 1 entry uses geni only, 2 entries add phoneFree, and 3 or more
     * fill all three, ignoring extras. Unused slots are set GONE, and slots in use are made
     * VISIBLE again.
     */
    private void showMarketIcons(MineCmsServiceInfo data) {
        // A null or empty input leaves the icons from an earlier call, from defaults or from the
        // cache, as they are.
        if (data == null) {
            return;
        }

        List<MineServiceBean> marketBanner = data.data;
        if (marketBanner == null || marketBanner.size() == 0) {
            return;
        }

        if (marketBanner.size() == 1) {
            bindServiceItem(geniImage, marketBanner.get(0), 3);
            phoneFreeImage.setVisibility(View.GONE);
            iqiyiImage.setVisibility(View.GONE);
        } else if (marketBanner.size() == 2) {
            iqiyiImage.setVisibility(View.GONE);
            phoneFreeImage.setVisibility(View.VISIBLE);
            bindServiceItem(geniImage, marketBanner.get(0), 3);
            bindServiceItem(phoneFreeImage, marketBanner.get(1), 4);
        } else {
            phoneFreeImage.setVisibility(View.VISIBLE);
            iqiyiImage.setVisibility(View.VISIBLE);
            bindServiceItem(geniImage, marketBanner.get(0), 3);
            bindServiceItem(phoneFreeImage, marketBanner.get(1), 4);
            bindServiceItem(iqiyiImage, marketBanner.get(2), 5);
        }
    }

    /**
     * The type numbers match the callers: 1 lottery, 2 package, 3 geni, 4 phoneFree, 5 iqiyi. A
     * null bean returns early, so the view keeps its earlier image and click listener.
     */
    private void bindServiceItem(SimpleDraweeView drawee, final MineServiceBean bean,
                                 final int type) {
        if (bean == null) {
            return;
        }
        loadServiceImage(drawee, bean);

        drawee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null) {
                    AppLogger.getInstance().logTrace("eventid:2018A_" + bean.id);
                }

                // Each tap logs two traces: the bean's id and a tag for the slot. Unknown types
                // log only the id.
                switch (type) {
                    case 1:
                        AppLogger.getInstance().logTrace("tag:faxian_jf_choujiang");
                        break;
                    case 2:
                        AppLogger.getInstance().logTrace("tag:faxian_jf_hongbao");
                        break;
                    case 3:
                        AppLogger.getInstance().logTrace("tag:faxian_jf_jy");
                        break;
                    case 4:
                        AppLogger.getInstance().logTrace("tag:faxian_jf_banner1");
                        break;
                    case 5:
                        AppLogger.getInstance().logTrace("tag:faxian_jf_banner2");
                        break;
                }

                // An isNeedLogin of exactly "1" asks LoginManager to treat the route as needing
                // login; any other value, null included, passes false.
                LoginManager.launchRouteIfDefault(getContext(), bean.gotoUrl, null, null,
                        "1".equals(bean.isNeedLogin));
            }
        });
    }

    /**
     * Only the club and action 13 react to an empty answer. For the club only the pager is hidden,
     * so the trial entry keeps its last state. Every other action keeps what it drew from the
     * cache.
     */
    @Override
    public void onNoData(int action, ResponseBase responseBase) {
        switch (action) {
            case 12:
                pagerLayout.setVisibility(View.GONE);
                break;
            case 13:
                yxbRoot.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Does nothing when logged out. The header and info container pass false, while the task strip
     * area and its more item pass true.
     */
    private void gotoMemberCenter(boolean isClickHeader) {
        if (UserManager.getInstance().isLogin()) {
            final Bundle bundle = new Bundle();
            bundle.putParcelable("level_list", levelResponse);
            bundle.putBoolean("isClickHeader", isClickHeader);
            new AppRouter().navigate(getContext(), "zaapp://zai.member.center", bundle);
        }
    }

    /**
     * Each id handled here was registered with this listener in initViews.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.member_header:
                AppLogger.getInstance().logTrace("tag:faxian_hy_beijing");
                gotoMemberCenter(false);
                break;
            case R.id.find_v4_vp_info_cnt:
                AppLogger.getInstance().logTrace("tag:faxian_hy_quanyi");
                gotoMemberCenter(false);
                break;
            case R.id.find_v4_top_2_part_cnt:
                AppLogger.getInstance().logTrace("tag:faxian_hy_renwu_more");
                gotoMemberCenter(true);
                break;
            case R.id.find_yxb_bg:
            case R.id.fing_yxb_button:
                openYxb("");
                break;
        }
    }

    /**
     * Writing the flag hides the new badge only the next time initViews runs. The url argument
     * falls back to defaultYxbUrl when empty.
     */
    private void openYxb(String url) {
        SpHelper.putBoolean("has_show_yxb_new_logo", true);
        new AppRouter().navigate(getContext(), TextUtils.isEmpty(url) ? defaultYxbUrl : url);
        AppLogger.getInstance().logTrace("tag:faxian_yxb");
    }

    /**
     * The mall link needs productResponse with attributes and a non-empty jfMallUrl, otherwise the
     * tap does nothing, and it is always launched as needing login. The score link checks
     * attributes but sends jfUrl as it is.
     */
    private void initClickListeners() {
        marketMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.debug("initProductOnclickListener  " + JsonUtils.toJson(productResponse));
                if (productResponse == null || productResponse.attributes == null) {
                    return;
                }
                String url = productResponse.attributes.jfMallUrl;
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                AppLogger.getInstance().logTrace("tag:faxian_jf_gengduo");
                LoginManager.launchRouteIfDefault(getContext(), url, null, null, true);
            }
        });
        scoreMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productResponse == null || productResponse.attributes == null) {
                    return;
                }
                AppLogger.getInstance().logTrace("tag:faxian_jf_jf");
                new AppRouter().navigate(getContext(), productResponse.attributes.jfUrl);
            }
        });
    }

    /**
     * Builds two top banners and three mall icons that use bundled drawables, drawn through the
     * same show methods as live data, so the three-slot icon layout is used. It ends with a
     * product result that holds only the mall link.
     */
    private void loadDefaultData() {
        final List<MineServiceBean> topBannerData = new ArrayList<>();
        MineServiceBean freeLottery = new MineServiceBean();
        freeLottery.gotoUrl = "https://evt.insurer.example/v/jfcj1030/?activityCode=jifenchoujiang05&bizOrigin=jifenchoujiang05";
        // loadServiceImage only checks that this string contains the buffer marker; it reads
        // nothing after the prefix.
        freeLottery.imageUrl = "buffer_img::\"0\"";
        freeLottery.bufferImageId = R.drawable.find_v4_jifenchoujiang_def_icon;

        MineServiceBean huanHongBao = new MineServiceBean();
        huanHongBao.gotoUrl = "https://static.insurer.example/website/assets/zaapp/dm-other/redPacket/demo/index.htm";
        huanHongBao.imageUrl = "buffer_img::\"0\"";
        huanHongBao.bufferImageId = R.drawable.find_v4_huanhongbao_def_icon;
        topBannerData.add(freeLottery);
        topBannerData.add(huanHongBao);

        MineCmsServiceInfo bannerInfo = new MineCmsServiceInfo();
        bannerInfo.data = topBannerData;
        showTopBanners(bannerInfo);

        final List<MineServiceBean> bottomBannerData = new ArrayList<>();
        MineServiceBean weatherBanner = new MineServiceBean();
        weatherBanner.imageUrl = "buffer_img::\"0\"";
        weatherBanner.bufferImageId = R.drawable.find_v4_jiyinjiance_def_icon;
        weatherBanner.gotoUrl = "https://evt.insurer.example/v/JFDH20180903/?bizOrigin=faxian#/";

        MineServiceBean phoneSupply = new MineServiceBean();
        phoneSupply.imageUrl = "buffer_img::\"0\"";
        phoneSupply.gotoUrl = "https://static.insurer.example/website/assets/subject/react/jifenmall/#/productDetail?activityId=100036003";
        phoneSupply.bufferImageId = R.drawable.find_v4_huafei_def_icon;


        MineServiceBean iqiyi = new MineServiceBean();
        iqiyi.imageUrl = "buffer_img::\"0\"";
        iqiyi.gotoUrl = "https://static.insurer.example/website/assets/subject/react/jifenmall/#/productDetail?activityId=100128001";
        iqiyi.bufferImageId = R.drawable.find_v4_aiqiyi_def_icon;


        bottomBannerData.add(weatherBanner);
        bottomBannerData.add(phoneSupply);
        bottomBannerData.add(iqiyi);

        MineCmsServiceInfo bottomBannerInfo = new MineCmsServiceInfo();
        bottomBannerInfo.data = bottomBannerData;
        showMarketIcons(bottomBannerInfo);

        // Only jfMallUrl is set, so the score link gets no URL from this default.
        productResponse = new FindProductResponse();
        productResponse.attributes = new FindProductResponse.ProductInfo();
        productResponse.attributes.jfMallUrl = "https://jf.insurer.example/point/pointDetailNew";

    }

    /**
     * Layout that every findViewById and bound field in this class is looked up in.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_find_fragment_v4;
    }
}
