/*
 * Eager singleton that keeps a password-box token in memory. When no activity has started yet, it
 * opens the password-box main route and then the sign-in screen on top of it.
 */
package com.minofen.policy.passwordbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.manager.ActivityLifecycleDispatcher;
import com.minofen.base.manager.AppRouter;
import com.minofen.policy.passwordbox.activity.PwdBoxSignInActivity;

public class PasswordBoxManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held only in memory on the singleton, and null until setToken is called.
     */
    private String token;

    private static PasswordBoxManager instance = new PasswordBoxManager();

    private PasswordBoxManager() {

    }

    public static PasswordBoxManager getInstance() {
        return instance;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void openSignInIfNeeded(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13029, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Does nothing unless the lifecycle dispatcher reports no started activities. The main
        // route is opened first with CLEAR_TOP and a needFinish extra, and the sign-in activity is
        // started after it so that it lands on top.
        if (!ActivityLifecycleDispatcher.getInstance().hasStartedActivities()) {
            Bundle extras = new Bundle();
            extras.putBoolean("needFinish", true);
            new AppRouter().navigate(context, "zaapp://zai.pwdbox.main", extras, Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(new Intent(context, PwdBoxSignInActivity.class));
        }
    }
}
