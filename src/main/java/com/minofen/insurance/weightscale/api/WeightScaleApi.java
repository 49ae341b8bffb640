/*
 * Wraps the weight-scale feature's network calls for a presenter. One method posts a raw scale
 * reading as a form to the body-fat analysis server through its own OkHttp client. It turns the
 * JSON reply into a BleDataDetail, adds a locally computed BMI, nutrition state and fat-burning
 * heart rate range, and hands the result to the callback on the main thread. The other methods
 * build a parameter map and pass it to the inherited requestSimple with a response class and a URL
 * from ApiUrls. Most of them add contactsId from getContactsId, so whose data they touch depends
 * on the member selected in BodyStandardHelper when they are called.
 */
package com.minofen.insurance.weightscale.api;

import com.google.gson.Gson;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.insurance.weightscale.data.AddGoalResponse;
import com.minofen.insurance.weightscale.data.BleDataDetail;
import com.minofen.insurance.weightscale.data.BodyDataResponse;
import com.minofen.insurance.weightscale.data.BodyIdResponse;
import com.minofen.insurance.weightscale.data.BurnFat;
import com.minofen.insurance.weightscale.data.DeleGoalResponse;
import com.minofen.insurance.weightscale.data.HealthTipsResponse;
import com.minofen.insurance.weightscale.data.HistoryDataResponse;
import com.minofen.insurance.weightscale.data.SenseSunResponseBean;
import com.minofen.insurance.weightscale.data.TrendDataResponse;
import com.minofen.insurance.weightscale.data.WsBannerResponse;
import com.minofen.insurance.weightscale.data.WsGoalInfo;
import com.minofen.insurance.weightscale.data.WsMainCmsResponse;
import com.minofen.insurance.weightscale.data.WsSuspensionResponse;
import com.minofen.insurance.weightscale.member.BodyStandardHelper;
import com.minofen.policy.newfamily.data.ImgUploadResponse;
import com.minofen.policy.newfamily.data.MyFamilyResponse;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.data.SingleMemberResponse;
import com.minofen.policy.newfamily.view.FamilyMemberHelper;
import com.minofen.user.api.ApiUrls;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds no instance fields; the requests rely only on their arguments, the static host and the
 * selected member.
 */
public class WeightScaleApi extends PresenterBase {

    /** The body-fat analysis server (ending in "/"); the app's start points it at its environment's backend. */
    public static String parseMeasureHost = "https://api.drarebex.com/";

    /**
     * Returns at once and reports later through the callback. Height is in centimetres, as the
     * "heightcm" field and the 10000 factor in the BMI formula show. Only weight, height and age
     * are used locally; the other inputs go to the server only.
     */
    public void parseMeasure(final float weight, float resistance, final float height,
                             final int age, final int gender, final int activity_Value, String electric, final DataCallback callback) {
        // A new client is built for each call, so these requests share no connection pool with
        // each other.
        OkHttpClient client = new OkHttpClient();

        // parseMeasureHost is read at call time, so changing it affects only later calls.
        Request.Builder builder = new Request.Builder().url(parseMeasureHost + "v1/developer/parseMeasure");
        builder.addHeader("apikey", "YOUR_API_KEY");
        builder.addHeader("apkpackage", "YOUR_APK_PACKAGE");
        okhttp3.FormBody.Builder builder3 = new okhttp3.FormBody.Builder();
        // Numbers are sent in String.valueOf form, so a resistance of 500 goes out as "500.0" and
        // gender goes out under the key "sex".
        builder3.add("eigenvalue", String.valueOf(resistance));
        builder3.add("weight", String.valueOf(weight));
        builder3.add("heightcm", String.valueOf(height));
        builder3.add("age", String.valueOf(age));
        builder3.add("sex", String.valueOf(gender));
        builder3.add("activity", String.valueOf(activity_Value));
        // electric is already a String. String.valueOf turns a null into the text "null" instead
        // of throwing.
        builder3.add("electric", String.valueOf(electric));
        okhttp3.RequestBody body2 = builder3.build();
        Request request2 = builder.post(body2).build();
        // enqueue runs these callbacks on an OkHttp worker thread, which is why every result is
        // posted to the main thread.
        client.newCall(request2).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This is posted to the main thread. The parse-error path below reports through
                // onDataBack instead.
                ThreadUtils.runOnMainThread(() -> callback.onNoData(0, null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                boolean error = false;
                try {
                    // A non-success HTTP status, any body Gson cannot map, or an empty body
                    // that gives a null bean, throws here and takes the error path.
                    if (!response.isSuccessful()) {
                        // The body is never read on this path, so it is closed here to release the
                        // connection before throwing.
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    // string() reads the whole body into memory and closes it.
                    String result = response.body().string();
                    Gson gson = new Gson();
                    SenseSunResponseBean daSenseSunResponseBean = gson.fromJson(result, SenseSunResponseBean.class);
                    BleDataDetail bleDataDetail = new BleDataDetail();

                    bleDataDetail.weight = weight + "";
                    // Weight in kg over height in cm squared, times 10000. For example, 70 kg and
                    // 175 cm gives 70 / 30625 * 10000 ≈ 22.86.
                    bleDataDetail.bmi = weight * 1f / (height * height) * 10000 + "";//体重指数
                    bleDataDetail.ratioOfFat = daSenseSunResponseBean.fat + "";//脂肪百分比
                    bleDataDetail.weightOfMuscle = daSenseSunResponseBean.musclemass + "";
                    bleDataDetail.ratioOfMuscle = daSenseSunResponseBean.muscle + "";//肌肉比率
                    bleDataDetail.score = daSenseSunResponseBean.bodyscore + "";//健康值
                    // The cast applies to bodyage before the concatenation, so 27.9 is truncated
                    // to "27".
                    bleDataDetail.ageOfBody = (int) daSenseSunResponseBean.bodyage + "";//身体年龄
                    bleDataDetail.bodyShape = (int) daSenseSunResponseBean.bodytype;

                    bleDataDetail.bmr = daSenseSunResponseBean.bmr + "";
                    // This is the same formula as above, kept as a float for the range checks. For
                    // 70 kg and 175 cm, 22.86 falls in [18.5, 25), which gives state 4. If height
                    // is 0 and weight is above 0, the result is Infinity, which gives 5. If both
                    // are 0 it is NaN, no branch matches, and stateOfNutrition keeps its prior
                    // value.
                    float bmi = weight * 1f / (height * height) * 10000;
                    if (bmi >= 0 && bmi < 18.5) {
                        bleDataDetail.stateOfNutrition = 1;
                    } else if (bmi >= 18.5 && bmi < 25) {
                        bleDataDetail.stateOfNutrition = 4;
                    } else if (bmi >= 25) {
                        bleDataDetail.stateOfNutrition = 5;
                    }

                    // Fat-burning heart rate range: 60% to 80% of (220 - age)
                    BurnFat burnFat = new BurnFat();
                    // Integer casts truncate. For age 30 this gives (190 * 0.8) = 152 and (190 *
                    // 0.6) = 114.
                    burnFat.max = (int) ((220 - age) * 0.8);
                    burnFat.min = (int) ((220 - age) * 0.6);
                    bleDataDetail.rateOfBurnFat = burnFat;

                    bleDataDetail.ratioOfWater = daSenseSunResponseBean.moisture + "";
                    bleDataDetail.weightOfBone = daSenseSunResponseBean.bonemass + "";
                    bleDataDetail.ratioOfProtein = daSenseSunResponseBean.protein + "";

                    // The runnable runs later, so an exception thrown by the callback never
                    // reaches the catch below; sendData handles it instead.
                    ThreadUtils.runOnMainThread(() -> sendData(callback, bleDataDetail));
                } catch (Exception e) {
                    // Only exceptions raised before the post land here. The flag moves the error
                    // report outside the catch block.
                    error = true;
                }

                if (error) {
                    ThreadUtils.runOnMainThread(() -> sendNoData(callback));
                }
            }


            // Declared on the anonymous Callback. It swallows any exception from the caller's
            // handler so the posted runnable ends normally.
            private void sendData(DataCallback callback, BleDataDetail bleDataDetail) {
                try {
                    callback.onDataBack(0, bleDataDetail);
                } catch (Exception ignored) {
                }
            }

            // Reports failure as onDataBack with a null payload, so callers must check for null
            // there.
            private void sendNoData(DataCallback callback) {
                try {
                    callback.onDataBack(0, null);
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * current is a 1-based page number. The contactsId is omitted for the user themself.
     */
    public void getHistoryData(int request, int current, int size, long lastTime, DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        if (getContactsId() > 0) {
            map.put("contactsId", getContactsId());
        }
        map.put("current", current);
        map.put("size", size);
        // lastTime is sent as gmtCreated only for pages after the first, and only when it is
        // non-zero. Page 1 always goes out without it.
        if (current != 1 && lastTime != 0) {
            map.put("gmtCreated", lastTime);
        }
        requestSimple(request, HistoryDataResponse.class, HttpMethod.POST, ApiUrls.fatHistoryListUrl(), map, false, callback);
    }

    /**
     * Both category and timeSpan are passed through unchecked. Their meanings are set by the
     * server.
     */
    public void getTrendData(int request, int category, int timeSpan, DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        if (getContactsId() > 0) {
            map.put("contactsId", getContactsId());
        }
        map.put("category", category);
        map.put("timeSpan", timeSpan);

        requestSimple(request, TrendDataResponse.class, HttpMethod.POST, ApiUrls.fatTrendUrl(), map, false, callback);
    }

    /**
     * goalNum is sent as a String, unlike goalType and goalTime, which are sent as ints.
     */
    public void addGoal(int request, int goalType, String goalNum, int goalTime, DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        if (getContactsId() > 0) {
            map.put("contactsId", getContactsId());
        }
        map.put("goalType", goalType);
        map.put("goalNum", goalNum);
        map.put("goalTime", goalTime);
        requestSimple(request, AddGoalResponse.class, HttpMethod.POST, ApiUrls.addGoalUrl(), map, false, callback);
    }

    /**
     * Only bodyId is sent. This record-level delete does not depend on the selected member.
     */
    public void deleteBodyData(int request, long bodyId, DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("bodyId", bodyId);
        requestSimple(request, ResponseBase.class, HttpMethod.POST, ApiUrls.deleteFatUrl(), map, false, callback);
    }

    public void getMyFamily(int request, DataCallback callback) {
        // A null map is passed, so the request carries no parameters of its own.
        requestSimple(request, MyFamilyResponse.class, HttpMethod.POST, ApiUrls.queryOrCreateFamilyUrl(), null, false, callback);
    }

    /**
     * Copies the detail's fields one by one under the same names. Fields that parseMeasure does
     * not fill, such as the range fields and weightOfFat, go out with whatever value the object
     * holds. rateOfBurnFat is put in as the BurnFat object itself, not as a string.
     */
    public void uploadBodyData(int request, BleDataDetail bleDataDetail, DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();

        if (getContactsId() > 0) {
            map.put("contactsId", getContactsId());
        }
        map.put("ageOfBody", bleDataDetail.ageOfBody);
        map.put("bmi", bleDataDetail.bmi);
        map.put("bmiRange", bleDataDetail.bmiRange);
        map.put("bmr", bleDataDetail.bmr);
        map.put("bmrRange", bleDataDetail.bmrRange);
        map.put("bodyShape", bleDataDetail.bodyShape);
        map.put("desirableWeight", bleDataDetail.desirableWeight);
        map.put("fatFreeBodyWeight", bleDataDetail.fatFreeBodyWeight);
        map.put("fatToControl", bleDataDetail.fatToControl);
        map.put("idealWeight", bleDataDetail.idealWeight);
        map.put("levelOfVisceralFat", bleDataDetail.levelOfVisceralFat);
        map.put("muscleToControl", bleDataDetail.muscleToControl);
        map.put("rateOfBurnFat", bleDataDetail.rateOfBurnFat);
        map.put("ratioOfFat", bleDataDetail.ratioOfFat);
        map.put("ratioOfFatRange", bleDataDetail.ratioOfFatRange);
        map.put("ratioOfMuscle", bleDataDetail.ratioOfMuscle);
        map.put("ratioOfMuscleRange", bleDataDetail.ratioOfMuscleRange);
        map.put("ratioOfProtein", bleDataDetail.ratioOfProtein);
        map.put("ratioOfProteinRange", bleDataDetail.ratioOfProteinRange);
        map.put("ratioOfSubcutaneousFat", bleDataDetail.ratioOfSubcutaneousFat);
        map.put("ratioOfSubcutaneousFatRange", bleDataDetail.ratioOfSubcutaneousFatRange);
        map.put("ratioOfWater", bleDataDetail.ratioOfWater);
        map.put("ratioOfWaterRange", bleDataDetail.ratioOfWaterRange);
        map.put("score", bleDataDetail.score);
        map.put("stateOfNutrition", bleDataDetail.stateOfNutrition);
        map.put("weight", bleDataDetail.weight);
        map.put("weightRange", bleDataDetail.weightRange);
        map.put("weightOfBone", bleDataDetail.weightOfBone);
        map.put("weightOfBoneRange", bleDataDetail.weightOfBoneRange);
        map.put("weightOfFat", bleDataDetail.weightOfFat);
        map.put("weightOfFatRange", bleDataDetail.weightOfFatRange);
        map.put("weightOfMuscle", bleDataDetail.weightOfMuscle);
        map.put("weightOfMuscleRange", bleDataDetail.weightOfMuscleRange);
        map.put("weightOfSkeletalMuscle", bleDataDetail.weightOfSkeletalMuscle);
        map.put("weightOfWater", bleDataDetail.weightOfWater);
        map.put("weightOfWaterRange", bleDataDetail.weightOfWaterRange);
        map.put("weightToControl", bleDataDetail.weightToControl);

        // company is always put in, even when it is null or blank. model and macAddr are left out
        // when blank.
        map.put("company", bleDataDetail.company);
        if (!StringUtils.isBlank(bleDataDetail.model)) {
            map.put("model", bleDataDetail.model);
        }
        if (!StringUtils.isBlank(bleDataDetail.macAddr)) {
            map.put("macAddr", bleDataDetail.macAddr);
        }
        requestSimple(request, BodyIdResponse.class, HttpMethod.POST, ApiUrls.addFatRecordUrl(), map, false, callback);
    }

    /**
     * The image arrives already Base64-encoded. This method sends the string as given.
     */
    public void uploadHeadPortrait(int request, String base64Str, DataCallback callback) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("headPortrait", base64Str);

        requestSimple(request, ImgUploadResponse.class, HttpMethod.POST, ApiUrls.uploadPictureUrl(), map, false, callback);
    }

    /**
     * The caller's map is sent unchanged to the same member-save URL that updateMember uses.
     */
    public void getSingleMember(int request, HashMap<String, Object> map, DataCallback callback) {
        requestSimple(request, SingleMemberResponse.class, HttpMethod.POST, ApiUrls.memberSaveUrl(), map, false, callback);
    }

    public void updateMember(int request, HashMap<String, Object> map, SingleFamilyMemberInfo memberInfo, DataCallback callback) {
        // Writes into the caller's map, replacing any existing values for these four keys before
        // the request is sent.
        map.put("contactsId", memberInfo.contactsId);
        map.put("name", memberInfo.name);
        map.put("mobilePhone", memberInfo.mobilePhone);
        map.put("relationship", memberInfo.relationship);

        requestSimple(request, ResponseBase.class, HttpMethod.POST, ApiUrls.memberSaveUrl(), map, false, callback);
    }


    /**
     * These content calls always use request code 0, so they cannot be told apart by code in a
     * shared callback.
     */
    public void getBanner(DataCallback callback) {
        requestSimple(0, WsBannerResponse.class, HttpMethod.POST, ApiUrls.fatScaleContentsUrl(), null, false, callback);
    }

    public void getHealthTips(String resourceCode, DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("resourceCode", resourceCode);
        requestSimple(0, HealthTipsResponse.class, HttpMethod.POST, ApiUrls.resourceByKeyUrl(), map, false, callback);
    }

    /**
     * There are three cases. With bodyId 0 and the self member selected, the map stays null. With
     * bodyId 0 and another member, only contactsId is sent. With any other bodyId, bodyId is
     * always sent, and contactsId is added for a non-self member.
     */
    public void getBodyData(int request, long bodyId, DataCallback callback) {
        HashMap<String, Object> map = null;
        if (bodyId == 0) {
            if (getContactsId() > 0) {
                map = new HashMap<>();
                map.put("contactsId", getContactsId());
            }
        } else {
            map = new HashMap<>();
            map.put("bodyId", bodyId);
            if (getContactsId() > 0) {
                map.put("contactsId", getContactsId());
            }
        }
        requestSimple(request, BodyDataResponse.class, HttpMethod.POST, ApiUrls.fatFindByIdUrl(), map, false, callback);
    }

    public void getFamilyList(int request, DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();

        // The relation list holds a single entry "1", and both need-flags are false, so only the
        // basic member list is asked for.
        List<String> common = new ArrayList<>();
        common.add("1");

        map.put("relationList", common);
        map.put("isNeedCerList", false);
        map.put("isNeedFamilyInfo", false);

        requestSimple(request, MyFamilyResponse.class, HttpMethod.POST, ApiUrls.familyMemberListUrl(), map, false, callback);
    }

    /**
     * Uses the same URL and key as getHealthTips, but parses the reply as WsMainCmsResponse.
     */
    public void getMainCms(String resourceCode, DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("resourceCode", resourceCode);
        requestSimple(0, WsMainCmsResponse.class, HttpMethod.POST, ApiUrls.resourceByKeyUrl(), map, false, callback);
    }

    /**
     * The floating entry of the scale's main page, a resource like the main page's contents.
     */
    public void getSuspension(DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        // The resource code is fixed here, unlike getMainCms and getHealthTips, where the caller
        // passes it in.
        map.put("resourceCode", "BodyScale_Suspension");
        requestSimple(0, WsSuspensionResponse.class, HttpMethod.POST, ApiUrls.resourceByKeyUrl(), map, false, callback);
    }

    /**
     * The member is the one the scale screens select (BodyStandardHelper). Returns -1 when no
     * member is selected or the member is the user themself. Callers add
     * contactsId only when it is above 0, so the self member's requests omit it.
     */
    long getContactsId() {
        // getCurrentMember is called up to three times. Each call reads the selection anew, so a
        // change made between the calls can mix results.
        if (BodyStandardHelper.getCurrentMember() == null) {
            return -1;
        } else if (FamilyMemberHelper.isSelf(BodyStandardHelper.getCurrentMember())) {
            return -1;
        } else {
            return BodyStandardHelper.getCurrentMember().contactsId;
        }
    }

    /**
     * Only goalId is sent; the selected member is not added.
     */
    public void deleteGoal(int request, long goalId, DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("goalId", goalId);
        requestSimple(request, DeleGoalResponse.class, HttpMethod.POST, ApiUrls.deleteGoalUrl(), map, false, callback);
    }

    /**
     * Asks for the goal of the selected member, or of the user when contactsId is omitted.
     */
    public void getGoalInfo(int request, DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        if (getContactsId() > 0) {
            map.put("contactsId", getContactsId());
        }
        requestSimple(request, WsGoalInfo.class, HttpMethod.POST, ApiUrls.userGoalUrl(), map, false, callback);
    }
}
