/*
 * Builds the request URLs the app uses by joining a shared, settable host prefix to a relative
 * path. Most getters pass a fixed integer id to native_getHostUrls on the DataSecurityHelper
 * instance and put HOST in front of the string it returns. A few getters append a path literal
 * instead. getNormalKey returns the looked-up string without HOST, and getWXTokenUrl returns a
 * fixed absolute address. All state is static and HOST is read at every call, so setHost must run
 * before any getter whose result should carry the host, and a change affects only URLs built
 * afterwards.
 */
package com.minofen.insurance.datatransaction;

import com.minofen.insurance.datasecurity.DataSecurityHelper;

/**
 * Has no per-object state: every field and method is static, so one host value and one lookup
 * helper are shared by all callers of the class.
 */
public class HostUrls {

    /**
     * Starts as the empty string, so until setHost is called each host-based getter returns only
     * the relative part; for example getMessageListUrl() gives "app/message/list". No separator is
     * ever inserted, and the literal paths below start with "app/" and no leading slash, so a host
     * meant to form a full URL has to end with "/". For example, setHost("base/") makes
     * getQueryCardBin() return "base/app/bankcard-management/bank-card-bin", while setHost("base")
     * would give "baseapp/bankcard-management/bank-card-bin".
     */
    private static String HOST = "";
    /**
     * Obtained once, when the class is initialised, from DataSecurityHelper.instance(). Every
     * id-based getter and getNormalKey call native_getHostUrls on it. The field is package-visible
     * and not final, so code in the same package can replace it, and every later lookup would then
     * go through the replacement.
     */
    static DataSecurityHelper instance = DataSecurityHelper.instance();

    /**
     * Returns the prefix exactly as last passed to setHost, or "" if setHost was never called.
     */
    public static String getHost() {
        return HOST;
    }

    /**
     * Stores the value as given with no check. null is accepted, and Java string concatenation
     * would then put the text "null" in front of every host-based URL. Strings that getters
     * already returned keep the old host, because each getter reads HOST only at the moment it is
     * called.
     */
    public static void setHost(String host) {
        HOST = host;
    }

    /**
     * Each id below is the key a getter hands to native_getHostUrls, so a getter's URL depends
     * only on its id and on what the lookup returns for it. The declared values are all distinct
     * and range from 0 to 146. They are not in declaration order, so check the whole list before
     * picking a value for a new endpoint: two constants with the same value would make their
     * getters return the same URL.
     */
    private static final int PATH_BASE_ID = 0;
    private static final int PATH_GET_VERIFY_NUMBER = 1;
    private static final int PATH_REGISTER_NEW_USER = 2;
    private static final int PATH_REGISTER_THIRDPATRY_USER = 3;
    private static final int PATH_USER_LOGIN = 4;
    private static final int PATH_THIRDPARTY_USER_LOGIN = 5;
    private static final int PATH_RESET_PASSWORD = 6;
    private static final int PATH_UPDATE_ACCOUNT_INFO = 7;
    private static final int PATH_GET_ACCOUNT_INFO = 8;
    private static final int PATH_REFRESH = 9;
    private static final int PATH_USER_LOGOUT = 10;
    private static final int PATH_CENTER_PRODUCT = 11;
    private static final int PATH_CHANGE_PASSWORD = 12;
    private static final int PATH_QUERY_MYPOLICY = 13;
    private static final int PATH_QUERY_MYCLAIMS = 14;
    private static final int PATH_GET_MAJORPRODUCT = 15;//主力产品接口
    private static final int PATH_GET_RECOMMENDPRODUCT = 16;//推荐产品
    private static final int PATH_SEARCH_POLICY = 17;//保单查询
    private static final int PATH_INIT_COUNT = 18;
    private static final int PATH_ALI_LOGIN_PARAM = 19;
    private static final int PATH_ALI_LOGIN = 20;
    private static final int PATH_THIRD_REG = 21;
    private static final int PATH_THIRD_BIND = 22;
    /**
     * Declared beside the other third-party ids, although its value, 113, belongs with the 110s.
     * postTHBOtpind is its only user in this class.
     */
    private static final int PATH_getThBindOtp = 113;
    private static final int PATH_DEVICE_BIND = 23;//推送设备绑定
    private static final int PATH_GETMAIN_KILL_INFO = 24;//获取主秒杀列表信息
    private static final int PATH_GETPRE_PRODUCT_LIST = 25;//获取预告商品列表
    private static final int PATH_GET_WINNER_LIST = 26;//中奖列表
    private static final int PATH_GET_YIYUAN_PRODUCTLIST = 27;//一元好货商品列表
    private static final int PATH_getSyncStepInfo = 28;//同步微信运动步数数据
    private static final int PATH_getStepSearch = 29;
    private static final int PATH_getIVRCallNumber = 30;//获取客服IVR电话号码
    private static final int PATH_getFAQInfo = 31;//获取常见问题列表
    private static final int PATH_getEachStepInfo = 32;//获取日步数详情列表
    private static final int PATH_getPolicyDetailUrl = 33;//获取保单详情
    private static final int PATH_getGoodDetailUrl = 34;//商品详情
    private static final int PATH_getSeckillingUrl = 35;//获取秒杀商品列表
    private static final int PATH_getRemindMeUrl = 36;//提醒我
    private static final int PATH_getOrderInfoUrl = 37;//查询订单数据
    private static final int PATH_getSaveOrderUrl = 38;//保存订单数据
    private static final int PATH_getSeckillOrderListURL = 39;//我的秒杀列表
    private static final int PATH_getQueryPointURL = 40;//订单支付结果
    private static final int PATH_getHeadPicUploadURL = 41;//证件照比对
    private static final int PATH_getImageResourceURL = 42;//下载资源图片
    private static final int PATH_updateThirdPartDataURL = 43;//第三方平台升级信息接口
    private static final int PATH_uploadBasePhoto = 44;//底片上传接口
    private static final int PATH_uploadFreshPhoto = 45;//新鲜人上传照片接口
    private static final int PATH_haveUploadBP = 46;//判断是否已经上传底片
    private static final int PATH_getFaceLoginStatus = 47;//获取刷脸登陆的状态
    private static final int PATH_setFaceLoginStatus = 48;//设置刷脸登陆的状态
    private static final int PATH_getInitCenterRenew = 49;//获取中心续保信息
    private static final int PATH_getReporting = 50;
    private static final int PATH_getReport = 51;
    private static final int PATH_getAddCar = 52;
    private static final int PATH_getSupportCitys = 53;
    private static final int PATH_getVehiclePeccancyIndexInfo = 54;//车辆违章信息查询接口
    private static final int PATH_getVehiclePeccancyDetailInfo = 55;//车辆违章信息详情查询接口
    private static final int PATH_renewCarPolicy = 56;//续保车险订单接口
    private static final int PATH_GET_MYGUARANTEE = 57;//我的保证金接口
    private static final int PATH_QueryGuaranteeInfo = 58;//查询续保保证金信息的接口
    private static final int PATH_myGuaranteeTaskInfo = 59;//我的信用任务信息接口
    private static final int PATH_myAchievement = 60;//我的成就页接口
    private static final int PATH_myWalk = 61;//我的步行历史页接口
    private static final int PATH_getExerciseInfo = 62;//健身信息
    private static final int PATH_getExerciseVideoList = 63;//健身视频
    private static final int PATH_getGuarnteeDetial = 64;//保证金详情
    private static final int PATH_getQueryGuaranteeWay = 65;//保证金缴费方式
    private static final int PATH_getGuaranteeScoreDetail = 66;//承诺期权益详情
    private static final int PATH_getGuaranteeEquity = 67;//获取保证金权益
    private static final int PATH_getInitPersonalCenterRenew = 68;//续保第四页数据
    private static final int PATH_SyncGuarantee = 69;//获取保证金同步状态
    private static final int PATH_Achievement = 70;//成就
    private static final int PATH_getAutoReportUrl = 71;//静默报警
    private static final int PATH_getDiscoverResourceUrl = 72;//征集令
    private static final int PATH_getSyncAccountInfoUrl = 73;//第三方同步信息
    /**
     * Numbering jumps from 73 to 82 here. Ids 74 to 81 are declared at the end of the list, after
     * 146.
     */
    private static final int PATH_getAutoUpdateResourceUrl = 82;//自动更新
    private static final int PATH_get_CMS = 83;//获取CMS配置
    private static final int PATH_get_main_finance = 84;//获取首理理财页
    private static final int PATH_RecipientAddressListUrl = 85;//收件人地址列表
    private static final int PATH_AddAddressUrl = 86;//添加地址
    private static final int PATH_EditAddressUrl = 87;//编辑地址
    private static final int PATH_DeleteAddressUrl = 88;//删除地址
    private static final int PATH_getAreaDictionaryUrl = 89;//获取区域词典列表
    private static final int PATH_getAppConfigUrl = 90;//判断版本是否需要升级
    private static final int PATH_getMedalListUrl = 91;//勋章列表
    private static final int PATH_getMedalUrl = 92;//勋章兑换
    private static final int PATH_getFreshUserInfoUrl = 93;//获取刷脸user信息
    private static final int PATH_getUploadFaceDetectUrl = 94;//提交刷脸认证结果
    private static final int PATH_getMineInfoUrl = 95;//我的页面信息查询
    private static final int PATH_getMineMenuInfoUrl = 96;//我的页面功能菜单信息查询
    private static final int PATH_getInitMineMenuUrl = 97;//进入我的页面初始化状态查询
    private static final int PATH_getActiveUrl = 98;//激活
    private static final int PATH_getThreeGoodCarOwnerUrl = 99;//三好车主继续升级接口
    private static final int PATH_getUserIdAuthentication = 100;//用户身份证方式识别认证操作&信息录入操作
    private static final int PATH_getUserAuthenticationFroms = 101;//获取认证方式
    private static final int PATH_getReasonURL = 102;//获取申请理由列表
    private static final int PATH_getQuestionURL = 103;//获取失败原因列表
    private static final int PATH_getFeedbackURL = 104;//反馈接口
    private static final int PATH_getHuanXinURL = 105;//获取Username和Password
    private static final int PATH_getPolicyList = 106;//可以续保的保单查询
    private static final int PATH_getCertList = 107;//电子保单查询
    private static final int PATH_getQuestionCatalog = 108;
    private static final int PATH_getQuestionDetail = 109;
    private static final int PATH_getHuanXinWelcome = 110;//环信欢迎
    private static final int PATH_getLoginByOtp = 111;//手机登录获取验证码
    private static final int PATH_getLoginByOtpSetPw = 112;//手机登录设置密码
    /**
     * Values 125, 124 and 123 are declared before 114. Declaration order carries no meaning; only
     * the value reaches native_getHostUrls.
     */
    private static final int PATH_getProductCenterTab = 125;//产品中心白条tab
    /**
     * Unlike the other ids, this constant and the next are public, so code outside the class can
     * read them. Inside the class they are used by getLendingProductList and
     * getTinkerUpdateResourceUrl.
     */
    public static final int PATH_getLendingProductList = 124;//白条申请任务列表接口
    public static final int PATH_getTinkerUpdateResourceUrl = 123;//tinker自动更新
    private static final int PATH_getInsuranceCardList = 114;//保险卡列表
    private static final int PATH_bindInsuranceCard = 115;//新增保险卡
    private static final int PATH_getAppTokenExchange = 116;//重新登录，用于app核保
    private static final int PATH_getInsuranceStatus = 117; //用于查询本平台用户是否投保过秒买等保险
    private static final int PATH_uploadXGInfomation = 118; //用于上传信鸽代码
    /**
     * Value 145 is used by authenticationByBankCardInfo, the one-line getter near the end of the
     * class, which follows the same HOST-plus-lookup pattern as the others.
     */
    private static final int PATH_authenticationByBankCardInfo = 145; //银行卡三要素认证
    private static final int PATH_getQueryIdcardInfoByOcr = 119; //鑫麒身份证识别
    private static final int PATH_getRealNameAuthentication = 120; //identification实名认证
    private static final int PATH_modifyAndSetEmail = 121; //更改电子邮箱
    private static final int PATH_userSendEmail = 122; //向邮箱发送验证码
    private static final int PATH_getPointTaskInfo = 126; //获取积分任务列表
    private static final int PATH_receivePointTask = 127; //领取任务积分
    private static final int PATH_commentAPP = 128; //应用评论
    private static final int PATH_setPayPwd = 129;//设置白条支付密码
    private static final int PATH_verifyPayPwd = 130;//校验支付密码
    private static final int PATH_isHasPayPwd = 131;//是否含有支付密码
    private static final int PATH_getTigerApplyDetailUrl= 132;//获取虎符申请详情接口
    private static final int PATH_getTigerApplyUrl= 133;//虎符申请接口
    private static final int PATH_getUploadImgUrl = 134;//单张图片上传oss
    private static final int PATH_getClaimEntranceUrl = 135;//查询理赔入口URL
    private static final int PATH_getTuiyunApplyList = 136;//获取推云申请列表
    private static final int PATH_getTuiyunExpressList = 137;//获取推运物品寄件列表
    private static final int PATH_getTuiyunRecordList = 138;//获取推运物品寄送纪录
    private static final int PATH_getClaimSummaryUrl = 139;//获取理赔汇总页数据
    private static final int PATH_getTuiyunDetailUrl = 140;//获取推云签收详情接口
    private static final int PATH_getApplyTuiyunUrl = 141;  // 申请推云接口
    private static final int PATH_getBankListUrl = 142;  // 获取安行宝提现银行列表
    private static final int PATH_getBandBankUrl = 143;  // 获取安行宝绑定用户银行接口
    /**
     * Read only by getNormalKey, which returns the lookup result for this id without HOST in
     * front.
     */
    private static final int PATH_KEY_NORMAL = 146;
    private static final int PATH_getClaimDetailUrl = 74;//理赔详情接口
    private static final int PATH_getCarSummaryV2Url = 75;//保单详情
    private static final int PATH_getCarIllegalRecordsUrl = 76;//车辆交通违法记录
    /**
     * These five use an HTTP_ID_ prefix, but they share the same id space as the PATH_ constants
     * and are passed to native_getHostUrls in the same way.
     */
    private static final int HTTP_ID_PATH_queryPolicyV2 = 77;//保单列表查询
    private static final int HTTP_ID_PATH_getPolicyDetailV2 = 78;//保单详情详情
    private static final int HTTP_ID_PATH_getPolicyAbilitys = 79;//保单可用功能查询
    private static final int HTTP_ID_PATH_getPolicyRights = 80;//保单可用权益查询
    private static final int HTTP_ID_PATH_usePolicyRight = 81;//保单权益使用
    public static String getNormalKey() {
        // Unlike every other id-based getter, this one prepends nothing. Its result does not
        // depend on setHost and is returned exactly as the lookup gives it.
        return instance.native_getHostUrls(PATH_KEY_NORMAL);
    }

    public static String getVerifyNumberUrl() {
        // This is the pattern for the getters that follow. The id is looked up on every call,
        // since nothing is cached in this class, and HOST, read at that moment, is put directly in
        // front. With HOST "base/" and a lookup result "p", the result is "base/p". If HOST is "",
        // the result is just "p".
        return HOST + instance.native_getHostUrls(PATH_GET_VERIFY_NUMBER);
    }

    public static String getRegisterNewUserUrl() {
        return HOST + instance.native_getHostUrls(PATH_REGISTER_NEW_USER);
    }

    public static String getRegisterThiradPartyNewUserUrl() {
        return HOST + instance.native_getHostUrls(PATH_REGISTER_THIRDPATRY_USER);
    }

    public static String getUserLoginUrl() {
        // Password login uses id 4, while the code-based login getters below use 111 and 112. Each
        // id resolves independently, so changing one login path leaves the others as they were.
        return HOST + instance.native_getHostUrls(PATH_USER_LOGIN);
    }

    public static String getUserOtpLoginUrl() {
        // Id 111. It is paired with getUserOtpLoginSetPwUrl (112), which is used for the second
        // step of the same flow.
        return HOST + instance.native_getHostUrls(PATH_getLoginByOtp);
    }

    public static String getUserOtpLoginSetPwUrl() {
        return HOST + instance.native_getHostUrls(PATH_getLoginByOtpSetPw);
    }

    public static String getThirdPatryLoginUrl() {
        // Id 5. It is separate from the Alipay-style login ids 19 and 20 used by
        // getAliLoginParamUrl and getAliLoginUrl.
        return HOST + instance.native_getHostUrls(PATH_THIRDPARTY_USER_LOGIN);
    }

    public static String getResetPasswordUrl() {
        return HOST + instance.native_getHostUrls(PATH_RESET_PASSWORD);
    }

    public static String getUpdateUserAccountUrl() {
        return HOST + instance.native_getHostUrls(PATH_UPDATE_ACCOUNT_INFO);
    }

    public static String getGetUserAccountUrl() {
        return HOST + instance.native_getHostUrls(PATH_GET_ACCOUNT_INFO);
    }

    public static String getRefreshUrl() {
        // Id 9. The result is built fresh on each call, so it reflects any setHost done since the
        // previous call.
        return HOST + instance.native_getHostUrls(PATH_REFRESH);
    }

    public static String getUserLogoutUrl() {
        return HOST + instance.native_getHostUrls(PATH_USER_LOGOUT);
    }

    public static String getCenterProductUrl() {
        return HOST + instance.native_getHostUrls(PATH_CENTER_PRODUCT);
    }

    public static String getChangeUserPasswordUrl() {
        return HOST + instance.native_getHostUrls(PATH_CHANGE_PASSWORD);
    }

    public static String getQueryMyPolicyUrl() {
        // Id 13. The other policy-list getters are queryPolicyV2Url (77), queryPolicyList (106),
        // queryCertList (107) and getPolicySearchUrl, which uses a literal. Each resolves on its
        // own, so editing one path does not move the others.
        return HOST + instance.native_getHostUrls(PATH_QUERY_MYPOLICY);
    }

    public static String getQueryMyClaimsUrl() {
        return HOST + instance.native_getHostUrls(PATH_QUERY_MYCLAIMS);
    }

    public static String getMajorProductUrl() {
        return HOST + instance.native_getHostUrls(PATH_GET_MAJORPRODUCT);
    }

    public static String getRecommendProductUrl() {
        return HOST + instance.native_getHostUrls(PATH_GET_RECOMMENDPRODUCT);
    }
    public static String getDiscoverResourceUrl() {
        // This getter sits among the product getters, but its id is 72, declared much further down
        // the list.
        return HOST + instance.native_getHostUrls(PATH_getDiscoverResourceUrl);
    }

    public static String getSearchPolicyUrl() {
        // Id 17. It is distinct from getPolicySearchUrl, which appends the literal
        // "app/policy/search" rather than looking up an id.
        return HOST + instance.native_getHostUrls(PATH_SEARCH_POLICY);
    }

    public static String getInitCountUrl(){
        return HOST + instance.native_getHostUrls(PATH_INIT_COUNT);
    }

    public static String getAliLoginParamUrl() {
        return HOST + instance.native_getHostUrls(PATH_ALI_LOGIN_PARAM);
    }

    public static String getAliLoginUrl() {
        return HOST + instance.native_getHostUrls(PATH_ALI_LOGIN);
    }

    public static String postTHREG() {
        // Despite the post prefix, this method sends nothing; it only returns HOST plus the lookup
        // for id 21.
        return HOST + instance.native_getHostUrls(PATH_THIRD_REG);
    }
    public static String postTHBind() {
        // Id 22. This getter also only builds a string.
        return HOST + instance.native_getHostUrls(PATH_THIRD_BIND);
    }
    public static String postTHBOtpind() {
        // Uses id 113, the out-of-sequence value declared next to ids 21 and 22.
        return HOST + instance.native_getHostUrls(PATH_getThBindOtp);
    }

    public static String getPushDeviceBindUrl() {
        // Id 23.
        return HOST + instance.native_getHostUrls(PATH_DEVICE_BIND);
    }
    public static String getMainKillInfoUrl() {
        // Id 24. This getter and the next two (25 and 26) form a consecutive block of ids.
        return HOST + instance.native_getHostUrls(PATH_GETMAIN_KILL_INFO);
    }
    public static String getPreKillProductUrl() {
        return HOST + instance.native_getHostUrls(PATH_GETPRE_PRODUCT_LIST);
    }
    //中奖列表
    public static String getWinnerListUrl() {
        return HOST + instance.native_getHostUrls(PATH_GET_WINNER_LIST);
    }
    //获取一元商品列表
    public static String getYiYuanProductUrl() {
        return HOST + instance.native_getHostUrls(PATH_GET_YIYUAN_PRODUCTLIST);
    }

    // 同步微信运动步数到服务器。
    public static String getSyncStepInfo() {
        // Id 28. getStepSearch (29) and getEachStepInfo (32) use different ids, so each
        // step-related URL can change on its own.
        return HOST + instance.native_getHostUrls(PATH_getSyncStepInfo);
    }

    // 获取微信步数计划列表。
    public static String getStepSearch() {
        return HOST + instance.native_getHostUrls(PATH_getStepSearch);
    }

    // 获取客服IVR电话号码
    public static String getIVRCallNumber() {
        return HOST + instance.native_getHostUrls(PATH_getIVRCallNumber);
    }

    // 获取常见问题列表。
    public static String getFAQInfo() {
        return HOST + instance.native_getHostUrls(PATH_getFAQInfo);
    }

    // 获取日步数详情列表。
    public static String getEachStepInfo() {
        return HOST + instance.native_getHostUrls(PATH_getEachStepInfo);
    }

    // 获取保单详情
    public static String getPolicyDetailUrl(){
        // Id 33. getPolicyDetailV2Url (78) and getCarSummaryV2Url (75) are separate ids, even
        // though their comments also describe policy details.
        return HOST + instance.native_getHostUrls(PATH_getPolicyDetailUrl);
    }

    // 获取商品详情
    public static String getGoodDetailUrl() {
        return HOST + instance.native_getHostUrls(PATH_getGoodDetailUrl);
    }

    // 获取秒杀商品列表
    public static String getSeckillingUrl() {
        return HOST + instance.native_getHostUrls(PATH_getSeckillingUrl);
    }

    // 提醒我
    public static String getRemindMeUrl() {
        return HOST + instance.native_getHostUrls(PATH_getRemindMeUrl);
    }

    // 查询订单数据
    public static String getOrderInfoUrl() {
        return HOST + instance.native_getHostUrls(PATH_getOrderInfoUrl);
    }

    // 保存订单数据
    public static String getSaveOrderUrl() {
        // Id 38, the next value after getOrderInfoUrl's 37.
        return HOST + instance.native_getHostUrls(PATH_getSaveOrderUrl);
    }

    // 我的秒杀列表
    public static String getSeckillOrderListURL() {
        return HOST + instance.native_getHostUrls(PATH_getSeckillOrderListURL);
    }

    // 查询支付回调
    public static String getQueryPointURL() {
        return HOST + instance.native_getHostUrls(PATH_getQueryPointURL);
    }

    // 证件照比对
    public static String getHeadPicUploadURL() {
        // Id 41. The photo-related getters below use ids 44, 45 and 46.
        return HOST + instance.native_getHostUrls(PATH_getHeadPicUploadURL);
    }

    // 下载资源图片
    public static String getImageResourceUrl() {
        return HOST + instance.native_getHostUrls(PATH_getImageResourceURL);
    }

    // 第三方平台升级信息接口
    public static String updateThirdPartDataURL() {
        // Despite the update prefix, this only returns a URL built from id 43.
        return HOST + instance.native_getHostUrls(PATH_updateThirdPartDataURL);
    }

    // 底片上传接口
    public static String getUploadBasePhURL() {
        return HOST + instance.native_getHostUrls(PATH_uploadBasePhoto);
    }

    // 新鲜人上传照片接口
    public static String getUploadFreshPHURL() {
        return HOST + instance.native_getHostUrls(PATH_uploadFreshPhoto);
    }

    // 是否已经上传底图
    public static String haveUploadbasePHURL() {
        // Id 46. Its result comes from the same HOST-plus-lookup step as the upload getters; no
        // state is checked here.
        return HOST + instance.native_getHostUrls(PATH_haveUploadBP);
    }

    // 获取刷脸登陆的状态
    public static String getFaceLoginStatusURL() {
        // Id 47, paired with setFaceLoginStatusURL.
        return HOST + instance.native_getHostUrls(PATH_getFaceLoginStatus);
    }

    // 设置刷脸登陆的状态
    public static String setFaceLoginStatusURL() {
        // Changes nothing in this class. Like its getter twin, it returns HOST plus a lookup, here
        // for id 48.
        return HOST + instance.native_getHostUrls(PATH_setFaceLoginStatus);
    }

    // 获取中心续保信息
    public static String getInitCenterRenewURL() {
        return HOST + instance.native_getHostUrls(PATH_getInitCenterRenew);
    }

    public static String getReportingURL() {
        // Ids 50 and 51 are adjacent and their method names are nearly the same, so choose between
        // getReportingURL and getReportURL by the id they use.
        return HOST + instance.native_getHostUrls(PATH_getReporting);
    }

    public static String getReportURL() {
        return HOST + instance.native_getHostUrls(PATH_getReport);
    }

    public static String getAddCarURL() {
        return HOST + instance.native_getHostUrls(PATH_getAddCar);
    }

    public static String getSupportCitysURL() {
        return HOST + instance.native_getHostUrls(PATH_getSupportCitys);
    }

    // 车辆违章索引信息查询接口
    public static String getVehiclePeccancyIndexInfoURL() {
        // Id 54. The detail query in the next getter uses 55.
        return HOST + instance.native_getHostUrls(PATH_getVehiclePeccancyIndexInfo);
    }

    // 车辆违章详情信息查询接口
    public static String getVehiclePeccancyDetailURL() {
        return HOST + instance.native_getHostUrls(PATH_getVehiclePeccancyDetailInfo);
    }

    // 续保车险保单接口
    public static String getRenewCarPolicyURL() {
        // Id 56.
        return HOST + instance.native_getHostUrls(PATH_renewCarPolicy);
    }

    // 我的保证金接口
    public static String getMyGuaranteeUrl() {
        return HOST + instance.native_getHostUrls(PATH_GET_MYGUARANTEE);
    }

    // 保证金信息查询接口
    public static String getQueryGuaranteeInfoUrl() {
        return HOST + instance.native_getHostUrls(PATH_QueryGuaranteeInfo);
    }

    // 保证金详情查询接口
    public static String getGuaranteeDetailUrl() {
        // Uses the constant spelled getGuarnteeDetial, id 64.
        return HOST + instance.native_getHostUrls(PATH_getGuarnteeDetial);
    }

    // 保证金付款方式查询查询接口
    public static String getQueryGuaranteeWayUrl() {
        return HOST + instance.native_getHostUrls(PATH_getQueryGuaranteeWay);
    }

    // 收件人地址列表
    public static String getRecipientAdressListUrl() {
        // The four address getters use the consecutive ids 85 to 88, in the order list, add, edit,
        // delete.
        return HOST + instance.native_getHostUrls(PATH_RecipientAddressListUrl);
    }

    // 添加收件人地址
    public static String getAddAddressUrl() {
        return HOST + instance.native_getHostUrls(PATH_AddAddressUrl);
    }

    // 编辑收件人地址
    public static String getEditAddressUrl() {
        return HOST + instance.native_getHostUrls(PATH_EditAddressUrl);
    }

    // 删除收件人地址
    public static String getDeleteAddressUrl() {
        return HOST + instance.native_getHostUrls(PATH_DeleteAddressUrl);
    }

    // 承诺期权益详情接口
    public static String getGuaranteeScoreDetailUrl() {
        // Id 66. getGuaranteeEquityUrl uses the next value, 67.
        return HOST + instance.native_getHostUrls(PATH_getGuaranteeScoreDetail);
    }

    // 承诺期权益查询接口
    public static String getGuaranteeEquityUrl() {
        return HOST + instance.native_getHostUrls(PATH_getGuaranteeEquity);
    }

    // 我的任务
    public static String getMyGuaranteeTaskInfoUrl() {
        return HOST + instance.native_getHostUrls(PATH_myGuaranteeTaskInfo);
    }

    // 我的成就
    public static String getMyAchievementUrl() {
        // Id 60. It is distinct from getAchievementUrl below, which uses id 70.
        return HOST + instance.native_getHostUrls(PATH_myAchievement);
    }

    // 我的步行历史
    public static String getMyWalkUrl() {
        return HOST + instance.native_getHostUrls(PATH_myWalk);
    }

    // 健身信息
    public static String getExerciseInfoUrl() {
        return HOST + instance.native_getHostUrls(PATH_getExerciseInfo);
    }

    // 健身视频
    public static String getExerciseVideoUrl() {
        return HOST + instance.native_getHostUrls(PATH_getExerciseVideoList);
    }

    // 续保第四页数据
    public static String getInitPersonalCenterRenew() {
        // Id 68. It is separate from getInitCenterRenewURL, which uses id 49.
        return HOST + instance.native_getHostUrls(PATH_getInitPersonalCenterRenew);
    }

    // 获取保证金同步状态
    public static String getSyncGuaranteeUrl() {
        return HOST + instance.native_getHostUrls(PATH_SyncGuarantee);
    }

    // 成就
    public static String getAchievementUrl() {
        return HOST + instance.native_getHostUrls(PATH_Achievement);
    }

    // 静默报案
    public static String getAutoReportUrl() {
        // Id 71.
        return HOST + instance.native_getHostUrls(PATH_getAutoReportUrl);
    }

    // 第三方同步信息接口
    public static String getSyncAccountInfoUrl() {
        return HOST + instance.native_getHostUrls(PATH_getSyncAccountInfoUrl);
    }

    // 自动更新地址
    public static String getAutoUpdateResourceUrl() {
        // Id 82. The hot-update address in the next getter comes from the separate public id 123.
        return HOST + instance.native_getHostUrls(PATH_getAutoUpdateResourceUrl);
    }

    // tinker自动更新地址
    public static String getTinkerUpdateResourceUrl() {
        return HOST + instance.native_getHostUrls(PATH_getTinkerUpdateResourceUrl);
    }

    // 理赔详情
    public static String getClaimDetailUrl() {
        return HOST + instance.native_getHostUrls(PATH_getClaimDetailUrl);
    }

    // 保单详情
    public static String getCarSummaryV2Url() {
        // Id 75, from the block of ids declared at the end of the constant list.
        return HOST + instance.native_getHostUrls(PATH_getCarSummaryV2Url);
    }

    // 车辆交通违法记录
    public static String getCarIllegalRecordsUrl() {
        return HOST + instance.native_getHostUrls(PATH_getCarIllegalRecordsUrl);
    }

    // 保单列表查询
    public static String queryPolicyV2Url() {
        return HOST + instance.native_getHostUrls(HTTP_ID_PATH_queryPolicyV2);
    }

    // 可续保保单列表查询
    public static String queryPolicyList() {
        // Id 106. The name has no get prefix or Url suffix, but it follows the same
        // HOST-plus-lookup pattern.
        return HOST + instance.native_getHostUrls(PATH_getPolicyList);
    }

    // 电子保单列表查询
    public static String queryCertList() {
        return HOST + instance.native_getHostUrls(PATH_getCertList);
    }

    // 保单详情查询
    public static String getPolicyDetailV2Url() {
        return HOST + instance.native_getHostUrls(HTTP_ID_PATH_getPolicyDetailV2);
    }

    // 保单可用功能查询
    public static String getPolicyAbilitysUrl() {
        return HOST + instance.native_getHostUrls(HTTP_ID_PATH_getPolicyAbilitys);
    }

    // 保单可用权益查询
    public static String getPolicyRightsUrl() {
        return HOST + instance.native_getHostUrls(HTTP_ID_PATH_getPolicyRights);
    }

    // 保单可用权益使用
    public static String usePolicyRightUrl() {
        return HOST + instance.native_getHostUrls(HTTP_ID_PATH_usePolicyRight);
    }

    // 区域词典
    public static String getAreaDictionaryUrl() {
        return HOST + instance.native_getHostUrls(PATH_getAreaDictionaryUrl);
    }

    // 获取CMS
    public static String getCMS() {
        // Id 83.
        return HOST + instance.native_getHostUrls(PATH_get_CMS);
    }

    // 获取首理理财页
    public static String getMainFinance() {
        return HOST + instance.native_getHostUrls(PATH_get_main_finance);
    }

    // 判断版本是否需要升级
    public static String getAppConfigUrl() {
        // Id 90. Only the URL is produced here; no version comparison happens in this method.
        return HOST + instance.native_getHostUrls(PATH_getAppConfigUrl);
    }

    // 勋章列表
    public static String getMedalListUrl() {
        return HOST + instance.native_getHostUrls(PATH_getMedalListUrl);
    }

    // 勋章兑换
    public static String getMedalUrl() {
        // Id 92. The list in getMedalListUrl uses 91.
        return HOST + instance.native_getHostUrls(PATH_getMedalUrl);
    }
    // 发送刷脸token获取刷脸user
    public static String getFreshUserUrl() {
        return HOST + instance.native_getHostUrls(PATH_getFreshUserInfoUrl);
    }

    // 提交刷脸认证结果
    public static String getUploadFaceDetectResultUrl() {
        // Id 94. getFreshUserUrl, the getter before it, uses 93.
        return HOST + instance.native_getHostUrls(PATH_getUploadFaceDetectUrl);
    }
    // 我的页面信息查询
    public static String getMineInfoUrl() {
        return HOST + instance.native_getHostUrls(PATH_getMineInfoUrl);
    }
    // 我的页面功能菜单信息查询
    public static String getMineMenuInfoUrl() {
        return HOST + instance.native_getHostUrls(PATH_getMineMenuInfoUrl);
    }
    // 进入我的页面初始化状态查询
    public static String getInitMineMenuUrl() {
        return HOST + instance.native_getHostUrls(PATH_getInitMineMenuUrl);
    }
    // 三好车主继续升级
    public static String getThreeGoodCarOwnerUrl() {
        return HOST + instance.native_getHostUrls(PATH_getThreeGoodCarOwnerUrl);
    }

    // 激活
    public static String getActiveDeviceUrl() {
        // Id 98.
        return HOST + instance.native_getHostUrls(PATH_getActiveUrl);
    }

    // 用户身份证方式识别认证操作&信息录入操作
    public static String getUserIdAuthenticaitonUrl() {
        return HOST + instance.native_getHostUrls(PATH_getUserIdAuthentication);
    }
    // 获取用户身份证认证方式
    public static String getGetUserAuthenticationFromsUrl(){
        // Id 101. It is a separate lookup from getUserIdAuthenticaitonUrl, which uses 100.
        return HOST + instance.native_getHostUrls(PATH_getUserAuthenticationFroms);
    }
    //获取申请理由列表
    public static String getGetReasonUrl(){
        return HOST + instance.native_getHostUrls(PATH_getReasonURL);
    }
    //获取失败原因列表
    public static String getGetQuestionUrl(){
        return HOST + instance.native_getHostUrls(PATH_getQuestionURL);
    }
    //反馈接口
    public static String getGetFeedbackUrl(){
        return HOST + instance.native_getHostUrls(PATH_getFeedbackURL);
    }
    //环信账号
    public static String getHuanXinURL(){
        // Id 105. getHuanXinWelcomeURL uses 110, so the two are resolved separately.
        return HOST + instance.native_getHostUrls(PATH_getHuanXinURL);
    }
    //常见问题目录
    public static String getQuestionCatalogURL(){
        return HOST + instance.native_getHostUrls(PATH_getQuestionCatalog);
    }
    //问题详情
    public static String getQuestionDetailURL(){
        return HOST + instance.native_getHostUrls(PATH_getQuestionDetail);
    }
    //环信欢迎
    public static String getHuanXinWelcomeURL(){
        return HOST + instance.native_getHostUrls(PATH_getHuanXinWelcome);
    }
    // 查询保险卡列表
    public static String queryInsuranceCardList() {
        // Id 114. bindInsuranceCard uses 115 and, like this getter, only returns a string.
        return HOST + instance.native_getHostUrls(PATH_getInsuranceCardList);
    }

    // 绑定保险卡
    public static String bindInsuranceCard() {
        return HOST + instance.native_getHostUrls(PATH_bindInsuranceCard);
    }

    // 重新登录，用于app核保
    public static String getAppTokenExchange() {
        // Id 116.
        return HOST + instance.native_getHostUrls(PATH_getAppTokenExchange);
    }

    //查询用户是否投保过
    public static String getQueryInsuranceStatus() {
        return HOST + instance.native_getHostUrls(PATH_getInsuranceStatus);
    }

    // 上传信鸽消息ID
    public static String uploadXGInformation() {
        // The missing space after + makes no difference to the result: HOST is still joined
        // directly to the lookup for id 118.
        return HOST +instance.native_getHostUrls(PATH_uploadXGInfomation);
    }

    // 身份证OCR接口。
    public static String getQueryIdCardInfoByOcr() {
        // Id 119.
        return HOST + instance.native_getHostUrls(PATH_getQueryIdcardInfoByOcr);
    }

    // identification实名认证
    public static String getRealNameAuthentication() {
        return HOST + instance.native_getHostUrls(PATH_getRealNameAuthentication);
    }

    // 更改电子邮箱
    public static String modifyAndSetEmail(){
        // Despite its name, no email address is changed here; the method returns HOST plus the
        // lookup for id 121.
        return HOST + instance.native_getHostUrls(PATH_modifyAndSetEmail);
    }

    // 向邮箱发送验证码
    public static String userSendEmail() {
        return HOST + instance.native_getHostUrls(PATH_userSendEmail);
    }

    // 产品tab
    public static String getProdutCenterTab() {
        // Id 125, the highest of the block declared before 114.
        return HOST + instance.native_getHostUrls(PATH_getProductCenterTab);
    }

    //白条
    public static String getLendingProductList() {
        // Uses the public constant with value 124.
        return HOST + instance.native_getHostUrls(PATH_getLendingProductList);
    }

    /**
     * 积分任务页
     */
    public static String getPointTaskInfo() {
        // Id 126. receivePointTaskInfo uses the next value, 127.
        return HOST + instance.native_getHostUrls(PATH_getPointTaskInfo);
    }

    /**
     * 领取积分任务
     */
    public static String receivePointTaskInfo() {
        return HOST + instance.native_getHostUrls(PATH_receivePointTask);
    }

    /**
     * 应用评论
     */
    public static String commentAPP() {
        return HOST + instance.native_getHostUrls(PATH_commentAPP);
    }

    /**
     * 设置白条支付密码
     */
    public static String setPayPwd() {
        // Only returns a URL. No password value passes through this method; it looks up id 129.
        return HOST + instance.native_getHostUrls(PATH_setPayPwd);
    }

    /**
     * 校验白条支付密码
     */
    public static String verifyPayPwd() {
        // Id 130.
        return HOST + instance.native_getHostUrls(PATH_verifyPayPwd);
    }

    /**
     * 是否设置过白条支付密码
     */
    public static String isHasPayPwd() {
        // Id 131. Despite the is prefix, this returns a String URL, not a boolean.
        return HOST + instance.native_getHostUrls(PATH_isHasPayPwd);
    }


    // 虎符申请详情接口。
    public static String getTigerApplyDetailUrl() {
        // The doubled space has no effect. This getter uses id 132, and getTigerApplyUrl uses 133.
        return HOST +  instance.native_getHostUrls(PATH_getTigerApplyDetailUrl);
    }
    //虎符申请接口
    public static String getTigerApplyUrl() {
        return HOST + instance.native_getHostUrls(PATH_getTigerApplyUrl);
    }

    // 单张图片上传oss
    public static String getUploadImgUrl() {
        // Id 134.
        return HOST + instance.native_getHostUrls(PATH_getUploadImgUrl);
    }

    //查询理赔入口URL
    public static String getClaimEntranceUrl() {
        return HOST + instance.native_getHostUrls(PATH_getClaimEntranceUrl);
    }

    // 获取推云申请列表
    public static String getTuiyunApplyList() {
        // The tuiyun getters use ids 136, 137, 138, 140 and 141. getClaimSummaryUrl's 139 falls
        // between them.
        return HOST + instance.native_getHostUrls(PATH_getTuiyunApplyList);
    }

    // 获取推运物品寄件列表
    public static String getTuiyunExpressList() {
        return HOST + instance.native_getHostUrls(PATH_getTuiyunExpressList);
    }

    // 获取推运物品寄送纪录
    public static String getTuiyunRecordList() {
        return HOST + instance.native_getHostUrls(PATH_getTuiyunRecordList);
    }

    // 获取理赔汇总页数据
    public static String getClaimSummaryUrl() {
        // Id 139.
        return HOST + instance.native_getHostUrls(PATH_getClaimSummaryUrl);
    }

    // 获取推云签收详情接口
    public static String getTuiyunDetailUrl() {
        return HOST + instance.native_getHostUrls(PATH_getTuiyunDetailUrl);
    }

    // 申请推云接口
    public static String getApplyTuiyunUrl() {
        return HOST + instance.native_getHostUrls(PATH_getApplyTuiyunUrl);
    }

    // 获取安行宝支持银行列表
    public static String getBankList() {
        // Id 142. The bank-card getters after getBandBank use path literals instead of ids.
        return HOST + instance.native_getHostUrls(PATH_getBankListUrl);
    }

    // 获取安行宝绑定用户银行接口
    public static String getBandBank() {
        // Id 143.
        return HOST + instance.native_getHostUrls(PATH_getBandBankUrl);
    }

    // 获取安行宝绑定用户银行bin接口
    public static String getQueryCardBin() {
        // This and the following getters, apart from authenticationByBankCardInfo, append a path
        // literal instead of an id lookup. HOST still comes first, and because the literal has no
        // leading slash, the host needs a trailing one.
        return HOST + "app/bankcard-management/bank-card-bin";
    }

    // 获取安行宝绑定用户银行发送绑定验证码
    public static String getBandBankCradVer() {
        // Shares the "app/bankcard-management/" prefix with getQueryCardBin. If that prefix
        // changes, both literals must be edited.
        return HOST + "app/bankcard-management/send-captcha-for-bind-bankcard";
    }

    // 银行三要素认证
    public static String authenticationByBankCardInfo() { return HOST + instance.native_getHostUrls(PATH_authenticationByBankCardInfo); }

    // 获取消息分类
    public static String getMessageTypeUrl() {
        // Shares the "app/message/" prefix with getMessageListUrl. Both literals must be kept in
        // step.
        return HOST + "app/message/type/list";
    }

    // 获取消息列表
    public static String getMessageListUrl() {
        return HOST + "app/message/list";
    }

    // 兑换详情
    public static String getUserOperationUrl() {
        // A literal path with HOST in front, like the other literal-based getters.
        return HOST + "app/user/operation";
    }

    // 获取理赔申请流程
    public static String getClaimProcedureUrl() {
        // The literal is fixed in source, so it changes only with a code change here.
        return HOST + "app/claim/base/process";
    }

    // 申请退运费
    public static String getApplyAirUrl() {
        // The literal is appended directly to HOST with no separator.
        return HOST + "app/policyCard/applyAir";
    }

    // 获取保单列表
    public static String getPolicySearchUrl() {
        // Distinct from getSearchPolicyUrl, which uses id 17. The two can point to different
        // paths.
        return HOST + "app/policy/search";
    }

    // 微信授权换取access_token, 与获取微信用户信息同一开放平台
    public static String getWXTokenUrl() {
        // An absolute address that uses neither HOST nor native_getHostUrls. setHost never affects
        // it, and it is the only URL getter here that depends on neither.
        return "https://api.weixin.qq.com/sns/oauth2/access_token";
    }

}
