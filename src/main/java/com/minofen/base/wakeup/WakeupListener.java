package com.minofen.base.wakeup;

public interface WakeupListener {

    /**
     * 引擎准备完成
     */
    void onReady();

    /**
     * 唤醒成功
     *
     * @param words     唤醒词
     * @param statusMsg 唤醒状态信息
     */
    void onSuccess(String words, WakeupResult statusMsg);

    void onAudioData(byte[] data, int offset, int length);


    /**
     * 唤醒失败
     *
     * @param errorCode     错误码
     * @param simpleMessage 简易的错误提示信息
     * @param result        错误的详细信息
     */
    void onError(int errorCode, String simpleMessage, WakeupResult result);
}
