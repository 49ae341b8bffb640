/*
 * Hosts the app's home screen: a search bar, a customer-service call icon, a row of top tabs that
 * drive a ViewPager of child pages, and a pull-down header that either refreshes or opens a
 * "second floor" page. Tab order comes from a per-account cache at startup. It is then replaced by
 * a CMS fetch, filtered through dedupeTabs and rebuilt by updateTabs, which keeps the shared tabs
 * list, the TabLayout views and the page adapter in step. dispatchOnPause starts every network
 * load, and each async callback checks isActivityFinishing before touching views. Child pages push
 * colours back through the HomeView methods, which are stored and reused on later tab selections.
 */
package com.minofen.insurance.homepage;

import android.animation.Animator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener;
import com.google.android.material.tabs.TabLayout.Tab;
import com.minofen.base.AppLogger;
import com.minofen.base.bus.RxBus;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.BooleanStateHolder;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.LazyLoadFragment;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppInfoUtils;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.behavior.MainContentBehavior;
import com.minofen.insurance.homepage.HomeTopTab.HomeTopTabType;
import com.minofen.insurance.homepage.adapter.HomeHostPageAdapter;
import com.minofen.insurance.homepage.all.component.EmptyHomeComponent;
import com.minofen.insurance.homepage.all.component.PlaceholderHomeComponent;
import com.minofen.insurance.homepage.data.HomeChannelRouteResponse;
import com.minofen.insurance.homepage.data.HomeChannelRouteResponse.HomeChannelRouteService;
import com.minofen.insurance.homepage.data.HomeConfigureResponse;
import com.minofen.insurance.homepage.data.HomeConfigureResponse.HomeConfigureItem;
import com.minofen.insurance.homepage.data.HomeTabWelfareResponse;
import com.minofen.insurance.homepage.data.HomeTabWelfareResponse.HomeTabWelfareResult;
import com.minofen.insurance.homepage.data.HomeWelfareResponse;
import com.minofen.insurance.homepage.data.HomeWelfareResponse.ResultWrapper;
import com.minofen.insurance.homepage.data.HomeZhiboResponse;
import com.minofen.insurance.homepage.data.HomeZhiboResponse.HomeZhiboResult;
import com.minofen.insurance.homepage.widget.HomeActivityDialog;
import com.minofen.insurance.mine.tabpop.TabPopCondition;
import com.minofen.insurance.provider.HomeProvider;
import com.minofen.insurance.ui.activity.MainActivity;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.cms.CmsResourceBean;
import com.minofen.user.cms.CmsResourceBean.DataBean;
import com.minofen.user.cms.CommonCmsInfo;
import com.minofen.user.cms.CommonCmsItem;
import com.minofen.user.manager.CmsManager;
import com.minofen.user.manager.UserManager;
import com.minofen.user.search.data.ReMenSearch;
import com.minofen.user.search.data.ReMenSearch.HotSearchBean;
import com.minofen.user.search.presenter.SearchApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HomeHostFragment extends LazyLoadFragment implements HomeView {
    /**
     * SharedPreferences key for the cached tab order; it is always stored together with the
     * current account id, so each account keeps its own cached order.
     */
    private static final String cacheKey = HomeHostFragment.class.getSimpleName() + "_Tab_Cache";
    public static int themeColor = Color.parseColor("#12C287");

    @BindView(R.id.appearance_ll)
    View appearanceView;
    @BindView(R.id.action_bar)
    View actionBar;
    @BindView(R.id.search_ll)
    View searchBar;
    @BindView(R.id.search_bar)
    EditText searchEdit;
    @BindView(R.id.service_call)
    SimpleDraweeView callDraweeView;
    @BindView(R.id.home_activity_drawee)
    SimpleDraweeView activityDraweeView;
    @BindView(R.id.live_drawee)
    SimpleDraweeView liveDrawee;
    @BindView(R.id.refresh_text)
    TextView refreshText;
    @BindView(R.id.content)
    View contentView;
    @BindView(R.id.divider_line)
    View dividerLine;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.jingling_lottie)
    SimpleDraweeView jlLottieView;

    private HomeHostPageAdapter pageAdapter;
    private ReMenSearch hotSearch;

    private HomeZhiboResponse.HomeZhiboResult zhiboResult;

    private HomeView.OnPullRefreshListener refreshCallback;

    private int tabSelectedTextColor = -1;
    private int tabTextColor = -1;
    private int tabIndicatorColor = -1;
    private boolean callVisible = true;
    /**
     * Both call icons start as the bundled drawable; applyConfig replaces either one only when the
     * server sends a non-empty URL.
     */
    private String callImageUrl = ImageLoader.resourceUri(R.drawable.customer_call_icon).toString();
    private String callUpImageUrl = ImageLoader.resourceUri(R.drawable.customer_call_icon).toString();

    /**
     * Account id captured when the fragment is created; checkUserChanged compares it on each
     * resume to detect a login or logout.
     */
    private String userId = UserManager.getInstance().getAccountId();

    private HomeTopTab selectedTab = HomeTopTab.ALL_TAB;

    /**
     * Service code of the tab to keep selected; updateTabs matches it case-insensitively after
     * every rebuild, and selectTab stores a key here when the views don't exist yet.
     */
    private String selectedTabKey = "App_MainTab_All";

    /**
     * Live list that mirrors the tabs shown in tabLayout; updateTabs clears and refills it in
     * place, so its index always equals the tab and page position.
     */
    private final List<HomeTopTab> tabs = defaultTabs();

    /**
     * One mark-icon view per tab, in tab order, each tagged with its HomeTopTab so
     * dispatchVisibilityChange can find which service code to query.
     */
    private final List<SimpleDraweeView> tabIcons = new ArrayList<>();

    private Disposable disposable;

    /**
     * Fires when the shared boolean flag changes; when the flag is on, the health, car and wealth
     * tabs are dropped from the live list and the tab row is rebuilt.
     */
    private Observable.OnPropertyChangedCallback propertyCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            // The rebuild touches TabLayout views, so it is posted to the main thread whatever
            // thread raised the property change.
            ThreadUtils.runOnMainThread(this::removeHiddenTabs);
        }

        private void removeHiddenTabs() {
            if (tabs != null && BooleanStateHolder.getInstance().getFlag()) {
                Iterator<HomeTopTab> iterator = tabs.iterator();
                while (iterator.hasNext()) {
                    HomeTopTab tab = iterator.next();
                    if (isHiddenTabType(tab.getType())) {
                        iterator.remove();
                    }
                }
                // updateTabs 会先清空 tabs，这里传入副本
                updateTabs(new ArrayList<>(tabs), false);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy; the RxBus subscription below is disposed there
        // too, so both are owned for the whole fragment lifetime.
        BooleanStateHolder.getInstance().getObservableFlag().addOnPropertyChangedCallback(propertyCallback);
        // MainActivity events are handled on the main thread because handleMainEvent ends in a
        // ViewPager change.
        disposable = RxBus.getInstance().observe(MainActivity.MainEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleMainEvent);
    }

    private void handleMainEvent(MainActivity.MainEvent mainEvent) throws Exception {
        if (mainEvent == null) {
            return;
        }
        // The event type is used as a tab service code, and its intent is attached to the matching
        // tab.
        selectTab(mainEvent.type, mainEvent.intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_host_layout;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter; the fragment issues its own requests through providers and CMS services.
        return null;
    }

    @Override
    public void initViews() {
        // setupTabs creates pageAdapter, which updateTabs, dispatchOnStop and dispatchOnDestroy
        // use later; setupPopTab reads viewPager, so both must run after the views are bound.
        setupBehavior();
        setupSearchBar();
        setupTabs();
        setupCallButton();
        setupPopTab();
    }

    private void setupBehavior() {
        ImageLoader.display(liveDrawee, R.drawable.second_floor_default_bg, true);
        // The pull-down behaviour is attached to the content view's CoordinatorLayout params; if
        // none is set, this method returns early and neither the pull callbacks nor the
        // header-fade listener are installed.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) coordinatorLayout.findViewById(R.id.content).getLayoutParams();
        MainContentBehavior behavior = (MainContentBehavior) params.getBehavior();
        if (behavior == null) {
            return;
        }
        behavior.setScrollCallback(new MainContentBehavior.ScrollCallback() {
            @Override
            public void onStartSnap() {
                refreshText.setVisibility(View.GONE);
                behavior.animateExpand(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        setMainActivityBarShown(false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        //展开后跳转二楼页面，延时300ms后恢复
                        ThreadUtils.runOnMainThread(() -> openSecondFloor(behavior));

                    }

                    private void openSecondFloor(MainContentBehavior behavior) {
                        // zhiboResult holds the last loaded second-floor entry; if none has
                        // loaded, navigate receives a null URL.
                        String url = zhiboResult != null ? zhiboResult.getUrl() : null;
                        AppLogger.getInstance().logTrace("second_floor_target");
                        new AppRouter().navigate(getContext(), url);
                        coordinatorLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setMainActivityBarShown(true);
                                behavior.collapse();
                            }
                        }, 300);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                AppLogger.getInstance().logTrace("second_floor_show");
            }

            @Override
            public void onExpandSettled() {
                // Bus posts let the child pages react when the header has settled open or starts
                // settling back.
                RxBus.getInstance().post(new PlaceholderHomeComponent());
            }

            @Override
            public void onSettleStart() {
                RxBus.getInstance().post(new EmptyHomeComponent());
            }

            @Override
            public void showExpanded() {
                refreshText.setVisibility(View.VISIBLE);
                refreshText.setText("下拉刷新");
            }

            @Override
            public void showMidway() {
                // isExpanded means a second-floor entry is available, so the hint invites a
                // further pull instead of only offering a refresh.
                if (isExpanded()) {
                    refreshText.setText("继续下拉有惊喜");
                } else {
                    refreshText.setText("松开刷新");
                }
            }

            @Override
            public void showCollapsed() {
                if (isExpanded()) {
                    refreshText.setVisibility(View.VISIBLE);
                    refreshText.setText("松开得惊喜");
                } else {
                    refreshText.setText("松开刷新");
                }
            }

            @Override
            public int getScrollRange() {
                // The pull distance is bounded by the height of the top appearance area.
                return appearanceView.getHeight();
            }

            @Override
            public void setScrollEnabled(boolean enable) {

            }

            @Override
            public void refreshLayout() {
                loadZhiboLive();
                loadWelfare();
                loadHotSearch();
                if (refreshCallback != null) {
                    refreshCallback.onPullRefresh();
                }
                // These loads are async, so this check still sees the entry from before this
                // refresh.
                if (zhiboResult != null && zhiboResult.isShow()) {
                    AppLogger.getInstance().logTrace("second_floor_pull_refresh");
                }
            }

            @Override
            public CoordinatorLayout getScrollContainer() {
                return coordinatorLayout;
            }

            @Override
            public void resetScroll() {

            }

            @Override
            public void onPrepareScroll() {
                refreshText.setVisibility(View.VISIBLE);
                refreshText.setText("刷新中");
            }

            @Override
            public boolean isExpanded() {
                // True only when a second-floor entry has loaded and reports itself available; it
                // picks the hint texts and gates the snap-open path.
                return zhiboResult != null && zhiboResult.isAvailable();
            }
        });
        coordinatorLayout.getViewTreeObserver().addOnScrollChangedListener(this::updateHeaderAlpha);
    }

    /**
     * Fades the top area out as the coordinator scrolls: the offset is clamped to 50px and alpha =
     * 1 - offset/50. For example, a scrollY of -20 gives 0.6 and stays visible, while -40 gives
     * 0.2, which is below 0.3, so the view is made invisible; beyond 35px it is always hidden.
     */
    private void updateHeaderAlpha() {
        float originHeight = Math.abs(coordinatorLayout.getScrollY());
        if (originHeight > 50) {
            originHeight = 50;
        }
        float alpha = 1 - originHeight / 50;
        if (alpha < 0.3) {
            appearanceView.setVisibility(View.INVISIBLE);
        } else {
            appearanceView.setVisibility(View.VISIBLE);
        }
        appearanceView.setAlpha(alpha);
    }

    private void setupTabs() {
        // The built-in indicator is set to zero height because each tab's custom view draws its
        // own indicator bar.
        fixTabMinWidth();
        tabLayout.setSelectedTabIndicatorHeight(0);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        viewPager.setOffscreenPageLimit(1);
        // Page swipes select the matching tab, which runs tabSelectedListener; selectTab relies on
        // this, since it only moves the ViewPager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        pageAdapter = new HomeHostPageAdapter(getChildFragmentManager(), this);
        viewPager.setAdapter(pageAdapter);
        // Restores the last tab order saved for this account by loadTabOrder; if nothing is
        // cached, or every cached entry is filtered out, the built-in default tabs are shown.
        CmsResourceBean cmsResourceBean = SpHelper.getObject(UserManager.getInstance().getAccountId(), cacheKey, CmsResourceBean.class);
        List<HomeTopTab> cacheTabs = null;
        if (cmsResourceBean != null) {
            List<CmsResourceBean.DataBean> cacheOrdered = cmsResourceBean.getData();
            if (cacheOrdered != null && cacheOrdered.size() > 0) {
                cacheTabs = dedupeTabs(toTabs(cacheOrdered));
            }
        }
        if (cacheTabs != null && cacheTabs.size() > 0) {
            updateTabs(cacheTabs, false);
        } else {
            updateTabs(defaultTabs(), false);
        }
    }

    private void setupSearchBar() {
        // The field is not focusable, so a tap never raises the keyboard here; both the bar and
        // the field open the search page instead.
        searchEdit.setFocusable(false);
        searchEdit.setFocusableInTouchMode(false);

        searchBar.setOnClickListener(this::onSearchBarClick);
        searchEdit.setOnClickListener(this::onSearchEditClick);
    }

    private void onSearchBarClick(View v) {
        openSearch();
    }

    private void onSearchEditClick(View v) {
        openSearch();
    }

    private void setupCallButton() {
        // The CMS item is read once per call and captured by the click lambda; loadServiceCms
        // calls this method again after refreshing CMS data, so the listener picks up the new
        // item.
        CommonCmsItem cmsItem = CmsManager.getInstance().getCommonCmsItem("ServiceHome");
        View.OnClickListener listener = v -> onCallClick(cmsItem, v);
        callDraweeView.setOnClickListener(listener);
    }

    private void onCallClick(CommonCmsItem cmsItem, View v) {
        if (cmsItem != null) {
            // The CMS id is passed as a string; with no CMS item, the click falls back to the
            // manager's home URL.
            CmsNavigator.getInstance().jumpToUrl(getContext(),
                    cmsItem.gotoUrl, cmsItem.isNeedLogin, "" + cmsItem.id);
        } else {
            AppRouter appRouter = new AppRouter();
            appRouter.navigate(getContext(), CmsManager.homeUrl);
        }
        AppLogger.getInstance().logTrace("AppMain_Navigation_Customer");
    }

    private void setMainActivityBarShown(boolean visible) {
        // Only MainActivity has the bottom tab bar; with any other host this is a no-op.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setTabLayoutVisible(visible);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkUserChanged();
    }

    private void checkUserChanged() {
        // TextUtils.equals treats two nulls as equal, so staying logged out does not count as a
        // change.
        String mineUserId = UserManager.getInstance().getAccountId();
        if (!TextUtils.equals(mineUserId, userId)) {
            // Tab order is cached per account, so a different user needs a fresh order and welfare
            // entry; otherwise only the tab mark icons are refreshed.
            loadTabOrder();
            loadWelfare();
        } else {
            dispatchVisibilityChange();
        }
        userId = mineUserId;
    }

    @Override
    public void dispatchOnPause() {
        // Cached configuration is applied first so the call and elf icons show at once;
        // loadBasicServiceCms then fetches the same resource and overwrites it.
        loadConfigFromCache();
        loadServiceCms();
        loadHotSearch();
        loadBasicServiceCms();
        loadWelfare();
        loadTabOrder();
        loadZhiboLive();
        showAdsIfNeeded();
    }

    private void loadConfigFromCache() {
        // Written by loadBasicServiceCms on each successful fetch.
        HomeConfigureResponse cache = SpHelper.getObject("Cache_Home_Configure_Key", HomeConfigureResponse.class);
        if (cache != null) {
            applyConfig(cache.toMap());
        }
    }

    @Override
    public void dispatchOnStop() {
        super.dispatchOnStop();
        // Only the page currently shown gets the stop and destroy dispatch; other cached pages are
        // not forwarded.
        Fragment fragment = pageAdapter.getCurrentFragment();
        if (fragment instanceof LazyLoadFragment) {
            ((LazyLoadFragment) fragment).dispatchOnStop();
        }
    }

    @Override
    public void dispatchOnDestroy() {
        super.dispatchOnDestroy();
        Fragment fragment = pageAdapter.getCurrentFragment();
        if (fragment instanceof LazyLoadFragment) {
            ((LazyLoadFragment) fragment).dispatchOnDestroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BooleanStateHolder.getInstance().getObservableFlag().removeOnPropertyChangedCallback(propertyCallback);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void onResumeWhenVisible() {
        loadZhiboLive();
    }

    private OnTabSelectedListener tabSelectedListener = new OnTabSelectedListener() {
        @Override
        public void onTabSelected(Tab tab) {
            // The selected model is updated only when the position is a valid index into tabs, but
            // the restyling and page switch below still run.
            int position = tab.getPosition();
            if (tabs != null && position >= 0 && position < tabs.size()) {
                selectedTab = tabs.get(position);
                selectedTabKey = selectedTab.getServiceCode();
            }
            // Restyles every tagged tab: the chosen one gets 17sp fake-bold text and a visible
            // indicator, the others 15sp text and a hidden indicator. The colours start at -1,
            // which as an ARGB int is opaque white, until updateScrollOffset and
            // setStatusBarHeight supply others.
            for (int index = 0; index < tabLayout.getTabCount(); index++) {
                Tab item = tabLayout.getTabAt(index);
                if (item != null && item.getTag() != null) {
                    View view = item.getCustomView();
                    if (view != null) {
                        View indicatorView = view.findViewById(R.id.tab_item_indicator);
                        TextView textView = view.findViewById(R.id.tab_item_text);
                        if (item == tab) {
                            textView.setTextSize(17);
                            textView.setTextColor(tabSelectedTextColor);
                            textView.getPaint().setFakeBoldText(true);
                            indicatorView.setVisibility(View.VISIBLE);
                            indicatorView.setBackgroundColor(tabIndicatorColor);
                        } else {
                            textView.setTextSize(15);
                            textView.getPaint().setFakeBoldText(false);
                            textView.setTextColor(tabTextColor);
                            indicatorView.setBackgroundColor(tabIndicatorColor);
                            indicatorView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
            // No smooth scroll, so switching tabs jumps straight to the page.
            viewPager.setCurrentItem(position, false);
        }

        @Override
        public void onTabUnselected(Tab tab) {
        }

        @Override
        public void onTabReselected(Tab tab) {
        }
    };

    /*
    通过反射将 TabLayout 的最小 Tab 宽度设为 65dp
     */
    private void fixTabMinWidth() {
        int minWidth = DeviceUtils.dpToPxDensity(getContext(), 65);

        try {
            // Errors such as a missing field are caught and printed, which leaves TabLayout's own
            // minimum width in place.
            Field field = TabLayout.class.getDeclaredField("scrollableTabMinWidth");
            field.setAccessible(true);
            field.set(tabLayout, minWidth);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void updateTabs(List<HomeTopTab> tagsResources, boolean preloadTab) {
        // A null or empty list is ignored, so the tabs already on screen stay rather than being
        // cleared.
        if (tagsResources == null || tagsResources.size() <= 0) {
            return;
        }
        // Clears the live tab list, icon list and TabLayout before refilling them, which is why
        // callers that pass the live list must pass a copy.
        tabs.clear();
        tabs.addAll(tagsResources);
        int toSelectIndex = -1;
        tabIcons.clear();
        tabLayout.removeAllTabs();
        // Fallback selection index, which starts at 1 where the default list keeps the All tab,
        // and moves to wherever an ALL tab is found.
        int normalSelectIndex = 1;
        int screenWith = getResources().getDisplayMetrics().widthPixels;
        int minTabWidth = DeviceUtils.dpToPxDensity(getContext(), 65);
        int tagWidth = DeviceUtils.dpToPxDensity(getContext(), 141);
        for (HomeTopTab tab : tagsResources) {
            addTabView(tab);
            if (tab.getType() == HomeTopTab.HomeTopTabType.ALL) {
                normalSelectIndex = tagsResources.indexOf(tab);
            }
            if (selectedTabKey.equalsIgnoreCase(tab.getServiceCode())) {
                toSelectIndex = tagsResources.indexOf(tab);
            }
            // After the first tab, toSelectIndex is never negative, so a later key match replaces
            // it but a later ALL position does not. Example: with tabs [X, ALL, Y] and a key
            // matching Y, the index goes 1, 1, then 2.
            if (toSelectIndex < 0) {
                toSelectIndex = normalSelectIndex;
            }
        }
        // Fixed mode only when every tab at minimum width plus a reserved 141dp fits the screen.
        // For example, if 65dp is 195px and 141dp is 423px on a 1080px screen, three tabs need
        // 1008px and are fixed, while four need 1203px and scroll.
        if (tagsResources.size() * minTabWidth + tagWidth <= screenWith) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        // The adapter gets the same list as the tab row, so page index i always shows tab i.
        pageAdapter.setTabs(tagsResources);
        Tab tab = tabLayout.getTabAt(toSelectIndex);
        if (tab != null) {
            tab.select();
        }
        // True only for a network tab order, so mark icons are queried again after a rebuild from
        // fresh data.
        if (preloadTab) {
            dispatchVisibilityChange();
        }
    }

    private void addTabView(HomeTopTab tab) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.home_tab_item_layout, tabLayout, false);
        TextView textView = view.findViewById(R.id.tab_item_text);
        SimpleDraweeView draweeView = view.findViewById(R.id.tab_icon);
        // Tabs whose mark icon is fetched live start hidden, and dispatchVisibilityChange fills
        // them; tabs with a static icon show it at once; tabs with no icon stay hidden.
        if (tab.isMarkIconShown() || TextUtils.isEmpty(tab.getMarkIcon())) {
            draweeView.setVisibility(View.INVISIBLE);
        } else {
            draweeView.setVisibility(View.VISIBLE);
            ImageLoader.display(draweeView, tab.getMarkIcon());
        }
        textView.setText(tab.getTitle());
        draweeView.setTag(tab);
        tabIcons.add(draweeView);
        Tab item = tabLayout.newTab().setCustomView(view);
        // Added unselected; updateTabs selects one tab after the whole row is built, so
        // tabSelectedListener runs only once.
        tabLayout.addTab(item, false);
        // The tag lets tabSelectedListener, updateScrollOffset and setStatusBarHeight skip tabs
        // that lack a model.
        item.setTag(tab);
    }

    /**
     * 判断栈顶 Activity 是否为 MainActivity
     */
    private boolean isTopActivityMain() {
        Context mContext = getContext();
        boolean top = false;
        // With no context the answer is false, which stops the ad from opening.
        if (mContext != null) {
            ActivityManager am = (ActivityManager) mContext
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // Takes the top activity of the most recent task and compares its class name with
            // MainActivity.
            ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
            String currentActivity = cn.getClassName();
            top = currentActivity.equals(MainActivity.class.getName());
        }
        return top;
    }

    /**
     * 首页是否显示广告弹窗
     */
    private void showAdsIfNeeded() {
        new HomeProvider().getHomeChannelRoute(new DataCallback() {
            @Override
            public void onDataBack(int code, Object response) {
                // The ad page opens only when the response has a non-empty ads URL, the All tab is
                // selected, and MainActivity is on top, so it never covers another screen.
                if (isActivityFinishing()) {
                    return;
                }
                if (response instanceof HomeChannelRouteResponse) {
                    HomeChannelRouteResponse routeResponse = (HomeChannelRouteResponse) response;
                    if (routeResponse.data != null) {
                        HomeChannelRouteService routeService = routeResponse.data.getService();
                        if (routeService != null && !TextUtils.isEmpty(routeService.getAdsUrl())) {
                            if (selectedTab == null || selectedTab.getType() != HomeTopTab.HomeTopTabType.ALL) {
                                return;
                            }
                            if (!isTopActivityMain()) {
                                return;
                            }
                            new AppRouter().navigate(getContext(), routeService.getAdsUrl());
                        }
                    }
                }
            }

            @Override
            public void onNoData(int code, ResponseBase response) {
            }
        });
    }

    private void loadZhiboLive() {
        // Loads the second-floor entry; only the first item is used.
        new CmsRequestService().queryResource(0, "app_second_floor", HomeZhiboResponse.class, new DataCallback() {
            @Override
            public void onDataBack(int code, Object response) {
                if (response instanceof HomeZhiboResponse) {
                    Activity activity = getActivity();
                    if (isActivityFinishing() || activity == null) {
                        return;
                    }
                    HomeZhiboResponse zhiboResponse = (HomeZhiboResponse) response;
                    List<HomeZhiboResult> data = zhiboResponse.getData();
                    if (data != null && data.size() > 0) {
                        zhiboResult = data.get(0);
                        // The header image changes only when the entry has an image; otherwise the
                        // default background set in setupBehavior stays.
                        if (zhiboResult != null && !TextUtils.isEmpty(zhiboResult.getImage(activity))) {
                            ImageLoader.display(liveDrawee, zhiboResult.getImage(activity), true);
                        }
                    } else {
                        // An empty list clears the entry, so isExpanded turns false and the pull
                        // only refreshes.
                        zhiboResult = null;
                    }
                }
            }

            @Override
            public void onNoData(int code, ResponseBase response) {
            }
        });
    }

    /**
     * Queries the live mark icon for each tab flagged for one; each callback captures its own
     * view, so responses can arrive in any order.
     */
    public void dispatchVisibilityChange() {
        HomeProvider provider = new HomeProvider();
        for (SimpleDraweeView view : tabIcons) {
            HomeTopTab tab = (HomeTopTab) view.getTag();
            if (tab == null || !tab.isMarkIconShown()) {
                continue;
            }
            provider.getHomeTabWelfare(tab.getServiceCode(), new DataCallback() {
                @Override
                public void onDataBack(int code, Object response) {
                    if (response instanceof HomeTabWelfareResponse) {
                        HomeTabWelfareResult result = ((HomeTabWelfareResponse) response).result;
                        if (result != null && !TextUtils.isEmpty(result.getMarkIcon())) {
                            // A missing result or empty icon URL hides that tab's mark.
                            view.setVisibility(View.VISIBLE);
                            ImageLoader.display(view, result.getMarkIcon());
                        } else {
                            view.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                @Override
                public void onNoData(int code, ResponseBase response) {
                }
            });
        }
    }

    public void selectTab(String tabKey, Intent intent) {
        // An empty key is ignored and leaves the current selection as is.
        if (TextUtils.isEmpty(tabKey)) {
            return;
        }
        if (viewPager == null || tabs == null) {
            // Before the views are bound, the key is only remembered; the next updateTabs will
            // select the matching tab.
            selectedTabKey = tabKey;
            return;
        }
        int tabIndex = -1;
        for (HomeTopTab tab : tabs) {
            if (tabKey.equalsIgnoreCase(tab.getServiceCode())) {
                tabIndex = tabs.indexOf(tab);
                // The intent is stored on the matching tab model, for that page to read, before
                // the page switch.
                tab.setIntent(intent);
                break;
            }
        }
        if (tabIndex >= 0) {
            // Only the pager moves; the page-change listener then selects and restyles the tab. An
            // unknown key changes nothing.
            viewPager.setCurrentItem(tabIndex, false);
        }
    }

    private void loadHotSearch() {
        SearchApi api = new SearchApi();
        // Asks for up to 20 popular searches with an empty query; the list is kept for the search
        // page and the first word becomes the search hint.
        api.fetchPopularSearches("", 20, new DataCallback() {
            @Override
            public void onDataBack(int code, Object response) {
                // The response is cast without an instanceof check, so any non-null response is
                // assumed to be a ReMenSearch.
                hotSearch = (ReMenSearch) response;
                if (hotSearch != null) {
                    ArrayList<HotSearchBean> hotSearchBeans = hotSearch.data;
                    if (hotSearchBeans != null && hotSearchBeans.size() > 0) {
                        HotSearchBean hotSearchBean = hotSearchBeans.get(0);
                        if (hotSearchBean != null) {
                            if (!TextUtils.isEmpty(hotSearchBean.word)) {
                                searchEdit.setHint(hotSearchBean.word);
                            } else {
                                searchEdit.setHint("回家无忧");
                            }
                        }
                    }
                }
            }

            @Override
            public void onNoData(int code, ResponseBase response) {
                // The fallback hint is set only if no hint is shown yet, so a failed refresh keeps
                // the previous hot word.
                if (TextUtils.isEmpty(searchEdit.getHint())) {
                    searchEdit.setHint("回家无忧");
                }
            }
        });
    }

    private void loadServiceCms() {
        CmsManager.getInstance().fetchCommonCms(0, new DataCallback() {
            @Override
            public void onDataBack(int code, Object response) {
                if (isActivityFinishing()) {
                    return;
                }
                CommonCmsInfo cmsInfo = (CommonCmsInfo) response;
                // The shared CMS data is updated before the call button is rebound, so the new
                // click listener reads the fresh item.
                CmsManager.getInstance().updateCommonCms(cmsInfo);
                setupCallButton();
            }

            @Override
            public void onNoData(int code, ResponseBase response) {
            }
        });
    }

    private void loadBasicServiceCms() {
        CmsRequestService cmsRequestService = new CmsRequestService();
        cmsRequestService.queryResource(0, "App_Navigation_BasicService", HomeConfigureResponse.class, new DataCallback() {
            @Override
            public void onDataBack(int code, Object response) {
                if (response instanceof HomeConfigureResponse) {
                    HomeConfigureResponse res = (HomeConfigureResponse) response;
                    // The response is cached before the finishing check, so loadConfigFromCache
                    // still gets it next time even if the screen is closing.
                    SpHelper.putObject("Cache_Home_Configure_Key", response);
                    if (isActivityFinishing()) {
                        return;
                    }
                    applyConfig(res.toMap());
                }
            }

            @Override
            public void onNoData(int code, ResponseBase response) {
            }
        });
    }

    private void loadWelfare() {

        HomeProvider provider = new HomeProvider();
        provider.getHomeWelfare(new DataCallback() {
            @Override
            public void onDataBack(int code, Object response) {
                if (response instanceof HomeWelfareResponse) {
                    HomeWelfareResponse welfareResponse = (HomeWelfareResponse) response;
                    // Cached before the finishing check, so the data is saved even when the UI is
                    // not updated.
                    SpHelper.putObject("Cache_Home_Welfare_Key", welfareResponse);
                    if (isActivityFinishing()) {
                        return;
                    }
                    showActivityEntry(welfareResponse.result);
                }
            }

            @Override
            public void onNoData(int code, ResponseBase response) {
            }
        });
    }

    private void showActivityEntry(ResultWrapper wrapper) {
        // A null wrapper or empty item list hides the activity entry.
        if (wrapper == null || wrapper.getData() == null || wrapper.getData().size() == 0) {
            activityDraweeView.setVisibility(View.GONE);
            return;
        }
        List<CmsResourceBean.DataBean> dataBeans = wrapper.getData();
        activityDraweeView.setVisibility(View.VISIBLE);
        ImageLoader.display(activityDraweeView, wrapper.getImageUrl(), true);
        activityDraweeView.setOnClickListener(v -> onActivityEntryClick(dataBeans, v));
        for (CmsResourceBean.DataBean dataBean : dataBeans) {
            if (dataBean != null && !TextUtils.isEmpty(dataBean.getImageUrl())) {
                // Each item image is pulled into Fresco's disk cache ahead of time, so the dialog
                // or target page can show it without a fresh download.
                Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(dataBean.getImageUrl()), getContext());
            }
        }
    }

    private void onActivityEntryClick(List<DataBean> dataBeans, View v) {
        // A single item opens its target directly; several items open a dialog listing them, which
        // needs a live activity.
        if (dataBeans.size() == 1) {
            DataBean dataBean = dataBeans.get(0);
            CmsNavigator.getInstance().jumpResource(getContext(), dataBean);
        } else if (getActivity() != null) {
            HomeActivityDialog homeActivityDialog = new HomeActivityDialog(getActivity(), dataBeans);
            homeActivityDialog.show();
        }
    }

    /**
     * The map must not be null; a missing key only skips that part of the configuration.
     */
    private void applyConfig(Map<String, HomeConfigureItem> result) {
        if (result.get("CUSTOMER_HOME") != null) {
            HomeConfigureItem callItem = result.get("CUSTOMER_HOME");
            if (callItem != null) {
                if (!TextUtils.isEmpty(callItem.getImageUrl())) {
                    this.callImageUrl = callItem.getImageUrl();
                }
                if (!TextUtils.isEmpty(callItem.getUpPicture())) {
                    this.callUpImageUrl = callItem.getUpPicture();
                }
            }
        }

        // The elf entry appears only with a non-empty image URL and opens its own goto URL;
        // otherwise it is hidden.
        final HomeConfigureItem elfItem = result.get("MinoFenElf");
        if (elfItem != null && !TextUtils.isEmpty(elfItem.getImageUrl())) {
            jlLottieView.setVisibility(View.VISIBLE);
            ImageLoader.display(jlLottieView, elfItem.getImageUrl(), true);
            jlLottieView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppRouter appRouter = new AppRouter();
                    appRouter.navigate(getContext(), elfItem.getGotoUrl());
                    AppLogger.getInstance().logTrace("AppMain_Navigation_MinofenElf");
                }
            });
        } else {
            jlLottieView.setVisibility(View.GONE);
        }

        // Redraws the call icon in its current state so that URLs changed above take effect
        // immediately.
        setRefreshEnabled(callVisible);
    }

    private void loadTabOrder() {
        CmsRequestService cmsRequestService = new CmsRequestService();
        cmsRequestService.queryResourceBean(0, "App_Main_ServiceTabOrder", new DataCallback() {
            @Override
            public void onDataBack(int code, Object res) {
                if (res instanceof CmsResourceBean) {
                    if (isActivityFinishing()) {
                        return;
                    }
                    CmsResourceBean cmsResourceBean = (CmsResourceBean) res;
                    // The fresh order is saved under the current account so setupTabs can restore
                    // it on the next launch.
                    SpHelper.putObject(UserManager.getInstance().getAccountId(), cacheKey, cmsResourceBean);
                    List<DataBean> data = cmsResourceBean.getData();
                    List<HomeTopTab> orderedTabs = toTabs(data);
                    List<HomeTopTab> temp = dedupeTabs(orderedTabs);
                    // Passing true refreshes the live mark icons once the new tab row is built.
                    updateTabs(temp, true);
                }
            }

            @Override
            public void onNoData(int code, ResponseBase response) {
            }
        });
    }

    private boolean isActivityFinishing() {
        Activity activity = getActivity();
        // A detached fragment with no activity is treated as finishing, so late callbacks skip UI
        // work.
        return activity == null || activity.isFinishing();
    }

    /**
     * Keeps the CMS order and skips null entries; the result may be empty.
     */
    private List<HomeTopTab> toTabs(List<CmsResourceBean.DataBean> orderedTabs) {
        List<HomeTopTab> result = new ArrayList<>();
        if (orderedTabs != null) {
            for (CmsResourceBean.DataBean dataBean : orderedTabs) {
                if (dataBean == null) {
                    continue;
                }
                result.add(new HomeTopTab(dataBean));
            }
        }
        return result;
    }

    /**
     * The first tab with each service code wins; tabs with an empty code or UNKNOWN type are
     * dropped, as are hidden types while the shared flag is on. For example, codes [A, B, A,
     * empty] give [A, B].
     */
    private List<HomeTopTab> dedupeTabs(List<HomeTopTab> tabs) {

        Set<String> serviceCodeSet = new HashSet<>();
        List<HomeTopTab> result = new ArrayList<>();

        if (tabs != null) {
            for (HomeTopTab tab : tabs) {
                if (tab == null) {
                    continue;
                }
                String serviceCode = tab.getServiceCode();
                if (TextUtils.isEmpty(serviceCode) || serviceCodeSet.contains(serviceCode)) {
                    continue;
                }
                HomeTopTab.HomeTopTabType tabType = tab.getType();

                if (tabType == HomeTopTab.HomeTopTabType.UNKNOWN) {
                    continue;
                }
                if (BooleanStateHolder.getInstance().getFlag() && isHiddenTabType(tabType)) {
                    continue;
                }
                result.add(tab);
                serviceCodeSet.add(tab.getServiceCode());
            }
        }
        return result;
    }

    private boolean isHiddenTabType(HomeTopTabType homeTopTabType) {
        // These three types are the ones removed whenever the shared boolean flag is on.
        return homeTopTabType == HomeTopTab.HomeTopTabType.HEALTH ||
                homeTopTabType == HomeTopTab.HomeTopTabType.CAR ||
                homeTopTabType == HomeTopTab.HomeTopTabType.WEALTH;
    }

    private List<HomeTopTab> defaultTabs() {
        // Built-in order, used when no tab order is cached; the All tab sits at index 1, which
        // matches updateTabs' fallback index and the pop-tab check.
        List<HomeTopTab> tabs = new ArrayList<>();
        tabs.add(HomeTopTab.PRODUCT_TAB);
        tabs.add(HomeTopTab.ALL_TAB);
        tabs.add(HomeTopTab.HEALTH_TAB);
        tabs.add(HomeTopTab.CAR_TAB);
        tabs.add(HomeTopTab.TRAVEL_TAB);
        tabs.add(HomeTopTab.WEALTH_TAB);
        tabs.add(HomeTopTab.COMPREHENSIVE_TAB);

        return tabs;
    }

    private void openSearch() {
        AppInfoUtils.logAction("native_", "sousuo_sousuokuang_dianjisousuokuang_1");
        Bundle bundle = new Bundle();
        // hotSearch may still be null if the hot-search request has not returned.
        bundle.putParcelable("HOT_RESULT", hotSearch);
        AppRouter appRouter = new AppRouter();
        // The fade transition is set right after starting the search page so that it applies to
        // that launch.
        appRouter.navigate(getContext(), "zaapp://zai.search", bundle);
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.activity_fadein_anim, R.anim.activity_fadeout_anim);
        }
        AppLogger.getInstance().logTrace("AppMain_Navigation_SearchForm");
    }

    @Override
    public void showNetworkErrorView(OnPullRefreshListener callback) {
        // Only stores the callback; refreshLayout calls it after a pull refresh.
        refreshCallback = callback;
    }

    @Override
    public void showTabBadge(int color) {
        if (appearanceView != null) {
            appearanceView.setBackgroundColor(color);
        }
    }

    @Override
    public void updateScrollOffset(int selectTabColor, int normalTabColor) {
        // Saved for tabSelectedListener so later selections use these colours; tabs of SEARCH type
        // keep their own styling.
        tabSelectedTextColor = selectTabColor;
        tabTextColor = normalTabColor;
        int childCount = tabLayout.getTabCount();
        int selectIndex = tabLayout.getSelectedTabPosition();
        for (int index = 0; index < childCount; index++) {
            Tab tabItem = tabLayout.getTabAt(index);
            if (tabItem == null || tabItem.getTag() == null || tabItem.getCustomView() == null) {
                continue;
            }
            HomeTopTab topTab = (HomeTopTab) tabItem.getTag();
            if (topTab.getType() == HomeTopTabType.SEARCH) {
                continue;
            }
            View customView = tabItem.getCustomView();
            TextView textView = customView
                    .findViewById(R.id.tab_item_text);
            if (selectIndex == index) {
                textView.setTextColor(selectTabColor);
            } else {
                textView.setTextColor(normalTabColor);
            }
        }
    }

    @Override
    public void setStatusBarHeight(int statusBarHeight) {
        // The value is used as a colour: it becomes the indicator colour for later selections and
        // is applied now to every tab except SEARCH tabs.
        tabIndicatorColor = statusBarHeight;
        int count = tabLayout.getTabCount();
        for (int index = 0; index < count; index++) {
            Tab tabItem = tabLayout.getTabAt(index);
            if (tabItem == null || tabItem.getTag() == null || tabItem.getCustomView() == null) {
                continue;
            }
            HomeTopTab topTab = (HomeTopTab) tabItem.getTag();
            if (topTab.getType() == HomeTopTabType.SEARCH) {
                continue;
            }
            View customView = tabItem.getCustomView();
            customView.findViewById(R.id.tab_item_indicator)
                    .setBackgroundColor(statusBarHeight);
        }
    }

    @Override
    public void setRefreshEnabled(boolean refreshEnable) {
        // Remembered so applyConfig can redraw the same state after new icon URLs arrive; true
        // shows the normal icon and false the alternate one.
        this.callVisible = refreshEnable;
        if (refreshEnable) {
            ImageLoader.display(callDraweeView, callImageUrl);
        } else {
            ImageLoader.display(callDraweeView, callUpImageUrl);
        }
    }

    @Override
    public void setLoadingVisible(boolean isMeasuring) {
        // The flag only toggles the divider line under the tab row.
        dividerLine.setVisibility(isMeasuring ? View.VISIBLE : View.INVISIBLE);
    }

    public void setupPopTab() {
        if (getActivity() instanceof MainActivity) {
            MainActivity activity = ((MainActivity) getActivity());

            // The pop-tab condition is met only while the pager shows page 1, the All tab position
            // in the default order; it is registered only when the host is MainActivity.
            activity.getHomeTabPop().addCondition(new TabPopCondition() {
                @Override
                public boolean isReady() {
                    return viewPager.getCurrentItem() == 1;
                }
            });
        }
    }
}
