/*
 * Opens a page by passing the activity, bundle and callback to IdAuthManager.start with its
 * boolean flag set to false; no network request is made.
 */
package com.minofen.user.provider;

import android.app.Activity;
import android.os.Bundle;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.manager.JumpCallback;
import com.minofen.user.manager.IdAuthManager;

public class NavigationProvider extends BasePresenter {

    public void openPage(Activity activity, Bundle bundle, JumpCallback callback) {
        IdAuthManager.getInstance().start(activity, bundle, false, callback);
    }

}
