/*
 * Opens the set-trading-password screen by routing a fixed app URI through AppRouter from the held
 * context, passing the caller's bundle and result listener along.
 */
package com.minofen.user.traderpassword.navigation;

import android.content.Context;
import android.os.Bundle;

import com.minofen.base.manager.JumperListener;
import com.minofen.base.manager.AppRouter;

public class TransPwNavigator {
    Context context;
    public TransPwNavigator(Context context) {
        this.context = context;
    }

    public void startSetTransPwd(Bundle bundle,JumperListener jumperListener) {
        new AppRouter().navigate(context, "zaapp://zai.set.trans.pwd", bundle, jumperListener);
    }
}
