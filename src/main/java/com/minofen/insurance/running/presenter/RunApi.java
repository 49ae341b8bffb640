/*
 * Wraps each night-run and contact endpoint in a method that builds a header map, a body map or
 * both, then hands them to the inherited request() with a request code and the response class to
 * parse into, so results come back through the given DataCallback tagged with that code. Most
 * methods put the current user's access key into an "accessKey" header, sending an empty string
 * when UserManager has no user data. queryMyFamily, saveContact and queryWarnInfo use the overload
 * without a header. Body maps for the run calls start from resetParams().getParams() before their
 * own fields are added. trackToJson is static and turns a segmented GPS track into the JSON string
 * sent as "runTrack".
 */
package com.minofen.insurance.running.presenter;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.minofen.insurance.running.model.NewRunnerRewardResponse;
import com.minofen.insurance.running.model.RunEndDetailResponse;
import com.minofen.insurance.running.model.RunInitResponse;
import com.minofen.insurance.running.model.RunStartResponse;
import com.minofen.insurance.running.model.RunUserInitResponse;
import com.minofen.insurance.running.model.WithDrawResponse;
import com.minofen.policy.insurance.papa.data.Papa;
import com.minofen.policy.newfamily.data.MyFamilyResponse;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class RunApi extends BasePresenter {
    public void initRunUser(int requestCode, DataCallback callback) {
        HashMap<String, String> header = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        header.put("accessKey", userData == null ? "" : userData.getAccessKey());

        // No body is sent, so this endpoint gets only the access key header, and the reply is
        // parsed as RunUserInitResponse.
        request(requestCode, RunUserInitResponse.class, HttpMethod.POST, ApiEndpoints.getNightRunUserInitUrl(), header, null, false, callback);
    }

    public void queryMyFamily(int requestCode, DataCallback callback) {

        HashMap<String, Object> body = new HashMap<>();
        // The relation filter is a list even though only the code "1" is put in it, so more codes
        // can be added here to widen the query.
        List<String> relationList = new ArrayList<>();
        relationList.add("1");
        body.put("relationList", relationList);
        body.put("isNeedCerList", false);
        body.put("isNeedFamilyInfo", false);
        request(requestCode, MyFamilyResponse.class, HttpMethod.POST, ApiEndpoints.getContactsFamilyMemberUrl(), body, false, callback);
    }

    public void saveContact(int requestCode, long addDealID, String realName, String gender, String relationShipCode, String phoneNo, String height, String weight, String msa, DataCallback callback) {
        HashMap<String, Object> body = new HashMap<>();
        // Each argument goes out under the server's field name exactly as given (addDealID as
        // contactsId, msa as isBirth), with no conversion or null check here.
        body.put("contactsId", addDealID);
        body.put("name", realName);
        body.put("mobilePhone", phoneNo);
        body.put("relationship", relationShipCode);
        body.put("gender", gender);
        body.put("height", height);
        body.put("weight", weight);
        body.put("isBirth", msa);
        request(requestCode, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getContactsMemberSaveUrl(), body, false, callback);
    }

    public void queryWarnInfo(int requestCode, String phoneNum, DataCallback callback) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("mobile", phoneNum);

        request(requestCode, Papa.WarnInfo.class, HttpMethod.POST, ApiEndpoints.getPapaWarnCheckUrl(), body, true, callback);
    }

    public void verifyCustomerIdentity(int requestCode, String name, String idCardNum, DataCallback callback) {
        HashMap<String, String> header = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        header.put("accessKey", userData == null ? "" : userData.getAccessKey());
        // Name and ID number are added to the param map as passed, and nothing here checks them
        // for empty values.
        HashMap<String, Object> body = resetParams().getParams();
        body.put("customerName", name);
        body.put("customerCertiNo", idCardNum);
        request(requestCode, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getNightRunInsureReceiveUrl(), header, body, false, callback);
    }

    public void initRun(int requestCode, String initLatitude, String initLongitude, boolean hasPapa, boolean needHeadSet, DataCallback callback) {
        HashMap<String, String> header = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        header.put("accessKey", userData == null ? "" : userData.getAccessKey());
        HashMap<String, Object> body = resetParams().getParams();
        body.put("lat", initLatitude);
        body.put("lon", initLongitude);
        // Booleans become "Y"/"N" strings: hasPapa true and needHeadSet false give isSetContect
        // "Y" and isHeadset "N". The coordinates are passed on in whatever form the caller
        // formatted them.
        body.put("isSetContect", hasPapa ? "Y" : "N");
        body.put("isHeadset", needHeadSet ? "Y" : "N");
        request(requestCode, RunInitResponse.class, HttpMethod.POST, ApiEndpoints.getNightRunInitRunUrl(), header, body, false, callback);
    }

    public void startRun(int requestCode, DataCallback callback) {
        HashMap<String, String> header = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        header.put("accessKey", userData == null ? "" : userData.getAccessKey());
        request(requestCode, RunStartResponse.class, HttpMethod.POST, ApiEndpoints.getNightRunStartRunUrl(), header, null, false, callback);
    }

    public void requestRunEndDetail(int requestCode, long runInfoId, DataCallback callback) {
        HashMap<String, String> header = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        header.put("accessKey", userData == null ? "" : userData.getAccessKey());
        HashMap<String, Object> body = resetParams().getParams();
        body.put("runInfoId", runInfoId);
        // Uses the same end-run endpoint as postRunRecord but sends only runInfoId plus type "1",
        // with no track, and reads the reply as RunEndDetailResponse in both cases.
        body.put("type", "1");
        request(requestCode, RunEndDetailResponse.class, HttpMethod.POST, ApiEndpoints.getNightRunEndRunUrl(), header, body, true, callback);
    }

    public void uploadRunImage(int requestCode, String id, String imgBase64, DataCallback callback) {
        HashMap<String, String> header = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        header.put("accessKey", userData == null ? "" : userData.getAccessKey());
        HashMap<String, Object> body = resetParams().getParams();
        // The id arrives here as a String, unlike the long runInfoId used elsewhere;
        // RunEndDetailPresenter converts it with String.valueOf before calling.
        body.put("runInfoId", id);
        body.put("imgBase64", imgBase64);
        request(requestCode, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getNightRunImgUploadUrl(), header, body, false, callback);
    }

    public void requestWithdraw(int requestCode, DataCallback callback) {
        HashMap<String, String> header = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        header.put("accessKey", userData == null ? "" : userData.getAccessKey());
        // Header-only call like startRun, with the reply parsed as WithDrawResponse.
        request(requestCode, WithDrawResponse.class, HttpMethod.POST, ApiEndpoints.getNightRunRedWithdrawUrl(), header, null, false, callback);
    }

    public void postRunRecord(int requestCode, long runInfoId, double runDistance, long runTime, long averageSpeed, String consumesHeat, long runStartTime, ArrayList<ArrayList<LatLng>> track, String lat, String lon, DataCallback callback) {
        HashMap<String, String> header = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        header.put("accessKey", userData == null ? "" : userData.getAccessKey());
        HashMap<String, Object> body = resetParams().getParams();
        body.put("runInfoId", runInfoId);
        // Zero is sent as "0"; any other distance is formatted to two decimals with Locale.US so
        // the separator is always a dot, e.g. 3.14159 becomes "3.14" and 5.0 becomes "5.00".
        body.put("runDistance", runDistance == 0 ? "0" : String.format(Locale.US, "%.2f", runDistance));
        body.put("runTime", runTime);
        body.put("runStartTime", runStartTime);
        body.put("averageSpeed", averageSpeed);
        // A null or empty consumesHeat is sent as "0", so the field is never blank.
        body.put("consumesHeat", TextUtils.isEmpty(consumesHeat) ? "0" : consumesHeat);
        // The track is flattened to a JSON string rather than nested maps, so this body value is a
        // String.
        body.put("runTrack", trackToJson(track));
        body.put("lat", lat);
        body.put("lon", lon);

        request(requestCode, RunEndDetailResponse.class, HttpMethod.POST, ApiEndpoints.getNightRunEndRunUrl(), header, body, true, callback);
    }

    public void queryNewRunnerReward(int requestCode, DataCallback callback) {
        HashMap<String, String> header = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        header.put("accessKey", userData == null ? "" : userData.getAccessKey());
        request(requestCode, NewRunnerRewardResponse.class, HttpMethod.POST, ApiEndpoints.getNightRunReceiveNewRedUrl(), header, null, false, callback);
    }

    /**
     * Returns "[]" for a null track; otherwise each segment becomes an inner array of {lat, lon}
     * objects whose values are strings from String.valueOf, e.g. [[(31.2, 121.5)], []] gives
     * [[{"lat":"31.2","lon":"121.5"}],[]].
     */
    public static String trackToJson(ArrayList<ArrayList<LatLng>> track) {
        String tracks;
        if (track == null) {
            tracks = "[]";
        } else {
            JsonArray arr = new JsonArray();
            try {
                for (List<LatLng> segment : track) {
                    JsonArray item = new JsonArray();
                    // A null or empty segment still leads to arr.add(item) with nothing put in item,
                    // so segment count and order follow the input.
                    if (segment != null && !segment.isEmpty()) {
                        for (LatLng latLng : segment) {
                            JsonObject obj = new JsonObject();
                            obj.addProperty("lat", String.valueOf(latLng.latitude));
                            obj.addProperty("lon", String.valueOf(latLng.longitude));
                            item.add(obj);
                        }
                    }
                    arr.add(item);
                }
            } catch (Exception e) {
            }
            tracks = arr.toString();
        }
        return tracks;
    }
}
