/*
 * Starts the IdAuthManager singleton's flow from the given activity and bundle, with false as its
 * flag, and reports through the ActionCallback.
 */
package com.minofen.user.api2;

import android.app.Activity;
import android.os.Bundle;

import com.minofen.base.manager.ActionCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.user.manager.IdAuthManager;

public class LaunchPresenter extends PresenterBase {
    public void launch(Activity activity, Bundle params, ActionCallback callback){
        IdAuthManager.getInstance().start(activity, params, false, callback);
    }
}
