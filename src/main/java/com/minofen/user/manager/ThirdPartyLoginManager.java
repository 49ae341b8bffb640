/*
 * Starts WeChat, QQ or Alipay login, or WeChat or QQ account binding, after checking that the
 * matching app is installed, then relays the result to a DataCallback. A single instance is
 * exposed through INSTANCE and getInstance. Each public method validates its input, maps the
 * platform string to a ThirdPartyLoginEnum, and hands off to ThirdPartyLoginHelper2, whose
 * listener the private start methods turn into onDataBack on success and onNoData on failure.
 * Every failure, including the local checks, goes through onNoData, with -1 when the app is
 * missing and 0 otherwise. The callback may be null.
 */
package com.minofen.user.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppInfoUtils;
import com.minofen.user.thirdpartlogin.LoginResultListener;
import com.minofen.user.thirdpartlogin.ThirdPartyLoginEnum;
import com.minofen.user.thirdpartlogin.ThirdPartyLoginHelper2;
import com.minofen.user.webview.share.WeChatShareHelper;

/**
 *  第三方登录 管理器，
 *  目前只包括 微信，支付宝，qq登录
 */
public class ThirdPartyLoginManager {

    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    public static final ThirdPartyLoginManager INSTANCE = new ThirdPartyLoginManager();


    public static ThirdPartyLoginManager getInstance(){
        return INSTANCE;
    }

    private ThirdPartyLoginManager(){
    }

    /**
     * 第三方登录
     * @param activity 登录activity
     * @param thirdPart 第三方类型 wechat qq alipay
     * @param callback 结果回调
     *
     */
    public void loginByPlatform(final Activity activity, String thirdPart, final DataCallback callback){
        // A missing activity or an empty type ends early with code 0 and a null response, so
        // callbacks must handle a null ResponseBase.
        if(activity==null || TextUtils.isEmpty(thirdPart)){
            if(callback!=null) {
                callback.onNoData(0, null);
            }
            return;
        }
        // Login is refused while a user is already logged in; binding has no such check.
        if(UserManager.getInstance().isLogin()){
            ResponseBase responseBase = new ResponseBase();
            responseBase.returnMsg="你已经在登录状态";
            if(callback!=null) callback.onNoData(0, responseBase);
            return;
        }

        // Matching is exact and case-sensitive, so for example "WeChat" falls to default and
        // reports a type error.
        switch (thirdPart){
            //微信登录
            case "wechat":
                if(!WeChatShareHelper.getInstance().isWxAppInstalled()) {
                    ResponseBase responseBase = new ResponseBase();
                    responseBase.returnMsg="对不起，你未安装微信，请先安装微信";
                    if(callback!=null) callback.onNoData(-1, responseBase);
                }else{
                    startThirdPartyLogin(activity, callback, ThirdPartyLoginEnum.WX);
                }
                break;
            //qq登录
            case "qq":
                // Either the lite or the full QQ package counts as installed; the second name
                // joins to com.tencent.mobileqq.
                if(AppInfoUtils.isPackageInstalled("com.tencent.qqlite") || AppInfoUtils.isPackageInstalled("com.tencent" + ".mobileqq")){
                    startThirdPartyLogin(activity, callback, ThirdPartyLoginEnum.QQ);
                }else{
                    ResponseBase responseBase = new ResponseBase();
                    responseBase.returnMsg="对不起，你未安装qq，请先安装qq";
                    if(callback!=null) callback.onNoData(-1, responseBase);
                }
                break;
            //支付宝登录
            case "alipay":
                // Unlike the other two checks, the Alipay check needs the activity.
                if(AlipayHelper.isAlipayInstalled(activity)) {
                    startThirdPartyLogin(activity, callback, ThirdPartyLoginEnum.ALI);
                }else{
                    ResponseBase responseBase = new ResponseBase();
                    responseBase.returnMsg="对不起，你未安装支付宝，请先安装支付宝";
                    if(callback!=null) callback.onNoData(-1, responseBase);
                }
                break;
            default:
                ResponseBase responseBase = new ResponseBase();
                responseBase.returnMsg="类型错误";
                if(callback!=null) {
                    callback.onNoData(0, responseBase);
                }
                break;
        }

    }

    /**
     * Same flow as loginByPlatform, but for linking an account: there is no logged-in check, and
     * only wechat and qq are accepted, so "alipay" ends in the type-error branch.
     */
    public void bindByPlatform(final Activity activity, String thirdPart, final DataCallback callback){
        if(activity==null || TextUtils.isEmpty(thirdPart)){
            if(callback!=null) {
                callback.onNoData(0, null);
            }
            return;
        }
        switch (thirdPart){
            //微信绑定
            case "wechat":
                if(!WeChatShareHelper.getInstance().isWxAppInstalled()) {
                    ResponseBase responseBase = new ResponseBase();
                    responseBase.returnMsg="对不起，你未安装微信，请先安装微信";
                    if(callback!=null) callback.onNoData(-1, responseBase);
                }else{
                    startThirdPartyBind(activity, callback, ThirdPartyLoginEnum.WX);
                }
                break;
            //qq绑定
            case "qq":
                if(AppInfoUtils.isPackageInstalled("com.tencent.qqlite") || AppInfoUtils.isPackageInstalled("com.tencent" + ".mobileqq")){
                    startThirdPartyBind(activity, callback, ThirdPartyLoginEnum.QQ);
                }else{
                    ResponseBase responseBase = new ResponseBase();
                    responseBase.returnMsg="对不起，你未安装qq，请先安装qq";
                    if(callback!=null) callback.onNoData(-1, responseBase);
                }
                break;

            default:
                ResponseBase responseBase = new ResponseBase();
                responseBase.returnMsg="类型错误";
                if(callback!=null) {
                    callback.onNoData(0, responseBase);
                }
                break;
        }

    }

    /**
     * On success the helper's result object is passed as data with code 0; on failure the helper's
     * ResponseBase is passed with code 0, which differs from the -1 used for a missing app.
     */
    private void startThirdPartyLogin(Activity activity, final DataCallback callback, ThirdPartyLoginEnum third){
        ThirdPartyLoginHelper2.login(activity, third, new LoginResultListener() {
            @Override public void onSuccess(Object map) {
                if(callback != null){
                    callback.onDataBack(0, map);
                }
            }

            @Override public void onFailure(ResponseBase response) {
                if(callback != null){
                    callback.onNoData(0, response);
                }

            }
        });
    }

    /**
     * Mirrors startThirdPartyLogin but calls bindAccount; the result codes and null handling are
     * the same.
     */
    private void startThirdPartyBind(Activity activity, final DataCallback callback, ThirdPartyLoginEnum third){
        ThirdPartyLoginHelper2.bindAccount(activity, third, new LoginResultListener() {
            @Override public void onSuccess(Object map) {
                if(callback != null){
                    callback.onDataBack(0, map);
                }
            }

            @Override public void onFailure(ResponseBase response) {
                if(callback != null){
                    callback.onNoData(0, response);
                }

            }
        });
    }
}
