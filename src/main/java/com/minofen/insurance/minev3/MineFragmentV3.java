/*
 * Runs a scrolling page fragment built from floor components, each owning one bound layout region,
 * under a toolbar whose background fades in as the page scrolls. initViews wires things in a fixed
 * order (popup helper, floors, toolbar, pull-to-refresh) and then calls refreshData. For a
 * logged-in user, refreshData picks one family floor by a stored A/B group, clears cached state
 * when the account id changes, and starts floor, user, CMS and delayed reward-flag requests.
 * Lifecycle callbacks forward to the ComponentList, while shared state lives in public static
 * flags, MineCache and MineStatusManager. A property callback on BooleanStateHolder's flag and an
 * RxBus UserEvent subscription stay registered until onDestroy.
 */
package com.minofen.insurance.minev3;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.AppLogger;
import com.minofen.base.bus.RxBus;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.BooleanStateHolder;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.LazyLoadFragment;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.property.component.FamilyPropertyNestedScrollview;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.mine.MinePopupAdvert;
import com.minofen.insurance.mine.MineServiceFactory;
import com.minofen.insurance.minev3.data.ExprieRewardRedPonitInfo;
import com.minofen.insurance.minev3.floor.ComponentList;
import com.minofen.insurance.minev3.floor.components.appbar.AppBarComponent;
import com.minofen.insurance.minev3.floor.components.family.CmsResourceComponent;
import com.minofen.insurance.minev3.floor.components.family.FamilyGuaranteeComponent;
import com.minofen.insurance.minev3.floor.components.family.MineFamilyGuaranteeFloor;
import com.minofen.insurance.minev3.floor.components.finance.MineFinanceFloorComponent;
import com.minofen.insurance.minev3.floor.components.identity.MineIdentityFloorComponent;
import com.minofen.insurance.minev3.floor.components.msessage.MineToDoListComponent;
import com.minofen.insurance.minev3.floor.components.myservice.MineServiceComponent;
import com.minofen.insurance.minev3.floor.components.tabservice.MineTabServiceComponent;
import com.minofen.insurance.minev3.floor.components.toolservice.MineToolServiceComponent;
import com.minofen.insurance.provider.MineDataProvider;
import com.minofen.insurance.weightscale.member.BodyStandardHelper;
import com.minofen.policy.newfamily.api.FamilyMemberApi;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.user.certification.cms.CertificationCmsCache;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.CommonCmsItem;
import com.minofen.user.data.UserData;
import com.minofen.user.event.UserEvent;
import com.minofen.user.manager.CmsManager;
import com.minofen.user.manager.AccountInfoRepository;
import com.minofen.user.manager.UserManager;
import com.minofen.user.step.manufacture.ManufactureFlow;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * The fragment implements DataCallback, but its own onDataBack and onNoData are empty, so any
 * result delivered to the fragment itself is dropped. Requests whose results matter pass their own
 * anonymous callbacks instead.
 */
public class MineFragmentV3 extends LazyLoadFragment implements DataCallback {
    /**
     * Hot-patch hook read at the start of each method that begins with a PatchProxy check. While
     * it is null, those methods run their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean attached = false;

    @BindView(R.id.appbar) View appbar;
    @BindView(R.id.tool_bar) View toolbar;

    @BindView(R.id.customer_view_black) SimpleDraweeView customerBlackView;
    @BindView(R.id.scan_view_black) SimpleDraweeView scanBlackView;
    @BindView(R.id.set_black_image) SimpleDraweeView setBlackDrawee;

    @BindView(R.id.red_point) TextView setViewRedPoint;
    @BindView(R.id.toolbar_background) View actionBarBackground;
    @BindView(R.id.toobar_txt) TextView actionBarTitle;
    @BindView(R.id.scrollview) FamilyPropertyNestedScrollview scrollview;
    @BindView(R.id.tab_layout) View tabLayout;
    @BindView(R.id.message_layout) RelativeLayout messageLayout;
    @BindView(R.id.finance_layout) View financeLayout;
    @BindView(R.id.mine_realname_tips_layout) View realNameTips;
    @BindView(R.id.tool_service_layout) View toolServiceLayout;
    /**
     * Both family regions are bound, but updateFamilyLayout shows only one of them and hides the
     * other with GONE.
     */
    @BindView(R.id.family_layout_a) View familyLayoutA;
    @BindView(R.id.family_layout_b) View familyLayoutB;
    @BindView(R.id.banner_layout) View bannerLayout;
    @BindView(R.id.mine_service_layout) View servicelayout;
    @BindView(R.id.refresh_layout_wrapper) MyPullDownRefreshLayout myPullDownRefreshLayout;
    /**
     * Created in initViews from the presenter. refreshData calls loadMarketPopup on it, so
     * refreshData must not run before initViews has assigned it.
     */
    private MinePopupAdvert minePresenter;

    /**
     * Assigned only in initFloors, which is why onDestroy checks it for null before resetting and
     * clearing it.
     */
    private ComponentList floorManager;

    /**
     * Both family floors are built in initFloors, but updateFamilyLayout adds at most one of them
     * to floorManager.
     */
    FamilyGuaranteeComponent familyComponentB;
    MineFamilyGuaranteeFloor familyComponentA;

    /**
     * Holds the UserEvent subscription made in initViews; onDestroy disposes it if it is still
     * active.
     */
    private Disposable accountSubscription;

    /**
     * CMS entry under the "ServiceMycs" key. When null, the customer icon falls back to a bundled
     * drawable and a click opens CmsManager.myUrl. The CMS fetch callback in loadCertification
     * reassigns it.
     */
    private CommonCmsItem customerCmsItem;
    /**
     * Last non-empty account id seen by checkAccountChange. It starts as null, so the first
     * logged-in refresh always counts as an account change.
     */
    private String lastAccountId;

    /**
     * These flags are public static, so every instance and any outside reader share one copy. In
     * this class they are written only in resetState, which restores the values shown here.
     */
    public static boolean refreshPending = false;
    public static boolean dataReady = true;
    public static boolean firstShowPending = true;
    /** Whether the service list of the mine page is expanded; shared by its service components. */
    public static boolean serviceListExpanded = false;

    /**
     * Builds the fragment with an empty argument Bundle. It sets the base class's deferLoad flag
     * to true before the fragment is handed out.
     */
    public static MineFragmentV3 newInstance() {
        // When a patch redirect is installed and reports the call as supported, the patched result
        // is returned and the body below is skipped. Every method that starts this way passes its
        // own fixed number and its parameter types.
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5844, new Class[0], MineFragmentV3.class);
            if (proxyResult.isSupported) {
                return (MineFragmentV3) proxyResult.result;
            }
        }
        Bundle args = new Bundle();
        MineFragmentV3 fragment = new MineFragmentV3();
        fragment.deferLoad = true;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.minev3_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 5845, new Class[]{View.class, Bundle.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void dispatchOnPause() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5846, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        refreshData();
    }

    /**
     * The popup request and family-member request run for every visit. Family layout, account
     * check and data refresh run only when logged in. updateFamilyLayout comes before refreshAll
     * so the chosen family floor is already in the list when fetchAll runs. checkAccountChange
     * also comes before it, so a new account's cache is cleared before new fetches start.
     */
    private void refreshData() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5847, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        minePresenter.loadMarketPopup();
        // Clears the member held by BodyStandardHelper each time the page refreshes.
        BodyStandardHelper.setCurrentMember((SingleFamilyMemberInfo) null);
        loadFamilyMembers();

        if (UserManager.getInstance().isLogin()) {
            updateFamilyLayout();
            checkAccountChange();
            refreshAll();
        }
    }

    /**
     * Same refresh path as the first load in initViews.
     */
    @Override
    public void onResumeWhenVisible() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5848, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        refreshData();
    }

    @Override
    public BasePresenter createPresenter() {
        return createDataProvider();
    }

    /**
     * createPresenter returns this object, and initViews and loadExpireReward cast presenter to
     * MineDataProvider. An override must therefore keep returning that type, or those casts fail.
     */
    public MineDataProvider createDataProvider() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5849, new Class[0], MineDataProvider.class);
            if (proxyResult.isSupported) {
                return (MineDataProvider) proxyResult.result;
            }
        }
        return new MineDataProvider();
    }

    /**
     * propertyChangeCallback is a field initialised at construction, so it already exists when it
     * is registered here. onDestroy removes the same instance.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5843, new Class[]{Bundle.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        super.onCreate(savedInstanceState);
        BooleanStateHolder.getInstance().getObservableFlag().addOnPropertyChangedCallback(propertyChangeCallback);
    }

    /**
     * The order matters. minePresenter and the floors must exist before refreshData uses them, and
     * bindActionBar must set customerCmsItem and the listeners before the first refresh can rebind
     * the customer icon.
     */
    @Override
    public void initViews() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5850, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Depends on createPresenter having returned a MineDataProvider.
        minePresenter = new MinePopupAdvert(getActivity(), (MineDataProvider)presenter);

        initFloors();

        bindActionBar();

        initPullRefresh();

        refreshData();

        // Any UserEvent on the bus is handled on the main thread by updating the settings red
        // point. The Disposable is kept so onDestroy can end the subscription.
        accountSubscription = RxBus.getInstance().observe(UserEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserEvent>() {

                    @Override
                    public void accept(UserEvent userEvent) throws Exception {
                        handleUserEvent(userEvent);
                    }

                    public void handleUserEvent(UserEvent userEvent) throws Exception {
                        if (changeQuickRedirect != null) {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userEvent}, this, changeQuickRedirect, false, 5880, new Class[]{UserEvent.class}, Void.TYPE);
                            if (proxyResult.isSupported) {
                                return;
                            }
                        }
                        updateRedPoint();
                    }
                });
    }

    /**
     * Empty DataCallback method; results addressed to the fragment itself are ignored.
     */
    @Override
    public void onDataBack(int taskId, Object response) {

    }

    /**
     * Calls super first, then starts a ManufactureFlow check for the current activity with false
     * as its flag, records a tab trace, and passes the call on to the floor list.
     */
    @Override
    public void dispatchOnStop() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5851, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        super.dispatchOnStop();

        ManufactureFlow handler = new ManufactureFlow();
        handler.checkAndRequest(getActivity(), false);

        AppLogger.getInstance().logTrace("AppMain_TabBarPoint_Mine");

        floorManager.resumeAll();
    }

    /**
     * Builds a new ComponentList and chains one component per layout region, each given the
     * activity and its view. The two family floors are created here but left out of the list;
     * updateFamilyLayout adds one of them later.
     */
    private void initFloors() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5852, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        floorManager = new ComponentList();
        floorManager
                .addComponent(new AppBarComponent(getActivity(), appbar))
                .addComponent(new MineTabServiceComponent(getActivity(), tabLayout))
                .addComponent(new MineToDoListComponent(getActivity(), messageLayout))
                .addComponent(new MineFinanceFloorComponent(getActivity(), financeLayout))
                .addComponent(new MineIdentityFloorComponent(getActivity(), realNameTips))
                .addComponent(new CmsResourceComponent(getActivity(), bannerLayout))
                .addComponent(new MineServiceComponent(getActivity(), servicelayout))
                .addComponent(new MineToolServiceComponent(getActivity(), toolServiceLayout));
        familyComponentA = new MineFamilyGuaranteeFloor(getActivity(), familyLayoutA);
        familyComponentB = new FamilyGuaranteeComponent(getActivity(), familyLayoutB);
    }


    /**
     * Fires whenever BooleanStateHolder's observable flag changes. Registered in onCreate and
     * removed in onDestroy.
     */
    private Observable.OnPropertyChangedCallback propertyChangeCallback = new Observable.OnPropertyChangedCallback() {

        @Override
        public void onPropertyChanged(Observable observable, int propertyId) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{observable, propertyId}, this, changeQuickRedirect, false, 5877, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            // The visibility change goes through ThreadUtils.runOnMainThread rather than running
            // inside the property callback.
            ThreadUtils.runOnMainThread(() -> updateServiceVisibility());
        }

        // Reads the current flag value rather than the change event. true hides both service
        // regions with GONE; false shows both again.
        private void updateServiceVisibility() {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5878, new Class[0], Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            if (BooleanStateHolder.getInstance().getFlag()) {
                servicelayout.setVisibility(View.GONE);
                toolServiceLayout.setVisibility(View.GONE);
            } else {
                servicelayout.setVisibility(View.VISIBLE);
                toolServiceLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Picks the family floor from the A/B group stored in SpHelper under ABTEST_KEY. The chosen
     * floor is added to the list and its region shown, while the other region is hidden.
     */
    private void updateFamilyLayout() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5853, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // A missing value defaults to "A".
        String abtestGroup = SpHelper.getString(ABTEST_KEY, "A");
        // Once either family floor is in the list, later calls return here. A group stored
        // afterwards is not applied while that floor remains in the list.
        if (floorManager.hasComponent(familyComponentB) || floorManager.hasComponent(familyComponentA)) {
            return;
        }

        // Only the exact string "A" selects familyComponentA. For example, a stored "B", or any
        // other value, selects familyComponentB and familyLayoutB.
        boolean aGroup = "A".equals(abtestGroup);
        if (aGroup) {
            floorManager.removeComponent(familyComponentB);
            floorManager.addComponent(familyComponentA);
            familyLayoutA.setVisibility(View.VISIBLE);
            familyLayoutB.setVisibility(View.GONE);
        } else {
            floorManager.removeComponent(familyComponentA);
            floorManager.addComponent(familyComponentB);
            familyLayoutA.setVisibility(View.GONE);
            familyLayoutB.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the CMS image when the item exists and has a non-empty imageUrl; otherwise it shows
     * the bundled customer_call_icon. Called from bindActionBar and again after each CMS fetch,
     * and each call replaces the click listener.
     */
    private void bindCustomerView() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5854, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // The listener reads customerCmsItem at click time, so a click after a CMS update uses the
        // newer item.
        View.OnClickListener clickListener = (View view) -> onCustomerClick(view);
        if (customerCmsItem != null && !TextUtils.isEmpty(customerCmsItem.imageUrl)){
            ImageLoader.display(customerBlackView, customerCmsItem.imageUrl);
        } else {
            ImageLoader.display(customerBlackView, R.drawable.customer_call_icon);
        }
        customerBlackView.setOnClickListener(clickListener);
    }

    /**
     * With a CMS item, navigation uses its gotoUrl, its login requirement and its id. Without one,
     * AppRouter opens CmsManager.myUrl.
     */
    private void onCustomerClick(View view) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5876, new Class[]{View.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        if (customerCmsItem != null) {
            // The numeric id is turned into a String by concatenating it with an empty string.
            CmsNavigator.getInstance().jumpToUrl(getContext(), customerCmsItem.gotoUrl, customerCmsItem.isNeedLogin, "" + customerCmsItem.id);
        } else {
            // 使用默认地址
            new AppRouter().navigate(getContext(), CmsManager.myUrl);
        }
    }

    /**
     * Loads the cached customer CMS item, sets the scan and settings click handlers, and ties the
     * toolbar's look to the scroll position.
     */
    private void bindActionBar() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5855, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        customerCmsItem = CmsManager.getInstance().getCommonCmsItem("ServiceMycs");
        bindCustomerView();

        View.OnClickListener clickListenerScan = (View view) -> onScanClick(view);
        scanBlackView.setOnClickListener(clickListenerScan);

        View.OnClickListener clickListenerSetting = (View view) -> onSettingClick(view);
        setBlackDrawee.setOnClickListener(clickListenerSetting);

        // Starts with a transparent background and a hidden title, which matches a page scrolled
        // to the top.
        actionBarBackground.setAlpha(0);
        actionBarTitle.setVisibility(View.GONE);

        scrollview.setOnScrollChangeListener(new FamilyPropertyNestedScrollview.ScrollListener() {

            @Override
            public void onScrolled(int x, int y, int oldX, int oldY) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{x, y, oldX, oldY}, this, changeQuickRedirect, false, 5881, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    if (proxyResult.isSupported) {
                        return;
                    }
                }
                // Any exception thrown while computing or applying the values is ignored, and the
                // toolbar keeps its previous alpha and title state.
                try {
                    // The fade distance is 100 dp in pixels. For example, at density 3 the
                    // threshold is 300 px: y = 150 gives alpha 0.5, and y = 450 is clamped to 300,
                    // giving alpha 1.0.
                    int threshold = DeviceUtils.dpToPxDensity(getContext(), 100.0f);
                    int yy = Math.abs(y);
                    if (yy > threshold) {
                        yy = threshold;
                    }
                    float alpha = yy * 1.0f / threshold;
                    actionBarBackground.setAlpha(alpha);
                    // Separate from the fade: the title appears once the page has moved 10 px or
                    // more, and hides again below that.
                    if (Math.abs(y) < 10) {
                        actionBarTitle.setVisibility(View.GONE);
                    } else {
                        actionBarTitle.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onReachTop() {

            }

            @Override
            public void onReachBottom() {

            }
        });
    }

    /**
     * Opens the scan route through AppRouter and then records a navigation trace.
     */
    private void onScanClick(View view) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5875, new Class[]{View.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        new AppRouter().navigate(getContext(), "zaapp://zai.richscan");
        AppLogger.getInstance().logTrace("AppMine_Navigation_Scan");
    }

    /**
     * Opens the settings route through AppRouter and then records a navigation trace.
     */
    private void onSettingClick(View view) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5874, new Class[]{View.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        new AppRouter().navigate(getContext(), "zaapp://zai.my.setup");
        AppLogger.getInstance().logTrace("AppMine_Navigation_Setting");
    }

    /**
     * The visibility change is posted to the red point view's own message queue, so it runs on the
     * view's thread after the work already queued there.
     */
    private void updateRedPoint() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5856, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        setViewRedPoint.post(new Runnable() {

            @Override
            public void run() {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5882, new Class[0], Void.TYPE);
                    if (proxyResult.isSupported) {
                        return;
                    }
                }
                // INVISIBLE, unlike GONE, keeps the dot's space in the layout, so the toolbar
                // icons do not shift when it toggles.
                if (MineStatusManager.getInstance().isUserEnabled()) {
                    setViewRedPoint.setVisibility(View.VISIBLE);
                } else {
                    setViewRedPoint.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Set for 3 s after a pull-to-refresh so that repeated pulls do not start refreshAll again.
     */
    private boolean refreshGuard = false;

    /**
     * The first pull runs refreshAll and sets the guard. For example, a second pull 1 s later
     * returns here without refreshing; a pull after the 3000 ms reset refreshes again.
     */
    private void refreshOnce() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5857, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (refreshGuard) {
            return;
        }
        refreshAll();
        refreshGuard = true;

        // The guard is cleared from a delayed task started through
        // ThreadUtils.runInBackgroundDelayed, 3000 ms after it was set.
        ThreadUtils.runInBackgroundDelayed(new Runnable() {

            @Override
            public void run() {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5883, new Class[0], Void.TYPE);
                    if (proxyResult.isSupported) {
                        return;
                    }
                }
                refreshGuard = false;
            }
        }, 3000);
    }

    /**
     * Turns on pull-down refresh on the wrapper layout and routes each pull to the listener below.
     */
    private void initPullRefresh() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5858, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        myPullDownRefreshLayout.refreshEnabled = true;
        myPullDownRefreshLayout.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {

            @Override
            public void onRefresh() {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5884, new Class[0], Void.TYPE);
                    if (proxyResult.isSupported) {
                        return;
                    }
                }

                // loadRecommend runs on every pull, even while the guard blocks refreshAll.
                // finishRefresh is called at once, so the indicator closes without waiting for the
                // requests.
                refreshOnce();
                loadRecommend();
                if (myPullDownRefreshLayout != null) {
                    myPullDownRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onCancelRefresh() {

            }
        });
    }

    /**
     * Requests live info with task id 0 and a null callback, so nothing here receives the result.
     */
    private void loadRecommend() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5859, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        HomeNewsApi api = new HomeNewsApi();
        api.getLiveInfo(0, null);
    }

    /**
     * Returns true when MineCache has no app-bar data, and also when reading the cache throws.
     */
    private boolean isAccountEmpty() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5860, new Class[0], Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        try {
            return MineCache.getInstance().getAppBar() == null;
        } catch (Exception e) {

        }
        return true;
    }

    /**
     * Starts a service-list request through a new MineServiceFactory; its return value is not kept
     * here.
     */
    private void loadMineInfo() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5861, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        MineServiceFactory serviceFactory = new MineServiceFactory();
        serviceFactory.getServiceList();
    }

    /**
     * Chosen by checkAccountChange when the cache already holds app-bar data. It calls refreshAll
     * on the floor list and ignores any exception that call throws.
     */
    private void releaseFloors() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5862, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        try {
            floorManager.refreshAll();
        } catch (Exception e) {

        }
    }

    /**
     * Does nothing while the account id is empty, whether the user data is null or has no id. A
     * non-empty id that differs from lastAccountId, or any id when lastAccountId is still empty,
     * counts as a change: it records the id, resets shared state, and then either loads page info
     * or refreshes the floors.
     */
    private void checkAccountChange() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5863, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        UserData user = UserManager.getInstance().getUserData();
        String accountId = "";
        if (user != null) {
            accountId = user.getAccountId();
        }
        if (!TextUtils.isEmpty(accountId)) {
            // For example, lastAccountId "a1" and a current id "b2" take this branch, while "a1"
            // against "a1" skips it, so the same account never triggers a reset twice in a row.
            if (TextUtils.isEmpty(lastAccountId) || !accountId.equals(lastAccountId)) {
                // user is non-null here, because a non-empty accountId could only have come from
                // it.
                lastAccountId = user.getAccountId();
                // 状态变化清空数据
                resetState();
                // Which path runs depends on whether MineCache holds app-bar data after the reset
                // above.
                if (isAccountEmpty()) {
                    loadMineInfo();
                } else {
                    releaseFloors();
                }
            }
        }
    }

    /**
     * Restores the three static flags to their declared initial values, resets every floor, and
     * then clears MineCache. These steps affect all instances, because the flags and the cache are
     * shared.
     */
    private void resetState() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5864, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        refreshPending = false;
        dataReady = true;
        firstShowPending = true;
        floorManager.resetAll();
        MineCache.getInstance().clear();
    }

    /**
     * SharedPreferences key read through SpHelper by updateFamilyLayout. It is public static and
     * not final, so outside code can change which key is read.
     */
    public static String ABTEST_KEY = "MINEABTEST";

    /**
     * Skips the request when presenter is null. A response of type ExprieRewardRedPonitInfo copies
     * its obj flag into MineStatusManager's family flag. Any other response, or onNoData, leaves
     * the flag unchanged.
     */
    private void loadExpireReward() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5865, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (presenter != null) {
            ((MineDataProvider)presenter).loadExpiredRewardRedPoint(0, new DataCallback() {

                @Override
                public void onDataBack(int requestCode, Object response) {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(requestCode), response}, this, changeQuickRedirect, false, 5885, new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
                        if (proxyResult.isSupported) {
                            return;
                        }
                    }
                    if (response instanceof ExprieRewardRedPonitInfo) {
                        ExprieRewardRedPonitInfo rewardRedPonitInfo = (ExprieRewardRedPonitInfo)response;
                        if (rewardRedPonitInfo.obj) {
                            MineStatusManager.getInstance().setFamilyEnabled(true);
                        } else {
                            MineStatusManager.getInstance().setFamilyEnabled(false);
                        }
                    }
                }

                @Override
                public void onNoData(int requestCode, ResponseBase response) {
                }
            });
        }
    }

    /**
     * Starts the floor fetches, the account refresh and the CMS requests, then schedules the
     * reward-flag request. The whole body sits in one try block, so an exception from fetchAll
     * also skips every later step.
     */
    private void refreshAll() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5866, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        try {
            if (floorManager != null) {
                floorManager.fetchAll();
            }
            refreshUserData();
            loadCertification();
            // The reward-flag request runs on the main handler 1 * 1000 = 1000 ms after the other
            // requests have started.
            ThreadUtils.getMainHandler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5886, new Class[0], Void.TYPE);
                        if (proxyResult.isSupported) {
                            return;
                        }
                    }
                    loadExpireReward();
                }
            }, 1 * 1000);
        } catch (Exception e) {

        }
    }

    /**
     * Empty DataCallback method; failures addressed to the fragment itself are ignored.
     */
    @Override
    public void onNoData(int taskId, ResponseBase response) {

    }

    /**
     * Issues two CMS requests. The certification fetch has empty callbacks, so this class does not
     * use its result. The common CMS fetch rebinds the customer icon when data arrives.
     */
    private void loadCertification() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5867, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        CertificationCmsCache.getInstance().fetchCmsInfo(0, new DataCallback() {

            @Override
            public void onDataBack(int taskId, Object response) {

            }

            @Override
            public void onNoData(int taskId, ResponseBase response) {

            }
        });
        // Uses task id -1. onNoData is empty, so a failed fetch keeps the previous
        // customerCmsItem.
        CmsManager.getInstance().fetchCommonCms(-1, new DataCallback(){

            @Override
            public void onNoData(int taskId, ResponseBase response) {

            }

            @Override
            public void onDataBack(int taskId, Object response) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(taskId), response}, this, changeQuickRedirect, false, 5879, new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
                    if (proxyResult.isSupported) {
                        return;
                    }
                }
                // Re-reads the "ServiceMycs" item after the fetch and redraws the icon. If the
                // item is now missing, bindCustomerView falls back to the bundled icon.
                customerCmsItem = CmsManager.getInstance().getCommonCmsItem("ServiceMycs");
                bindCustomerView();
            }
        });
    }

    /**
     * Calls FamilyMemberApi.cancelInvite with task id 0. Both callbacks are empty, so the outcome
     * is not used here.
     */
    private void loadFamilyMembers() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5868, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        FamilyMemberApi api = new FamilyMemberApi();
        api.cancelInvite(0, new DataCallback() {

            @Override
            public void onDataBack(int taskId, Object response) {

            }

            @Override
            public void onNoData(int taskId, ResponseBase response) {

            }
        });
    }

    /**
     * Delegates to AccountInfoRepository's refreshAll.
     */
    private void refreshUserData() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5869, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        AccountInfoRepository.getInstance().refreshAll();
    }

    /**
     * Resets and clears the floor list and disposes the UserEvent subscription before
     * super.onDestroy. The BooleanStateHolder callback registered in onCreate is removed last.
     */
    @Override
    public void onDestroy() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5870, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (floorManager != null) {
            floorManager.resetAll();
            floorManager.clear();
        }
        if (accountSubscription != null && !accountSubscription.isDisposed()) {
            accountSubscription.dispose();
        }
        super.onDestroy();
        BooleanStateHolder.getInstance().getObservableFlag().removeOnPropertyChangedCallback(propertyChangeCallback);
    }

    @Override
    public void dispatchOnDestroy() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5871, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        floorManager.pauseAll();
    }

    /**
     * Calls super first, then passes the stop on to every floor.
     */
    @Override
    public void onStop() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5872, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        super.onStop();
        floorManager.stopAll();
    }

    @Override
    public void onResume() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5873, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        super.onResume();
        floorManager.destroyAll();
    }
}
