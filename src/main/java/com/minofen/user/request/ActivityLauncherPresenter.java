/*
 * Starts the ID-auth flow through IdAuthManager, passing the activity, bundle and listener along,
 * with the boolean flag set to false.
 */
package com.minofen.user.request;

import android.app.Activity;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.user.manager.IdAuthManager;

public class ActivityLauncherPresenter extends BasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void launch(Activity activity, Bundle bundle, JumperListener listener){
        if (PatchProxy.proxy(new Object[]{activity,bundle,listener}, this, changeQuickRedirect, false, 18458, new Class[]{Activity.class, Bundle.class, JumperListener.class}, Void.TYPE).isSupported) {
            return;
        }
        IdAuthManager.getInstance().start(activity, bundle, false, listener);
    }
}
