/*
 * Decides which startup popups the home page shows and holds each one until the screen is ready
 * for it. showStartupPopups requests home floor data through HomeProvider and, at the same time,
 * starts the push-notification prompt, whose callback clears isWaitingHome. The HomeFloorResponse
 * arrives in onDataBack, which applies update state at once and defers the rest; handleFloorInfo
 * then picks one service dialog from the first service item and one tab pop from the newcomer and
 * self-run lists. Dialogs go through deferUntilReady, which runs them on the main thread only
 * while the lifecycle flags allow, and otherwise parks them in pendingTask for onResume, onShow or
 * onHomeReady to run.
 */
package com.minofen.insurance.homepage;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.AppLogger;
import com.minofen.base.LifecycleListener;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.AppUpgradeManager;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.utils.UriUtils;
import com.minofen.base.views.transformer.DepthPageTransformer;
import com.minofen.insurance.data.homemsg.HomeTabPopBean;
import com.minofen.insurance.helper.NotificationPermissionHelper;
import com.minofen.insurance.homepage.data.HomeFloorInfo;
import com.minofen.insurance.homepage.data.HomeFloorItemBean;
import com.minofen.insurance.homepage.data.HomeFloorResponse;
import com.minofen.insurance.mine.tabpop.HomeTabPop;
import com.minofen.insurance.minev3.MineStatusManager;
import com.minofen.insurance.provider.HomeProvider;
import com.minofen.insurance.ui.activity.MainActivity;
import com.minofen.policy.bububao.adapter.AdAdapter;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.view.FamilyInviteDialogs;
import com.minofen.user.advert.AdInfo;
import com.minofen.user.advert.AdvertHelper;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 弹窗组装器：首页的弹窗提示统一放在此处
 */
public class HomePopupPresenter implements LifecycleListener, DataCallback, TabSelectionListener {
    /**
     * Passed to each PatchProxy.proxy call; when that call reports isSupported, the method returns
     * at once and skips its own body (showTabPop returns the proxy's result).
     */
    public static ChangeQuickRedirect changeQuickRedirect;// PatchProxy
    /**
     * Used for dialogs and routing; the tab-pop and newcomer-dismiss paths act only when it is a
     * MainActivity.
     */
    private Context context;
    private MainActivity.Tab selectedTab;
    /**
     * One banner dialog shared by the operate and newcomer dialogs; each use replaces its click
     * listener, close listener and adapter.
     */
    private AdvertHelper bannerView;
    /**
     * Set only in onDestroy; once true, no parked or new task runs for this instance.
     */
    private boolean isPaused = false;
    /**
     * Cleared in onResume and set in onPause, so tasks run only while the activity is resumed; it
     * starts true, so nothing runs before the first onResume.
     */
    private boolean isVisible = true;
    /**
     * Stays true until the push-notification callback reaches onHomeReady, which blocks every task
     * before then.
     */
    private boolean isWaitingHome = true;
    /**
     * Follows onShow and onHide of the home page; it starts false, so tasks wait for the first
     * onShow.
     */
    private boolean isHomeVisible = false;
    /**
     * Account id from construction or the last onResume, compared in onUserChanged to detect a
     * different login.
     */
    private String lastUserId;
    /**
     * Holds at most one deferred task; a later deferral replaces one that has not run yet, and it
     * is cleared once posted.
     */
    private Runnable pendingTask;
    /**
     * Static, so it is shared by every presenter in the process; it is sent with the floor request
     * and cleared by the first HomeFloorResponse.
     */
    private static boolean firstLaunch = true;

    public HomePopupPresenter(Context context, AdvertHelper bannerView) {
        this.context = context;
        this.bannerView = bannerView;
        this.lastUserId = UserManager.getInstance().getAccountId();
    }

    @Override
    public void setSelectedTab(MainActivity.Tab tab) {
        this.selectedTab = tab;
    }

    /**
     * The floor request and the notification prompt start together; whatever the response produces
     * waits until the callback passed to showPushNotificationDialog runs onHomeReady.
     */
    public void showStartupPopups() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3443, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        showAppUpdateDialogs();
        NotificationPermissionHelper.getInstance().showPushNotificationDialog(context, this::onHomeReady);
    }

    private void showAppUpdateDialogs() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3444, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Clears update state left by an earlier request; onDataBack sets it again only when the
        // new response carries isAppUpdate.
        AppUpgradeManager.getInstance().setUpdateAvailable(false);
        AppUpgradeManager.getInstance().setUpdateModal(null);
        //首页每次加载后刷新新人弹窗，卸载重新安装恢复新人弹窗
        boolean refreshNewer = PreferenceCache.instance.getBoolean("Home_Dialog_AppReInstall_Key", true);
        // Becomes true once showNewerDialog has run.
        boolean alreadyShow = PreferenceCache.instance.getBoolean("Home_Newer_Dialog_AlreadyShow_Key", false);
        HomeProvider homeProvider = new HomeProvider();
        // The result comes back through onDataBack, because this presenter is passed as the
        // DataCallback.
        homeProvider.getHomeFloor(HomePopupPresenter.this, refreshNewer, HomePopupPresenter.firstLaunch, alreadyShow);
    }

    private void onHomeReady() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3445, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        this.isWaitingHome = false;
        runPendingTask();
    }

    /**
     * Runs on every onResume. Same account or logged out keeps the parked task and tries to run
     * it; a different account drops it, dismisses the newcomer tab pop and requests floor data
     * again. Logging out stores an empty id, so logging back in with the same account later counts
     * as a new user.
     */
    private void onUserChanged() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3446, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        String accountId = UserManager.getInstance().getAccountId();
        if (TextUtils.isEmpty(accountId) || accountId.equals(lastUserId)) { //未登录 或 相同用户，保留pendingTask
            runPendingTask();
        } else { //新用户登录
            pendingTask = null;
            //清空新人弹窗
            if (null != context && context instanceof MainActivity) {
                ((MainActivity) context).getHomeTabPop().dismissIfType(HomeTabPop.HomeTabPopType.Newer);
            }
            showAppUpdateDialogs();
        }
        lastUserId = accountId;
    }

    /**
     * All five conditions must hold; the task is posted to the main thread and then cleared, so it
     * runs only once.
     */
    private void runPendingTask() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3447, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (!isWaitingHome && !isPaused && !isVisible && pendingTask != null && isHomeVisible) {
            ThreadUtils.runOnMainThread(pendingTask);
            pendingTask = null;
        }
    }

    /**
     * Uses the same conditions as runPendingTask; an immediate run leaves pendingTask untouched,
     * otherwise the runnable replaces whatever was parked.
     */
    private void deferUntilReady(Runnable rable) {
        if (PatchProxy.proxy(new Object[]{rable}, this, changeQuickRedirect, false, 3448, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isPaused && !isVisible && !isWaitingHome && isHomeVisible) {
            ThreadUtils.runOnMainThread(rable);
        } else {
            this.pendingTask = rable;
        }
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3449, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        isVisible = false;
        // isVisible is cleared first, so a task parked while paused can run here.
        onUserChanged();
    }

    @Override
    public void onPause() {
        isVisible = true;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onTabChanged(MainActivity.Tab tab) {
    }

    @Override
    public void onDestroy() {
        // Blocks deferred tasks for good on this instance.
        isPaused = true;
    }

    @Override
    public void onShow() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3450, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        isHomeVisible = true;
        runPendingTask();
    }

    @Override
    public void onHide() {
        isHomeVisible = false;
    }

    @Override
    public void onDataBack(int requestCode, Object data) {
        if (PatchProxy.proxy(new Object[]{requestCode, data}, this, changeQuickRedirect, false, 3451, new Class[]{int.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }

        // Responses of any other type are ignored.
        if (data instanceof HomeFloorResponse) {
            // Stored before the null check, so even an empty response ends the reinstall flag and
            // firstLaunch.
            PreferenceCache.instance.putBoolean("Home_Dialog_AppReInstall_Key", false);
            HomePopupPresenter.firstLaunch = false;
            HomeFloorResponse response = (HomeFloorResponse) data;
            HomeFloorInfo floorInfo = response.data;

            // No data means no popups; the update state was already reset by showAppUpdateDialogs.
            if (floorInfo == null) {
                return;
            }

            if (floorInfo.isAppUpdate == null) { //无升级弹窗
                MineStatusManager.getInstance().setUserEnabled(false);
            } else {
                MineStatusManager.getInstance().setUserEnabled(true);
                AppUpgradeManager.getInstance().setUpdateAvailable(true);
                AppUpgradeManager.getInstance().setUpdateModal(floorInfo.isAppUpdate.toUpdateMdal());
            }
            // Update flags above take effect now; the dialogs wait for deferUntilReady. Because
            // only one task is parked, a later deferral before the screen is ready replaces this
            // one.
            deferUntilReady(() -> processFloorResponse(response));
        }
    }

    @Override
    public void onNoData(int requestCode, ResponseBase response) {

    }

    private void processFloorResponse(HomeFloorResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3467, new Class[]{HomeFloorResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        HomeFloorInfo floorInfo = response.data;
        handleFloorInfo(floorInfo);
    }

    /**
     * 按服务弹窗的类型分发首页弹窗
     */
    private void handleFloorInfo(HomeFloorInfo floorInfo) {
        if (PatchProxy.proxy(new Object[]{floorInfo}, this, changeQuickRedirect, false, 3452, new Class[]{HomeFloorInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the first service item is used; any others are ignored.
        ArrayList<HomeFloorItemBean> homeFloorItems = floorInfo.services;
        HomeTabPopBean newerTab = floorInfo.newComer; //新人弹窗
        List<HomeTabPopBean> normalTabs = new ArrayList<>();
        // The newcomer tab is queued ahead of self-run pops, so showTabPopQueue tries it first;
        // its channel is set to "newer" because showTabPop resolves the pop type from the channel.
        if (UserManager.getInstance().isLogin() && null != newerTab) {
            newerTab.setChannel("newer");
            normalTabs.add(newerTab);
        } else { //清空新人弹窗
            if (null != context && context instanceof MainActivity) {
                ((MainActivity) context).getHomeTabPop().dismissIfType(HomeTabPop.HomeTabPopType.Newer);
            }
        }
        ArrayList<HomeTabPopBean> tabPops = floorInfo.protogenesis; //自主弹窗
        if (null != tabPops) {
            normalTabs.addAll(tabPops);
        }

        // With no usable first service item, only the tab-pop queue runs.
        if (homeFloorItems == null || homeFloorItems.size() == 0 || homeFloorItems.get(0) == null) { //服务弹窗无
            showTabPopQueue(normalTabs);
            return;
        }

        HomeFloorItemBean homeFloorItem = homeFloorItems.get(0);
        // The beginner case does not run showTabPopQueue here; showNewerDialog decides when tab
        // pops appear.
        if ("App_MainPopup_BeginnerGifts".equals(homeFloorItem.moduleCode)) { //新人弹窗
            showNewerDialog(homeFloorItem, newerTab, tabPops);
        } else if ("App_MainPopup_Update".equals(homeFloorItem.moduleCode)) { //升级弹窗
            showUpdateDialog(homeFloorItem);
            showTabPopQueue(normalTabs);
        } else if ("App_MainPopup_OperateActive".equals(homeFloorItem.moduleCode)) { //运营弹窗
            showOperateDialog(homeFloorItem);
            showTabPopQueue(normalTabs);
        } else if ("App_MainPopup_Family".equals(homeFloorItem.moduleCode)) { //多渠道家庭组服务
            // A non-empty activityCode other than "Invite" opens the activity dialog; an empty
            // code or "Invite" opens the member invite.
            if (!TextUtils.isEmpty(homeFloorItem.activityCode) && !"Invite".equals(homeFloorItem.activityCode)) {
                scheduleFamilyActivity(homeFloorItem); //多惠家庭组活动邀请
            } else {
                scheduleFamilyInvite(homeFloorItem); //多惠家庭组邀请
            }
            showTabPopQueue(normalTabs);
        } else {
            showTabPopQueue(normalTabs);
        }
    }

    /**
     * Tries the beans in order and stops at the first one shown, so at most one tab pop appears
     * per call; for example, with the newcomer pop already shown, the list [newcomer, A, B] shows
     * A only.
     */
    private void showTabPopQueue(List<HomeTabPopBean> normalTabs) {
        if (PatchProxy.proxy(new Object[]{normalTabs}, this, changeQuickRedirect, false, 3453, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == normalTabs) {
            return;
        }
        Iterator<HomeTabPopBean> iterator = normalTabs.iterator();
        while (iterator.hasNext()) {
            HomeTabPopBean bean = iterator.next();
            if (showTabPop(bean)) {
                break;
            }
        }
    }

    /**
     * Returns true only when the bean is non-null, its channel maps to a type, that type and id
     * were not shown before, and context is a MainActivity.
     */
    private boolean showTabPop(HomeTabPopBean newerTab) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{newerTab}, this, changeQuickRedirect, false, 3454, new Class[]{HomeTabPopBean.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (null != newerTab) {
            HomeTabPop.TabPopContent newerIndication = HomeTabPop.TabPopContent.fromBean(newerTab);
            HomeTabPop.HomeTabPopType newerType = HomeTabPop.HomeTabPopType.from(newerTab.getChannel());
            if (null != newerType && !HomeTabPop.wasShown(newerType, newerTab.getId())) {
                if (null != context && context instanceof MainActivity) {
                    ((MainActivity) context).getHomeTabPop().showPop(context, newerType, newerIndication);
                    ((MainActivity) context).getHomeTabPop().evaluate();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 升级弹窗
     */
    private void showUpdateDialog(HomeFloorItemBean homeFloorItem) {
        if (PatchProxy.proxy(new Object[]{homeFloorItem}, this, changeQuickRedirect, false, 3455, new Class[]{HomeFloorItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == homeFloorItem) {
            return;
        }
        // A null modal means there is nothing to show.
        AppUpgradeManager.UpdateActivityModal updateActivityModal = homeFloorItem.toUpdateMdal();
        if (updateActivityModal == null) {
            return;
        }
        // The dialog is queued only after its image loads; if the load fails, this path shows no
        // update dialog.
        ImageLoader.prefetch(updateActivityModal.imageUrl, new BaseBitmapDataSubscriber() {
            public static ChangeQuickRedirect changeQuickRedirect;// PatchProxy

            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 3468, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }

                // The update check runs when the deferred task runs, not when the image arrives.
                Runnable rable = () -> AppUpgradeManager.getInstance().showUpdateIfNeeded(context);

                deferUntilReady(rable);
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            }
        });
    }


    /**
     * 活动运营弹窗
     */
    private void showOperateDialog(HomeFloorItemBean homeFloorItem) {
        if (PatchProxy.proxy(new Object[]{homeFloorItem}, this, changeQuickRedirect, false, 3456, new Class[]{HomeFloorItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        AppLogger.getInstance().logTrace("MainPopupOperate_Show_" + homeFloorItem.serviceCode);

        // Replaces the shared banner's click listener before the image loads, so the operate
        // handler is in place once the banner is built.
        bannerView.setImageClickListener((view, info) -> onOperateAdClick(homeFloorItem, view, info));
        showServiceBanner(homeFloorItem, HomePopupPresenter::onOperateDialogClose);
    }

    private void onOperateAdClick(HomeFloorItemBean homeFloorItem, View view, AdInfo info) {
        if (PatchProxy.proxy(new Object[]{homeFloorItem, view, info}, this, changeQuickRedirect, false, 3466, new Class[]{HomeFloorItemBean.class, View.class, AdInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        String url = homeFloorItem.adsUrl;
        // Items that need login go through LoginManager with the url; the rest navigate directly.
        if (homeFloorItem.needLogin()) {
            LoginManager.launchRoute(context, url, null, null);
        } else {
            new AppRouter().navigate(context, url);
        }
        AppLogger.getInstance().logTrace("eventid:2018A_" + homeFloorItem.materialId);
        AppLogger.getInstance().logTrace("MainPopupOperate_" + homeFloorItem.serviceCode);
    }

    /**
     * Static because it only logs the close.
     */
    private static void onOperateDialogClose(View v) {
        if (PatchProxy.proxy(new Object[]{v}, null, changeQuickRedirect, true, 3465, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppLogger.getInstance().logTrace("AppMainPop_Activity_Close");
    }

    /**
     * 新人弹窗
     * newerTab Tab上的引导
     * homeFloorItem 弹窗上的广告
     * tabPops 自主弹窗
     */
    private void showNewerDialog(HomeFloorItemBean homeFloorItem, HomeTabPopBean newerTab, ArrayList<HomeTabPopBean> tabPops) {
        if (PatchProxy.proxy(new Object[]{homeFloorItem, newerTab, tabPops}, this, changeQuickRedirect, false, 3457, new Class[]{HomeFloorItemBean.class, HomeTabPopBean.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }

        // Stored before the banner loads, so it is set even if the image never arrives;
        // showAppUpdateDialogs sends it with the next request.
        PreferenceCache.instance.putBoolean("Home_Newer_Dialog_AlreadyShow_Key", true);

        // Self-run pops show right away, not deferred, while the banner waits for its image; when
        // a newcomer tab exists they are not shown from here.
        if (null == newerTab) { //新人弹窗没有，则直接展示自主弹窗
            showTabPopQueue(tabPops);
        }

        AppLogger.getInstance().logTrace("MainPopup_Show_" + homeFloorItem.serviceCode);

        // Closing the banner brings up the newcomer tab pop.
        showServiceBanner(homeFloorItem, view -> onBeginnerCloseClick(newerTab, view));
        bannerView.setImageClickListener((v, info) -> onNewerAdClick(newerTab, homeFloorItem, v, info));
    }

    private void onBeginnerCloseClick(HomeTabPopBean newerTab, View v) {
        if (PatchProxy.proxy(new Object[]{newerTab, v}, this, changeQuickRedirect, false, 3464, new Class[]{HomeTabPopBean.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppLogger.getInstance().logTrace("AppMainPop_Beginner_Close");

        if (null != newerTab) {
            showTabPop(newerTab);
        }
    }

    private void onNewerAdClick(HomeTabPopBean newerTab, HomeFloorItemBean homeFloorItem, View view, AdInfo info) {
        if (PatchProxy.proxy(new Object[]{newerTab, homeFloorItem, view, info}, this, changeQuickRedirect, false, 3463, new Class[]{HomeTabPopBean.class, HomeFloorItemBean.class, View.class, AdInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Shows the newcomer tab pop before navigating; a null bean makes showTabPop return false.
        showTabPop(newerTab);

        String url = homeFloorItem.adsUrl;


        //附带已选择的标签
        String checkedLabel = PreferenceCache.instance.getString("JL_GUILDE_CHECKED_LABEL", "");
        // An empty or missing stored label leaves the url unchanged.
        if (!TextUtils.isEmpty(checkedLabel)) {
            url = UriUtils.appendQueryParameter(url, "label", checkedLabel);
        }
        if (homeFloorItem.needLogin()) {
            LoginManager.launchRoute(context, url, null, null);
        } else {
            new AppRouter().navigate(context, url);
        }
        AppLogger.getInstance().logTrace("eventid:2018A_" + homeFloorItem.materialId);
        AppLogger.getInstance().logTrace("MainPopup_" + homeFloorItem.serviceCode);
    }

    /**
     * 多惠家庭组成员邀请弹窗
     */
    private void scheduleFamilyInvite(HomeFloorItemBean homeFloorItem) {
        if (PatchProxy.proxy(new Object[]{homeFloorItem}, this, changeQuickRedirect, false, 3458, new Class[]{HomeFloorItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Deferred so the dialog appears only while the activity is resumed and the home page
        // shown.
        deferUntilReady(() -> showFamilyInviteDialog(homeFloorItem));
    }

    /**
     * 多惠家庭组成员邀请弹窗
     */
    private void showFamilyInviteDialog(HomeFloorItemBean homeFloorItem) {
        if (PatchProxy.proxy(new Object[]{homeFloorItem}, this, changeQuickRedirect, false, 3462, new Class[]{HomeFloorItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Checked when the task runs, because the account may change while it is parked.
        if (!UserManager.getInstance().isLogin()) {
            return;
        }

        if (null == homeFloorItem || null == homeFloorItem.familyMember) {
            return;
        }

        SingleFamilyMemberInfo memberInfo = new SingleFamilyMemberInfo();
        // A missing or non-numeric contactsId means no dialog is shown. otherAccountContactsId is
        // parsed on its own and stays 0 when it is missing.
        try {
            memberInfo.contactsId = Long.parseLong(homeFloorItem.familyMember.contactsId);
        } catch (Throwable t) {
            return;
        }
        try {
            memberInfo.otherAccountContactsId = Long.parseLong(homeFloorItem.familyMember.otherAccountContactsId);
        } catch (Throwable t) {

        }
        memberInfo.gender = homeFloorItem.familyMember.gender;
        memberInfo.name = homeFloorItem.familyMember.name;
        memberInfo.mobilePhone = homeFloorItem.familyMember.mobilePhone;
        memberInfo.relationship = homeFloorItem.familyMember.relationship;

        FamilyInviteDialogs.showInviteAnswerDialog(context, memberInfo, new FamilyInviteDialogs.InviteAnswerListener() {
            @Override
            public void onInviteAnswerResult(boolean accept) {
            }
        });
    }

    /**
     * 多惠家庭组活动邀请弹窗
     */
    private void scheduleFamilyActivity(HomeFloorItemBean homeFloorItem) {
        if (PatchProxy.proxy(new Object[]{homeFloorItem}, this, changeQuickRedirect, false, 3459, new Class[]{HomeFloorItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Deferred the same way as the member invite.
        deferUntilReady(() -> showFamilyActivityDialog(homeFloorItem));
    }

    /**
     * 多惠家庭组活动邀请弹窗
     */
    private void showFamilyActivityDialog(HomeFloorItemBean homeFloorItem) {
        if (PatchProxy.proxy(new Object[]{homeFloorItem}, this, changeQuickRedirect, false, 3461, new Class[]{HomeFloorItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Checked when the task runs, as in the invite dialog.
        if (!UserManager.getInstance().isLogin()) {
            return;
        }

        if (null == homeFloorItem || null == homeFloorItem.familyMember) {
            return;
        }

        SingleFamilyMemberInfo memberInfo = new SingleFamilyMemberInfo();
        // Same parsing as the invite dialog. If contactsId fails, no dialog is shown.
        try {
            memberInfo.contactsId = Long.parseLong(homeFloorItem.familyMember.contactsId);
        } catch (Throwable t) {
            return;
        }
        try {
            memberInfo.otherAccountContactsId = Long.parseLong(homeFloorItem.familyMember.otherAccountContactsId);
        } catch (Throwable t) {

        }
        memberInfo.gender = homeFloorItem.familyMember.gender;
        memberInfo.name = homeFloorItem.familyMember.name;
        memberInfo.mobilePhone = homeFloorItem.familyMember.mobilePhone;
        memberInfo.relationship = homeFloorItem.familyMember.relationship;

        // activityCode is passed on so the dialog can show the matching activity.
        FamilyInviteDialogs.showFamilyWelfareDialog(context, memberInfo, accept -> onInviteAnswered(accept), homeFloorItem.activityCode);

    }

    private static void onInviteAnswered(boolean accept) {

    }

    /**
     * 展示带有关闭按钮的图片
     */
    private void showServiceBanner(HomeFloorItemBean homeFloorItem, View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{homeFloorItem, listener}, this, changeQuickRedirect, false, 3460, new Class[]{HomeFloorItemBean.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null item shows no banner.
        if (null == homeFloorItem) {
            return;
        }

        ImageLoader.prefetch(homeFloorItem.serviceImg, new BaseBitmapDataSubscriber() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 3470, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null or recycled bitmap shows no banner.
                if (bitmap == null || bitmap.isRecycled()) {
                    return;
                }

                //尝试复制
                Bitmap copy = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                if (copy == null || copy.isRecycled()) {
                    return;
                }

                // Builds a one-item adapter from the copied image and the item's adsUrl, then sets
                // up the shared banner and installs the given close listener.
                Runnable rable = () -> {
                    AdInfo adInfo = new AdInfo();
                    ArrayList<AdInfo> adInfos = new ArrayList<>();
                    AdAdapter adapter = new AdAdapter(context, bannerView);
                    adInfo.setShowImage(copy);
                    adInfo.setUrl(homeFloorItem.adsUrl);
                    adInfos.add(adInfo);
                    adapter.setAdInfos(adInfos);

                    bannerView.setOnCloseClickListener(listener);
                    bannerView.setAdapter(adapter);
                    bannerView.setCancelable(true);
                    bannerView.setAnimationEnabled(true).setPageTransformer(new DepthPageTransformer());
                    adapter.notifyDataSetChanged();
                    bannerView.setHorizontalMargin(20.0).setCornerRadius(4.0).setVerticalOffset(-13);
                };
                deferUntilReady(rable);
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            }
        });
    }
}
