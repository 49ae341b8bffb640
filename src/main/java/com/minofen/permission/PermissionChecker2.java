package com.minofen.permission;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;

import com.minofen.permission.bean.PermissionBean;
import com.minofen.permission.bean.PermissionGroup;
import com.minofen.permission.listener.AppDetailListener;
import com.minofen.permission.listener.MultiPermissionListener;
import com.minofen.permission.listener.PermissionCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Checks and requests runtime permissions. A request for permissions that are not all granted
 * goes through PermissionActivity, which asks the system and hands the answer back here; so does
 * a visit to the app's page in the system settings. init keeps the application context and the
 * activity in front, which the rationale dialogs are shown on.
 */
public class PermissionChecker2 {

    public static Context context;

    private static PermissionChecker2 instance;

    private WeakReference<Activity> currentActivity;

    private int nextRequestId = 1;

    private final SparseArray<Object> pending = new SparseArray<>();

    private PermissionChecker2() {
    }

    public static synchronized PermissionChecker2 getInstance() {
        if (instance == null) {
            instance = new PermissionChecker2();
        }
        return instance;
    }

    public static void init(Application application) {
        context = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (getInstance().getCurrentActivity() == activity) {
                    getInstance().currentActivity = null;
                }
            }
        });
    }

    private void setCurrentActivity(Activity activity) {
        // The transparent request screen is never the place to show a dialog.
        if (!(activity instanceof PermissionActivity)) {
            currentActivity = new WeakReference<>(activity);
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public PermissionBean check(String permission) {
        return new PermissionBean(permission,
                context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
    }

    public boolean hasPermissions(String... permissions) {
        for (String permission : permissions) {
            if (!check(permission).isGranted()) {
                return false;
            }
        }
        return true;
    }

    public void requestPermission(String permission, PermissionCallback callback) {
        PermissionBean bean = check(permission);
        if (bean.isGranted()) {
            callback.onPermissionGranted(bean);
            return;
        }
        start(PermissionActivity.requestIntent(context, register(callback), new String[]{permission}));
    }

    public void requestPermissions(PermissionGroup group, MultiPermissionListener listener) {
        String[] names = group.getNames();
        if (hasPermissions(names)) {
            PermissionBean[] beans = new PermissionBean[names.length];
            for (int i = 0; i < names.length; i++) {
                beans[i] = check(names[i]);
            }
            listener.onAllPermissionGranted(beans);
            return;
        }
        start(PermissionActivity.requestIntent(context, register(listener), names));
    }

    /**
     * Opens the app's page in the system settings; the listener hears when the user comes back.
     */
    public void openSettings(AppDetailListener listener) {
        start(PermissionActivity.settingsIntent(context, register(listener)));
    }

    /** 打开系统设置中本应用的页面，用户返回时交给 listener */
    public void setResultCallback(AppDetailListener listener) {
        openSettings(listener);
    }

    private synchronized int register(Object listener) {
        int id = nextRequestId++;
        pending.put(id, listener);
        return id;
    }

    private synchronized Object take(int id) {
        Object listener = pending.get(id);
        pending.remove(id);
        return listener;
    }

    private void start(Intent intent) {
        Activity activity = getCurrentActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(intent);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * The system's answer to a request, as PermissionActivity received it.
     */
    void onRequestResult(int id, String[] permissions, int[] grantResults, boolean[] showRationale) {
        Object listener = take(id);
        List<PermissionBean> denied = new ArrayList<>();
        PermissionBean[] beans = new PermissionBean[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            // An interrupted request comes back with no results: nothing was granted.
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            beans[i] = new PermissionBean(permissions[i], granted);
            beans[i].shouldShowRationale = showRationale[i];
            if (!granted) {
                denied.add(beans[i]);
            }
        }
        if (listener instanceof PermissionCallback) {
            PermissionCallback callback = (PermissionCallback) listener;
            if (beans.length > 0 && beans[0].isGranted()) {
                callback.onPermissionGranted(beans[0]);
            } else {
                callback.onPermissionDenied(beans.length > 0 ? beans[0] : new PermissionBean(null, false));
            }
        } else if (listener instanceof MultiPermissionListener) {
            MultiPermissionListener multiListener = (MultiPermissionListener) listener;
            if (denied.isEmpty()) {
                multiListener.onAllPermissionGranted(beans);
            } else {
                multiListener.onPermissionDenied(denied.toArray(new PermissionBean[0]));
            }
        }
    }

    void onSettingsResult(int id, Intent data) {
        Object listener = take(id);
        if (listener instanceof AppDetailListener) {
            ((AppDetailListener) listener).onBackFromAppDetail(data);
        }
    }
}
