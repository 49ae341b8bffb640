/*
 * Holds a single process-wide instance, created together with the class, which stores the
 * password-box token and opens sign-in when no activity has been started.
 */
package com.minofen.policy.passwordbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.minofen.base.manager.ActivityLifecycleDispatcher;
import com.minofen.base.manager.Router;
import com.minofen.policy.passwordbox.activity.PwdBoxSignInActivity;

public class PwdBoxManager {

    private static PwdBoxManager INSTANCE = new PwdBoxManager();

    private String token;

    private PwdBoxManager() {
    }

    public static PwdBoxManager getInstance() {
        return INSTANCE;
    }

    /**
     * When the dispatcher reports no started activities, it first routes to the password-box main
     * screen with needFinish set and FLAG_ACTIVITY_CLEAR_TOP, then starts PwdBoxSignInActivity;
     * otherwise it does nothing.
     */
    public void launchSignInIfNeeded(Context context) {
        if (!ActivityLifecycleDispatcher.getInstance().hasStartedActivities()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("needFinish", true);
            new Router().navigate(context, "zaapp://zai.pwdbox.main", bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP);

            Intent intent = new Intent(context, PwdBoxSignInActivity.class);
            context.startActivity(intent);
        }
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return this.token;
    }
}
