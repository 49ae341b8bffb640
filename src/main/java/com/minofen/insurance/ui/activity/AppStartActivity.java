/*
 * Runs the splash screen that decides how the app is entered. onCreate sets aside a duplicate
 * launcher start, then either shows a root warning that ends the activity or shows a privacy
 * dialog and, on refusal, a tourist-mode dialog. Either acceptance builds the views and requests
 * storage and phone-state permissions. With enough storage access, initAfterPermissions schedules
 * the splash timeout and sends config requests, some answered through onDataBack. When the timer
 * or skip button fires, navigateAfterSplash goes to MainActivity or into one-key, password or OTP
 * login, with transitionReady keeping the one-key screens from navigating twice.
 */
package com.minofen.insurance.ui.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.BooleanStateHolder;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppInfoUtils;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.DialogUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.LocationUtil;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.data.AppVersionVerifyResponse;
import com.minofen.insurance.encouragegold.EncourageGoldApi;
import com.minofen.insurance.helper.HomeTabIconManager;
import com.minofen.insurance.homepage.data.HomeFloorItemBean;
import com.minofen.permission.listener.MultiPermissionListener;
import com.minofen.permission.PermissionChecker2;
import com.minofen.permission.PermissionRationale;
import com.minofen.permission.bean.PermissionBean;
import com.minofen.permission.bean.PermissionGroup;
import com.minofen.permission.dialog.PermissionDialog;
import com.minofen.reactnative.api.ConfigApi;
import com.minofen.user.certification.cms.CertificationCmsCache;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.cms.GoalConfigCmsBean;
import com.minofen.user.data.UserLoginState;
import com.minofen.user.gesture.manager.GestureManager;
import com.minofen.user.guidelogin.component.GuideLoginTitleDesComponent;
import com.minofen.user.manager.GlobalConfigCmsManager;
import com.minofen.user.manager.OneKeyLoginHelper;
import com.minofen.user.manager.PrivateAgreementDialogHelper;
import com.minofen.user.manager.TouristModeDialogHelper;
import com.minofen.user.manager.UserManager;
import com.minofen.user.request.LoginMaterialPresenter;
import com.minofen.user.robust.RobustPatchManager;
import com.minofen.user.ui.activity.LoginActivity;
import com.minofen.user.ui.activity.OtpLoginActivity;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * App初始界面.
 */

@NBSInstrumented
public class AppStartActivity extends Activity implements OnClickListener, DataCallback, GestureManager.GestureSkippable {

    public static final String ACTION_URI = "zaapp://zai.start.first";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until initViews runs; showSplashAd hides it while a cached launch page is handled and
     * shows it again only when that page has a non-blank image URL.
     */
    TextView skipButton;

    /**
     * Splash image view looked up in initViews; it is made clickable only when the cached launch
     * page carries a non-blank ad link.
     */
    BaseDraweeView startImageView;

    /**
     * Ad link from the cached launch page; onClick opens it only when non-empty, trimming
     * surrounding spaces first.
     */
    String adUrl;

    /**
     * Runs the splash timeout. FadeHandler keeps only a weak reference to the activity, but
     * skipRunnable is an inner class that holds the activity, which is why onDestroy removes it.
     */
    Handler handler = new FadeHandler(this);

    /**
     * One shared timeout task: the same instance is posted, removed and run directly, so
     * removeCallbacks always refers to the task that was posted.
     */
    Runnable skipRunnable = new SkipRunnable();

    /**
     * Non-static runnable that calls onSplashTimeout on the enclosing activity when the handler
     * fires it.
     */
    class SkipRunnable implements Runnable {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            // When a loaded Robust patch takes over this method, the patch runs instead and the
            // original body is skipped; most methods in this class open with the same guard.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7715, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            onSplashTimeout();
        }
    }

    /**
     * Set in onCreate for a launcher start into a task rooted elsewhere; initViews, initServices
     * and showSplashAd then return at once, so no timer or request starts for an activity that is
     * already finishing.
     */
    private boolean isDuplicateLaunch = false;//是否当前App启动有另一个App是重复启动状态

    /**
     * Read only by navigateAfterSplash: the value 2 sends the user straight to MainActivity even
     * while logged out, while 0 and 1 go through the login decision.
     */
    private int agreementChoice = 0;    //默认配置：0无选择  1已同意全部隐私协议  2游客模式


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7658, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts first and activityCreateEndIns closes it at the end of onCreate, so the
        // NBS trace spans the dialog setup as well.
        NBSTraceEngine.startTracing(getClass().getName());
        // The layout must be in place before the channel icon animation below, because it looks up
        // the start icon view in this layout.
        setContentView(R.layout.appstart_activity);

        //目前只想华为的包播放动画
        animateHuaweiIcon();

        //如果这个app被重新启动（不是任务栈的根），且是从桌面图标启动的，则退出。
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            // Only a MAIN action with the LAUNCHER category counts as a duplicate; a deep link or
            // other intent into a non-root task is kept. The rest of onCreate still runs after
            // finish(), with isDuplicateLaunch blocking the later setup.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                isDuplicateLaunch = true;
            }
        }

        super.onCreate(savedInstanceState);

        // A rooted device gets only the warning dialog: no privacy dialog, no permission request,
        // no navigation, and the reward config request is skipped too.
        if (DeviceUtils.isRooted()) {
            showRootWarning();
        } else {
            //隐私协议弹窗
            showPrivacyDialog();

            // Runs before any dialog is answered and whatever the user later chooses; it sends a
            // request only for a logged-in user.
            checkEncourageGold();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Shows the root warning; its OK button dismisses the dialog and finishes the activity, which
     * is the only exit this class offers from that state.
     */
    void showRootWarning() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7659, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppLogger.getInstance().logTrace("ShowRootAlert");
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_root_detect, null);
        Dialog dialog = DialogUtils.showDialogWithAnimation(this, contentView, Gravity.CENTER, false, false);
        contentView.findViewById(R.id.ok).setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7692, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AppLogger.getInstance().logTrace("SingleRootAlert_ok");
                dialog.dismiss();
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        dialog.show();
    }

    /**
     * Chains two dialogs. Agreeing sets agreementChoice to 1; refusing opens the tourist-mode
     * dialog, where agreeing sets it to 2 and refusing finishes the activity. Both acceptances run
     * initViews before requestPermissions, because a granted result leads to showSplashAd, which
     * uses the views.
     */
    private void showPrivacyDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7660, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PrivateAgreementDialogHelper privateAgreementDialogHelper = new PrivateAgreementDialogHelper();
        privateAgreementDialogHelper.setListener(new PrivateAgreementDialogHelper.AgreementListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAgree() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7694, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                initViews();
                requestPermissions();
                // Assigned after requestPermissions yet still in place for navigateAfterSplash,
                // since showSplashAd only posts the timeout with a delay of at least 1000 ms.
                agreementChoice = 1;
            }

            @Override
            public void onDisagree() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7695, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                TouristModeDialogHelper touristModeDialogHelper = new TouristModeDialogHelper();
                touristModeDialogHelper.setListener(new PrivateAgreementDialogHelper.AgreementListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAgree() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7696, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        initViews();
                        requestPermissions();
                        agreementChoice = 2;
                    }

                    @Override
                    public void onDisagree() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7697, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Refusing both dialogs closes the splash without building views or
                        // sending any request.
                        finish();
                    }
                });
                touristModeDialogHelper.showDialog(AppStartActivity.this);
            }
        });
        privateAgreementDialogHelper.showDialog(AppStartActivity.this);
    }

    private void checkEncourageGold() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7661, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The login check is made once, at onCreate; a login later in this activity does not
        // trigger the request.
        if (UserManager.getInstance().isLogin()) {
            //只有登陆之后进行激励金额接口请求，未登陆或登出并不请求
            new EncourageGoldApi().fetchEncourageConfig();
        }

    }

    /**
     * Queries the Android_Upload_Setting CMS resource and sets the BooleanStateHolder flag when
     * one entry matches both the installed app version and the install channel. A failed request
     * or a non-matching entry leaves the flag as it was.
     */
    private void checkChannelVersion() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7662, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //获取包渠道信息
        new CmsRequestService().queryResource(0, "Android_Upload_Setting", AppVersionVerifyResponse.class, new DataCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int what, Object data) {
                if (PatchProxy.proxy(new Object[]{what, data}, this, changeQuickRedirect, false, 7698, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Any other payload type, including null, is dropped without effect.
                if (!(data instanceof AppVersionVerifyResponse)) {
                    return;
                }
                // 先获取当前渠道，不分大小写
                String channel = AppInfoUtils.getChannel();
                // Only a non-empty channel is lower-cased, so a null channel stays null and
                // matches nothing in the loop below.
                if (!TextUtils.isEmpty(channel)) {
                    channel = channel.toLowerCase();
                }

                AppVersionVerifyResponse response = (AppVersionVerifyResponse) data;
                List<AppVersionVerifyResponse.AppVersionVerifyBean> beans = response.getData();
                // 没有配置数据
                if (beans == null || beans.size() <= 0) {
                    return;
                }

                // 判断是否在某个版本的渠道返回内
                for (AppVersionVerifyResponse.AppVersionVerifyBean verify : beans) {
                    // 版本不一致则跳过
                    String appVersion = AppInfoUtils.getAppVersion();
                    String validateVersion = verify.getValidateVersion();
                    // The version must match exactly as a string; an entry for 5.2.0 is skipped on
                    // 5.2.1.
                    if (!TextUtils.equals(validateVersion, appVersion)) {
                        continue;
                    }

                    String channelCode = verify.getChannelCode();
                    if (TextUtils.isEmpty(channelCode)) {
                        continue;
                    }

                    // 按照 | 进行分割
                    channelCode = channelCode.replace(" ", "");
                    // Example: "ChanA | chanB" loses its spaces to become "ChanA|chanB", splits
                    // into ChanA and chanB, and each is lower-cased before comparison, so a
                    // channel of CHANB matches. An empty piece, as in "a||b", can match only an
                    // empty channel.
                    String[] tmps = channelCode.split("\\|");
                    for (String tmp : tmps) {
                        // 不分大小写
                        if (!TextUtils.isEmpty(tmp)) {
                            tmp = tmp.toLowerCase();
                        }

                        if (TextUtils.equals(channel, tmp)) {
                            // 匹配到当前渠道，设置标记
                            BooleanStateHolder.getInstance().setFlag(true);
                            // The first match ends the whole search; this flag is only ever set to
                            // true here, never cleared.
                            return;
                        }
                    }
                }
            }

            @Override
            public void onNoData(int what, ResponseBase rsp) {

            }

        });
    }

    /**
     * Requests storage write, storage read and phone state together. Only storage decides the
     * outcome: setup continues when at least one storage permission is held, otherwise a settings
     * dialog is offered whose cancel closes the splash.
     */
    private void requestPermissions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7663, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PermissionGroup permissions = PermissionGroup
                .of(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE);

        MultiPermissionListener listener = new MultiPermissionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAllPermissionGranted(PermissionBean[] bean) {
                if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 7699, new Class[]{PermissionBean[].class}, Void.TYPE).isSupported) {
                    return;
                }
                initAfterPermissions();
            }

            @Override
            public void onPermissionDenied(PermissionBean[] deniedPermissions) {
                if (PatchProxy.proxy(new Object[]{deniedPermissions}, this, changeQuickRedirect, false, 7700, new Class[]{PermissionBean[].class}, Void.TYPE).isSupported) {
                    return;
                }
                boolean writeGranted = true;
                boolean readGranted = true;
                // A permission missing from the denied list counts as granted. Example: denied =
                // [READ_PHONE_STATE] leaves both flags true and setup proceeds; denied = [WRITE
                // and READ storage] sets both false and shows the dialog.
                for (PermissionBean bean : deniedPermissions) {
                    if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(bean.name)) {
                        //存储权限
                        writeGranted = false;
                    } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(bean.name)) {
                        //存储权限
                        readGranted = false;
                    }
                }
                if (readGranted || writeGranted) {
                    initAfterPermissions();
                } else {
                    //给提示框
                    PermissionDialog.Builder builder = new PermissionDialog.Builder();
                    // The positive button opens system settings through handleSettingsConfirm; the
                    // negative button dismisses the dialog and finishes the activity.
                    builder.setPositiveText("去设置").setNegativeText("取消").setCancelable(true).setRationale(PermissionRationale.phoneStateRationale).setPositiveListener((dialog, which) -> handleSettingsConfirm(dialog, which))
                            .setNegativeListener((dialog, which) -> handleSettingsCancel(dialog, which));
                    builder.create(AppStartActivity.this).show();
                }
            }

            //跳转手机系统设置。手机权限
            private void handleSettingsConfirm(DialogInterface dialog, int which) {
                if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 7702, new Class[]{DialogInterface.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The settings screen's return is passed to handleSettingsReturn, which captures
                // the dialog so it can dismiss it once access is confirmed.
                PermissionChecker2.getInstance().openSettings(intent -> handleSettingsReturn(dialog, intent));
            }

            private void handleSettingsReturn(DialogInterface dialog, Intent data) {
                if (PatchProxy.proxy(new Object[]{dialog, data}, this, changeQuickRedirect, false, 7703, new Class[]{DialogInterface.class, Intent.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Same either-storage rule as onPermissionDenied, but read from the current
                // permission state. If neither is granted, the dialog stays open and nothing else
                // happens, so the user can try settings again or cancel.
                boolean hasPermission = PermissionChecker2.getInstance().check(Manifest.permission.WRITE_EXTERNAL_STORAGE).isGranted();
                hasPermission = hasPermission || PermissionChecker2.getInstance().check(Manifest.permission.READ_EXTERNAL_STORAGE).isGranted();
                if (hasPermission) {
                    //授权成功
                    //加载
                    dialog.dismiss();
                    initAfterPermissions();
                }
            }

            private void handleSettingsCancel(DialogInterface dialog, int which) {
                if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 7701, new Class[]{DialogInterface.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Cancelling finishes the splash: without storage access the app does not go on
                // past this screen.
                dialog.dismiss();
                finish();
            }

        };
        // PermissionRationale performs the request and reports the outcome through the listener
        // above.
        PermissionRationale.getInstance().requestPermissions(permissions, listener);
    }

    /**
     * 权限申请授权后初始化.
     */
    private void initAfterPermissions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7664, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The timer is scheduled first, then the config requests, a location request and a Robust
        // remote patch check; both the granted path and the settings-return path end here.
        showSplashAd();
        initServices();
        LocationUtil.requestLocation(this);
        RobustPatchManager.getInstance().checkRemotePatch();
    }

    private void showSplashAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7665, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isDuplicateLaunch) {
            return;
        }

        // 获取启动页图片缓存
        HomeFloorItemBean bean = SpHelper.getObject("launchpage", HomeFloorItemBean.class);
        // The launch page is read from the launchpage cache key; if it is absent, the short path
        // below is taken.
        boolean hasLaunchPage = bean != null;

        // 取出 是否第一次打开app
        boolean isFirstStart = PreferenceCache.instance.getBoolean("app_first_start", true);
        //存储登录统计所需信息
        PreferenceCache.instance.putBoolean(GuideLoginTitleDesComponent.isNewUserKey, Boolean.valueOf(isFirstStart));
        // app_first_start defaults to true and is set false only in navigateAfterSplash, so the
        // very first launch always takes the 1000 ms path even when a launch page was already
        // cached.
        if (!hasLaunchPage || isFirstStart) {
            // 如果没有启动页或者是首次打开app
            handler.postDelayed(skipRunnable, 1000);
        } else {
            //显示启动页图片。
            final String imgUrl = bean.serviceImg;
            //广告图片的跳转链接
            adUrl = bean.adsUrl;

            // Hidden first so the skip button appears only when there is an image to skip. A
            // cached page with a blank image URL keeps it hidden but still waits the full 3000 ms.
            if (skipButton != null) {
                skipButton.setVisibility(View.GONE);
            }

            if (!StringUtils.isBlank(imgUrl)) {
                // 设置图片
                ImageLoader.display(startImageView, imgUrl);

                if (skipButton != null) {
                    skipButton.setVisibility(View.VISIBLE);
                }

                // Without a link, the image is made non-clickable so taps on it do not reach
                // onClick.
                if (!StringUtils.isBlank(adUrl)) {
                    startImageView.setClickable(true);
                } else {
                    startImageView.setClickable(false);
                }
            }

            handler.postDelayed(skipRunnable, 3 * 1000);
        }
    }

    /**
     * Receives results of the two HomeTabIconManager requests in initServices: what 1 is the
     * launch-page request and 2 the bottom-tab request. Other codes are ignored, as are failures
     * reported through onNoData.
     */
    @Override
    public void onDataBack(int what, Object data) {
        if (PatchProxy.proxy(new Object[]{what, data}, this, changeQuickRedirect, false, 7666, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (what) {
            case 1:
                //缓存启动页配置，下次启动时使用
                HomeTabIconManager.getInstance().cacheLaunchPage(data);
                break;
            case 2:
                HomeTabIconManager.getInstance().cacheBottomTabs(data);
                break;
            default:
                break;
        }

    }

    @Override
    public void onNoData(int what, ResponseBase rsp) {

    }

    /**
     * Shared by the timer and the skip button. Removing skipRunnable afterwards clears a
     * still-pending post when this runs from a direct call rather than from the handler.
     */
    private void onSplashTimeout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7667, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        navigateAfterSplash();
        handler.removeCallbacks(skipRunnable);
    }

    /**
     * 已登录或游客模式进入首页，否则进入登录流程.
     */
    void navigateAfterSplash() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7668, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Logged-in users and tourist-mode users (agreementChoice 2) go straight to MainActivity;
        // everyone else, including agreementChoice 1, goes through startLoginOrMain.
        if (UserManager.getInstance().isLogin() || agreementChoice == 2) {
            goToMain();
            //退出当前Activity 不播放Activity退出动画
            finishSplash();
        } else {
            startLoginOrMain();
        }

        // Cleared only after navigation has started, so on the next launch showSplashAd treats the
        // user as returning and may show the cached ad for 3000 ms.
        PreferenceCache.instance.putBoolean("app_first_start", Boolean.valueOf(false));
        PreferenceCache.instance.putBoolean("app_show_guide", Boolean.valueOf(false));
    }

    /**
     * GestureManager.GestureSkippable hook; this class always returns true.
     */
    @Override
    public boolean initialize() {
        return true;
    }

    /**
     * Binds the splash views and sets this activity as their click listener. Fresco is initialized
     * here only when no earlier code did so. Passing false to setFullScreen adds the full-screen
     * window flag.
     */
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7669, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isDuplicateLaunch) {
            return;
        }
        if (!Fresco.hasBeenInitialized()) {
            ImageLoader.initFresco(getApplicationContext());
        }
        setFullScreen(false);

        startImageView = findViewById(R.id.startImgView);
        skipButton = findViewById(R.id.skipBt);
        skipButton.setOnClickListener(this);
        startImageView.setOnClickListener(this);
    }

    public void initServices() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7670, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isDuplicateLaunch) {
            return;
        }
        // Each call below sends a separate config request. This activity is the callback only for
        // the bottom-tab request (code 2) and the launch-page request (code 1), which arrive in
        // onDataBack.
        checkChannelVersion();

        //获取登录配置
        LoginMaterialPresenter loginActivityPresenter = new LoginMaterialPresenter();
        loginActivityPresenter.getLoginSetting();

        //获取底部bar配置备用。
        HomeTabIconManager.getInstance().requestBottomTab(2, this);

        //获取启动页配置
        HomeTabIconManager.getInstance().openAppHomePage(1, this);

        // 证件识别
        CertificationCmsCache.getInstance().fetchCmsInfo(0, null);

        // 获取隐私声明版本号
        fetchPrivacyVersion();

        //补丁更新信息获取
        new ConfigApi().fetchPatchConfig();
    }

    /**
     * 获取服务器的隐私声明版本号并缓存到本地.
     */
    private void fetchPrivacyVersion() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7671, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only a non-blank version of the Terms config replaces the stored value; a missing bean
        // or a failed request leaves the cached version as it was.
        GlobalConfigCmsManager.getInstance().fetchConfig(new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int what, Object data) {
                if (PatchProxy.proxy(new Object[]{what, data}, this, changeQuickRedirect, false, 7704, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                GoalConfigCmsBean bean = GlobalConfigCmsManager.getInstance().getGoalConfig("Terms");
                if (bean != null && !StringUtils.isBlank(bean.version)) {
                    PreferenceCache.instance.putString("privacy_statement_dialog_current_version__key", bean.version); //将当前缓存的版本号重置
                }
            }

            @Override
            public void onNoData(int what, ResponseBase rsp) {
                //服务器获取数据失败
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7672, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.skipBt:
                //去掉跳转按钮
                skipButton.setClickable(false);

                // 停止计时
                handler.removeCallbacks(skipRunnable);

                // Runs the timeout task at once on this thread instead of waiting for the timer;
                // disabling the button first stops a second tap from running it again.
                skipRunnable.run();
                break;
            case R.id.startImgView:
                // Stopping the timer first keeps the timeout from also navigating while the ad
                // route is opened.
                if (!TextUtils.isEmpty(adUrl)) {
                    // 停止计时
                    handler.removeCallbacks(skipRunnable);

                    AppLogger.getInstance().logTrace("eventid:2018A_" + HomeTabIconManager.getInstance().getLaunchMaterialId());
                    // MainActivity is started before the ad target so it lies beneath it in the
                    // back stack; the splash then finishes without an exit animation.
                    goToMain();
                    new AppRouter().navigate(this, adUrl.trim());
                    finishSplash();
                }
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7673, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Drops a pending timeout so navigation never runs for a destroyed activity.
        handler.removeCallbacks(skipRunnable);
        super.onDestroy();
    }

    /**
     * false ORs FLAG_FULLSCREEN into the window flags and true masks it out with AND-NOT; all
     * other flag bits are kept either way.
     */
    public void setFullScreen(boolean isFullScreen) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFullScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7674, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // 设置全屏
        if (!isFullScreen) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
        }
    }

    private void animateHuaweiIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7675, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Fades the start icon in over 100 ms, only when the channel equals this literal exactly,
        // case-sensitive, unlike the lower-cased comparison in checkChannelVersion.
        if ("huawei".equals(AppInfoUtils.getChannel())) {
            final View iconView = findViewById(R.id.start_icon);
            ValueAnimator alphaAnimator = new ValueAnimator().setDuration(100);
            alphaAnimator.setFloatValues(0, 1f);
            alphaAnimator.addUpdateListener(animation -> updateAlpha(iconView, animation));
            alphaAnimator.start();
        }
    }

    /**
     * The animated fraction runs from 0 to 1 across the animation and is used directly as the
     * view's alpha.
     */
    private static void updateAlpha(View view, ValueAnimator animation) {
        if (PatchProxy.proxy(new Object[]{view, animation}, null, changeQuickRedirect, true, 7686, new Class[]{View.class, ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        float alpha = animation.getAnimatedFraction();
        view.setAlpha(alpha);
    }

    /**
     * 退出启动页.
     */
    private void finishSplash() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7676, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The isFinishing check makes a repeated call, such as a delayed finish after an earlier
        // one, do nothing; overridePendingTransition(0, 0) suppresses the exit animation.
        if (!isFinishing()) {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Fallback when one-key login fails or errors. It returns if the splash is already finishing,
     * then starts MainActivity and OtpLoginActivity, the latter with CLEAR_TOP and the
     * private-agreement check extra, so the login screen sits above MainActivity.
     */
    private void goToOtpLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7677, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        AppLogger.getInstance().logTrace("eventid:A_Login_Phone");
        goToMain();
        Intent intent = new Intent(AppStartActivity.this, OtpLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("KEY_IS_CHEK_PRIVATE_AGREEMENT", true);
        startActivity(intent);
        finishSplash();
    }

    /**
     * Starts MainActivity without finishing the splash; every caller finishes it afterwards,
     * either at once through finishSplash or 500 ms later through finishWithDelay.
     */
    private void goToMain() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7678, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        startActivity(new Intent(AppStartActivity.this, MainActivity.class));
    }


    private void startLoginFlow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7679, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Starts the one-key login flow with four callback sets: login results, a second success
        // callback, auth-page events and the alternate login choices. Failure and error fall back
        // to OTP login, and cancel does nothing, leaving the splash on screen.
        OneKeyLoginHelper.startFastLogin(AppStartActivity.this, 1500, new OneKeyLoginHelper.FastLoginCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFastLoginCancel() {

            }

            @Override
            public void onFastLoginFailed(String reason) {
                if (PatchProxy.proxy(new Object[]{reason}, this, changeQuickRedirect, false, 7705, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                goToOtpLogin();
            }

            @Override
            public void onLoginSuccess(UserLoginState state) {
                if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 7706, new Class[]{UserLoginState.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppStartActivity.this.onLoginSuccess();
            }

            @Override
            public void onLoginError(String err) {
                if (PatchProxy.proxy(new Object[]{err}, this, changeQuickRedirect, false, 7707, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Dismissing the auth page may throw here; the exception is only logged so the OTP
                // fallback still runs.
                try {
                    OneKeyLoginHelper.dismissAuthPage();
                } catch (Exception exc) {
                    LogUtils.debug(exc.toString());
                }
                goToOtpLogin();
            }
        }, new OneKeyLoginHelper.LoginResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoginSuccess(Object state) {
                if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 7708, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Same steps as onLoginSuccess but without writing the login preference;
                // transitionReady is cleared first so a later auth-page tap does not open
                // MainActivity again.
                transitionReady = false;
                goToMain();
                finishWithDelay();
                OneKeyLoginHelper.dismissAuthPage();
            }

            @Override
            public void onLoginFailed(String err) {
            }
        }, new OneKeyLoginHelper.AuthPageListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAuthPageClosed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7709, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Replaces the splash layout with the transition layout; the views bound in
                // initViews are no longer on screen after this.
                setContentView(LayoutInflater.from(AppStartActivity.this).inflate(R.layout.activity_start_transtion_layout, null));
            }

            @Override
            public void onAuthPageLoginTapped() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7710, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                onTransitionEnd();
            }
        }, new OneKeyLoginHelper.LoginPageListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPasswordLogin() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7711, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                goToLogin();
            }

            @Override
            public void onOtpLogin() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7712, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                goToOtpRegister();
            }
        });
    }

    private void startLoginOrMain() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7680, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This preference, true when unset, selects the one-key login flow; when false, the user
        // lands on OTP login above MainActivity. The only shown caller, navigateAfterSplash, calls
        // this just for logged-out users.
        boolean jiguangLoginCmsState = PreferenceCache.instance.getBoolean("jiguang_cms_login", true);
        if (UserManager.getInstance().isLogin()) {
            finishSplash();
        } else {
            if (jiguangLoginCmsState) {
                startLoginFlow();
            } else {
                goToMain();
                startActivity(new Intent(AppStartActivity.this, OtpLoginActivity.class));
                finishSplash();
            }
        }
    }

    /**
     * Shared guard for the one-key callbacks: true lets an auth-page login tap open MainActivity.
     * Each handler that has already navigated sets it false, so the next onTransitionEnd only sets
     * it back to true.
     */
    boolean transitionReady = true;     //用于OneKeyLogin多模式选择后的页面过渡


    /**
     * Handles one-key success: marks navigation as done, opens MainActivity, closes the auth page,
     * finishes the splash after 500 ms and stores true under the jiguang_login preference.
     */
    private void onLoginSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7681, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        transitionReady = false;
        goToMain();
        OneKeyLoginHelper.dismissAuthPage();
        finishWithDelay();
        PreferenceCache.instance.putBoolean("jiguang_login", Boolean.valueOf(true));
    }

    private void onTransitionEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7682, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Example: success sets the flag false, then a tap event arrives, so this branch is
        // skipped and the flag returns to true. With no earlier navigation, the tap opens
        // MainActivity and finishes the splash.
        if (transitionReady) {
            goToMain();
            finishWithDelay();
        } else {
            transitionReady = true;
        }
    }

    /**
     * Password-login choice: MainActivity is started and then LoginActivity with no transition
     * animation, so login appears above MainActivity; the auth page is dismissed and the splash
     * finishes 500 ms later.
     */
    private void goToLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7683, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        transitionReady = false;
        goToMain();
        Intent intent = new Intent(AppStartActivity.this, LoginActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finishWithDelay();
        OneKeyLoginHelper.dismissAuthPage();
    }

    /**
     * Same sequence as goToLogin, but it opens OtpLoginActivity with the register-login extra set
     * to true.
     */
    private void goToOtpRegister() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7684, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        transitionReady = false;
        goToMain();
        Intent intent = new Intent(AppStartActivity.this, OtpLoginActivity.class);
        intent.putExtra("KEY_IS_NEED_REGISTER_LOGIN_SUCCESS_DISPOSABLE", true);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finishWithDelay();
        OneKeyLoginHelper.dismissAuthPage();
    }

    private void finishWithDelay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7685, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Finishes the splash 500 ms later on the main handler instead of at once; if the activity
        // has already finished by then, finishSplash does nothing.
        ThreadUtils.getMainHandler().postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7693, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                finishSplash();
            }
        }, 500);
    }

    /**
     * On message 1, fades the activity's whole window in from alpha 0 to 1 over 800 ms; other
     * message codes are ignored. Because of the weak reference, the activity can be collected
     * while messages or the animation outlive it, and each frame skips the update once it is gone.
     */
    static class FadeHandler extends Handler {

        public static ChangeQuickRedirect changeQuickRedirect;

        WeakReference<Activity> activityRef;

        FadeHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 7713, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            if (msg.what == 1) {

                ValueAnimator alphaAnimator = new ValueAnimator().setDuration(800L);
                alphaAnimator.setFloatValues(0, 1f);
                alphaAnimator.addUpdateListener(new AnimatorUpdateListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 7714, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Activity activity = activityRef.get();
                        if (activity != null) {
                            float alpha = animation.getAnimatedFraction();
                            activity.getWindow().getDecorView().setAlpha(alpha);
                        }
                    }
                });
                alphaAnimator.start();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike the void guards, a patch here supplies the boolean result, which is returned as
        // is.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 7688, new Class[]{int.class, KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // The key press is reported to NBS before the framework handles it as usual.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7687, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The NBS begin and end hooks bracket the super call.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7691, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7689, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The start is reported to the NBS state monitor before super.onStart, and
        // activityStartEndIns runs after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7690, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The stop is reported to the NBS state monitor before super.onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
