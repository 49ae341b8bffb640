/*
 * Locks the app behind a gesture (pattern) password and drives the screens that set, change and
 * clear it. A registered lifecycle callback counts started activities; while verification is
 * needed it opens the verify screen on each activity start, unless that activity opts out through
 * GestureSkippable. A successful check turns automatic checks off until the app has had no started
 * activity for three minutes. The flows that set, clear and change the password navigate by route,
 * report to one shared listener and save through UserManager's user data.
 */
package com.minofen.user.gesture.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.user.data.GestureInfo;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

import java.util.HashMap;

/**
 * 手势
 */
public class GestureManager {
    /**
     * Static redirect slot passed to PatchProxy.proxy in every method; when the proxy reports the
     * call as supported, the method returns at once, with the proxy's result if it has one, and
     * skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Success hook for verifyGesture; it runs only when the verify screen returns VERIFY_SUCCESS.
     */
    public interface VerifyCallback {
        void onVerified();
    }


    /**
     * Results the verify and modify screens hand back through JumperListener.onSuccess; a result
     * of any other type is ignored by every listener that checks for these.
     */
    public static enum VerifyGestureStatusEnum {
        VERIFY_SUCCESS,
        FORGET_SUCCESS;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Eagerly built, public and non-final, so code elsewhere could replace it; getInstance simply
     * returns whatever it holds.
     */
    public static GestureManager instance = new GestureManager();

    private GestureManager() {
    }

    public static GestureManager getInstance() {
        return instance;
    }

    /**
     * Activities started but not yet stopped; zero means the app has gone to the background.
     */
    private int foregroundActivityCount = 0;
    /**
     * True once verifyGesture has begun a lock-screen check; only verifyAndClear and modifyGesture
     * set it back to false.
     */
    private boolean verifying;
    /**
     * Result listener shared by the set, clear and change flows; each call to startGestureFlow or
     * modifyGesture replaces it, so a later flow takes over the reports of an earlier one.
     */
    private JumperListener callback;
    /**
     * Used only to delay and cancel enableGestureRunnable, so the re-enable runs on this handler's
     * looper thread.
     */
    private final Handler handler = new Handler() {};

    /**
     * Keeps the count and the gesture check in step with the lifecycle of every activity once
     * registerCallbacks has run.
     */
    Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (PatchProxy.proxy(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, 17873, new Class[]{Activity.class, Bundle.class}, Void.TYPE).isSupported) {
                return;
            }
            LogUtils.debug("ActivityLifecycleCallbacks onActivityCreated---->" + activity.getClass().getName());
        }

        @Override
        public void onActivityStarted(final Activity activity) {

            if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 17874, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                return;
            }
            LogUtils.debug("ActivityLifecycleCallbacks onActivityStarted---->" + activity.getClass().getName());

            // Counted before the check, so the count stays right even when the method returns
            // early for a skippable activity.
            foregroundActivityCount++;
            LogUtils.debug("ActivityLifecycleCallbacks onActivityStarted AppForegroundIndicate---->" + foregroundActivityCount);
            // Checked on every start, not only when coming back from the background;
            // gestureEnabled is what stops repeats once the user has passed.
            if (needGestureVerify()) {
                if (activity instanceof GestureSkippable) {
                    GestureSkippable gestureSkippable = (GestureSkippable) activity;
                    // A true result lets this activity start without the lock screen;
                    // gestureEnabled is left as it is, so the next activity to start is checked
                    // again.
                    if (gestureSkippable.initialize()) {
                        return;
                    }
                }
                // REORDER_TO_FRONT is passed inside verifyGesture, so a verify screen already in
                // the task is brought forward rather than stacked again when several starts
                // trigger checks.
                verifyGesture(activity, new VerifyCallback() {
                    @Override
                    public void onVerified() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17879, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Turns further automatic checks off; they come back only through
                        // enableGestureRunnable or setGestureEnabled(true).
                        setGestureEnabled(false);
                    }
                });
            }
        }


        @Override
        public void onActivityResumed(Activity activity) {
            if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 17875, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                return;
            }
            LogUtils.debug("ActivityLifecycleCallbacks onActivityResumed---->" + activity.getClass().getName());
            // Any resumed activity cancels a pending re-enable; for example, leaving for 2 minutes
            // and returning keeps gestureEnabled false, so no check is shown.
            handler.removeCallbacks(enableGestureRunnable);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 17876, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                return;
            }
            LogUtils.debug("ActivityLifecycleCallbacks onActivityPaused---->" + activity.getClass().getName());
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 17877, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                return;
            }
            LogUtils.debug("ActivityLifecycleCallbacks onActivityStopped---->" + activity.getClass().getName());
            foregroundActivityCount--;
            LogUtils.debug("ActivityLifecycleCallbacks onActivityStopped AppForegroundIndicate ---->" + foregroundActivityCount);

            // The delay is 3 × 60 × 1000 = 180000 ms, so the lock returns only after three full
            // minutes with no started activity.
            if (foregroundActivityCount == 0) {
                handler.postDelayed(enableGestureRunnable, 3 * 60 * 1000);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }


        @Override
        public void onActivityDestroyed(Activity activity) {
            if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 17878, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                return;
            }
            LogUtils.debug("ActivityLifecycleCallbacks onActivityDestroyed---->" + activity.getClass().getName());
            LogUtils.debug("ActivityLifecycleCallbacks onActivityDestroyed---->" + foregroundActivityCount);
            // When no activity is started and the destroy is part of a configuration change, the
            // pending re-enable is dropped. Otherwise it still runs after the delay.
            if (foregroundActivityCount == 0 && activity.isChangingConfigurations()) {
                handler.removeCallbacks(enableGestureRunnable);
            }
        }

        // Restores gestureEnabled so the next activity start asks for the gesture again.
        private Runnable enableGestureRunnable = new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17880, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                setGestureEnabled(true);
            }
        };

    };


    /**
     * True at startup, so the first activity start after login with a gesture set shows the check.
     */
    private boolean gestureEnabled = true;

    /**
     * Must be called once with the Application for the automatic checks to happen at all; a second
     * registration would count every start and stop twice.
     */
    public void registerCallbacks(Application app) {
        if (PatchProxy.proxy(new Object[]{app}, this, changeQuickRedirect, false, 17840, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void unregisterCallbacks(Application app) {
        if (PatchProxy.proxy(new Object[]{app}, this, changeQuickRedirect, false, 17841, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        app.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }


    /**
     * Needs all five: a logged-in user, gesture info present, login lock open, a non-blank stored
     * code and gestureEnabled; a blank or whitespace-only code means no check.
     */
    private boolean needGestureVerify() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17842, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        GestureInfo gestureInfo = getGestureInfo();
        return UserManager.getInstance().isLogin() && gestureInfo != null && gestureInfo.isGestureLoginOpen && !StringUtils.isBlank((CharSequence) gestureInfo.gestureInputCode) && gestureEnabled;
    }


    /**
     * 手势验证
     */
    public void verifyGesture(final Context context, final VerifyCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, 17843, new Class[]{Context.class, VerifyCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null context opens no screen, so the callback is never run and verifying keeps its old
        // value.
        if (context == null) return;

        verifying = true;

        Bundle bundle = new Bundle();
        AppRouter appRouter = new AppRouter();
        // Result VERIFY_SUCCESS runs the caller's hook; FORGET_SUCCESS leads straight to setting a
        // new gesture through reEditGesture, reporting to whatever listener the last set or change
        // flow stored.
        appRouter.navigate(context, "zaapp://zai.verify.gesture", bundle, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, new JumperListener() {
            @Override
            public void onSuccess(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17861, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onSuccess(result);
                if (result instanceof VerifyGestureStatusEnum) {
                    VerifyGestureStatusEnum status = (VerifyGestureStatusEnum) result;
                    if (status == VerifyGestureStatusEnum.VERIFY_SUCCESS) {
                        if (callback != null) {
                            callback.onVerified();
                        }
                    } else if (status == VerifyGestureStatusEnum.FORGET_SUCCESS) {
                        reEditGesture(context);
                    }
                }
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17862, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onCancel();
            }
        });


    }

    /**
     * 开始手势流程，开启关闭手势
     */
    public void startGestureFlow(Context context, JumperListener resultCallback) {
        // Switches the gesture lock: when it is on it is verified and cleared, otherwise the set
        // screen is opened.
        if (PatchProxy.proxy(new Object[]{context, resultCallback}, this, changeQuickRedirect, false, 17844, new Class[]{Context.class, JumperListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) return;

        // Stored before the info check, so even when the flow stops early this listener replaces
        // the previous one.
        callback = resultCallback;

        GestureInfo info = getGestureInfo();
        // getGestureInfo falls back to a new GestureInfo, so this return is taken only when the
        // redirect supplies null.
        if (info == null) {
            return;
        }

        // Uses the same test as isGestureLoginOpen: a stored code "1234" with the lock open goes
        // to verifyAndClear; an empty code, or a code with the lock closed, goes to editGesture.
        if (!TextUtils.isEmpty(info.gestureInputCode) && info.isGestureLoginOpen) {
            verifyAndClear(context);
        } else {
            editGesture(context);
        }
    }


    /**
     * Opens the set-gesture screen for the first-time flow of startGestureFlow.
     */
    private void editGesture(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17845, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) return;

        Bundle bundle = new Bundle();
        AppRouter appRouter = new AppRouter();
        appRouter.navigate(context, "zaapp://zai.edit.gesture", bundle, new JumperListener() {
            @Override
            public void onSuccess(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17863, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onSuccess(result);
                // Reports 1 for any success result; a cancel here is not passed on to the stored
                // listener.
                if (callback != null) {
                    callback.onSuccess(1); //成功设置了手势密码
                }
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17864, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onCancel();
            }
        });


    }



    /**
     * Turns the lock off, but only after the user proves the current gesture or uses the forgot
     * path.
     */
    private void verifyAndClear(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17846, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) return;
        verifying = false;

        Bundle bundle = new Bundle();
        AppRouter appRouter = new AppRouter();
        appRouter.navigate(context, "zaapp://zai.verify.gesture", bundle, new JumperListener() {
            @Override
            public void onSuccess(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17865, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onSuccess(result);
                // VERIFY_SUCCESS and FORGET_SUCCESS both end with the stored setting wiped; a
                // result of another type clears nothing and reports nothing.
                if (result instanceof VerifyGestureStatusEnum) {
                    VerifyGestureStatusEnum status = (VerifyGestureStatusEnum) result;
                    if (status == VerifyGestureStatusEnum.VERIFY_SUCCESS) {
                        clearGesture();
                    } else if (status == VerifyGestureStatusEnum.FORGET_SUCCESS) {
                        clearGesture();
                    }

                    // Reported only after clearGesture has saved, so the listener already sees the
                    // lock as off.
                    if (callback != null) {
                        callback.onSuccess(1);  //清理完成了手势
                    }
                }
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17866, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onCancel();
                // Unlike the set flow, a cancelled check is passed on, so the caller can undo a
                // switch it moved ahead of time.
                if(callback != null){
                    callback.onCancel();
                }
            }
        });


    }

    /**
     * Changes the gesture: the modify screen checks the current one first, then the set screen
     * records a new one; resultCallback becomes the shared listener.
     */
    public void modifyGesture(final Context context, JumperListener resultCallback) {
        if (PatchProxy.proxy(new Object[]{context, resultCallback}, this, changeQuickRedirect, false, 17847, new Class[]{Context.class, JumperListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) return;
        callback = resultCallback;

        verifying = false;
        Bundle bundle = new Bundle();
        AppRouter appRouter = new AppRouter();
        appRouter.navigate(context, "zaapp://zai.modify.gesture", bundle, new JumperListener() {
            @Override
            public void onSuccess(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17867, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onSuccess(result);
                if (result instanceof VerifyGestureStatusEnum) {
                    VerifyGestureStatusEnum status = (VerifyGestureStatusEnum) result;
                    // After a passed check the old gesture is cleared before the set screen opens,
                    // so cancelling that screen leaves no gesture and the lock off.
                    if (status == VerifyGestureStatusEnum.VERIFY_SUCCESS) {
                        GestureInfo info = new GestureInfo();
                        info.gestureInputCode = "";
                        info.isGestureLoginOpen = false;
                        info.isHideGestureStroke = false;
                        saveGestureInfo(info);
                        reEditGesture(context);
                    } else if (status == VerifyGestureStatusEnum.FORGET_SUCCESS) {
                        reEditGesture(context);
                    }
                }
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17868, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // A cancel on the modify screen is not passed to resultCallback.
                super.onCancel();
            }
        });
    }


    /**
     * Opens the set-gesture screen as the second step of the forgot and change paths; success
     * reports 1 and a cancel goes to the stored listener.
     */
    private void reEditGesture(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17849, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) return;

        Bundle bundle = new Bundle();
        AppRouter appRouter = new AppRouter();
        appRouter.navigate(context, "zaapp://zai.edit.gesture", bundle, new JumperListener() {
            @Override
            public void onSuccess(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17871, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onSuccess(result);
                if (callback != null) {
                    callback.onSuccess(1); //成功设置了手势密码
                }
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17872, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });


    }

    /**
     * 保存手势信息
     *
     * @param gestureInfo 手势信息
     */
    public void saveGestureInfo(GestureInfo gestureInfo) {
        if (PatchProxy.proxy(new Object[]{gestureInfo}, this, changeQuickRedirect, false, 17850, new Class[]{GestureInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without user data nothing is saved and no error is raised.
        if (UserManager.getInstance().getUserData() == null) {
            return;
        }

        // Entries are keyed by phone number, so each phone number on the device keeps its own
        // gesture and a save replaces that number's earlier entry.
        String accountId = UserManager.getInstance().getUserData().getPhoneNo();

        HashMap<String, GestureInfo> gestureSetting = UserManager.getInstance().getUserData().getGestureSetting();

        // An empty phone number, a null info or a missing map skips the save silently; the map is
        // changed in place, then written back and persisted.
        if (!TextUtils.isEmpty(accountId) && gestureInfo != null && gestureSetting != null) {
            gestureSetting.put(accountId, gestureInfo);
            UserManager.getInstance().getUserData().setGestureSetting(gestureSetting);
            UserManager.getInstance().saveUserData();
        }

    }

    /**
     * Flips whether the drawn stroke is hidden and saves it; with no user data, getGestureInfo
     * returns a fresh object and saveGestureInfo then writes nothing.
     */
    public void toggleHideGestureStroke() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17852, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        GestureInfo gestureinfo = getGestureInfo();
        if (gestureinfo != null) {
            gestureinfo.isHideGestureStroke = !gestureinfo.isHideGestureStroke;
            saveGestureInfo(gestureinfo);
        }
    }

    public boolean isHideGestureStroke() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17853, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        GestureInfo gestureInfo = getGestureInfo();
        if (gestureInfo != null) {
            return gestureInfo.isHideGestureStroke;
        }
        // Reached only when the redirect supplies a null info, in which case strokes count as
        // hidden.
        return true;
    }

    /**
     * 从用户信息中,获取手势密码信息
     *
     * @return 手势密码信息
     */
    public GestureInfo getGestureInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17855, new Class[0], GestureInfo.class);
        if (proxyResult.isSupported) {
            return (GestureInfo) proxyResult.result;
        }
        // A missing user or missing info both give a new default GestureInfo that is not stored,
        // so edits to it are kept only after saveGestureInfo.
        UserData userData = UserManager.getInstance().getUserData();
        if (userData != null) {
            GestureInfo gestureInfo = userData.getGestureInfo();
            if (gestureInfo != null) {
                return gestureInfo;
            }
        }

        return new GestureInfo();
    }


    /**
     * 是否开启手势登录验证
     *
     * @return true:开启 false:关闭
     */
    public boolean isGestureLoginOpen() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17856, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // An empty code counts as off even if the flag is true; each getGestureInfo call may build
        // a new fallback object, so the three reads need not return the same instance.
        if (getGestureInfo() == null || TextUtils.isEmpty(getGestureInfo().gestureInputCode)) {
            return false;
        } else {
            return getGestureInfo().isGestureLoginOpen;
        }
    }

    public String getGestureInputCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17857, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Starts empty so that a null info, possible only through the redirect, gives "" and not
        // null.
        String code = "";
        if (getGestureInfo() != null) {
            code = getGestureInfo().gestureInputCode;
        }
        return code;
    }

    /**
     * Writes an info with an empty code and both flags false for the current phone number;
     * needGestureVerify and isGestureLoginOpen then return false.
     */
    public void clearGesture() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17858, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        GestureInfo info = new GestureInfo();
        info.gestureInputCode = "";
        info.isGestureLoginOpen = false;
        info.isHideGestureStroke = false;
        saveGestureInfo(info);
    }

    /**
     * Attempt counts live in SpHelper, keyed by account id (not the phone number used for gesture
     * info) plus "GESTURE_TRY_TIME"; for account "A1" the key is "A1GESTURE_TRY_TIME".
     */
    public void saveTryTimes(int times) {
        if (PatchProxy.proxy(new Object[]{times}, this, changeQuickRedirect, false, 17859, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no user data the prefix is empty, so every logged-out caller shares the key
        // "GESTURE_TRY_TIME".
        String accountId = UserManager.getInstance().getUserData() != null ? UserManager.getInstance().getUserData().getAccountId() : "";
        accountId = accountId + "GESTURE_TRY_TIME";
        SpHelper.putInt(accountId, times);
    }

    public int getTryTimes() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17860, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        String accountId = UserManager.getInstance().getUserData() != null ? UserManager.getInstance().getUserData().getAccountId() : "";
        accountId = accountId + "GESTURE_TRY_TIME";
        // -1 means no count has been saved under this key yet, so callers can tell it apart from
        // zero attempts left or used.
        int tryTime = SpHelper.getInt(accountId, -1);
        return tryTime;
    }

    /**
     * Reflects only the last flow that touched the flag: true after a lock-screen check starts,
     * false after a clear or change flow starts.
     */
    public boolean isVerifying() {
        return verifying;
    }

    /**
     * Passing false stops automatic checks until enableGestureRunnable or another call sets it
     * true.
     */
    public void setGestureEnabled(boolean gestureEnabled) {
        this.gestureEnabled = gestureEnabled;
    }

    /**
     * Implemented by an activity that may start without the lock screen; initialize runs on each
     * of its starts while a check is needed, and a true result skips the check.
     */
    public interface GestureSkippable{

        boolean initialize();

    }

}
