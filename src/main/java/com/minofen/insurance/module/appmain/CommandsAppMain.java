/*
 * Defines the request commands of the app-main module. Each nested class extends
 * BasicOperationCommand and passes a fixed id to its parent constructor. Most also take a URL from
 * HostUrls when built. Callers fill the public fields and then call toZAParcelData. In most
 * classes that method copies the fields into a String list in a set order, stores the list with
 * setCmdParams and returns the parent's toZAParcelData result unchanged. Values travel by
 * position, so the order of the add calls, not the order of the field declarations, decides which
 * slot each value fills.
 */
package com.minofen.insurance.module.appmain;

import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.appcore.ZAParcel;
import com.minofen.insurance.datatransaction.HostUrls;
import com.minofen.insurance.module.BasicOperationCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state of its own and only groups the command classes with their id constants. The ids
 * are package-private, so code outside this package can build the commands but cannot read the ids
 * directly.
 */
public class CommandsAppMain {

    /**
     * Every command id is this base plus an offset; for example, PUSH_DEVICE_BIND_CMD_ID is 1000 +
     * 17 = 1017. The ids are compile-time constants, so it does not matter that most of them are
     * declared after the classes that use them.
     */
    static final int CMD_BASEID = 1000;

    /**
     * comment 申请激活码
     */
    public static class GET_VERIFY_NUMBER_CMD extends BasicOperationCommand {

        public String phoneNumber;

        public String email;

        /**
         * Sent as its decimal text, so a field that was never set goes out as "0" rather than
         * null, unlike the String fields.
         */
        public int requestType;


        public String channelType;

        public GET_VERIFY_NUMBER_CMD() {
            super(GET_VERIFY_NUMBER_CMD_ID);
            setUrl(HostUrls.getVerifyNumberUrl());
        }

        @Override
        public ZAParcel toZAParcelData() {
            // The slots are phone, email, request type and channel. For example, requestType 2
            // with no email gives [phone, null, "2", channel], because an ArrayList keeps null
            // entries in their place.
            List<String> cmdParams = new ArrayList<>();
            cmdParams.add(phoneNumber);
            cmdParams.add(email);
            cmdParams.add(requestType + "");
            cmdParams.add(channelType);
            // The list is stored before the parent's toZAParcelData runs, and the result of that
            // call is returned as is.
            this.setCmdParams(cmdParams);
            return super.toZAParcelData();
        }
    }

    /**
     * comment 注册新用户
     */
    public static class REGISTER_NEW_USER_CMD extends BasicOperationCommand {

        public String phoneNumber;

        public String password;

        public String phoneVerifyNum;

        public String channelNum;

        public String otherToken;

        public String otherTokenType;

        /**
         * comment 如果第三方access token不为空，则接入第三方登录注册入口
         */
        public REGISTER_NEW_USER_CMD() {
            super(REGISTER_NEW_USER_CMD_ID);
            // Starts on the third-party register URL; toZAParcelData may replace it with the plain
            // register URL.
            setUrl(HostUrls.getRegisterThiradPartyNewUserUrl());
        }


        @Override
        public ZAParcel toZAParcelData() {
            // Falls back to the plain register URL when Utils.isEmpty reports either token field
            // empty. The switch only goes one way: the constructor runs once, so an object that
            // fell back keeps the plain URL even if both tokens are set later.
            if (Utils.isEmpty(otherToken) || Utils.isEmpty(otherTokenType)) {
                setUrl(HostUrls.getRegisterNewUserUrl());
            }
            // Both token slots are sent whichever URL was chosen, so a plain registration still
            // carries slots five and six, which may be null or empty.
            List<String> cmdParams = new ArrayList<>();
            cmdParams.add(phoneNumber);
            cmdParams.add(password);
            cmdParams.add(phoneVerifyNum);
            cmdParams.add(channelNum);
            cmdParams.add(otherToken);
            cmdParams.add(otherTokenType);
            this.setCmdParams(cmdParams);
            return super.toZAParcelData();
        }
    }

    /**
     * comment 验证用户帐号
     */
    public static class VERIFY_ACCOUNT_CMD extends BasicOperationCommand {

        public String phoneNumber;

        public String password;

        public String channelNum;

        public VERIFY_ACCOUNT_CMD() {
            // Uses USER_LOGIN_CMD_ID and the login URL and packs the same three slots as
            // USER_LOGIN_CMD, so the two classes produce the same id, URL and parameter layout.
            super(USER_LOGIN_CMD_ID);
            setUrl(HostUrls.getUserLoginUrl());
        }

        @Override
        public ZAParcel toZAParcelData() {
            List<String> cmdParams = new ArrayList<>();
            cmdParams.add(phoneNumber);
            cmdParams.add(password);
            cmdParams.add(channelNum);
            this.setCmdParams(cmdParams);
            return super.toZAParcelData();
        }
    }

    /**
     * comment 用户登录
     */
    public static class USER_LOGIN_CMD extends BasicOperationCommand {

        public String phoneNumber;

        public String password;

        public String channelNum;

        public USER_LOGIN_CMD() {
            super(USER_LOGIN_CMD_ID);
            setUrl(HostUrls.getUserLoginUrl());
        }

        @Override
        public ZAParcel toZAParcelData() {
            List<String> cmdParams = new ArrayList<>();
            cmdParams.add(phoneNumber);
            cmdParams.add(password);
            cmdParams.add(channelNum);
            this.setCmdParams(cmdParams);
            return super.toZAParcelData();
        }
    }

    /**
     * comment 第三方登录
     */
    public static class THIRDPARTY_LOGIN_CMD extends BasicOperationCommand {

        public String thirdPartyToken;
        public String thirdPartyOpenId;
        /**
         * Sent as decimal text in slot three; if never set it goes out as "0".
         */
        public int thirdPartyTokenType;
        public String channleNum;

        public THIRDPARTY_LOGIN_CMD() {
            super(THIRDPARTY_LOGIN_CMD_ID);
            setUrl(HostUrls.getThirdPatryLoginUrl());
        }

        @Override
        public ZAParcel toZAParcelData() {
            // The slots are token, open id, token type and channel, in that order.
            List<String> cmdParams = new ArrayList<>();
            cmdParams.add(thirdPartyToken);
            cmdParams.add(thirdPartyOpenId);
            cmdParams.add(thirdPartyTokenType + "");
            cmdParams.add(channleNum);

            this.setCmdParams(cmdParams);
            return super.toZAParcelData();
        }
    }

    public static class RESET_PASSWORD_CMD extends BasicOperationCommand {

        public String phoneNumber;

        public String newpassword;

        public String phoneVerifyNumber;

        public RESET_PASSWORD_CMD() {
            super(RESET_PASSWORD_CMD_ID);
            setUrl(HostUrls.getResetPasswordUrl());
        }

        @Override
        public ZAParcel toZAParcelData() {
            // The verify number goes in slot two and the new password in slot three, which is the
            // reverse of the order the fields are declared in.
            List<String> cmdParams = new ArrayList<>();
            cmdParams.add(phoneNumber);
            cmdParams.add(phoneVerifyNumber);
            cmdParams.add(newpassword);

            this.setCmdParams(cmdParams);
            return super.toZAParcelData();
        }
    }

    public static class QUIT_LOGIN_CMD extends BasicOperationCommand {

        public String sign;
        public String userID;

        public QUIT_LOGIN_CMD() {
            super(QUIT_LOGIN_CMD_ID);
            setUrl(HostUrls.getUserLogoutUrl());
        }

        @Override
        public ZAParcel toZAParcelData() {
            // Two slots: sign first, then the user id.
            List<String> cmdParams = new ArrayList<>();
            cmdParams.add(sign);
            cmdParams.add(userID);

            this.setCmdParams(cmdParams);
            return super.toZAParcelData();
        }
    }

    /**
     * comment 完善用户帐号信息
     */
    public static class IMPROVE_USERINFO_CMD extends BasicOperationCommand {

        public String sign;

        public int sexType;

        public String realName;

        public String city;

        public String identifyNum;

        /**
         * comment 证件类型
         */
        public int identifyType;

        /**
         * comment 省
         */
        public String province;

        /**
         * comment 区
         */
        public String district;

        /**
         * comment 位置
         */
        public String location;

        public IMPROVE_USERINFO_CMD() {
            super(IMPROVE_USERINFO_CMD_ID);
            setUrl(HostUrls.getUpdateUserAccountUrl());
        }

        @Override
        public ZAParcel toZAParcelData() {
            // Replaces a null nickname with an empty string and writes it back into the field. The
            // last slot is therefore never null, and the field reads "" after this call.
            if(nikyName == null) {
                nikyName = "";
            }
            List<String> cmdParams = new ArrayList<>();
            cmdParams.add(sign);
            // Maps sexType 1 to "M" and 0 to "F". Any other value, for example 2 or -1, sends an
            // empty string in slot two.
            String sex = "";
            if (sexType == 1) {
                sex = "M";
            } else if (sexType == 0) {
                sex = "F";
            }
            cmdParams.add(sex);
            cmdParams.add(realName);
            // city is declared before identifyNum but sent after province. The ten slots run sign,
            // sex, name, id number, id type, province, city, district, location and nickname.
            cmdParams.add(identifyNum);
            // An identifyType that was never set goes out as "0".
            cmdParams.add(identifyType + "");
            cmdParams.add(province);
            cmdParams.add(city);
            cmdParams.add(district);
            cmdParams.add(location);
            cmdParams.add(nikyName);
            this.setCmdParams(cmdParams);
            return super.toZAParcelData();
        }

        /**
         * Declared after the method but read and normalised by it; it fills the tenth and last
         * slot.
         */
        public String nikyName;

    }

    /**
     * comment 获取用户帐号信息
     */
    public static class GET_USERINFO_CMD extends BasicOperationCommand {

        public GET_USERINFO_CMD() {
            super(GET_USERINFO_CMD_ID);
            setUrl(HostUrls.getGetUserAccountUrl());
        }

        public String sign;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> cmdParams = new ArrayList<>();
            // The single slot is the sign value.
            cmdParams.add(sign);
            this.setCmdParams(cmdParams);
            return super.toZAParcelData();
        }
    }

    /**
     * comment 修改变更登陆密码
     */
    public static class CHANGE_PASSWORD_CMD extends BasicOperationCommand {

        public CHANGE_PASSWORD_CMD() {
            super(CHANGE_PASSWORD_CMD_ID);
            setUrl(HostUrls.getChangeUserPasswordUrl());
        }

        public String sign;

        public String password;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> cmdParams = new ArrayList<>();
            // Sign goes first, then the password.
            cmdParams.add(sign);
            cmdParams.add(password);
            this.setCmdParams(cmdParams);
            return super.toZAParcelData();
        }
    }

    /**
     * comment 刷新AccessToken
     */
    public static class REFRESH_TOKEN_CMD extends BasicOperationCommand {

        public REFRESH_TOKEN_CMD() {
            super(REFRESH_TOKEN_CMD_ID);
            setUrl(HostUrls.getRefreshUrl());
        }

        public String sign;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> cmdParams = new ArrayList<>();
            // The sign value is the only slot.
            cmdParams.add(sign);
            this.setCmdParams(cmdParams);
            return super.toZAParcelData();
        }
    }

    /**
     * comment 支付宝登录
     */
    public static class POST_ALI_LOGIN_CMD extends BasicOperationCommand {

        //openID
        public String openId;
        public String authCode;
        /**
         * Sent as decimal text in slot two, between the open id and the auth code.
         */
        public int type;

        public POST_ALI_LOGIN_CMD() {
            super(POST_ALI_LOGIN_CMD_ID);
            setUrl(HostUrls.getAliLoginUrl());
        }

        @Override
        public ZAParcel toZAParcelData() {
            // Built as a raw List, so the compiler does not check element types. The slots are
            // open id, type and auth code, so type comes before authCode although it is declared
            // after it.
            List cmdParams = new ArrayList<>();
            cmdParams.add(openId);
            cmdParams.add(type + "");
            cmdParams.add(authCode);
            this.setCmdParams(cmdParams);
            return super.toZAParcelData();
        }
    }

    /**
     * comment 获取支付宝登录参数
     */
    public static class GET_ALI_LOGIN_PARAM_CMD extends BasicOperationCommand {

        public GET_ALI_LOGIN_PARAM_CMD() {
            super(GET_ALI_LOGIN_PARAM_CMD_ID);
            setUrl(HostUrls.getAliLoginParamUrl());
        }

        /**
         * Sets no parameter list and only returns the parent's result.
         */
        @Override
        public ZAParcel toZAParcelData() {
            return super.toZAParcelData();
        }
    }


    /**
     * comment 微信
     */
    public static class POST_TH_REG_CMD extends BasicOperationCommand {

        public POST_TH_REG_CMD() {
            super(POST_TH_REG_CMD_ID);
            setUrl(HostUrls.postTHREG());
        }

        //openID
        public String openId;
        public String authCode;
        public String type;

        //手机号码
        public String phoneId;

        //登录密码
        public String pw;

        //验证码
        public String captcha;

        //渠道号
        public String channelid;

        @Override
        public ZAParcel toZAParcelData() {
            // Seven slots: open id, type, auth code, phone, password, captcha and channel. Here
            // type is a String and is passed through unchanged, unlike the int type of
            // POST_ALI_LOGIN_CMD.
            List<String> cmdParams = new ArrayList<>();
            cmdParams.add(openId);
            cmdParams.add(type);
            cmdParams.add(authCode);
            cmdParams.add(phoneId);
            cmdParams.add(pw);
            cmdParams.add(captcha);
            cmdParams.add(channelid);
            this.setCmdParams(cmdParams);
            return super.toZAParcelData();
        }
    }

    /**
     * comment 微信
     */
    public static class POST_TH_BIND_CMD extends BasicOperationCommand {

        public POST_TH_BIND_CMD() {
            super(POST_TH_BIND_CMD_ID);
            setUrl(HostUrls.postTHBind());
        }

        //openID
        public String openId;
        public String authCode;
        public String type;

        //手机号码
        public String phoneId;

        //登录密码
        public String pw;

        @Override
        public ZAParcel toZAParcelData() {
            // The same first five slots as POST_TH_REG_CMD, without the captcha and channel.
            List<String> cmdParams = new ArrayList<>();
            cmdParams.add(openId);
            cmdParams.add(type);
            cmdParams.add(authCode);
            cmdParams.add(phoneId);
            cmdParams.add(pw);
            this.setCmdParams(cmdParams);
            return super.toZAParcelData();
        }
    }

    /**
     * comment 查看step info
     */
    public static class GET_EACHSTEPINFO_CMD extends BasicOperationCommand {

        /**
         * comment 查看step info
         */
        public GET_EACHSTEPINFO_CMD() {
            super(GET_EACHSTEPINFO_CMD_ID);
            setUrl(HostUrls.getEachStepInfo());
        }

        /**
         * comment signToken
         */
        public String sign;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> cmdParams = new ArrayList<>();
            // The sign value is the only slot.
            cmdParams.add(sign);
            this.setCmdParams(cmdParams);
            return super.toZAParcelData();
        }
    }

    /**
     * comment 推送注册
     */
    public static class PUSH_DEVICE_BIND_CMD extends BasicOperationCommand {

        /**
         * comment 推送注册
         */
        public PUSH_DEVICE_BIND_CMD() {
            super(PUSH_DEVICE_BIND_CMD_ID);
            setUrl(HostUrls.getPushDeviceBindUrl());
        }

        public String sign;
        /**
         * comment 推送的channel id
         */
        public String channelId;


        @Override
        public ZAParcel toZAParcelData() {
            List<String> cmdParams = new ArrayList<>();
            // Sign goes first, then the push channel id.
            cmdParams.add(sign);
            cmdParams.add(channelId);
            this.setCmdParams(cmdParams);
            return super.toZAParcelData();
        }
    }

    /**
     * Each offset in this class is used by only one constant, so no two commands share an id
     * except VERIFY_ACCOUNT_CMD and USER_LOGIN_CMD, which both use USER_LOGIN_CMD_ID.
     */
    static final int PUSH_DEVICE_BIND_CMD_ID = CMD_BASEID + 17;

    /**
     * comment 刷新step info
     */
    static final int GET_EACHSTEPINFO_CMD_ID = CMD_BASEID + 16;

    /**
     * comment 微信绑定
     */
    static final int POST_TH_BIND_CMD_ID = CMD_BASEID + 15;

    /**
     * comment 微信注册
     */
    static final int POST_TH_REG_CMD_ID = CMD_BASEID + 14;

    /**
     * comment 支付宝登录
     */
    static final int POST_ALI_LOGIN_CMD_ID = CMD_BASEID + 13;

    /**
     * comment 获取支付宝登录信息
     */
    static final int GET_ALI_LOGIN_PARAM_CMD_ID = CMD_BASEID + 12;

    /**
     * comment AccessToken
     */
    static final int REFRESH_TOKEN_CMD_ID = CMD_BASEID + 11;
    /**
     * comment 修改密码
     */
    static final int CHANGE_PASSWORD_CMD_ID = CMD_BASEID + 10;

    /**
     * comment 获取用户帐号信息
     */
    static final int GET_USERINFO_CMD_ID = CMD_BASEID + 9;

    /**
     * comment 完善用户帐号信息
     */
    static final int IMPROVE_USERINFO_CMD_ID = CMD_BASEID + 8;

    /**
     * comment 退出登陆
     */
    static final int QUIT_LOGIN_CMD_ID = CMD_BASEID + 7;

    /**
     * comment 重置密码
     */
    static final int RESET_PASSWORD_CMD_ID = CMD_BASEID + 6;

    /**
     * comment 第三方登录
     */
    static final int THIRDPARTY_LOGIN_CMD_ID = CMD_BASEID + 5;

    /**
     * comment 验证用户帐号
     */
    static final int USER_LOGIN_CMD_ID = CMD_BASEID + 4;

    /**
     * comment 注册新用户
     */
    static final int REGISTER_NEW_USER_CMD_ID = CMD_BASEID + 1;

    /**
     * comment 获取验证短信
     */
    static final int GET_VERIFY_NUMBER_CMD_ID = CMD_BASEID + 2;

    public static class GET_WXTOKEN_CMD extends BasicOperationCommand {

        public GET_WXTOKEN_CMD () {
            // Sets no URL here; the target comes from the url field when toZAParcelData runs.
            super(GET_WXTOKEN_CMD_ID);
        }
        public String url; // URL
        public String appid; // appid
        public String code; // code

        @Override
        public ZAParcel toZAParcelData () {
            // Applies url each time the command is packed, so url has to be assigned before this
            // call, and a later change to url takes effect on the next pack.
            setUrl(url);

            // Two slots: appid, then code.
            List<String> cmdParams = new ArrayList<String>();
            cmdParams.add(appid);
            cmdParams.add(code);

            this.setCmdParams(cmdParams);
            return super.toZAParcelData();
        }
    }

    // cmd id for GET_WXTOKEN_CMD
    static final int GET_WXTOKEN_CMD_ID = CMD_BASEID + 19;

    public static class GET_WXINFO_CMD extends BasicOperationCommand {

        public GET_WXINFO_CMD () {
            super(GET_WXINFO_CMD_ID);
        }

        // 请求URL
        public String url;

        public String token;

        public String openid;

        @Override
        public ZAParcel toZAParcelData () {
            // Like GET_WXTOKEN_CMD, this takes its URL from the field at pack time rather than in
            // the constructor.
            setUrl(url);
            List<String> cmdParams = new ArrayList<String>();

            // Two slots: token, then openid.
            cmdParams.add(token);
            cmdParams.add(openid);

            this.setCmdParams(cmdParams);
            return super.toZAParcelData();
        }
    }

    // cmd id for GET_WXINFO_CMD
    static final int GET_WXINFO_CMD_ID = CMD_BASEID + 20;

    /**
     * Resolves to 1021 and is declared before its class; the placement makes no difference for a
     * compile-time constant.
     */
    static final int ImageResourceUrlCommand_ID = CMD_BASEID + 21;

    public static class ImageResourceUrlCommand extends BasicOperationCommand {

        public ImageResourceUrlCommand(){
            super(ImageResourceUrlCommand_ID);
            setUrl(HostUrls.getImageResourceUrl());
        }

        public String type;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> cmdParams = new ArrayList<>();
            // The type value is the only slot.
            cmdParams.add(type);
            setCmdParams(cmdParams);
            return super.toZAParcelData();
        }
    }

    static final int UpdateThirdpartDataCMD_ID = CMD_BASEID + 22;

    public static class UpdateThirdpartDataCMD extends BasicOperationCommand {

        public UpdateThirdpartDataCMD(){
            super(UpdateThirdpartDataCMD_ID);
            setUrl(HostUrls.updateThirdPartDataURL());
        }

        public String headPicUrl;
        public String nickName;
        public String sign;

        @Override
        public ZAParcel toZAParcelData(){
            // Sends sign first, then the nickname and the head picture URL, which is the reverse
            // of the order the fields are declared in.
            List<String> cmdParams = new ArrayList<>();
            cmdParams.add(sign);
            cmdParams.add(nickName);
            cmdParams.add(headPicUrl);
            this.setCmdParams(cmdParams);
            return super.toZAParcelData();
        }
    }


    static final int GET_FACE_LOGIN_STATUS_CMD_ID = CMD_BASEID + 23;

    public static class GET_FACE_LOGIN_STATUS_CMD extends BasicOperationCommand{
        /**
         * Private, unlike the other commands' fields, so callers assign it through setSignData. It
         * is the only slot sent.
         */
        private String signData;

        public String getSignData() {
            return signData;
        }

        public void setSignData(String signData) {
            this.signData = signData;
        }

        public GET_FACE_LOGIN_STATUS_CMD(){
            super(GET_FACE_LOGIN_STATUS_CMD_ID);
            setUrl(HostUrls.getFaceLoginStatusURL());
        }

        @Override
        public ZAParcel toZAParcelData() {
            List<String> cmdParams = new ArrayList<>();
            cmdParams.add(signData);
            setCmdParams(cmdParams);
            return super.toZAParcelData();
        }
    }


    static final int GET_APPPLUGIN_INFO_CMD_ID = CMD_BASEID + 24;

    public static class GET_APPPLUGIN_INFO_CMD extends  BasicOperationCommand{

        public GET_APPPLUGIN_INFO_CMD(){
            super(GET_APPPLUGIN_INFO_CMD_ID);
            setUrl(HostUrls.getAutoUpdateResourceUrl());
        }

        public String version;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> cmdParams = new ArrayList<>();
            // The version string is the only slot.
            cmdParams.add(version);
            setCmdParams(cmdParams);
            return super.toZAParcelData();
        }
    }

    static final int GET_AREA_DICTIONAY_CMD_ID = CMD_BASEID + 25;

    public static class GET_AREA_DICTIONAY_CMD extends  BasicOperationCommand{

        public GET_AREA_DICTIONAY_CMD(){
            super(GET_AREA_DICTIONAY_CMD_ID);
            setUrl(HostUrls.getAreaDictionaryUrl());
        }

        /**
         * comment signToken
         */
        public String sign;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> cmdParams = new ArrayList<>();
            // The sign value is the only slot.
            cmdParams.add(sign);
            setCmdParams(cmdParams);
            return super.toZAParcelData();
        }
    }

    static final int GET_APP_CONFIG_CMD_ID = CMD_BASEID + 26;

    public static class GET_APP_CONFIG extends  BasicOperationCommand{

        public GET_APP_CONFIG(){
            super(GET_APP_CONFIG_CMD_ID);
            setUrl(HostUrls.getAppConfigUrl());
        }

        /**
         * Sets no parameter list and only returns the parent's result.
         */
        @Override
        public ZAParcel toZAParcelData() {
            return super.toZAParcelData();
        }
    }

    static final int USER_OTP_LOGIN_CMD_ID = CMD_BASEID + 27;

    /**
     *note : 用户登录通过Otp验证码登录
     */
    public static class USER_OTP_LOGIN_CMD extends  BasicOperationCommand{

        public USER_OTP_LOGIN_CMD(){
            super(USER_OTP_LOGIN_CMD_ID);
            setUrl(HostUrls.getUserOtpLoginUrl());
        }

        public String signData;
        public String phoneNumber;
        public String veryCode;
        public String bizOri;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> cmdParams = new ArrayList<>();
            // Four slots, in the same order as the fields: sign data, phone, verify code and
            // bizOri.
            cmdParams.add(signData);
            cmdParams.add(phoneNumber);
            cmdParams.add(veryCode);
            cmdParams.add(bizOri);
            setCmdParams(cmdParams);
            return super.toZAParcelData();
        }
    }

    static final int USER_OTP_LOGIN_SET_PW_CMD_ID = CMD_BASEID +28;

    public static class USER_OTP_LOGIN_SET_PW extends  BasicOperationCommand{

        public USER_OTP_LOGIN_SET_PW(){
            super(USER_OTP_LOGIN_SET_PW_CMD_ID);
            setUrl(HostUrls.getUserOtpLoginSetPwUrl());
        }
        public String phoneNumber;
        public String password;
        public String signData;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> cmdParams = new ArrayList<>();
            // Sign data goes first, before phone and password, although it is declared last.
            cmdParams.add(signData);
            cmdParams.add(phoneNumber);
            cmdParams.add(password);
            setCmdParams(cmdParams);
            return super.toZAParcelData();
        }
    }


    /**
     * Otp 验证码登录后，进行绑定: 微信
     */
    static final int POST_TH_BIND_OTP_CMD_ID = CMD_BASEID + 29;
    public static class POST_TH_BIND_OTP_CMD extends BasicOperationCommand {
        public POST_TH_BIND_OTP_CMD() {
            super(POST_TH_BIND_OTP_CMD_ID);
            setUrl(HostUrls.postTHBOtpind());
        }

        public String sign;
        //openID
        public String openId;
        public String authCode;
        public String type;

        //手机号码
        public String phoneId;

        //验证码
        public String captcha;
        public String bizOri;


        @Override
        public ZAParcel toZAParcelData() {
            // Seven slots: sign, open id, type, auth code, phone, captcha and bizOri. Because sign
            // comes first, each of the first four values sits one slot later than in
            // POST_TH_BIND_CMD.
            List<String> cmdParams = new ArrayList<>();
            cmdParams.add(sign);
            cmdParams.add(openId);
            cmdParams.add(type);
            cmdParams.add(authCode);
            cmdParams.add(phoneId);
            cmdParams.add(captcha);
            cmdParams.add(bizOri);
            this.setCmdParams(cmdParams);
            return super.toZAParcelData();
        }
    }


    /**
     * comment 获取主页信息
     */
    public static class GET_MAIN_KILL_INFO_CMD extends BasicOperationCommand {

        public GET_MAIN_KILL_INFO_CMD() {
            super(GET_MAIN_KILL_INFO_CMD_ID);
            setUrl(HostUrls.getMainKillInfoUrl());
        }

        /**
         * Sets no parameter list and only returns the parent's result.
         */
        @Override
        public ZAParcel toZAParcelData() {
            return super.toZAParcelData();
        }
    }

    // cmd id for GET_MAIN_KILL_INFO_CMD
    static final int GET_MAIN_KILL_INFO_CMD_ID = CMD_BASEID + 18;

    /**
     * note: 获取Tinker补丁信息 传入当前version
     */
    static final int GET_TINKER_PLUGIN_INFO_CMD_ID = CMD_BASEID + 31;
    public static class GET_TINKER_PLUGIN_INFO_CMD extends BasicOperationCommand {
        public GET_TINKER_PLUGIN_INFO_CMD() {
            super(GET_TINKER_PLUGIN_INFO_CMD_ID);
            setUrl(HostUrls.getTinkerUpdateResourceUrl());
        }

        public String version;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> cmdParams = new ArrayList<>();
            // The version string is the only slot.
            cmdParams.add(version);
            setCmdParams(cmdParams);
            return super.toZAParcelData();
        }
    }

    /**
     * Token互换
     */
    static final int TOKEN_CHANGE = CMD_BASEID + 30;

    public static class TOKEN_CHANGE_CMD extends BasicOperationCommand{

        public TOKEN_CHANGE_CMD(){
            // Its id is the TOKEN_CHANGE constant, which resolves to 1030.
            super(TOKEN_CHANGE);
            setUrl(HostUrls.getAppTokenExchange());
        }

        public String sign;
        public String accountId;
        public String timeStamp;

        @Override
        public ZAParcel toZAParcelData() {
            // Three slots: sign, account id and time stamp. The time stamp is a String and is sent
            // as given, with no formatting here.
            List<String> cmdParams = new ArrayList<>();
            cmdParams.add(sign);
            cmdParams.add(accountId);
            cmdParams.add(timeStamp);
            setCmdParams(cmdParams);
            return super.toZAParcelData();
        }
    }

}
