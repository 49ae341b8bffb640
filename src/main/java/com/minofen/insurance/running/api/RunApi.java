/*
 * Builds and sends the running feature's HTTP requests on top of the inherited
 * BasePresenter.request, with every request sent as POST. Each method packs its arguments into a
 * parameter map and passes the caller's tag and DataCallback straight through, so the reply
 * reaches that callback under the same tag. Most methods also send the current user's accessKey in
 * a header map that is read from UserManager at call time. requestWarnInfo, requestFamilyInfo and
 * saveContact send no header map. The static toTrackJson turns nested track segments into the JSON
 * string that submitRunRecord sends as runTrack.
 */
package com.minofen.insurance.running.api;

import android.text.TextUtils;

import com.amap.api.maps2d.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.running.model.NewRunnerRewardResponse;
import com.minofen.insurance.running.model.RunEndDetailResponse;
import com.minofen.insurance.running.model.RunInitResponse;
import com.minofen.insurance.running.model.RunStartResponse;
import com.minofen.insurance.running.model.RunUserInitResponse;
import com.minofen.insurance.running.model.WithDrawResponse;
import com.minofen.policy.insurance.papa.data.Papa;
import com.minofen.policy.newfamily.data.MyFamilyResponse;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class RunApi extends BasePresenter {

    /**
     * The phone number is forwarded exactly as entered, with no format check here, and the reply
     * is parsed as Papa.WarnInfo.
     */
    public void requestWarnInfo(int tag, String inputPhone, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", inputPhone);
        request(tag, Papa.WarnInfo.class, HttpMethod.POST, UrlConfig.getPapaWarnCheckUrl(), params, true, callback);
    }


    public void requestFamilyInfo(int tag, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The relation filter holds only the single code "1" and is sent as a list, so the server
        // receives an array; both isNeed flags are sent as false.
        ArrayList<String> relationList = new ArrayList<>();
        relationList.add("1");
        params.put("relationList", relationList);
        params.put("isNeedCerList", false);
        params.put("isNeedFamilyInfo", false);

        request(tag, MyFamilyResponse.class, HttpMethod.POST, UrlConfig.getQueryFamilyMemberAliasUrl(), params, false, true, callback);

    }

    public void saveContact(int tag, long contactsId, String name, String mobilePhone, String relationShip, String gender, String height, String
        weight, String isBirth, DataCallback callback) {
        // Height, weight and the other fields are sent as the strings passed in, and the
        // relationShip argument goes out under the lowercase key relationship.
        HashMap<String, Object> body = new HashMap<>();
        body.put("contactsId", contactsId);
        body.put("name", name);
        body.put("mobilePhone", mobilePhone);
        body.put("relationship", relationShip);
        body.put("gender", gender);
        body.put("height", height);//身高
        body.put("weight", weight);//体重
        body.put("isBirth", isBirth);
        request(tag, ResponseBase.class, HttpMethod.POST, UrlConfig.getMemberSaveUrl(), body, false, true, callback);

    }

    public void requestWithdraw(int tag, DataCallback callback) {
        // When UserManager holds no user data, an empty accessKey is sent instead of failing;
        // every method below that builds a header repeats this pattern. The body here is null.
        HashMap<String, String> head = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        head.put("accessKey", userData == null ? "" : userData.getAccessKey());

        request(tag, WithDrawResponse.class, HttpMethod.POST, UrlConfig.getNightRunRedWithdrawUrl(), head, null, false, true, callback);

    }

    public void verifyCustomer(int tag, String customerName, String customerCertiNo, DataCallback callback) {
        HashMap<String, String> head = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        head.put("accessKey", userData == null ? "" : userData.getAccessKey());

        // Unlike the methods above, which build their own HashMap, this one takes its parameter
        // map from the inherited resetParams().getParams().
        HashMap<String, Object> param = resetParams().getParams();
        param.put("customerName", customerName);
        param.put("customerCertiNo", customerCertiNo);

        request(tag, ResponseBase.class, HttpMethod.POST, UrlConfig.getNightRunInsureReceiveUrl(), head, param, false, true, callback);

    }

    public void requestRunInit(int tag, String lat, String lon, boolean isSetContect, boolean isHeadset, DataCallback callback) {
        HashMap<String, String> head = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        head.put("accessKey", userData == null ? "" : userData.getAccessKey());

        HashMap<String, Object> param = resetParams().getParams();
        param.put("lat", lat);
        param.put("lon", lon);
        // The booleans are sent as "Y" or "N" strings; for example, a contact set and no headset
        // give isSetContect=Y and isHeadset=N.
        param.put("isSetContect", isSetContect ? "Y" : "N");
        param.put("isHeadset", isHeadset ? "Y" : "N");
        request(tag, RunInitResponse.class, HttpMethod.POST, UrlConfig.getNightRunInitRunUrl(), head, param, false, true, callback);

    }

    /**
     * Like requestRunStart and requestNewRunnerReward, this sends a null body with only the
     * accessKey header.
     */
    public void requestUserRunInit(int tag, DataCallback callback) {
        HashMap<String, String> head = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        head.put("accessKey", userData == null ? "" : userData.getAccessKey());

        request(tag, RunUserInitResponse.class, HttpMethod.POST, UrlConfig.getNightRunUserInitUrl(), head, null, false, callback);

    }


    public void requestRunStart(int tag, DataCallback callback) {
        HashMap<String, String> head = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        head.put("accessKey", userData == null ? "" : userData.getAccessKey());

        request(tag, RunStartResponse.class, HttpMethod.POST, UrlConfig.getNightRunStartRunUrl(), head, null, false, callback);

    }

    public void requestRunDetail(int tag, long runInfoId, DataCallback callback) {
        HashMap<String, String> head = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        head.put("accessKey", userData == null ? "" : userData.getAccessKey());

        // This uses the same end-run URL as submitRunRecord but sends only runInfoId and type "1",
        // with no run data, and reads the reply as the same RunEndDetailResponse.
        HashMap<String, Object> param = resetParams().getParams();
        param.put("runInfoId", runInfoId);
        param.put("type", "1");
        request(tag, RunEndDetailResponse.class, HttpMethod.POST, UrlConfig.getNightRunEndRunUrl(), head, param, true, true, callback);

    }

    public void submitRunRecord(int tag, long runInfoId, double runDistance, long runTime,
                                long averageSpeed, String consumesHeat, long startTime, ArrayList<ArrayList<LatLng>> runTrack, String lat, String lon, DataCallback callback) {
        HashMap<String, String> head = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        head.put("accessKey", userData == null ? "" : userData.getAccessKey());

        HashMap<String, Object> param = resetParams().getParams();
        param.put("runInfoId", runInfoId);
        // Locale.US keeps a dot as the decimal separator on every device locale, so 3.14159
        // becomes "3.14" and never "3,14"; an exact zero is sent as "0" instead of "0.00".
        param.put("runDistance", (runDistance == 0) ? "0" : String.format(Locale.US, "%.2f", runDistance));

        param.put("runTime", runTime);
        param.put("runStartTime", startTime);
        param.put("averageSpeed", averageSpeed);
        // A null or empty calorie string is replaced by "0", so this field is never sent blank.
        param.put("consumesHeat", TextUtils.isEmpty(consumesHeat) ? "0" : consumesHeat);
        // The track goes out as one JSON string built by toTrackJson, not as a nested map.
        param.put("runTrack", toTrackJson(runTrack));
        param.put("lat", lat);
        param.put("lon", lon);
        request(tag, RunEndDetailResponse.class, HttpMethod.POST, UrlConfig.getNightRunEndRunUrl(), head, param, true, true, callback);

    }

    public void requestNewRunnerReward(int tag, DataCallback callback) {
        HashMap<String, String> head = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        head.put("accessKey", userData == null ? "" : userData.getAccessKey());

        request(tag, NewRunnerRewardResponse.class, HttpMethod.POST, UrlConfig.getNightRunReceiveNewRedUrl(), head, null, false, callback);

    }


    // Serializes the track segments as a JSON array of arrays of {lat, lon} objects
    public static String toTrackJson(ArrayList<ArrayList<LatLng>> runTrack) {
        // A null track yields an empty JSON array, so the caller still gets parseable JSON.
        if (runTrack == null) {
            return "[]";
        }

        JsonArray jsonArrayTracks = new JsonArray();
        try {
            for (List<LatLng> latLngList : runTrack) {
                JsonArray jsonArrayTrack = new JsonArray();

                // A null or empty segment still adds an empty inner array, which keeps the segment
                // count and order; for example, two segments with the second empty give
                // [[{"lat":"30.5","lon":"120.1"}],[]].
                if (latLngList != null && !latLngList.isEmpty()) {

                    for (LatLng latLng : latLngList) {
                        JsonObject jsonObject = new JsonObject();

                        // Coordinates are written as strings through String.valueOf, not as JSON
                        // numbers.
                        jsonObject.addProperty("lat", String.valueOf(latLng.latitude));
                        jsonObject.addProperty("lon", String.valueOf(latLng.longitude));
                        jsonArrayTrack.add(jsonObject);
                    }

                }
                jsonArrayTracks.add(jsonArrayTrack);
            }
        } catch (Exception e) {
        }
        // If an exception is thrown partway through, the segments completed before it are the ones
        // returned.
        return jsonArrayTracks.toString();
    }

    /**
     * runInfoId is taken as a string here, so RunEndPresenter converts its long id before calling;
     * the image travels in the body as base64 text.
     */
    public void uploadSnapshotImage(int tag, String runInfoId, String img64, DataCallback callback) {
        HashMap<String, String> head = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        head.put("accessKey", userData == null ? "" : userData.getAccessKey());

        HashMap<String, Object> param = resetParams().getParams();
        param.put("runInfoId", runInfoId);
        param.put("imgBase64", img64);
        request(tag, ResponseBase.class, HttpMethod.POST, UrlConfig.getNightRunImgUploadUrl(), head, param, false, callback);

    }


    /**
     * Sends only the run id, with the accessKey header, and expects a plain ResponseBase.
     */
    public void confirmRunInfo(int tag, String runInfoId, DataCallback callback) {
        HashMap<String, String> head = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        head.put("accessKey", userData == null ? "" : userData.getAccessKey());

        HashMap<String, Object> param = resetParams().getParams();
        param.put("runInfoId", runInfoId);
        request(tag, ResponseBase.class, HttpMethod.POST, UrlConfig.getNightRunDeputyPolicyUrl(), head, param, false, callback);
    }

}
