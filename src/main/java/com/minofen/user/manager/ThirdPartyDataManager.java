/*
 * Wraps the Miao health SDK in static helpers. initMiao starts the SDK and, on success, registers
 * the logged-in user's account id as the SDK identity. fetchUserDevices and fetchStepData query
 * sport-type bound devices and the last seven days of step records, and hand the resulting lists
 * to a DeviceDataCallback. No state is kept here, so the query methods rely on initMiao having
 * completed first. SDK errors are only logged or dropped.
 */
package com.minofen.user.manager;

import android.app.Application;
import android.text.TextUtils;

import cn.jalvovio.lib.MiaoApplication;
import cn.jalvovio.lib.enums.DataTypeEnum;
import cn.jalvovio.lib.listeners.MiaoInitListener;
import cn.jalvovio.lib.listeners.MiaoQueryApiDataListener;
import cn.jalvovio.lib.listeners.MiaoRegisterListener;
import cn.jalvovio.lib.listeners.MiaoUserDeviceListListener;
import cn.jalvovio.lib.model.BindDeviceBean;
import cn.jalvovio.lib.model.BindDeviceListBean;
import cn.jalvovio.lib.model.DataBean;
import cn.jalvovio.lib.model.SportBean;

import com.minofen.base.utils.LogUtils;
import com.minofen.mobile.thirdparty.MiaoStepData;
import com.minofen.user.data.UserData;

import java.util.ArrayList;
import java.util.List;

public class ThirdPartyDataManager {

    /**
     * Registration waits for onSuccess so the health manager is used only after init completes; if
     * no user is logged in at that moment, nobody is registered here.
     */
    public static void initMiao(Application mContext){
        MiaoApplication.init(mContext,"YOUR_MIAO_APP_ID","YOUR_MIAO_APP_SECRET", new MiaoInitListener() {
            @Override
            public void onSuccess() {
                LogUtils.debug("ThirdPartDataManager MiaoInitSuccess");
                UserData mUserData = UserManager.getInstance().getUserData();
                // Skips registration when there is no user data or the account id is null or
                // empty.
                if (mUserData != null && !TextUtils.isEmpty(mUserData.getAccountId())) {
                    registerMiaoUser(mUserData.getAccountId());
                }
            }

            @Override
            public void onError(int errorType, String msg) {
                LogUtils.debug("ThirdPartDataManager MiaoInitFail");

            }
        });
    }


    /**
     * The outcome is only logged, so callers get no signal of success or failure.
     */
    public static void registerMiaoUser(String mobileNo){
        MiaoApplication.getMiaoHealthManager().registerUserIdentity(mobileNo, new MiaoRegisterListener() {

            @Override
            public void onSuccess() {
                LogUtils.debug("ThirdPartDataManager MiaoInitRegSuccess");

            }

            @Override
            public void onError(int errorType, String msg) {
                LogUtils.debug("ThirdPartDataManager MiaoInitRegFail" + msg);
            }
        });
    }

    /**
     * Fetches one page of sport devices; onDevicesLoaded fires only for a non-null response, and
     * errors invoke no callback.
     */
    public static void fetchUserDevices(int page, final DeviceDataCallback callback){
        MiaoApplication.getMiaoHealthManager().fetchUserDeviceList(DataTypeEnum.DATA_SPORT, page, new MiaoUserDeviceListListener() {
            @Override
            public void onUserDeviceListResponse(BindDeviceListBean bindDeviceListBean) {
                if (bindDeviceListBean != null) {
                    // The list is passed on without filtering, so it can be empty.
                    ArrayList<BindDeviceBean> deviceList = bindDeviceListBean.getData();
                    callback.onDevicesLoaded(deviceList);
                }
            }


            @Override
            public void onError(int errorType, String msg) {
            }
        });
    }


    public static void fetchStepData(final String deviceSn, String deviceNo,final DeviceDataCallback callback){
        long endTime = System.currentTimeMillis();
        // 最近7天
        long startTime = endTime - 7 * 24 * 60 * 60 * 1000;

        MiaoApplication.getMiaoHealthManager().fetchApiDeviceData(deviceSn
                , deviceNo
                , startTime
                , endTime
                , DataTypeEnum.DATA_SPORT
                , new MiaoQueryApiDataListener() {
                    @Override
                    public <T extends DataBean> void onApiDataResponse(final DataTypeEnum dataType, final ArrayList<T> dataBeans) {
                        // Only sport results are mapped, which keeps the SportBean cast valid; any
                        // other type is ignored and no callback fires.
                        if(dataType == DataTypeEnum.DATA_SPORT) {
                            List<MiaoStepData> stepDataList = new ArrayList<>();
                            for (T temp : dataBeans) {
                                SportBean sportBean = (SportBean) temp;
                                MiaoStepData stepData = new MiaoStepData();
                                stepData.deviceSn = deviceSn;
                                stepData.thirdDate = sportBean.getDate_time();
                                stepData.thirdSteps = String.valueOf(sportBean.getSteps());
                                // This replaces the deviceSn set above, so each item carries the
                                // serial reported in the record itself.
                                stepData.deviceSn = sportBean.getDevice_sn();
                                stepData.deviceId = sportBean.getDevice_no();
                                stepDataList.add(stepData);
                            }
                            callback.onStepDataLoaded(stepDataList);
                        }
                    }
                    @Override
                    public void onError(int errorType, String msg) {
                    }
                });
    }

    /**
     * fetchUserDevices calls only onDevicesLoaded, and fetchStepData calls only onStepDataLoaded.
     */
    public interface DeviceDataCallback{
        void onDevicesLoaded(List<BindDeviceBean> diveces);
        void onStepDataLoaded(List<MiaoStepData> miaoStepDatas);
    }

}
