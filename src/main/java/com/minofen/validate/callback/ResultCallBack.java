package com.minofen.validate.callback;

/**
 * Receives the verification outcome; each method also gets the did and token values.
 */
public interface ResultCallBack {

    /**
     * 结果回调
     * @param flag  验证结果
     * @param did
     * @param token
     */
    void resultCallBack(boolean flag, String did, String token);


    /**
     * 设备id回调
     * @param flag
     * @param did
     * @param token
     */
    void resultCallBackDID(boolean flag,String did, String token);
}
