/*
 * Receives a payment's outcome from a pay channel: success, failure, or cancellation.
 */
package com.minofen.user.pay;

/**
 * 支付结果
 * 
 */
public interface PayCallback {
    public void onSuccess(String memo, String result);

    public void onFailure(String memo, String result);

    public void onCancel(String result);
}
