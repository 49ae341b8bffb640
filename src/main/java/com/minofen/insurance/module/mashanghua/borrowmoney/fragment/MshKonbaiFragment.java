/*
 * Checks the user's 马上花 credit status when a merchant payment arrives and routes by the result.
 * The activity intent's payData and merchantCallBackLink are captured on attach, and a credit-info
 * request is sent once the activity is created. The response is recognized in eventCallback by its
 * data type, stored, and passed to navigateByCreditStatus. The pay data goes either to the
 * payment-confirm screen or, for the other listed statuses, into preferences before the intro
 * screen opens. Any new intent delivered to the activity closes it.
 */
package com.minofen.insurance.module.mashanghua.borrowmoney.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.AppPreferences;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.MshBean;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.mashanghua.borrowmoney.MshPayConfirmActivity;
import com.minofen.finance.msh.ui.credit.MaShangHuaIntroActivity;
import com.minofen.insurance.service.ServiceManager;

import java.util.HashMap;
import java.util.Map;

public class MshKonbaiFragment extends FragmentBaseAll {
    /**
     * Written to the FINANCE_ENTRY preference, which MshAvailableQuotaFragment reads for its back
     * navigation. That fragment has no branch for this value, so it falls through to the credit
     * finance screen.
     */
    public static final String CHECk_OUT_STAND = "check_out_stand";
    private String payData;
    private String merchantCallBackLink;
    private MshBean.MshCreditInfoResponse creditInfoResponse;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getStringExtra returns null for a missing extra, and that null is forwarded or stored as
        // is below.
        payData = activity.getIntent().getStringExtra("payData");
        merchantCallBackLink = activity.getIntent().getStringExtra("merchantCallBackLink");
        AppLog.debug("pay data kongbai =" + payData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_msh_kongbai_layout, null);
        // The in-layout back icon only finishes the activity; the action bar is hidden in
        // onActivityCreated.
        view.findViewById(R.id.iv_go_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showActionBar(false);
        MshBean.MshCreditInfoRequest creditInfoRequest = new MshBean.MshCreditInfoRequest();
        // The request is sent on each activity creation, and the progress indicator stays up until
        // the typed response reaches eventCallback.
        ServiceManager.getInstance().sendRequest(creditInfoRequest);
        showProgress(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any new intent to the hosting activity ends it instead of reprocessing the new extras.
        getActivity().finish();
    }

    /**
     * 按信用检测结果跳转: "4" 进入支付确认页, "1"/"2"/"3"/"5" 进入马上花介绍页并保存支付数据
     */
    private void navigateByCreditStatus() {
        // Any creditPassed value other than "1" to "5", including null, starts nothing and leaves
        // this screen open.
        if (creditInfoResponse != null) {
            if ("4".equals(creditInfoResponse.creditPassed)) {
                Intent payIntent = new Intent(getActivity(), MshPayConfirmActivity.class);
                payIntent.putExtra("payData", payData);
                payIntent.putExtra("merchantCallBackLink", merchantCallBackLink);
                startActivity(payIntent);
            } else if ("1".equals(creditInfoResponse.creditPassed) || "2".equals(creditInfoResponse.creditPassed) || "3".equals(creditInfoResponse.creditPassed) || "5".equals(creditInfoResponse.creditPassed)) {
                Intent intent = new Intent(getActivity(), MaShangHuaIntroActivity.class);
                startActivity(intent);
                // Marks the entry point so the credit screens reached from the intro know the user
                // came from checkout.
                AppPreferences.instance.putString("FINANCE_ENTRY", CHECk_OUT_STAND);
                Map<String,String> map = new HashMap<>();
                map.put("payData", payData);
                map.put("merchantCallBackLink", merchantCallBackLink);
                String jsonString  = JSON.toJSONString(map);
                // The pay data and callback link are saved together as one JSON object under
                // MSH_PAY_DATA, because the intro path does not receive them as extras.
                AppPreferences.instance.putString("MSH_PAY_DATA", jsonString);
            }
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {

        boolean result;
        // The branch is chosen by data type, not event ID. A failure delivered with null data goes
        // to the superclass and skips showProgress(false) here.
        if (data instanceof MshBean.MshCreditInfoResponse) {
            result = true;
            showProgress(false);
            if (0 == resultCode) {
                MshBean.MshCreditInfoResponse response = (MshBean.MshCreditInfoResponse) data;
                if (response != null) {
                    creditInfoResponse = response;
                    navigateByCreditStatus();
                }
            } else if (2 != resultCode && 8 != resultCode) {
                showResultInfo(resultMsg);
            }
        } else {
            result = super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
        }
        return result;
    }
}
