/*
 * Tracks whether the logged-in user may use a particular payment option by asking a remote
 * credit-status endpoint, and keeps the answer in memory and in SharedPreferences next to the
 * phone number it was fetched for. init must run first: it stores the Application that the
 * response callback writes preferences through, schedules a delayed request, and loads the last
 * saved flag and phone. canZAPay starts a fresh request on each call but answers from the saved
 * pair, and only when the logged-in phone matches the saved one.
 */
package com.minofen.finance.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.minofen.fnetwork.listener.JsonListener;
import com.minofen.fnetwork.request.BaseRequest;
import com.minofen.fnetwork.request.JsonRequest;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.module.AppModuleMgr;
import com.minofen.insurance.module.appmain.IAppServiceDataMgr;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountManager {

    private static AccountManager instance;

    /**
     * Lazily creates one shared instance on the first call; the null check takes no lock.
     */
    public static AccountManager instance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    private Application application;
    /**
     * canPay and phoneNumber are always written together, so the flag only counts for the phone
     * saved with it.
     */
    private boolean canPay;
    private String phoneNumber;

    private final String SP_NAME = "FinanceUtils";
    private final String SP_KEY_IS_ZAPAY = "IsZAPay";
    private final String SP_KEY_PHONENUMBER = "PhoneNumber";
    /**
     * A creditResultDto status of "1" or "3" enables payment; any other status, or no
     * creditResultDto at all, disables it.
     */
    private final String CREDIT_STATUS_OUT_IN = "1";
    private final String CREDIT_STATUS_OUT = "3";

    public void init(Application app) {
        application = app;
        // The request runs two seconds later on this thread's Looper, so the saved values read
        // below are loaded before any response can replace them.
        updateCredit(true);
        SharedPreferences sp = application.getSharedPreferences(SP_NAME,
                Context.MODE_PRIVATE);
        canPay = sp.getBoolean(SP_KEY_IS_ZAPAY, false);
        phoneNumber = sp.getString(SP_KEY_PHONENUMBER, "");
    }

    public boolean canZAPay() {
        boolean canZAPay = false;
        IAppServiceDataMgr appServiceDataMgr = AppModuleMgr.instance.getAppServiceDataMgr();
        if (appServiceDataMgr.isUserLogined()) {
            updateCredit(false);
            String newPhone = appServiceDataMgr.getUserData().getPhoneNumber();
            // Answers from the saved state, not the request just started, which only affects later
            // calls. Example: saved phone "A" with flag true while user "B" is logged in returns
            // false until a response for "B" has been saved.
            if (!newPhone.isEmpty() && newPhone.equals(phoneNumber)) {
                canZAPay = canPay;
            }
        }
        return canZAPay;
    }

    /**
     * Requests the credit status, either right away or after a 2 second delay.
     */
    private void updateCredit(boolean isDelay) {
        if (!isDelay) {
            requestCredit();
        } else {
            // A Handler built with no arguments binds to the calling thread's Looper, so init must
            // run on a thread that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestCredit();
                }
            }, 2000);

        }
    }

    private void requestCredit() {
        JSONObject jsonFactor = new JSONObject();
        try {
            DateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            jsonFactor.putOpt("partnerNo", "YOUR_PARTNER_NO");
            jsonFactor.putOpt("apiVersion", "1.0.0.zfk");
            // reqNo is the current epoch time in milliseconds as text.
            jsonFactor.putOpt("reqNo", String.valueOf(System.currentTimeMillis()));
            jsonFactor.putOpt("reqDate", dateformat.format(new Date()));
        } catch (JSONException e) {
        }

        IAppServiceDataMgr appServiceDataMgr = AppModuleMgr.instance.getAppServiceDataMgr();
        if (appServiceDataMgr.isUserLogined()) {
            UserData userData = appServiceDataMgr.getUserData();
            // The phone is captured when the request is sent, so the response is saved for that
            // user even if the login changes before it arrives.
            final String phone = userData.getPhoneNumber();
            JsonRequest jsonRequest = new JsonRequest("https://cph5.finance.example/facade/APIAction/invoke.json",
                    "POST", String.class, null);
            jsonRequest.postFormParam("id", "cp.queryCreditResult")
                    .postFormParam("param", jsonFactor.toString())
                    .postFormParam("version", "1.0.0.zfk")
                    .postFormParam("token", userData.getAccessKey())
                    .postFormParam("sourceType", "zpw");
            jsonRequest.execute(new JsonListener<String>() {
                @Override
                public void onSuccess(BaseRequest request, String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Only status "200" changes state; other statuses, parse errors and
                        // failures keep the previous flag and phone.
                        if ("200".equals(jsonObject.optString("status"))) {
                            String data = jsonObject.optString("data");
                            // The data field holds JSON as a string, so it is parsed a second
                            // time.
                            JSONObject creditResultDto = new JSONObject(data).optJSONObject("creditResultDto");
                            if (creditResultDto == null
                                    || !(CREDIT_STATUS_OUT_IN.equals(creditResultDto.optString("status"))
                                    || CREDIT_STATUS_OUT.equals(creditResultDto.optString("status")))) {
                                phoneNumber = phone;
                                canPay = false;
                                // commit() writes to disk synchronously on the callback's thread,
                                // keeping preferences in step with the fields just set.
                                application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                                        .edit().putBoolean(SP_KEY_IS_ZAPAY, false)
                                        .putString(SP_KEY_PHONENUMBER, phone).commit();
                            } else {
                                Logger2.verbose("可以使用众安支付");
                                phoneNumber = phone;
                                canPay = true;
                                application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                                        .edit().putBoolean(SP_KEY_IS_ZAPAY, true)
                                        .putString(SP_KEY_PHONENUMBER, phone).commit();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(BaseRequest request, int errorCode, String errorMsg) {
                    // A failure only logs, so canZAPay keeps returning the last saved answer.
                    Logger2.error("获取授信信息出错");
                }
            });

        }
    }

}
