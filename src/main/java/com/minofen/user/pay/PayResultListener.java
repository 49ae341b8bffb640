package com.minofen.user.pay;

/**
 * 支付结果监听.
 */
public interface PayResultListener {

    /**
     * 成功回调
     *
     * @param memo   成功描述
     * @param result 成功参数（如果没有则为空）
     */
    void onSuccess(String memo, String result);

    /**
     * 失败回调
     *
     * @param memo   失败描述
     * @param result 失败参数（如果没有则为空）
     */
    void onFailure(String memo, String result);

    /**
     * 取消支付
     *
     * @param memo 取消支付描述
     */
    void onCancel(String memo);

}
