/*
 * Fetches the user's authentication forms for the phone number on record and picks the step with
 * the lowest priority value as the current one. startAuthentication registers this object as the
 * data callback, shows the dialog and sends the request. eventCallback then handles event 3044: it
 * hides the dialog, caches the forms, builds a UserIdAuthenticationResult from the chosen category
 * and caches that too. Both cache entries are keyed by the same accountPhone. The caller learns
 * the outcome through RequestAuthentcationFromCallback.
 */
package com.minofen.insurance.module.mashanghua.borrowmoney.adapter;

import com.minofen.appbasemodule.AppLog;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.UserAuthenticationForms;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthenticationResult;
import com.minofen.insurance.module.appmain.IAppServiceDataMgr;
import com.minofen.insurance.module.fragment.FragmentBaseAll;

/**
 * 马上花借钱 权限流程管理类,取优先级数值最小的认证步骤作为当前步骤
 */
public class AuthenticationFlowManager implements IAppServiceDataMgr.IServiceDataCallback {

    // 用户的手机号码
    private String accountPhone;
    private FragmentBaseAll fragment;
    /**
     * Created once and reused across responses, so a response without categories keeps whatever
     * result an earlier response set.
     */
    private UserIdAuthentication userIdAuthentication = new UserIdAuthentication();
    private RequestAuthentcationFromCallback callback;
    private UserAuthenticationForms authenticationForms;

    public AuthenticationFlowManager(FragmentBaseAll fragment, RequestAuthentcationFromCallback CallBack) {
        super();
        this.fragment = fragment;
        this.callback = CallBack;


    }

    public void startAuthentication() {


        if (fragment != null) {
            // The callback must be registered before the request is sent so the 3044 response
            // reaches eventCallback.
            fragment.getModuleDataServiceMgr().setDataCallback(this);

            UserData userData = fragment.getServiceDataMgr().getUserData();
            // With no user data or no phone number nothing is requested, and the callback is never
            // told either way.
            if (userData != null && userData.getPhoneNumber() != null) {
                accountPhone = userData.getPhoneNumber();
                callback.showDialog(true);
                fragment.getModuleDataServiceMgrVersion200().getUserAuthenticationFormsList(accountPhone);

            }

        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        boolean ret = false;


        // Any other event returns false and is left for other handlers.
        if (eventID == 3044) {
            callback.showDialog(false);
            if (resultCode == 0 && data != null) {
                authenticationForms = (UserAuthenticationForms) data;
                // The raw forms are cached even when their result turns out to be null.
                ZaDataCache.instance.saveCacheData(accountPhone, ZaDataCache.USER_AUTHENTICATION_FORMS, authenticationForms);
                // When getResult() is null neither onSuccess nor onFail is called, though the
                // dialog has already been hidden.
                if (authenticationForms.getResult() != null) {
                    UserIdAuthenticationResult userIdAuthenticationResult = new UserIdAuthenticationResult();

                    if (authenticationForms.getResult().getAuthenticationCategory() != null && authenticationForms.getResult().getAuthenticationCategory().size() >= 1) {

                        UserAuthenticationForms.Category temp = authenticationForms.getResult().getAuthenticationCategory().get(0);

                        for (int i = 0; i < authenticationForms.getResult().getAuthenticationCategory().size(); i++) {

                            // The test uses <=, so on a tie the later entry wins. With priorities
                            // [2, 1, 1], the entry at index 2 is chosen.
                            if (authenticationForms.getResult().getAuthenticationCategory().get(i).getPriority() <= temp.getPriority()) {
                                temp = authenticationForms.getResult().getAuthenticationCategory().get(i);
                            }


                        }
                        userIdAuthenticationResult.setPriority(temp.getPriority());
                        userIdAuthenticationResult.setStep(temp.getStep());
                        // The chosen step always starts as not yet passed.
                        userIdAuthenticationResult.setAuthResult(false);
                        userIdAuthentication.setResult(userIdAuthenticationResult);
                        ZaDataCache.instance.saveCacheData(accountPhone, ZaDataCache.USER_AUTHENTICATION, userIdAuthentication);

                    }

                    if (this.userIdAuthentication.getResult() != null) {
                        AppLog.debug("+++++++ resetpw first step  = "
                                + this.userIdAuthentication.getResult().getStep());
                        AppLog.debug("+++++++ resetpw first priority  = "
                                + this.userIdAuthentication.getResult().getPriority());
                    }
                    AppLog.debug("+++++++ resetpw first account   = " + this.accountPhone);
                    callback.onSuccess(userIdAuthentication);
                }

            } else {
                callback.onFail(resultMsg);
            }
            ret = true;
        }
        return ret;
    }


    public interface RequestAuthentcationFromCallback {

        void onSuccess(UserIdAuthentication authentication);

        void onFail(String message);

        void showDialog(boolean show);
    }

}
