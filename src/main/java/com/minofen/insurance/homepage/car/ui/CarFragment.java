/*
 * Car insurance tab on the home page that hosts six content components bound from its layout and
 * drives their loading. initViews sets up pull-to-refresh, forwards the car info id from the car
 * info component to the exclusive-service and insurance-service components, attaches
 * bottom-of-scroll paging, and shows a network error when neither cached response exists.
 * refreshComponents reloads all six components; it is reached from pull-to-refresh, the error
 * retry, dispatchOnPause and each onResumeWhenVisible. The loggedIn field carries the login state
 * from one resume to the next. Most methods start with a PatchProxy check that lets a patch
 * replace the body.
 */
package com.minofen.insurance.homepage.car.ui;

import android.view.View;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.utils.NetworkUtils;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.HomeTopTabBaseFragment;
import com.minofen.insurance.homepage.car.component.CarExclusiveServiceComponent;
import com.minofen.insurance.homepage.car.component.CarHeadLinesComponent;
import com.minofen.insurance.homepage.car.component.CarHeadLinesLoadMoreComponent;
import com.minofen.insurance.homepage.car.component.CarInfoComponent;
import com.minofen.insurance.homepage.car.component.CarInsuranceServiceComponent;
import com.minofen.insurance.homepage.car.component.CarOwnerMustGuaranteeComponent;
import com.minofen.insurance.homepage.car.data.CmsCarNotLoginResponse;
import com.minofen.insurance.homepage.car.request.CarInsuranceRequest;
import com.minofen.insurance.homepage.property.component.FamilyPropertyNestedScrollview;
import com.minofen.user.cms.CmsResourceBean;
import com.minofen.user.manager.UserManager;

public class CarFragment extends HomeTopTabBaseFragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by CarFragment_ViewBinding and set back to null by its unbind, like the other bound
     * views.
     */
    @BindView(R.id.refresh_layout_wrapper)
    MyPullDownRefreshLayout mRefreshLayoutWrapper;

    @BindView(R.id.car_info)
    CarInfoComponent carInfoComponent;

    @BindView(R.id.exclusive_service)
    CarExclusiveServiceComponent exclusiveServiceComponent;

    @BindView(R.id.insurance_service)
    CarInsuranceServiceComponent insuranceServiceComponent;

    @BindView(R.id.owner_guarantee)
    CarOwnerMustGuaranteeComponent ownerMustGuaranteeComponent;

    @BindView(R.id.headlines)
    CarHeadLinesComponent headLinesComponent;

    @BindView(R.id.toutiao)
    CarHeadLinesLoadMoreComponent toutiaoComponent;

    @BindView(R.id.scrollview)
    FamilyPropertyNestedScrollview scrollView;

    /**
     * Read once when the fragment is constructed, then rewritten at the end of each
     * onResumeWhenVisible.
     */
    private boolean loggedIn = UserManager.getInstance().isLogin();

    @Override
    public int getLayoutId() {
        return R.layout.car_fragment_layout;
    }

    @Override
    public BasePresenter createPresenter() {
        // Builds a new CarInsuranceRequest on each call through refreshMainTab.
        return refreshMainTab();
    }

    public CarInsuranceRequest refreshMainTab() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4045, new Class[0], CarInsuranceRequest.class);
        if (proxyResult.isSupported) {
            return (CarInsuranceRequest)proxyResult.result;
        }
        return new CarInsuranceRequest();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4046, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Order matters: the refresh layout and scroll listener are wired before the cache check
        // may cover the page with the network error view.
        initRefreshLayout();
        carInfoComponent.setObtainCarInfoListener(new CarInfoComponent.ObtainCarInfoListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCarInfoIdObtained(String carInfoId) {
                if (PatchProxy.proxy(new Object[] { carInfoId }, this, changeQuickRedirect, false, 4056, new Class[] { String.class }, Void.TYPE).isSupported) {
                    return;
                }
                // The same id goes unchanged to both service components, so both load for the same
                // car.
                exclusiveServiceComponent.loadCarServices(carInfoId);
                insuranceServiceComponent.loadServiceInfo(carInfoId);
            }
        });
        initScrollListener();
        loadCachedData();
    }

    void loadCachedData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4047, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Two cache entries are read, one under "CAR_NO_LOGIN" and one under the exclusive-service
        // component's CACHE_KEY; the error view appears only when both are null, so one cached
        // entry is enough to skip it.
        CmsCarNotLoginResponse cacheLogin = SpHelper.getObject("CAR_NO_LOGIN", CmsCarNotLoginResponse.class);
        CmsResourceBean cacheNotLogin = SpHelper.getObject(CarExclusiveServiceComponent.CACHE_KEY, CmsResourceBean.class);
        if (cacheLogin == null && cacheNotLogin == null) {
            showNetworkError(new View.OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 4057, new Class[] { View.class }, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // When offline, the tap does nothing and the error stays; when online, every
                    // component reloads and the error view is hidden.
                    if (NetworkUtils.isNetworkConnected()) {
                        refreshComponents(true);
                        hideNetworkError();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public void dispatchOnPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4048, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        refreshComponents(true);
    }

    @Override
    public void onResumeWhenVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4049, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeWhenVisible();
        // Reload when the login state changed since the last check.
        refreshComponents(!loggedIn && UserManager.getInstance().isLogin() || (loggedIn && !UserManager.getInstance().isLogin()));
        // Storing the current state makes the next resume compare against it; e.g. stored false
        // and now logged in passes true, loggedIn then becomes true, and later resumes pass false
        // until the state changes again.
        loggedIn = UserManager.getInstance().isLogin();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4050, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override
    public void dispatchOnStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4051, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.dispatchOnStop();
        carInfoComponent.resume();
    }

    @Override
    public void dispatchOnDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4052, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.dispatchOnDestroy();
        carInfoComponent.pause();
    }

    /**
     * Calls each component's load entry in this fixed order; the flag reaches the patch hook boxed
     * as a Byte, 1 for true and 0 for false.
     */
    private void refreshComponents(boolean isInterrupt) {
        if (PatchProxy.proxy(new Object[] { new Byte(isInterrupt ? (byte)1 : (byte)0) }, this, changeQuickRedirect, false, 4053, new Class[] { Boolean.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        exclusiveServiceComponent.loadCmsData();
        insuranceServiceComponent.loadData();
        ownerMustGuaranteeComponent.loadData();
        headLinesComponent.loadHeadLines();
        carInfoComponent.refreshCarState();
        toutiaoComponent.reloadFirstPage();
    }

    private void initRefreshLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4054, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mRefreshLayoutWrapper.refreshEnabled = true;
        mRefreshLayoutWrapper.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4058, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // finishRefresh runs before the reloads start, so the pull indicator closes at
                // once rather than waiting for the components.
                mRefreshLayoutWrapper.finishRefresh();
                refreshComponents(true);
            }

            @Override
            public void onCancelRefresh() {
            }
        });
    }

    private void initScrollListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4055, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Guards against a missing bound view, in which case no paging listener is attached.
        if (scrollView == null) {
            return;
        }
        // 30 dp is converted to pixels for the current screen density before being passed on.
        scrollView.setBottomDiffValue(ScreenUtils.dpToPx(getContext(), 30.0F));
        scrollView.setOnScrollChangeListener(new FamilyPropertyNestedScrollview.ScrollListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrolled(int x, int y, int oldx, int oldy) {

            }

            @Override
            public void onReachBottom() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4059, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The field is set to null by unbind, so the check stops a late scroll callback
                // from failing.
                if (toutiaoComponent != null) {
                    toutiaoComponent.loadMore();
                }
            }

            @Override
            public void onReachTop() {

            }
        });
    }

}
