/*
 * Builds the request URL strings for many backend services from mutable static prefix fields. Each
 * service has a relative prefix such as "za-clare/", and every URL method joins its prefix and a
 * fixed path at call time, so it sees whatever the prefix holds at that moment. initPrefixes
 * stores a root and a host and then rewrites every service prefix to start with the root, so URL
 * methods called before it return root-less paths and empty-host paths. A separate gateway prefix,
 * set through setGatewayPrefix, feeds a single URL. initPrefixes also hands the socket address to
 * IMConfiguration, so one startup call configures both the HTTP and the socket endpoints.
 */
package com.minofen.user.api;

import com.mellavan.zanetwork.websocket.im.IMConfiguration;

/**
 * Holds only static state and static methods and is never instantiated here. Every URL is rebuilt
 * by string concatenation on each call and nothing is cached, so a URL obtained before
 * initPrefixes keeps the old prefix even after the prefixes change.
 */
public class ApiUrls {
    /**
     * Each service prefix below starts as a path segment ending in "/" and relative to no host.
     * applyRootPrefix later rewrites it in place to rootPrefix plus this value. The trailing slash
     * is what lets URL methods append a bare path such as "dm/third/authed" without adding a
     * separator.
     */
    private static String thirdPartyAuthPrefix = "za-dm-third-party-authorization/";
    private static String salesFinancePrefix = "za-sales-finance/";
    private static String newsPrefix = "za-dm-news/";
    private static String passwordPrefix = "za-dm-password/";
    private static String cornucopiaRunPrefix = "za-cornucopia-run/";

    /**
     * Holds the same value as dmAccountPrefix further down, and applyRootPrefix rewrites both, so
     * the two stay equal after initialization. The login, register, user-info and wallet URL
     * methods read this field and not the other one.
     */
    private static String accountPrefix = "dm-account/";
    private static String skywalkerPrefix = "za-dm-skywalker/";
    private static String rememberPrefix = "za-remember/";
    private static String karmaPrefix = "za-karma/";
    private static String adamUbiPrefix = "za-adam-ubi/";
    private static String vaccinePrefix = "za-cornucopia-vaccine/";

    /**
     * Rewritten by applyRootPrefix like the other service prefixes. It feeds only eventListUrl.
     */
    private static String abyssPrefix = "za-dm-abyss/";


    /**
     * Base that applyRootPrefix puts in front of every service prefix. It stays empty until
     * initPrefixes runs. A few URL methods (accountServiceListUrl, orderToPayUrl,
     * pointRewardListUrl, pointFeedbackUrl) also join it directly to a literal service segment
     * instead of going through a service prefix.
     */
    private static String rootPrefix = "";
    /**
     * Only setGatewayPrefix changes this field, and initPrefixes never touches it, so it is
     * configured on its own. Only uploadSensorAcquisitionUrl reads it. While empty, that method
     * returns a path that starts with "/".
     */
    private static String gatewayPrefix = "";

    /**
     * Base for URLs that carry a full path after the host, such as "dmapi/...", "appapi/..." or
     * "travel/...". It is empty until initPrefixes sets it, and applyRootPrefix does not combine
     * it with any service prefix.
     */
    private static String hostPrefix = "";

    /**
     * Backs most account, claim, policy, vehicle, bankcard and address URLs in this class. After
     * initPrefixes it holds rootPrefix followed by "za-clare/".
     */
    private static String clarePrefix = "za-clare/";
    /**
     * Rewritten by applyRootPrefix along with the others, but none of the URL methods here read
     * it.
     */
    private static String clareUserPrefix = "za-clare-user/";
    private static String appPushPrefix = "za-app-push/";
    private static String guiderPrefix = "za-guider/";
    private static String contactsPrefix = "za-contacts/";
    private static String adamFatPrefix = "za-adam-fat/";
    private static String webMobilePrefix = "web-mobile/";
    private static String assemblerPrefix = "za-assembler/";
    private static String modooPrefix = "za-modoo/";
    private static String messageApiPrefix = "za-message-api/";
    private static String plutuscatPrefix = "za-plutuscat/";
    private static String carboxPrefix = "za-carbox/";
    private static String promoPrefix = "za-promo/";
    private static String dmAccountPrefix = "dm-account/";
    private static String marsPrefix = "za-mars/";
    private static String primePrefix = "za-prime/";
    private static String techTestPrefix = "za-tech-test/";
    private static String marsApiPrefix = "za-mars-api/";
    private static String shieldExperimentPrefix = "za-shield-experiment/";
    private static String csEvePrefix = "za-cs-eve/";
    private static String cornucopiaDataPrefix = "za-cornucopia-data/";
    private static String cornucopiaPrefix = "za-cornucopia/";
    /**
     * Unlike the other service prefixes, this one has no trailing slash. skywalkerStepSyncUrl
     * therefore supplies the "/" itself by appending "/step/sync".
     */
    private static String cornucopiaSkywalkerPrefix = "za-cornucopia-skywalker";

    /**
     * Example: with root "R/", initPrefixes turns clarePrefix into "R/za-clare/", so this method
     * returns "R/za-clare/app/policy/detail/send". Before initPrefixes it returns
     * "za-clare/app/policy/detail/send".
     */
    public static String policySendUrl() {
        return clarePrefix + "app/policy/detail/send";
    }

    public static String programListUrl() {
        return clarePrefix + "app/cms/program/list";
    }

    /**
     * Unlike assemblerPrefix-based URLs, this one names the service segment as a literal after
     * "dmapi/" under the host prefix, so rootPrefix has no effect on it. With host "H/" it returns
     * "H/dmapi/za-assembler/open-apiGoods-getGoodsLayout".
     */
    public static String goodsLayoutUrl() {
        return hostPrefix + "dmapi/za-assembler/open-apiGoods-getGoodsLayout";
    }

    /**
     * Built from hostPrefix plus a literal path, just like goodsLayoutUrl, so it is unaffected by
     * rootPrefix.
     */
    public static String goodsInfoUrl() {
        return hostPrefix + "dmapi/za-assembler/open-apiGoods-getGoodsInfo";
    }

    /**
     * The prime URLs in this group append a hyphenated resource name directly to primePrefix,
     * which applyRootPrefix rewrites, so they follow rootPrefix.
     */
    public static String primeLevelUrl() {
        return primePrefix + "prime-level";
    }

    public static String primeTaskUrl() {
        return primePrefix + "prime-task";
    }

    public static String primeExhibitionSpotUrl() {
        return primePrefix + "prime-exhibitionSpot";
    }

    public static String primeCouponUrl() {
        return primePrefix + "prime-coupon";
    }

    /**
     * Shares primePrefix with the prime-* URLs above, although its path segment has no "prime-"
     * part.
     */
    public static String unfinishedTaskUrl() {
        return primePrefix + "unfinished-task";
    }

    /**
     * Built from hostPrefix with a literal "dmapi/web-activity/" segment. No service prefix field
     * exists for that segment, so rootPrefix never applies here.
     */
    public static String newcomerGiftContentUrl() {
        return hostPrefix + "dmapi/web-activity/newcomerGift-wealContent";
    }

    public static String newcomerGiftSendAwardUrl() {
        return hostPrefix + "dmapi/web-activity/newcomerGift-fxSendAward";
    }

    public static String primeBenefitUrl() {
        return primePrefix + "prime-benefit";
    }

    public static String primeNewLevelUrl() {
        return primePrefix + "prime-new-level";
    }

    public static String taskRecordUrl() {
        return primePrefix + "task-record";
    }

    public static String shareRecordUrl() {
        return primePrefix + "share-record";
    }

    public static String primeRewardListUrl() {
        return primePrefix + "prime-rewardList";
    }

    public static String primePointUrl() {
        return primePrefix + "prime-point";
    }

    public static String primeUmemberListUrl() {
        return primePrefix + "prime-umember-list";
    }

    public static String primeYxbUrl() {
        return primePrefix + "prime-yxb";
    }

    public static String primeActivityListUrl() {
        return primePrefix + "prime-activity-list";
    }

    /**
     * The trading password URLs live under "app/trading-passwd/" on clarePrefix.
     * authByBankcardInfoUrl further down uses the same segment.
     */
    public static String updateTradingPasswordUrl() {
        return clarePrefix + "app/trading-passwd/update-trading-passwd";
    }

    public static String authenticateTradingPasswordUrl() {
        return clarePrefix + "app/trading-passwd/authentication-by-trading-passwd";
    }

    public static String tuhuApplyDetailUrl() {
        return clarePrefix + "app/claim/tuhu/apply/detail";
    }

    public static String baseApplyDetailUrl() {
        return clarePrefix + "app/claim/base/applyDetail";
    }

    public static String tuhuApplyUrl() {
        return clarePrefix + "app/claim/tuhu/apply";
    }

    public static String baseUploadPictureUrl() {
        return clarePrefix + "app/claim/base/uploadPicture";
    }

    /**
     * Returns the host prefix as it stands at call time: empty before initPrefixes, then the host
     * given to it. faceAttributeUrl and faceRecognitionUploadUrl build their URLs through this
     * accessor and not through the field.
     */
    public static String getHostPrefix() {
        return hostPrefix;
    }

    /**
     * Replaces the gateway prefix without touching any other prefix, so the call order relative to
     * initPrefixes does not matter. The new value shows up in the next uploadSensorAcquisitionUrl
     * call.
     */
    public static void setGatewayPrefix(String gatewayPrefix) {
        ApiUrls.gatewayPrefix = gatewayPrefix;
    }

    /**
     * Initializes the three configurable endpoints together. Each call runs applyRootPrefix, which
     * prepends root to prefixes that may already hold an earlier root. With root "R/", two calls
     * leave clarePrefix as "R/R/za-clare/", so the prefixes depend on how many times this has run.
     * hostPrefix, by contrast, is simply overwritten on each call.
     */
    public static void initPrefixes(String root, String host, String webSocketUrl) {
        // Copies the socket URL into a static field of IMConfiguration, so the messaging layer
        // receives its default address from the same startup call that configures HTTP.
        IMConfiguration.defaultWsUrl = webSocketUrl;
        // rootPrefix has to be assigned before applyRootPrefix runs, because that method reads it
        // to rewrite each service prefix. A null root would be concatenated as the text "null".
        rootPrefix = root;
        hostPrefix = host;

        // Runs last, after both fields are set, so the service prefixes pick up the root given
        // here and not the previous one.
        applyRootPrefix();
    }

    /**
     * Returns the same string as sendCaptchaUrl further down, since both join clarePrefix with
     * "app/user/sendCaptcha".
     */
    public static String userSendCaptchaUrl() {
        return clarePrefix + "app/user/sendCaptcha";
    }

    /**
     * The claim "structure" URLs in this area all share the "app/claim/structure/" segment on
     * clarePrefix and differ only in the last part.
     */
    public static String structureClaimableUrl() {
        return clarePrefix + "app/claim/structure/claimable";
    }

    /**
     * Returns clarePrefix followed by the exact segment "app/mine/info/queryPromptConut".
     */
    public static String promptCountUrl() {
        return clarePrefix + "app/mine/info/queryPromptConut";
    }

    public static String lossCauseMaterialsUrl() {
        return clarePrefix + "app/claim/structure/lossCause/materials";
    }

    public static String claimChangeMaterialsUrl() {
        return clarePrefix + "app/claim/structure/claimChange/materials";
    }

    public static String commonApplyUrl() {
        return clarePrefix + "app/claim/structure/common/apply";
    }

    public static String structureProcessUrl() {
        return clarePrefix + "app/claim/structure/process";
    }

    public static String materialContentUrl() {
        return clarePrefix + "app/claim/content/materialContent";
    }

    public static String authenticationCategoryUrl() {
        return clarePrefix + "app/user/getAuthenticationCategory";
    }

    public static String payeeAccountsOperateUrl() {
        return clarePrefix + "app/claim/content/payeeAccounts/operate";
    }

    public static String payeeAccountsUrl() {
        return clarePrefix + "app/claim/content/payeeAccounts";
    }

    public static String structureAccountModifyUrl() {
        return clarePrefix + "app/claim/structure/account/modify";
    }

    public static String passwordValidUrl() {
        return clarePrefix + "app/user/isPasswordValid";
    }

    public static String autoRegisterPasswordUrl() {
        return clarePrefix + "app/member/setLoginPasswdWhenAutoRegisterByPhone";
    }

    public static String vehicleHomeUrl() {
        return clarePrefix + "app/vehicle/home";
    }

    public static String vehicleCarDetailUrl() {
        return clarePrefix + "app/vehicle/car/detail";
    }

    public static String vehiclePolicyBindUrl() {
        return clarePrefix + "app/vehicle/policy/bind";
    }

    public static String vehicleBindUrl() {
        return clarePrefix + "app/vehicle/bind";
    }

    public static String papaUserInfoUrl() {
        return clarePrefix + "app/thirdparty/papa/getUserInfo";
    }

    public static String papaVerificationUrl() {
        return clarePrefix + "app/thirdparty/papa/verification";
    }

    public static String papaCaptchaCheckUrl() {
        return clarePrefix + "app/thirdparty/papa/captcha/check";
    }

    public static String papaWarnCheckUrl() {
        return clarePrefix + "app/thirdparty/papa/warnCheck";
    }

    public static String bindBankcardUrl() {
        return clarePrefix + "app/bankcard-management/bind-bankcard";
    }

    public static String papaAudioUrl() {
        return clarePrefix + "app/thirdparty/papa/audio";
    }

    public static String papaLocationsUrl() {
        return clarePrefix + "app/thirdparty/papa/locations";
    }

    public static String papaWarningUrl() {
        return clarePrefix + "app/thirdparty/papa/warning";
    }

    public static String structureUploadPictureUrl() {
        return clarePrefix + "app/claim/structure/uploadPicture";
    }

    public static String claimEntranceUrl() {
        return clarePrefix + "app/claim/base/entrance";
    }

    public static String tuiyunApplyListUrl() {
        return clarePrefix + "app/claim/tuiyun/applyList";
    }

    public static String tuiyunExpressCompanyUrl() {
        return clarePrefix + "app/claim/tuiyun/expressCompany";
    }

    public static String baseClaimListUrl() {
        return clarePrefix + "app/claim/base/list";
    }

    public static String baseDetailV244Url() {
        return clarePrefix + "app/claim/base/detail/v244";
    }

    public static String tuiyunDetailUrl() {
        return clarePrefix + "app/claim/tuiyun/detail";
    }

    public static String tuiyunApplyUrl() {
        return clarePrefix + "app/claim/tuiyun/apply";
    }

    public static String queryBankcardListUrl() {
        return clarePrefix + "app/bankcard-management/query-bankcard-list";
    }

    public static String bankCardBinUrl() {
        return clarePrefix + "app/bankcard-management/bank-card-bin";
    }

    public static String sendCaptchaForBindBankcardUrl() {
        return clarePrefix + "app/bankcard-management/send-captcha-for-bind-bankcard";
    }

    /**
     * Sits under the trading-password segment on clarePrefix, like the update and authenticate
     * URLs further up.
     */
    public static String authByBankcardInfoUrl() {
        return clarePrefix + "/app/trading-passwd/authentication-by-bankcard-info";
    }

    public static String messageTypeListUrl() {
        return clarePrefix + "app/message/type/list";
    }

    public static String messageListUrl() {
        return clarePrefix + "app/message/list";
    }

    public static String claimProcessUrl() {
        return clarePrefix + "app/claim/base/process";
    }

    public static String policySearchUrl() {
        return clarePrefix + "app/policy/search";
    }

    /**
     * The policy list URLs use skywalkerPrefix and a "v1/app/policy/list/" path whose last segment
     * picks the list: valid, invalid, renewal or claimable.
     */
    public static String validPolicyListUrl() {
        return skywalkerPrefix + "v1/app/policy/list/valid";
    }

    public static String invalidPolicyListUrl() {
        return skywalkerPrefix + "v1/app/policy/list/invalid";
    }

    public static String renewalPolicyListUrl() {
        return skywalkerPrefix + "v1/app/policy/list/renewal";
    }

    public static String claimablePolicyListUrl() {
        return skywalkerPrefix + "v1/app/policy/list/claimable";
    }

    /**
     * Shares the "v1/app/policy/" segment on skywalkerPrefix with the list URLs but sits outside
     * "list/".
     */
    public static String pendingOrdersUrl() {
        return skywalkerPrefix + "v1/app/policy/pending-orders";
    }

    public static String neoPolicyDetailUrl() {
        return clarePrefix + "app/policy/neo/detail";
    }

    public static String tuhuPolicyQueryUrl() {
        return clarePrefix + "/app/claim/tuhu/policy/query";
    }

    public static String claimRecordReadUrl() {
        return clarePrefix + "app/claim/base/recordRead";
    }

    public static String neoPolicyHistoryUrl() {
        return clarePrefix + "app/policy/neo/history";
    }

    public static String mineInfoV240Url() {
        return clarePrefix + "app/mine/info/v240";
    }

    /**
     * Produces exactly the same string as userSendCaptchaUrl.
     */
    public static String sendCaptchaUrl() {
        return clarePrefix + "app/user/sendCaptcha";
    }

    /**
     * Appends the caller's id as a raw path segment with no encoding or checks. An id of "42"
     * gives skywalkerPrefix plus "v1/app/custom-policy/delete/42", and a null id becomes the text
     * "null" through string concatenation.
     */
    public static String deleteCustomPolicyUrl(String customPolicyId) {
        return skywalkerPrefix + "v1/app/custom-policy/delete/" + customPolicyId;
    }

    /**
     * The za-adam-app-home URLs all go through hostPrefix with the literal segment
     * "dmapi/za-adam-app-home/", so they do not depend on rootPrefix.
     */
    public static String goodDriverInfoUrl() {
        return hostPrefix + "dmapi/za-adam-app-home/car/getGoodDriverInfo";
    }

    public static String serviceCardUrl() {
        return hostPrefix + "dmapi/za-adam-app-home/car/getServiceCard";
    }

    public static String serviceCardDetailUrl() {
        return hostPrefix + "dmapi/za-adam-app-home/car/getServiceCardDetail";
    }

    public static String notifyRealNameUrl() {
        return hostPrefix + "dmapi/za-adam-app-home/car/notifyRealName";
    }

    /**
     * Returns the same string as vaccinePlanForAppUrl, since both append
     * "serve/vaccine/plan/detailForApp" to vaccinePrefix.
     */
    public static String vaccinePlanDetailUrl() {
        return vaccinePrefix + "serve/vaccine/plan/detailForApp";
    }

    /**
     * Identical in output to vaccinePlanDetailUrl.
     */
    public static String vaccinePlanForAppUrl() {
        return vaccinePrefix + "serve/vaccine/plan/detailForApp";
    }

    /**
     * Uses the same vaccinePrefix as the vaccine plan URLs, with a "contacts/" path in place of
     * "plan/".
     */
    public static String babysInfoUrl() {
        return vaccinePrefix + "serve/vaccine/contacts/getBabysInfo";
    }

    /**
     * Host-based like the other za-adam-app-home URLs, with a "trip/" path.
     */
    public static String tripDataUrl() {
        return hostPrefix + "dmapi/za-adam-app-home/trip/findUserTripData";
    }

    public static String tripShareUserUrl() {
        return hostPrefix + "dmapi/za-adam-app-home/trip/isTripShareUser";
    }

    /**
     * The CMS resource URLs join marsApiPrefix with a hyphenated operation name such as
     * "cmsmy-getResourceByCode", with no further slashes.
     */
    public static String resourceByCodeUrl() {
        return marsApiPrefix + "cmsmy-getResourceByCode";
    }

    public static String resourceByKeyUrl() {
        return marsApiPrefix + "cmsmy-getResourceByKey";
    }

    /**
     * The fat record and goal URLs share adamFatPrefix, which applyRootPrefix rewrites. The path
     * before the action ("fat/" or "goal/") chooses the resource.
     */
    public static String addFatRecordUrl() {
        return adamFatPrefix + "fat/addNewFatRecord";
    }

    public static String fatFindByIdUrl() {
        return adamFatPrefix + "fat/findById";
    }

    public static String fatTrendUrl() {
        return adamFatPrefix + "fat/findTrend";
    }

    public static String fatHistoryListUrl() {
        return adamFatPrefix + "fat/findHistoryList";
    }

    public static String deleteFatUrl() {
        return adamFatPrefix + "fat/deleteById";
    }

    public static String userGoalUrl() {
        return adamFatPrefix + "goal/findUserGoal";
    }

    public static String addGoalUrl() {
        return adamFatPrefix + "goal/addNewGoal";
    }

    public static String deleteGoalUrl() {
        return adamFatPrefix + "goal/deleteUserGoal";
    }

    public static String fatScaleContentsUrl() {
        return marsApiPrefix + "/fatScale-getContents";
    }

    /**
     * The contacts URLs append hyphenated operation names to contactsPrefix. Family, member,
     * certificate and policy-sharing calls all go through this one prefix.
     */
    public static String queryOrCreateFamilyUrl() {
        return contactsPrefix + "api-queryOrAutoCreateFamily";
    }

    public static String memberQueryUrl() {
        return contactsPrefix + "api-member-query";
    }

    public static String memberFetchUrl() {
        return contactsPrefix + "api-member-fetch";
    }

    public static String memberSaveUrl() {
        return contactsPrefix + "api-member-save";
    }

    public static String relieveBindUrl() {
        return contactsPrefix + "api-user-relieveBind";
    }

    /**
     * Produces the same string as familyMemberListUrl, since both append "api-queryFamilyMember"
     * to contactsPrefix.
     */
    public static String familyMemberUrl() {
        return contactsPrefix + "api-queryFamilyMember";
    }

    public static String setPapaUserInfoUrl() {
        return clarePrefix + "app/thirdparty/papa/setterUserInfo";
    }

    public static String tuhuCarLicenceBindUrl() {
        return clarePrefix + "/app/claim/tuhu/carLicence/bind";
    }

    /**
     * The guider URLs append "api-v1-" operation names directly to guiderPrefix.
     */
    public static String tagsUrl() {
        return guiderPrefix + "api-v1-tags";
    }

    public static String taggingUrl() {
        return guiderPrefix + "api-v1-tagging";
    }

    public static String familyRecommendUrl() {
        return guiderPrefix + "api-v1-family-recommend";
    }

    /**
     * The intelligent product, order and policy URLs all join webMobilePrefix with a
     * "v1-intelligent-" operation name.
     */
    public static String calcPremiumUrl() {
        return webMobilePrefix + "v1-intelligent-product-calcPremium";
    }

    public static String intelligentProductDetailUrl() {
        return webMobilePrefix + "v1-intelligent-product-detail";
    }

    public static String insuranceInfoUrl() {
        return webMobilePrefix + "v1-intelligent-order-getInsuranceInfo";
    }

    public static String batchCalcPremiumUrl() {
        return webMobilePrefix + "v1-intelligent-product-batchCalcPremium";
    }

    public static String intelligentPolicyListUrl() {
        return webMobilePrefix + "v1-intelligent-policy-list";
    }

    public static String intelligentPolicyDetailUrl() {
        return webMobilePrefix + "v1-intelligent-policy-detail";
    }

    public static String confirmOrderUrl() {
        return webMobilePrefix + "v1-intelligent-order-confirmOrder";
    }

    public static String checkOrderUrl() {
        return webMobilePrefix + "v1-intelligent-order-checkOrder";
    }

    public static String perfectPhoneNoUrl() {
        return clarePrefix + "app/user/perfectAccountPhoneNo";
    }

    /**
     * The step URLs share the "app/product/step/" segment on clarePrefix. stepHomeUrl adds a
     * "home/v246" path.
     */
    public static String stepSyncUrl() {
        return clarePrefix + "app/product/step/sync";
    }

    public static String stepCalendarQueryUrl() {
        return clarePrefix + "app/product/step/calendar/query";
    }

    public static String stepHomeUrl() {
        return clarePrefix + "app/product/step/home/v246";
    }

    public static String stepUnderwriteUrl() {
        return clarePrefix + "app/product/step/policy/underwrite";
    }

    public static String contactsListUrl() {
        return contactsPrefix + "queryContactsList";
    }

    public static String contactsInfoUrl() {
        return contactsPrefix + "queryContactsInformation";
    }

    public static String saveContactsUrl() {
        return contactsPrefix + "insertOrModifyContactsInformation";
    }

    public static String deleteContactsUrl() {
        return contactsPrefix + "deleteContactsInformation";
    }

    /**
     * The za-health-activity URLs are host-based and keep the literal "dmapi/" segment, so they
     * are independent of rootPrefix.
     */
    public static String healthCardBubbleUrl() {
        return hostPrefix + "dmapi/za-health-activity/v1/healthAward/cardAndBubbleForApp";
    }

    public static String sendBubbleAwardUrl() {
        return hostPrefix + "dmapi/za-health-activity/v1/healthAward/sendBubbleAward";
    }

    public static String serviceChannelUrl() {
        return marsApiPrefix + "app-serviceChannel";
    }

    public static String carOwnerInfoUrl() {
        return hostPrefix + "dmapi/za-adam-app-home/car/v2/getCarOwnerInfo";
    }

    public static String resetPasswordUrl() {
        return clarePrefix + "app/user/resetPasswd";
    }

    /**
     * Like deleteCustomPolicyUrl, this places the caller's id unencoded as the last path segment
     * under "v1/app/custom-policy/".
     */
    public static String customPolicyUrl(String id) {
        return skywalkerPrefix + "v1/app/custom-policy/" + id;
    }

    /**
     * The open-search URLs use assemblerPrefix. The host-based goods URLs, by contrast, name the
     * same service segment under "dmapi/".
     */
    public static String openSearchSearchUrl() {
        return assemblerPrefix + "open-search-search";
    }

    public static String openSearchStatUrl() {
        return assemblerPrefix + "open-search-stat";
    }

    public static String versionsUrl() {
        return modooPrefix + "getVersions";
    }

    /**
     * Host-based with a literal "dmapi/za-fairy-galadriel/" segment, so rootPrefix has no effect
     * on it.
     */
    public static String voiceRecordUrl() {
        return hostPrefix + "dmapi/za-fairy-galadriel/voiceRecord-create4App";
    }

    /**
     * The home-v2 URLs append names such as "home-v2-banner" to marsApiPrefix. Each method returns
     * one fixed operation.
     */
    public static String homeBannerUrl() {
        return marsApiPrefix + "home-v2-banner";
    }

    public static String homeFloorUrl() {
        return marsApiPrefix + "home-v2-floor";
    }

    public static String homeKeyServiceUrl() {
        return marsApiPrefix + "home-v2-keyService";
    }

    public static String channelAwardUrl() {
        return marsApiPrefix + "app-channelAward";
    }

    public static String homeMsjUrl() {
        return marsApiPrefix + "home-v2-msj";
    }

    public static String hotVideoListUrl() {
        return marsApiPrefix + "home-v2-hotVideoList";
    }

    public static String randArticleListUrl() {
        return marsApiPrefix + "home-v2-randArticleList";
    }

    public static String spiritFloorUrl() {
        return marsApiPrefix + "home-v2-spirit-floor";
    }

    public static String multiFloorUrl() {
        return marsApiPrefix + "home-v2-multi-floor";
    }

    /**
     * The only URL here that carries a query string: the code parameter is part of the literal, so
     * callers that add their own parameters have to join them with "&" and not "?".
     */
    public static String navigationBasicServiceUrl() {
        return marsApiPrefix + "cms-v2-getResourceAndContents?code=App_Navigation_BasicService";
    }

    /**
     * The claim list URLs use the "app/dm/claim/list/" segment on clarePrefix, and the last
     * segment picks processing, closed or unsubmitted claims.
     */
    public static String claimProcessingListUrl() {
        return clarePrefix + "app/dm/claim/list/processing";
    }

    public static String claimClosedListUrl() {
        return clarePrefix + "app/dm/claim/list/closed";
    }

    public static String claimUnsubmittedListUrl() {
        return clarePrefix + "app/dm/claim/list/unsubmitted";
    }

    public static String deleteUnsubmittedUrl() {
        return clarePrefix + "app/dm/claim/deleteUnsubmitted";
    }

    public static String claimReadDetailUrl() {
        return clarePrefix + "app/dm/claim/readDetail";
    }

    public static String serverMineUrl() {
        return clarePrefix + "app/home/policy/server/mine";
    }

    public static String serverDetailUrl() {
        return clarePrefix + "app/home/policy/server/detail";
    }

    /**
     * Reads rootPrefix directly and adds the literal "za-cornucopia/". After initPrefixes this
     * gives the same leading part that cornucopiaPrefix holds, but it is computed at call time
     * from rootPrefix.
     */
    public static String accountServiceListUrl() {
        return rootPrefix + "za-cornucopia/account/service/list";
    }

    /**
     * The message URLs on messageApiPrefix use both "message-" and "api-" operation names under
     * that one prefix.
     */
    public static String updateMessageUrl(){
        return messageApiPrefix + "message-updateMessage";
    }

    public static String allMessageListUrl() {
        return messageApiPrefix + "message-getAllMessageList";
    }

    public static String messageCountUrl() {
        return messageApiPrefix + "message-getMessageCountOpenLastTime";
    }

    public static String messageTypeListApiUrl() {
        return messageApiPrefix + "api-messagetypelist";
    }

    public static String memberInviteUrl() {
        return contactsPrefix + "api-member-invite";
    }

    public static String confirmInvitationUrl() {
        return contactsPrefix + "api-user-confirmInvitation";
    }

    public static String policyListUrl() {
        return contactsPrefix + "api-policy-policyList";
    }

    public static String policyShareUrl() {
        return contactsPrefix + "api-policy-share";
    }

    public static String policyCancelUrl() {
        return contactsPrefix + "api-policy-cancel";
    }

    public static String policyPolicyShareUrl() {
        return contactsPrefix + "api-policy-policyShare";
    }

    public static String inviteAgainUrl() {
        return contactsPrefix + "api-user-inviteAgain";
    }

    public static String familyMemberListUrl() {
        return contactsPrefix + "api-queryFamilyMember";
    }

    public static String uploadPictureUrl() {
        return contactsPrefix + "fileUpLoad-upLoadPicture";
    }

    /**
     * Uses rememberPrefix. realNameUrl, faceRealNameUrl and the bank card URLs further down share
     * that prefix.
     */
    public static String sharePushUrl() {
        return rememberPrefix + "api-share-push";
    }

    public static String deviceInsertUrl() {
        return clarePrefix + "app/userdevice/insert";
    }

    public static String userDeviceListUrl() {
        return clarePrefix + "app/userdevice/getUserDeviceList";
    }

    public static String deviceDeleteUrl() {
        return clarePrefix + "app/userdevice/delete";
    }

    public static String policyCardShareUrl() {
        return clarePrefix + "app/policyCard/share";
    }

    public static String modifyEmailUrl() {
        return clarePrefix + "app/member/modify-email";
    }

    public static String guaranteeServeUrl() {
        return clarePrefix + "app/mine/guarantee/serve/v240";
    }

    public static String renewListUrl() {
        return clarePrefix + "app/policy/neo/list/renew";
    }

    public static String askInfoUrl() {
        return clarePrefix + "app/user/disconver/queryAskInfo";
    }

    public static String ocrIdCardUrl() {
        return clarePrefix + "app/member/ocrResultIdCardBaseData";
    }

    public static String isAnalysisUrl() {
        return clarePrefix + "app/account/security/isAnalysis";
    }

    public static String riskAnalysisUrl() {
        return clarePrefix + "app/account/security/arouse/risk/analysis";
    }

    public static String analysisResultUrl() {
        return clarePrefix + "app/account/security/find/analysis/result";
    }

    public static String changePasswordNotificationUrl() {
        return clarePrefix + "app/account/security/change/password/notification";
    }

    public static String confirmCodeUrl() {
        return clarePrefix + "app/scanlogin/confirmCode";
    }

    public static String openSearchAutoSuggestUrl() {
        return assemblerPrefix + "open-search-autoSuggest";
    }

    public static String openSearchHotUrl() {
        return assemblerPrefix + "open-search-hot";
    }

    public static String updateAccountInfoUrl() {
        return clarePrefix + "app/user/updateAccountInfo";
    }

    /**
     * Joins rootPrefix with the literal "web-mobile/" segment instead of reading webMobilePrefix.
     * After initialization both forms start the same way.
     */
    public static String orderToPayUrl() {
        return rootPrefix + "web-mobile/dm-order-orderScreen-toPay";
    }

    public static String bindDeviceUrl() {
        return clarePrefix + "app/push/notification/device/bind";
    }

    /**
     * The device registration URLs use appPushPrefix, while bindDeviceUrl further up goes through
     * clarePrefix.
     */
    public static String accountDeviceRegisterUrl() {
        return appPushPrefix + "accountdevice/register";
    }

    public static String accountDeviceUnregisterUrl() {
        return appPushPrefix + "accountdevice/unregister";
    }

    /**
     * The third-party authorization URLs share thirdPartyAuthPrefix with uploadSdkInfoUrl and
     * sdkBindAccountUrl.
     */
    public static String thirdAuthedUrl() {
        return thirdPartyAuthPrefix + "dm/third/authed";
    }

    public static String thirdAuthorizeUrl() {
        return thirdPartyAuthPrefix + "/third/auth/url";
    }

    public static String deviceBindIgnoreCheckUrl() {
        return appPushPrefix + "device/bindIgnoreCheck";
    }

    public static String queryMailDetailsUrl() {
        return clarePrefix + "app/paperPolicy/queryMailDetails";
    }

    public static String mailPaperPolicyUrl() {
        return clarePrefix + "app/paperPolicy/mailPaperPolicy";
    }

    public static String invoiceApplyUrl() {
        return clarePrefix + "app/policy/invoice/apply";
    }

    /**
     * The policyScreen URLs on webMobilePrefix use the "dm-policy-policyScreen-" operation names.
     * The bank card and auth calls further down follow the same form.
     */
    public static String bindCardInfoDetailUrl() {
        return webMobilePrefix + "dm-policy-policyScreen-getBindCardInfoDetail";
    }

    public static String policySignUrl() {
        return webMobilePrefix + "dm-policy-policyScreen-sign";
    }

    /**
     * The news URLs use newsPrefix with paths under "app/", and the segments after that vary
     * ("v2", "auth", "auth/must").
     */
    public static String directoryListUrl() {
        return newsPrefix + "app/v2/getDirectoryList";
    }

    public static String myListUrl() {
        return newsPrefix + "/app/v2/getMyList";
    }

    public static String articleListTopicUrl() {
        return newsPrefix + "app/auth/getArticleListAndTopicV6";
    }

    public static String hasNewMessageUrl() {
        return newsPrefix + "app/v2/auth/hasNewMessage";
    }

    public static String recordPlayUrl() {
        return newsPrefix + "app/auth/recordPlay";
    }

    public static String pageMyDataUrl() {
        return newsPrefix + "/app/auth/must/pageMyData";
    }

    public static String publishVideoUrl() {
        return newsPrefix + "/app/auth/getPublishVideoUrl";
    }

    public static String encryptAccountUrl() {
        return newsPrefix + "app/auth/must/encryptAccount";
    }

    public static String deleteCommentUrl() {
        return newsPrefix + "/app/auth/must/deleteCommet";
    }

    public static String deleteVideoUrl() {
        return newsPrefix + "/app/auth/must/deleteVideo";
    }

    public static String recordBehaviorUrl() {
        return newsPrefix + "app/auth/recordBehavior";
    }

    public static String userLabelRelUrl() {
        return newsPrefix + "app/auth/must/userLabelRel";
    }

    public static String componentsOptUrl() {
        return newsPrefix + "app/auth/must/componentsOpt";
    }

    public static String shareArticleUrl() {
        return newsPrefix + "app/auth/must/mgm/shareArticle";
    }

    public static String messageListApiUrl() {
        return messageApiPrefix + "api-messagelist";
    }

    public static String reminderListUrl() {
        return messageApiPrefix + "api-reminderlist";
    }

    public static String detailWrittenUrl() {
        return messageApiPrefix + "api-detailwritten";
    }

    public static String allReadUrl() {
        return messageApiPrefix + "api-allread";
    }

    public static String switchOperationUrl() {
        return messageApiPrefix + "api-switchoperation";
    }

    public static String serviceTypesListUrl() {
        return messageApiPrefix + "api-getservicetypeslist";
    }

    public static String redPointStatusUrl() {
        return messageApiPrefix + "get-redpointstatus";
    }

    public static String updateRedPointStatusUrl() {
        return messageApiPrefix + "update-redpointstatus";
    }

    /**
     * Uses plutuscatPrefix, which pointUserUrl further down also uses.
     */
    public static String horseSayUrl() {
        return plutuscatPrefix + "horse-sayForApp";
    }

    /**
     * Produces the same string as homeFloorDetailUrl, since both append "home-getFloorDetail" to
     * marsApiPrefix.
     */
    public static String homeGetFloorDetailUrl() {
        return marsApiPrefix + "home-getFloorDetail";
    }

    /**
     * The run-steps URLs are host-based with the literal "dmapi/za-run-steps/step/" segment, which
     * sets them apart from skywalkerStepSyncUrl and stepSyncUrl, both of which go through
     * root-derived prefixes.
     */
    public static String runStepSyncUrl() {
        return hostPrefix + "dmapi/za-run-steps/step/sync";
    }

    public static String syncAccountAuthStepsUrl() {
        return hostPrefix + "dmapi/za-run-steps/step/sync-account-auth-steps";
    }

    public static String ifNeedAccountAuthUrl() {
        return hostPrefix + "dmapi/za-run-steps/step/if-need-account-auth";
    }

    public static String isAccountAuthorizedUrl() {
        return hostPrefix + "dmapi/za-run-steps/step/is-account-authorized";
    }

    /**
     * Uses shieldExperimentPrefix, which only this method reads.
     */
    public static String experimentDistributeUrl() {
        return shieldExperimentPrefix + "web/experiment/appDistribute";
    }

    /**
     * Uses promoPrefix. bindTickUrl further down follows the same "open-..." naming.
     */
    public static String freePasswordLoginUrl() {
        return promoPrefix + "open-FreePasswordLogin-appFreeLogin";
    }


    public static String materialRefreshUrl() {
        return clarePrefix + "app/cms/material/refresh";
    }

    /**
     * Gets the host through getHostPrefix, which returns the same value as reading hostPrefix, and
     * then adds an "appapi/" path. With host "H/" the result begins "H/appapi/face/".
     */
    public static String faceAttributeUrl() {
        return getHostPrefix() + "appapi/face/zalabs/biometrics/face/v1/detection/face_attribute";
    }

    /**
     * Host-based with "appapi/za-clare/", so it does not go through clarePrefix and rootPrefix has
     * no effect on it.
     */
    public static String faceRecognitionUploadUrl() {
        return getHostPrefix() + "appapi/za-clare/face-recognition-upload";
    }

    /**
     * Uses techTestPrefix, which only this method reads.
     */
    public static String sentenceRecognizeUrl() {
        return techTestPrefix + "api/v1/sentence/recognize";
    }

    public static String pointUserUrl() {
        return plutuscatPrefix + "point-user";
    }

    public static String pointRewardListUrl() {
        // Joins rootPrefix with the literal "za-point-user/" segment. No service prefix field
        // exists for it, so it is the only way that segment gets the root.
        return rootPrefix + "za-point-user/rewardList";
    }

    public static String dataHandleUrl() {
        return cornucopiaDataPrefix + "data/handle";
    }

    /**
     * Written without spaces around "+" but builds the same kind of string as the rest:
     * cornucopiaPrefix followed by "service/order/find/service".
     */
    public static String findServiceUrl() {
        return cornucopiaPrefix+"service/order/find/service";
    }

    /**
     * Uses csEvePrefix, which only this method reads.
     */
    public static String countUnDeliverUrl() {
        return csEvePrefix + "v1-countUnDeliver";
    }

    /**
     * Joins rootPrefix with "za-point-user/" like pointRewardListUrl, so both resolve against the
     * root current at call time.
     */
    public static String pointFeedbackUrl() {
        return rootPrefix + "za-point-user/feedback";
    }

    public static String accountInfoUrl() {
        return clarePrefix + "app/user/getAccountInfo";
    }

    public static String submitBankCardInfoUrl() {
        return webMobilePrefix + "dm-policy-policyScreen-submitBankCardInfo";
    }

    public static String supportBankListUrl() {
        return webMobilePrefix + "dm-policy-policyScreen-getSupportBankList";
    }

    public static String policyBankCardBinUrl() {
        return webMobilePrefix + "dm-policy-policyScreen-bankCardBin";
    }

    public static String myFloorsUrl() {
        return marsApiPrefix + "cmsmy-getMyFloors";
    }

    public static String floorDetailUrl() {
        return marsApiPrefix + "cmsmy-getFloorDetail";
    }

    public static String uploadSdkInfoUrl() {
        return thirdPartyAuthPrefix + "third/upload/sdk/info";
    }

    public static String sdkBindAccountUrl() {
        return thirdPartyAuthPrefix + "third/sdk/bind/account";
    }

    /**
     * The night run URLs share cornucopiaRunPrefix and the "night/run/" segment, and the remaining
     * path picks the step, such as init, start, end or insurance receipt.
     */
    public static String nightRunUserInitUrl() {
        return cornucopiaRunPrefix + "night/run/user/init";
    }

    public static String nightRunInitUrl() {
        return cornucopiaRunPrefix + "night/run/init/run";
    }

    public static String nightRunStartUrl() {
        return cornucopiaRunPrefix + "night/run/start/run";
    }

    public static String nightRunEndUrl() {
        return cornucopiaRunPrefix + "night/run/end/run";
    }

    public static String nightRunInsureReceiveUrl() {
        return cornucopiaRunPrefix + "night/run/insure/receive";
    }

    public static String nightRunRedWithdrawUrl() {
        return cornucopiaRunPrefix + "night/run/red/withdraw";
    }

    public static String nightRunReceiveNewRedUrl() {
        return cornucopiaRunPrefix + "night/run/receive/newRed";
    }

    public static String nightRunImgUploadUrl() {
        return cornucopiaRunPrefix + "night/run/img/upload";
    }

    public static String nightRunDeputyPolicyUrl(){
        return cornucopiaRunPrefix + "night/run/insure/deputyPolicy";
    }

    public static String resourceContentByCodeUrl(){
        return marsApiPrefix + "cmsmy-getResourceContentByResourceCode";
    }


    /**
     * Login, register and SMS code all go through accountPrefix, which starts with the same value
     * as dmAccountPrefix.
     */
    public static String loginUrl(){
        return accountPrefix + "app/login";
    }

    public static String registerUrl(){
        return accountPrefix + "app/register";
    }

    public static String sendSmsCodeUrl(){
        return accountPrefix + "app/sendSmsCode";
    }

    /**
     * Identical in output to homeGetFloorDetailUrl.
     */
    public static String homeFloorDetailUrl() {
        return marsApiPrefix + "home-getFloorDetail";
    }

    public static String homeRouteUrl() {
        return marsApiPrefix + "home-route";
    }

    /**
     * The create, modify and companies URLs have fixed paths under "v1/app/custom-policy/", while
     * the delete and single-policy URLs take an id argument.
     */
    public static String createCustomPolicyUrl() {
        return skywalkerPrefix + "v1/app/custom-policy/create";
    }

    public static String modifyCustomPolicyUrl() {
        return skywalkerPrefix + "v1/app/custom-policy/modify";
    }

    public static String customPolicyCompaniesUrl() {
        return skywalkerPrefix + "v1/app/custom-policy/companies";
    }

    public static String realNameUrl() {
        return rememberPrefix + "api-user-realName";
    }

    public static String isOnlineUrl() {
        return newsPrefix + "app/auth/isOnline";
    }

    public static String availableAddLabelUrl() {
        return newsPrefix + "app/auth/getAvailableAddLabel";
    }


    /**
     * The password manager URLs all append "pwd/" operations to passwordPrefix, including
     * notifyContactUrl further down.
     */
    public static String isOpenPasswordManageUrl() {
        return passwordPrefix + "pwd/isOpenPasswordManage";
    }

    public static String savePasswordUrl() {
        return passwordPrefix + "pwd/savePassword";
    }

    public static String listPasswordInfoUrl() {
        return passwordPrefix + "pwd/listPasswordInfo";
    }

    public static String generatePasswordUrl() {
        return passwordPrefix + "pwd/generatePassword";
    }

    public static String deletePasswordInfoUrl() {
        return passwordPrefix + "pwd/deletePasswordInfo";
    }

    public static String checkPasswordUrl() {
        return passwordPrefix + "pwd/checkPassword";
    }

    public static String updatePasswordUrl() {
        return passwordPrefix + "pwd/updatePassword";
    }

    public static String listPasswordNameUrl() {
        return passwordPrefix + "pwd/listPasswordName";
    }

    public static String savePasswordInfoUrl() {
        return passwordPrefix + "pwd/savePasswordInfo";
    }

    public static String shareContactUrl() {
        return passwordPrefix + "pwd/shareContact";
    }

    public static String updatePasswordInfoUrl() {
        return passwordPrefix + "pwd/updatePasswordInfo";
    }

    public static String listShareContactUrl() {
        return passwordPrefix + "pwd/listShareContact";
    }

    public static String queryOccupationUrl(){
        return contactsPrefix + "userOccupation-queryOccupation";
    }


    /**
     * The only reader of gatewayPrefix. With gateway "G" it returns
     * "G/open/miniapp/uploadSensorAcquisition", and with the default empty gateway it returns a
     * path that starts at "/".
     */
    public static String uploadSensorAcquisitionUrl() {
        return gatewayPrefix + "/open/miniapp/uploadSensorAcquisition";
    }

    public static String bindTickUrl() {
        return promoPrefix + "open-DMAppLogin-bindTick";
    }

    /**
     * Adds the separating "/" itself because cornucopiaSkywalkerPrefix has none. With root "R/"
     * this returns "R/za-cornucopia-skywalker/step/sync".
     */
    public static String skywalkerStepSyncUrl() {
        return cornucopiaSkywalkerPrefix + "/step/sync";
    }

    public static String notifyContactUrl() {
        return passwordPrefix + "pwd/notifyContact";
    }

    /**
     * The certificate URLs go through contactsPrefix with "api-" operation names, like the family
     * and member calls.
     */
    public static String certQueryUrl() {
        return contactsPrefix + "api-query";
    }

    public static String saveOrModifyCertiUrl() {
        return contactsPrefix + "api-saveOrModifyCerti";
    }

    public static String deleteCertiUrl() {
        return contactsPrefix + "api-deleteCerti";
    }

    public static String uploadCertiUrl() {
        return contactsPrefix + "api-uploadCerti";
    }

    public static String bankCardListUrl() {
        return webMobilePrefix + "dm-policy-policyScreen-bankCardList";
    }

    public static String authInfoUrl() {
        return webMobilePrefix + "dm-policy-policyScreen-getAuthInfo";
    }

    public static String authAndSendSmsUrl() {
        return webMobilePrefix + "dm-policy-policyScreen-authAndSendSms";
    }

    public static String ivrCallNumberUrl(){
        return clarePrefix + "app/airlines/getIVRCallNumber";
    }

    public static String faceRealNameUrl(){
        return rememberPrefix + "api-user-face-realName";
    }

    public static String recommendByTypeUrl() {
        return marsApiPrefix + "cmsmy-getRecommendByType";
    }

    public static String familySummaryUrl() {
        return skywalkerPrefix + "v1/app/policy/family-summary";
    }

    public static String bankCardUrl(){
        return rememberPrefix + "api-user-bink-card";
    }

    public static String bankCardOtpUrl(){
        return rememberPrefix + "api-user-bink-card-otp";
    }

    /**
     * The reward URLs use karmaPrefix. isHaveRedDotUrl and receiveRewardListUrl also go through
     * it.
     */
    public static String aboutToExpireRewardUrl() {
        return karmaPrefix + "api-reward-queryAboutToExprieReward";
    }

    public static String isHaveRedDotUrl() {
        return karmaPrefix + "api-reward-isHaveRedDot";
    }

    /**
     * Authorization and third-party binding share accountPrefix with login. walletBaseInfoUrl
     * further down uses a nested "app/wallet/" path on the same prefix.
     */
    public static String authorizeUrl() {
        return accountPrefix + "app/authorize";
    }

    public static String bindThirdAccountUrl() {
        return accountPrefix + "app/bindThirdAccount";
    }

    public static String alipayAuthInfoUrl() {
        return accountPrefix + "app/getAlipayAuthInfo";
    }

    public static String getUserInfoUrl() {
        return accountPrefix + "app/getUserInfo";
    }

    public static String updateUserInfoUrl() {
        return accountPrefix + "app/updateUserInfo";
    }

    public static String uploadHeadImgUrl() {
        return accountPrefix + "app/uploadHeadImg";
    }

    /**
     * Spells out "dmapi/za-adam-ubi/" under hostPrefix instead of using adamUbiPrefix, so the
     * result follows the host and not rootPrefix.
     */
    public static String userDataSwitchUrl() {
        return hostPrefix + "dmapi/za-adam-ubi/ubi-goodsDriver-userDataSwitch";
    }

    /**
     * Host-based with a literal "dmapi/za-smart-bracelet/" segment.
     */
    public static String braceletDataUrl() {
        return hostPrefix + "dmapi/za-smart-bracelet/app/v2/getBraceletData";
    }

    /**
     * Unlike the other host-based URLs, the path starts with "travel/" and not "dmapi/" or
     * "appapi/".
     */
    public static String housesByAccountUrl() {
        return hostPrefix + "travel/za-natty-house/appHouseMyHouse/findHousesByAccountId";
    }

    /**
     * Reads abyssPrefix, which applyRootPrefix rewrites like the other service prefixes.
     */
    public static String eventListUrl(){
        return abyssPrefix + "v1/app/event/list";
    }

    public static String policyQueryStatusUrl() {
        return hostPrefix + "dmapi/za-adam-app-home/policy/queryStatus";
    }

    /**
     * The finance URLs use the same host-based "dmapi/za-adam-app-home/" segment as the car and
     * trip URLs.
     */
    public static String mashangjinInfoUrl() {
        return hostPrefix + "dmapi/za-adam-app-home/finance/get/mashangjin/info";
    }

    public static String stockMarketGuessInfoUrl() {
        return hostPrefix + "dmapi/za-adam-app-home/finance/get/stock/market/guess/info";
    }

    public static String receiveRewardListUrl() {
        return karmaPrefix + "api-reward-queryReceiveRewardList";
    }

    public static String walletBaseInfoUrl() {
        return accountPrefix + "app/wallet/getWalletBaseInfo";
    }

    public static String guessStockMarketUrl() {
        return hostPrefix + "dmapi/za-adam-app-home/finance/guess/stock/market";
    }

    /**
     * Uses newsPrefix with a "app/v2/" path like directoryListUrl.
     */
    public static String pageArtByLabelIdUrl() {
        return newsPrefix + "app/v2/pageArtByLabelId";
    }


    // Prepends the root prefix to each service prefix.
    private static void applyRootPrefix() {
        // Each assignment reads the field's current value, so the root is prepended to whatever is
        // already there. This step is not idempotent. rootPrefix, gatewayPrefix and hostPrefix are
        // left out, and every other prefix field is rewritten here.
        clarePrefix = rootPrefix + clarePrefix;
        clareUserPrefix = rootPrefix + clareUserPrefix;
        appPushPrefix = rootPrefix + appPushPrefix;
        guiderPrefix = rootPrefix + guiderPrefix;
        contactsPrefix = rootPrefix + contactsPrefix;
        adamFatPrefix = rootPrefix + adamFatPrefix;
        webMobilePrefix = rootPrefix + webMobilePrefix;
        assemblerPrefix = rootPrefix + assemblerPrefix;
        messageApiPrefix = rootPrefix + messageApiPrefix;
        carboxPrefix = rootPrefix + carboxPrefix;
        plutuscatPrefix = rootPrefix + plutuscatPrefix;
        modooPrefix = rootPrefix + modooPrefix;
        primePrefix = rootPrefix + primePrefix;
        promoPrefix = rootPrefix + promoPrefix;
        dmAccountPrefix = rootPrefix + dmAccountPrefix;
        marsPrefix = rootPrefix + marsPrefix;
        techTestPrefix = rootPrefix + techTestPrefix;
        marsApiPrefix = rootPrefix + marsApiPrefix;
        csEvePrefix = rootPrefix + csEvePrefix;
        cornucopiaDataPrefix = rootPrefix + cornucopiaDataPrefix;
        cornucopiaPrefix = rootPrefix + cornucopiaPrefix;
        // cornucopiaSkywalkerPrefix gets the root like the rest. Its lack of a trailing slash is
        // kept, and skywalkerStepSyncUrl makes up for it.
        cornucopiaSkywalkerPrefix = rootPrefix + cornucopiaSkywalkerPrefix;
        salesFinancePrefix = rootPrefix + salesFinancePrefix;
        thirdPartyAuthPrefix = rootPrefix + thirdPartyAuthPrefix;
        newsPrefix = rootPrefix + newsPrefix;
        passwordPrefix = rootPrefix + passwordPrefix;
        cornucopiaRunPrefix = rootPrefix + cornucopiaRunPrefix;
        accountPrefix = rootPrefix + accountPrefix;
        skywalkerPrefix = rootPrefix + skywalkerPrefix;
        rememberPrefix = rootPrefix + rememberPrefix;
        karmaPrefix = rootPrefix + karmaPrefix;
        adamUbiPrefix = rootPrefix + adamUbiPrefix;
        vaccinePrefix = rootPrefix + vaccinePrefix;
        abyssPrefix = rootPrefix + abyssPrefix;
        // Last rewrite. After this every service prefix starts with rootPrefix, and URL methods
        // called from then on include it.
        shieldExperimentPrefix = rootPrefix + shieldExperimentPrefix;
    }

    /**
     * The point, address, guarantee and castle-right URLs below all append fixed paths to
     * clarePrefix, so they depend on initPrefixes having run for the root to appear.
     */
    public static String queryPointUrl() {
        return clarePrefix + "app/point/queryPoint";
    }

    public static String mineInfoPageUrl() {
        return clarePrefix + "app/mine/page/info/v240";
    }

    /**
     * The address URLs share "app/user/address/" and differ only in the final action: list, add,
     * update or delete.
     */
    public static String addressListUrl() {
        return clarePrefix + "app/user/address/list";
    }

    public static String addressAddUrl() {
        return clarePrefix + "app/user/address/add";
    }

    public static String addressUpdateUrl() {
        return clarePrefix + "app/user/address/update";
    }

    public static String addressDeleteUrl() {
        return clarePrefix + "app/user/address/delete";
    }

    public static String exerciseVideoUrl() {
        return clarePrefix + "app/product/guarantee/exerciseVideo";
    }

    public static String syncGuaranteeUrl() {
        return clarePrefix + "app/product/guarantee/syncGuarantee";
    }

    /**
     * castleRightListUrl and castleRightUrl differ only by the "List" suffix under
     * "app/policy/detail/".
     */
    public static String castleRightListUrl() {
        return clarePrefix + "app/policy/detail/castleRightList";
    }

    public static String castleRightUrl() {
        return clarePrefix + "app/policy/detail/castleRight";
    }

    public static String administrativeAreaUrl() {
        return clarePrefix + "app/user/address/administrativeArea";
    }

    /**
     * cmsProgramUrl and cmsProgramV241Url share "app/cms/program". programListUrl near the top
     * adds "/list" to the same base.
     */
    public static String cmsProgramUrl() {
        return clarePrefix + "app/cms/program";
    }

    public static String cmsProgramV241Url() {
        return clarePrefix + "app/cms/program/v241";
    }

    public static String globalConfigUrl() {
        return clarePrefix + "app/config/globalConfig";
    }

    public static String employeeCreditUrl() {
        return clarePrefix + "app/user/employee/credit";
    }

    public static String mineInfoUrl() {
        return clarePrefix + "app/mine/info";
    }

    public static String authenticationUrl() {
        return clarePrefix + "app/user/authentication";
    }

    public static String policyCardListUrl() {
        return clarePrefix + "app/policyCard/list";
    }

    public static String policyCardBindingUrl() {
        return clarePrefix + "app/policyCard/binding";
    }

    /**
     * Appends "app/member/token/exchange" to clarePrefix. With root "R/" the result is
     * "R/za-clare/app/member/token/exchange".
     */
    public static String tokenExchangeUrl() {
        return clarePrefix + "app/member/token/exchange";
    }
}
