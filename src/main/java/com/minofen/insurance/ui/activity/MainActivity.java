/*
 * Runs the app's main screen: five bottom tabs (home, news, message, discover, mine) over a pager
 * that cannot be swiped, kept in step with network results and RxBus events. onCreate may follow a
 * stored jump target once. initViews builds the tabs and the pager and subscribes to news live
 * events. initData starts the push binding, the CMS and A/B lookups, the red-dot and message-count
 * requests, and the login and message subscriptions; their callbacks and bus events update tab
 * badges, the news live icon and stored preferences. Tab selection maps positions to the Tab enum
 * and tells listeners registered through addTabListener. onDestroy disposes the subscriptions and
 * resets the shared bus.
 */
package com.minofen.insurance.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.AppLogger;
import com.minofen.base.bus.RxBus;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.AppInfoUtils;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.NoScrollViewPager;
import com.minofen.base.views.TabContainer;
import com.minofen.insurance.R;
import com.minofen.insurance.adapter.MainPagerAdapter;
import com.minofen.insurance.appmsg.data.AppMsgRefreshEvent;
import com.minofen.insurance.encouragegold.EncourageGoldApi;
import com.minofen.insurance.headline.data.HlLiveResponse;
import com.minofen.insurance.helper.AppBadgeManager;
import com.minofen.insurance.helper.HomeTabIconManager;
import com.minofen.insurance.helper.NotificationPermissionHelper;
import com.minofen.insurance.helper.homepopup.HomePopupManager;
import com.minofen.insurance.homepage.TabSelectionListener;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.data.TopNewsUpdateResponse;
import com.minofen.insurance.homepage.zixun.data.ZXDrectoryDto;
import com.minofen.insurance.mine.tabpop.HomeTabPop;
import com.minofen.insurance.mine.tabpop.HomeTabPopManager;
import com.minofen.insurance.mine.tabpop.TabPopCondition;
import com.minofen.insurance.minev3.MineFragmentV3;
import com.minofen.insurance.minev3.MineStatusManager;
import com.minofen.insurance.provider.HomeProvider;
import com.minofen.insurance.provider.MessageProvider;
import com.minofen.insurance.provider.ThirdPartInitProvider;
import com.minofen.user.api.CacheKeys;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.cms.CmsResourceBean;
import com.minofen.user.cms.GoalConfigCmsBean;
import com.minofen.user.cms.HomeIcon;
import com.minofen.user.data.AppAbtest;
import com.minofen.user.event.EventFlag;
import com.minofen.user.event.LoginSuccessEvent;
import com.minofen.user.gesture.manager.GestureManager;
import com.minofen.user.manager.GlobalConfigCmsManager;
import com.minofen.user.manager.UserManager;
import com.minofen.user.newcms.data.NewCms;
import com.minofen.user.pay.DrawableUtils;
import com.minofen.user.step.manufacture.ManufactureFlow;
import com.minofen.user.ubi.UbiSwitchHelper;
import com.minofen.user.webview.cache.WebResourceListManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.json.JSONObject;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * NBS instrumentation marker; the lifecycle overrides below wrap their super calls in matching
 * NBSAppInstrumentation and NBSApplicationStateMonitor begin and end calls.
 */
@NBSInstrumented
public class MainActivity extends ActivityBase {
    /**
     * parseIntent looks this uri up in AppRouter to get a page listener, but only when the base
     * class left pageManager null.
     */
    public static final String ACTION_URI = "zaapp://zai.prev.level";
    /**
     * Handed to every PatchProxy.proxy guard of this class; each anonymous class below declares
     * its own static field with the same name, which hides this one inside that class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Five pages whose positions match the tab positions: 0 home, 1 news, 2 message, 3 discover, 4
     * mine. Changes normally come from tab selection or selectTabByType, because the pager cannot
     * be swiped.
     */
    @BindView(R.id.container)
    NoScrollViewPager mPager;
    /**
     * Bottom tab bar; addCustomTabs adds its tabs in position order, and its selection listener in
     * initTabs moves mPager.
     */
    @BindView(R.id.tabs)
    TabLayout mTabs;
    /**
     * Container around the tab bar; setTabLayoutVisible toggles it, and its top edge gives
     * adBottomMargin.
     */
    @BindView(R.id.tab_layout)
    View mTabLayout;

    /**
     * Created in initPager, which runs after initTabs, so the handleIntent call made at the end of
     * initTabs still sees null here and the headline-directory branch returns early.
     */
    public MainPagerAdapter pagerAdapter;

    /**
     * Starts at "0", which is the home tab. handleIntent overwrites it with the intent's
     * "pageType" extra, and that extra can be null; selectTabByType also maps null to home.
     */
    private String pageType = "0";

    /**
     * Tab handles created in addCustomTabs. Later selection goes through mTabs.getTabAt rather
     * than through these fields.
     */
    private TabLayout.Tab tabHome;
    private TabLayout.Tab tabNews;
    private TabLayout.Tab tabMsg;
    private TabLayout.Tab tabDiscover;
    private TabLayout.Tab tabMine;

    /**
     * Icon configuration read from SpHelper in initTabs. It is null when nothing was cached, and
     * it is passed as is to every HomeTabIconManager.bindTabView call.
     */
    private HomeIcon homeIcon;
    /**
     * Null until getHomeTabPop creates it the first time it is asked for.
     */
    private HomeTabPopManager homeTabPop;

    /**
     * Carries the news live-info result from queryNewsLiveState to showNetworkErrorView through RxBus.
     * Any data that is not an HlLiveResponse is treated as not living.
     */
    public static class TabDataEvent {
        /**
         * Whatever getLiveInfo handed back, possibly null; showNetworkErrorView checks its type
         * before it casts.
         */
        public Object data;

        public TabDataEvent(Object b) {
            data = b;
        }
    }

    /**
     * onTabUnselected writes this, so it holds the position the user has just left. Example: on
     * news (1) the user taps mine (4); it becomes 1, and if login is cancelled showLoginGuide
     * selects tab 1 again.
     */
    private int lastTabPosition = 0;
    /**
     * A copy-on-write list, so each loop in the tab listener walks a snapshot: a listener added
     * during a callback misses that event and causes no ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<TabSelectionListener> tabListeners = new CopyOnWriteArrayList<>();

    /**
     * Read by HeadlineBaseFragment.restoreCache, which refreshes its delegate when a headline
     * list's own views are not there yet. Nothing sets it, so that read finds null and returns.
     */
    public ListRefresh aMap;

    /**
     * Top of the bottom tabs, where the lists end. The feeds' LoderMoreRecyclerOnScrollListener
     * starts and stops video rows against it; set once the tabs are laid out.
     */
    public static int adBottomMargin;

    /** The bottom tab selected last; the tab fragments read it. */
    public static Tab currentTab = Tab.Home;

    /** What a headline list hands its cache restore to while its views are not there yet. */
    public static class ListRefresh {
        public Refreshable delegate;

        public interface Refreshable {
            void refresh();
        }
    }

    /**
     * Null listeners are dropped. Duplicates are not checked, so a listener added twice is told
     * twice about each change.
     */
    public void addTabListener(TabSelectionListener listener) {
        // PatchProxy.proxy gets the arguments, this instance, the redirect field and a method id.
        // When the result reports isSupported the call counts as handled and the body is skipped.
        // Most methods below open with the same guard.
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 7733,
                new Class[]{TabSelectionListener.class}, void.class).isSupported) {
            return;
        }
        if (listener != null) {
            tabListeners.add(listener);
        }
    }

    /**
     * Subscription to LoginSuccessEvent made in initialize; onDestroy disposes it if it is still
     * live.
     */
    private Disposable loginDisposable;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7735,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and ends with activityCreateEndIns as the last
        // step, so the base class setup is inside the measured span.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Asks the web-resource cache manager for its resource list as soon as the screen is
        // created.
        WebResourceListManager.getInstance().fetchResourceList();

        // The jump target comes from AppInfoUtils. Whether it is followed depends only on the
        // stored flag, not on which target it is.
        String data = AppInfoUtils.getJumpTarget();
        if (!TextUtils.isEmpty(data)) {
            // The flag is stored before navigating. From then on no creation of this activity
            // follows a jump target again, even if this navigation fails or a later target
            // differs.
            if (!SpHelper.getBoolean("channel_sale_jump", false)) {
                SpHelper.putBoolean("channel_sale_jump", true);
                AppRouter appRouter = new AppRouter();
                appRouter.navigate(this, data);
            }
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initViews() {
        // The order matters. initTabs creates newsTab, which showNetworkErrorView reads, so it
        // runs before subscribeTabEvents. It also creates the tabs that initPager's page-change
        // listener syncs with.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7736, new Class[0], void.class).isSupported) {
            return;
        }
        showPopup();
        initTabs();
        initPager();
        subscribeTabEvents();
        // getTop would still be 0 before layout. Posting runs the read from the view's queue after
        // the first layout pass, and adBottomMargin keeps that value afterwards.
        mTabLayout.post(() -> adBottomMargin = mTabLayout.getTop());
    }

    @Override
    public void initData() {
        // Fires requests whose callbacks land later and in no fixed order. The only ordering kept
        // here is that handleIntent runs after initViews has built the tabs and the pager.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7737, new Class[0], void.class).isSupported) {
            return;
        }
        NotificationPermissionHelper.getInstance().reportNotificationStatus();
        bindPushToken();
        loadQqRedPkgCms();
        loadProductBanner();
        subscribeLoginPush();
        subscribeAppMsg();
        checkHeadlineRedDot();
        loadTabRedNum();
        initialize();
        requestAbTestResult();
        // Second pass over the launch intent. pagerAdapter now exists, so the headline-channel
        // branch can reach headlinePage.selectDirectory, which the pass in initTabs skipped.
        handleIntent(intent);
        // Registers the home-page condition; getHomeTabPop creates the pop manager here if nothing
        // has asked for it yet.
        setupTabPopShow();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 7738,
                new Class[]{Intent.class}, void.class).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7739, new Class[0], void.class).isSupported) {
            return;
        }
        super.parseIntent();
        if (pageManager == null) {
            pageManager = AppRouter.getListener(ACTION_URI);
        }
    }

    private Disposable tabEventDisposable;

    /**
     * Delivery moves to the main thread because showNetworkErrorView changes view visibility and
     * starts or stops the Lottie animation.
     */
    private void subscribeTabEvents() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7740, new Class[0], void.class).isSupported) {
            return;
        }
        tabEventDisposable = RxBus.getInstance().observe(TabDataEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TabDataEvent>() {
                    @Override
                    public void accept(TabDataEvent tabEvent) throws Exception {
                        showNetworkErrorView(tabEvent);
                    }
                });
    }

    /**
     * Runs the ManufactureFlow check with true once here, and again on each LoginSuccessEvent
     * through onLoginStepRefresh.
     */
    void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7741, new Class[0], void.class).isSupported) {
            return;
        }
        new ManufactureFlow().checkAndRequest(this, true);

        // subscribeLoginPush makes a second, separate subscription to LoginSuccessEvent, so each
        // login runs both handlers; nothing shown sets which one runs first.
        loginDisposable = RxBus.getInstance().observe(LoginSuccessEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginSuccessEvent>() {
                    @Override
                    public void accept(LoginSuccessEvent event) throws Exception {
                        onLoginStepRefresh(event);
                    }
                });
    }

    /**
     * Repeats the check from initialize with the same true argument after each successful login.
     */
    private void onLoginStepRefresh(LoginSuccessEvent event) throws Exception {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 7771,
                new Class[]{LoginSuccessEvent.class}, void.class).isSupported) {
            return;
        }
        new ManufactureFlow().checkAndRequest(this, true);
    }

    Disposable loginPushDisposable;

    /**
     * Checks the UBI switch at start, then again on each login through onLoginPushBind.
     */
    private void subscribeLoginPush() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7742, new Class[0], void.class).isSupported) {
            return;
        }
        UbiSwitchHelper.checkSwitch(this);

        loginPushDisposable = RxBus.getInstance().observe(LoginSuccessEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginSuccessEvent>() {
                    @Override
                    public void accept(LoginSuccessEvent event) throws Exception {
                        onLoginPushBind(event);
                    }
                });
    }

    /**
     * After login it rechecks the UBI switch, binds the device's JPush registration ID through
     * HomeNewsApi and requests the encourage-gold configuration; the event's contents are not
     * read.
     */
    private void onLoginPushBind(LoginSuccessEvent event) throws Exception {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 7770,
                new Class[]{LoginSuccessEvent.class}, void.class).isSupported) {
            return;
        }
        UbiSwitchHelper.checkSwitch(this);
        new HomeNewsApi().bindDevice(JPushInterface.getRegistrationID(context));

        new EncourageGoldApi().fetchEncourageConfig();
    }

    private Disposable appMsgDisposable;

    /**
     * Each AppMsgRefreshEvent requests the message count again; the event's payload is not used.
     */
    private void subscribeAppMsg() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7743, new Class[0], void.class).isSupported) {
            return;
        }
        appMsgDisposable = RxBus.getInstance().observe(AppMsgRefreshEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AppMsgRefreshEvent>() {
                    @Override
                    public void accept(AppMsgRefreshEvent appMsg) throws Exception {
                        onAppMsgRefresh(appMsg);
                    }
                });
    }

    /**
     * Requests the count again and leaves the badge to setTabRedNum once the count comes back.
     */
    private void onAppMsgRefresh(AppMsgRefreshEvent appMsg) throws Exception {
        if (PatchProxy.proxy(new Object[]{appMsg}, this, changeQuickRedirect, false, 7769,
                new Class[]{AppMsgRefreshEvent.class}, void.class).isSupported) {
            return;
        }
        loadTabRedNum();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7744, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        new ManufactureFlow().checkAndRequest(this, false);
        // Stays true from the first resume until onDestroy sets it back to false.
        AppEnv.initialized = true;
        AppBadgeManager.getInstance().resetBadge(context);
        queryNewsLiveState();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7745, new Class[0], void.class).isSupported) {
            return;
        }
        super.onPause();
    }

    /**
     * GONE also removes the bar's space from layout. adBottomMargin keeps the value measured after
     * the first layout and is not updated here.
     */
    public void setTabLayoutVisible(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7746,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (enabled)
            mTabLayout.setVisibility(View.VISIBLE);
        else
            mTabLayout.setVisibility(View.GONE);
    }

    /**
     * Only clears HomePopupManager's cache; nothing is shown here. initViews calls it first.
     */
    private void showPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7747, new Class[0], void.class).isSupported) {
            return;
        }
        HomePopupManager.getInstance().clearCache();
    }

    /**
     * Caches the mark text of the first "qqsport" CMS entry under "minofen_sp_qq_red_pkg" for
     * readers elsewhere.
     */
    private void loadQqRedPkgCms() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7748, new Class[0], void.class).isSupported) {
            return;
        }
        CmsRequestService cmsRequestService = new CmsRequestService();
        cmsRequestService.queryResource(0, "qqsport", NewCms.class, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestId, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestId), data}, this, changeQuickRedirect, false, 7776,
                        new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                // Expects data to be a NewCms or null; any other type would throw
                // ClassCastException on this cast.
                NewCms alertCmsBean = (NewCms) data;
                // A null response or an empty list clears the stored text, so an old mark does not
                // survive. onNoData leaves the stored value as it was.
                if (alertCmsBean == null || alertCmsBean.data == null || alertCmsBean.data.size() == 0) {
                    PreferenceCache.instance.putString("minofen_sp_qq_red_pkg", "");
                    return;
                }
                String markText = alertCmsBean.data.get(0).markText;
                PreferenceCache.instance.putString("minofen_sp_qq_red_pkg", markText);
            }

            @Override
            public void onNoData(int requestId, ResponseBase e) {
            }
        });
    }

    /**
     * Called on each resume and each tab selection. Live data goes through RxBus so
     * showNetworkErrorView handles it on the main thread.
     */
    void queryNewsLiveState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7749, new Class[0], void.class).isSupported) {
            return;
        }
        // Live state of the news tab; without data the default tab icon is bound
        HomeNewsApi homeNewsApi = new HomeNewsApi();
        homeNewsApi.getLiveInfo(0, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestId, Object b) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestId), b}, this, changeQuickRedirect, false, 7783,
                        new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                // The raw result is posted unchecked; showNetworkErrorView treats null or any type
                // other than HlLiveResponse as not living.
                RxBus.getInstance().post(new TabDataEvent(b));
            }

            @Override
            public void onNoData(int requestId, ResponseBase e) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestId), e}, this, changeQuickRedirect, false, 7784,
                        new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                    return;
                }
                // Index 1 is the news tab; the same index is used in addCustomTabs and
                // showNetworkErrorView.
                HomeTabIconManager.getInstance().bindTabView(homeIcon, newsTab, 1, MainActivity.this.context);
            }
        });
    }

    /**
     * Switches the news tab between its live look (Lottie loop, live icon, static icon hidden) and
     * its normal look (static icon rebound, animation stopped, Lottie and live icon hidden).
     */
    private void showNetworkErrorView(TabDataEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 7750,
                new Class[]{TabDataEvent.class}, void.class).isSupported) {
            return;
        }
        // Reads the child views of newsTab, so it needs addCustomTabs to have run; initViews makes
        // sure of that by calling initTabs before subscribeTabEvents.
        BaseDraweeView tabIcon = (BaseDraweeView) newsTab.findViewById(R.id.tab_icon);
        BaseDraweeView liveIcon = (BaseDraweeView) newsTab.findViewById(R.id.live_icon);
        LottieAnimationView lottieView = (LottieAnimationView) newsTab.findViewById(R.id.lottie);

        // Example: event.data null fails instanceof and takes the final else; an HlLiveResponse
        // with a null result or isLiving false takes the inner else; both show the same normal
        // icon.
        if (event != null && event.data instanceof HlLiveResponse) {
            HlLiveResponse liveResponse = (HlLiveResponse) event.data;
            if (liveResponse.result != null && liveResponse.result.isLiving) {
                lottieView.setVisibility(View.VISIBLE);
                liveIcon.setVisibility(View.VISIBLE);
                tabIcon.setVisibility(View.GONE);
                lottieView.setAnimation("hl_tab_live.json");
                // The animation loops until it is stopped in the not-living branch.
                lottieView.setRepeatCount(LottieDrawable.INFINITE);
                lottieView.playAnimation();
                // An empty live image URL falls back to the bundled hl_live_icon drawable;
                // otherwise the URL is loaded into the live icon.
                if (TextUtils.isEmpty(liveResponse.result.appLiveImage)) {
                    ImageLoader.display(liveIcon, DrawableUtils.loadDrawable(context, R.drawable.hl_live_icon));
                } else {
                    ImageLoader.display((SimpleDraweeView) liveIcon, (Object) liveResponse.result.appLiveImage);
                }
            } else {
                liveIcon.setVisibility(View.GONE);
                tabIcon.setVisibility(View.VISIBLE);
                HomeTabIconManager.getInstance().bindTabView(homeIcon, newsTab, 1, MainActivity.this.context);
                // Cancelled only while it runs; the view is hidden in either case.
                if (lottieView.isAnimating()) {
                    lottieView.cancelAnimation();
                }
                lottieView.setVisibility(View.GONE);
            }
        } else {
            liveIcon.setVisibility(View.GONE);
            tabIcon.setVisibility(View.VISIBLE);
            HomeTabIconManager.getInstance().bindTabView(homeIcon, newsTab, 1, MainActivity.this.context);
            if (lottieView.isAnimating()) {
                lottieView.cancelAnimation();
            }
            lottieView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only when the "ABtest" goal config exists and has a non-empty materialDesc, which
     * becomes the request argument.
     */
    void requestAbTestResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7751, new Class[0], void.class).isSupported) {
            return;
        }
        GoalConfigCmsBean goalConfigCmsBean = GlobalConfigCmsManager.getInstance().getGoalConfig("ABtest");
        if (goalConfigCmsBean == null || TextUtils.isEmpty(goalConfigCmsBean.materialDesc)) {
            return;
        }

        new HomeProvider().getAppAbtest(goalConfigCmsBean.materialDesc, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestId, Object b) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestId), b}, this, changeQuickRedirect, false, 7785,
                        new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                // Any result that is not an AppAbtest is ignored, and the value stored earlier
                // stays.
                if (b == null || !(b instanceof AppAbtest)) {
                    return;
                }

                AppAbtest appAbtest = (AppAbtest) b;
                // An empty result keeps the previously stored ABTest type; the mine page reads it
                // by MineFragmentV3.ABTEST_KEY.
                if (!TextUtils.isEmpty(appAbtest.result)) {
                    // 设置我的页面的ABTest类型
                    SpHelper.putString(MineFragmentV3.ABTEST_KEY, appAbtest.result);
                }
            }

            @Override
            public void onNoData(int requestId, ResponseBase e) {
            }
        });
    }

    /**
     * First banner item of the "App_MainTab_Productbanner" CMS resource, or null when the last
     * response had none.
     */
    CmsResourceBean.DataBean productBanner;

    private void loadProductBanner() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7752, new Class[0], void.class).isSupported) {
            return;
        }
        CmsRequestService cmsRequestService = new CmsRequestService();
        cmsRequestService.queryResourceBean(0, "App_MainTab_Productbanner", new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestId, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestId), data}, this, changeQuickRedirect, false, 7786,
                        new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                // Cleared before parsing, so a response that is not a CmsResourceBean, or has an
                // empty list, drops the old banner. onNoData keeps it.
                productBanner = null;
                if (data instanceof CmsResourceBean) {
                    CmsResourceBean resourceBean = (CmsResourceBean) data;
                    if (resourceBean.getData() != null && resourceBean.getData().size() > 0) {
                        productBanner = (CmsResourceBean.DataBean) resourceBean.getData().get(0);
                    }
                }
            }

            @Override
            public void onNoData(int requestId, ResponseBase e) {

            }
        });
    }

    /**
     * 头条资讯 小红点
     */
    private void checkHeadlineRedDot() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7753, new Class[0], void.class).isSupported) {
            return;
        }
        // The stored value is read once, before the request, so the callback compares against what
        // was saved at the previous launch.
        final HomeNewsApi homeNewsApi = new HomeNewsApi();
        final long lastShowTime = SpHelper.getLong("headline_red_point_show", 0L);
        homeNewsApi.getTopNewsUpdate(0, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestId, Object b) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestId), b}, this, changeQuickRedirect, false, 7787,
                        new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                // Expects a TopNewsUpdateResponse or null; another type would throw on this cast.
                TopNewsUpdateResponse response = (TopNewsUpdateResponse) b;

                // A missing result or an update time of 0 returns before storing, so the saved
                // time stays as it was.
                if (response == null || response.result == null || response.result.updateTime == 0L) {
                    return;
                }

                // Example: saved 1000 and server 1500 shows the point and saves 1500; saved 0
                // saves the time with no point; saved 1500 and server 1500 shows nothing.
                long time = response.result.updateTime;
                // 上次显示时间
                if (lastShowTime != 0L && time > lastShowTime) {
                    // 上次显示时间==0表示没显示过
                    newsTab.showRedPoint();
                }
                // The latest server time is saved even when it is not newer than the stored one.
                // The news tab's red point is hidden again when that tab is selected.
                SpHelper.putLong("headline_red_point_show", time);
            }

            @Override
            public void onNoData(int requestId, ResponseBase e) {
            }
        });
    }

    /**
     * Called from initData and on each AppMsgRefreshEvent. It reads the integer "result" field of
     * the raw response text and hands it to setTabRedNum.
     */
    public void loadTabRedNum() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7754, new Class[0], void.class).isSupported) {
            return;
        }
        MessageProvider messageProvider = new MessageProvider();
        messageProvider.getMessageCount(new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestId, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestId), data}, this, changeQuickRedirect, false, 7788,
                        new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                // Only a ResponseBase carries responseRaw; any other result is ignored and the
                // badge stays as it was.
                if (data instanceof ResponseBase) {
                    String json = ((ResponseBase) data).responseRaw;
                    try {
                        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(json);
                        // optInt gives 0 when "result" is missing or not a number, which hides the
                        // badge.
                        int count = jsonObject.optInt("result");
                        setTabRedNum(count);
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onNoData(int requestId, ResponseBase e) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestId), e}, this, changeQuickRedirect, false, 7789,
                        new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                    return;
                }
                ToastUtils.showToastWithFallback("");
            }
        });
    }

    /**
     * num 0 hides the badge. 1 to 9 shows the digit on a 15dp round background. 10 shows "10" and
     * anything larger "10+", both on a 26dp rounded rectangle; for example 12 shows "10+".
     */
    public void setTabRedNum(int num) {
        if (PatchProxy.proxy(new Object[]{new Integer(num)}, this, changeQuickRedirect, false, 7755,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        TextView tv = (TextView) msgTab.findViewById(R.id.tab_red_num);
        tv.setVisibility(num == 0 ? View.GONE : View.VISIBLE);
        // Reads back the visibility just set, so this block runs exactly when num is not 0.
        if (tv.getVisibility() == View.VISIBLE) {
            // Writes the width into the existing layout params object rather than setting a new
            // one.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv.getLayoutParams();
            if (num < 10) {
                tv.setText(num + "");
                lp.width = DeviceUtils.dpToPxDensity(context, 15.0F);

                tv.setBackground(DrawableUtils.loadDrawable(context, R.drawable.round_red_bg));
            } else {
                tv.setText(num == 10 ? "10" : "10+");
                lp.width = DeviceUtils.dpToPxDensity(context, 26.0F);

                tv.setBackground(DrawableUtils.loadDrawable(context, R.drawable.rectangle_red_solid_corners_8));
            }
        }
    }

    /**
     * Binds the JPush registration ID only while the "jpush_token_bind" preference is empty. This
     * method does not write that preference.
     */
    private void bindPushToken() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7756, new Class[0], void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(PreferenceCache.instance.getString("jpush_token_bind"))) {
            String alipushID = JPushInterface.getRegistrationID(this);
            LogUtils.debug("pushService=====>getDeviceID=====>" + alipushID);
            // An empty registration ID is only logged; the next initData tries again.
            if (!TextUtils.isEmpty(alipushID)) {
                new ThirdPartInitProvider().bindDevice("0003", alipushID);
            } else {
                LogUtils.debug("alipushID is empty");
            }
        }
    }

    // Selects a tab from the uri or page type carried by the intent
    private void handleIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 7757,
                new Class[]{Intent.class}, void.class).isSupported) {
            return;
        }
        // Checks run in order and the first substring match wins, so a uri containing two of these
        // prefixes goes to the earlier branch.
        String remote = intent.getStringExtra("raw_uri");
        if (!StringUtils.isBlank(remote)) {
            if (remote.contains("zaapp://zai.discover")) {
                selectTabByType("1");
            } else if (remote.contains("zaapp://zai.home.message")) {
                selectTabByType("4");
            } else if (remote.contains("zaapp://zai.headline.channel")) {
                selectTabByType("3");

                String directoryCode = intent.getStringExtra("KEY_ZX_DIRECTORY_CODE");

                // Null on the pass made from initTabs; the tab is still selected, and the
                // directory is chosen on the later pass from initData.
                if (pagerAdapter == null || pagerAdapter.headlinePage == null) {
                    return;
                }
                // A blank directory code falls back to ZXDrectoryDto.CODE_INS.
                pagerAdapter.headlinePage.selectDirectory(StringUtils.isBlank(directoryCode) ? ZXDrectoryDto.CODE_INS : directoryCode);
            } else if (remote.contains("zaapp://zai.home.tab")) {
                // Home is selected only if the tab bar is not already on position 0. The home page
                // then receives the "tab" extra and the full intent through MainEvent.
                if (mTabs.getSelectedTabPosition() != 0) {
                    selectTabByType("0");
                }
                // The "tab" extra may be null; MainEvent carries it and the full intent to whoever
                // listens on RxBus.
                String tab = intent.getStringExtra("tab");
                RxBus.getInstance().post(new MainEvent(tab, intent));
            } else {
                // Any other uri falls back to the "pageType" extra, just as when raw_uri is blank.
                pageType = intent.getStringExtra("pageType");
                selectTabByType(pageType);
            }
        } else {
            pageType = intent.getStringExtra("pageType");
            selectTabByType(pageType);
        }
    }

    public static class MainEvent {
        public String type;
        public Intent intent;

        MainEvent(String t, Intent i) {
            type = t;
            intent = i;
        }
    }

    /**
     * Page types map to positions: "3" to 1, "4" to 2, "1" to 3, "2" to 4; "0", null and any
     * unknown value go to 0.
     */
    public void selectTabByType(String pageType) {
        if (PatchProxy.proxy(new Object[]{pageType}, this, changeQuickRedirect, false, 7758,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        int index = 0;
        if (TextUtils.equals(pageType, "3")) {
            index = 1; // news
        } else if (TextUtils.equals(pageType, "1")) {
            index = 3; // discover
        } else if (TextUtils.equals(pageType, "2")) {
            index = 4; // mine
        } else if (TextUtils.equals(pageType, "4")) {
            index = 2; // msg
        }

        try {
            // Selecting a different tab runs onTabSelected, which moves the pager on its own;
            // reselecting the current tab only reaches onTabReselected, which does nothing, so
            // setCurrentItem here still moves the pager.
            mTabs.getTabAt(index).select();
            mPager.setCurrentItem(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps positions in the order the tabs are added; any position outside 0 to 4 becomes Home. It
     * has no PatchProxy guard.
     */
    Tab tabForPosition(int idx) {
        if (idx == 0) {
            return Tab.Home;
        } else if (idx == 1) {
            return Tab.News;
        } else if (idx == 2) {
            return Tab.Msg;
        } else if (idx == 3) {
            return Tab.Discover;
        } else if (idx == 4) {
            return Tab.Mine;
        }
        return Tab.Home;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * homeIcon is loaded first because addCustomTabs passes it to each bindTabView call.
     */
    void initTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7759, new Class[0], void.class).isSupported) {
            return;
        }
        homeIcon = SpHelper.getObject(CacheKeys.HOME_ICON, HomeIcon.class);
        mTabs.setTabMode(TabLayout.MODE_FIXED);
        mTabs.setSelectedTabIndicatorColor(Color.TRANSPARENT);

        // TabLayout selects the first tab added to an empty bar. That happens before the listener
        // below exists, so the initial selection runs none of its logging or notifications.
        addCustomTabs(mTabs);

        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 7790,
                        new Class[]{TabLayout.Tab.class}, void.class).isSupported) {
                    return;
                }
                // The mine tab needs a logged-in user
                if (tab.getPosition() == 4) {
                    AppLogger.getInstance().logTrace("tag:rd_wode");
                    if (!UserManager.getInstance().isLogin()) {
                        showLoginGuide();
                    } else {
                        mPager.setCurrentItem(4, false);
                    }
                } else {
                    // false means no scroll animation between pages.
                    mPager.setCurrentItem(tab.getPosition(), false);
                }

                // Position 4 has no case because its trace was logged above.
                switch (tab.getPosition()) {
                    case 0:
                        AppLogger.getInstance().logTrace("tag:rd_shouye");
                        break;
                    case 1:
                        AppLogger.getInstance().logTrace("tag:rd_toutiao");
                        // Opening the news tab clears the red point that checkHeadlineRedDot may
                        // have shown.
                        if (newsTab != null) {
                            newsTab.hideRedPoint();
                        }
                        break;
                    case 2:
                        AppLogger.getInstance().logTrace("tag:rd_msg");
                        break;
                    case 3:
                        AppLogger.getInstance().logTrace("tag:rd_faxian");
                        break;
                    default:
                        break;
                }

                // Set for tab 4 even when login is still pending, so currentTab can name Mine
                // while the pager shows another page.
                currentTab = tabForPosition(tab.getPosition());
                // TabLayout reports the unselected tab before the selected one, so listeners get
                // onTabChanged for the old tab, then setSelectedTab for the new one.
                for (TabSelectionListener listener : tabListeners) {
                    listener.setSelectedTab(tabForPosition(tab.getPosition()));
                }

                if (tab.getPosition() == 1) {
                    AppLogger.getInstance().logTrace("tag:app_buttom_toutiao");//埋点
                }

                // Each selection refreshes the news live state as well.
                queryNewsLiveState();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 7791,
                        new Class[]{TabLayout.Tab.class}, void.class).isSupported) {
                    return;
                }
                // Holds the tab being left; showLoginGuide's onCancel returns to it.
                lastTabPosition = tab.getPosition();

                for (TabSelectionListener listener : tabListeners) {
                    listener.onTabChanged(tabForPosition(tab.getPosition()));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Handled after the listener is attached, so a tab chosen by the launch intent goes
        // through onTabSelected.
        handleIntent(intent);
    }

    void initPager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7760, new Class[0], void.class).isSupported) {
            return;
        }
        // Keeps the tab bar in sync when the pager's page changes in code, as in showLoginGuide's
        // onSuccess.
        mPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabs));

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), this);
        mPager.setAdapter(pagerAdapter);
        // With five pages and a limit of 4 on each side of the current one, all pages stay alive
        // while tabs switch.
        mPager.setOffscreenPageLimit(4);
    }

    /**
     * Public tab views, null until addCustomTabs runs; the badge methods and the pop anchors read
     * them.
     */
    public TabContainer newsTab;
    public TabContainer discoverTab;
    public TabContainer msgTab;
    public TabContainer homeTab;
    public TabContainer mineTab;

    /**
     * The parameter has the same name as the field it hides; initTabs passes that same field.
     */
    void addCustomTabs(final TabLayout mTabs) {
        if (PatchProxy.proxy(new Object[]{mTabs}, this, changeQuickRedirect, false, 7761,
                new Class[]{TabLayout.class}, void.class).isSupported) {
            return;
        }
        // The 20dp size is converted to pixels once and used for every tab.
        int dimen = ScreenUtils.dpToPx(this, 20.0F);
        homeTab = new TabContainer(this).addTab(R.layout.tab_item, R.drawable.red_point, dimen, 5);
        homeTab.hideRedPoint();
        tabHome = mTabs.newTab();
        mTabs.addTab(tabHome.setCustomView(homeTab));
        // getTabAt(0) is the tab just added, because tabs are added in order to an empty bar; the
        // same holds for positions 1 to 4 below.
        android.view.View view = mTabs.getTabAt(0).getCustomView();
        // The index passed to bindTabView matches the tab position; index 1 is also used when the
        // news icon is rebound.
        HomeTabIconManager.getInstance().bindTabView(homeIcon, view, 0, this.context);

        //资讯
        newsTab = new TabContainer(this).addTab(R.layout.tab_item, R.drawable.red_point, dimen, 5);
        newsTab.hideRedPoint();
        tabNews = mTabs.newTab();
        mTabs.addTab(tabNews.setCustomView(newsTab));
        android.view.View view_one = mTabs.getTabAt(1).getCustomView();
        HomeTabIconManager.getInstance().bindTabView(homeIcon, view_one, 1, this.context);

        msgTab = new TabContainer(this).addTab(R.layout.tab_item, R.drawable.red_point, dimen, 5);
        msgTab.hideRedPoint();
        tabMsg = mTabs.newTab();
        mTabs.addTab(tabMsg.setCustomView(msgTab));
        android.view.View view_two = mTabs.getTabAt(2).getCustomView();
        HomeTabIconManager.getInstance().bindTabView(homeIcon, view_two, 2, this.context);

        discoverTab = new TabContainer(this).addTab(R.layout.tab_item, R.drawable.red_point, dimen, 5);
        discoverTab.hideRedPoint();
        tabDiscover = mTabs.newTab();
        mTabs.addTab(tabDiscover.setCustomView(discoverTab));
        android.view.View view_three = mTabs.getTabAt(3).getCustomView();
        HomeTabIconManager.getInstance().bindTabView(homeIcon, view_three, 3, this.context);

        //个人中心
        mineTab = new TabContainer(this).addTab(R.layout.tab_item, R.drawable.red_point, dimen, 5);
        mineTab.hideRedPoint();
        tabMine = mTabs.newTab();
        mTabs.addTab(tabMine.setCustomView(mineTab));
        android.view.View view_four = mTabs.getTabAt(4).getCustomView();
        HomeTabIconManager.getInstance().bindTabView(homeIcon, view_four, 4, this.context);

        // Subscribed last because its handler shows or hides mineTab's red point, which only
        // exists from the step above.
        subscribeMessageBadge();
    }

    /**
     * True for one second after a first back press.
     */
    private boolean exitPending = false;

    // A second back press within one second leaves the app
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7762, new Class[0], void.class).isSupported) {
            return;
        }
        if (!exitPending) {
            exitPending = true;
            // The delayed reset clears the flag after 1000 ms. Example: pressing at 0 s shows the
            // toast, pressing again at 0.6 s leaves, and pressing at 1.2 s shows the toast again.
            getWindow().getDecorView().postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7792, new Class[0],
                            void.class).isSupported) {
                        return;
                    }
                    exitPending = false;
                }
            }, 1000L);

            ToastUtils.showToastWithFallback("再按一次退出程序");
        } else {
            super.onBackPressed();
        }
    }

    boolean destroyed = false;

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7763, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
        // reset is called on the shared RxBus instance, not only on this screen's subscriptions.
        RxBus.getInstance().reset();
        destroyed = true;
        // Saves user data, turns gestures back on and clears the initialized flag that onResume
        // set.
        UserManager.getInstance().saveUserData();
        GestureManager.getInstance().setGestureEnabled(true);
        AppEnv.initialized = false;

        // getHomeTabPop creates the manager here if nothing created it earlier, only so that
        // dismissCurrent can be called.
        getHomeTabPop().dismissCurrent();

        // Each disposable is checked for null because its subscribe method may not have run, for
        // example when the guard skipped it.
        if (loginPushDisposable != null && !loginPushDisposable.isDisposed()) {
            loginPushDisposable.dispose();
        }

        if (loginDisposable != null && !loginDisposable.isDisposed()) {
            loginDisposable.dispose();
        }

        if (messageBadgeDisposable != null && !messageBadgeDisposable.isDisposed()) {
            messageBadgeDisposable.dispose();
        }

        if (appMsgDisposable != null && !appMsgDisposable.isDisposed()) {
            appMsgDisposable.dispose();
        }

        if (null != tabEventDisposable && !tabEventDisposable.isDisposed()) {
            tabEventDisposable.dispose();
        }
        // Clears the listeners held by MineStatusManager.
        MineStatusManager.getInstance().clearListener();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect,
                false, 7764, new Class[]{int.class, String[].class, int[].class}, void.class).isSupported) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Subscription made in subscribeMessageBadge; onDestroy disposes it.
     */
    private Disposable messageBadgeDisposable;

    private void subscribeMessageBadge() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7765, new Class[0], void.class).isSupported) {
            return;
        }
        messageBadgeDisposable = RxBus.getInstance().observe(EventFlag.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Object event) throws Exception {
                        handleEventFlag((EventFlag) event);
                    }

                    public void handleEventFlag(EventFlag event) throws Exception {
                        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 7793,
                                new Class[]{EventFlag.class}, void.class).isSupported) {
                            return;
                        }
                        // A null event or enabled false hides the mine tab's red point; only
                        // enabled true shows it.
                        if (event != null && event.enabled) {
                            mineTab.showRedPoint();
                        } else {
                            mineTab.hideRedPoint();
                        }
                    }
                });
    }

    /**
     * Opens the transparent login guide. Success moves the pager to page 4 without animation;
     * cancel selects lastTabPosition again, which runs onTabSelected for that tab once more, with
     * its trace and listener calls.
     */
    public void showLoginGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7766, new Class[0], void.class).isSupported) {
            return;
        }
        AppRouter appRouter = new AppRouter();
        appRouter.navigate(this, "zaapp://guide.login.transparent", null, new JumperListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 7777,
                        new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                super.onSuccess(data);
                mPager.setCurrentItem(4, false);
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7778, new Class[0],
                        void.class).isSupported) {
                    return;
                }
                super.onCancel();
                mTabs.getTabAt(lastTabPosition).select();
            }
        });
    }

    /**
     * When the guard handles the call, its result is returned and no manager is created.
     */
    public HomeTabPopManager getHomeTabPop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7767, new Class[0],
                HomeTabPopManager.class);
        if (result.isSupported) {
            return (HomeTabPopManager) result.result;
        }

        if (homeTabPop == null) {
            homeTabPop = new HomeTabPopManager(new HomeTabPopManager.TabPopListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // News maps to newsTab, both Newer and Discover to discoverTab, Mine to mineTab
                // and Message to msgTab; any other type gets a null anchor.
                @Override
                public View anchorFor(HomeTabPop.HomeTabPopType type) {
                    if (HomeTabPop.HomeTabPopType.News == type) {
                        return newsTab;
                    } else if (HomeTabPop.HomeTabPopType.Newer == type
                            || HomeTabPop.HomeTabPopType.Discover == type) {
                        return discoverTab;
                    } else if (HomeTabPop.HomeTabPopType.Mine == type) {
                        return mineTab;
                    } else if (HomeTabPop.HomeTabPopType.Message == type) {
                        return msgTab;
                    }
                    return null;
                }

                @Override
                public void onShow(final HomeTabPop pop) {
                    if (PatchProxy.proxy(new Object[]{pop}, this, changeQuickRedirect, false, 7779,
                            new Class[]{HomeTabPop.class}, void.class).isSupported) {
                        return;
                    }
                    // Checked twice: once now, and again after the 500 ms wait, because the
                    // activity can start finishing during the delay.
                    if (isFinishing() || pop == null) {
                        return;
                    }
                    // Runs on the main thread after 500 ms.
                    ThreadUtils.runOnMainThreadDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7781,
                                    new Class[0], void.class).isSupported) {
                                return;
                            }
                            if (isFinishing() || pop == null) {
                                return;
                            }
                            pop.show();
                        }
                    }, 500L);
                }

                @Override
                public void onHide(HomeTabPop pop) {
                    if (PatchProxy.proxy(new Object[]{pop}, this, changeQuickRedirect, false, 7780,
                            new Class[]{HomeTabPop.class}, void.class).isSupported) {
                        return;
                    }
                    // A null pop is ignored; otherwise it is dismissed right away, with no delay.
                    if (pop == null) {
                        return;
                    }
                    pop.dismiss();
                }
            });
        }
        return homeTabPop;
    }

    public void setupTabPopShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7768, new Class[0], void.class).isSupported) {
            return;
        }
        getHomeTabPop().addCondition(new TabPopCondition() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Reads the pager page at the moment the manager asks, so a pop waits while any other
            // tab is showing.
            @Override
            public boolean isReady() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7782,
                        new Class[0], boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // 首页显示
                if (mPager.getCurrentItem() == 0) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 7773, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7772, new Class[0], void.class).isSupported) {
            return;
        }
        // Restart tracing wraps super.onRestart.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7774, new Class[0], void.class).isSupported) {
            return;
        }
        // The state monitor is told before super.onStart, and start tracing ends after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7775, new Class[0], void.class).isSupported) {
            return;
        }
        // The state monitor is told before super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    /**
     * Constant order matches the tab positions 0 to 4, but tabForPosition maps positions
     * explicitly rather than by ordinal.
     */
    public enum Tab {
        Home,
        News,
        Msg,
        Discover,
        Mine;

        /**
         * Redirect field for the guard, declared on the enum as on the other nested types.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
