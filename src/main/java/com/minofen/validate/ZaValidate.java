/*
 * Fetches a device ID from a server and builds a token from it, keeping both in static fields that
 * other code reads through static getters. init stores the callback and the string s. It then
 * either reports failure at once when there is no network, or posts the device details from
 * getDeviceInfo on a new thread. The HTTP client reports back through onSucess or onFailure, which
 * fill didVal and tokenVal and pass them to the stored ResultCallBack, so init must run before
 * either of those fires.
 */
package com.minofen.validate;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.minofen.validate.callback.ResultCallBack;
import com.minofen.validate.network.devicefp.DeviceInfomation;
import com.minofen.validate.network.devicefp.DidHttpRespon;
import com.minofen.validate.network.devicefp.DidParamData;
import com.minofen.validate.network.devicefp.IRequestlistener;
import com.minofen.validate.network.devicefp.http.DIDHttpClient;
import com.minofen.validate.utils.Constant;
import com.minofen.validate.utils.NetWorkUtil;
import com.minofen.validate.utils.TokenUtils;
import com.minofen.validate.utils.Util;

import java.util.Locale;

/**
 * Implements IRequestlistener so that the instance itself receives the HTTP result.
 */
public class ZaValidate implements IRequestlistener {

    /**
     * The string s from the latest init call; it becomes one segment of every token built in
     * onSucess.
     */
    private static String sVal;
    public static boolean IS_DEBUG = true;
    private static ZaValidate instance;

    private static ResultCallBack resultCallBack;
    public static String didVal;
    public static String tokenVal;
    private static String phoneVal;
    private static String emailVal;

    public static String getDid()
    {
        return didVal;
    }

    public static void setToken(String token)
    {
        tokenVal = token;
    }
    public static String getToken()
    {
        return tokenVal;
    }

    public static String getS()
    {
        return sVal;
    }

    public static void setPhoneVal(String phoneVal) {
        ZaValidate.phoneVal = phoneVal;
    }

    public static void setEmailVal(String emailVal) {
        ZaValidate.emailVal = emailVal;
    }

    public static String getPhone(){
        return phoneVal;
    }

    public static String getEmail(){
        return emailVal;
    }

    public static ResultCallBack getResultCallBack()
    {
        return resultCallBack;
    }

    /**
     * Creates the shared instance lazily; the second null check under the lock stops two threads
     * that both saw null from each creating one.
     */
    public static ZaValidate getInstance()
    {
        if(instance == null)
        {
            synchronized (ZaValidate.class) {
                if(instance == null)
                {
                    instance = new ZaValidate();
                }
            }
        }
        return instance;
    }

    public void init(final Context context, ResultCallBack callBack, String s)
    {
        // Written through this, but both fields are static, so a later init replaces the s and the
        // callback used by any pending result.
        this.sVal = s;
        this.resultCallBack = callBack;
        // check network
        if(!NetWorkUtil.isNetworkAvailable(context) )
        {
            // Offline, the callback fires synchronously with false and whatever didVal and
            // tokenVal hold from an earlier success, or null if there was none; callBack must not
            // be null here.
            resultCallBack.resultCallBackDID(false, didVal, tokenVal);
            return;
        }

        // The request runs on a new thread so init returns at once, and this instance is the
        // listener for the result.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DIDHttpClient.post(Constant.getDidGet(), getDeviceInfo(context), ZaValidate.this);
            }
        }).start();



    }

    /**
     * Collects device identifiers, build fields, memory size and root and emulator flags into the
     * request body; timezone and color depth are sent empty.
     */
    private DidParamData getDeviceInfo(Context context)
    {
        DidParamData paramData = new DidParamData();
        paramData.setImei(DeviceInfomation.getIMEIStr(context));
        paramData.setMac(DeviceInfomation.getLocalMac(context));
        paramData.setLang(Locale.getDefault().getLanguage());
        paramData.setScreen_resolution(DeviceInfomation.getScreenInfo(context));
        paramData.setPlatform("android");
        paramData.setDevice_module(Build.MODEL);
        paramData.setManufacture(Build.BRAND);
        paramData.setOs_info(Build.VERSION.RELEASE);
        paramData.setOs_version(Build.DISPLAY);
        paramData.setBaseband_version(DeviceInfomation.getBaseBandVersion());
        paramData.setKernel_version(DeviceInfomation.getLinuxCore_Ver());
        paramData.setOwner_info(Build.USER);
        paramData.setCpu(Util.getCpuName());
        paramData.setCpu_serial(DeviceInfomation.getCPUSerial());
        paramData.setMem_size(DeviceInfomation.getTotalMemory());
        paramData.setIs_rooted(DeviceInfomation.isRoot());
        paramData.setIs_emulator(DeviceInfomation.isEmulator(context));
        paramData.setTimezone("");
        paramData.setColor_depth("");

        return paramData;
    }


    @Override
    public void onSucess(DidHttpRespon result) {
        didVal = result.getDid();
        // The token input joins fixed parts with the date, s and eight random characters; with s
        // "abc" it is "1:12:" + date + ":abc::" + 8 random chars, which TokenUtils.getToken turns
        // into the stored token.
        setToken(TokenUtils.getToken("1:12:"+ TokenUtils.getDate()+":"+sVal+"::" + TokenUtils.getRandomString(8)));
        resultCallBack.resultCallBackDID(true, didVal, tokenVal);
    }

    @Override
    public void onFailure(DidHttpRespon result) {
        Log.e("ZaValidate" , "获取did失败");
        // Failure leaves didVal and tokenVal unchanged, so the callback gets the values from any
        // earlier success.
        resultCallBack.resultCallBackDID(false, didVal, tokenVal);
    }

}
