/*
 * Builds a tab page from stacked sections, each driven by its own data adapter wrapped around a
 * bound layout; all but the news section share the one HealthAdapterCallback presenter.
 * refreshContent is the central path: it shows either the logged-in or the not-logged-in section
 * according to the current user, refreshes both, and when asked also reloads the service,
 * insurance-list and news sections. It runs at view setup, on first visibility, on
 * pull-to-refresh, on error-view retry and when the login state flips. The mall section loads
 * separately, on resume and on explicit refreshes. loggedIn and pendingLoginRefresh carry state
 * between these lifecycle callbacks.
 */
package com.minofen.insurance.homepage.health.ui;

import android.view.View;

import butterknife.BindView;

import com.za.tracker.EventTracker;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.utils.CacheUtils;
import com.minofen.base.utils.NetworkUtils;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.HomeTopTabBaseFragment;
import com.minofen.insurance.homepage.health.adapter.CmLoginDataAdapter;
import com.minofen.insurance.homepage.health.adapter.CmNotLoginDataAdapter;
import com.minofen.insurance.homepage.health.adapter.HealthMallDataAdapter;
import com.minofen.insurance.homepage.health.adapter.HealthNewsDataAdapter;
import com.minofen.insurance.homepage.health.adapter.HealthServiceDataAdapter;
import com.minofen.insurance.homepage.health.adapter.HealthToolDataAdapter;
import com.minofen.insurance.homepage.health.adapter.SelectInsuranceDataAdapter;
import com.minofen.insurance.homepage.health.data.HealthDataKeys;
import com.minofen.insurance.homepage.health.data.HealthServiceResult;
import com.minofen.insurance.homepage.health.presenter.HealthAdapterCallback;
import com.minofen.insurance.homepage.zixun.cpomponent.NewsComponent;
import com.minofen.user.manager.UserManager;
import com.minofen.user.step.manufacture.StepManufacturer;

public class HeathFragment extends HomeTopTabBaseFragment implements CmLoginDataAdapter.DataChangeListener {

    @BindView(R.id.refresh_layout_wrapper)
    MyPullDownRefreshLayout mRefreshLayoutWrapper;

    @BindView(R.id.layout_courage_money_not_login)
    View layout_courage_money_not_login;
    @BindView(R.id.layout_courage_money_login)
    View layout_courage_money_login;
    @BindView(R.id.layout_health_tool)
    View layout_health_tool;
    @BindView(R.id.layout_health_service)
    View layout_health_service;
    @BindView(R.id.layout_health_mall)
    View layout_health_mall;
    @BindView(R.id.layout_select_insurance)
    View layout_select_insurance;
    @BindView(R.id.layout_health_news)
    View layout_health_news;

    CmNotLoginDataAdapter cmNotLoginAdapter;
    CmLoginDataAdapter cmLoginAdapter;
    HealthToolDataAdapter healthToolAdapter;
    HealthServiceDataAdapter healthServiceAdapter;
    HealthMallDataAdapter healthMallAdapter;
    SelectInsuranceDataAdapter selectInsuranceAdapter;
    HealthNewsDataAdapter healthNewsAdapter;

    /**
     * Captured when the fragment is constructed; onUserStateChanged compares against it to detect
     * a login change and then updates it.
     */
    boolean loggedIn = UserManager.getInstance().isLoggedIn();
    /**
     * Becomes true in onFirstVisible; from then on every onShow with a logged-in user reloads the
     * logged-in section.
     */
    boolean pendingLoginRefresh = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.health_fragment_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        // Runs before the adapters are built. It only shows an error view when nothing is cached,
        // and the sections below are still built and loaded.
        checkHealthServiceCache();
        setupRefreshLayout();

        // newPresenter, returned by createPresenter, creates a HealthAdapterCallback, which is
        // what these casts rely on.
        cmNotLoginAdapter = new CmNotLoginDataAdapter(getActivity(), layout_courage_money_not_login, (HealthAdapterCallback) presenter);
        // Passing this registers the fragment as the listener whose onDataChanged refreshes the
        // top tab.
        cmLoginAdapter = new CmLoginDataAdapter(getActivity(), layout_courage_money_login, (HealthAdapterCallback) presenter, this);
        healthToolAdapter = new HealthToolDataAdapter(getActivity(), layout_health_tool, (HealthAdapterCallback) presenter);
        healthServiceAdapter = new HealthServiceDataAdapter(getActivity(), layout_health_service, (HealthAdapterCallback) presenter);
        healthMallAdapter = new HealthMallDataAdapter(getActivity(), layout_health_mall, (HealthAdapterCallback) presenter);
        selectInsuranceAdapter = new SelectInsuranceDataAdapter(getActivity(), layout_select_insurance, (HealthAdapterCallback) presenter);
        healthNewsAdapter = new HealthNewsDataAdapter(getActivity(), layout_health_news, new NewsComponent());

        // Must come after every adapter exists, since refreshContent calls into all of them.
        refreshContent(true);
    }

    @Override
    public void onDataChanged() {
        refreshTopTab();
    }

    @Override
    protected void onFirstVisible() {
        // A full reload happens here as well as in initViews; the flag then lets later onShow
        // calls refresh the logged-in section.
        refreshContent(true);
        pendingLoginRefresh = true;
    }

    @Override
    public void onShow() {
        super.onShow();
        StepManufacturer stepManufacturer = new StepManufacturer();
        stepManufacturer.setup(getActivity(), false);

        EventTracker.getInstance().trackEvent("AppMain_Point_Health");

        // Both conditions are needed: a logged-in user, and a fragment that has already been shown
        // once.
        if (UserManager.getInstance().isLoggedIn() && pendingLoginRefresh) {
            cmLoginAdapter.loadData();
        }
    }

    @Override
    public void onDestroy() {
        // Null checks cover a fragment destroyed before initViews created the adapters.
        if (healthToolAdapter != null) {
            healthToolAdapter.setAnimating(false);
        }
        if (cmLoginAdapter != null) {
            cmLoginAdapter.resetBubbles();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes initViews has already created healthMallAdapter.
        healthMallAdapter.loadData();
    }

    @Override
    protected void onUserStateChanged() {
        super.onUserStateChanged();
        // True only on a flip, either from logged out to logged in or the reverse. If the user was
        // logged in and still is, it is false, so only the top sections refresh, not services,
        // insurance or news.
        refreshContent(!loggedIn && UserManager.getInstance().isLoggedIn()
                || (loggedIn && !UserManager.getInstance().isLoggedIn()));
        loggedIn = UserManager.getInstance().isLoggedIn();
    }

    protected HealthAdapterCallback newPresenter() {
        HealthAdapterCallback adapterCallback = new HealthAdapterCallback();
        return adapterCallback;
    }

    private void setupRefreshLayout() {
        mRefreshLayoutWrapper.refreshEnabled = true;
        mRefreshLayoutWrapper.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
            @Override
            public void onRefresh() {
                // The pull indicator is closed at once, before the reload starts, so it does not
                // wait for any response.
                mRefreshLayoutWrapper.finishRefresh();
                refreshContent(true);
                healthMallAdapter.loadData();
            }

            @Override
            public void onCancelRefresh() {
            }
        });
    }

    private void refreshContent(boolean reloadServices) {
        // Exactly one of the two sections is visible, yet both adapters are refreshed below
        // whichever is shown.
        layout_courage_money_login.setVisibility(UserManager.getInstance().isLoggedIn()
                ? View.VISIBLE : View.GONE);
        layout_courage_money_not_login.setVisibility(!UserManager.getInstance().isLoggedIn()
                ? View.VISIBLE : View.GONE);
        cmNotLoginAdapter.refresh();
        cmLoginAdapter.loadData();
        healthToolAdapter.registerDataCallbacks();
        // With false, the service, insurance-list and news sections keep their current content.
        if (reloadServices) {
            healthServiceAdapter.loadData();
            selectInsuranceAdapter.loadData();
            healthNewsAdapter.loadNews();
        }
    }

    void checkHealthServiceCache() {
        HealthServiceResult serviceInfo = CacheUtils.getObject(HealthDataKeys.HEALTH_SERVICE_CACHE_KEY, HealthServiceResult.class);
        if (serviceInfo == null) {
            // The error view's retry button is wired to onRefreshClick.
            showErrorView(this::onRefreshClick);
        }
    }

    private void onRefreshClick(View view) {
        // While offline the tap is ignored and the error view stays.
        if (!NetworkUtils.isNetworkConnected()) {
            return;
        }
        refreshContent(true);
        // 刷新健康商城
        healthMallAdapter.loadData();
        // The error view is hidden as soon as the reload is started, without waiting for
        // responses.
        hideErrorView();
    }
}
