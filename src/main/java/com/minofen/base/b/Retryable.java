package com.minofen.base.b;

/**
 * 可以执行重试操作。
 */
public interface Retryable {

    /**
     * 重试操作监听器.
     */
    public interface RetryListener {

        /**
         * 操作成功.
         */
        void onSuccess();

        /**
         * 发生异常.
         */
        void onFailure();

        /**
         * 检测到停止操作.
         */
        void onCancel();
    }

    /**
     * 表示当前没有正在运行的操作.
     */
    boolean isIdle();

    /**
     * 表示重试是否已停止.
     */
    boolean isStopped();

    /**
     * 下一次重试操作.
     */
    void next();

    /**
     * 添加监听器.
     */
    void addListener(RetryListener listener);

    /**
     * 移除监听器.
     */
    void removeListener(RetryListener listener);
}
