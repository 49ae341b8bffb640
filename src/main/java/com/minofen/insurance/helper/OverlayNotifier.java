/*
 * Shows a short-lived banner at the top of the screen as a system overlay window and routes the
 * user when it is tapped. showNotification moves the call onto the main thread. showFloatWindow
 * then checks the overlay permission, adds the view built by createNotificationView, and removes
 * it after three seconds unless a tap removed it first. The WindowManager is cached in a static
 * field shared by these methods and is reset to null after any failure, so the next call fetches
 * it again. The permission prompt is shown at most once, tracked by a persisted preference flag.
 */
package com.minofen.insurance.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.ActivityLifecycleDispatcher;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DensityUtils2;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.PrefsStore;
import com.minofen.base.utils.ProcessHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.insurance.R;
import com.minofen.base.manager.RouteRegistry;
import com.minofen.insurance.provider.HomeMessageProvider;
import com.minofen.user.manager.LoginManager;
import com.za.tracking.StatsManager;

public class OverlayNotifier {

    /**
     * Eager singleton created at class load; requestOverlayPermissionIfNeeded also reaches it
     * through getInstance.
     */
    private static OverlayNotifier instance = new OverlayNotifier();

    public static OverlayNotifier getInstance() {
        return instance;
    }

    /**
     * Fetched lazily from the application context; static, so every banner uses the same manager.
     */
    private static WindowManager windowManager;

    private void showFloatWindow(final Context context, String title, String content, final String url, final String imgUrl, final String sidStr) {
        try {
            // Without the permission the banner is dropped silently; nothing is queued for later.
            if (!canDrawOverlays(context)) {
                return;
            }

            if (windowManager == null) {
                windowManager = (WindowManager) ProcessHelper.appContext.getSystemService(Context.WINDOW_SERVICE);
            }

            final View view = createNotificationView(context, title, content, url,imgUrl,sidStr);

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();


            // The app's target SDK and the running device must both be at least O for the newer
            // type; if either is older, the legacy system-alert type is used.
            if (ProcessHelper.appContext.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // android 8.0+ overlay windows need TYPE_APPLICATION_OVERLAY
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }

            // NOT_FOCUSABLE leaves key input with the app underneath, while the banner still
            // receives touches on itself.
            params.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params.format = PixelFormat.TRANSLUCENT;
            // Full screen width, as tall as its content, anchored to the top edge.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.TOP;


            // addView can throw, for instance if the permission is revoked between the check and
            // this call; the catch below handles it.
            windowManager.addView(view, params);

            //hide floating window after 3s
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If a tap already removed the banner, it has no parent and is skipped.
                    removeFloatView(view);
                }
            }, 3000);

        } catch (Exception e) {
            // The banner is not shown. Clearing the cached manager makes the next call fetch a
            // fresh one.
            windowManager = null;
        }
    }

    private View createNotificationView(final Context context, String title, String content, final String url, final String imgUrl, final String sidStr) {
        // Inflated without a parent, so the layout's root attributes are not applied; size and
        // placement come from the window params set in showFloatWindow.
        final View root = LayoutInflater.from(context).inflate(R.layout.app_notification_layout, null, false);
        TextView tvTitle = root.findViewById(R.id.tv_title);
        TextView tvContent = root.findViewById(R.id.tv_content);
        final SimpleDraweeView imageView = root.findViewById(R.id.simpleDraweeView);

        tvTitle.setText(title);
        tvContent.setText(content);

        int visibility = View.VISIBLE;
        // The image load is posted to the main looper. Without an image the view is GONE, so the
        // text takes its space.
        if (!TextUtils.isEmpty(imgUrl)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.display(imageView,imgUrl);
                }
            });


        } else {
            visibility = View.GONE;
        }
        imageView.setVisibility(visibility);


        // A blank url only closes the banner. Otherwise, a non-empty push id is first reported as
        // read and logged as a "tag:mofPush" event. The banner is then removed and navigation
        // starts, with the target url always carried in the bundle under "target_url".
        root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!StringUtils.isBlank(url)) {
                    try {
                        if (!TextUtils.isEmpty(sidStr)) {
                            uploadPushTag(sidStr);

                            StatsManager.getInstance().uploadCustomEvent("tag:mofPush" + sidStr);
                        }

                        removeFloatView(root);

                        boolean jumpRoute = RouteRegistry.resolveClass(url) != null;
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("with_target", true);
                        bundle.putString("target_url", url);
                        // In the background the app is relaunched at its start route, with the
                        // bundle carrying the target instead of the url being opened directly.
                        // NEW_TASK is needed because the context may not be an activity.
                        if (ActivityLifecycleDispatcher.getInstance().isInBackground()) {
                            Router router = new Router();
                            router.navigate(context, "zaapp://zai.start.first", bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        } else {
                            if (TextUtils.isEmpty(url)) {
                                new Router().navigate(context, "zaapp://zai.push.blank", bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            } else {
                                if (jumpRoute) {
                                    if (url.contains("zaapp")) {
                                        LoginManager.launchRouteWithCode(context, url, bundle, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    } else {
                                        LoginManager.launchRouteWithCode(context, url, bundle, null, Intent.FLAG_ACTIVITY_NEW_TASK);
                                    }
                                }
                                else {
                                    // An unregistered url goes straight to the router only when
                                    // ProcessHelper.enabled is set; otherwise the start route
                                    // opens with the target in the bundle.
                                    if (ProcessHelper.enabled) {
                                        if (!url.contains("zaapp")) {
                                            new Router().navigate(context, url, bundle, Intent.FLAG_ACTIVITY_NEW_TASK);
                                        } else {
                                            Router router = new Router();
                                            router.navigate(context, url, bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        }

                                    }else {
                                        Router router = new Router();
                                        router.navigate(context, "zaapp://zai.start.first", bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    }
                                }

                            }
                        }
                    } catch (Exception ex) {
                        // Any routing failure still closes the banner and drops the cached
                        // manager.
                        removeFloatView(root);
                        windowManager = null;
                    }
                } else {
                    removeFloatView(root);
                }

            }
        });


        return root;
    }

    /**
     * Once this flag is stored, showPermissionDialog returns early on every later call.
     */
    private void markPermissionAsked() {
        PrefsStore.instance.putBoolean("APP_SUSPEND_PERMI_VALUE", true);
    }

    /**
     * Opens the system overlay-permission screen for this package. NEW_TASK allows starting it
     * from a non-activity context, and any failure is swallowed.
     */
    private void openOverlaySettings(Context context) {
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable ignored) {
        }
    }

    private boolean isPermissionAsked() {
        return PrefsStore.instance.getBooleanOrDefault("APP_SUSPEND_PERMI_VALUE", false);
    }

    /**
     * The flag is set before the dialog appears, so cancelling or dismissing it still counts as
     * asked. Confirm closes the dialog and opens overlay settings; cancel only closes it.
     */
    public void showPermissionDialog(final Context context) {
        if (isPermissionAsked()) {
            return;
        }
        markPermissionAsked();

        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindHorizontalDivider(View view) {

            }


            @Override
            public void bindTitle(TextView view) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void bindContent(TextView view) {
                view.setText("及时的通知提醒，需要您开启应用显示权限（悬浮窗）");
            }

            @Override
            public void bindConfirm(TextView view) {
                view.setText("立即前往");
                view.setTextColor(Color.parseColor("#12c287"));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        openOverlaySettings(context);
                    }
                });
            }

            @Override
            public void bindCancel(TextView view) {
                view.setText("取消");
                view.setTextColor(Color.parseColor("#909090"));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * title and content fill the text views, imgUrl is an optional image, url is the tap target,
     * and sidStr is an optional push id reported on tap. It can be called from any thread.
     */
    public void showNotification(final Context context, final String title,
                                 final String content, final String url, final String imgUrl,
                                 final String sidStr) {

        // Callers off the main thread are posted to the main looper; main-thread callers run
        // inline.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showFloatWindow(context, title, content, url,imgUrl,sidStr);
                }
            });
        } else {
            showFloatWindow(context, title, content, url,imgUrl,sidStr);
        }
    }

    /**
     * getParent is non-null only while the view is attached, so the timer and a tap can both call
     * this and only the first removes the banner.
     */
    public void removeFloatView(View view) {
        try {
            if(view!=null&&windowManager!=null&&view.getParent()!=null){
                windowManager.removeView(view);
            }
        } catch (Exception ignored) {
            windowManager = null;
        }
    }

    /**
     * Sends one push id with status "Y" through a new provider. Both callbacks are empty, so the
     * outcome is not passed back to the caller.
     */
    public void uploadPushTag(String sidString) {
        HomeMessageProvider homeMessageProvider = new HomeMessageProvider();
        String[] pushIdList = new String[1];
        pushIdList[0] = sidString;
        homeMessageProvider.updatePushStatus(0, pushIdList, null, "Y", null, new DataCallback() {
            @Override
            public void onDataBack(int serviceId, Object object) {

            }

            @Override
            public void onNoData(int serviceId, ResponseBase error) {

            }
        });
    }

    /**
     * After 5000 ms on the main thread, records whether app notifications are enabled. With
     * channel "x" and notifications on, the event is "tag:android_x_notification_status_on_"
     * followed by the formatted current time. A null channel becomes empty text.
     */
    public void reportNotificationStatus() {
        ThreadUtils.runOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                boolean enable = NotificationManagerCompat.from(ProcessHelper.appContext).areNotificationsEnabled();
                String channel = DensityUtils2.getChannel();
                if (channel == null) {
                    channel = "";
                }
                String currentTime = DateTimeUtils.formatDateTime(System.currentTimeMillis());
                if (enable) {
                    StatsManager.getInstance().uploadCustomEvent("tag:android_" + channel + "_notification_status_on_" + currentTime);
                } else {
                    StatsManager.getInstance().uploadCustomEvent("tag:android_" + channel + "_notification_status_off_" + currentTime);
                }
            }
        }, 5000);
    }

    /**
     * Before API 23 there is no runtime overlay permission, so it is reported as granted.
     */
    public boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        } else {
            return true;
        }
    }

    public void requestOverlayPermissionIfNeeded(final Context context) {
        // The check runs on the main looper. The dialog appears only when overlays are not allowed
        // and the prompt has not been shown before.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!getInstance().canDrawOverlays(context)) {
                    getInstance().showPermissionDialog(context);
                }
            }
        });
    }

}
