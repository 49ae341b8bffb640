package com.minofen.insurance.module.appmain;

import android.content.Context;

import com.minofen.appbasemodule.ZABroadcastItem;
import com.minofen.appbasemodule.command.OperationCommand;
import com.minofen.insurance.datacenter.UserData;

/*********************************************************************
 * @ClassName: IAppServiceDataMgr
 * @Description: 用户接口
 *
 *********************************************************************/
public interface IAppServiceDataMgr {

    /**
     * Base for the request event ids, which run 101 to 127. Ids are not in source order: register
     * is 101 and verify code is 102. They stay below EVENT_ZAAPPINNER_BASE (300), so the two
     * ranges never overlap.
     */
    int EVENT_ID_BASE = 100;

    // 获取验证码
    int EVENT_GET_VERIFY_NUMBER = EVENT_ID_BASE + 2;

    // 使用手机号码注册
    int EVENT_REGISTER_NEW_USER = EVENT_ID_BASE + 1;

    // 用户登陆（用户名密码方式）
    int EVENT_USER_LOGIN = EVENT_ID_BASE + 3;

    // 第三方用户登陆
    int EVENT_THIRDPARTY_LOGIN = EVENT_ID_BASE + 4;

    // 忘记密码
    int EVENT_RESET_PASSWORD = EVENT_ID_BASE + 5;

    // 退出登陆
    int EVENT_QUIT_LOGIN = EVENT_ID_BASE + 6;

    // 完善用户信息
    int EVENT_IMPROVE_USERINFO = EVENT_ID_BASE + 7;

    // 获取用户信息
    int EVENT_GET_USERINFO = EVENT_ID_BASE + 8;

    // 修改密码
    int EVENT_CHANGE_PASSWORD = EVENT_ID_BASE + 9;

    // RefreshToken
    int EVENT_REFRESH_TOKEN = EVENT_ID_BASE + 10;

    // 获取MainKill信息
    int EVENT_GET_MAIN_KILL_INFO = EVENT_ID_BASE + 11;

    // 注册时获取OTP
    int EVENT_POST_TH_REG = EVENT_ID_BASE + 12;

    // 注册时绑定
    int EVENT_POST_TH_BIND = EVENT_ID_BASE + 13;

    // Ali Login 请求登陆
    int EVENT_GET_ALI_LOGIN_PARAM = EVENT_ID_BASE + 14;

    // Ali Post Login

    int EVENT_POST_ALI_LOGIN = EVENT_ID_BASE + 15;

    /**
     * Id 116.
     */
    int EVENT_GET_WX_TOKEN = EVENT_ID_BASE + 16;

    /**
     * Id 117.
     */
    int EVENT_GET_WX_INFO = EVENT_ID_BASE + 17;

    /**
     * Id 118; pairs with updateTHData.
     */
    int EVENT_UPDATE_TH_DATA = EVENT_ID_BASE + 18;

    // 获取图片地址
    int EVENT_GET_IMAGE_URL = EVENT_ID_BASE + 19;

    // face login param event ID
    int EVENT_GET_FACE_LOGIN_STATUS = EVENT_ID_BASE + 20;

    // 获取AppPlugin
    int EVENT_GET_APPPLUGIN_FILE = EVENT_ID_BASE + 21;

    // 获取区域字典
    int EVENT_GET_AREA_DICTIONARY = EVENT_ID_BASE + 22;

    // 用于获取服务器上的配置文件
    int EVENT_GET_APPCONFIG = EVENT_ID_BASE + 23;

    // 验证用户账户
    int EVENT_VERIFY_USERACCOUNT = EVENT_ID_BASE + 24;

    // OTP登陆设置密码
    int EVENT_USER_OTP_LOGIN_SET_PW = EVENT_ID_BASE + 25;

    // 更新用户token
    int EVENT_CHANGE_TOKEN = EVENT_ID_BASE + 26;

    /**
     * Id 127, the highest request id; new request ids must stay below 300.
     */
    int EVENT_GET_TINKER_FILE = EVENT_ID_BASE + 27;

    // 泛登陆事件
    int EVENT_ZAAPPINNER_BASE = 300;

    // 需要退出程序的事件（可能用在多个级别）
    int EVENT_ZAAPPINNER_EXITAPP = EVENT_ZAAPPINNER_BASE + 1;

    // ZABroadcast事件
    int EVENT_ZAAPPINNER_BROADCAST = EVENT_ZAAPPINNER_BASE + 2;

    // -----------------------------------------------------------
    interface IServiceDataCallback {

        /**
         * Returns true when the receiver handled the event, and false to let another handler see
         * it. Receivers treat result 0 as success, and can carry a String[] tag whose first
         * element names the command.
         */
        boolean eventCallback(int eventID, Object eventTag, int result, String resultMsg, Object data);
    }

    // ---------------------------------------------------------

    /***
     * 发送泛用登陆广播
     */
    void sendZABroadcast(ZABroadcastItem broadcastEvent);

    /**
     * 初始化信息
     *
     * @param context 程序上下文
     */
    void init(final Context context);

    /**
     * 添加Command
     *
     * @param command
     */
    void addCommand(OperationCommand command);

    /**
     * 设置数据回调
     *
     * @param callback
     */
    void setDataCallback(IServiceDataCallback callback);

    /**
     * 移除数据回调
     *
     * @param callback
     */
    void removeDataCallback(IServiceDataCallback callback);

    /**
     * 设置业务渠道
     *
     * @param bizOrigin
     */
    void setBizOrigin(String bizOrigin);

    String getBizOrigin();

    /**
     * 获取验证码
     *
     * @param phoneNo 手机号码
     * @param codeType
     */
    void getPhoneVerifyNumber(String phoneNo, String str, int codeType);

    String getSignData();

    String getStepSignData();

    /**
     * 注册新用户
     *
     * @param userPhoneNo 手机号码
     * @param password    密码
     * @param code        验证码
     */
    void registerNewUser(final String userPhoneNo, final String password, final String code, final String gender, final String userName);

    /**
     * 用户登陆
     *
     * @param userPhoneNo 手机号码
     * @param password    密码
     */
    void userLogin(final String userPhoneNo, final String password, final String userName, final int for_input);

    /**
     * 第三用户登陆
     *
     * @param userName  用户名
     * @param pwd       密码
     */
    void thirdPartyUserLogin(String userName, String pwd, int for_input);

    /**
     * 重设密码
     *
     * @param newPW 密码
     * @param code  验证码
     */
    void resetPassword(final String phoneNo, final String newPW, final String code);

    /**
     * 退出登陆
     */
    void quitLogin();

    /**
     * 完善用户信息
     */
    void improveUserInfo(final int gender, final String name, final String userSN, final String phoneNo,
            final String email, final String occupationCode, final String address,final String province,final String city);

    /**
     * 更新用户信息
     */
    void updateUserData();

    /**
     * 获取用户信息
     */
    void getUserAccountInfo(final Object obj);

    /**
     * 是否需要完善用户信息
     */
    boolean needCompleteUserAccountInfo();

    /**
     * 用户密码校验
     *
     * @param mPassWord 用户密码
     */
    void isPasswordVaild(String mPassWord);

    /**
     * 修改密码
     *
     * @param oldPW     旧密码
     * @param newPW     新密码
     */
    void setPassWord(final String oldPW, final String newPW);

    /**
     * 更新Token
     */
    void refreshToken();

    /**
     * 获取缓存用户信息类
     *
     * @return UserData
     */
    UserData getUserData();

    /**
     * 判断用户是否登陆
     */
    boolean isUserLogined();

    /**
     * 判断用户Token是否过期
     */
    boolean isUserTokenExpired();

    /**
     * 获取用户Token
     */
    String getUserToken();

    /**
     * 获取MainKill信息
     */
    void getMainKillInfo();

    /**
     * 获取登陆验证信息
     */
    void getAliLoginParam();

    /**
     * Ali 登陆
     *
     * @param ali_auth_code 验证token
     */
    void postAliLogin(String ali_auth_code, final int view, final String str);

    /**
     * 关闭
     */
    void close();

    /**
     * 获取微信Token
     */
    void getWXToken(String appid, String secret, String code);

    /**
     * 获取微信用户信息
     */
    void getWXUserInfo(String wxAccessToken, String userID, String unionid);

    /**
     * 推送设备绑定
     */
    void pushDeviceBind(String regId);

    /**
     * 更新第三方信息
     */
    void updateTHData(String portalId, String portalPwd);

    /**
     * 根据imageKey获取图片地址
     */
    void getImageResourceUrl(final String imageKey);

    /**
     * face login status
     */
    void getFaceLoginStatus();

    // setFace Login Enable or disable
    void setFaceLoginStatus(boolean isEnable);

    // status
    boolean isFaceLoginExpired();

    // 更新用户faceTokenTime
    void updateFaceLoginAliveTime(final boolean isFirstStartup);

    /**
     * 获取插件更新信息
     */
    void getAppUpgradePlugin(String version);

    /**
     * 获取地区字典信息
     */
    void getAreaDictionary();

    /**
     * 获得服务器上的配置文件
     */
    void updateAppConfigByServer();

    /**
     * 验证用户账户
     */
    void appUserAccountVerify(String code, String email);

    /**
     * OTP登陆
     */
    void userOtpLogin(String userName, String pswd);

    /**
     * 更新用户token
     */
    void changeToken(String token);

    /**
     * 补登SETPWD
     */
    void postTHReg(String userPhoneNo, String accountName, String accountPassword, String code, String id_card_no, String user_name);

    /**
     * 补登BIND
     */
    void postTHBind(String userPhoneNo, String accountName, String accountPassword, String id_card_no, String user_name);

    /**
     * 补登Code
     */
    void postTHBOtpBind(String userPhoneNo, String accountName, String accountPassword, String id_card_no, String user_name);

    /**
     * 更新Tinker文件
     */
    void getTinkerUpgradePlugin(String version);

    /**
     * 退出程序
     */
    void exitMinoFenApp();
}
