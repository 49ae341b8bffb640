/*
 * Declares the three card-binding requests a presenter must provide: a lookup by card number,
 * sending the binding SMS code, and confirming the binding with that code.
 */
package com.minofen.user.bankcard.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;

public abstract class BindCardRequest extends BasePresenter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void queryCardBin(int requestID, String cardNo, String bizType, DataCallback callback);

    public abstract void sendBindSmsCode(int requestID, String name, String cardNo, String tel, String bindType,
            String productId, DataCallback callback);

    /**
     * productId comes before bindType here, the reverse of sendBindSmsCode, so callers must not
     * pass the arguments in the same order to both.
     */
    public abstract void confirmBindCard(int requestID, String name, String cardNo, String tel, String productId,
            String bindType, String otp, String bindCardOtpOrderNo, DataCallback callback);

}
