/*
 * Declares the app's server calls, each returning a ZAHttpResult. They cover login and
 * registration, tokens and passwords, user info and avatar, products and flash sales, policies and
 * claims, step records, third-party logins, the face-login switch and winner lists. Most calls
 * take a credential as an authorization or sessionId string, and some take none. Nearly every
 * value, including page numbers and sizes, is a String, so callers must format numbers themselves.
 * setContext is the only method that returns nothing.
 */
package com.minofen.insurance.datatransaction;

import android.content.Context;

import com.minofen.appbasemodule.net.ZAHttpResult;

public interface IAppDataTransaction {
    /**
     * The only method here that receives an Android context.
     */
    public void setContext(Context context);

    // login使用的接口
    public ZAHttpResult userLogin(String userName, String password, String sessionId);

    public ZAHttpResult thirdPartyUserLogin(String userId, String sessionId, String thirdPartyType);

    public ZAHttpResult getUserInfo(String userId, String sessionId);

    /**
     * Takes the refresh token in place of a session id.
     */
    public ZAHttpResult refreshToken(String userId, String refreshToken);

    /**
     * Unlike most methods, userStatus, retryTimes and authType are ints, not strings.
     */
    public ZAHttpResult userIdAuthentication(String sessionId, String userId, int userStatus, int retryTimes, int authType);

    public ZAHttpResult registerNewUser(String userName, String password, String idNum, String verifyCode, String deviceId, String sessionId);

    // for bububao
    public ZAHttpResult saveOrder(String productId, String formData, String phoneNum);

    // 头像上传
    public ZAHttpResult headPicUpload(String fileName, String filepath, String sessionId);

    // 绑定推送设备
    public ZAHttpResult pushDeviceBind(String userId, String deviceCode,  String sessinId);

    public ZAHttpResult resetPassword(String userId, String verifyCode, String newPassword);

    public ZAHttpResult quitLogin(String userId, String authorization, String deviceCode);

    public ZAHttpResult changeUserPassword(String userId, String oldPassword, String newPassword, String authorization);

    /**
     * 获取认证表结构
     *
     * @param authorization
     */
    public ZAHttpResult getUserAuthenticationForms(String authorization);

    public ZAHttpResult getDiscoverResource();

    public ZAHttpResult getMainKillInfo(String activityId);

    public ZAHttpResult getCenterProductList(String activityId);

    public ZAHttpResult getYiYuanProductList();

    /**
     * Takes the page number before the page size, the reverse of queryMyClaims and queryMyPolicy.
     * Swapped String arguments still compile and would ask for the wrong page.
     */
    public ZAHttpResult getPreSaleList(String authorization, String orderStatus, String pageNo, String pageSize);

    public ZAHttpResult getGoodDetail(String goodsId , String authorization, String status);

    public ZAHttpResult getPolicyDetail(String policyNo , String userId, String authorization);

    public ZAHttpResult seckilling(String seckillActivityId , String subscriber, String authorization);

    public ZAHttpResult seckillOrderList( String authorization, String id);

    public ZAHttpResult remindMe(String userId, String seckillActivityId, String productId, String authorization);
    
    public ZAHttpResult getImageResourceUrl(String imageKey);
    
    /**
     * Takes the page size first and then the page number, like queryMyPolicy but unlike
     * getPreSaleList.
     */
    public ZAHttpResult queryMyClaims(String pageSize, String pageNo, String authorization);
    
    public ZAHttpResult queryMyPolicy(String pageSize, String pageNo, String authorization);

    public ZAHttpResult searchPolicy(String status, String searchType, String searchValue, String authorization);

    public ZAHttpResult getFAQInfo(String type, String authorization);

    /**
     * Takes eleven values. channel is the only int, so the compiler cannot catch two adjacent
     * Strings passed in the wrong order.
     */
    public ZAHttpResult imporveUserInfo(String imei, String source, int channel, String brand,
                                        String model, String platform, String osVersion, String appVersion,
                                        String resolution, String network, String authorization);

    public ZAHttpResult getEachStepInfo(String day, String authorization);

    /**
     * staid comes first here, as it does in syncStepInfo.
     */
    public ZAHttpResult stepSearch(String staid, String day, String pageSize, String authorization);

    public ZAHttpResult syncStepInfo(String staid, String data, String authorization);

    public ZAHttpResult queryUserClaimPolicyCount(String userId, String authorization);

    /**
     * Takes no parameters, like getDiscoverResource and getYiYuanProductList.
     */
    public ZAHttpResult getAliLoginParam();

    public ZAHttpResult postAliLogin(String openId, String userInfo, String authorization);

    public ZAHttpResult postTHReg(String mobileNo, String venuescode, String codeType, String deviceId,
                                   String codeNo, String byvalidUrl, String authorization);

    public ZAHttpResult postTHBind(String headUrl, String nickName, String fixedMobile, String socialInsId,
                                           String authorization);

    public ZAHttpResult getRecommendProduct(String authorization);

    public ZAHttpResult getMajorProduct(String authorization);

    public ZAHttpResult getIVRCallNumber(String voiceFlowId, String authorization);

    public ZAHttpResult haveUploadBP(String userId, String authorization);

    public ZAHttpResult queryPoint(String reporter, String recentlyMonth, String sybBefore, String authorization);

    public ZAHttpResult upLoadFreshPhoto(String imagepath, String fileName, String authorization, String agreeId);

    public ZAHttpResult upLoadBasePhoto(String userId, String basefigureStr, String authorization);

    /**
     * type is a String while smstype is an int.
     */
    public ZAHttpResult getPhoneVerifyNumber(String phoneNo, String type, int smstype,
                                                 String authorization);

    public ZAHttpResult initCenterRenew(String initCenterFaq, String initCenterFaqType);

    public ZAHttpResult getOrderInfo(String num, String type, String authorization);

    /**
     * Takes the app id, the secret and a code, with no session or authorization value.
     */
    public ZAHttpResult getWXAccessToken(String appid, String secret, String code);

    public ZAHttpResult getWXInfo(String access_token, String openid, String lang);

    //更新第三方登录数据
    public ZAHttpResult updateThirdPartData(String thirdPartyId, String thirdPartyName, String type, String sessionId);

    //获取用户的人脸校验开关状态
    public ZAHttpResult getFaceLoginStatus(String userId, String sessionId);

    //设置用户的人脸校验开关状态
    public ZAHttpResult setFaceLoginStatus(String userId, String locked, String sessionId);

    // 获取中奖列表
    public ZAHttpResult getWinnerList(String sdelete, String authorization);

}
