/*
 * Static wrappers around the Miao health SDK, linking the current user's account to it and reading
 * that user's bound devices and recent step data. initSdk starts the SDK and, once it succeeds,
 * registers the logged-in account id through registerUser. The fetch methods run asynchronously
 * and report through StepDataCallback. fetchSteps converts each SportBean into a MiaoStepData
 * before handing the list over.
 */
package com.minofen.user.manager;

import android.app.Application;
import android.text.TextUtils;
import android.text.format.DateUtils;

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

public class MiaoHealthHelper {

    public static void fetchDeviceList(final int code, final StepDataCallback callback) {
        // SDK errors are ignored here, so on failure the callback is never called.
        MiaoApplication.getMiaoHealthManager().fetchUserDeviceList(DataTypeEnum.DATA_SPORT, 1, new MiaoUserDeviceListListener() {
            @Override
            public void onError(int i, String s) {

            }

            public void onUserDeviceListResponse(BindDeviceListBean bindDeviceListBean) {
                // A null response also produces no callback. Otherwise the device list is passed
                // on unchanged.
                if (bindDeviceListBean != null) {
                    ArrayList<BindDeviceBean> bindDevices = bindDeviceListBean.getData();
                    callback.onDevicesLoaded(bindDevices);
                }
            }
        });
    }

    public static void initSdk(Application context) {
        String Z_MIAO_APP_ID = "YOUR_MIAO_APP_ID";
        String Z_MIAO_APP_SECRET = "YOUR_MIAO_APP_SECRET";
        MiaoApplication.init(context, Z_MIAO_APP_ID, Z_MIAO_APP_SECRET, new MiaoInitListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.debug("ThirdPartDataManager MiaoInitFail");
            }

            @Override
            public void onSuccess() {
                LogUtils.debug("ThirdPartDataManager MiaoInitSuccess");
                UserData userData = UserManager.getInstance().getUserData();
                // Registration needs a logged-in user with a non-empty account id. Without one,
                // the SDK stays initialised but no account is linked.
                if (userData == null || TextUtils.isEmpty(userData.getAccountId())) {
                    return;
                }
                registerUser(userData.getAccountId());
            }
        });
    }


    /**
     * Only logs the outcome, so callers cannot learn whether registration succeeded.
     */
    public static void registerUser(String accountId) {
        MiaoApplication.getMiaoHealthManager().registerUserIdentity(accountId, new MiaoRegisterListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.debug("ThirdPartDataManager MiaoInitRegFail" + s);
            }

            @Override
            public void onSuccess() {
                LogUtils.debug("ThirdPartDataManager MiaoInitRegSuccess");

            }
        });
    }

    public static void fetchSteps(final String deviceId, final String deviceSn, final StepDataCallback callback) {
        long now = System.currentTimeMillis();
        // The query window is the last seven days up to now: 7 × 86,400,000 = 604,800,000 ms
        // before the current time.
        long oneWeek = 7 * DateUtils.DAY_IN_MILLIS;
        MiaoApplication.getMiaoHealthManager().fetchApiDeviceData(deviceId, deviceSn, now - oneWeek, now, DataTypeEnum.DATA_SPORT, new MiaoQueryApiDataListener() {
            public <T extends DataBean> void onApiDataResponse(DataTypeEnum dataTypeEnum, ArrayList<T> dataBeans) {
                // Only sport data is converted. Other data types fall through with no callback.
                if (dataTypeEnum == DataTypeEnum.DATA_SPORT) {
                    List<MiaoStepData> list = new ArrayList<>();
                    ArrayList<SportBean> miaoDataList = (ArrayList<SportBean>) dataBeans;
                    for (SportBean bean : miaoDataList) {
                        MiaoStepData step = new MiaoStepData();
                        step.deviceSn = deviceId;
                        // Each record keeps its date, its step count converted to a string, and
                        // the device serial and number that the bean reports.
                        step.thirdDate = bean.getDate_time();
                        step.thirdSteps = String.valueOf(bean.getSteps());
                        step.deviceSn = bean.getDevice_sn();
                        step.deviceId = bean.getDevice_no();
                        list.add(step);
                    }

                    callback.onStepsLoaded(list);
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });

    }

    /**
     * fetchDeviceList calls only onDevicesLoaded, and fetchSteps calls only onStepsLoaded.
     */
    public interface StepDataCallback {
        public void onDevicesLoaded(List<BindDeviceBean> devices);

        public void onStepsLoaded(List<MiaoStepData> steps);
    }
}
