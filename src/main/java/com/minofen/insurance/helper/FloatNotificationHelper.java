/*
 * Shows a short banner across the top of the screen as a system overlay window, routes the user
 * when it is tapped, and offers a one-time dialog that leads to the overlay permission settings.
 * showNotification checks canShowOverlay, then caches the application context and its
 * WindowManager in static fields. It inflates the banner with buildNotificationView, adds it with
 * top-gravity overlay parameters, and schedules dismissView for 3 seconds later. A tap dismisses
 * the banner early and navigates by its url. Any exception while showing, handling a tap or
 * dismissing clears both cached fields, so the next showNotification fetches them again. One
 * shared instance is created in the static initializer.
 */
package com.minofen.insurance.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.minofen.base.manager.ActivityTracker;
import com.minofen.base.manager.Router;
import com.minofen.base.manager.ActivityLifecycleDispatcher;
import com.minofen.base.utils.PrefsUtil;
import com.minofen.base.utils.StringUtil;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.insurance.R;
import com.minofen.base.manager.RouteRegistry;
import com.minofen.user.manager.LoginManager;

/**
 * 悬浮通知帮助类
 */
public class FloatNotificationHelper {
    /**
     * The WindowManager that banners are added to and removed from. It is filled lazily by
     * showNotification and reset to null after any failure.
     */
    private static WindowManager instance = null;
    /**
     * Application context used only to obtain the WindowManager; it is cleared together with it.
     */
    private static Context appContext = null;

    private static FloatNotificationHelper instance2;

    static {
        instance2 = new FloatNotificationHelper();
    }

    public static FloatNotificationHelper getInstance() {
        return instance2;
    }

    /**
     * 构建一个窗口
     */
    private View buildNotificationView(final Context baseContext, String title, String description, final String url) {
        // Inflated with no parent because the view is added straight to the WindowManager, not to
        // a view hierarchy.
        final View notificationView = LayoutInflater.from(baseContext).inflate(R.layout.app_notification_layout, null);

        TextView tvTitle = notificationView.findViewById(R.id.tv_title);
        TextView tvContent = notificationView.findViewById(R.id.tv_content);

        tvTitle.setText(title);
        tvContent.setText(description);

        notificationView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // An empty url makes the tap do nothing; the banner then stays until the
                    // 3-second timer removes it.
                    if (!StringUtil.isEmpty(url)) {
                        // The banner is removed before navigating, so it does not stay over the
                        // screen that opens.
                        dismissView(notificationView);
                        // True when RouteRegistry maps the url to a class, which selects the
                        // login-aware launch below.
                        boolean canNavigate = RouteRegistry.resolveClass(url) != null;

                        // The bundle carries the target url in every branch, including when a
                        // start route is opened instead of the url itself.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("with_target", true);
                        bundle.putString("target_url", url);

                        // Branch order: if the app is in the background, open the start route; if
                        // the url resolves, launch it through LoginManager; otherwise navigate to
                        // the url directly when activities have started, else open the start
                        // route. NEW_TASK is needed because baseContext may not be an Activity.
                        if (ActivityTracker.getInstance().isInBackground()) {
                            new Router().navigate(baseContext, "zaapp://zai.start.first", bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        } else if (TextUtils.isEmpty(url)) {
                            new Router().navigate(baseContext, "zaapp://zai.push.blank", bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        } else if (canNavigate) {
                            LoginManager.launchRouteWithCode(baseContext, url, bundle, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        } else {
                            if (ActivityLifecycleDispatcher.getInstance().hasStartedActivities()) {
                                new Router().navigate(baseContext, url, bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            } else {
                                new Router().navigate(baseContext, "zaapp://zai.start.first", bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failed tap drops the cached WindowManager and context so the next banner
                    // re-creates them.
                    appContext = null;
                    instance = null;
                }
            }
        });

        return notificationView;
    }


    /**
     * 记录权限设置弹窗提示
     */
    private void saveSuspendPermissionPrompted() {
        // Written from both bindConfirm and bindCancel, so the prompt counts as shown once its
        // buttons are bound, whichever one is tapped.
        PrefsUtil.putBoolean("APP_SUSPEND_PERMI_VALUE", true);
    }

    /***
     * 获得是否弹窗过提示
     */
    private boolean isSuspendPermissionPrompted() {
        return PrefsUtil.getBoolean("APP_SUSPEND_PERMI_VALUE", false);
    }

    /***
     * 打开系统悬浮窗权限设置界面
     */
    private void openOverlaySettings(Context context) {
        // The package: uri opens this app's own entry on the overlay permission screen.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK lets the settings screen start from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开悬浮窗权限提示
     */
    public void showOverlayPermissionDialog(final Context context) {
        // The dialog appears only while the stored flag is false, so at most once until the
        // preference is cleared.
        if (!isSuspendPermissionPrompted()) {
            final ConfirmDialog dialog = new ConfirmDialog();
            dialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void bindRoot(View rootView) {

                }

                @Override
                public void bindTitle(TextView title) {
                    title.setVisibility(View.GONE);
                }

                @Override
                public void bindContent(TextView content) {
                    content.setText("及时的通知提醒，需要您开启应用显示权限（悬浮窗）");
                }

                @Override
                public void bindConfirm(TextView confirm) {
                    confirm.setText("立即前往");
                    saveSuspendPermissionPrompted();
                    confirm.setTextColor(Color.parseColor("#12c287"));

                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                            // 跳转权限设置
                            openOverlaySettings(context);
                        }
                    });
                }

                @Override
                public void bindCancel(TextView cancel) {
                    cancel.setText("取消");
                    saveSuspendPermissionPrompted();
                    cancel.setTextColor(Color.parseColor("#909090"));
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            });
        }

    }


    /**
     * 显示一个悬浮通知
     */
    public void showNotification(Context context, String title, String description, final String url) {
        try {
            final Context baseContext = context;

            // Without permission, nothing is added and nothing is cached.
            if (canShowOverlay(baseContext)) {
                // The WindowManager is taken from the application context, while the banner itself
                // is inflated with the caller's context.
                if (appContext == null)
                    appContext = context.getApplicationContext();

                if (instance == null) {
                    instance = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
                }

                final View view = buildNotificationView(context, title, description, url);

                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                // API 26 and later require TYPE_APPLICATION_OVERLAY for app overlay windows; older
                // releases use TYPE_SYSTEM_ALERT.
                params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                // NOT_FOCUSABLE keeps key input and focus with the window underneath, so the
                // banner does not block typing.
                params.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                params.format = PixelFormat.TRANSLUCENT;
                // Full width, content height, pinned to the top edge.
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.TOP;

                // addView can throw, for example when the overlay permission has been revoked; the
                // catch below then resets the cached state.
                instance.addView(view, params);

                // If a click already removed the view, dismissView finds it detached and skips
                // the removal.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissView(view);
                    }
                }, 3 * 1000);
            }
        } catch (Exception e) {
            appContext = null;
            instance = null;
        }
    }

    /**
     * A null or already removed view is ignored. Any other removal failure, including a null
     * WindowManager, resets the cached state.
     */
    public void dismissView(View mView) {
        if (mView != null && mView.getParent() != null)
            try {
                instance.removeView(mView);
            } catch (Exception e) {
                appContext = null;
                instance = null;
            }

    }

    /**
     * 检测是否有权限显示悬浮窗
     *
     * @param context 上下文环境
     */
    public boolean canShowOverlay(Context context) {
        // Below API 23 the overlay permission is granted at install, so the check passes; from API
        // 23 Settings.canDrawOverlays decides.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

}
