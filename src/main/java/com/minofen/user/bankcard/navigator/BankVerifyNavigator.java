/*
 * Opens a screen through AppRouter using a fixed route URI, passing the caller's Bundle and a
 * JumperListener that receives the outcome. The navigator is itself a JumperListener, but navigate
 * hands the router the listener argument, not this object; its onSuccess and onCancel only pass
 * through to the superclass after the PatchProxy check.
 */
package com.minofen.user.bankcard.navigator;

import android.content.Context;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;

public class BankVerifyNavigator extends JumperListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Context given to AppRouter on each navigate call; held for the navigator's lifetime.
     */
    private Context context;

    public BankVerifyNavigator(Context context) {
        this.context = context;
    }

    public void navigate(Bundle bundle, JumperListener listener) {
        if (PatchProxy.proxy(new Object[] {bundle, listener}, this, changeQuickRedirect, false, 16195,
                new Class[] {Bundle.class, JumperListener.class}, Void.TYPE).isSupported) {
            return;
        }
        new AppRouter().navigate(context, "zaapp://zai.bank.verify", bundle, listener);
    }

    @Override
    public void onSuccess(Object out) {
        if (PatchProxy.proxy(new Object[] {out}, this, changeQuickRedirect, false, 16197, new Class[] {Object.class},
                Void.TYPE).isSupported) {
            return;
        }
        super.onSuccess(out);
    }

    @Override
    public void onCancel() {
        if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 16198, new Class[] {}, Void.TYPE)
                .isSupported) {
            return;
        }
        super.onCancel();
    }
}
