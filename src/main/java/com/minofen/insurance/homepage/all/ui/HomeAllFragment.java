/*
 * Runs the all-products home tab. It shows a vertical RecyclerView with a HomeRootComponent as its
 * header, a floating ad image taken from the "app_home_float" floor, and step and guarantee
 * uploads for the logged-in account. onCreate wires a popup presenter and a network-error retry
 * that calls refreshMainTab. initViews builds the list and the float helper, which later callbacks
 * use. Scroll events keep atTop current, and updateStatusBarStyle reads it together with
 * headerColor, which the banner component updates through onBackgroundChanged.
 */
package com.minofen.insurance.homepage.all.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.AppLogger;
import com.minofen.base.LifecycleListener;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.recyclerview.RecyclerWrapperAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.data.GuaranteeSyncData;
import com.minofen.insurance.helper.ViewSlideAnimator;
import com.minofen.insurance.homepage.HomeHostFragment;
import com.minofen.insurance.homepage.HomePopupPresenter;
import com.minofen.insurance.homepage.HomeTopTabBaseFragment;
import com.minofen.insurance.homepage.HomeView;
import com.minofen.insurance.homepage.all.component.HomePromotionBannerComponent;
import com.minofen.insurance.homepage.all.component.HomeRootComponent;
import com.minofen.insurance.homepage.data.HomeFloorItemBean;
import com.minofen.insurance.homepage.data.HomeFloorResponse;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.provider.HomeProvider;
import com.minofen.insurance.ui.activity.MainActivity;
import com.minofen.reactnative.api.ConfigApi;
import com.minofen.user.advert.AdvertHelper;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.manager.UserManager;
import com.minofen.user.step.StepAnchor;
import com.minofen.user.step.StepRecorder;
import com.minofen.user.step.manufacture.ManufactureFlow;
import com.minofen.user.webview.cache.WebResourceListManager;

import java.util.Date;
import java.util.List;

public class HomeAllFragment extends HomeTopTabBaseFragment implements HomePromotionBannerComponent.BackgroundChangeListener {
    @BindView(R.id.home_all_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.advImg)
    SimpleDraweeView suspendBallDrawee;

    /**
     * True while the list cannot scroll further up; it starts true, so a style update before any
     * scroll event uses the top-of-page colors.
     */
    private boolean atTop = true;
    /**
     * Color used while at the top; it starts as the host's theme color and is replaced on each
     * banner background change.
     */
    private int headerColor = HomeHostFragment.themeColor;

    /**
     * Assigned in setupRecyclerView, so refreshContent must not run before initViews.
     */
    private HomeRootComponent rootComponent;

    /**
     * Assigned in setupSuspendBall; the scroll listener calls it, so it must exist before the
     * first scroll state change.
     */
    private ViewSlideAnimator floatHelper;

    private StepRecorder stepManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Besides showing startup popups, the presenter gets this fragment's lifecycle events and,
        // when the host is MainActivity, its tab events too.
        HomePopupPresenter presenter = new HomePopupPresenter(getContext(), new AdvertHelper(getActivity()));
        addLifecycleListener(presenter);
        presenter.showStartupPopups();
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).addTabListener(presenter);
        }
        // A retry from the network error view reruns the full tab refresh.
        showNetworkErrorView((HomeView.OnPullRefreshListener) this::refreshMainTab);

        stepManager = StepRecorder.getInstance(getContext());
    }

    @Override
    public void dispatchOnPause() {
        // Pause dispatch re-requests the float ad and passes false, marking the components not
        // visible.
        refreshContent(false);
    }

    @Override
    public void onResumeWhenVisible() {
        // Coming back into view re-requests the float ad and passes true.
        refreshContent(true);
    }

    @Override
    public void initViews() {
        setupRecyclerView();
        setupSuspendBall();
    }

    @Override
    public void dispatchOnStop() {
        super.dispatchOnStop();

        // Reapplies the colors and refresh state for the current atTop value.
        updateStatusBarStyle();
        AppLogger.getInstance().logTrace("AppMain_Point_All");
        dispatchOnViewReady();
    }

    @Override
    public void dispatchOnDestroy() {
        super.dispatchOnDestroy();
        dispatchOnLoad();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_all_fragment_layout;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();


        // Each resume tries the uploads; syncStepData returns at once for a logged-out user.
        syncStepData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void refreshContent(boolean tabVisible) {
        loadFloatAd();
        rootComponent.setComponentsVisible(tabVisible);
    }

    /**
     * Hides the components, re-syncs steps, then starts config, patch, web-resource and live-info
     * requests whose results this class does not read.
     */
    private void refreshMainTab() {
        refreshContent(false);
        syncStepData();
        new ManufactureFlow().checkAndRequest(getActivity(), false);
        new ConfigApi().fetchPatchConfig();
        WebResourceListManager.getInstance().fetchResourceList();

        loadConsultation();
    }

    private void loadConsultation() {
        new HomeNewsApi().getLiveInfo(0, null);
    }

    private void setupRecyclerView() {
        LinearLayoutManager rvLM = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(rvLM);
        // The adapter is given no data list; the header view carries the page content.
        RecyclerWrapperAdapter rootAdapter = new RecyclerWrapperAdapter(null);

        rootComponent = new HomeRootComponent(getContext());
        rootComponent.setBackGroundChangeListener(this);

        // Registered so the component receives this fragment's lifecycle events.
        addLifecycleListener((LifecycleListener) rootComponent);

        rootAdapter.addHeaderView(rootComponent);
        recyclerView.setAdapter(rootAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Idle calls scheduleAutoHide on the float helper and a drag calls resume; other
                // states, such as settling, do nothing.
                switch (newState) {
                    // 不滚动状态
                    case RecyclerView.SCROLL_STATE_IDLE:
                        floatHelper.scheduleAutoHide();
                        break;
                    // 拖动状态
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        floatHelper.resume();
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is false only at the very top, so a list scrolled down
                // by even one pixel gives top == false.
                boolean top = !recyclerView.canScrollVertically(-1);

                HomeAllFragment.this.atTop = top;
                // Runs on every scroll callback, so the style is reapplied continuously while
                // scrolling.
                updateStatusBarStyle();
            }
        });
    }

    private void setupSuspendBall() {
        floatHelper = new ViewSlideAnimator(getActivity());
        suspendBallDrawee.setOnClickListener(v->HomeAllFragment.this.onSuspendBallClick(v));
        // Stays hidden until loadFloatAd finds an entry.
        suspendBallDrawee.setVisibility(View.GONE);
        floatHelper.attachView(suspendBallDrawee);
    }

    private void onSuspendBallClick(View view) {
        // The tag holds the bean set by loadFloatAd; a click before any ad has loaded finds null
        // and does nothing.
        HomeFloorItemBean bean = (HomeFloorItemBean) view.getTag();
        if (bean == null) {
            return;
        }
        CmsNavigator.getInstance().jumpToUrl(getContext(), bean.adsUrl, bean.isNeedLogin, bean.materialId);
    }

    @Override
    public void onBackgroundChanged(String hexColor) {
        // Reset first, so a null or unparsable string, caught below, falls back to the theme color
        // and not to the previous banner color; "zz", for example, throws and leaves the theme
        // color.
        headerColor = HomeHostFragment.themeColor;
        try {
            headerColor = Color.parseColor(hexColor);
        } catch (Throwable tr) {
            // an unparsable color keeps the default
        }

        // Below the top the new color is only stored; updateStatusBarStyle applies it once the
        // list returns to the top.
        if (isAtTop()) {
            showTabBadge(headerColor);
        }
    }

    /**
     * Chooses between two fixed styles by atTop: away from the top, dark gray #464646, a white
     * badge, refresh off and loading shown; at the top, white, the header color, refresh on and
     * loading hidden.
     */
    private void updateStatusBarStyle() {

        if (!isAtTop()) {
            int normalColor = Color.parseColor("#464646");
            setStatusBarHeight(normalColor);
            updateScrollOffset(normalColor, normalColor);

            showTabBadge(Color.WHITE);
            setRefreshEnabled(false);
        } else {
            setStatusBarHeight(Color.WHITE);
            updateScrollOffset(Color.WHITE, Color.WHITE);

            showTabBadge(headerColor);
            setRefreshEnabled(true);
        }

        if (this.isAtTop()) {
            setLoadingVisible(false);
        } else {
            setLoadingVisible(true);
        }
    }

    private boolean isAtTop() {
        return this.atTop;
    }

    private void loadFloatAd() {
        HomeProvider provider = new HomeProvider();
        // Asks for channel 0; only the first service entry in the response is used.
        provider.getHomeFloorByChannel(0, "app_home_float", new DataCallback() {
            @Override
            public void onDataBack(int reqtype, Object obj) {
                HomeFloorResponse response = (HomeFloorResponse) obj;
                // A missing level or an empty list hides the ball, so an ad from an earlier load
                // does not stay on screen.
                if (response == null || response.data == null || response.data.services == null
                        || response.data.services.size() == 0) {
                    suspendBallDrawee.setVisibility(View.GONE);
                    return;
                }
                HomeFloorItemBean bean = response.data.services.get(0);
                if (bean != null) {
                    ImageLoader.display(suspendBallDrawee, bean.serviceImg, true);
                    // onSuspendBallClick reads this tag back.
                    suspendBallDrawee.setTag(bean);
                    suspendBallDrawee.setVisibility(View.VISIBLE);
                    AppLogger.getInstance().logTrace("eventid:A_" + bean.materialId + "_show");
                } else {
                    suspendBallDrawee.setVisibility(View.GONE);
                }
            }

            // With no data the ball keeps whatever state the last successful load left.
            @Override
            public void onNoData(int reqType, ResponseBase respObj) {
            }
        });
    }

    private void syncStepData() {
        // Only a logged-in user with a non-empty account id is synced; any exception, including
        // one from getUserData, is swallowed so resume carries on.
        if (UserManager.getInstance().isLogin()) {
            try {
                final String accountId = UserManager.getInstance().getUserData().getAccountId();
                if (!TextUtils.isEmpty(accountId)) {
                    // Guarantees are uploaded first, whether or not there are step anchors.
                    syncGuarantees();

                    List<StepAnchor> anchors = stepManager.getAnchors(accountId);
                    // With no anchors no network request is made.
                    if (anchors.size() > 0) {
                        HomeProvider provider = new HomeProvider();
                        provider.syncStepAnchors(anchors, new DataCallback() {
                            @Override
                            public void onDataBack(int reqtype, Object obj) {
                                // The boolean passed to clearAnchors reports the outcome: true
                                // after data comes back, false on no data.
                                stepManager.clearAnchors(accountId, true);
                            }

                            @Override
                            public void onNoData(int reqType, ResponseBase respObj) {
                                stepManager.clearAnchors(accountId, false);

                            }
                        });
                    }
                }
            } catch (Throwable t) {
                //ignored
            }
        }
    }

    private void syncGuarantees() {
        HomeProvider provider = new HomeProvider();
        String phoneNo = UserManager.getInstance().getUserData().getPhoneNo();

        // Built with the constructor argument 2 and the recorder's guarantee list for the user's
        // phone number.
        GuaranteeSyncData data = new GuaranteeSyncData(2);
        data.setGuaranteeList(stepManager.getGuaranteeData(phoneNo));

        provider.syncGuarantee(data, new DataCallback() {
            @Override
            public void onDataBack(int reqtype, Object obj) {
                // On success the recorder is fetched again through the current context, and
                // clearOldRecords receives the current time.
                StepRecorder.getInstance(HomeAllFragment.this.getContext()).clearOldRecords(new Date());
            }

            @Override
            public void onNoData(int reqType, ResponseBase respObj) {
            }
        });
    }
}
