/*
 * Chains the checks a user must pass before reaching the set-or-modify trading password screen.
 * routeVerification chooses the first check from the cached account info, and each check starts
 * the next one from its success handler. The caller's callback reaches only the final navigation.
 */
package com.minofen.user.traderpassword.flow;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.AppRouter;
import com.minofen.user.bankcard.verify.BankVerifyManager;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.IdAuthManager;
import com.minofen.user.manager.UserManager;
import com.minofen.user.traderpassword.ui.SetOrModifyTransPwdActivity;

public class TransPwdNavigator {

    /**
     * Used as the context for the verifier and the router. verifyIdentity casts it to Activity, so
     * it must be an Activity.
     */
    Context context;

    public TransPwdNavigator(Context context) {
        this.context = context;
    }

    private void verifyBankCard(final String operationType, final Bundle bundle, final JumpCallback callback) {
        BankVerifyManager bankVerifyManager = new BankVerifyManager(context);
        bankVerifyManager.startVerify(bundle, new JumpCallback() {
            @Override
            public void onCancel() {
                // Cancelling only runs the default handler, so the chain stops and the caller's
                // callback is never told.
                super.onCancel();
            }

            @Override
            public void onSuccess(Object s) {
                super.onSuccess(s);
                // Passing the bank-card check is not enough; identity authentication always
                // follows it.
                verifyIdentity(operationType, bundle, callback);
            }
        });
    }

    private void verifyIdentity(final String operationType, final Bundle bundle, final JumpCallback callback) {
        IdAuthManager.getInstance().start((Activity) context, bundle, true, new JumpCallback() {
            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onSuccess(Object s) {
                super.onSuccess(s);
                // This new Bundle shadows the parameter, so the password screen receives only the
                // operation type and none of the extras given to the checks.
                Bundle bundle = new Bundle();
                bundle.putString("trans_operation_type", operationType);
                openSetPwd(bundle, callback);
            }
        });
    }

    public void openSetPwd(Bundle b, JumpCallback callback) {
        AppRouter router = new AppRouter();
        router.navigate(context, SetOrModifyTransPwdActivity.ACTION_URI, b, callback);
    }

    /**
     * If no user data or account info is cached, nothing starts and callback is never called.
     * Example: existBankCard "1" runs bank card, then identity, then the screen; any other value,
     * including null, goes straight to identity.
     */
    public void routeVerification(final Bundle b,
                                  final String operationType, final JumpCallback callback) {
        UserData userData = UserManager.getInstance().getUserData();
        if (userData != null && userData.accountInfo != null) {
            if ("1".equals(userData.accountInfo.existBankCard)) {
                // 银行卡验证
                verifyBankCard(operationType, b, callback);
            } else {
                // 身份验证
                verifyIdentity(operationType, b, callback);
            }
        }
    }

    public void verifyIdentityOnly(final String operationType, final Bundle b, final JumpCallback callback) {
        verifyIdentity(operationType, b, callback);
    }
}
