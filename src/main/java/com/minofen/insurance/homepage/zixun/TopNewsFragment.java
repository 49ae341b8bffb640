/*
 * Shows a news section as a row of scrollable tabs above a ViewPager, where each tab is a
 * directory fetched through the HomeNewsApi presenter. Loading starts in dispatchOnPause. Cached
 * directories from SpHelper are bound first, then a network request replaces them and rewrites the
 * cache, while side requests fetch a message bubble, an encrypted account string, a one-time
 * subscribe dialog and the share info that drives the gift icon. bindDirectories filters the
 * directories into directoryList, rebuilds the tabs, sizes them, hands the list to
 * HeadlinePagerAdapter and selects a start tab, and the tab listener then restyles the tabs, moves
 * the pager and clears red points. Stop and destroy calls are forwarded to the pager's current
 * child fragment.
 */
package com.minofen.insurance.homepage.zixun;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.LazyLoadFragment;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.data.TopNewsShareInfoDTO;
import com.minofen.insurance.headline.adapter.HeadlinePagerAdapter;
import com.minofen.insurance.headline.data.HlSubscribeResponse;
import com.minofen.insurance.headline.ui.HlSubscribeDialog;
import com.minofen.insurance.homepage.TabSelectionListener;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.data.IsShowMyNewsResponse;
import com.minofen.insurance.homepage.zixun.data.ZXDirectoryInfo;
import com.minofen.insurance.homepage.zixun.data.ZXDrectoryDto;
import com.minofen.insurance.homepage.zixun.data.ZXEncrptAccountDTO;
import com.minofen.insurance.ui.activity.MainActivity;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.webview.share.SharePanel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class TopNewsFragment extends LazyLoadFragment {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.zx_viewPager)
    ViewPager mViewPager;
    @BindView(R.id.hl_tab_gift_item)
    SimpleDraweeView giftDraweeView;
    @BindView(R.id.hl_tab_message_item)
    ImageView messageDraweeView;

    /**
     * Filtered directories shown as tabs, where index i is tab i and page i because
     * bindDirectories builds both from this list in order. It is cleared and refilled on each
     * bind, not replaced, and is read by tab selection, selectTabByCode and indexOfDirectory.
     */
    private List<ZXDrectoryDto> directoryList = new ArrayList<>();

    @BindView(R.id.newWorkErrorView)
    View mNetErrowView;

    @BindView(R.id.nodataView)
    View mEmptyView;

    @BindView(R.id.progress_image)
    ImageView mBackgroundProgressIV;

    @BindView(R.id.tv_reload)
    View mReloadView;

    private HeadlinePagerAdapter pagerAdapter;

    private TabSelectionListener mainTabListener = new TabSelectionListener() {
        @Override
        public void onTabChanged(MainActivity.Tab tab) {

        }

        @Override
        public void setSelectedTab(MainActivity.Tab tab) {
            if (tab == MainActivity.Tab.News) {

            }
        }
    };

    /**
     * Index of the selected tab, written by onTabSelected and by bindDirectories just before it
     * selects that tab.
     */
    private int selectedTabPosition = 0;

    /**
     * Creates a new instance with an empty argument Bundle attached.
     */
    public static TopNewsFragment dispatchVisibilityChange() {

        Bundle args = new Bundle();

        TopNewsFragment fragment = new TopNewsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        // Delegating to createNewsApi lets a subclass supply the presenter by overriding that
        // method, and every request below casts presenter to HomeNewsApi.
        return createNewsApi();
    }

    public HomeNewsApi createNewsApi() {
        return new HomeNewsApi();
    }

    @Override
    public void initViews() {
        // Only the tabs and pager are set up here, and no data is requested; loading starts from
        // dispatchOnPause.
        initTabPager();
    }

    private void bindGiftClick() {
        giftDraweeView.setOnClickListener((v) -> {
            onGiftClicked(v);
        });
    }

    /**
     * The URL and the login flag are read from the SharePanel singleton at click time, so they
     * reflect whatever loadShareInfo last stored.
     */
    private void onGiftClicked(View view) {
        String shareUrl = SharePanel.getInstance().getShareUrl();
        if (!TextUtils.isEmpty(shareUrl)) {
            AppLogger.getInstance().logTrace("Toutiao_mine Toutiao_list_mgm");
            // A share that needs login ("1") routes through LoginManager.launchRoute, otherwise through
            // AppRouter. An empty share URL makes the click do nothing.
            if ("1".equals(SharePanel.getInstance().getNeedLogin())) {
                LoginManager.launchRoute(getContext(), shareUrl, null, null);
            } else {
                new AppRouter()
                        .navigate(getContext(), shareUrl);
            }
        }
    }

    /**
     * Lower bound, in pixels, for the scrollable tab width, set in initTabPager. Until then it is
     * 0, and setTabMinWidth does not clamp.
     */
    private int minTabWidth;

    private void initTabPager() {
        // Stored before setTabMinWidth is called because that method clamps against this field.
        minTabWidth = DeviceUtils.dpToPxDensity(getContext(), 60.0F);

        setTabMinWidth(minTabWidth);
        // A zero-height built-in indicator hides it, and selection is shown instead by the custom
        // tab_indicator view that onTabSelected toggles.
        tabLayout.setSelectedTabIndicatorHeight(0);

        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        mViewPager.setOffscreenPageLimit(1);
        // Swiping the pager selects the matching tab, which in turn fires tabSelectedListener, so
        // swipes and taps take the same styling path.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        pagerAdapter = new HeadlinePagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);

        // mainTabListener is registered only when the host is MainActivity.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).addTabListener(mainTabListener);
        }
    }

    /**
     * Raises any width below minTabWidth to minTabWidth, then writes it into TabLayout's private
     * field by reflection.
     */
    private void setTabMinWidth(int minWidth) {

        if (minWidth < minTabWidth) {
            minWidth = minTabWidth;
        }

        // TabLayout has no public setter for the minimum width of scrollable tabs
        try {
            // The field name must exist in the TabLayout class on the classpath. If it does not,
            // the exception is printed and the tabs keep their default minimum width.
            Field field = TabLayout.class.getDeclaredField("scrollableTabMinWidth");
            field.setAccessible(true);
            field.set(this.tabLayout, minWidth);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * The page loads here: the gift click is bound, directory, bubble and account requests start,
     * the subscribe check runs, and share info is requested. Every call repeats all of these
     * requests.
     */
    @Override
    public void dispatchOnPause() {
        bindGiftClick();
        loadPageData();
        subscribeHeadline();
        loadShareInfo();
    }

    @Override
    public void dispatchOnStop() {
        super.dispatchOnStop();

        AppLogger.getInstance().logTrace("AppMain_TabBarPoint_LeadNews");

        // Forwards the stop to the page currently shown, and only when it is a LazyLoadFragment.
        // pagerAdapter must already exist, so initTabPager has to have run.
        Fragment fragment = pagerAdapter.getCurrentFragment();
        if (fragment instanceof LazyLoadFragment) {
            ((LazyLoadFragment) fragment).dispatchOnStop();
        }
    }

    @Override
    public void dispatchOnDestroy() {
        super.dispatchOnDestroy();

        Fragment fragment = pagerAdapter.getCurrentFragment();
        if (fragment instanceof LazyLoadFragment) {
            ((LazyLoadFragment) fragment).dispatchOnDestroy();
        }
    }

    /**
     * 加载分享数据
     */
    private void loadShareInfo() {
        // Only the first entry of the returned data is used. The gift icon is shown only when both
        // the share URL and the icon URL are non-empty. An empty share URL hides it, while a
        // non-empty URL with an empty icon leaves its visibility unchanged. Exceptions from the
        // display step are swallowed.
        new CmsRequestService().queryResource(0, "toutiao_share", TopNewsShareInfoDTO.class, new DataCallback() {
            @Override
            public void onDataBack(int fromCache, Object data) {
                TopNewsShareInfoDTO shareInfoDTO = (TopNewsShareInfoDTO) data;
                if (shareInfoDTO != null && shareInfoDTO.data != null && shareInfoDTO.data.size() > 0) {
                    TopNewsShareInfoDTO.ShareTipsInfo tipsInfo = shareInfoDTO.data.get(0);

                    SharePanel.getInstance().setDialogTitle(tipsInfo.tt_share_icon);
                    SharePanel.getInstance().setDefaultDesc(tipsInfo.tt_share_title);
                    SharePanel.getInstance().setShareUrl(tipsInfo.tt_share_url);
                    SharePanel.getInstance().setIconUrl(tipsInfo.tt_share_nav_icon);
                    SharePanel.getInstance().setNeedLogin(tipsInfo.isNeedLogin);

                    try {
                        String shareUrl = SharePanel.getInstance().getShareUrl();
                        if (!TextUtils.isEmpty(shareUrl)) {
                            String iconUrl = SharePanel.getInstance().getIconUrl();
                            if (!TextUtils.isEmpty(iconUrl)) {
                                ImageLoader.display(giftDraweeView, iconUrl, true);
                                giftDraweeView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            giftDraweeView.setVisibility(View.GONE);
                        }
                    } catch (Exception ignore) {
                    }
                }
            }

            @Override
            public void onNoData(int type, ResponseBase responseBase) {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResumeWhenVisible() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Linear scan that moves the pager to each index whose code matches, so with duplicate codes
     * the last match wins. The pager change then selects the tab through
     * TabLayoutOnPageChangeListener. Before any directories are bound it does nothing, which is
     * why selectDirectory also stores the code.
     */
    private void selectTabByCode(String directoryCode) {
        if (directoryList == null || directoryList.size() == 0) {
            return;
        }

        for (int i = 0; i < directoryList.size(); i++) {
            ZXDrectoryDto d = directoryList.get(i);
            if (d != null && d.directoryCode.equals(directoryCode)) {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(i);
                }
            }
        }
    }

    /**
     * Code that the next bindDirectories should start on, with blank meaning the default choice.
     * The shown code never resets it, so every later bind also starts there.
     */
    private String pendingDirectoryCode = "";

    public void selectDirectory(String directoryCode) {
        pendingDirectoryCode = directoryCode;
        selectTabByCode(directoryCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The bubble icon becomes visible only when result.status is "1", and its click listener is
     * attached only in that case. A click navigates to the fixed route and stores a flag under
     * "my_like_bubble_tips_has_show".
     */
    private void loadMessageBubble() {
        ((HomeNewsApi) presenter).checkMyNewsShown(0, new DataCallback() {
            @Override
            public void onDataBack(int fromCache, Object data) {
                if (data instanceof IsShowMyNewsResponse) {
                    IsShowMyNewsResponse myNewsResponse = (IsShowMyNewsResponse) data;
                    messageDraweeView
                            .setVisibility("1".equals(myNewsResponse.result.status) ? View.VISIBLE : View.GONE);

                    if (messageDraweeView.getVisibility() == View.VISIBLE) {
                        messageDraweeView.setOnClickListener((view) -> {
                            onBubbleClicked(view);
                        });
                    }
                }
            }

            private void onBubbleClicked(View view) {
                AppLogger.getInstance().logTrace("tag:Toutiao_mine");
                new AppRouter().navigate(getContext(), "zaapp://zai.my.top.news?params={\"isNeedLogin\":\"1\"}");
                SpHelper.putObject("my_like_bubble_tips_has_show", true);
            }

            @Override
            public void onNoData(int fromCache, ResponseBase responseBase) {
            }
        });
    }

    /**
     * A non-empty cached result is bound with loadHistory true, so tabs appear before the network
     * answers. Otherwise the spinner shows until the loadDirectories callback hides it.
     */
    private void loadCachedDirectories() {
        ZXDirectoryInfo info = SpHelper.getObject("KEY_HOME_HEADLINE_TAB", ZXDirectoryInfo.class);
        if (info != null && info.result != null && info.result.size() != 0) {
            bindDirectories(info, true);
        } else {
            showBackgroundProgress();
        }
    }

    /**
     * The timestamp and its signature from signTimestamp are sent together. A success stores the
     * result string under "ZX_ENC_ACCOUNT". A failure is ignored, so any earlier stored value
     * remains.
     */
    private void loadEncryptedAccount() {
        long timestamp = System.currentTimeMillis();
        ((HomeNewsApi) presenter).getEncryptAccount(0, timestamp, ((HomeNewsApi) presenter).signTimestamp(timestamp),
                new DataCallback() {
            @Override
            public void onDataBack(int fromCache, Object data) {
                if (data instanceof ZXEncrptAccountDTO) {
                    SpHelper.putString("ZX_ENC_ACCOUNT", ((ZXEncrptAccountDTO) data).result);
                }
            }

            @Override
            public void onNoData(int fromCache, ResponseBase responseBase) {
            }
        });
    }

    /**
     * Creates the presenter when it is missing and signs the current time with signTimeOnly. On a
     * missing or empty result the empty view is shown, and otherwise the result is cached and
     * bound as network data.
     */
    private void loadDirectories() {
        if (presenter == null) {
            presenter = new HomeNewsApi();
        }
        long timestamp = System.currentTimeMillis();
        String sign = ((HomeNewsApi) presenter).signTimeOnly(timestamp);
        ((HomeNewsApi) presenter).getDirectoryInfo(0, timestamp, sign, "", new DataCallback() {
            @Override
            public void onDataBack(int fromCache, Object data) {
                hideBackgroundProgress();
                if (!(data instanceof ZXDirectoryInfo) || data == null
                        || ((ZXDirectoryInfo) data).result == null
                        || ((ZXDirectoryInfo) data).result.isEmpty()) {
                    showEmpty();
                    return;
                }

                ZXDirectoryInfo info = (ZXDirectoryInfo) data;

                hideStatusViews();

                // Writing the cache before binding lets loadCachedDirectories show these tabs on a
                // later load.
                SpHelper.putObject("KEY_HOME_HEADLINE_TAB", info);

                bindDirectories(info, false);
            }

            @Override
            public void onNoData(int fromCache, ResponseBase responseBase) {
                hideBackgroundProgress();
                // The error view appears only when nothing is bound yet, so tabs from the cache or
                // an earlier load stay usable when the request fails.
                if (directoryList == null || directoryList.isEmpty()) {
                    showNetError();
                }
            }
        });
    }

    /**
     * loadHistory true marks data read from the cache. In that case updateRedPoint is skipped and
     * the first-visit flag is not cleared, so only network data advances those stored states.
     */
    private void bindDirectories(ZXDirectoryInfo info, boolean loadHistory) {
        if (info == null || info.result == null || info.result.size() == 0) {
            return;
        }

        directoryList.clear();
        // Keeps TYPE_LINK entries and the four fixed codes in server order and drops every other
        // entry. Link codes also go into linkDirectoryCodes, which is never cleared here and so
        // accumulates across binds.
        for (ZXDrectoryDto f : info.result) {
            if (ZXDrectoryDto.TYPE_LINK.equals(f.type)) {
                directoryList.add(f);
                linkDirectoryCodes.add(f.directoryCode);
            } else if (ZXDrectoryDto.CODE_REC.equals(f.directoryCode)
                    || ZXDrectoryDto.CODE_INS.equals(f.directoryCode)
                    || ZXDrectoryDto.CODE_HEL.equals(f.directoryCode)
                    || ZXDrectoryDto.CODE_SUB.equals(f.directoryCode)) {
                directoryList.add(f);
            }
        }

        // When filtering leaves nothing, the existing tabs and adapter are left as they were.
        if (directoryList.size() == 0) {
            return;
        }

        tabLayout.removeAllTabs();
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // Example: width 1080 with minTabWidth 180 and 4 directories gives 720 ≤ 1080, so each tab
        // gets 1080/4 = 270 and the row is filled. With 8 directories, 1440 > 1080, so the tabs
        // keep 180 and the row scrolls. getWidth is 0 before layout, which takes the first branch.
        if (directoryList.size() * minTabWidth > tabLayout.getWidth()) {
            setTabMinWidth(minTabWidth);
        } else {
            setTabMinWidth(tabLayout.getWidth() / directoryList.size());
        }

        for (ZXDrectoryDto itemDto : directoryList) {
            // Subscription red point state is updated only from network data, because
            // updateRedPoint also rewrites the stored time.
            if (!loadHistory && ZXDrectoryDto.CODE_SUB.equals(itemDto.directoryCode)) {
                updateRedPoint(itemDto);
            }
            loadRedPointState(itemDto);
            View customView = LayoutInflater.from(getContext()).inflate(R.layout.item_headline_tab, tabLayout, false);
            TextView tab_layout = customView.findViewById(R.id.tv_tab_title);
            TabLayout.Tab tab = tabLayout.newTab().setCustomView(customView);
            tab_layout.setText(itemDto.directoryName);
            customView.findViewById(R.id.red_point).setVisibility(itemDto.showRedPoint ? View.VISIBLE : View.GONE);
            // Tabs are added unselected so building them fires no selection. The explicit select
            // at the end then styles the tabs and moves the pager once.
            tabLayout.addTab(tab, false);
        }

        // Start tab: the pending code if one is set. Otherwise, while "headline_first_come" is
        // still true, CODE_INS is chosen and the flag is cleared only by a network bind. After
        // that, CODE_REC is chosen. Missing codes fall back to index 0.
        if (StringUtils.isBlank(pendingDirectoryCode)) {
            if (PreferenceCache.instance.getBoolean("headline_first_come", true)) {
                selectedTabPosition = indexOfDirectory(ZXDrectoryDto.CODE_INS);
                if (!loadHistory) {
                    PreferenceCache.instance.putBoolean("headline_first_come", false);
                }
            } else {
                selectedTabPosition = indexOfDirectory(ZXDrectoryDto.CODE_REC);
            }
        } else {
            selectedTabPosition = indexOfDirectory(pendingDirectoryCode);
        }

        // The adapter receives the same list after the tabs are built, so page indices line up
        // with tab indices.
        pagerAdapter.setDirectories(directoryList);
        pagerAdapter.notifyDataSetChanged();

        TabLayout.Tab tab = tabLayout.getTabAt(selectedTabPosition);
        tab.select();
    }

    /**
     * Returns the first index whose code matches, or 0 for a blank or absent code. Example: with
     * [REC, INS, SUB], INS gives 1 and an unknown code gives 0.
     */
    private int indexOfDirectory(String code) {
        if (StringUtils.isBlank(code)) {
            return 0;
        }

        for (int i = 0; i < directoryList.size(); i++) {
            ZXDrectoryDto itemDto = directoryList.get(i);

            if (code.equals(itemDto.directoryCode)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The cache is read before the network request, so cached tabs appear first and the network
     * result then rebuilds them.
     */
    private void loadPageData() {
        loadCachedDirectories();
        loadDirectories();
        loadMessageBubble();
        loadEncryptedAccount();
    }

    private void showNetError() {
        mBackgroundProgressIV.setVisibility(View.GONE);
        mNetErrowView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);

        // The reload listener is attached only once this error view has been shown.
        mReloadView.setOnClickListener(this::onRetryClick);
    }

    /**
     * Re-requests only the directories, not the bubble or the account.
     */
    private void onRetryClick(View view) {
        hideStatusViews();
        showBackgroundProgress();
        loadDirectories();
    }

    private void showEmpty() {
        mNetErrowView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mBackgroundProgressIV.setVisibility(View.GONE);
    }

    private void hideStatusViews() {
        hideEmpty();
        hideNetError();
    }

    private void hideNetError() {
        mNetErrowView.setVisibility(View.GONE);
    }

    private void hideEmpty() {
        mEmptyView.setVisibility(View.GONE);
    }

    private void showBackgroundProgress() {
        hideEmpty();
        hideNetError();
        mBackgroundProgressIV.setVisibility(View.VISIBLE);

        // The animation starts only when the spinner's drawable is an AnimationDrawable.
        if (mBackgroundProgressIV.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) mBackgroundProgressIV.getDrawable()).start();
        }

    }

    /**
     * The animation is stopped only when the spinner was visible, which matches the start in
     * showBackgroundProgress.
     */
    private void hideBackgroundProgress() {
        if (mBackgroundProgressIV.getVisibility() == View.VISIBLE) {
            mBackgroundProgressIV.setVisibility(View.GONE);

            if (mBackgroundProgressIV.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) mBackgroundProgressIV.getDrawable()).stop();
            }
        }
    }

    /**
     * Restyles every tab on each selection. The chosen tab gets a visible indicator, bold dark
     * text and a hidden red point. The others get normal grey text, and their indicator is set
     * INVISIBLE so it keeps its layout space.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            int position = tab.getPosition();
            selectedTabPosition = position;

            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab t = tabLayout.getTabAt(i);
                View customView = t.getCustomView();
                TextView textView = customView.findViewById(R.id.tv_tab_title);
                View indicator = customView.findViewById(R.id.tab_indicator);
                if (t == tab) {
                    indicator.setVisibility(View.VISIBLE);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    textView.setTextColor(Color.parseColor("#464646"));
                    customView.findViewById(R.id.red_point).setVisibility(View.GONE);
                } else {
                    indicator.setVisibility(View.INVISIBLE);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    textView.setTextColor(Color.parseColor("#BCBCBC"));
                }
            }

            // Jumps without animation. The pager listener then reports the page back to the
            // TabLayout, which is already on that tab.
            mViewPager.setCurrentItem(position, false);

            // The bounds check keeps a tab position beyond directoryList from reading the list.
            if (directoryList != null && directoryList.size() > 0 && directoryList.size() - 1 >= position) {
                ZXDrectoryDto itemDto = directoryList.get(position);
                // Persists the dismissal of a link tab's red point, so later binds load it as
                // hidden.
                clearRedPoint(itemDto);
                AppLogger.getInstance().logTrace("tag:Toutiao_list_channel_" + itemDto.directoryId);
            }

            // Sends a getLiveInfo request with a null callback on every selection.
            reportTabChange();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_layout;
    }

    private HashSet<String> linkDirectoryCodes = new HashSet<>();
    /**
     * Once stored true, the subscribe request is skipped on every later load.
     */
    private String subDialogShownKey = "SUB_DIALOG_HAS_SHOW";

    /**
     * The flag is stored before the dialog is shown, so the dialog appears once even if the user
     * dismisses it. The success or failure of the subscription is reported by a toast.
     */
    private void subscribeHeadline() {
        if (PreferenceCache.instance.getBoolean(subDialogShownKey, false)) {
            return;
        }

        ((HomeNewsApi) presenter).getSubscribeStatus(new DataCallback() {
            @Override
            public void onDataBack(int fromCache, Object data) {
                if (data instanceof HlSubscribeResponse) {
                    PreferenceCache.instance.putBoolean(subDialogShownKey, true);
                    HlSubscribeDialog.getInstance().showSubscribeDialog(getActivity(),
                            (HlSubscribeResponse) data, null, (HomeNewsApi) presenter,
                            new HlSubscribeDialog.SubscribeCallback() {
                                @Override
                                public void onSuccess() {
                                    ToastUtils.showToastRes(R.string.subscribe_success);
                                }

                                @Override
                                public void onFailure() {
                                    ToastUtils.showToastRes(R.string.subscribe_fail);
                                }
                            });
                }
            }

            @Override
            public void onNoData(int fromCache, ResponseBase responseBase) {
            }
        });
    }

    /**
     * Compares the server updateTime with the last stored one. Example: stored 1000 and updateTime
     * 1500 turns the red point on and stores 1500, then a second call with 1500 does not. When
     * nothing is stored yet (0), the time is only recorded. An updateTime of 0 changes nothing.
     */
    private void updateRedPoint(ZXDrectoryDto directoryDto) {
        if (directoryDto == null || directoryDto.updateTime == 0) {
            return;
        }
        long lastRequestTime = directoryDto.updateTime;
        long lastRedPointTime = SpHelper.getLong("SUB_RED_POINT_SHOW", 0L);
        if (lastRedPointTime != 0 && lastRequestTime > lastRedPointTime) {
            directoryDto.showRedPoint = true;
        }
        SpHelper.putLong("SUB_RED_POINT_SHOW", lastRequestTime);
    }

    /**
     * For link directories whose code contains the fixed substring, the red point comes from the
     * preference keyed by code plus "red_point". Its default is true, so the point shows until
     * clearRedPoint writes false.
     */
    private void loadRedPointState(ZXDrectoryDto directoryDto) {
        if (directoryDto == null) {
            return;
        }
        if (ZXDrectoryDto.TYPE_LINK.equals(directoryDto.type) && !StringUtils.isBlank(directoryDto.directoryCode)
                && directoryDto.directoryCode.contains("yiqing")) {
            directoryDto.showRedPoint = PreferenceCache.instance
                    .getBoolean(directoryDto.directoryCode + "red_point", true);
        }
    }

    private void clearRedPoint(ZXDrectoryDto directoryDto) {
        if (directoryDto == null) {
            return;
        }
        if (ZXDrectoryDto.TYPE_LINK.equals(directoryDto.type) && !StringUtils.isBlank(directoryDto.directoryCode)
                && directoryDto.directoryCode.contains("yiqing")) {
            PreferenceCache.instance.putBoolean(directoryDto.directoryCode + "red_point", false);
        }
    }

    private final String redPointShownKey = "SUB_RED_POINT_SHOW";

    /**
     * Repeats the directory, bubble and account loads, but not the share info, the subscribe check
     * or the gift click binding.
     */
    public void refresh() {
        loadPageData();
    }

    private void reportTabChange() {
        ((HomeNewsApi) presenter).getLiveInfo(0, null);
    }

}
