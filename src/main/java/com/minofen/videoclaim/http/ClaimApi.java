/*
 * Signs and sends the claim-service requests. Each public call method fills a parameter map, adds
 * an appId header and an appSign header computed by sign over that same map, then passes
 * everything to the shared HttpSender with a ClaimUrls address and the class to parse the reply
 * into. sign sorts the parameters by key, leaves out File values, serializes the sorted map with
 * GsonHelper, appends the app secret from EnvConfig and returns the upper-cased digest. Results
 * and errors reach the caller only through the ResponseCallback2 passed in, tagged with the action
 * id.
 */
package com.minofen.videoclaim.http;

import com.minofen.videoclaim.AndroidUtils;
import com.minofen.videoclaim.Logger2;
import com.minofen.videoclaim.EnvConfig;
import com.minofen.videoclaim.gson.GsonHelper;
import com.minofen.videoclaim.http.data.ObtainAgoraTokenInfo;
import com.minofen.videoclaim.http.data.OrderQueueEntryTimeInfo;
import com.minofen.videoclaim.http.data.QueueEntryInfo;
import com.minofen.videoclaim.http.data.QueuePeriodTimeList;
import com.minofen.videoclaim.http.data.ResponseBase;
import com.minofen.videoclaim.http.data.UpLoadImageInfo;
import com.minofen.videoclaim.http.data.UserInfoDto;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class ClaimApi {

    /**
     * 生成签名
     */
    public String sign(final HashMap parameters) {
        //排序
        TreeMap treeMap = new TreeMap(new Comparator<Object>() {
            @Override
            public int compare(Object lhs, Object rhs) {
                // Keys are compared by their String form, so the JSON is written in key order
                // whatever order the HashMap yields; for example roomNo always comes before uid.
                if (lhs != null && rhs != null) {
                    return String.valueOf(lhs).compareTo(String.valueOf(rhs));
                }
                return 0;
            }
        });

        for (Object o : parameters.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            // Keys are cast to String, so a non-String key throws ClassCastException here or in
            // the last branch.
            if (((Map.Entry) o).getValue() instanceof String) {
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                treeMap.put(key, value);
            } else if (entry.getValue() instanceof File) {
                // files are not part of the signature
            } else {
                // Any other value, such as the UserInfoDto in reserveCall, stays an object and is
                // serialized as nested JSON inside the signed text.
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                treeMap.put(key, value);
            }
        }

        GsonHelper jsonUtil = new GsonHelper();
        String json = jsonUtil.toJson(treeMap);
        // The secret is appended to the JSON text, so the digest depends on both the sorted
        // parameters and EnvConfig.appSecret(), while the secret itself is never put in the
        // request.
        String stringSource = json + EnvConfig.appSecret();
        Logger2.logDebug("VC recordBehavior sing before " + json);
        return AndroidUtils.digest(stringSource).toUpperCase();
    }


    /**
     * 预约连线
     */
    public void reserveCall(int actionId, UserInfoDto userInfoDTO, String reserveTime, ResponseCallback2 mCallBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userInfoDTO", userInfoDTO);
        params.put("reserveTime", reserveTime);

        HashMap headers = new HashMap();
        headers.put("appId", EnvConfig.appId());
        // sign runs on the finished params map, so a parameter added after this line would still
        // be sent but not covered by appSign.
        headers.put("appSign", sign(params));
        // The reply is parsed into OrderQueueEntryTimeInfo and delivered to mCallBack on the main
        // thread.
        HttpSender.instance.send(actionId, headers, ClaimUrls.reserveCallUrl(), OrderQueueEntryTimeInfo.class, HttpMethod.POST, params, mCallBack);
    }

    /**
     * 退出排队
     */
    public void leaveQueue(int actionId, String mobile, ResponseCallback2 mCallBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);

        HashMap headers = new HashMap();
        headers.put("appId", EnvConfig.appId());
        headers.put("appSign", sign(params));
        // Only the ResponseBase fields are parsed from this reply.
        HttpSender.instance.send(actionId, headers, ClaimUrls.queuingUserLeaveUrl(), ResponseBase.class, HttpMethod.POST, params, mCallBack);
    }

    /**
     * 获取token
     */
    public void obtainAgoraToken(int actionId, String roomNo, String uid, ResponseCallback2 mCallBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomNo", roomNo);
        params.put("uid", uid);

        HashMap headers = new HashMap();
        headers.put("appId", EnvConfig.appId());
        headers.put("appSign", sign(params));
        HttpSender.instance.send(actionId, headers, ClaimUrls.generAgoraTokenUrl(), ObtainAgoraTokenInfo.class, HttpMethod.POST, params, mCallBack);
    }

    /**
     * 上传图片
     */
    public void uploadImage(int actionId, String width, String height, File file, String uploadType, ResponseCallback2 mCallBack) {
        HashMap<String, Object> params = new HashMap<>();

        // nonceStr changes once per second, so two uploads in the same second with equal width,
        // height and uploadType carry the same appSign.
        String nonceStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // The File stays in params so HttpSender can send it as the multipart file part; sign
        // skips it, so the signature covers only nonceStr, height, width and uploadType.
        params.put("file", file);//上传文件

        params.put("nonceStr", nonceStr);
        params.put("height", height);
        params.put("width", width);
        params.put("uploadType", uploadType);

        HashMap headers = new HashMap();
        GsonHelper jsonUtil = new GsonHelper();
        Logger2.logDebug("VC uploadImage " + jsonUtil.toJson(params));

        headers.put("appId", EnvConfig.appId());
        headers.put("appSign", sign(params));
        // HttpSender sets this header to multipart/form-data whenever params holds a File,
        // whatever value is given here.
        headers.put("Content-type", "multipart/form-data");

        Logger2.logDebug("VC uploadImage parames " + jsonUtil.toJson(params));
        HttpSender.instance.send(actionId, headers, ClaimUrls.uploadImgUrl(), UpLoadImageInfo.class, HttpMethod.POST, params, mCallBack);
    }


    /**
     * 排队接口
     */
    public void queueEntry(int actionId, String mobile, String licenseNo, String longitude, String latitude, String avatarUrl, ResponseCallback2 mCallBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("licenseNo", licenseNo);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("avatarUrl", avatarUrl);

        HashMap headers = new HashMap();
        headers.put("appId", EnvConfig.appId());
        headers.put("appSign", sign(params));
        // The reply is parsed into QueueEntryInfo, whose value holds the queue count, remaining
        // wait, mobile and room number.
        HttpSender.instance.send(actionId, headers, ClaimUrls.queuingEntryUrl(), QueueEntryInfo.class, HttpMethod.POST, params, mCallBack);
    }

    /**
     * 记录云端日志
     */
    public void recordLog(String msg, ResponseCallback2 mCallBack) {
        HashMap<String, Object> params = new HashMap<>();


        params.put("msg", msg);

        HashMap headers = new HashMap();
        headers.put("appId", EnvConfig.appId());
        // This exact Content-type makes HttpSender send params as a URL-encoded form body, e.g.
        // msg=a+b for the message "a b", instead of JSON.
        headers.put("Content-type", "application/x-www-form-urlencoded");
        headers.put("appSign", sign(params));
        // The action code is fixed at 0, and the reply is parsed as ObtainAgoraTokenInfo.
        HttpSender.instance.send(0, headers, ClaimUrls.recordMinatLogUrl(), ObtainAgoraTokenInfo.class, HttpMethod.POST, params, mCallBack);
    }

    /**
     * 获取可预约时段
     */
    public void queryAppointmentPeriod(int actionId, String waitTime, ResponseCallback2 mCallBack) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("waitTime", waitTime);

        HashMap headers = new HashMap();
        headers.put("appId", EnvConfig.appId());
        headers.put("appSign", sign(params));
        // The reply is parsed into QueuePeriodTimeList, whose value is a list of period strings.
        HttpSender.instance.send(actionId, headers, ClaimUrls.queryAppointmentPeriodUrl(), QueuePeriodTimeList.class, HttpMethod.POST, params, mCallBack);
    }

}
