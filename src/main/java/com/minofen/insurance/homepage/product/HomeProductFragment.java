/*
 * Hosts the home product tab: a horizontal strip of tabs whose selection swaps one list view into
 * a content container, with pull-to-refresh, a bottom promo pop view and a floating window. Tabs
 * are shown at once from a local cache, then replaced by the network result, which also rebuilds
 * the cached list views and replays any tab-select event that arrived earlier. Banner and jingling
 * responses are pushed into every list view held in the cache. Tab-select events come in through
 * an RxBus subscription on the main thread and can also add the floating window. Every method
 * begins with a Robust PatchProxy guard that returns early when a patch handles the call.
 */
package com.minofen.insurance.homepage.product;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.bus.RxBus;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.HomeTopTabBaseFragment;
import com.minofen.insurance.homepage.data.HomeJinglingResponse;
import com.minofen.insurance.homepage.product.adapter.HomeProductTabAdapter;
import com.minofen.insurance.homepage.product.data.HomeProductTabChildrenBean;
import com.minofen.insurance.homepage.product.data.HomeProductTabInfo;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.cms.CmsResourceBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class HomeProductFragment extends HomeTopTabBaseFragment {
    /**
     * Passed to every PatchProxy.proxy call in this class; while it is null the guards fall
     * through and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Request to switch tabs: selectTab matches a non-empty code against the bean code and
     * otherwise matches dataType; a type of "encourageGold" also shows the floating window, and
     * name is not read in this class.
     */
    public static class TabSelectEvent {
        public String type;
        public String name;
        public String dataType;
        public String code;
    }

    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;

    @BindView(R.id.refresh_layout_wrapper)
    MyPullDownRefreshLayout refreshLayout;

    @BindView(R.id.tab_recycle)
    RecyclerView tabRecyclerView;

    @BindView(R.id.content_ll)
    ViewGroup contentLL;

    @BindView(R.id.divider_line)
    View dividerLine;

    private HomeProductTabAdapter tabAdapter;
    /**
     * Current tab list, filled from SharedPreferences in restoreCachedTabs and replaced on each
     * successful tab request; selectTab and the refresh check read it.
     */
    private HomeProductTabInfo tabInfo;

    /**
     * The list view now attached to contentLL; pull-to-refresh asks it to reload, and it stays
     * null until a tab is shown.
     */
    private HomeProductListView currentListView;
    private Disposable subscription;
    /**
     * Holds an event that arrived before network tabs loaded, so it can be applied again after
     * loadTabs swaps the tab list and resets the selection to 0.
     */
    private TabSelectEvent pendingEvent;
    private final String tabsCacheKey = "KEY_PRODUCT_TABS";
    /**
     * One list view per tab, keyed by bean name, so returning to a tab reuses its view; two tabs
     * with the same name would share a view.
     */
    private final Map<String, HomeProductListView> listViewCache = new HashMap<>();
    /**
     * Becomes true only after a network tab response; cached tabs leave it false so events keep
     * being held in pendingEvent.
     */
    private boolean tabsLoaded = false;
    private View popView;
    private CmsResourceBean.DataBean popData;
    /**
     * Set when the user closes the pop view, which stops showPopups from attaching it again for
     * this fragment's life.
     */
    private boolean popClosed = false;

    /**
     * Lazily inflated once and then added to or removed from rootLayout; it is package-visible
     * rather than private.
     */
    View goldWindowView;

    public HomeProductFragment() {
    }

    @Override
    public BasePresenter createPresenter() {
        // The presenter is the HomeProductApi, which loadJingling and loadTabs later cast
        // presenter back to.
        return refreshMainTab();
    }

    @Override
    public void dispatchOnPause() {
        // On this callback all three data requests start; they answer asynchronously through
        // DataCallback.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4316, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadJingling();
        loadTabs();//加载顶部的tab
        loadBanner();//加载banner
    }

    @Override
    public void onResumeWhenVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4317, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeWhenVisible();
    }

    public HomeProductApi refreshMainTab() {
        // When not patched, a new HomeProductApi is built on every call.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4318, new Class[0], HomeProductApi.class);
        if (result.isSupported) {
            return (HomeProductApi) result.result;
        }
        return new HomeProductApi();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4319, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setupRefreshLayout();
        // Each scroll anywhere under contentLL re-checks whether the divider should show.
        contentLL.getViewTreeObserver().addOnScrollChangedListener(() -> updateDividerVisibility());
        tabAdapter = new HomeProductTabAdapter(getContext());
        tabRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        tabRecyclerView.setAdapter(tabAdapter);
        tabRecyclerView.setBackgroundColor(Color.parseColor("#ffffff"));

        // Every tab gets 15dp on its left, and only the last tab also gets 15dp on its right; with
        // 3 tabs, positions 0 to 2 each get a left gap and position 2 alone gets a right gap, so
        // the strip has even padding at both ends.
        tabRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent,
                                       RecyclerView.State state) {
                if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 4350, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                    return;
                }
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter == null) {
                    return;
                }
                int pos = parent.getChildAdapterPosition(view);
                int count = adapter.getItemCount();
                outRect.left = DeviceUtils.dpToPxDensity(getContext(), 15);
                if (pos == count - 1) {
                    outRect.right =  DeviceUtils.dpToPxDensity(getContext(), 15);
                }
            }

        });

        // Events are handled on the main thread because onTabEvent touches views; the subscription
        // is disposed in onDestroy.
        subscription = RxBus.getInstance().observeSticky(TabSelectEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<TabSelectEvent>) event -> {
                onTabEvent(event);
                }
        );
        setupTabListener();
        // Cached tabs come after the adapter and listener are set up, so the restored list is
        // drawn and clickable at once, before the network reply.
        restoreCachedTabs();
        loadPopBanner();
    }
    private void updateDividerVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4349, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View scrollChild = contentLL.getChildAt(0);
        // canScrollVertically(-1) is true once the first child has scrolled away from its top, so
        // the divider shows only while content sits under the tab strip.
        if (scrollChild != null && ViewCompat.canScrollVertically(scrollChild, -1)) {
            dividerLine.setVisibility(View.VISIBLE);
        } else {
            dividerLine.setVisibility(View.GONE);
        }
    }

    private void onTabEvent(TabSelectEvent event) throws Exception {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 4348, new Class[]{TabSelectEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (event == null) {
            return;
        }
        // Selection runs at once against whatever tab list is present, which may be the cached
        // one.
        selectTab(event.code, event.dataType);
        maybeShowGoldWindow(event);
        // Before network tabs arrive the event is kept, because the later tab response resets the
        // selection to 0 and would otherwise lose it.
        if (!tabsLoaded) {
            pendingEvent = event;
        }
    }

    private void restoreCachedTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4320, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //从本地读取顶部tab
        tabInfo = SpHelper.getObject(tabsCacheKey, HomeProductTabInfo.class);
        // Nothing is shown when no cache exists; tabs then appear only after loadTabs succeeds.
        if (tabInfo != null) {
            tabAdapter.setTabChildren(tabInfo.result);
            tabAdapter.selectTab(0);
        }
    }

    private void setupRefreshLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4321, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        refreshLayout.refreshEnabled = true;
        refreshLayout.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4351, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The spinner is dismissed right away instead of waiting for the requests to
                // finish.
                refreshLayout.finishRefresh();
                if (currentListView != null) {
                    currentListView.requestData();
                }
                // Tabs are fetched again only when none are held, so a refresh does not rebuild
                // the list views of tabs already shown.
                if (tabInfo == null || tabInfo.result == null || tabInfo.result.size() == 0) {
                    loadTabs();
                }
                loadJingling();
                loadBanner();
            }

            @Override
            public void onCancelRefresh() {
            }
        });

    }

    private void setupTabListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4322, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        tabAdapter.setOnTabClickListener((bean, position) -> onTabSelected(bean, position));
    }

    private void onTabSelected(HomeProductTabChildrenBean bean, int position) {
        if (PatchProxy.proxy(new Object[]{bean, Integer.valueOf(position)}, this, changeQuickRedirect, false, 4347, new Class[]{HomeProductTabChildrenBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (bean == null) {
            return;
        }
        showTabContent(bean);
    }

    private void showTabContent(HomeProductTabChildrenBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 4323, new Class[]{HomeProductTabChildrenBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The view is built once per tab name and kept; a successful tab request clears the cache,
        // so views are rebuilt for the new beans.
        HomeProductListView listView = listViewCache.get(bean.name);
        if (listView == null) {
            listView =  new HomeProductListView(getContext(), bean);
            listViewCache.put(bean.name, listView);
        }
        currentListView = listView;
        // contentLL shows exactly one list view at a time, so the previous one is detached before
        // the new one is added.
        contentLL.removeAllViews();
        contentLL.addView(listView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    private void loadBanner() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4324, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        new CmsRequestService().queryResourceBean(0, "AppMain_Broker_Banner", new DataCallback() {

            @Override
            public void onDataBack(int id, Object obj) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(id), obj}, this, changeQuickRedirect, false, 4352, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (obj instanceof CmsResourceBean) {
                    updateBanner((CmsResourceBean) obj);
                    // The response is stored locally after being pushed to the views; only
                    // CmsResourceBean results are handled and onNoData does nothing.
                    SpHelper.putObject("CACHE_KEY_PRODUCT_PERsFERENCE", obj);
                }
            }

            @Override
            public void onNoData(int id, ResponseBase data) {
            }
        });

    }

    private void loadJingling() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4325, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((HomeProductApi) presenter).requestJingling(new DataCallback() {

            @Override
            public void onDataBack(int id, Object obj) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(id), obj}, this, changeQuickRedirect, false, 4353, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (obj instanceof HomeJinglingResponse) {
                    updateJingling((HomeJinglingResponse) obj);
                    SpHelper.putObject("CACHE_KEY_PRODUCT_JINGLING", obj);
                }
            }

            @Override
            public void onNoData(int id, ResponseBase data) {
            }
        });

    }

    private void updateBanner(CmsResourceBean resourceBean) {
        if (PatchProxy.proxy(new Object[]{resourceBean}, this, changeQuickRedirect, false, 4326, new Class[]{CmsResourceBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only list views already in the cache receive the banner; views created later are not
        // given this response here.
        for (HomeProductListView homeProductListView : listViewCache.values()) {
            homeProductListView.updateCmsResource(resourceBean);
        }
    }

    private void updateJingling(HomeJinglingResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 4327, new Class[]{HomeJinglingResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        for (HomeProductListView homeProductListView : listViewCache.values()) {
            homeProductListView.updateJingling(response);
        }
    }

    private void loadTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4328, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //获取顶部tab
        ((HomeProductApi) presenter).requestProductTabs(0, new DataCallback() {

            @Override
            public void onDataBack(int id, Object obj) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(id), obj}, this, changeQuickRedirect, false, 4354, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On success the cache is cleared before the new tabs are set, so views tied to
                // old beans are dropped and later taps build new ones.
                if (obj instanceof HomeProductTabInfo) {
                    //请求tab网络加载成功
                    listViewCache.clear();
                    tabsLoaded = true;
                    tabInfo = (HomeProductTabInfo) obj;
                    SpHelper.putObject(tabsCacheKey, tabInfo);
                    if (tabInfo != null) {
                        tabAdapter.setTabChildren(tabInfo.result);
                        tabAdapter.selectTab(0);
                    }
                    hideNetworkError();
                    // The held event is applied after selectTab(0), so it overrides the default
                    // selection and is then cleared so it runs once.
                    if (pendingEvent != null) {
                        selectTabByEvent(pendingEvent);
                        pendingEvent = null;
                    }
                }
            }

            @Override
            public void onNoData(int id, ResponseBase data) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(id), data}, this, changeQuickRedirect, false, 4355, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                //请求tab网络加载失败，走缓存
                if (tabInfo == null || tabInfo.result == null) {
                    // The error view appears only when there are no tabs at all, not even cached
                    // ones; with a cache the stale tabs stay on screen.
                    showNetworkErrorView((ActivityBase.ReloadListener) () -> retryLoad());
                }
            }

            private void retryLoad() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4356, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Retry repeats all three requests, matching what dispatchOnPause starts.
                loadTabs();
                loadJingling();
                loadBanner();
            }
        });
    }

    private void selectTabByEvent(TabSelectEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 4329, new Class[]{TabSelectEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (event != null) {
            // A null event is ignored.
            selectTab(event.code, event.dataType);
        }
    }

    private void selectTab(String code, String dataType) {
        if (PatchProxy.proxy(new Object[]{code, dataType}, this, changeQuickRedirect, false, 4330, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // With both keys empty, nothing is selected. The first matching bean wins. An empty code
        // matches by dataType only.
        if (TextUtils.isEmpty(code) && TextUtils.isEmpty(dataType)) {
            return;
        }
        // The first bean that matches wins; for example, with code "A" the dataType is ignored and
        // the first bean whose code is "A" is picked, while with an empty code and dataType "x"
        // the first bean whose dataType is "x" is picked. Nothing happens when no bean matches or
        // the list is absent.
        if (tabInfo != null && tabInfo.result != null) {
            for (int i = 0; i < tabInfo.result.size(); i++) {
                HomeProductTabChildrenBean bean = tabInfo.result.get(i);
                if (bean != null && (!TextUtils.isEmpty(code) ? TextUtils.equals(bean.code, code)
                        : TextUtils.equals(bean.dataType, dataType))) {
                    if (tabAdapter != null) {
                        tabAdapter.selectTab(i);
                        // The strip scrolls to the matched tab so it is visible, and the adapter
                        // is notified so the highlight redraws.
                        tabRecyclerView.scrollToPosition(i);
                        tabAdapter.notifyDataSetChanged();
                    }
                    return;
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_product_component;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4331, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4332, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Disposing ends the RxBus subscription so events no longer reach this fragment after it
        // is destroyed.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    public void dispatchOnStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4333, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.dispatchOnStop();
        // Pop views are built and shown on this callback, using whatever popData loadPopBanner has
        // delivered by then.
        showPopups();
    }

    @Override
    public void dispatchOnDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4334, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.dispatchOnDestroy();
        // The floating window is taken off rootLayout when the fragment is torn down.
        removeGoldWindow();
    }

    private void showPopups() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4335, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // createPopView is a no-op once popView exists, so repeated stops reuse the same view.
        if (popData != null && getActivity() != null) {
            createPopView();
        }
        // Nothing is added after the user has closed it, and addPopView skips a view that is
        // already attached.
        if (popView != null && !popClosed) {
            addPopView();
        }
    }

    private void createPopView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4336, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflation and the trace log happen only once, because popView is kept afterwards.
        if (popView == null && getActivity() != null && popData != null) {
            popView = LayoutInflater.from(getActivity()).inflate(R.layout.home_product_fragment_pop_layout, null, false);
            popView.findViewById(R.id.close_item).setOnClickListener(view -> onPopCloseClick(view));
            popView.setOnClickListener(view -> onPopClick(view));
            ImageLoader.display((SimpleDraweeView)popView.findViewById(R.id.drawee_item), popData.getImageUrl());
            AppLogger.getInstance().logTrace("app-producttab_bottompop");
        }
    }

    private void onPopCloseClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4346, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        removePopView();
        // The flag is set after removal so that later showPopups calls leave the view off.
        popClosed = true;
        AppLogger.getInstance().logTrace("app-producttab_bottompopclose");
    }

    private void onPopClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4345, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        CmsNavigator.getInstance().jumpResource(getContext(), popData);
    }

    private void addPopView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4337, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The parent check stops a second add, which would fail on a view that already has a
        // parent.
        if (popView != null && popView.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            params.bottomMargin = ScreenUtils.dpToPx(getContext(), 20);
            // It sits at the bottom of rootLayout, 20dp above the edge, sized to its content.
            rootLayout.addView(popView, params);
        }
    }

    private void removePopView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4338, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Removal is skipped when the view was never added or has already been removed.
        if (popView != null && popView.getParent() != null) {
            rootLayout.removeView(popView);
        }
    }

    private void loadPopBanner() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4339, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        new CmsRequestService().queryResourceBean(0, "App_MainTab_Productbanner", new DataCallback() {

            @Override
            public void onDataBack(int id, Object obj) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(id), obj}, this, changeQuickRedirect, false, 4357, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (obj instanceof CmsResourceBean) {
                    CmsResourceBean bean = (CmsResourceBean) obj;
                    // Only the first data item is used; an empty or null list leaves popData
                    // unchanged, so no pop view is built.
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        HomeProductFragment.this.popData = bean.getData().get(0);
                    }
                }
            }

            @Override
            public void onNoData(int id, ResponseBase data) {
            }
        });
    }

    private void maybeShowGoldWindow(TabSelectEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 4340, new Class[]{TabSelectEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only this event type adds the window; any other type just selects a tab.
        if (event != null && "encourageGold".equals(event.type)) {
            //激励金窗口
            createGoldWindow();
            addGoldWindow();
        }
    }

    private void createGoldWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4341, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The view is inflated once and needs an attached activity; without one nothing is added.
        if (goldWindowView == null && getActivity() != null) {
            goldWindowView = LayoutInflater.from(getActivity()).inflate(R.layout.home_product_health_gold_window, null, false);
            goldWindowView.setOnClickListener(view -> onGoldWindowClick(view));
        }
    }

    private void onGoldWindowClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4344, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The tap navigates by route string first and then removes the window, so it disappears
        // after one use until another matching event arrives.
        new AppRouter().navigate(getContext(), "zaapp://homepage.encourage.gold");
        removeGoldWindow();
    }

    private void addGoldWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4342, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reuses the single view and does not add it twice.
        if (goldWindowView != null && goldWindowView.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.dpToPx(getContext(), 40));
            params.gravity = Gravity.LEFT | Gravity.BOTTOM;
            params.bottomMargin = ScreenUtils.dpToPx(getContext(), 200);
            rootLayout.addView(goldWindowView, params);
        }
    }

    private void removeGoldWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4343, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Safe to call again, since a detached or never-built window is skipped.
        if (goldWindowView != null && goldWindowView.getParent() != null) {
            rootLayout.removeView(goldWindowView);
        }
    }


}
