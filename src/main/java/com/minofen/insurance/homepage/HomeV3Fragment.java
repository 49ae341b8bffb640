/*
 * Runs the insurance app's home tab. It loads CMS-driven content through a HomeFloorProvider
 * presenter and binds it to the toolbar, search bar, floating ad image, floor list and news tabs.
 * initView wires listeners and helpers, and initData shows cached content in an order chosen by
 * the cached banner. Each onResume, and each pull-to-refresh through onResume, re-requests the
 * toolbar, hot search, customer service, floor, ad and step data. Shared fields carry state
 * between the scroll, tab and floor callbacks: the toolbar background, toolBarState, tabsVisible
 * and lastTabIndex.
 */
package com.minofen.insurance.homepage;

import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.PermissionRequester;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.FragmentBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppPackageUtil;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.utils.MainHandler;
import com.minofen.base.utils.PrefsUtil;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.data.GuaranteeSyncData;
import com.minofen.insurance.helper.ViewSlideAnimator;
import com.minofen.insurance.homepage.floor.HomeFloorPresenter;
import com.minofen.insurance.homepage.zixun.ZixunTabsComponent;
import com.minofen.insurance.homepage.zixun.cpomponent.ScrollableViewHelper;
import com.minofen.insurance.homepage.zixun.cpomponent.ZXHeaderScrollView;
import com.minofen.insurance.provider.HomeFloorProvider;
import com.minofen.insurance.ui.activity.MainActivity;
import com.minofen.reactnative.api.ConfigApi;
import com.minofen.user.advert.AdInfo;
import com.minofen.user.api.CacheKeys;
import com.minofen.user.cms.CMS;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;
import com.minofen.user.cms.CMSProgramBean;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.manager.CustomerServiceCache;
import com.minofen.user.manager.UserManager;
import com.minofen.user.search.api.SearchApi;
import com.minofen.user.search.data.ReMenSearch;
import com.minofen.user.step.StepAnchor;
import com.minofen.user.step.StepRecordStore;
import com.za.tracker.EventTracker;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HomeV3Fragment extends FragmentBase {
    /**
     * Reassigned from UserManager on every onResume before the data reload.
     */
    public boolean isLoggedIn = false;
    @BindView(R.id.refresher)
    MyPullDownRefreshLayout mRefreshLayoutWrapper;

    @BindView(R.id.search_ll)
    LinearLayout mSearchBar;

    @BindView(R.id.advImg)
    SimpleDraweeView advImg;

    @BindView(R.id.big_list)
    VerticalRecyclerView mBigList;

    @BindView(R.id.viewPager_layout)
    View viewPagerLayout;

    @BindView(R.id.zx_title)
    View zxTitleView;

    @BindView(R.id.more_news_btn)
    View mMoreNewsBtn;

    @BindView(R.id.scrollView)
    ZXHeaderScrollView scrollView;

    @BindView(R.id.toolBar_bg)
    SimpleDraweeView toolBar;

    /**
     * Cached hot-search result; loadHotSearch skips its request while this holds at least one
     * word, and openSearch passes it on, possibly null.
     */
    public ReMenSearch hotSearch;
    /**
     * Last value from getAccountStepCount that triggered a guarantee sync; onResume resets it to 0
     * so the next check can sync again.
     */
    long lastSyncTime = 0;
    StepRecordStore stepManager;

    private ZixunTabsComponent zixunView;

    private HomeFloorPresenter floorManager;

    private List<AdInfo> adInfoList;
    /**
     * Created in initAdImage and attached to advImg; the list and scroll-view listeners pause or
     * schedule its auto-hide, and loadHomeTips uses it for the tips popup.
     */
    public ViewSlideAnimator helper;
    /**
     * Ordinal of the last tab passed to setSelectedTab, starting at 0.
     */
    private int lastTabIndex;
    /**
     * Latest content flag from the tabs component; the once-installed tab listener reads it on
     * every call.
     */
    private boolean tabsVisible;
    private TabSelectionListener tabListener;
    private final String syncTag = "main_sync";

    final String floorInfoKey = "homepage_cms_floor_info";
    final String floorMd5Key = "KEY_MD5_FOR_FLOOR_INFO";

    /**
     * Floor background set by the floor listener: a URL shown as an image, or else a colour string
     * given to Color.parseColor; empty means white.
     */
    public String toolBarBackground = "";
    /**
     * -1 while the page is at the top, showing the floor background and white icons; 0 once
     * scrolled, showing a white bar with dark icons.
     */
    public int toolBarState = -1;

    public HomeV3Fragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_new_layout;
    }

    public void refreshTips() {
        loadHomeTips();
    }

    /**
     * Loads the tips only when MainActivity's current tab is Home and the guide flag is stored as
     * true.
     */
    public void onUserVisible(boolean isVisible) {
        if (MainActivity.currentTab == MainActivity.Tab.Home &&
                PrefsUtil.getBoolean("hasshow_mainguide", false)) {
            loadHomeTips();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return createDataProvider();
    }

    @Override
    protected void initView() {
        // Runs once the bound views exist; initAdImage must run before any scroll event, because
        // the list listeners call helper.
        setupRefresh();
        initSearchBar();
        setupBigListScroll();
        initAdImage();
        setupScanCode();


        initZixunView();
        initFloorManager();
    }

    @Override
    protected void initData() {
        // A preloaded or absent banner shows default floors before the cached ad; otherwise the
        // cached ad shows first, then cached floors.
        if (isBannerPreloaded()) {
            showCachedSuspendFirst();
        } else {
            showCachedSuspendLast();
        }
        stepManager = StepRecordStore.getInstance(getContext());
    }

    protected HomeFloorProvider createDataProvider() {
        return new HomeFloorProvider();
    }

    private void loadCustomerServiceProgram() {
        HomeFloorProvider provider = (HomeFloorProvider) presenter;
        // Takes the first program of the response, caches it, then binds the service icon; an
        // empty program list would throw on get(0).
        provider.requestProgramsByAdCode(0, "app_customer_service", "0", "0", "1", "20", "1", new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object obj) {
                CMSProgramBean bean = (CMSProgramBean) obj;
                CMSProgram program = bean.cmsProgram.get(0);
                CustomerServiceCache.getInstance().saveProgram(program);
                bindServiceCall(program);
            }

            @Override
            public void onNoData(int requestCode, ResponseBase response) {

            }
        });
    }

    private void loadHotSearch() {
        // Requests only when no hot words are held; the first word becomes the search hint.
        if (hotSearch == null || hotSearch.data == null || hotSearch.data.size() == 0) {
            new SearchApi().requestHotSearch("", 20, new DataCallback() {
                @Override
                public void onDataBack(int requestCode, Object obj) {
                    ReMenSearch searchs = (ReMenSearch) obj;
                    ArrayList<ReMenSearch.HotSearchBean> hot = searchs.data;
                    if (hot != null && hot.size() > 0) {
                        ((EditText) mSearchBar.findViewById(R.id.search_bar)).setHint(hot.get(0).word);
                        hotSearch = searchs;
                    }
                }

                @Override
                public void onNoData(int requestCode, ResponseBase response) {
                    // On failure, drops the cache so the next load retries and puts back the
                    // default hint.
                    hotSearch = null;
                    ((EditText) mSearchBar.findViewById(R.id.search_bar)).setHint("搜索");
                }
            });
        }
    }

    private void loadToolbarProgram() {
        HomeFloorProvider provider = (HomeFloorProvider) presenter;
        // Only the first program is used; its materials go to the scan and service icons.
        provider.requestProgramsByAdCode(0, "app_toolbar", "0", "1", "1", "20", "1", new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object obj) {
                CMSProgramBean bean = (CMSProgramBean) obj;
                CMSProgram program = bean.cmsProgram.get(0);
                bindToolbarItems(program);
            }

            @Override
            public void onNoData(int requestCode, ResponseBase response) {

            }
        });
    }

    private void initSearchBar() {
        EditText searchView = ((EditText) mSearchBar.findViewById(R.id.search_bar));
        // Made non-focusable so a tap reaches the click listeners and opens the search screen
        // instead of the keyboard.
        searchView.setFocusable(false);
        searchView.setFocusableInTouchMode(false);
        mSearchBar.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              openSearch();
                                          }
                                      }
        );
        searchView.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              openSearch();
                                          }
                                      }
        );
    }

    void openSearch() {
        AppPackageUtil.logActionFlag("native_", "sousuo_sousuokuang_dianjisousuokuang_1");
        Bundle bundle = new Bundle();
        bundle.putParcelable("HOT_RESULT", hotSearch);
        new Router().navigate(getContext(), "zaapp://zai.search", bundle);
        getActivity().overridePendingTransition(R.anim.activity_fadein_anim, R.anim.activity_fadeout_anim);
    }

    private void uploadStepAnchors() {
        // Does nothing when logged out. The permission prompt gates both the guarantee sync and
        // the anchor upload.
        if (UserManager.getInstance().isLoggedIn()) {
            // The home tab stands in MainActivity, an ActivityBase: the requester is made here, as
            // BaseActivity.getPermissionHelper makes it.
            new PermissionRequester(getActivity()).requestVibrationPermission(new PermissionRequester.PermissionResultListener() {
                @Override
                public void onGranted() {
                    // The account id is read once and captured, so the status update marks the
                    // same account that was uploaded.
                    final String accountId = UserManager.getInstance().getUserData().getAccountId();
                    syncGuaranteeData();
                    final List<StepAnchor> anchors = stepManager.getStepAnchors(accountId);
                    // An empty anchor list sends no request; otherwise the store's status is set
                    // to true on success and false on failure.
                    if (anchors.size() > 0) {
                        new HomeFloorProvider().uploadStepAnchors(anchors, new DataCallback() {
                            @Override
                            public void onDataBack(int requestCode, Object obj) {
                                stepManager.updateStatus(accountId, true);
                            }

                            @Override
                            public void onNoData(int requestCode, ResponseBase response) {
                                stepManager.updateStatus(accountId, false);
                            }
                        });
                    }
                }

                @Override
                public void onDenied() {

                }
            });
        }
    }

    private void syncGuaranteeData() {
        final String phoneNumber = UserManager.getInstance().getUserData().getPhoneNo();
        int currentTime = stepManager.getAccountStepCount(phoneNumber, new Date());
        // Syncs only when the count has grown by more than 10; for example, with lastSyncTime 0 a
        // value of 15 syncs and stores 15, and a later 22 gives 7 and skips.
        if (currentTime - lastSyncTime > 10) {
            lastSyncTime = currentTime;
            GuaranteeSyncData data = new GuaranteeSyncData(2);
            data.setGuaranteeList(stepManager.getGuaranteeItems(phoneNumber));
            ((HomeFloorProvider)presenter).syncGuarantees(data, new DataCallback() {
                @Override
                public void onDataBack(int requestCode, Object obj) {
                    // The sync time is stored only after the server accepts the data.
                    StepRecordStore.getInstance(getContext()).saveSyncTime(new Date());
                }

                @Override
                public void onNoData(int requestCode, ResponseBase response) {

                }
            });
        }
    }

    private void bindServiceCall(CMSProgram program) {
        RelativeLayout layout = (RelativeLayout) contentView.findViewById(R.id.toolbar);
        final SimpleDraweeView serviceImg = (SimpleDraweeView) layout.findViewById(R.id.service_call);

        // Binds the service icon only when the cache map has a "ServiceHome" item; otherwise any
        // earlier listener stays.
        HashMap<String, CMSItem> cmsItems = CustomerServiceCache.getInstance().buildCache(program);
        if (cmsItems != null) {
            final CMSItem item = cmsItems.get("ServiceHome");
            if (item != null) {
                serviceImg.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CmsNavigator.getInstance().jump(getContext(), item);
                            }
                        }
                );
            }
        }
    }

    private void bindToolbarItems(CMSProgram program) {
        // Both this and bindServiceCall set the service icon's listener, so whichever response
        // arrives last decides the target.
        RelativeLayout layout = (RelativeLayout) contentView.findViewById(R.id.toolbar);
        SimpleDraweeView scanImg = (SimpleDraweeView) layout.findViewById(R.id.scan_code_image);
        // With no materials, neither icon is rebound.
        if (program.getMaterialVOList() == null || program.getMaterialVOList().size() == 0) {
            return;
        }
        if (program.getMaterialVOList().size() > 0) {
            final CMSItem item = (CMSItem) program.getMaterialVOList().get(0);
            scanImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CmsNavigator.getInstance().jump(getContext(), item);
                }
            });
        }

        SimpleDraweeView serviceButton = (SimpleDraweeView) layout.findViewById(R.id.service_call);
        // A second material, when present, drives the service icon; a single material leaves it
        // untouched.
        if (program.getMaterialVOList().size() > 1) {
            final CMSItem item = (CMSItem) program.getMaterialVOList().get(1);
            serviceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CmsNavigator.getInstance().jump(getContext(), item);
                }
            });
        }
    }


    /**
     * Called each time the news tabs report whether they have content, replacing the scroll and
     * go-to-top listeners and installing the tab listener once. Every listener here follows that
     * flag and does nothing when it is false.
     */
    private void setupTabListeners(final boolean visible) {
        // Assumes the host activity is MainActivity; the go-to-top button and tab content belong
        // to its homeTab, not to this fragment's layout.
        final View tabContent = ((MainActivity) getActivity()).homeTab.findViewById(R.id.tab_content);
        final ImageView gotoTop = (ImageView) ((MainActivity) getActivity()).homeTab.findViewById(R.id.goto_top);

        tabsVisible = visible;
        // Registered with MainActivity once; later calls only update tabsVisible, which the
        // listener reads each time.
        if (tabListener == null) {
            tabListener = new TabSelectionListener() {
            @Override
            public void onTabChanged(MainActivity.Tab tab) {
            }

            @Override
            public void setSelectedTab(MainActivity.Tab tab) {
                int position = tab.ordinal();
                if (!tabsVisible) {
                    return;
                }
                // Leaving the home tab (index 0) hides go-to-top and shows the normal tab bar
                // content.
                if (lastTabIndex == 0 && lastTabIndex != position) {
                    gotoTop.setVisibility(View.INVISIBLE);
                    tabContent.setVisibility(View.VISIBLE);
                }
                // Returning to home at the top of the page swaps in go-to-top, posted so it runs
                // after the current tab-switch handling.
                if (lastTabIndex != 0 && position == 0) { // 切换主页
                    tabContent.setVisibility(View.VISIBLE);
                    if (scrollView.isAtTop()) {
                        gotoTop.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                gotoTop.setVisibility(View.VISIBLE);
                                tabContent.setVisibility(View.INVISIBLE);
                            }
                        }, 0);
                    }
                }

                // Recorded even when nothing changed, so the next call compares against this tab.
                lastTabIndex = position;
            }
            };
            ((MainActivity) getActivity()).addTabListener(tabListener);
        }

        // These copies fix the flag and views for this listener; a later call installs a new
        // listener with its own values.
        final boolean visibleFinal = visible;
        final ImageView gotoTopFinal = gotoTop;
        final View tabContentFinal = tabContent;
        scrollView.setOnScrollListener(new ZXHeaderScrollView.OnScrollListener() {
            boolean scrolled = false;

            // Looked up once when the listener is created and reused for every scroll.
            RelativeLayout toolbarLayout = (RelativeLayout) contentView.findViewById(R.id.toolbar);
            SimpleDraweeView serviceCallView = (SimpleDraweeView) toolbarLayout.findViewById(R.id.service_call);
            SimpleDraweeView scanCodeView = (SimpleDraweeView) toolbarLayout.findViewById(R.id.scan_code_image);

            @Override
            public void onScrolled(int scrollY, int oldScrollY) {
                try{
                    // Switches only on a change of state, e.g. scrollY 0 to 40 with state -1 goes
                    // white and sets 0, while further scrolling leaves it alone.
                    if (toolBarState != 0 && scrollY > 0) {
                        toolBar.setImageURI("");
                        serviceCallView.setImageResource(R.drawable.service_icon);
                        scanCodeView.setImageResource(R.drawable.home_scan_code_icon);
                        toolBar.setBackgroundColor(Color.parseColor("#ffffff"));
                        toolBarState = 0;
                    } else if (scrollY <= 0 && toolBarState != -1) {
                        toolBarState = -1;
                        updateToolBarBackground();
                        serviceCallView.setImageResource(R.drawable.home_kefu_white);
                        scanCodeView.setImageResource(R.drawable.home_scan_white);
                    }
                }catch (Exception e){
                }

            }

            @Override
            public void onScrollStateChanged(ZXHeaderScrollView scrollView, int state) {
                // With no tab content, scroll states do not drive the ad animation.
                if (!visibleFinal) {
                    return;
                }
                // 0 schedules the ad's auto-hide; 1 and 2 resume it.
                switch (state) {
                    case 0:
                        helper.scheduleAutoHide();
                        break;
                    case 1:
                    case 2:
                        helper.resume();
                        break;
                }
            }

            @Override
            public void onTopChanged(boolean onTop) {
                if (!visibleFinal) {
                    return;
                }
                // At the top, go-to-top replaces the tab content and the ad is hidden; away from
                // the top, the ad comes back only when it holds an item.
                if (onTop) {
                    gotoTopFinal.setVisibility(View.VISIBLE);
                    tabContentFinal.setVisibility(View.INVISIBLE);
                    advImg.setVisibility(View.INVISIBLE);
                } else {
                    gotoTopFinal.setVisibility(View.INVISIBLE);
                    tabContentFinal.setVisibility(View.VISIBLE);
                    updateAdVisibility(false);
                }
            }
        });

        gotoTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the flag captured for this call.
                if (visible) {
                    scrollView.scrollToTop();
                    gotoTop.setVisibility(View.GONE);
                    tabContent.setVisibility(View.VISIBLE);
                    updateAdVisibility(false);
                }
            }
        });
    }

    /**
     * isTop shows the ad unless the tabs exist with content and the page is at the top; otherwise
     * it is shown only when advImg holds an item tag.
     */
    private void updateAdVisibility(boolean isTop) {
        if (isTop) {
            if (zixunView == null || !zixunView.hasContent() || !scrollView.isAtTop()) {
                advImg.setVisibility(View.VISIBLE);
            }
        } else {
            if (advImg.getTag() != null) {
                advImg.setVisibility(View.VISIBLE);
            }
        }
    }


    private void initFloorManager() {
        toolBarState = -1;
        // The floor listener stores each background but applies it at once only while the page is
        // at the top (-1); otherwise the scroll listener applies it on the way back up.
        floorManager = new HomeFloorPresenter(getActivity(), mBigList, new HomeFloorPresenter.FloorListener() {
            @Override
            public void onFloorSelected(String backgroundUrl) {
                toolBarBackground = backgroundUrl;
                if (toolBarState == -1) {
                    updateToolBarBackground();
                }
            }
        });
    }

    private void updateToolBarBackground() {
        if (!TextUtils.isEmpty(toolBarBackground)) {
            // A string that looks like a URL is loaded as an image; anything else must be a colour
            // such as "#ff8800", or Color.parseColor throws.
            if (Patterns.WEB_URL.matcher(toolBarBackground).matches() || URLUtil.isValidUrl(toolBarBackground)) {
                toolBar.setImageURI(toolBarBackground);
            } else {
                toolBar.setBackgroundColor(Color.parseColor(toolBarBackground));
            }
        } else {
            toolBar.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    private void initZixunView() {
        // Each content report from the tabs rebuilds the scroll and go-to-top listeners through
        // setupTabListeners.
        zixunView = new ZixunTabsComponent(getActivity(), viewPagerLayout, zxTitleView, new ZixunTabsComponent.VisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean hasContent) {
                setupTabListeners(hasContent);
            }
        });

        // The scroll view asks for the tabs' current RecyclerView each time, so it follows the tab
        // that is selected.
        scrollView.setCurrentScrollableContainer(new ScrollableViewHelper.ScrollableViewProvider() {
            @Override
            public View getView() {
                return zixunView.getCurrentRecyclerView();
            }
        });
        mMoreNewsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the tab of type "3" and logs the event only when hosted by
                // MainActivity.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).selectTabByType("3");
                    EventTracker.getInstance().track("tag:Home_toutiao_more");
                }
            }
        });
    }

    private void pauseZixun() {
        if (zixunView != null) {
            // Refreshes the tab fragments; a no-op before initZixunView has run.
            zixunView.refreshFragments();
        }
    }

    private void pauseFloorManager() {
        if (floorManager != null) {
            // Reloads every floor; skipped until initFloorManager has run.
            floorManager.loadAll();
        }
    }

    private void setupScanCode() {
        View viewById = contentView.findViewById(R.id.scan_code_image);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router router = new Router();
                router.navigate(getActivity(), "zaapp://zai.richscan");
            }
        });
    }

    /**
     * Mirrors the scroll view's toolbar switch for the floor list, but keeps its state in
     * toolBar's tag.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            RelativeLayout toolbarLayout = (RelativeLayout) contentView.findViewById(R.id.toolbar);
            SimpleDraweeView serviceCallView = (SimpleDraweeView) toolbarLayout.findViewById(R.id.service_call);
            SimpleDraweeView scanCodeView = (SimpleDraweeView) toolbarLayout.findViewById(R.id.scan_code_image);

            // The list is at the top when it can no longer scroll up.
            boolean isTop = !recyclerView.canScrollVertically(-1);
            try {
                // Both branches need an Integer tag already on toolBar; with no tag the toolbar is
                // left unchanged, and a non-Integer tag throws and is swallowed.
                if (toolBar.getTag() != null && (Integer) (toolBar.getTag()) != 0 &&
                        !isTop) {
                    toolBar.setBackgroundColor(Color.parseColor("#ffffff"));
                    serviceCallView.setImageResource(R.drawable.service_icon);
                    scanCodeView.setImageResource(R.drawable.home_scan_code_icon);
                    toolBar.setTag(0);
                } else if (isTop && toolBar.getTag() != null &&
                        (Integer) (toolBar.getTag()) != -1) {
                    toolBar.setTag(-1);
                    serviceCallView.setImageResource(R.drawable.home_kefu_white);
                    scanCodeView.setImageResource(R.drawable.home_scan_white);
                    if (!TextUtils.isEmpty(toolBarBackground)) {
                        if (Patterns.WEB_URL.matcher(toolBarBackground).matches() || URLUtil.isValidUrl(toolBarBackground)) {
                            toolBar.setImageURI(toolBarBackground);
                        } else {
                            toolBar.setBackgroundColor(Color.parseColor(toolBarBackground));
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    };

    private void setupBigListScroll() {
        // Two listeners: the added one updates the toolbar, and the set one drives the ad
        // animation.
        mBigList.addOnScrollListener(scrollListener);

        mBigList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Idle schedules the ad's auto-hide, dragging resumes it, and settling leaves it
                // as it is.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        helper.scheduleAutoHide();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        helper.resume();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void initAdImage() {
        adInfoList = new ArrayList<>();

        // Created here and used by the list and scroll listeners, so this must run before
        // scrolling starts.
        helper = new ViewSlideAnimator(getActivity());

        advImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the CMSItem set by showAdvImage or the preload below.
                CMSItem item = (CMSItem) v.getTag();
                CmsNavigator.getInstance().jump(getContext(), item);
            }
        });
        // Starts hidden; updateAdVisibility or the scroll callbacks reveal it.
        advImg.setVisibility(View.INVISIBLE);

        // A stored ad item is shown at once so the image appears before the network reply.
        CMSItem preloadItem = PrefsUtil.getObject(CacheKeys.ADV_ITEM, CMSItem.class);
        if (preloadItem != null) {
            advImg.setTag(preloadItem);
            FrescoUtils.setImage(advImg, preloadItem.getImgUrl());
        }

        helper.attachView(advImg);
    }

    private boolean isBannerPreloaded() {
        try {
            CMSProgram program1 = PrefsUtil.getObject(CacheKeys.CMS_PREFIX + "imageRollerBanner", CMSProgram.class);
            CMSProgram program2 = PrefsUtil.getObject(CacheKeys.CMS_PREFIX + "app_festival_banner_main", CMSProgram.class);
            // True when no banner is cached, or the first cached banner item uses the preload
            // drawable; an empty list, any other item or any error gives false.
            if (program1 == null && program2 == null) {
                return true;
            } else if (program1 != null && program1.materialVOList != null && program1.materialVOList.size() > 0) {
                CMSItem item = (CMSItem) program1.getMaterialVOList().get(0);
                return (item.bufferImageID == R.drawable.home_banner_preload);
            }
        } catch (Throwable e) {
        }
        return false;
    }

    private void setupRefresh() {
        // Closes the spinner at once, refreshes the tabs now, and reloads everything through
        // onResume after 500 ms together with the patch config.
        mRefreshLayoutWrapper.refreshEnabled = true;
        mRefreshLayoutWrapper.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
            @Override
            public void onRefresh() {
                mRefreshLayoutWrapper.finishRefreshNow();
                MainHandler.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onResume();
                        new ConfigApi().fetchPatchConfig();
                    }
                }, 500);
                pauseZixun();
            }

            @Override
            public void onCancelRefresh() {
            }
        });
    }

    /**
     * Each request runs independently and lands in its own callback, so the views update in
     * whatever order the replies come.
     */
    private void loadAllData() {
        loadToolbarProgram();
        loadHotSearch();
        loadCustomerServiceProgram();
        pauseFloorManager();

        ((HomeFloorProvider) presenter).requestCmsPage(0, "app_homesuspend", "0", "80", "1", new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object obj) {
                List<CMSItem> items = (List<CMSItem>) obj;
                showAdvImage(items);

            }

            @Override
            public void onNoData(int requestCode, ResponseBase response) {
            }
        });
        onDataRefreshed();
        // Runs last; it asks for permission before any step or guarantee upload.
        uploadStepAnchors();
    }

    private void onDataRefreshed() {

    }

    private void loadHomeTips() {
        if (presenter != null) {
            ((HomeFloorProvider) presenter).requestCmsByCode(99, "app_hometips", new DataCallback() {
                @Override
                public void onDataBack(int requestCode, Object obj) {
                    helper.showPopup(getActivity(), obj);
                }

                @Override
                public void onNoData(int requestCode, ResponseBase response) {

                }
            });
        }
    }

    /**
     * A null or empty list hides the ad, clears its tag and removes the cached app_homesuspend
     * page; an item without an image URL changes nothing.
     */
    void showAdvImage(List<CMSItem> items) {
        if (items != null && items.size() > 0) {
            CMSItem item = items.get(0);
            if (item.getImgUrl() != null) {
                // An awarded SpringWelfare item is hidden instead of shown.
                if (item.getSpecialInfo() != null && item.getSpecialInfo().award &&
                        "SpringWelfare".equals(item.getSpecialInfo().specialCode)) {
                    advImg.setTag(null);
                    advImg.setVisibility(View.GONE);
                } else {
                    // The tag set here is what the click listener and updateAdVisibility(false)
                    // read.
                    advImg.setTag(item);
                    updateAdVisibility(true);
                    EventTracker.getInstance().track("eventid:A_" + item.getMaterialId() + "_show");
                    FrescoUtils.setImage(advImg, item.getImgUrl());
                }
            }
        } else {
            advImg.setTag(null);
            advImg.setVisibility(View.GONE);
            PrefsUtil.remove(CacheKeys.CMS_PREFIX + "app_homesuspend");
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // isLoggedIn此处需要重新赋值
        isLoggedIn = UserManager.getInstance().isLoggedIn();

        loadAllData();
        // Reset after loadAllData, so the next guarantee check compares against 0.
        lastSyncTime = 0;
    }

    /**
     * Default floors first, then the cached floating ad.
     */
    void showCachedSuspendFirst() {
        if (floorManager != null) {
            floorManager.loadDefaultFloors();
        }

        CMS cms = PrefsUtil.getObject(CacheKeys.CMS_PREFIX + "app_homesuspend", CMS.class);
        if (cms != null) {
            showAdvImage(cms.getMaterialVOList());
        }
    }

    /**
     * Cached floating ad first, then cached floors.
     */
    void showCachedSuspendLast() {
        CMS cms = PrefsUtil.getObject(CacheKeys.CMS_PREFIX + "app_homesuspend", CMS.class);
        if (cms != null) {
            showAdvImage(cms.getMaterialVOList());
        }
        if (floorManager != null) {
            floorManager.loadCachedData();
        }
    }
}
