package com.minofen.ubilibs.interfaces;

import com.minofen.ubilibs.models.SersorModel;

/**
 * 返回开始和结束的状态数据
 */

public interface ServiceCallBackDataListener {


    /**
     * 开始反馈
     * @param sersorModel  返回的实体数据
     * @param isSucesssOpen   true:成功，false：失败
     * @param failmsg  失败原因
     * @param SperationType 返回的操作状态 begindiFirst 开始采集,moshen 主动休眠开始
     * @param VehicleType  交通方式类型TransportType:0：公交，1：地铁，2：其他
     * @param locationType   //1：关闭，2：低画面模式，3：全画面模式
     */
    public void serviceStartCallBack(SersorModel sersorModel, boolean isSucesssOpen, String failmsg, String SperationType, String VehicleType,String locationType);

    /**
     * 结束反馈无数据
     * @param isSucesssClose true:成功，false：失败
     * @param failmsg 失败原因
     * @param latitude  纬度数据
     * @param longtitude  经度数据
     */
    public void serviceEndCallBack(boolean isSucesssClose,String failmsg,double latitude,double longtitude);
}
