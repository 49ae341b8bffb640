/*
 * Declares the bank-card calls a presenter must offer: a card BIN lookup, a request for a binding
 * SMS code, and the bind call that submits that code, each taking a request code and a
 * DataCallback.
 */
package com.minofen.user.bankcard.presenter;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;

public abstract class BankCardRequest extends PresenterBase {
    abstract public void queryCardBin(int requestCode, String bankCardNo, String bizType, DataCallback callback);

    abstract public void requestBindCode(int requestCode, String name, String bankCardNo, String bankReservationPhone, String bindType, String productId, DataCallback callback);
    /**
     * bindCard takes productId before bindType, the reverse of requestBindCode, so callers must
     * match each signature's order.
     */
    abstract public void bindCard(int requestCode, String name, String bankCardNo, String bankReservationPhone, String productId, String bindType, String smsCaptcha, String bindCardOtpOrderNo, DataCallback callback);
}
