/*
 * Fetches a device ID from the server, one fetch at a time, and stores it. StartGetDid gathers
 * hardware and system details through DeviceInfomation and posts them with DIDHttpClient on a new
 * thread. The listener callbacks then save the returned ID and release the running flag. getDid
 * reads the stored ID back and gives null until a fetch has succeeded.
 */
package com.minofen.validate.network.devicefp;

import android.content.Context;
import android.os.Build;

import com.minofen.validate.network.devicefp.http.DIDHttpClient;
import com.minofen.validate.utils.Constant;
import com.minofen.validate.utils.NetWorkUtil;
import com.minofen.validate.utils.Util;

import java.util.Locale;

public class DeviceIDGetMgr implements IRequestlistener{



    /**
     * Holds the first context passed to getInstance; later contexts are ignored.
     */
    private static DeviceIDGetMgr ourInstance = null;
    private Context mContext;
    private boolean isRunning = false;
    private DeviceIDGetMgr(Context context)
    {
        mContext = context;
    }

    public static DeviceIDGetMgr getInstance(Context context) {
        if(ourInstance == null) {
            ourInstance = new DeviceIDGetMgr(context);
        }
        return ourInstance;
    }

    /**
     * Skips the fetch while one is running or when there is no network. isRunning is set before
     * the worker thread starts and cleared only by the listener callbacks.
     */
    public void StartGetDid(){
        synchronized (this) {
            if (isRunning || !NetWorkUtil.isNetworkAvailable(mContext)) {
                return;
            }
            isRunning = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // this is passed as the listener, so onFailure or onSucess decides when
                    // another fetch may start.
                    DIDHttpClient.post(Constant.getDidGet(),getDeviceInfo(),DeviceIDGetMgr.this);
                }
            }).start();
        }

    }

    public String getDid(){
        return DeviceInfomation.hasDid(mContext);
    }


    private DidParamData getDeviceInfo(){
        DidParamData data =  new DidParamData();
        data.setImei(DeviceInfomation.getIMEIStr(mContext));
        data.setMac(DeviceInfomation.getLocalMac(mContext));
        data.setLang(Locale.getDefault().getLanguage());
        data.setScreen_resolution(DeviceInfomation.getScreenInfo(mContext));
        data.setPlatform("android");
        data.setDevice_module(Build.MODEL);
        data.setManufacture(Build.BRAND);
        data.setOs_info(Build.VERSION.RELEASE);
        data.setOs_version(Build.DISPLAY);

        data.setBaseband_version(DeviceInfomation.getBaseBandVersion());
        data.setKernel_version(DeviceInfomation.getLinuxCore_Ver());
        data.setOwner_info(Build.USER);

        data.setCpu(Util.getCpuName());
        data.setCpu_serial(DeviceInfomation.getCPUSerial());
        data.setMem_size(DeviceInfomation.getTotalMemory());


        data.setIs_rooted(DeviceInfomation.isRoot());
        data.setIs_emulator(DeviceInfomation.isEmulator(mContext));

        // Timezone and colour depth are sent as empty strings.
        data.setTimezone("");
        data.setColor_depth("");

        return data;
    }
    @Override
    public void onFailure(DidHttpRespon respon) {
        isRunning = false;
    }

    @Override
    public void onSucess(DidHttpRespon respon) {
        String did = respon.getDid();
        // The ID is saved before isRunning is cleared, so no new fetch can start until it is
        // stored.
        DeviceInfomation.saveDid(mContext,did);
        isRunning = false;
    }




}
