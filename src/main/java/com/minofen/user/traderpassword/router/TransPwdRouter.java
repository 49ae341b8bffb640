package com.minofen.user.traderpassword.router;

import android.content.Context;
import android.os.Bundle;

import com.minofen.base.manager.ActionCallback;
import com.minofen.base.manager.Router;
import com.minofen.user.traderpassword.ui.SetOrModifyTransPwdActivity;

/**
 * Opens the screen for setting or changing the trading password through Router, using the context
 * given at construction.
 */
public class TransPwdRouter {
    Context context;

    public TransPwdRouter(Context context) {
        this.context = context;
    }

    public void openSetTransPwd(Bundle params, ActionCallback actionCallback) {
        // A fresh Router is made on each call, and params and actionCallback are handed to
        // navigate as given.
        Router router = new Router();
        router.navigate(context, SetOrModifyTransPwdActivity.ACTION_URI, params, actionCallback);
    }

}
