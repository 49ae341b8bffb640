/*
 * Builds the request URLs the app sends to its backend services by joining a per-service path
 * prefix with a fixed endpoint path. Each getter reads one mutable static prefix at call time, so
 * its result depends on whether initBases has already run. initBases stores the gateway prefix and
 * the app API host and hands the IM address to IMConfiguration. applyBasePrefix then prepends the
 * gateway prefix to every service prefix in place. Before that, getters return paths relative to
 * the service, such as "za-clare/app/mine/info"; a few getters skip the service prefixes and read
 * basePrefix, appApiBase or miniappBase directly.
 */
package com.minofen.user.api;

import com.mellavan.zanetwork.websocket.im.IMConfiguration;

public class ApiEndpoints {
    /**
     * Gateway prefix given to initBases; it stays "" until then. applyBasePrefix copies it into
     * every service prefix once, while getPointRewardListUrl, getPointFeedbackUrl,
     * getOrderToPayUrl and getCornucopiaAccountServiceListUrl concatenate it on each call instead
     * of going through a service prefix.
     */
    private static String basePrefix = "";
    /**
     * Host for the miniapp sensor upload, written only by setMiniappBase and never passed through
     * applyBasePrefix. While unset, getMiniappUploadSensorUrl returns just its path, which begins
     * with "/".
     */
    private static String miniappBase = "";
    /**
     * Host for the face and voice endpoints, taken from the apiBase argument of initBases. It is
     * kept apart from basePrefix, so those URLs never carry the gateway prefix.
     */
    private static String appApiBase = "";


    /**
     * The service prefixes from here on start as relative paths ending in "/" and are rewritten in
     * place by applyBasePrefix. For example, "za-clare/" becomes "gw/za-clare/" for basePrefix
     * "gw/". Each getter concatenates its endpoint path onto one of them, so the value it reads is
     * whatever the field holds at that moment.
     */
    private static String clareBase = "za-clare/";

    private static String clareUserBase = "za-clare-user/";
    private static String appPushBase = "za-app-push/";//推送相关外部访问接口URL前缀

    private static String guiderBase = "za-guider/";///引导层APP访问URL前缀
    private static String contactsBase = "za-contacts/";///通讯录APP访问URL前缀
    private static String webMobileBase = "web-mobile/";///h5页面访问URL前缀
    private static String assemblerBase = "za-assembler/";///全文搜索访问URL前缀
    private static String modooBase = "za-modoo/";///modoo访问URL前缀
    private static String messageApiBase = "za-message-api/";///消息访问URL前缀
    private static String plutuscatBase = "za-plutuscat/";///plutuscat访问URL前缀
    private static String carboxBase = "za-carbox/";///车盒子访问URL前缀
    private static String promoBase = "za-promo/";///营销应用
    private static String dmAccountBase = "dm-account/";///账号第三方授权
    private static String marsBase = "za-mars/";///运营

    private static String primeBase = "za-prime/";///会员价值体系

    private static String techTestBase = "za-tech-test/";///对话式机器人

    private static String marsApiBase = "za-mars-api/";///CMS

    private static String csEveBase = "za-cs-eve/";///新CS
    private static String cornucopiaDataBase = "za-cornucopia-data/";///新cornucopia-data
    private static String cornucopiaBase = "za-cornucopia/";
    /**
     * Unlike the other service prefixes, this one has no trailing slash, so
     * getCornucopiaStepSyncUrl supplies the "/" itself. A path joined here without a leading slash
     * would run the two names together.
     */
    private static String cornucopiaSkywalkerBase = "za-cornucopia-skywalker";///步数数据同步接口
    private static String thirdPartyAuthBase = "za-dm-third-party-authorization/";
    private static String salesFinanceBase = "za-sales-finance/";

    private static String dmNewsBase = "za-dm-news/";

    private static String dmPasswordBase = "za-dm-password/";

    private static String cornucopiaRunBase = "za-cornucopia-run/";///动客

    /**
     * Each clareBase getter returns the current clareBase plus a fixed path. For example, this one
     * gives "za-clare/app/policy/detail/castleRight" before initBases and
     * "gw/za-clare/app/policy/detail/castleRight" after it with basePrefix "gw/".
     */
    public static String getCastleRightPolicyUrl() {
        return clareBase + "app/policy/detail/castleRight";
    }

    public static String getAdministrativeAreaUrl() {//地址省市区联动
        return clareBase + "app/user/address/administrativeArea";
    }

    public static String getCmsProgramUrl() {//Banner接口（发现页）
        return clareBase + "app/cms/program";
    }


    /**
     * Differs from getCmsProgramUrl only by the trailing "/v241" segment; both read clareBase at
     * call time.
     */
    public static String getCmsProgramV241Url() {//Banner接口（发现页）
        return clareBase + "app/cms/program/v241";
    }


    /****
     *
     * 新环境banner接口
     */

    public static String getNewCmsProgramUrl() {
        // Reads marsApiBase, not clareBase, so this banner request goes to the za-mars-api
        // service: "gw/za-mars-api/newcms-program" for basePrefix "gw/", or
        // "za-mars-api/newcms-program" before initBases.
        return marsApiBase + "newcms-program";
    }

    ;


    public static String getGlobalConfigUrl() {
        // Returns a clareBase URL like its neighbours; nothing here caches the string, so a caller
        // that stores it before initBases keeps the relative form.
        return clareBase + "app/config/globalConfig";
    }

    public static String getEmployeeCreditUrl() {
        return clareBase + "app/user/employee/credit";
    }

    public static String getMineInfoUrl() {
        return clareBase + "app/mine/info";
    }

    public static String getAuthenticationUrl() {
        return clareBase + "app/user/authentication";
    }

    public static String getAirlinesQuestionListUrl() {
        return clareBase + "app/airlines/question/list";
    }

    public static String getPolicyCardListUrl() {
        return clareBase + "app/policyCard/list";
    }

    public static String getPolicyCardBindingUrl() {
        return clareBase + "app/policyCard/binding";
    }

    public static String getMemberTokenExchangeUrl() {
        return clareBase + "app/member/token/exchange";
    }

    public static String getPolicyDetailSendUrl() {
        return clareBase + "app/policy/detail/send";
    }

    public static String getCmsProgramListUrl() {
        return clareBase + "app/cms/program/list";
    }

    public static String getQuickCreditQueryUrl() {
        return clareBase + "app/product/quick-credit/query";
    }

    //特权官
    public static String getPrimeLevelUrl() {
        // The prime getters join primeBase with a bare name and no "app/" segment, unlike the
        // clareBase getters; for example, "gw/za-prime/prime-level" after initBases with
        // basePrefix "gw/".
        return primeBase + "prime-level";
    }

    public static String getPrimeTaskUrl() {
        return primeBase + "prime-task";
    }

    public static String getPrimeExhibitionSpotUrl() {
        return primeBase + "priime-exhibitionSpot";
    }

    public static String getPrimeReadSpotUrl() {
        return primeBase + "prime-readSpot";
    }

    public static String getPrimeCouponUrl() {
        return primeBase + "prime-coupon";
    }

    public static String getPrimeSimpleTaskUrl() {
        return primeBase + "prime-simple-task";
    }

    public static String getPrimeBenefitUrl() {
        return primeBase + "prime-benefit";
    }

    public static String getPrimeNewLevelUrl() {
        return primeBase + "prime-new-level";
    }

    public static String getPrimeTaskRecordUrl() {
        return primeBase + "task-record";
    }

    public static String getPrimeCmsUrl() {
        return primeBase + "prime-cms";
    }
    //特权官

    public static String getAppApiBase() {
        // Returns "" until initBases runs. getFaceAttributeUrl reads the host through this getter,
        // while getVoiceRecordCreateUrl reads the field directly; both see the same value.
        return appApiBase;
    }

    /**
     * The only writer of miniappBase. It may be called before or after initBases, because
     * applyBasePrefix never touches miniappBase. The host is joined to a path that begins with
     * "/", so host "mh" gives "mh/open/miniapp/uploadSensorAcquisition".
     */
    public static void setMiniappBase(String host) {
        miniappBase = host;
    }

    /**
     * Must run before any URL is sent, since until then every service prefix is relative. It
     * should run only once: applyBasePrefix prepends basePrefix again on each call, so a second
     * call with "gw/" turns "gw/za-clare/" into "gw/gw/za-clare/". Arguments are stored as given
     * with no null check, and Java string concatenation would turn a null prefix into the text
     * "null" at the front of each service prefix.
     */
    public static void initBases(String prefix, String apiBase, String imBase) {

        // The IM address goes straight into a static field of IMConfiguration; it is the only
        // effect of this method outside this class, and it is not combined with basePrefix.
        IMConfiguration.defaultWsUrl = imBase;
        // basePrefix has to be assigned before applyBasePrefix runs, because that method reads it.
        // With the steps swapped, the first call would prepend the old value, "", and leave every
        // service prefix relative.
        basePrefix = prefix;

        // Stored as given and never combined with basePrefix; only the face and voice getters read
        // it.
        appApiBase = apiBase;

        // Rewrites every service prefix in place. This step is why repeat calls to initBases stack
        // the prefix instead of replacing it.
        applyBasePrefix();
    }

    public static String getPolicyNeoListUrl() {

        // The policy neo getters share "app/policy/neo/" under clareBase. list, detail,
        // clickWaitOrderTab, history and list/renew differ only by the final segment.
        return clareBase + "app/policy/neo/list";
    }

    public static String getPolicyNeoDetailUrl() {
        return clareBase + "app/policy/neo/detail";
    }


    public static String getTuhuPolicyQueryUrl() {
        return clareBase + "/app/claim/tuhu/policy/query";
    }

    public static String getPolicyNeoClickWaitOrderTabUrl() {
        return clareBase + "app/policy/neo/clickWaitOrderTab";
    }

    public static String getClaimRecordReadUrl() {
        // The claim base getters share "app/claim/base/" on clareBase; for example, this gives
        // "gw/za-clare/app/claim/base/recordRead" for basePrefix "gw/".
        return clareBase + "app/claim/base/recordRead";
    }

    public static String getPolicyNeoHistoryUrl() {
        return clareBase + "app/policy/neo/history";
    }

    public static String getRepayPlanCalculateUrl() {
        // The cash-loan getters all sit under "app/cashloan/" on clareBase; for example,
        // "gw/za-clare/app/cashloan/repayPlan/calculate" after initBases with "gw/".
        return clareBase + "app/cashloan/repayPlan/calculate";
    }

    public static String getCashloanLoanUrl() {
        return clareBase + "app/cashloan/loan";
    }

    public static String getCashloanLoanResultUrl() {
        return clareBase + "app/cashloan/loan/result";
    }

    public static String getRepaymentSummaryUrl() {
        return clareBase + "app/cashloan/repayment/summary";
    }

    public static String getRepaymentRecordDetailUrl() {
        // Returns the same string as getRepaymentRecordDetailV2Url. The two getters hold separate
        // literals, so editing one path leaves the other unchanged.
        return clareBase + "app/cashloan/repayment/recordDetail";
    }

    public static String getRepayConfirmUrl() {
        return clareBase + "app/cashloan/repayment/repayConfirm";
    }

    public static String getRepaymentSubmitUrl() {
        return clareBase + "app/cashloan/repayment/submit";
    }

    public static String getRepaymentRecordListUrl() {
        return clareBase + "app/cashloan/repayment/recordList";
    }

    public static String getRepaymentRecordDetailV2Url() {//产品码独立代偿还款结果查询
        // Same path as getRepaymentRecordDetailUrl; only the getter name differs, and both read
        // clareBase at call time.
        return clareBase + "app/cashloan/repayment/recordDetail";
    }


    public static String getSaveBankCardInfoUrl() {
        // The cash-loan credit getters add a "credit/" segment under "app/cashloan/", and the
        // zhima ones nest one level deeper again.
        return clareBase + "app/cashloan/credit/saveBankCardInfo";
    }

    public static String getBasicInformationSaveUrl() {
        return clareBase + "app/cashloan/basicinformation/save";
    }

    public static String getBasicInformationAddressUrl() {
        return clareBase + "app/cashloan/basicinformation/queryaddress";
    }

    public static String getMineInfoV240Url() {// 个人中心聚合接口
        // The "v240" suffix is part of the path literal, not a parameter; a new version means a
        // new getter or an edited literal.
        return clareBase + "app/mine/info/v240";
    }


    public static String getPersonalMenuV240Url() {// 个人中心个人菜单
        return clareBase + "app/mine/personal/menu/v240";
    }


    public static String getSendCaptchaUrl() {//用户发送短信验证接口
        // getUserSendCaptchaUrl builds the identical URL from its own literal, so both must be
        // edited to move this endpoint.
        return clareBase + "app/user/sendCaptcha";
    }

    public static String getAccountUserBindUrl() {//门禁绑定接口
        return clareBase + "app/user/accountUserBind";
    }

    public static String getThirdPartyLoginByOtpUrl() {//快捷登录接口
        // The member getters share "app/member/" under clareBase, while the user getters use
        // "app/user/"; the two trees are told apart only by this segment.
        return clareBase + "app/member/thirdPartyloginByOtp";
    }

    public static String getClaimableUrl() {//理赔指引
        // The claim structure getters share "app/claim/structure/" on clareBase; claimable and
        // lossCause/materials differ only in their final segments.
        return clareBase + "app/claim/structure/claimable";
    }

    public static String getQueryPromptCountUrl() {//客户最新商保订单数量查询接口
        return clareBase + "app/mine/info/queryPromptConut";
    }

    public static String getLossCauseMaterialsUrl() {//理赔指引
        return clareBase + "app/claim/structure/lossCause/materials";
    }

    public static String getPrimeShareRecordUrl() {
        // Another primeBase getter placed outside the prime group above; it reads the same prefix,
        // giving "gw/za-prime/share-record" for basePrefix "gw/".
        return primeBase + "share-record";
    }

    public static String getPrimeRewardListUrl() {
        return primeBase + "prime-rewardList";
    }

    public static String getPrimePointUrl() {

        return primeBase + "prime-point";
    }

    public static String getUpdateTradingPasswordUrl() {//修改交易密码
        // The trading-password getters use the hyphenated "app/trading-passwd/" segment under
        // clareBase; getAuthByBankcardInfoUrl further down uses the same segment.
        return clareBase + "app/trading-passwd/update-trading-passwd";
    }

    public static String getAuthByTradingPasswordUrl() {//校验交易密码
        return clareBase + "app/trading-passwd/authentication-by-trading-passwd";
    }

    public static String getTuhuApplyDetailUrl() {
        // The tuhu claim getters share "app/claim/tuhu/" under clareBase; apply and apply/detail
        // differ only by the extra segment.
        return clareBase + "app/claim/tuhu/apply/detail";
    }

    public static String getClaimBaseApplyDetailUrl() {
        return clareBase + "app/claim/base/applyDetail";
    }


    public static String getTuhuApplyUrl() {
        return clareBase + "app/claim/tuhu/apply";
    }

    public static String getClaimBaseUploadPictureUrl() {
        // The two picture upload paths differ by one segment, "base" here and "structure" in
        // getClaimStructureUploadPictureUrl; both read clareBase.
        return clareBase + "app/claim/base/uploadPicture";
    }


    public static String getClaimStructureUploadPictureUrl() {
        return clareBase + "app/claim/structure/uploadPicture";
    }

    public static String getClaimBaseEntranceUrl() {
        return clareBase + "app/claim/base/entrance";
    }


    public static String getTuiyunApplyListUrl() {
        // The tuiyun claim getters share "app/claim/tuiyun/" on clareBase, covering applyList,
        // expressCompany, detail and apply.
        return clareBase + "app/claim/tuiyun/applyList";
    }


    public static String getTuiyunExpressCompanyUrl() {
        return clareBase + "app/claim/tuiyun/expressCompany";
    }


    public static String getClaimBaseListUrl() {
        return clareBase + "app/claim/base/list";
    }

    /**
     * 理赔详情(直赔_汽车)
     */
    public static String getClaimBaseDetailV244Url() {
        return clareBase + "app/claim/base/detail/v244";
    }


    public static String getTuiyunDetailUrl() {
        return clareBase + "app/claim/tuiyun/detail";
    }

    public static String getTuiyunApplyUrl() {
        return clareBase + "app/claim/tuiyun/apply";
    }

    public static String getQueryBankcardListUrl() {
        // The bank card management getters share "app/bankcard-management/" under clareBase, with
        // hyphenated final names such as "query-bankcard-list".
        return clareBase + "app/bankcard-management/query-bankcard-list";
    }

    public static String getBankCardBinUrl() {//新增银行卡获取账户信息
        return clareBase + "app/bankcard-management/bank-card-bin";
    }

    public static String getSendCaptchaForBindBankcardUrl() {//发送绑定银行卡验证码
        return clareBase + "app/bankcard-management/send-captcha-for-bind-bankcard";
    }

    public static String getAuthByBankcardInfoUrl() {//忘记设置交易密码
        return clareBase + "/app/trading-passwd/authentication-by-bankcard-info";
    }

    public static String getMessageTypeListUrl() {//消息列表
        // Returns a clareBase URL, while getMessageTypeListV2Url serves a list from
        // messageApiBase; which getter a caller picks decides the target service.
        return clareBase + "app/message/type/list";
    }

    public static String getMessageListUrl() {//消息详情
        return clareBase + "app/message/list";
    }

    public static String getClaimBaseProcessUrl() {//理赔流程
        return clareBase + "app/claim/base/process";
    }

    public static String getPolicyCardApplyAirUrl() {//卡保单申请飞机票价格保险赔付
        return clareBase + "app/policyCard/applyAir";
    }

    public static String getPolicySearchUrl() {//我的保单搜索
        return clareBase + "app/policy/search";
    }

    public static String getBasePrefix() {
        // Returns the raw gateway prefix, "" before initBases. It differs from every service
        // prefix, which already carries a service name after the gateway part.
        return basePrefix;
    }

    public static String getZhimaCollectInfoUrl() {//提交芝麻信息
        return clareBase + "app/cashloan/credit/zhima/collectZMinfo";
    }

    public static String getCreditCardSendBankCardOtpUrl() {//发送预约开信短信验证码
        return clareBase + "app/cashloan/creditCard/sendBankCardOTP";
    }

    public static String getBindBankcardUrl() {//添加银行卡
        return clareBase + "app/bankcard-management/bind-bankcard";
    }

    public static String getPapaAudioUrl() {//语音上传
        // The papa getters share "app/thirdparty/papa/" under clareBase; audio, locations, warning
        // and the user-info and check endpoints differ only in their last segment.
        return clareBase + "app/thirdparty/papa/audio";
    }

    public static String getPapaLocationsUrl() {//位置上传
        return clareBase + "app/thirdparty/papa/locations";
    }

    public static String getPapaWarningUrl() {//预警上传
        return clareBase + "app/thirdparty/papa/warning";
    }

    public static String getPapaSetUserInfoUrl() {
        return clareBase + "app/thirdparty/papa/setterUserInfo";
    }

    public static String getTuhuCarLicenceBindUrl() {//绑定车牌
        return clareBase + "/app/claim/tuhu/carLicence/bind";
    }

    public static String getTradeUserRepaymentUrl() {//用户还款
        // The consume trade getters sit under "app/consume/trade/" on clareBase; bills and
        // not/arrived/bills differ only by the extra segments.
        return clareBase + "app/consume/trade/user/repayment";
    }

    public static String getTradeConsumeTrialUrl() {//动态计算分期试算
        return clareBase + "app/consume/trade/find/consume/trial";
    }

    public static String getTradeConsumeUrl() {//交易消费
        return clareBase + "app/consume/trade/consume";
    }

    public static String getTradeBillDetailUrl() {//账单详情
        return clareBase + "app/consume/trade/bill/detail";
    }

    public static String getScancodeBillInfoUrl() {//账单详情
        // The scancode bill getters sit under "app/scancode/consume/bill/", a different tree from
        // the consume trade bills, though both read clareBase.
        return clareBase + "app/scancode/consume/bill/bill/info";
    }

    public static String getTradeBillsUrl() {//账单列表
        return clareBase + "app/consume/trade/bills";
    }

    public static String getTradeNotArrivedBillsUrl() {//未到账单列表
        return clareBase + "app/consume/trade/not/arrived/bills";
    }

    public static String getGuiderTagsUrl() {//获取标签列表
        // The guider getters join guiderBase with a dash-joined name and no slashes; for example,
        // "gw/za-guider/api-v1-tags" for basePrefix "gw/".
        return guiderBase + "api-v1-tags";
    }

    public static String getGuiderTaggingUrl() {//用户打标签
        return guiderBase + "api-v1-tagging";
    }

    public static String getGuiderFamilyRecommendUrl() {//家庭推荐
        return guiderBase + "api-v1-family-recommend";
    }

    public static String getIntelligentCalcPremiumUrl() {//规则保险试算
        // The web-mobile getters use webMobileBase with dash-joined names; for example,
        // "gw/web-mobile/v1-intelligent-product-calcPremium" for basePrefix "gw/".
        return webMobileBase + "v1-intelligent-product-calcPremium";
    }

    public static String getIntelligentProductDetailUrl() {//条款详情查询
        return webMobileBase + "v1-intelligent-product-detail";
    }

    public static String getIntelligentInsuranceInfoUrl() {//根据车牌、人名获取权益信息
        return webMobileBase + "v1-intelligent-order-getInsuranceInfo";
    }

    public static String getIntelligentBatchCalcPremiumUrl() {//批量试算
        return webMobileBase + "v1-intelligent-product-batchCalcPremium";
    }

    public static String getIntelligentPolicyListUrl() {//猜你喜欢
        return webMobileBase + "v1-intelligent-policy-list";
    }

    public static String getIntelligentPolicyDetailUrl() {//好险推荐
        return webMobileBase + "v1-intelligent-policy-detail";
    }

    public static String getIntelligentConfirmOrderUrl() {//确认支付
        return webMobileBase + "v1-intelligent-order-confirmOrder";
    }

    public static String getIntelligentCheckOrderUrl() {//投保条件校验
        return webMobileBase + "v1-intelligent-order-checkOrder";
    }

    public static String getClaimChangeMaterialsUrl() {
        return clareBase + "app/claim/structure/claimChange/materials";
    }

    public static String getClaimStructureApplyUrl() {//申请理赔初始化
        // Uses the "app/claim/structure/" tree; the "common/apply" suffix keeps it apart from the
        // tuhu and tuiyun apply paths.
        return clareBase + "app/claim/structure/common/apply";
    }

    public static String getClaimStructureProcessUrl() {//理赔详情接口合并
        return clareBase + "app/claim/structure/process";
    }

    public static String getClaimMaterialContentUrl() {//理赔调整材料接口合并
        return clareBase + "app/claim/content/materialContent";
    }

    public static String getAuthenticationCategoryUrl() {//分类身份认证
        return clareBase + "app/user/getAuthenticationCategory";
    }

    public static String getPayeeAccountsOperateUrl() {
        // Shares the "app/claim/content/payeeAccounts" path with getPayeeAccountsUrl and adds an
        // "/operate" segment.
        return clareBase + "app/claim/content/payeeAccounts/operate";
    }

    public static String getPayeeAccountsUrl() {//获取最后一次记录的收款账户相关
        return clareBase + "app/claim/content/payeeAccounts";
    }

    public static String getClaimAccountModifyUrl() {//理赔材料调整-收款户名、账号调整公用接口
        return clareBase + "app/claim/structure/account/modify";
    }

    public static String getIsPasswordValidUrl() {//首次效验手机号，以及二次效验失效时间
        return clareBase + "app/user/isPasswordValid";
    }

    public static String getSetLoginPasswordAutoRegisterUrl() {
        return clareBase + "app/member/setLoginPasswdWhenAutoRegisterByPhone";
    }

    public static String getCashloanCreditHomeUrl() {//用户借贷借款查询
        return clareBase + "app/cashloan/credit/home";
    }

    public static String getVehicleHomeUrl() {//车险首页
        // The vehicle getters share "app/vehicle/" on clareBase; home, car/detail, policy/bind and
        // bind differ only after that segment.
        return clareBase + "app/vehicle/home";
    }

    public static String getVehicleCarDetailUrl() {//车险详情
        return clareBase + "app/vehicle/car/detail";
    }

    public static String getVehiclePolicyBindUrl() {//车险保单绑定
        return clareBase + "app/vehicle/policy/bind";
    }

    public static String getVehicleBindUrl() {//车险车辆绑定
        return clareBase + "app/vehicle/bind";
    }

    public static String getWxAccessTokenUrl() {//微信code换accessToken
        return clareBase + "app/member/wx/accessToken";
    }

    public static String getRealNameAuthenticationUrl() {
        return clareBase + "app/member/real-name-authentication";
    }

    public static String getPapaUserInfoUrl() {
        return clareBase + "app/thirdparty/papa/getUserInfo";
    }

    public static String getPapaVerificationUrl() {
        return clareBase + "app/thirdparty/papa/verification";
    }

    public static String getPapaCaptchaCheckUrl() {
        return clareBase + "app/thirdparty/papa/captcha/check";
    }

    public static String getPapaWarnCheckUrl() {
        return clareBase + "app/thirdparty/papa/warnCheck";
    }

    public static String getZhimaCreditUrl() {//芝麻认证
        // The cash-loan zhima getters sit under "app/cashloan/credit/zhima/"; the consume zhima
        // getters further down use "app/consume/credit/zhima/" instead.
        return clareBase + "app/cashloan/credit/zhima/getZMCreditUrl";
    }

    public static String getCreditApplyResultUrl() {
        return clareBase + "app/cashloan/credit/querycreditapplyresult";
    }

    public static String getUpdateRepayBankCardUrl() {
        return clareBase + "app/cashloan/updateRepayBankCard";
    }

    public static String getFaceDistinguishUrl() {
        return clareBase + "app/cashloan/facedistinguish/distinguish";
    }

    public static String getCommitCreditApplyUrl() {
        return clareBase + "app/cashloan/credit/commitCreditApply";
    }

    public static String getUserSendCaptchaUrl() {
        // Same string as getSendCaptchaUrl; both read clareBase at call time.
        return clareBase + "app/user/sendCaptcha";
    }


    public static String getContactsMemberSaveUrl() {//添加家人
        // The contacts getters append a name to contactsBase; for example,
        // "gw/za-contacts/api-member-save". Names with and without the "api-" part are both used
        // as they stand.
        return contactsBase + "api-member-save";
    }

    public static String getContactsUserRelieveBindUrl() {//解绑被授权人/订阅人的关系
        return contactsBase + "api-user-relieveBind";
    }

    public static String getContactsMemberInviteUrl() {//邀请授权
        return contactsBase + "api-member-invite";
    }

    public static String getContactsConfirmInvitationUrl() {//确认邀请
        return contactsBase + "api-user-confirmInvitation";
    }

    public static String getContactsPolicyListUrl() {//查询保单列表
        return contactsBase + "api-policy-policyList";
    }

    public static String getContactsPolicyShareUrl() {//分享保单
        return contactsBase + "api-policy-share";
    }

    public static String getContactsPolicyCancelUrl() {//取消保单初份
        return contactsBase + "api-policy-cancel";
    }

    public static String getContactsPolicyShareContactsUrl() {//保单分享通讯录
        return contactsBase + "api-policy-shareContacts";
    }

    public static String getContactsPolicyShareV2Url() {//保单分享
        return contactsBase + "api-policy-policyShare";
    }

    public static String getContactsInviteAgainUrl() {//取消授权/手动离线/重新授权接口
        return contactsBase + "api-user-inviteAgain";
    }

    public static String getContactsFamilyMemberUrl() {//查询家人接口
        return contactsBase + "api-queryFamilyMember";
    }

    public static String getContactsUploadPictureUrl() {//文件上传
        return contactsBase + "fileUpLoad-upLoadPicture";
    }

    public static String getScancodeBillsUrl() {//扫码账单列表
        // The scancode getters all start with "app/scancode/consume/" on clareBase and branch into
        // bill, user and credit subtrees.
        return clareBase + "app/scancode/consume/bill/bills";
    }

    public static String getScancodeNotArrivedBillInfoUrl() {//未到账单详情
        return clareBase + "app/scancode/consume/bill/not/arrived/bill/info";
    }

    public static String getScancodeRepaymentPlansUrl() {//交易消费的分期列表
        return clareBase + "app/scancode/consume/user/query/user/credit/money/repayment/plans";
    }

    public static String getQueryRepayBankCardUrl() {
        return clareBase + "app/cashloan/queryRepayBankCard";
    }

    public static String getUserDeviceInsertUrl() {//上报设备信息
        // The device getters share "app/userdevice/" under clareBase; insert, getUserDeviceList
        // and delete differ only in the final segment.
        return clareBase + "app/userdevice/insert";
    }

    public static String getUserDeviceListUrl() {//获取设备列表
        return clareBase + "app/userdevice/getUserDeviceList";
    }

    public static String getUserDeviceDeleteUrl() {//删除设备
        return clareBase + "app/userdevice/delete";
    }

    public static String getPolicyCardShareUrl() {//分享保单卡
        return clareBase + "app/policyCard/share";
    }

    public static String getBindWechatUrl() {//APP用户绑定微信
        // Goes to promoBase, not clareBase, so this request is served by the promo service:
        // "gw/za-promo/open-ThirdPartyBinding-bindWechat" for basePrefix "gw/".
        return promoBase + "open-ThirdPartyBinding-bindWechat";
    }

    public static String getModifyEmailUrl() {
        return clareBase + "app/member/modify-email";
    }

    public static String getMoneyUserAmountUrl() {
        // getUserAmountUrl returns this same string from its own literal. The money getters share
        // "app/money/" on clareBase.
        return clareBase + "app/money/getUserAmount";
    }

    public static String getMoneyAgreementUrl() {
        return clareBase + "app/money/queryAgreement";
    }

    public static String getMoneyAccountStateUrl() {
        return clareBase + "app/money/getAccountState";
    }

    public static String getMoneyRecordUrl() {
        return clareBase + "app/money/getMoneyRecord";
    }

    public static String getScancodeCreditApplyResultUrl() {//验证授信申请结果
        return clareBase + "app/scancode/consume/credit/queryCreditApplyResult";
    }

    public static String getTradeRepayInfoUrl() {//获取还款说明
        return clareBase + "app/consume/trade/repayinfo";
    }

    public static String getTradeRepayUrl() {//提交用户还款申请
        return clareBase + "app/consume/trade/repay";
    }

    public static String getScancodeCreditProcessUltimateStatusUrl() {//扫码金融查询授信流程最终状态
        return clareBase + "app/scancode/consume/user/credit/process/ultimate/status";
    }

    public static String getScancodeQueryCreditStatusUrl() {//查询授信状态
        return clareBase + "app/scancode/consume/user/query/credit/status";
    }

    public static String getScancodeQueryUserSourceUrl() {//判断用户是否为扫码渠道用户
        return clareBase + "app/scancode/consume/user/query/user/source";
    }

    public static String getScancodeCreditApplyUrl() {//发起授信申请
        return clareBase + "app/scancode/consume/credit/creditApply";
    }

    public static String getPerfectAccountPhoneNoUrl() {//完善母账号手机号
        return clareBase + "app/user/perfectAccountPhoneNo";
    }

    public static String getConsumeZhimaEncryptUrl() {//调用芝麻
        // The consume credit getters share "app/consume/credit/" on clareBase, apart from the two
        // that use "app/consume/user/credit/".
        return clareBase + "app/consume/credit/zhima/encrypt";
    }

    public static String getConsumeZhimaSaveUrl() {//保存芝麻分
        return clareBase + "app/consume/credit/zhima/save";
    }

    public static String getConsumeCreditApplyUrl() {//提交授信申请
        return clareBase + "app/consume/credit/apply";
    }

    public static String getConsumeCreditApplyResultUrl() {//三级分销查询授信申请结果接口
        return clareBase + "app/consume/credit/apply/result";
    }

    public static String getConsumeCreditBasicSaveUrl() {//提交授信个人基本信息
        return clareBase + "app/consume/credit/basic/save";
    }

    public static String getConsumeCreditProcessStatusUrl() {//查询授信三级分销流程结果
        return clareBase + "app/consume/user/credit/process/status";
    }

    public static String getConsumeSyncBankCardUrl() {//母账号同步银行卡
        return clareBase + "app/consume/credit/sync/bankCard";
    }


    public static String getProductStepSyncUrl() {//踏步上传
        // The step getters share "app/product/step/" on clareBase; getCornucopiaStepSyncUrl
        // further down uses a separate service prefix.
        return clareBase + "app/product/step/sync";
    }

    public static String getProductStepCalendarQueryUrl() {//日历查询
        return clareBase + "app/product/step/calendar/query";
    }

    public static String getProductStepHomeV246Url() {//健康保险首页
        return clareBase + "app/product/step/home/v246";
    }

    public static String getProductStepPolicyUnderwriteUrl() {//领取保险
        return clareBase + "app/product/step/policy/underwrite";
    }

    public static String getContactsListUrl() {//通讯录列表查询
        // These four contacts getters use camel-case names without the "api-" part used by most
        // contacts getters above, but still read contactsBase.
        return contactsBase + "queryContactsList";
    }

    public static String getContactsInformationUrl() { // 通讯录详情的查询
        return contactsBase + "queryContactsInformation";

    }

    public static String getContactsInsertOrModifyUrl() {//新增和修改通讯录

        return contactsBase + "insertOrModifyContactsInformation";
    }

    public static String getContactsDeleteUrl() {

        return contactsBase + "deleteContactsInformation";
    }

    public static String getContactsQueryOrCreateFamilyUrl() {//行联扫描
        return contactsBase + "api-queryOrAutoCreateFamily";
    }

    public static String getContactsMemberQueryUrl() {//查询被授权人行联列表
        return contactsBase + "api-member-query";
    }

    public static String getContactsMemberFetchUrl() {//根据粉丝二维码获取订阅人其他信息
        return contactsBase + "api-member-fetch";
    }

    public static String getRegisterUrl() {
        return clareBase + "app/user/register";
    }

    public static String getDmClaimDeleteUnsubmittedUrl() {//关闭预处理理赔
        // The dm claim getters share "app/dm/claim/" under clareBase, including the three list
        // getters further down.
        return clareBase + "app/dm/claim/deleteUnsubmitted";
    }

    public static String getDmClaimReadDetailUrl() {//预处理理赔详情
        return clareBase + "app/dm/claim/readDetail";
    }

    public static String getDmClaimablePolicyUrl() {//获取查勘理赔保单
        return clareBase + "app/dm/claim/claimablePolicy";
    }

    public static String getHomePolicyServerMineUrl() {//首页--保单
        return clareBase + "app/home/policy/server/mine";
    }

    public static String getHomePolicyServerDetailUrl() {//保单详情接口合并风控接口合并
        return clareBase + "app/home/policy/server/detail";
    }

    public static String getCornucopiaAccountServiceListUrl() {// 获取个人服务列表
        // Reads basePrefix directly with a literal "za-cornucopia/" instead of cornucopiaBase. It
        // equals cornucopiaBase + "account/service/list" as long as initBases has run at most
        // once, and before that both forms give "za-cornucopia/account/service/list".
        return basePrefix + "za-cornucopia/account/service/list";
    }

    // 设为已读
    public static String getMessageUpdateUrl() {
        // The message API getters append a name to messageApiBase; for example,
        // "gw/za-message-api/message-updateMessage" for basePrefix "gw/".
        return messageApiBase + "message-updateMessage";
    }

    // 获取全部消息
    public static String getMessageAllListUrl() {
        return messageApiBase + "message-getAllMessageList";
    }

    // 获取底bar消息
    public static String getMessageCountUrl() {
        return messageApiBase + "message-getMessageCount";
    }

    public static String getMessagePreviewListUrl() {//获取预览消息列表
        return messageApiBase + "api-previewmsglist";
    }

    public static String getMessageTypeListV2Url() {//获取消息类型配置列表
        return messageApiBase + "api-messagetypelist";
    }

    public static String getMessageListApiUrl() {//根据消息类型获取消息列表
        // getMessageListV2Url builds the identical string from its own literal.
        return messageApiBase + "api-messagelist";
    }

    public static String getMessageReminderListUrl() {//获取提醒消息列表
        return messageApiBase + "api-reminderlist";
    }

    public static String getMessageDetailWrittenUrl() {//服务订单消息详情标记为已读
        return messageApiBase + "api-detailwritten";
    }

    public static String getMessageAllReadUrl() {//全部获取的消息设置为已读
        return messageApiBase + "api-allread";
    }

    public static String getMessageSwitchOperationUrl() {//消息操作开关更新
        return messageApiBase + "api-switchoperation";
    }

    public static String getMessageServiceTypesUrl() {//根据客户ID查询客户关联的服务类型
        return messageApiBase + "api-getservicetypeslist";
    }

    public static String getHorseSayForAppUrl() {
        // plutuscatBase is prefixed like the others, giving "gw/za-plutuscat/horse-sayForApp" for
        // "gw/"; getPointUserUrl reads the same prefix.
        return plutuscatBase + "horse-sayForApp";
    }

    public static String getMarsFloorsUrl() {
        // The mars getters join marsBase with a dash-joined name; the za-mars-api getters use the
        // separate marsApiBase prefix.
        return marsBase + "mars-floors";
    }

    public static String getMarsServiceDetailUrl() {
        return marsBase + "mars-serviceDetail";
    }

    public static String getFreePasswordLoginUrl() {
        // The promo login getters share promoBase with dash-joined "open-" names; the account
        // login paths differ by the "DMAppLogin" part.
        return promoBase + "open-FreePasswordLogin-appFreeLogin";
    }

    public static String getCmsMaterialRefreshUrl() {
        return clareBase + "app/cms/material/refresh";
    }

    public static String getDmAppOtpLoginUrl() {//APP账号OTP登录
        return promoBase + "open-DMAppLogin-otpLogin";
    }

    public static String getDmAppPwdLoginUrl() {//APP账号口令登录
        return promoBase + "open-DMAppLogin-pwdLogin";
    }

    public static String getFaceAttributeUrl() {
        // Built from appApiBase, not basePrefix, and the path carries its own "appapi/" segment.
        // Before initBases the result is that path alone.
        return getAppApiBase() + "appapi/face/zalabs/biometrics/face/v1/detection/face_attribute";
    }

    public static String getFaceRecognitionUploadUrl() {
        // Also on appApiBase. The "za-clare" in this path is a literal, not clareBase, so
        // applyBasePrefix has no effect on it.
        return getAppApiBase() + "appapi/za-clare/face-recognition-upload";
    }

    public static String getScancodeSetTradePasswordUrl() {//设置扫码交易密码
        return clareBase + "app/scancode/consume/credit/setUpTradePassword";
    }

    public static String getScancodeSendVerifyCodeUrl() {//发送扫码激活验证码
        return clareBase + "app/scancode/consume/credit/sendVerifyCode";
    }

    public static String getScancodeActivatePayUrl() {//开通扫码激活
        return clareBase + "app/scancode/consume/credit/activateScanCodePay";
    }


    public static String getScancodeAgreementUrl() {//获取签约列表
        return clareBase + "app/scancode/consume/credit/agreement";
    }

    public static String getConsumeUserCreditStatusUrl() {
        return clareBase + "app/consume/user/credit/status";
    }

    public static String getMineGuaranteeServeV240Url() {//我的权益保障
        return clareBase + "app/mine/guarantee/serve/v240";
    }


    public static String getPolicyNeoListRenewUrl() {//处理中保单
        return clareBase + "app/policy/neo/list/renew";
    }

    public static String getScancodeBillRepayUrl() {//提交用户还款申请
        return clareBase + "app/scancode/consume/bill/repay";
    }


    public static String getUserWithdrawalsUrl() {//提交用户提现申请
        return clareBase + "app/money/userWithdrawals";
    }


    public static String getDisconverQueryAskInfoUrl() {//发现页跳转到H5
        return clareBase + "app/user/disconver/queryAskInfo";
    }

    public static String getOcrIdCardBaseDataUrl() {
        return clareBase + "app/member/ocrResultIdCardBaseData";
    }

    public static String getSecurityIsAnalysisUrl() {//风险中心（查询该用户是否已做全景扫描风险扫描）
        // The account security getters share "app/account/security/" on clareBase, differing in
        // their deeper segments.
        return clareBase + "app/account/security/isAnalysis";
    }

    public static String getSecurityAroseRiskAnalysisUrl() {//风险中心（查找该用户的初筛风险扫描预计得分）
        return clareBase + "app/account/security/arouse/risk/analysis";
    }

    public static String getSecurityAnalysisResultUrl() {//风险中心（查找该用户的初筛风险扫描预计得分）
        return clareBase + "app/account/security/find/analysis/result";
    }

    public static String getSecurityChangePasswordNotificationUrl() {//风险中心（建议修改密码时的选择）
        return clareBase + "app/account/security/change/password/notification";
    }

    public static String getScanLoginConfirmCodeUrl() {//扫码登录确认
        return clareBase + "app/scanlogin/confirmCode";
    }

    //全文搜索
    public static String getSearchAutoSuggestUrl() {
        // The search getters join assemblerBase with "open-search-" names; for example,
        // "gw/za-assembler/open-search-autoSuggest" for basePrefix "gw/".
        return assemblerBase + "open-search-autoSuggest";
    }

    public static String getSearchHotUrl() {
        return assemblerBase + "open-search-hot";
    }

    public static String getSearchUrl() {
        return assemblerBase + "open-search-search";
    }

    public static String getSearchStatUrl() {
        return assemblerBase + "open-search-stat";
    }

    public static String getModooVersionsUrl() {//获取版本信息
        // Reads modooBase with a bare camel-case name, so the result is "gw/za-modoo/getVersions"
        // for basePrefix "gw/".
        return modooBase + "getVersions";
    }

    public static String getVoiceRecordCreateUrl() {//录音内容文件上报
        // Uses the appApiBase field directly with a "dmapi/" path, so like the face getters it
        // never carries basePrefix.
        return appApiBase + "dmapi/za-fairy-galadriel/voiceRecord-create4App";
    }

    public static String getGuiderSecurityScoreUrl() {//安全指引评分
        // Another guiderBase getter placed apart from the group above; it joins the same prefix
        // with "api-v1-security-score".
        return guiderBase + "api-v1-security-score";
    }


    public static String getDmClaimListProcessingUrl() {

        // The three dm claim list getters differ only in the last segment: processing, closed or
        // unsubmitted.
        return clareBase + "app/dm/claim/list/processing";
    }

    public static String getDmClaimListClosedUrl() {

        return clareBase + "app/dm/claim/list/closed";
    }

    public static String getDmClaimListUnsubmittedUrl() {

        return clareBase + "app/dm/claim/list/unsubmitted";
    }


    /***
     * 第三方登录
     * */
    public static String getThirdPartyLoginUrl() {
        // getThirdPartyLoginV2Url returns the same promoBase string from its own literal.
        return promoBase + "open-ThirdPartyLogin-login";
    }

    public static String getThirdPartyAuthedUrl() {
        // The path after thirdPartyAuthBase starts with "dm/", giving
        // "gw/za-dm-third-party-authorization/dm/third/authed" for basePrefix "gw/".
        return thirdPartyAuthBase + "dm/third/authed";
    }

    public static String getThirdPartyAuthUrl() {

        return thirdPartyAuthBase + "/third/auth/url";
    }

    // 绑定设备验证
    public static String getPushDeviceBindIgnoreCheckUrl() {
        // appPushBase getters use slash paths without the "app/" segment, unlike
        // getPushNotificationBindUrl, which reads clareBase.
        return appPushBase + "device/bindIgnoreCheck";
    }

    //查询邮寄保单详情
    public static String getPaperPolicyMailDetailsUrl() {
        return clareBase + "app/paperPolicy/queryMailDetails";
    }

    //邮寄纸质保单
    public static String getPaperPolicyMailUrl() {
        return clareBase + "app/paperPolicy/mailPaperPolicy";
    }

    //开具发票
    public static String getPolicyInvoiceApplyUrl() {
        return clareBase + "app/policy/invoice/apply";
    }


    //保单筛查绑定银行卡
    public static String getPolicyScreenBindCardInfoUrl() {
        // The policy screen getters join webMobileBase with "dm-policy-policyScreen-" names, like
        // the group at the end of this class.
        return webMobileBase + "dm-policy-policyScreen-getBindCardInfoDetail";
    }

    //发送开信短信
    public static String getPolicyScreenSignUrl() {
        return webMobileBase + "dm-policy-policyScreen-sign";
    }

    //通用专区文章列表

    public static String getDirectoryListUrl() {
        // The news getters join dmNewsBase with slash paths; for example,
        // "gw/za-dm-news/app/getDirectoryList". Most add an "auth/" segment.
        return dmNewsBase + "app/getDirectoryList";
    }


    //获取文章列表和筛选的主题
    public static String getArticleListAndTopicUrl() {
        return dmNewsBase + "app/auth/getArticleListAndTopicV4";
    }

    //行为记录
    public static String getRecordBehaviorUrl() {
        return dmNewsBase + "app/auth/recordBehavior";
    }


    //查询用户与N标签的关系
    public static String getUserLabelRelUrl() {
        return dmNewsBase + "app/auth/must/userLabelRel";
    }

    public static String getComponentsOptUrl() {
        return dmNewsBase + "app/auth/must/componentsOpt";
    }

    public static String getAvailableAddLabelUrl() {
        return dmNewsBase + "app/auth/getAvailableAddLabel";
    }


    /********
     *
     *智能密码小助手
     *
     *
     * */


    public static String getPasswordManageOpenUrl() { //校验用户是否开通密码管家
        // The password manager getters share the "pwd/" segment under dmPasswordBase; for example,
        // "gw/za-dm-password/pwd/isOpenPasswordManage" for basePrefix "gw/".
        return dmPasswordBase + "pwd/isOpenPasswordManage";

    }

    public static String getSavePasswordUrl() { //保存口令
        return dmPasswordBase + "pwd/savePassword";

    }

    public static String getListPasswordInfoUrl() { //口令列表查询
        return dmPasswordBase + "pwd/listPasswordInfo";

    }

    public static String getGeneratePasswordUrl() {//口令生成
        return dmPasswordBase + "pwd/generatePassword";

    }


    public static String getDeletePasswordInfoUrl() {//口令删除
        return dmPasswordBase + "pwd/deletePasswordInfo";

    }

    public static String getCheckPasswordUrl() { //口令校验
        return dmPasswordBase + "pwd/checkPassword";

    }

    public static String getUpdatePasswordUrl() { //口令更新
        return dmPasswordBase + "pwd/updatePassword";

    }

    public static String getListPasswordNameUrl() {//口令分类列表
        return dmPasswordBase + "pwd/listPasswordName";

    }

    public static String getSavePasswordInfoUrl() {//添加分类
        return dmPasswordBase + "pwd/savePasswordInfo";

    }

    public static String getPasswordShareContactUrl() {//口令授权
        return dmPasswordBase + "pwd/shareContact";

    }

    public static String getUpdatePasswordInfoUrl() {//分类更新
        return dmPasswordBase + "pwd/updatePasswordInfo";

    }

    public static String getListPasswordShareContactUrl() {//查询口令授权信息（用户管理）
        return dmPasswordBase + "pwd/listShareContact";

    }

    public static String getCashloanCouponListUrl() { //获取优惠券列表
        // A clareBase getter in the cash-loan tree, placed apart from the other cash-loan getters.
        return clareBase + "app/cashloan/coupon/list";
    }

    public static String getSentenceRecognizeUrl() {//获取语音识别文字信息
        // techTestBase getters use a versioned slash path, giving
        // "gw/za-tech-test/api/v1/sentence/recognize" for basePrefix "gw/".
        return techTestBase + "api/v1/sentence/recognize";

    }


    public static String getCmsResourceContentUrl() {//统一资源读取接口
        // getCmsmyResourceContentUrl differs from this only by "cmsmy-" in place of "cms-"; both
        // read marsApiBase.
        return marsApiBase + "cms-getResourceContentByResourceCode";
    }

    //点点乐接口新增积分兑换应用接口
    public static String getPointUserUrl() {
        return plutuscatBase + "point-user";
    }

    /*****
     *
     * 积分返利专区
     */

    public static String getPointRewardListUrl() {
        // Builds from basePrefix plus a literal "za-point-user/" service name. No service prefix
        // field exists for it, so applyBasePrefix does not apply and basePrefix is read at call
        // time. Before initBases it returns "za-point-user/rewardList".
        return basePrefix + "za-point-user/rewardList";
    }

    //新cornucopia-data
    public static String getCornucopiaDataHandleUrl() {//首页请求的banner
        // The cornucopia data getter and the two cornucopia getters below read different prefixes,
        // "za-cornucopia-data/" and "za-cornucopia/"; both are rewritten by applyBasePrefix.
        return cornucopiaDataBase + "data/handle";
    }

    public static String getCornucopiaFindServiceUrl() {//首页我的推荐
        return cornucopiaBase + "service/order/find/service";
    }

    public static String getCornucopiaRemindUrl() {//首页提醒
        return cornucopiaBase + "mine/query/remind";
    }

    //新CS车盒子
    public static String getCsEveCountUnDeliverUrl() {//根据APPid查询有无未派送订单
        // csEveBase is joined with a "v1-" name, giving "gw/za-cs-eve/v1-countUnDeliver" for
        // basePrefix "gw/".
        return csEveBase + "v1-countUnDeliver";
    }


    /*****
     * 积分返利专区
     */
    public static String getPointFeedbackUrl() {
        // Built the same way as getPointRewardListUrl, from basePrefix and a literal service name
        // read at call time.
        return basePrefix + "za-point-user/feedback";
    }

    public static String getUserAmountUrl() {//零钱点查询
        // Same string as getMoneyUserAmountUrl from a separate literal.
        return clareBase + "app/money/getUserAmount";
    }

    /*****
     *
     * 理财项目相关接口
     *
     */
    public static String getSalesOnlineProductListUrl() {//查询在线的产品列表接口
        // The sales finance getters join salesFinanceBase with slash paths in product, user,
        // agreement, trade and homePageBanner subtrees.
        return salesFinanceBase + "product/findOnlineListByCondition";
    }

    public static String getSalesPositionDetailUrl() {//获取我的头寸信息接口
        return salesFinanceBase + "user/queryPositionDetail";
    }

    public static String getSalesAgreementTradeQueryUrl() {//交易查询接口
        return salesFinanceBase + "agreement/tradeQuery";
    }

    public static String getSalesAgreementPreTradeUrl() {//交易预处理接口
        return salesFinanceBase + "agreement/preTrade";
    }

    public static String getSalesSendAuthSmsUrl() {//交易短信验证发送接口
        return salesFinanceBase + "agreement/sendAuthenticationSms";
    }

    public static String getSalesSmsAuthenticateUrl() {//交易短信验证接口
        return salesFinanceBase + "agreement/smsAuthenticate";
    }

    public static String getSalesHomeBannerUrl() {//获取理财项目banner图接口
        return salesFinanceBase + "homePageBanner/findListByCondition";
    }


    public static String getSalesMyAssetsUrl() {//获取我的资产
        return salesFinanceBase + "user/queryMyAssets";
    }


    public static String getSalesProductByCodeUrl() {//根据产品码查询产品信息
        return salesFinanceBase + "product/findByCode";
    }

    public static String getSalesMyBanksUrl() {//获取银行卡
        return salesFinanceBase + "trade/myBanks";
    }

    public static String getSalesAgreementTradeUrl() {//交易主流程
        return salesFinanceBase + "agreement/trade";
    }


    /**
     * 订单支付
     */
    public static String getOrderToPayUrl() {
        // Uses basePrefix with a literal "web-mobile/" rather than webMobileBase. The two give the
        // same start once initBases has run once.
        return basePrefix + "web-mobile/dm-order-orderScreen-toPay";
    }


    /**
     * 路由token绑定接口
     */
    public static String getPushNotificationBindUrl() {
        // Reads clareBase under "app/push/", while the account device register and unregister
        // getters below read appPushBase.
        return clareBase + "app/push/notification/device/bind";
    }

    /**
     * app 绑定accountId接口
     */
    public static String getPushAccountDeviceRegisterUrl() {
        // register and unregister differ only in the last segment under "accountdevice/" on
        // appPushBase.
        return appPushBase + "accountdevice/register";
    }

    /**
     * app  解绑accountId接口
     */
    public static String getPushAccountDeviceUnregisterUrl() {
        return appPushBase + "accountdevice/unregister";
    }


    /**
     * 用户中心第三方授权跳转接口
     */
    public static String getThirdPartyAuthorizeUrl() {
        return dmAccountBase + "/third/authorize";
    }

    public static String getBindThirdAccountUrl() {//绑定第三方账号
        return dmAccountBase + "/user/bindThirdAccount";
    }

    public static String getResetPasswordUrl() {//重置密码
        // The user getters here share "app/user/" on clareBase with the ones above; resetPasswd,
        // updateAccountInfo and getAccountInfo differ only in the final name.
        return clareBase + "app/user/resetPasswd";
    }

    public static String getUpdateAccountInfoUrl() {
        return clareBase + "app/user/updateAccountInfo";
    }

    public static String getAccountInfoUrl() {
        return clareBase + "app/user/getAccountInfo";
    }

    public static String getAlipayLoginParamUrl() {
        return clareBase + "app/alipay/getLoginParam";
    }

    public static String getThirdPartyLoginV2Url() {
        // Same string as getThirdPartyLoginUrl; both read promoBase at call time.
        return promoBase + "open-ThirdPartyLogin-login";
    }

    public static String getThirdPartyRegisterUrl() {
        return promoBase + "open-ThirdPartyRegister-register";
    }

    public static String getIvrCallNumberUrl() {
        return clareBase + "app/airlines/getIVRCallNumber";
    }

    public static String getQueryPointUrl() {
        return clareBase + "app/point/queryPoint";
    }

    public static String getHeadPicUploadUrl() {//头像上传
        return clareBase + "app/oss/headPicUpload";
    }

    public static String getSyncAccountDetailUrl() {
        return clareBase + "app/user/syncAccountDetail";
    }

    public static String getMinePageInfoV240Url() {
        return clareBase + "app/mine/page/info/v240";
    }

    public static String getAddressListUrl() {
        // The address getters share "app/user/address/" on clareBase, as does
        // getAdministrativeAreaUrl near the top.
        return clareBase + "app/user/address/list";
    }

    public static String getAddressAddUrl() {
        return clareBase + "app/user/address/add";
    }

    public static String getAddressUpdateUrl() {
        return clareBase + "app/user/address/update";
    }

    public static String getAddressDeleteUrl() {
        return clareBase + "app/user/address/delete";
    }

    public static String getExerciseVideoUrl() {
        return clareBase + "app/product/guarantee/exerciseVideo";
    }

    public static String getSyncGuaranteeUrl() {
        return clareBase + "app/product/guarantee/syncGuarantee";
    }

    public static String getAutoHotUpdateResourceUrl() {
        return clareBase + "app/client/autoHotUpdateResource";
    }

    public static String getCastleRightListUrl() {
        return clareBase + "app/policy/detail/castleRightList";
    }

    /**
     * 夜跑活动领取红包接口
     */
    public static String getNightRunReceiveNewRedUrl() {
        // The night run getters share "night/run/" under cornucopiaRunBase; for example,
        // "gw/za-cornucopia-run/night/run/receive/newRed" for basePrefix "gw/".
        return cornucopiaRunBase + "night/run/receive/newRed";
    }

    /**
     * 夜跑图片上传
     */
    public static String getNightRunImgUploadUrl() {
        return cornucopiaRunBase + "night/run/img/upload";
    }

    public static String getNightRunUserInitUrl() {
        return cornucopiaRunBase + "night/run/user/init";
    }

    public static String getNightRunInitRunUrl() {
        return cornucopiaRunBase + "night/run/init/run";
    }

    public static String getNightRunStartRunUrl() {
        return cornucopiaRunBase + "night/run/start/run";
    }

    public static String getNightRunEndRunUrl() {
        return cornucopiaRunBase + "night/run/end/run";
    }

    public static String getNightRunInsureReceiveUrl() {
        return cornucopiaRunBase + "night/run/insure/receive";
    }

    public static String getNightRunRedWithdrawUrl() {
        return cornucopiaRunBase + "night/run/red/withdraw";
    }

    public static String getContactsAccountLimitUrl() {//通讯录配额所需的家人列表（包含保单数量）
        return contactsBase + "api-accountlimit";
    }

    public static String getCmsmyResourceContentUrl() {//消息详情content接口（日程、保单详情、服务历史）
        return marsApiBase + "cmsmy-getResourceContentByResourceCode";
    }

    public static String getCmsmyFloorsUrl() {//首页我的楼层列表
        return marsApiBase + "cmsmy-getMyFloors";
    }

    public static String getMessageListV2Url() {
        // Same string as getMessageListApiUrl from a separate literal.
        return messageApiBase + "api-messagelist";
    }

    public static String getCmsmyFloorDetailUrl() {//根据用户ID和划线code查询相关页面信息
        return marsApiBase + "cmsmy-getFloorDetail";
    }

    public static String getThirdPartyUploadSdkInfoUrl() {//上据SDK数据
        // Both SDK getters use "third/" directly after thirdPartyAuthBase, while
        // getThirdPartyAuthedUrl adds "dm/" first.
        return thirdPartyAuthBase + "third/upload/sdk/info";
    }

    public static String getThirdPartySdkBindAccountUrl() {//SDK账号绑定
        return thirdPartyAuthBase + "third/sdk/bind/account";
    }

    // 为各服务前缀拼接上基础地址
    private static void applyBasePrefix() {
        // Each field is overwritten with basePrefix plus its current value, so the result depends
        // on the fields still holding their relative start values. A second run stacks another
        // prefix, while miniappBase, appApiBase and basePrefix are left alone. A new service
        // prefix field must also be added to this list, or its getters keep returning a relative
        // path after initBases.
        clareBase = basePrefix + clareBase;
        clareUserBase = basePrefix + clareUserBase;
        appPushBase = basePrefix + appPushBase;

        guiderBase = basePrefix + guiderBase;
        contactsBase = basePrefix + contactsBase;
        webMobileBase = basePrefix + webMobileBase;
        assemblerBase = basePrefix + assemblerBase;
        messageApiBase = basePrefix + messageApiBase;
        carboxBase = basePrefix + carboxBase;
        plutuscatBase = basePrefix + plutuscatBase;
        modooBase = basePrefix + modooBase;
        primeBase = basePrefix + primeBase;
        promoBase = basePrefix + promoBase;
        dmAccountBase = basePrefix + dmAccountBase;
        marsBase = basePrefix + marsBase;
        techTestBase = basePrefix + techTestBase;
        marsApiBase = basePrefix + marsApiBase;
        csEveBase = basePrefix + csEveBase;
        cornucopiaDataBase = basePrefix + cornucopiaDataBase;
        cornucopiaBase = basePrefix + cornucopiaBase;
        // This prefix has no trailing slash, so the result here is, for example,
        // "gw/za-cornucopia-skywalker", and the getter adds "/step/sync".
        cornucopiaSkywalkerBase = basePrefix + cornucopiaSkywalkerBase;
        salesFinanceBase = basePrefix + salesFinanceBase;
        thirdPartyAuthBase = basePrefix + thirdPartyAuthBase;
        dmNewsBase = basePrefix + dmNewsBase;
        dmPasswordBase = basePrefix + dmPasswordBase;
        cornucopiaRunBase = basePrefix + cornucopiaRunBase;
    }

    public static String getUserOccupationQueryUrl() {//查询用户职业等级及计算报告
        // A contactsBase getter with a dash-joined "userOccupation-" name, placed apart from the
        // other contacts getters.
        return contactsBase + "userOccupation-queryOccupation";
    }

    public static String getMiniappUploadSensorUrl() {
        // miniappBase is the only base read here. The leading "/" in the path is the separator, so
        // a host without a trailing slash, such as "mh", gives
        // "mh/open/miniapp/uploadSensorAcquisition".
        return miniappBase + "/open/miniapp/uploadSensorAcquisition";
    }

    public static String getBindTickUrl() {//用户领取红包期间授权上锁
        // Another promoBase getter with the "open-DMAppLogin-" name form shared by the two login
        // getters above.
        return promoBase + "open-DMAppLogin-bindTick";
    }

    public static String getCornucopiaStepSyncUrl() {//app点击同步步数后，上报步数
        // The "/" in "/step/sync" supplies the separator that cornucopiaSkywalkerBase lacks,
        // giving "gw/za-cornucopia-skywalker/step/sync" for basePrefix "gw/".
        return cornucopiaSkywalkerBase + "/step/sync";
    }

    public static String getPasswordNotifyContactUrl() {//保险箱分类和口令，获取被授权人通知列表
        // Reads the same dmPasswordBase and "pwd/" segment as the password manager group.
        return dmPasswordBase + "pwd/notifyContact";
    }

    public static String getContactsQueryUrl() {//查询与用户行联关系摘要
        // The contacts certificate getters below share the "api-" name form and contactsBase,
        // differing in saveOrModifyCerti, deleteCerti and uploadCerti.
        return contactsBase + "api-query";
    }

    public static String getContactsSaveOrModifyCertiUrl() {//添加和修改家人证件信息
        return contactsBase + "api-saveOrModifyCerti";
    }

    public static String getContactsDeleteCertiUrl() {//删除家人证件信息
        return contactsBase + "api-deleteCerti";
    }

    public static String getContactsUploadCertiUrl() {//上传家人证件信息
        return contactsBase + "api-uploadCerti";
    }


    //保单筛查银行卡列表
    public static String getPolicyScreenBankCardListUrl() {
        // The remaining policy screen getters read webMobileBase like
        // getPolicyScreenBindCardInfoUrl and getPolicyScreenSignUrl, with names that differ only
        // after "dm-policy-policyScreen-".
        return webMobileBase + "dm-policy-policyScreen-bankCardList";
    }

    //保单筛查认证信息查询
    public static String getPolicyScreenAuthInfoUrl() {
        return webMobileBase + "dm-policy-policyScreen-getAuthInfo";
    }

    //保单筛查认证并发送开信短信
    public static String getPolicyScreenAuthAndSendSmsUrl() {
        return webMobileBase + "dm-policy-policyScreen-authAndSendSms";
    }

    //保单筛查提交银行卡信息
    public static String getPolicyScreenSubmitBankCardUrl() {
        return webMobileBase + "dm-policy-policyScreen-submitBankCardInfo";
    }

    //查询支持银行卡列表
    public static String getPolicyScreenSupportBankListUrl() {
        return webMobileBase + "dm-policy-policyScreen-getSupportBankList";
    }

    //权益领取获取银行卡信息
    public static String getPolicyScreenBankCardBinUrl() {
        // Ends the policy screen group; for example,
        // "gw/web-mobile/dm-policy-policyScreen-bankCardBin" after initBases with "gw/".
        return webMobileBase + "dm-policy-policyScreen-bankCardBin";
    }
}
