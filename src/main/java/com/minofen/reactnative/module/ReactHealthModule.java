/*
 * Reports step-related health data to JavaScript. getHealthInfo checks the requested healthType
 * and serves only "1", through getStepData, which requires the VIBRATE permission and a logged-in
 * user. The data comes from StepRecorder for the user's phone number, is copied into
 * GuaranteeRecord objects and returned as a JSON string built by Gson. Failures reject with code
 * "1", "2" or "3" as listed in getHealthInfo.
 */
package com.minofen.reactnative.module;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.annotations.SerializedName;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.utils.JsonUtils;
import com.minofen.user.manager.UserManager;
import com.minofen.user.step.GuaranteeSyncDataItem;
import com.minofen.user.step.StepRecorder;

import java.util.ArrayList;
import java.util.List;

@ReactModule(name = ReactHealthModule.NAME)
@NBSInstrumented
public class ReactHealthModule extends ReactBaseModule {

    ReactApplicationContext reactApplicationContext;

    public ReactHealthModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        this.reactApplicationContext=reactApplicationContext;
    }

    /**
     * 获取健康数据
     */
    @ReactMethod
    public void getHealthInfo(ReadableMap readableMap,Promise promise){

        // With a null map the promise is rejected with "2".
        if(readableMap!=null){

            // A missing or empty type rejects here with code "2".
            if(TextUtils.isEmpty(readableMap.getString("healthType"))){
                //HEALTH_DENIED = "1"; 未授权
	            //HEALTH_FAILED = "2"; // 获取失败（包括用户未登陆的情况）
	            //HEALTH_UNSUPPORT="3";// 当前系统不支持健康数据

                if(promise!=null){
                    promise.reject("2","获取失败");
                }
                return;

            }

            // Only the exact string "1" selects step data; any other value, such as "2", rejects
            // with "3".
            if(readableMap.getString("healthType").equals("1")){
                getStepData(readableMap,promise);
            }else{
                if(promise!=null){
                    promise.reject("3","当前系统不支持健康数据获取");
                }
            }


        }else if(promise!=null){
            promise.reject("2","获取失败");
        }


    }

    private void getStepData(ReadableMap readableMap,Promise promise){

        Activity activity=cast(Activity.class);

        WritableNativeMap createMap = new WritableNativeMap();

        StepRecorder stepRecorder = StepRecorder.getInstance(activity);

        // If not granted, a permission request is started and the promise is rejected with "1"
        // right away without waiting for the user's answer, so JavaScript must call again after
        // granting.
        if(ContextCompat.checkSelfPermission(reactApplicationContext, Manifest.permission.VIBRATE)!= PackageManager.PERMISSION_GRANTED){

            ActivityCompat.requestPermissions(activity,new String[]{ Manifest.permission.VIBRATE,}, REQ_PERMISSION_VIBRATION);
            if(promise!=null){
                promise.reject("1", "未授权");
            }
        }else{

            if(UserManager.getInstance().isLogin()){

                // The phone number keys the lookup in StepRecorder.getGuaranteeData.
                String phoneNo=UserManager.getInstance().getUserData().getPhoneNo();

                List<GuaranteeRecord> list=new ArrayList<>();

                List<GuaranteeSyncDataItem> guaranteeList =  stepRecorder.getGuaranteeData(phoneNo);
                // A null list and null items are skipped, so with no data the promise resolves
                // with the string "[]".
                if(guaranteeList!=null){
                    for(GuaranteeSyncDataItem item:guaranteeList){

                        if(item!=null){
                            GuaranteeRecord guaranteeRecord=new GuaranteeRecord();
                            guaranteeRecord.guaranteeDate=item.getGuaranteeDate();
                            guaranteeRecord.guaranteeCount=item.getGuaranteeCount();
                            list.add(guaranteeRecord);
                        }
                    }
                }

                if(promise!=null){

                    // Resolves with a JSON string rather than a bridge map, each element in the
                    // form {"a": date, "b": count}, so JavaScript has to parse it.
                    promise.resolve(JsonUtils.gson.toJson(list));
                }
            }else{
                if(promise!=null){
                    promise.reject("2", "获取失败");
                }
            }

        }

    }

    /**
     * Plain holder for Gson, which reads and writes the fields directly, so no accessors are
     * needed.
     */
    class GuaranteeRecord{
        // JSON 字段名保持为 "a" / "b"
        @SerializedName("a")
        String guaranteeDate;
        @SerializedName("b")
        String guaranteeCount;
    }



    @Override
    public String getName() {
        return NAME;
    }

    protected static final String NAME = "ZAIHealthModule";
    /**
     * Request code used only for the permission request in getStepData.
     */
    private final int REQ_PERMISSION_VIBRATION = 9;
}
