/*
 * Groups the notification-related prompts and the handling of tapped push notifications in one
 * eagerly created singleton. It can show a dialog once asking for the overlay permission, when
 * notifications are on but drawing over other apps is not allowed. It can also show a dialog once
 * asking the user to enable push notifications, and then hands control back through a callback.
 * Both "once" rules rest on booleans kept in PreferenceCache. handleNotificationClick parses a
 * tapped push's JSON payload, logs and marks its message read, routes to the target through
 * AppRouter and reports the open to JPush.
 */
package com.minofen.insurance.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import cn.jpush.android.api.JPushInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.za.analytics.AnalyticsManager;
import com.minofen.base.AppLogger;
import com.minofen.base.bus.RxBus;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.insurance.appmsg.data.AppMsgRefreshEvent;
import com.minofen.insurance.provider.MessageProvider;

import org.json.JSONObject;

@NBSInstrumented
public class NotificationPermissionHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created when the class loads; the private constructor leaves getInstance as the only way to
     * reach it.
     */
    private static NotificationPermissionHelper instance = new NotificationPermissionHelper();
    private static WindowManager windowManager;

    /**
     * Lets the caller continue after showPushNotificationDialog: it is invoked right away when no
     * dialog is needed, or after either dialog button is pressed.
     */
    public interface DialogClickCallback {
        void dialogClick();
    }

    private NotificationPermissionHelper() {
    }

    public static NotificationPermissionHelper getInstance() {
        return instance;
    }

    /**
     * The flag is stored before the dialog appears, so the dialog is not offered again while
     * APP_SUSPEND_PERMI_VALUE stays true, whether the user confirmed, cancelled or dismissed it.
     */
    public void showOverlayPermissionDialog(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3385, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isSuspendPermissionFlagSet()) {
            setSuspendPermissionFlag();
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void bindTitle(TextView textView) {
                    if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 3401, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The dialog has no title; the content line alone explains the request.
                    textView.setVisibility(View.GONE);
                }

                @Override
                public void bindContent(TextView textView) {
                    if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 3402, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    textView.setText("及时的通知提醒，需要您开启应用显示权限（悬浮窗）");
                }

                @Override
                public void bindConfirm(TextView textView) {
                    if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 3403, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    textView.setText("立即前往");
                    textView.setTextColor(Color.parseColor("#12c287"));
                    textView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3405, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // The dialog is dismissed before leaving for settings.
                            // openOverlaySettings swallows its failures, so if no settings screen
                            // opens, the user stays in the app with the dialog gone.
                            dialog.dismiss();
                            NotificationPermissionHelper.this.openOverlaySettings(context);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }

                @Override
                public void bindCancel(TextView textView) {
                    if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 3404, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    textView.setText("取消");
                    textView.setTextColor(Color.parseColor("#909090"));
                    textView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3406, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            dialog.dismiss();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }

                @Override
                public void bindHorizontalDivider(View view) {
                }
            });
        }
    }

    /**
     * Returns true below Android M, where Settings.canDrawOverlays does not exist and overlay
     * access is granted at install time. From M on, the system is asked directly.
     */
    public boolean canDrawOverlays(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3386, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) {
            return true;
        }
        return false;
    }

    public void checkOverlayPermission(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3387, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The prompt appears only when notifications are enabled and overlays are not yet allowed;
        // in every other case nothing is shown.
        if (isNotificationEnabled(context) && !canDrawOverlays(context)) {
            showOverlayPermissionDialog(context);
        }
    }

    /**
     * After one second, on a background thread, logs a trace tag recording whether notifications
     * are enabled. It uses AppEnv.context, so no caller context is needed. For example, device id
     * abc with notifications on gives "tag:android_abc_notification_status_on_" followed by the
     * formatted current time.
     */
    public void reportNotificationStatus() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3388, new Class[0], Void.TYPE).isSupported) {
            ThreadUtils.runInBackgroundDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3407, new Class[0], Void.TYPE).isSupported) {
                        boolean isEnableNoti = NotificationManagerCompat.from(AppEnv.context).areNotificationsEnabled();
                        // A null device identifier becomes empty text, which gives a tag such as
                        // "tag:android__notification_status_off_" plus the time.
                        String deviceId = DeviceUtils.getDeviceIdentifier() == null ? "" : DeviceUtils.getDeviceIdentifier();
                        String currTime = DateTimeUtils.formatDateTime(System.currentTimeMillis());
                        if (isEnableNoti) {
                            AppLogger.getInstance().logTrace("tag:" + "android_" + deviceId + "_notification_status_on_" + currTime);
                        } else {
                            AppLogger.getInstance().logTrace("tag:" + "android_" + deviceId + "_notification_status_off_" + currTime);
                        }
                    }
                }
            }, 1000);
        }
    }

    private void openOverlaySettings(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3389, new Class[]{Context.class}, Void.TYPE).isSupported) {
            try {
                // Opens the system overlay-permission screen for this package. Any Throwable, such
                // as the absence of an activity for the action, is swallowed.
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + context.getPackageName()));
                // FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Records that the overlay dialog was offered. showOverlayPermissionDialog reads this flag
     * back through isSuspendPermissionFlagSet.
     */
    public void setSuspendPermissionFlag() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3390, new Class[0], Void.TYPE).isSupported) {
            PreferenceCache.instance.putBoolean("APP_SUSPEND_PERMI_VALUE", Boolean.valueOf(true));
        }
    }

    private boolean isSuspendPermissionFlagSet() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3391, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Returns false when nothing has been stored yet, so the first call to
        // showOverlayPermissionDialog shows the dialog.
        return PreferenceCache.instance.getBoolean("APP_SUSPEND_PERMI_VALUE", false);
    }

    public boolean isNotificationEnabled(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3392, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens the system details screen for this app, where notifications can be switched on. Unlike
     * openOverlaySettings, a failing startActivity is not caught here and reaches the caller.
     */
    public void openAppDetailSettings(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3393, new Class[]{Context.class}, Void.TYPE).isSupported) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), (String) null));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void showPushNotificationDialog(Context context, DialogClickCallback callback) {
        // A null context skips the whole method, including the callback.
        if (!PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, 3394, new Class[]{Context.class, DialogClickCallback.class}, Void.TYPE).isSupported && context != null) {
            // KEY_SYS_NOTI_REMIND is read before it is written, so this call still sees whether an
            // earlier call already took place.
            boolean isSysNotiDialogShown = PreferenceCache.instance.getBoolean("KEY_SYS_NOTI_REMIND", false);
            boolean isSysNotiEnable = isNotificationEnabled(context);
            // The flag is written on every call, so the first call decides the outcome. If
            // notifications were enabled then, a later call finds the flag set and only runs the
            // callback, even after notifications have been turned off. The dialog therefore
            // appears at most once, and only when the first call finds notifications disabled.
            PreferenceCache.instance.putBoolean("KEY_SYS_NOTI_REMIND", Boolean.valueOf(true));
            if (isSysNotiDialogShown || isSysNotiEnable) {
                // The callback is invoked without a null check, so callers must pass one.
                callback.dialogClick();
                return;
            }
            final ConfirmDialog dialog = new ConfirmDialog();
            dialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void bindTitle(TextView textView) {
                    if (!PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 3408, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                        textView.setText("开启推送通知");
                    }
                }

                @Override
                public void bindContent(TextView textView) {
                    if (!PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 3409, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                        textView.setText("“示例应用”需要向您发送服务状态通知和营销消息，可在我的>设置>消息推送>通知 中开启或关闭");
                        // The explanatory text is centered, unlike the overlay dialog's content
                        // line.
                        textView.setGravity(Gravity.CENTER);
                    }
                }

                @Override
                public void bindConfirm(TextView textView) {
                    if (!PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 3410, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                        textView.setText("前往开启");
                        textView.setTextColor(Color.parseColor("#12c287"));
                        textView.setOnClickListener(v -> onConfirmClick(dialog, context, callback, v));
                    }
                }

                // Dismisses the dialog, opens the app details screen through the singleton, then
                // lets the caller continue. Because openAppDetailSettings does not catch
                // exceptions, a failure there prevents the callback.
                private static void onConfirmClick(ConfirmDialog dialog, Context context, DialogClickCallback callback, View v) {
                    if (PatchProxy.proxy(new Object[]{dialog, context, callback, v}, null, changeQuickRedirect, true, 3413, new Class[]{ConfirmDialog.class, Context.class, DialogClickCallback.class, View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    dialog.dismiss();
                    NotificationPermissionHelper.getInstance().openAppDetailSettings(context);
                    callback.dialogClick();
                }

                @Override
                public void bindCancel(TextView textView) {
                    if (!PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 3411, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                        textView.setText("取消");
                        textView.setTextColor(Color.parseColor("#464646"));
                        textView.setOnClickListener(v -> onCancelClick(dialog, callback, v));
                    }
                }

                // Cancelling also runs the callback, so the caller's flow continues whichever
                // button is pressed.
                private static void onCancelClick(ConfirmDialog dialog, DialogClickCallback callback, View v) {
                    if (PatchProxy.proxy(new Object[]{dialog, callback, v}, null, changeQuickRedirect, true, 3412, new Class[]{ConfirmDialog.class, DialogClickCallback.class, View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    dialog.dismiss();
                    callback.dialogClick();
                }

                @Override
                public void bindHorizontalDivider(View view) {
                }
            });
        }
    }

    /**
     * Takes the payload from the intent's data URI string, falling back to the JMessageExtra
     * string extra. The payload is JSON with msg_id, rom_type and n_extras, and n_extras itself
     * holds a JSON string with activity_id, messageNo and url. A null intent does nothing.
     */
    public void handleNotificationClick(Context context, Intent intent) {
        if (!PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 3395, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            LogUtils.debug("handleFacNotificationClick start");
            if (intent != null) {
                String dataString = "";
                if (intent.getData() != null) {
                    dataString = intent.getData().toString();
                }
                // The extra is consulted only when the data is absent or empty.
                if (TextUtils.isEmpty(dataString) && intent.getExtras() != null) {
                    dataString = intent.getExtras().getString("JMessageExtra");
                }
                if (TextUtils.isEmpty(dataString)) {
                    LogUtils.debug("handleFacNotificationClick data empty");
                    return;
                }
                LogUtils.debug("handleFacNotificationClick data: " + dataString);
                try {
                    JSONObject obj = NBSJSONObjectInstrumentation.init(dataString);
                    String msgId = obj.optString("msg_id");
                    // rom_type is narrowed to a byte for reportNotificationOpened. A missing key
                    // gives 0, as optInt defaults to zero.
                    byte romType = (byte) obj.optInt("rom_type");
                    obj.optString("n_title");
                    obj.optString("n_content");
                    String extraJsonStr = obj.optString("n_extras");
                    // Without n_extras the method returns before routing and before
                    // reportNotificationOpened, so such a tap is neither navigated nor reported.
                    if (TextUtils.isEmpty(extraJsonStr)) {
                        return;
                    }
                    JSONObject extraJson = NBSJSONObjectInstrumentation.init(extraJsonStr);
                    String activityId = extraJson.optString("activity_id");
                    if (!TextUtils.isEmpty(activityId)) {
                        // A non-empty activity_id is sent to analytics as a custom event name.
                        AnalyticsManager.getInstance().uploadCustomEvent(activityId);
                    }
                    String messageNo = extraJson.optString("messageNo");
                    if (!TextUtils.isEmpty(messageNo)) {
                        LogUtils.debug("handleFacNotificationClick messageNo: " + messageNo);
                        AppLogger.getInstance().logTrace("tag:" + "mofPush" + messageNo);
                        // Marks the message read on the server. The resulting refresh event is
                        // posted asynchronously, after the navigation below has started.
                        markMessageAsRead(messageNo);
                    }
                    // optString returns empty text for a missing key, which leads to the blank
                    // push route below.
                    String jumpUrl = extraJson.optString("url");
                    // If the app is not initialized yet, the previous-level route is pushed first
                    // so the target opens on top of it.
                    if (!AppEnv.initialized) {
                        new AppRouter().navigate(context, "zaapp://zai.prev.level", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    if (TextUtils.isEmpty(jumpUrl)) {
                        LogUtils.debug("handleFacNotificationClick jump url empty");
                        // With no url, a blank push route is opened instead, so the tap still
                        // brings the app forward.
                        new AppRouter().navigate(context, "zaapp://zai.push.blank", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else {
                        LogUtils.debug("handleFacNotificationClick jump url: " + jumpUrl);
                        // URLs containing "zaapp" use NEW_TASK | CLEAR_TOP, and all other URLs use
                        // NEW_TASK alone.
                        if (jumpUrl.contains("zaapp")) {
                            new AppRouter().navigate(context, jumpUrl, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        } else {
                            // For example, an https link opens with NEW_TASK alone, while a zaapp
                            // link also clears activities above an existing instance of its
                            // target.
                            new AppRouter().navigate(context, jumpUrl, Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                    }
                    // Reached only after routing has finished without an exception, so a failure
                    // anywhere above skips this report.
                    JPushInterface.reportNotificationOpened(context, msgId, romType);
                } catch (Exception e) {
                    // Any exception, including malformed JSON at either level, falls back to the
                    // previous-level route, so the user still lands inside the app.
                    new AppRouter().navigate(context, "zaapp://zai.prev.level", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    LogUtils.error("handleFacNotificationClick error: " + e.toString());
                }
            }
        }
    }

    /**
     * Sends the message number with status "Y" through MessageProvider as a one-element array.
     * When data comes back, an AppMsgRefreshEvent is posted on RxBus so that subscribers can
     * reload their message state. A no-data response posts nothing.
     */
    public void markMessageAsRead(String messageNo) {
        if (!PatchProxy.proxy(new Object[]{messageNo}, this, changeQuickRedirect, false, 3396, new Class[]{String.class}, Void.TYPE).isSupported) {
            String[] id = {messageNo};
            new MessageProvider().updateMessageStatus(0, id, null, "Y", null, new DataCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDataBack(int requestType, Object data) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(requestType), data}, this, changeQuickRedirect, false, 3414, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                        RxBus.getInstance().post(new AppMsgRefreshEvent());
                    }
                }

                @Override
                public void onNoData(int requestType, ResponseBase baseBean) {
                }
            });
        }
    }
}
