/*
 * Launches the liveness check screen. Callers get the lazily created singleton from getInstance
 * and call startDetect, which puts a LivenessBean into an Intent for LivenessActivity. It starts
 * that activity for a result under the caller's request code. The int constants name detection
 * outcomes, with 0 meaning success. A call within one second of the last accepted call is dropped,
 * using a static timestamp shared by all callers.
 */
package com.minofen.liveness;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

import com.minofen.liveness.model.LivenessBean;

public class ZALivenessSDK {

    /**
     * 1001demo内部错误码
     */
    public static final int ZA_DETECT_START_DEVICE_ERROR = -6;      //启动设备错误
    public static final int ZA_DETECT_USER_CANCEL = -5;             //用户取消
    public static final int ZA_DETECT_NO_FACE = -4;                 //无人脸
    public static final int ZA_DETECT_OVER_TIME = -3;               //检测超时
    public static final int ZA_DETECT_PARAM_ERROR = -2;             //参数错误
    public static final int ZA_DETECT_NO_MATCH = -1;                //比对不匹配;


    /*
    2001sdk内部错误码(0-15)
     */
    public static final int ZA_DETECT_SUCCESS = 0;          //检测成功
    public static final int ZA_DETECT_NO_AUTH = 1;          //没有授权
    public static final int ZA_DETECT_INNER_ERROR = 2;      //内部错误
    public static final int ZA_DETECT_SDK_EXPIRED = 3;      //授权过期
    public static final int ZA_DETECT_NET_ERROR = 4;        //网络错误

    public static final int ZA_TRY_TO_USE = -16;            //试用
    /**
     * 回传展示信息的
     */
    public static final String ZA_DETECT_MSG = "detect_msg";

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ZALivenessSDK zaLivenessSDK = null;

    /**
     * Holds the bean from the latest accepted startDetect call; each call replaces it whole.
     */
    private LivenessBean mLivenessBean = null;

    /**
     * uptimeMillis of the last accepted call, where -1 means none yet.
     */
    private static long preCallTimeStamp = -1;

    private ZALivenessSDK() {
    }

    public static ZALivenessSDK getInstance(){
        if(zaLivenessSDK == null){
            zaLivenessSDK = new ZALivenessSDK();
        }
        return zaLivenessSDK;
    }

    /**
     * 启动活体检测
     * @param activity 当前的activity
     * @param bean 这个参数的属性请参考LivenessBean类说明，为空时使用默认的LivenessBean
     * @param RequestCode 回调数据将会通过
     *                    {@link Activity#onActivityResult(int, int, Intent)}传给你
     */
    public void startDetect(Activity activity, LivenessBean bean, int RequestCode){

        //这一段用于防抖动，1秒内的重复调用被忽略
        long currentTime = SystemClock.uptimeMillis();
        // Example: after a call at 5000 ms, one at 5800 ms is dropped (800 ≤ 1000) and one at 6001
        // ms runs. Dropped calls do not update the timestamp, so the window counts from the last
        // accepted call.
        if (preCallTimeStamp != -1 && currentTime - preCallTimeStamp <= 1000) {
            return;
        }
        preCallTimeStamp = currentTime;

        if(bean != null){
            mLivenessBean = bean;
        }else {
            mLivenessBean = new LivenessBean();
        }

        Intent intent = new Intent(activity,LivenessActivity.class);
        // Passing the bean as an extra requires LivenessBean to be Parcelable or Serializable.
        intent.putExtra("key_bean",mLivenessBean);
        // The result reaches the caller's onActivityResult with this RequestCode.
        activity.startActivityForResult(intent,RequestCode);
    }
}
