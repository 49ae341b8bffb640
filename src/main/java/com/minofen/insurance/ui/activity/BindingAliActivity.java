/*
 * Binds an Alipay account to the user in three asynchronous steps. onCreate registers this
 * activity as the data callback and requests Alipay login parameters, which come back as event
 * 114. startAliAuth then runs the Alipay auth on a worker thread, parses the open id and auth code
 * from its reply, and posts a third-party bind, whose outcome arrives as event 113.
 * finishWithResult ends the activity with RESULT_OK or 2 plus a message. The phone and password
 * from the launching intent are passed straight through to the bind request.
 */
package com.minofen.insurance.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.sdk.app.AuthTask;
import com.minofen.appbasemodule.AppLog;
import com.minofen.insurance.R;
import com.minofen.insurance.module.appmain.IAppServiceDataMgr;

import com.minofen.insurance.module.AppModuleMgr;

public class BindingAliActivity extends Activity implements IAppServiceDataMgr.IServiceDataCallback
{
    private IAppServiceDataMgr dataMgr;

    /**
     * aliAuthInfo is filled by event 114 and read by the worker thread; openId and authCode are
     * filled from the auth reply before the bind is posted.
     */
    private String aliAuthInfo = "";
    private String authCode = "";
    private String openId = "";
    private String phone;
    private String password;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_ali);
        dataMgr = AppModuleMgr.instance.getAppServiceDataMgr();
        // The callback is registered before the request is sent so the 114 reply can reach
        // eventCallback; onDestroy removes it again.
        dataMgr.setDataCallback(this);
        dataMgr.getAliLoginParam();
        phone = getIntent().getStringExtra("phone");
        password = getIntent().getStringExtra("password");
    }

    protected void onDestroy()
    {
        super.onDestroy();
        dataMgr.removeDataCallback(this);
    }

    /**
     * Returns true for event IDs 114 and 113, which are handled here, and false for any other
     * event.
     */
    @Override
    public boolean eventCallback(int eventID, Object tag, int result, String info, Object data)
    {
        boolean ret;
        ret = true;
        if (eventID == 114) // Alipay login parameters received
        {
            if (result == 0)
            {
                // data is cast to String, so a successful event 114 carries the auth info as a
                // string.
                aliAuthInfo = (String) data;
                startAliAuth();
            }
            else
            {
                finishWithResult(false, info);
            }
        }
        else if (113 == eventID) // third party bind finished
        {
            if (result == 0)
            {
                AppLog.log("eventCallbackBind Successful");
                finishWithResult(true, "");
            }
            else
            {
                AppLog.log("eventCallbackBind Fail");
                finishWithResult(false, info);
            }
        }
        else
        {
            ret = false;
        }
        return ret;
    }

    private void startAliAuth()
    {
        // The Alipay auth call runs on its own thread, and everything after it in run, including
        // finishWithResult and postTHBind, runs on that same thread.
        Thread aliAuth = new Thread(new Runnable()
        {

            @Override
            public void run()
            {
                AuthTask alipay = new AuthTask(BindingAliActivity.this);
                String result = alipay.auth(aliAuthInfo);
                AppLog.log("Result received");
                if (result != null && !result.isEmpty())
                {
                    // The reply needs at least three semicolon-separated fields: the first holds
                    // the status code and the third the response data, each read after a '{' by
                    // extractField. Example: resultStatus={9000} yields 9000.
                    String Info[] = result.split(";");
                    AppLog.log("Result " + Info.length);
                    if (Info.length > 2)
                    {
                        String code = extractField(Info[0], "{");
                        // Only status 9000 continues; any other code ends the activity with a
                        // failure message.
                        if (code.equals("9000"))
                        {
                            String responsedata = extractField(Info[2], "{");
                            if (responsedata != null && !responsedata.isEmpty())
                            {
                                // The response is split on & into key="value" pairs, and
                                // extractField keeps the text after the first quote minus the last
                                // character, so alipay_open_id="123" yields 123.
                                String Data[] = responsedata.split("&");
                                for (int i = 0; i < Data.length; i++)
                                {
                                    // A later pair that matches overwrites an earlier one, because
                                    // both checks run on every pair.
                                    if (Data[i].contains("alipay_open_id"))
                                    {
                                        openId = extractField(Data[i], "\"");
                                        AppLog.log("Result" + Data[i] + " openId" + openId);
                                    }
                                    if (Data[i].contains("auth_code"))
                                    {
                                        authCode = extractField(Data[i], "\"");
                                        AppLog.log("Result auth code received");
                                    }
                                }
                                if (openId != null && !openId.isEmpty() && authCode != null
                                    && !authCode.isEmpty())
                                {
                                    AppLog.log("Result Post Login Event");

                                    // The bind outcome arrives later through eventCallback as
                                    // event 113, which finishes the activity.
                                    dataMgr.postTHBind(openId, "3", authCode, phone, password);
                                }
                                else
                                {
                                    AppLog.log("Result data is error");
                                    finishWithResult(false, "拉取支付宝信息失败");
                                }
                            }
                        }
                        else
                        {
                            AppLog.log("Result code is error");
                            finishWithResult(false, "拉取支付宝信息失败");
                        }
                    }
                    else
                    {
                        AppLog.log("Result number is error");
                        finishWithResult(false, "拉取支付宝信息失败");
                    }
                }
            }
        });
        aliAuth.start();
    }

    // Returns the text between the first token and the last character
    private String extractField(String content, String token)
    {
        // If the token is missing, indexOf gives -1 and the whole text minus its last character is
        // returned. If the token is the last character, the start index passes the end index and
        // substring throws.
        int tokenIndex = content.indexOf(token);
        return content.substring(tokenIndex + 1,
            content.length() - 1);
    }

    private void finishWithResult(boolean success, String info)
    {
        Intent it = new Intent();
        it.putExtra("result_info", info);
        // RESULT_OK marks success and 2 failure, with the message in "result_info".
        if (success)
            setResult(RESULT_OK, it);
        else
            setResult(2, it);
        finish();
    }
}
