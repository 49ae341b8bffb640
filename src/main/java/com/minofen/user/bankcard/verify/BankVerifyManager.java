/*
 * Starts bank card verification by routing to the verify URI through AppRouter, passing the
 * request bundle and the caller's callback; the overridden cancel and success hooks only defer to
 * the superclass.
 */
package com.minofen.user.bankcard.verify;

import android.content.Context;
import android.os.Bundle;

import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.AppRouter;

public class BankVerifyManager extends JumpCallback {

    private Context context;

    public BankVerifyManager(Context context) {
        this.context = context;
    }

    public void startVerify(Bundle reqData, JumpCallback back) {
        AppRouter router = new AppRouter();
        router.navigate(context, "zaapp://zai.bank.verify", reqData, back);
    }

    @Override
    public void onCancel() {
        super.onCancel();
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
    }
}
