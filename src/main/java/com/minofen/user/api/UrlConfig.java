/*
 * Builds the backend endpoint URLs for the app by joining strings: a few host values, many
 * per-service path prefixes, and a fixed endpoint path for each getter. Startup code calls
 * configure with a gateway host, a dmapi host and a websocket URL. configure stores them, hands
 * the websocket URL to IMConfiguration, and then prefixBaseUrls puts the gateway host in front of
 * every service base field. Each getter joins one base, or the dmapi or miniapp host, with its
 * path each time it is called, so a result reflects whatever the static fields hold at that
 * moment. Most methods first ask the Robust PatchProxy whether the call is intercepted and, if it
 * is, return the proxy's value instead.
 */
package com.minofen.user.api;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mellavan.zanetwork.websocket.im.IMConfiguration;

/**
 * Has no instance state: every member is static and is used through the class name. Results are
 * never cached, because every getter rebuilds its string from the current fields. The fields are
 * plain statics with no synchronization, so a getter sees whatever values are current when it
 * runs.
 */
public class UrlConfig {

    /**
     * Gateway service bases. Each ends in a slash, so an endpoint path can be appended directly.
     * They are not final because prefixBaseUrls overwrites each one with gatewayHost in front.
     * After that, for gateway host H, thirdPartyAuthBase holds H +
     * "za-dm-third-party-authorization/".
     */
    private static String thirdPartyAuthBase = "za-dm-third-party-authorization/";
    private static String salesFinanceBase = "za-sales-finance/";
    private static String newsBase = "za-dm-news/";
    private static String passwordBase = "za-dm-password/";
    private static String cornucopiaRunBase = "za-cornucopia-run/";
    private static String dmAccountBase = "dm-account/";
    private static String skywalkerBase = "za-dm-skywalker/";
    private static String rememberBase = "za-remember/";
    private static String karmaBase = "za-karma/";
    private static String adamUbiBase = "za-adam-ubi/";
    private static String vaccineBase = "za-cornucopia-vaccine/";
    private static String cloverBase = "za-insurance-clover/";
    private static String adamBase = "za-adam/";
    private static String abyssBase = "za-dm-abyss/";
    /**
     * Gateway host passed to configure. prefixBaseUrls copies it onto the front of the base
     * fields. Five getters also read it directly and add their own service segment:
     * getModooH5VersionsUrl, getAccountServiceListUrl, getPointUserRewardListUrl,
     * getPointUserFeedbackUrl and getOrderToPayUrl. The bases take their copy only when prefixed,
     * so those five getters are the only ones that read this field on every call.
     */
    private static String gatewayHost = "";

    /**
     * Host for the miniapp endpoint. Only setMiniappHost assigns it; configure leaves it alone.
     * getUploadSensorAcquisitionUrl therefore depends on that separate setter having run, not on
     * configure.
     */
    private static String miniappHost = "";

    /**
     * Second host, assigned only by configure and never folded into a base field. Each getter that
     * uses it writes out the whole rest of the path itself, usually starting with "dmapi/", but
     * some start with "appapi/" or "travel/". The field is read fresh on each call.
     */
    private static String dmapiHost = "";

    /**
     * Robust redirect object that every PatchProxy.proxy call in this class receives. It is public
     * and static, and this class never assigns it. Whether a call is intercepted is reported back
     * through the result's isSupported flag.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sets up both service hosts and the websocket URL in one step. It must run before the URL
     * getters return gateway-qualified values. The parameters are stored exactly as given, with no
     * slash added. The gateway host therefore needs its own trailing separator: for a host ending
     * in "x/", clareBase becomes that host + "za-clare/". The dmapi host likewise has to end with
     * a separator before "dmapi/...".
     */
    public static void configure(String paramGatewayHost, String paramDmapiHost, String paramDefaultWsUrl) {
        // When the proxy reports the call as supported, configure returns at once. Nothing is
        // touched: not the websocket URL, not the hosts, and not the base prefixes. Every base is
        // left in its unprefixed form.
        if (PatchProxy.proxy(new Object[]{paramGatewayHost, paramDmapiHost, paramDefaultWsUrl}, null, changeQuickRedirect, true, 16917, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stores the websocket URL on IMConfiguration's public static field. UrlConfig keeps no
        // field or getter of its own for this value.
        IMConfiguration.defaultWsUrl = paramDefaultWsUrl;
        // gatewayHost must be assigned before prefixBaseUrls runs, because that method reads it.
        // Swapping these steps would prefix the bases with the previous host value.
        gatewayHost = paramGatewayHost;
        // dmapiHost is never copied into a base, so its place relative to prefixBaseUrls does not
        // change any result.
        dmapiHost = paramDmapiHost;
        // This step is not idempotent. Calling configure with host A and then again with host B
        // runs the prefixing twice, so clareBase ends up as B + A + "za-clare/".
        prefixBaseUrls();
    }

    /**
     * Stores the miniapp host exactly as given, with no prefixing step and no proxy check. The
     * getter that reads it appends a path beginning with "/". By Java string concatenation, a null
     * argument would later appear as the text "null" in that URL.
     */
    public static void setMiniappHost(String value) {
        miniappHost = value;
    }

    /**
     * Plain accessor with no proxy check, so it returns the current field. getFaceAttributeUrl and
     * getFaceRecognitionUploadUrl read the host through this method, while the other dmapi getters
     * read the field directly; both routes give the same string.
     */
    public static String getDmapiHost() {
        return dmapiHost;
    }

    //prefix
    private static String clareBase = "za-clare/";
    /**
     * Second set of gateway service bases. They are declared after configure, but Java runs all
     * static field initializers, in textual order, during class initialization, before any static
     * method of the class can run. prefixBaseUrls therefore always finds both sets holding their
     * literals before it prefixes them.
     */
    private static String clareUserBase = "za-clare-user/";
    private static String appPushBase = "za-app-push/";
    private static String guiderBase = "za-guider/";
    private static String contactsBase = "za-contacts/";
    private static String adamFatBase = "za-adam-fat/";
    private static String webMobileBase = "web-mobile/";
    private static String assemblerBase = "za-assembler/";
    private static String modooBase = "za-modoo/";
    private static String messageApiBase = "za-message-api/";
    private static String plutuscatBase = "za-plutuscat/";
    private static String carboxBase = "za-carbox/";
    private static String promoBase = "za-promo/";
    /**
     * Same literal as dmAccountBase, and prefixBaseUrls prefixes both with the same host, so the
     * two fields always hold equal strings. getLoginByJpushUrl and getMiniappWxacodeUrl read this
     * one; every other dm-account getter reads dmAccountBase.
     */
    private static String dmAccountAltBase = "dm-account/";
    private static String marsBase = "za-mars/";
    private static String primeBase = "za-prime/";
    private static String techTestBase = "za-tech-test/";
    private static String marsApiBase = "za-mars-api/";
    private static String shieldExperimentBase = "za-shield-experiment/";
    private static String csEveBase = "za-cs-eve/";
    private static String cornucopiaDataBase = "za-cornucopia-data/";
    private static String cornucopiaBase = "za-cornucopia/";
    /**
     * The only base without a trailing slash. Its one reader, getCornucopiaSkywalkerStepSyncUrl,
     * supplies the slash itself, giving H + "za-cornucopia-skywalker/step/sync".
     */
    private static String cornucopiaSkywalkerBase = "za-cornucopia-skywalker";


    /**
     * Prepends gatewayHost to each of the 37 gateway base fields in place. Every run adds the
     * current host again, so the bases carry a single host only if this runs once. configure is
     * its only caller, since the method is private. The host fields themselves are not touched
     * here.
     */
    private static void prefixBaseUrls() {
        // An intercepted call returns before any field changes, so either all 37 bases are
        // prefixed or none are.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16918, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each assignment reads only gatewayHost and its own field, so the order of the lines does
        // not matter. A new base field has to be added both to the declarations and to this list;
        // otherwise every getter that uses it returns the bare service segment.
        clareBase = gatewayHost + clareBase;
        clareUserBase = gatewayHost + clareUserBase;
        appPushBase = gatewayHost + appPushBase;
        guiderBase = gatewayHost + guiderBase;
        contactsBase = gatewayHost + contactsBase;
        adamFatBase = gatewayHost + adamFatBase;
        webMobileBase = gatewayHost + webMobileBase;
        assemblerBase = gatewayHost + assemblerBase;
        messageApiBase = gatewayHost + messageApiBase;
        carboxBase = gatewayHost + carboxBase;
        plutuscatBase = gatewayHost + plutuscatBase;
        modooBase = gatewayHost + modooBase;
        primeBase = gatewayHost + primeBase;
        promoBase = gatewayHost + promoBase;
        // Gets the same prefix as dmAccountBase further down, which keeps the two dm-account bases
        // identical.
        dmAccountAltBase = gatewayHost + dmAccountAltBase;
        marsBase = gatewayHost + marsBase;
        techTestBase = gatewayHost + techTestBase;
        marsApiBase = gatewayHost + marsApiBase;
        csEveBase = gatewayHost + csEveBase;
        cornucopiaDataBase = gatewayHost + cornucopiaDataBase;
        cornucopiaBase = gatewayHost + cornucopiaBase;
        // For a host ending in "x/", the result is that host + "za-cornucopia-skywalker", with no
        // slash after the segment.
        cornucopiaSkywalkerBase = gatewayHost + cornucopiaSkywalkerBase;
        salesFinanceBase = gatewayHost + salesFinanceBase;
        thirdPartyAuthBase = gatewayHost + thirdPartyAuthBase;
        newsBase = gatewayHost + newsBase;
        passwordBase = gatewayHost + passwordBase;
        cornucopiaRunBase = gatewayHost + cornucopiaRunBase;
        dmAccountBase = gatewayHost + dmAccountBase;
        skywalkerBase = gatewayHost + skywalkerBase;
        rememberBase = gatewayHost + rememberBase;
        karmaBase = gatewayHost + karmaBase;
        adamUbiBase = gatewayHost + adamUbiBase;
        vaccineBase = gatewayHost + vaccineBase;
        abyssBase = gatewayHost + abyssBase;
        shieldExperimentBase = gatewayHost + shieldExperimentBase;
        cloverBase = gatewayHost + cloverBase;
        adamBase = gatewayHost + adamBase;
    }


    /**
     * Pattern followed by most getters: ask PatchProxy first and return its result if the call is
     * supported; otherwise join the base with a fixed path. With gateway host H this returns H +
     * "za-clare/app/user/sendCaptcha". getSendCaptchaAliasUrl builds exactly the same string.
     */
    public static String getSendCaptchaUrl() {
        // A static method with no arguments passes an empty argument array, a null instance, true
        // for the static flag and String.class as the return type. This lets the proxy supply a
        // whole replacement URL.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16919, new Class[0], String.class);
        if (result.isSupported) {
            // The cast assumes the proxy produced a String. Any other object type would throw
            // ClassCastException here.
            return (String) result.result;
        }
        return clareBase + "app/user/sendCaptcha";
    }

    /**
     * Built on the za-clare/ base, like most account endpoints: H +
     * "za-clare/app/user/resetPasswd". The string is rebuilt on each call, so it follows whatever
     * clareBase holds at the time.
     */
    public static String getResetPasswordUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16923, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/user/resetPasswd";
    }

    /**
     * Same za-clare/ base. For gateway host H the result is H +
     * "za-clare/app/user/updateAccountInfo".
     */
    public static String getUpdateAccountInfoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16924, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/user/updateAccountInfo";
    }

    /**
     * Uses the za-clare/ base with an "app/airlines/" path, the only airlines segment in this
     * class.
     */
    public static String getIvrCallNumberUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16929, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/airlines/getIVRCallNumber";
    }

    /**
     * Point query under za-clare/. It is separate from the za-plutuscat/ "point-user" URL and the
     * za-prime/ "prime-point" URL, which use other bases.
     */
    public static String getQueryPointUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16930, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/point/queryPoint";
    }

    /**
     * First of four address endpoints sharing H + "za-clare/app/user/address/". list, add, update
     * and delete differ only in the last segment.
     */
    public static String getAddressListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16933, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/user/address/list";
    }

    /**
     * Address add. It shares the address prefix described on getAddressListUrl.
     */
    public static String getAddressAddUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16934, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/user/address/add";
    }

    /**
     * Address update. It shares the same address prefix, so a change to that prefix means editing
     * all four getters.
     */
    public static String getAddressUpdateUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16935, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/user/address/update";
    }

    /**
     * Address delete, the last of the four address getters on the shared prefix.
     */
    public static String getAddressDeleteUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16936, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/user/address/delete";
    }

    /**
     * Under the za-clare/ "app/product/guarantee/" path, which it shares with getSyncGuaranteeUrl.
     */
    public static String getExerciseVideoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16937, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/product/guarantee/exerciseVideo";
    }

    /**
     * Second guarantee endpoint: H + "za-clare/app/product/guarantee/syncGuarantee".
     */
    public static String getSyncGuaranteeUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16938, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/product/guarantee/syncGuarantee";
    }

    /**
     * Both castle-right getters share H + "za-clare/app/policy/detail/"; this one appends
     * "castleRightList".
     */
    public static String getCastleRightListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16939, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/policy/detail/castleRightList";
    }

    /**
     * Single-item sibling of getCastleRightListUrl, on the same detail prefix.
     */
    public static String getCastleRightUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16940, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/policy/detail/castleRight";
    }

    /**
     * Also under the address path, ending in "administrativeArea", although it sits apart from the
     * four address getters above.
     */
    public static String getAdministrativeAreaUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16941, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/user/address/administrativeArea";
    }

    /**
     * CMS program endpoint on za-clare/. getCmsProgramV241Url and getCmsProgramListUrl extend this
     * same path with "/v241" and "/list".
     */
    public static String getCmsProgramUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16942, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/cms/program";
    }

    /**
     * Versioned sibling of getCmsProgramUrl: H + "za-clare/app/cms/program/v241".
     */
    public static String getCmsProgramV241Url() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16943, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/cms/program/v241";
    }

    /**
     * za-clare/ endpoint under "app/user/employee/".
     */
    public static String getEmployeeCreditUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16945, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/user/employee/credit";
    }

    /**
     * Unversioned mine-info URL. getMineInfoV240Url and getQueryPromptCountUrl extend the same
     * "app/mine/info" path.
     */
    public static String getMineInfoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16946, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/mine/info";
    }

    /**
     * za-clare/ authentication URL. getAuthenticationCategoryUrl uses a separate path under
     * "app/user/".
     */
    public static String getAuthenticationUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16947, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/user/authentication";
    }

    /**
     * Policy card list. binding and share use the same "app/policyCard/" prefix on za-clare/.
     */
    public static String getPolicyCardListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16948, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/policyCard/list";
    }

    /**
     * Policy card binding: H + "za-clare/app/policyCard/binding".
     */
    public static String getPolicyCardBindingUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16949, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/policyCard/binding";
    }

    /**
     * Uses dmAccountBase, not clareBase: H + "dm-account/app/singleDevice/refreshAccessKey". The
     * other singleDevice endpoints further down use the same base.
     */
    public static String getRefreshAccessKeyUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16950, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmAccountBase + "app/singleDevice/refreshAccessKey";
    }

    /**
     * Extends the CMS program path: H + "za-clare/app/cms/program/list".
     */
    public static String getCmsProgramListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16951, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/cms/program/list";
    }

    /**
     * Bypasses assemblerBase. The za-assembler segment is written into the path and joined to the
     * dmapi host, so for dmapi host D this is D +
     * "dmapi/za-assembler/open-apiGoods-getGoodsLayout". prefixBaseUrls never affects it.
     */
    public static String getGoodsLayoutUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16952, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-assembler/open-apiGoods-getGoodsLayout";
    }

    /**
     * Same dmapi-host route as getGoodsLayoutUrl, ending in "open-apiGoods-getGoodsInfo".
     */
    public static String getGoodsInfoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16953, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-assembler/open-apiGoods-getGoodsInfo";
    }

    /**
     * First of the za-prime/ endpoints, which put short hyphenated names directly after the base,
     * for example H + "za-prime/prime-level".
     */
    public static String getPrimeLevelUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16954, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return primeBase + "prime-level";
    }

    /**
     * za-prime/ endpoint: H + "za-prime/prime-task".
     */
    public static String getPrimeTaskUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16955, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return primeBase + "prime-task";
    }

    /**
     * za-prime/ endpoint with a camel-case tail: H + "za-prime/prime-exhibitionSpot".
     */
    public static String getPrimeExhibitionSpotUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16956, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return primeBase + "prime-exhibitionSpot";
    }

    /**
     * za-prime/ endpoint: H + "za-prime/prime-coupon".
     */
    public static String getPrimeCouponUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16958, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return primeBase + "prime-coupon";
    }

    /**
     * On za-prime/ but without the "prime-" prefix on the path, like task-record and share-record
     * below.
     */
    public static String getUnfinishedTaskUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16959, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return primeBase + "unfinished-task";
    }

    /**
     * Sits among the prime getters but uses the dmapi host and the web-activity service: D +
     * "dmapi/web-activity/newcomerGift-wealContent".
     */
    public static String getNewcomerGiftWealContentUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16960, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/web-activity/newcomerGift-wealContent";
    }

    /**
     * Second web-activity URL on the dmapi host, ending in "newcomerGift-fxSendAward". It does not
     * change with the gateway host.
     */
    public static String getNewcomerGiftFxSendAwardUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16961, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/web-activity/newcomerGift-fxSendAward";
    }

    /**
     * za-prime/ endpoint: H + "za-prime/prime-benefit".
     */
    public static String getPrimeBenefitUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16962, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return primeBase + "prime-benefit";
    }

    /**
     * Separate from getPrimeLevelUrl: the path is "prime-new-level" on the same base.
     */
    public static String getPrimeNewLevelUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16963, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return primeBase + "prime-new-level";
    }

    /**
     * za-prime/ path without the "prime-" prefix: H + "za-prime/task-record".
     */
    public static String getTaskRecordUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16964, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return primeBase + "task-record";
    }

    /**
     * za-prime/ path without the "prime-" prefix: H + "za-prime/share-record".
     */
    public static String getShareRecordUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16965, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return primeBase + "share-record";
    }

    /**
     * za-prime/ reward list. The za-point-user reward list is a separate URL built on gatewayHost.
     */
    public static String getPrimeRewardListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16966, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return primeBase + "prime-rewardList";
    }

    /**
     * za-prime/ endpoint: H + "za-prime/prime-point".
     */
    public static String getPrimePointUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16967, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return primeBase + "prime-point";
    }

    /**
     * za-prime/ endpoint: H + "za-prime/prime-umember-list".
     */
    public static String getPrimeUmemberListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16968, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return primeBase + "prime-umember-list";
    }

    /**
     * za-prime/ endpoint: H + "za-prime/prime-activity-list", the last getter on this base.
     */
    public static String getPrimeActivityListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16970, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return primeBase + "prime-activity-list";
    }

    /**
     * Trading-password endpoints share H + "za-clare/app/trading-passwd/"; this one ends in
     * "update-trading-passwd".
     */
    public static String getUpdateTradingPasswdUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16971, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/trading-passwd/update-trading-passwd";
    }

    /**
     * Second trading-password endpoint on the same prefix. getAuthByBankcardInfoUrl also builds a
     * path in this trading-passwd family.
     */
    public static String getAuthByTradingPasswdUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16972, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/trading-passwd/authentication-by-trading-passwd";
    }

    /**
     * Claim endpoints on za-clare/ are grouped by the segment after "app/claim/": tuhu, base,
     * structure, tuiyun or content. This getter is in the tuhu group.
     */
    public static String getTuhuApplyDetailUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16973, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/claim/tuhu/apply/detail";
    }

    /**
     * Base-claim apply detail: H + "za-clare/app/claim/base/applyDetail".
     */
    public static String getBaseApplyDetailUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16974, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/claim/base/applyDetail";
    }

    /**
     * tuhu apply, the sibling of getTuhuApplyDetailUrl without the "/detail" suffix.
     */
    public static String getTuhuApplyUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16975, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/claim/tuhu/apply";
    }

    /**
     * Picture upload under the base-claim segment. getStructureUploadPictureUrl is the
     * structure-segment twin.
     */
    public static String getBaseUploadPictureUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16976, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/claim/base/uploadPicture";
    }

    /**
     * Picture upload under "app/claim/structure/" on za-clare/.
     */
    public static String getStructureUploadPictureUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16977, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/claim/structure/uploadPicture";
    }

    /**
     * Uses the za-insurance-clover/ base, whose paths here start with "v1/app/claim/": H +
     * "za-insurance-clover/v1/app/claim/apply/entrance".
     */
    public static String getClaimApplyEntranceUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16978, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return cloverBase + "v1/app/claim/apply/entrance";
    }

    /**
     * tuiyun claim endpoints share H + "za-clare/app/claim/tuiyun/"; this one is the apply list.
     */
    public static String getTuiyunApplyListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16979, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/claim/tuiyun/applyList";
    }

    /**
     * tuiyun express-company URL on the shared tuiyun prefix.
     */
    public static String getTuiyunExpressCompanyUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16980, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/claim/tuiyun/expressCompany";
    }

    /**
     * Base-claim list on za-clare/. The processing, closed and unsubmitted claim lists further
     * down use za-insurance-clover/ instead.
     */
    public static String getBaseClaimListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16981, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/claim/base/list";
    }

    /**
     * Versioned base-claim detail, with "/v244" fixed into the path.
     */
    public static String getBaseClaimDetailUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16982, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/claim/base/detail/v244";
    }

    /**
     * tuiyun detail on the shared tuiyun prefix.
     */
    public static String getTuiyunDetailUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16983, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/claim/tuiyun/detail";
    }

    /**
     * tuiyun apply on the shared tuiyun prefix, without the "List" suffix of
     * getTuiyunApplyListUrl.
     */
    public static String getTuiyunApplyUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16984, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/claim/tuiyun/apply";
    }

    /**
     * Bankcard endpoints share H + "za-clare/app/bankcard-management/"; this one queries the card
     * list.
     */
    public static String getBankcardListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16985, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/bankcard-management/query-bankcard-list";
    }

    /**
     * Card bin lookup on the bankcard-management prefix. A web-mobile variant is
     * getPolicyScreenBankCardBinUrl.
     */
    public static String getBankCardBinUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16986, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/bankcard-management/bank-card-bin";
    }

    /**
     * Captcha request for card binding, on the same bankcard-management prefix. The binding call
     * itself is getBindBankcardUrl.
     */
    public static String getSendCaptchaForBindBankcardUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16987, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/bankcard-management/send-captcha-for-bind-bankcard";
    }

    /**
     * Built on the trading-passwd path family on za-clare/, even though it sits among the bankcard
     * getters.
     */
    public static String getAuthByBankcardInfoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16988, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "/app/trading-passwd/authentication-by-bankcard-info";
    }

    /**
     * Base-claim process URL. getStructureProcessUrl is its structure-segment counterpart.
     */
    public static String getBaseProcessUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16991, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/claim/base/process";
    }

    /**
     * First skywalker policy getter: H + "za-dm-skywalker/v1/app/policy/list/valid". The invalid,
     * renewal and claimable lists change only the last segment.
     */
    public static String getValidPolicyListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16994, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return skywalkerBase + "v1/app/policy/list/valid";
    }

    /**
     * Skywalker endpoint whose path runs through "v1/h5/policy/" rather than "v1/app/policy/".
     */
    public static String getCheckPhoneHasPolicyUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16995, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return skywalkerBase + "/v1/h5/policy/checkPhoneHasPolicy";
    }

    /**
     * Invalid-policy list on the skywalker list prefix.
     */
    public static String getInvalidPolicyListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16996, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return skywalkerBase + "v1/app/policy/list/invalid";
    }

    /**
     * Renewal-policy list on the skywalker list prefix.
     */
    public static String getRenewalPolicyListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16997, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return skywalkerBase + "v1/app/policy/list/renewal";
    }

    /**
     * Claimable-policy list on the skywalker list prefix. getClaimableCategoryUrl uses a nearby
     * "claimable/category" path.
     */
    public static String getClaimablePolicyListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16998, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return skywalkerBase + "v1/app/policy/list/claimable";
    }

    /**
     * Skywalker URL directly under "v1/app/policy/": H +
     * "za-dm-skywalker/v1/app/policy/pending-orders".
     */
    public static String getPendingOrdersUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16999, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return skywalkerBase + "v1/app/policy/pending-orders";
    }

    /**
     * tuhu policy query on za-clare/, under "app/claim/tuhu/policy/".
     */
    public static String getTuhuPolicyQueryUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17001, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "/app/claim/tuhu/policy/query";
    }

    /**
     * Base-claim record-read URL. The za-insurance-clover/ read endpoint is getClaimReadUrl.
     */
    public static String getBaseRecordReadUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17002, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/claim/base/recordRead";
    }

    /**
     * dmapi-host URL for the za-fairy-evaluate service with a versioned "recommend/v2/get" tail.
     * getMyFamilySecurityUrl uses the same service.
     */
    public static String getGapRecommendUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17004, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-fairy-evaluate/api/znbg/gap/recommend/v2/get";
    }

    /**
     * The za-mars-api/ endpoints put hyphen-joined names right after the base, and the "cmsmy-"
     * family starts here: H + "za-mars-api/cmsmy-getActivity".
     */
    public static String getCmsActivityUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17005, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return marsApiBase + "cmsmy-getActivity";
    }

    /**
     * cmsmy- endpoint on za-mars-api/: H + "za-mars-api/cmsmy-getBanner".
     */
    public static String getCmsBannerUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17006, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return marsApiBase + "cmsmy-getBanner";
    }

    /**
     * za-cornucopia-data/ with a "/v2" suffix. getDataHandleUrl is the same path without it.
     */
    public static String getDataHandleV2Url() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17007, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return cornucopiaDataBase + "data/handle/v2";
    }

    /**
     * Versioned mine-info URL, extending "app/mine/info" with "/v240".
     */
    public static String getMineInfoV240Url() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17008, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/mine/info/v240";
    }

    /**
     * Builds exactly the same string as getSendCaptchaUrl. The two differ only in the constant
     * handed to PatchProxy, so the proxy can answer one without the other.
     */
    public static String getSendCaptchaAliasUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17009, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/user/sendCaptcha";
    }

    /**
     * Structure-claim claimable URL: H + "za-clare/app/claim/structure/claimable".
     */
    public static String getStructureClaimableUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17010, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/claim/structure/claimable";
    }

    /**
     * Extends the mine-info path: H + "za-clare/app/mine/info/queryPromptConut".
     */
    public static String getQueryPromptCountUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17011, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/mine/info/queryPromptConut";
    }

    /**
     * Structure-claim materials keyed by loss cause. getClaimChangeMaterialsUrl is its sibling
     * under "claimChange/".
     */
    public static String getLossCauseMaterialsUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17012, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/claim/structure/lossCause/materials";
    }

    /**
     * Structure-claim materials under "claimChange/materials".
     */
    public static String getClaimChangeMaterialsUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17013, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/claim/structure/claimChange/materials";
    }

    /**
     * Apply URL under "app/claim/structure/common/".
     */
    public static String getCommonApplyUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17014, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/claim/structure/common/apply";
    }

    /**
     * Structure-claim process URL, the counterpart of getBaseProcessUrl.
     */
    public static String getStructureProcessUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17015, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/claim/structure/process";
    }

    /**
     * First of the "app/claim/content/" endpoints on za-clare/.
     */
    public static String getMaterialContentUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17016, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/claim/content/materialContent";
    }

    /**
     * za-clare/ URL under "app/user/", separate from getAuthenticationUrl.
     */
    public static String getAuthenticationCategoryUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17017, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/user/getAuthenticationCategory";
    }

    /**
     * Payee-account operation URL. getPayeeAccountsUrl is the same path without "/operate".
     */
    public static String getPayeeAccountsOperateUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17018, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/claim/content/payeeAccounts/operate";
    }

    /**
     * Payee-accounts path under "app/claim/content/".
     */
    public static String getPayeeAccountsUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17019, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/claim/content/payeeAccounts";
    }

    /**
     * Account modify under the structure-claim path.
     */
    public static String getAccountModifyUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17020, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/claim/structure/account/modify";
    }

    /**
     * za-clare/ check URL under "app/user/".
     */
    public static String getIsPasswordValidUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17021, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/user/isPasswordValid";
    }

    /**
     * Path under "app/member/". getModifyEmailUrl and getOcrIdCardBaseDataUrl share this segment.
     */
    public static String getSetLoginPasswdUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17022, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/member/setLoginPasswdWhenAutoRegisterByPhone";
    }

    /**
     * First of the papa endpoints, all under H + "za-clare/app/thirdparty/papa/".
     */
    public static String getPapaUserInfoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17028, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/thirdparty/papa/getUserInfo";
    }

    /**
     * papa endpoint on the shared third-party prefix, ending "verification".
     */
    public static String getPapaVerificationUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17029, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/thirdparty/papa/verification";
    }

    /**
     * papa endpoint with a two-level tail, "captcha/check".
     */
    public static String getPapaCaptchaCheckUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17030, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/thirdparty/papa/captcha/check";
    }

    /**
     * papa endpoint ending "warnCheck"; getPapaWarningUrl ends "warning" on the same prefix.
     */
    public static String getPapaWarnCheckUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17031, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/thirdparty/papa/warnCheck";
    }

    /**
     * Sits between the papa getters but is built on the bankcard-management path.
     */
    public static String getBindBankcardUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17032, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/bankcard-management/bind-bankcard";
    }

    /**
     * papa endpoint ending "audio".
     */
    public static String getPapaAudioUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17033, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/thirdparty/papa/audio";
    }

    /**
     * papa endpoint ending "locations".
     */
    public static String getPapaLocationsUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17034, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/thirdparty/papa/locations";
    }

    /**
     * papa endpoint ending "warning".
     */
    public static String getPapaWarningUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17035, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/thirdparty/papa/warning";
    }

    /**
     * papa endpoint ending "setterUserInfo"; getPapaUserInfoUrl ends "getUserInfo".
     */
    public static String getPapaSetUserInfoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17036, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/thirdparty/papa/setterUserInfo";
    }

    /**
     * tuhu endpoint under "app/claim/tuhu/carLicence/" on za-clare/.
     */
    public static String getCarLicenceBindUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17037, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "/app/claim/tuhu/carLicence/bind";
    }

    /**
     * za-clare/ URL under "app/user/": H + "za-clare/app/user/perfectAccountPhoneNo".
     */
    public static String getPerfectAccountPhoneNoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17049, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/user/perfectAccountPhoneNo";
    }

    /**
     * Product-step endpoints share H + "za-clare/app/product/step/".
     */
    public static String getProductStepSyncUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17050, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/product/step/sync";
    }

    /**
     * Product-step calendar query, two segments below the step prefix.
     */
    public static String getProductStepCalendarQueryUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17051, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/product/step/calendar/query";
    }

    /**
     * Product-step home with "/v246" fixed into the path.
     */
    public static String getProductStepHomeUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17052, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/product/step/home/v246";
    }

    /**
     * Product-step path under "policy/underwrite".
     */
    public static String getProductStepUnderwriteUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17053, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/product/step/policy/underwrite";
    }

    /**
     * contactsBase endpoints. The first four use bare camel-case names; the later ones use "api-"
     * prefixed names, for example H + "za-contacts/api-member-query".
     */
    public static String getContactsListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17054, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return contactsBase + "queryContactsList";
    }

    /**
     * Bare-name contacts endpoint: H + "za-contacts/queryContactsInformation".
     */
    public static String getContactsInformationUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17055, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return contactsBase + "queryContactsInformation";
    }

    /**
     * Bare-name contacts endpoint for insert-or-modify.
     */
    public static String getInsertOrModifyContactsUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17056, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return contactsBase + "insertOrModifyContactsInformation";
    }

    /**
     * Bare-name contacts delete, the last of the four camel-case contacts paths.
     */
    public static String getDeleteContactsUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17057, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return contactsBase + "deleteContactsInformation";
    }

    /**
     * Health-award endpoints use the dmapi host with the za-health-activity service in the path.
     * The v1, v2 or v3 segment is fixed per getter and not shared, for example D +
     * "dmapi/za-health-activity/v2/healthAward/user/tags".
     */
    public static String getHealthAwardUserTagsUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17058, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-health-activity/v2/healthAward/user/tags";
    }

    /**
     * v3 health-award path: D + "dmapi/za-health-activity/v3/healthAward/bubbleAndTreeForApp".
     */
    public static String getHealthAwardBubbleTreeUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17059, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-health-activity/v3/healthAward/bubbleAndTreeForApp";
    }

    /**
     * v2 health-award path ending "getUserSignInfo".
     */
    public static String getHealthAwardUserSignInfoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17060, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-health-activity/v2/healthAward/getUserSignInfo";
    }

    /**
     * v2 health-award path ending "sign".
     */
    public static String getHealthAwardSignUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17061, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-health-activity/v2/healthAward/sign";
    }

    /**
     * v2 health-award path under "task/list".
     */
    public static String getHealthAwardTaskListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17062, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-health-activity/v2/healthAward/task/list";
    }

    /**
     * v2 health-award path under "newer/gift".
     */
    public static String getHealthAwardNewerGiftUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17063, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-health-activity/v2/healthAward/newer/gift";
    }

    /**
     * v2 health-award path ending "ranking".
     */
    public static String getHealthAwardRankingUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17064, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-health-activity/v2/healthAward/ranking";
    }

    /**
     * v2 path outside healthAward: D + "dmapi/za-health-activity/v2/common/health/info".
     */
    public static String getCommonHealthInfoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17065, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-health-activity/v2/common/health/info";
    }

    /**
     * v2 health-award path under "open/message".
     */
    public static String getHealthAwardOpenMessageUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17066, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-health-activity/v2/healthAward/open/message";
    }

    /**
     * v2 health-award path under "give/star".
     */
    public static String getHealthAwardGiveStarUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17067, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-health-activity/v2/healthAward/give/star";
    }

    /**
     * v2 health-award path under "realName/auth".
     */
    public static String getHealthAwardRealNameAuthUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17068, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-health-activity/v2/healthAward/realName/auth";
    }

    /**
     * v3 health-award path under "exchangeMoney/homePage/"; getHealthAwardCashierUrl shares that
     * prefix.
     */
    public static String getHealthAwardGiftPolicyUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17069, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-health-activity/v3/healthAward/exchangeMoney/homePage/giftPolicy";
    }

    /**
     * v3 exchangeMoney homePage path ending "cashier".
     */
    public static String getHealthAwardCashierUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17070, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-health-activity/v3/healthAward/exchangeMoney/homePage/cashier";
    }

    /**
     * v3 exchangeMoney path ending "exchange".
     */
    public static String getHealthAwardExchangeUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17071, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-health-activity/v3/healthAward/exchangeMoney/exchange";
    }

    /**
     * v3 path under "exchange/detail", outside exchangeMoney.
     */
    public static String getHealthAwardExchangeDetailUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17072, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-health-activity/v3/healthAward/exchange/detail";
    }

    /**
     * v3 path under "money/detail".
     */
    public static String getHealthAwardMoneyDetailUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17073, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-health-activity/v3/healthAward/money/detail";
    }

    /**
     * v3 health-award path ending "sendBubbleAward".
     */
    public static String getHealthAwardSendBubbleUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17075, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-health-activity/v3/healthAward/sendBubbleAward";
    }

    /**
     * The only v1 health-award path: D +
     * "dmapi/za-health-activity/v1/healthAward/finishedTaskSend".
     */
    public static String getHealthAwardFinishedTaskSendUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17077, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-health-activity/v1/healthAward/finishedTaskSend";
    }

    /**
     * Goes through the dmapi host rather than the gateway-prefixed adamUbiBase: D +
     * "dmapi/za-adam-ubi/addNewAwardRecord".
     */
    public static String getAdamUbiAddAwardRecordUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17078, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-adam-ubi/addNewAwardRecord";
    }

    /**
     * za-mars-api/ endpoint with an "app-" name: H + "za-mars-api/app-serviceChannel".
     */
    public static String getServiceChannelUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17079, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return marsApiBase + "app-serviceChannel";
    }

    /**
     * dmapi-host URL for the za-dm-health service under "v1/app/".
     */
    public static String getAskDoctorHomePageUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17080, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-dm-health/v1/app/askDoctorHomePage";
    }


    /**
     * dmapi-host trip endpoints under "dmapi/za-adam-app-home/trip/"; getIsTripShareUserUrl is the
     * second one.
     */
    public static String getUserTripDataUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17086, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-adam-app-home/trip/findUserTripData";
    }

    /**
     * Second trip endpoint on the same dmapi prefix.
     */
    public static String getIsTripShareUserUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17087, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-adam-app-home/trip/isTripShareUser";
    }

    /**
     * cmsmy- endpoint on za-mars-api/. getCmsCommonResourceByCodeUrl uses a "cms-common-" name
     * instead.
     */
    public static String getCmsResourceByCodeUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17088, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return marsApiBase + "cmsmy-getResourceByCode";
    }

    /**
     * za-adam-fat/ endpoints are split into "fat/" and "goal/" subpaths; this is the first fat
     * one: H + "za-adam-fat/fat/addNewFatRecord".
     */
    public static String getAddNewFatRecordUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17089, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return adamFatBase + "fat/addNewFatRecord";
    }

    /**
     * fat record lookup under "fat/".
     */
    public static String getFatFindByIdUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17090, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return adamFatBase + "fat/findById";
    }

    /**
     * fat trend under "fat/".
     */
    public static String getFatFindTrendUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17091, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return adamFatBase + "fat/findTrend";
    }

    /**
     * fat history list under "fat/".
     */
    public static String getFatFindHistoryListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17092, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return adamFatBase + "fat/findHistoryList";
    }

    /**
     * fat delete under "fat/".
     */
    public static String getFatDeleteByIdUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17093, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return adamFatBase + "fat/deleteById";
    }

    /**
     * First of the "goal/" subpaths on za-adam-fat/.
     */
    public static String getFindUserGoalUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17094, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return adamFatBase + "goal/findUserGoal";
    }

    /**
     * goal add under "goal/".
     */
    public static String getAddNewGoalUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17095, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return adamFatBase + "goal/addNewGoal";
    }

    /**
     * goal delete under "goal/".
     */
    public static String getDeleteUserGoalUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17096, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return adamFatBase + "goal/deleteUserGoal";
    }

    /**
     * za-mars-api/ "fatScale-" endpoint. Unlike the fat records, it does not use za-adam-fat/.
     */
    public static String getFatScaleContentsUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17097, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return marsApiBase + "fatScale-getContents";
    }

    /**
     * Second fatScale- endpoint on za-mars-api/.
     */
    public static String getFatScaleFloatContentsUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17098, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return marsApiBase + "fatScale-getFloatContents";
    }

    /**
     * "api-" style contacts endpoint: H + "za-contacts/api-queryOrAutoCreateFamily".
     */
    public static String getQueryOrAutoCreateFamilyUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17099, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return contactsBase + "api-queryOrAutoCreateFamily";
    }

    /**
     * api-member- group on contactsBase: query, fetch, save and invite.
     */
    public static String getMemberQueryUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17100, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return contactsBase + "api-member-query";
    }

    /**
     * api-member fetch on contactsBase.
     */
    public static String getMemberFetchUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17101, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return contactsBase + "api-member-fetch";
    }

    /**
     * api-member save on contactsBase.
     */
    public static String getMemberSaveUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17102, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return contactsBase + "api-member-save";
    }

    /**
     * api-user- group on contactsBase; confirmInvitation and inviteAgain share the "api-user-"
     * prefix.
     */
    public static String getRelieveBindUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17103, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return contactsBase + "api-user-relieveBind";
    }

    /**
     * Family member query; getQueryFamilyMemberAliasUrl builds the identical string.
     */
    public static String getQueryFamilyMemberUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17104, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return contactsBase + "api-queryFamilyMember";
    }

    /**
     * api-member invite on contactsBase.
     */
    public static String getMemberInviteUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17105, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return contactsBase + "api-member-invite";
    }

    /**
     * api-user confirmInvitation on contactsBase.
     */
    public static String getConfirmInvitationUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17106, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return contactsBase + "api-user-confirmInvitation";
    }

    /**
     * api-policy- group on contactsBase: policyList, share, cancel and policyShare.
     */
    public static String getPolicyListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17107, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return contactsBase + "api-policy-policyList";
    }

    /**
     * api-policy share; getPolicyShareV2Url ends in "policyShare" instead.
     */
    public static String getPolicyShareUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17108, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return contactsBase + "api-policy-share";
    }

    /**
     * api-policy cancel on contactsBase.
     */
    public static String getPolicyCancelUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17109, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return contactsBase + "api-policy-cancel";
    }

    /**
     * api-policy "policyShare" on contactsBase, separate from the plain "share" path.
     */
    public static String getPolicyShareV2Url() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17111, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return contactsBase + "api-policy-policyShare";
    }

    /**
     * api-user inviteAgain on contactsBase.
     */
    public static String getInviteAgainUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17112, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return contactsBase + "api-user-inviteAgain";
    }

    /**
     * Same string as getQueryFamilyMemberUrl. Only the constant passed to PatchProxy differs, so
     * the proxy can answer each independently.
     */
    public static String getQueryFamilyMemberAliasUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17113, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return contactsBase + "api-queryFamilyMember";
    }

    /**
     * File upload on contactsBase with a "fileUpLoad-" prefix; getUploadCertiUrl uses
     * "api-uploadCerti".
     */
    public static String getUploadPictureUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17114, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return contactsBase + "fileUpLoad-upLoadPicture";
    }

    /**
     * za-remember/ endpoint: H + "za-remember/api-share-push". Some za-remember paths further down
     * use the dmapi host instead.
     */
    public static String getSharePushUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17115, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return rememberBase + "api-share-push";
    }

    /**
     * User-device endpoints share H + "za-clare/app/userdevice/".
     */
    public static String getUserDeviceInsertUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17116, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/userdevice/insert";
    }

    /**
     * User-device list on the shared userdevice prefix.
     */
    public static String getUserDeviceListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17117, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/userdevice/getUserDeviceList";
    }

    /**
     * User-device delete on the shared userdevice prefix.
     */
    public static String getUserDeviceDeleteUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17118, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/userdevice/delete";
    }

    /**
     * Policy-card share on the "app/policyCard/" prefix.
     */
    public static String getPolicyCardShareUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17119, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/policyCard/share";
    }

    /**
     * Member path: H + "za-clare/app/member/modify-email".
     */
    public static String getModifyEmailUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17121, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/member/modify-email";
    }

    /**
     * Versioned guarantee serve URL under "app/mine/", with "/v240" in the path.
     */
    public static String getGuaranteeServeV240Url() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17122, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/mine/guarantee/serve/v240";
    }

    /**
     * Policy path under "app/policy/neo/list/renew".
     */
    public static String getNeoListRenewUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17123, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/policy/neo/list/renew";
    }

    /**
     * za-clare/ URL under "app/user/disconver/", with the segment spelled as in the literal.
     */
    public static String getQueryAskInfoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17124, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/user/disconver/queryAskInfo";
    }

    /**
     * Member path under "app/member/".
     */
    public static String getOcrIdCardBaseDataUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17125, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/member/ocrResultIdCardBaseData";
    }

    /**
     * Account-security endpoints share H + "za-clare/app/account/security/".
     */
    public static String getIsAnalysisUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17126, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/account/security/isAnalysis";
    }

    /**
     * Account-security path ending "arouse/risk/analysis".
     */
    public static String getArouseRiskAnalysisUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17127, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/account/security/arouse/risk/analysis";
    }

    /**
     * Account-security path ending "find/analysis/result".
     */
    public static String getFindAnalysisResultUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17128, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/account/security/find/analysis/result";
    }

    /**
     * Account-security path ending "change/password/notification".
     */
    public static String getChangePasswordNotificationUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17129, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/account/security/change/password/notification";
    }

    /**
     * Scan-login path: H + "za-clare/app/scanlogin/confirmCode".
     */
    public static String getScanLoginConfirmCodeUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17130, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/scanlogin/confirmCode";
    }

    /**
     * za-assembler/ search endpoints share the "open-search-" prefix; this one ends "autoSuggest".
     */
    public static String getSearchAutoSuggestUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17131, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return assemblerBase + "open-search-autoSuggest";
    }

    /**
     * Search hot list on the open-search- prefix.
     */
    public static String getSearchHotUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17132, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return assemblerBase + "open-search-hot";
    }

    /**
     * Search itself: H + "za-assembler/open-search-search".
     */
    public static String getSearchUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17133, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return assemblerBase + "open-search-search";
    }

    /**
     * Search stat on the open-search- prefix.
     */
    public static String getSearchStatUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17134, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return assemblerBase + "open-search-stat";
    }

    /**
     * Uses modooBase: H + "za-modoo/getVersions".
     */
    public static String getModooVersionsUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17135, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return modooBase + "getVersions";
    }

    /**
     * Reads gatewayHost directly with "za-modoo/" written into the literal, so for host H it
     * equals modooBase + "h5-getVersions" after a single configure. The difference is that this
     * form reads the current host on each call instead of the copy made at prefix time.
     */
    public static String getModooH5VersionsUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17136, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return gatewayHost + "za-modoo/h5-getVersions";
    }

    /**
     * dmapi-host URL for the za-fairy-galadriel service.
     */
    public static String getVoiceRecordCreateUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17137, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-fairy-galadriel/voiceRecord-create4App";
    }

    /**
     * za-mars-api/ home endpoint with a "home-v3-" name.
     */
    public static String getHomeV3BannerUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17138, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return marsApiBase + "home-v3-banner";
    }

    /**
     * Uses the "appapi/" path on the dmapi host, not "dmapi/": D +
     * "appapi/dm-natty-emergency/epidemic/info".
     */
    public static String getEpidemicInfoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17139, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "appapi/dm-natty-emergency/epidemic/info";
    }

    /**
     * za-dm-news/ endpoint: H + "za-dm-news/app/auth/getTopicDetail". The news block further down
     * uses the same base.
     */
    public static String getTopicDetailUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17140, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "app/auth/getTopicDetail";
    }


    /**
     * za-mars-api/ home endpoint. The name order here is "v2-home-", while most neighbours use
     * "home-v2-".
     */
    public static String getHomeV2RecommendInfoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17141, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return marsApiBase + "v2-home-recommend-info";
    }

    /**
     * za-mars-api/ home-v2 path ending "keyService".
     */
    public static String getHomeV2KeyServiceUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17142, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return marsApiBase + "home-v2-keyService";
    }

    /**
     * za-mars-api/ "app-" endpoint ending "channelAward".
     */
    public static String getChannelAwardUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17143, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return marsApiBase + "app-channelAward";
    }

    /**
     * za-mars-api/ home-v2 path ending "msj".
     */
    public static String getHomeV2MsjUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17144, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return marsApiBase + "home-v2-msj";
    }

    /**
     * za-mars-api/ home-v2 path ending "getHotNews".
     */
    public static String getHomeV2HotNewsUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17145, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return marsApiBase + "home-v2-getHotNews";
    }

    /**
     * za-mars-api/ home-v2 path ending "spirit-floor".
     */
    public static String getHomeV2SpiritFloorUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17146, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return marsApiBase + "home-v2-spirit-floor";
    }

    /**
     * za-mars-api/ home-v3 path ending "familyInsure".
     */
    public static String getHomeV3FamilyInsureUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17147, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return marsApiBase + "home-v3-familyInsure";
    }

    /**
     * za-mars-api/ home path without a version segment.
     */
    public static String getHomeCardInfoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17148, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return marsApiBase + "home-card-info";
    }

    /**
     * za-mars-api/ home-v2 path ending "multi-floor".
     */
    public static String getHomeV2MultiFloorUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17150, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return marsApiBase + "home-v2-multi-floor";
    }

    /**
     * za-mars-api/ home-v2 path ending "gift".
     */
    public static String getHomeV2GiftUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17151, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return marsApiBase + "home-v2-gift";
    }


    /**
     * za-insurance-clover/ claim lists come in processing, closed and unsubmitted forms for the
     * plain, tuiyun and tuhu groups: H + "za-insurance-clover/v1/app/claim/list/processing".
     */
    public static String getClaimProcessingListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17152, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return cloverBase + "v1/app/claim/list/processing";
    }

    /**
     * Processing list for the tuiyun group on za-insurance-clover/.
     */
    public static String getTuiyunProcessingListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17153, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return cloverBase + "v1/app/claim/tuiyun/list/processing";
    }

    /**
     * Processing list for the tuhu group on za-insurance-clover/.
     */
    public static String getTuhuProcessingListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17154, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return cloverBase + "v1/app/claim/tuhu/list/processing";
    }

    /**
     * Closed-claim list on za-insurance-clover/.
     */
    public static String getClaimClosedListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17155, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return cloverBase + "v1/app/claim/list/closed";
    }

    /**
     * Closed list for the tuiyun group.
     */
    public static String getTuiyunClosedListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17156, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return cloverBase + "v1/app/claim/tuiyun/list/closed";
    }

    /**
     * Closed list for the tuhu group.
     */
    public static String getTuhuClosedListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17157, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return cloverBase + "v1/app/claim/tuhu/list/closed";
    }

    /**
     * Unsubmitted list. Only the plain group has one here, and deletion goes to za-clare/.
     */
    public static String getClaimUnsubmittedListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17158, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return cloverBase + "v1/app/claim/list/unsubmitted";
    }

    /**
     * Uses za-clare/, not za-insurance-clover/, with an "app/dm/claim/" path: H +
     * "za-clare/app/dm/claim/deleteUnsubmitted".
     */
    public static String getDeleteUnsubmittedClaimUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17159, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/dm/claim/deleteUnsubmitted";
    }

    /**
     * za-insurance-clover/ read URL. The za-clare/ counterpart is getBaseRecordReadUrl.
     */
    public static String getClaimReadUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17160, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return cloverBase + "v1/app/claim/read";
    }

    /**
     * Home policy-server path on za-clare/; getPolicyServerDetailUrl shares the
     * "app/home/policy/server/" prefix.
     */
    public static String getPolicyServerMineUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17161, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/home/policy/server/mine";
    }

    /**
     * Detail under the home policy-server prefix.
     */
    public static String getPolicyServerDetailUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17162, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/home/policy/server/detail";
    }

    /**
     * Reads gatewayHost directly with "za-cornucopia/" in the literal. After one configure it
     * equals cornucopiaBase + "account/service/list".
     */
    public static String getAccountServiceListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17163, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return gatewayHost + "za-cornucopia/account/service/list";
    }

    /**
     * za-message-api/ gateway endpoint with an "api-" name. Other message endpoints below go
     * through the dmapi host.
     */
    public static String getMessageTypeListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17168, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return messageApiBase + "api-messagetypelist";
    }

    /**
     * Second za-message-api/ gateway endpoint.
     */
    public static String getMessageSwitchOperationUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17169, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return messageApiBase + "api-switchoperation";
    }

    /**
     * dmapi-host URL for za-eve-http with a hyphen-joined name: D +
     * "dmapi/za-eve-http/api-message-v1-getUnDeliverGroup".
     */
    public static String getUnDeliverGroupUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17170, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-eve-http/api-message-v1-getUnDeliverGroup";
    }

    /**
     * Second za-eve-http endpoint on the dmapi host.
     */
    public static String getReadUnDeliverMsgUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17171, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-eve-http/api-message-v1-readUnDeliverMsg";
    }

    /**
     * dmapi-host message endpoints under "dmapi/za-message-api/message/channel/". They do not use
     * the gateway-prefixed messageApiBase.
     */
    public static String getMessageGroupInfoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17172, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-message-api/message/channel/query/message/group/info";
    }

    /**
     * Channel query for group extra info on the dmapi host.
     */
    public static String getMessageGroupExtraInfoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17173, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-message-api/message/channel/query/message/group/extra/info";
    }

    /**
     * Channel "set" path on the dmapi host, ending "group/to/top".
     */
    public static String getMessageGroupSetToTopUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17174, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-message-api/message/channel/set/message/group/to/top";
    }

    /**
     * Channel "set" path ending "group/already/read".
     */
    public static String getMessageGroupAlreadyReadUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17175, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-message-api/message/channel/set/message/group/already/read";
    }

    /**
     * Channel query path ending "message/total".
     */
    public static String getMessageTotalUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17176, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-message-api/message/channel/query/message/total";
    }

    /**
     * dmapi-host message path directly under "message/", not "message/channel/".
     */
    public static String getUpdateMessageUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17177, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-message-api/message/updateMessage";
    }

    /**
     * dmapi-host message list, directly under "message/".
     */
    public static String getMessageListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17178, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-message-api/message/getMessageList";
    }

    /**
     * za-mars-api/ floor detail. getMarsHomeFloorDetailUrl builds the identical string.
     */
    public static String getHomeFloorDetailUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17181, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return marsApiBase + "home-getFloorDetail";
    }

    /**
     * dmapi-host za-run-steps endpoints share the "step/" path; this one ends "sync".
     */
    public static String getRunStepSyncUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17182, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-run-steps/step/sync";
    }

    /**
     * za-run-steps path ending "sync-account-auth-steps".
     */
    public static String getRunStepSyncAccountAuthUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17183, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-run-steps/step/sync-account-auth-steps";
    }

    /**
     * za-run-steps path ending "if-need-account-auth".
     */
    public static String getRunIfNeedAccountAuthUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17184, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-run-steps/step/if-need-account-auth";
    }

    /**
     * za-run-steps path ending "is-account-authorized".
     */
    public static String getRunIsAccountAuthorizedUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17185, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-run-steps/step/is-account-authorized";
    }

    /**
     * Uses shieldExperimentBase: H + "za-shield-experiment/web/experiment/appDistribute".
     */
    public static String getExperimentAppDistributeUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17186, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return shieldExperimentBase + "web/experiment/appDistribute";
    }

    /**
     * Uses dmAccountAltBase, which equals dmAccountBase, so the result matches dmAccountBase +
     * "app/singleDevice/loginByJpush".
     */
    public static String getLoginByJpushUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17187, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmAccountAltBase + "app/singleDevice/loginByJpush";
    }

    /**
     * Second dmAccountAltBase reader, under "miniapp/".
     */
    public static String getMiniappWxacodeUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17188, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmAccountAltBase + "miniapp/getwxacode";
    }

    /**
     * CMS material path on za-clare/.
     */
    public static String getCmsMaterialRefreshUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17189, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/cms/material/refresh";
    }

    /**
     * Reads the host through getDmapiHost and uses an "appapi/face/" path rather than "dmapi/".
     */
    public static String getFaceAttributeUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17190, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getDmapiHost() + "appapi/face/zalabs/biometrics/face/v1/detection/face_attribute";
    }

    /**
     * A za-clare path reached through the dmapi host's "appapi/" route, not through clareBase: D +
     * "appapi/za-clare/face-recognition-upload".
     */
    public static String getFaceRecognitionUploadUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17191, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getDmapiHost() + "appapi/za-clare/face-recognition-upload";
    }

    /**
     * Uses techTestBase: H + "za-tech-test/api/v1/sentence/recognize".
     */
    public static String getSentenceRecognizeUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17192, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return techTestBase + "api/v1/sentence/recognize";
    }

    /**
     * Uses plutuscatBase: H + "za-plutuscat/point-user".
     */
    public static String getPointUserUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17193, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return plutuscatBase + "point-user";
    }

    /**
     * Reads gatewayHost directly with a za-point-user segment, which has no base field: H +
     * "za-point-user/rewardList".
     */
    public static String getPointUserRewardListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17194, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return gatewayHost + "za-point-user/rewardList";
    }

    /**
     * Unversioned data handle; getDataHandleV2Url appends "/v2" to the same path.
     */
    public static String getDataHandleUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17196, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return cornucopiaDataBase + "data/handle";
    }

    /**
     * Uses cornucopiaBase: H + "za-cornucopia/service/order/find/service".
     */
    public static String getOrderFindServiceUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17197, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return cornucopiaBase + "service/order/find/service";
    }

    /**
     * Uses csEveBase with a hyphen-joined name: H + "za-cs-eve/v1-countUnDeliver".
     */
    public static String getCountUnDeliverUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17198, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return csEveBase + "v1-countUnDeliver";
    }

    /**
     * Second direct za-point-user URL on gatewayHost.
     */
    public static String getPointUserFeedbackUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17199, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return gatewayHost + "za-point-user/feedback";
    }

    /**
     * Reads gatewayHost directly with "web-mobile/" in the literal. After one configure it equals
     * webMobileBase + "dm-order-orderScreen-toPay".
     */
    public static String getOrderToPayUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17200, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return gatewayHost + "web-mobile/dm-order-orderScreen-toPay";
    }

    //push begin
    public static String getNotificationDeviceBindUrl() {
        // Push notification bind on za-clare/. The other push endpoints in this block use
        // za-app-push/ or the third-party authorization base.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17201, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return clareBase + "app/push/notification/device/bind";
    }

    /**
     * Uses appPushBase: H + "za-app-push/accountdevice/register".
     */
    public static String getAccountDeviceRegisterUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17202, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return appPushBase + "accountdevice/register";
    }

    /**
     * Unregister counterpart on za-app-push/, same "accountdevice/" path.
     */
    public static String getAccountDeviceUnregisterUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17203, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return appPushBase + "accountdevice/unregister";
    }

    /**
     * Uses thirdPartyAuthBase: H + "za-dm-third-party-authorization/dm/third/authed".
     */
    public static String getThirdAuthedUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17204, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return thirdPartyAuthBase + "dm/third/authed";
    }

    /**
     * Third-party authorization base joined with a path that begins with "/".
     */
    public static String getThirdAuthUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17205, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return thirdPartyAuthBase + "/third/auth/url";
    }

    /**
     * za-app-push/ device path ending "bindIgnoreCheck".
     */
    public static String getDeviceBindIgnoreCheckUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17206, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return appPushBase + "device/bindIgnoreCheck";
    }
    //push end

    public static String getBindCardInfoDetailUrl() {
        // webMobileBase endpoints use "dm-policy-policyScreen-" names: H +
        // "web-mobile/dm-policy-policyScreen-getBindCardInfoDetail".
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17207, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return webMobileBase + "dm-policy-policyScreen-getBindCardInfoDetail";
    }

    /**
     * policyScreen sign on webMobileBase.
     */
    public static String getPolicyScreenSignUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17208, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return webMobileBase + "dm-policy-policyScreen-sign";
    }


    //news

    public static String getDirectoryListUrl() {
        // The news block uses newsBase with mixed path versions: "app/auth/v5/", "app/v5/" and
        // unversioned "app/auth/" paths. This one is H +
        // "za-dm-news/app/auth/v5/getDirectoryList".
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17209, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "app/auth/v5/getDirectoryList";
    }

    /**
     * News path without "auth": H + "za-dm-news/app/v5/getMyList".
     */
    public static String getMyListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17210, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "app/v5/getMyList";
    }

    /**
     * News article/topic list with "V8" in the name. getArticleListAndTopicV9Url is the V9 form.
     */
    public static String getArticleListAndTopicV8Url() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17211, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "app/auth/getArticleListAndTopicV8";
    }

    /**
     * V9 form of the article/topic list on newsBase.
     */
    public static String getArticleListAndTopicV9Url() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17212, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "app/auth/getArticleListAndTopicV9";
    }

    /**
     * News lookup by id list under "app/auth/".
     */
    public static String getListArticleByIdsUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17213, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "app/auth/listArticleByIds";
    }

    /**
     * News path ending "queryDirectoryCmsResource".
     */
    public static String getDirectoryCmsResourceUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17214, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "app/auth/queryDirectoryCmsResource";
    }

    /**
     * News resource lookup. getCmsResourceByCodeUrl is a different endpoint on za-mars-api/.
     */
    public static String getQueryResourceByCodeUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17215, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "app/auth/queryResourceByCode";
    }

    /**
     * News path with a v4 segment: "app/auth/v4/hasNewMessage".
     */
    public static String getHasNewMessageUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17216, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "app/auth/v4/hasNewMessage";
    }

    /**
     * News path ending "recordPlay".
     */
    public static String getRecordPlayUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17217, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "app/auth/recordPlay";
    }

    /**
     * News path ending "submitExposedArticles".
     */
    public static String getSubmitExposedArticlesUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17218, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "app/auth/submitExposedArticles";
    }

    /**
     * News paths under "app/auth/must/" form a separate group; this one ends "pageMyData".
     */
    public static String getPageMyDataUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17219, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "app/auth/must/pageMyData";
    }

    /**
     * News path ending "getPublishVideoUrl".
     */
    public static String getPublishVideoRequestUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17220, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "app/auth/getPublishVideoUrl";
    }

    /**
     * "must" group news path ending "encryptAccount".
     */
    public static String getEncryptAccountUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17221, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "app/auth/must/encryptAccount";
    }

    /**
     * "must" group path joined after newsBase with a leading "/", ending in the segment
     * "deleteCommet".
     */
    public static String getDeleteCommentUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17222, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "/app/auth/must/deleteCommet";
    }

    /**
     * "must" group path ending "articleLikeOperate".
     */
    public static String getArticleLikeOperateUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17223, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "app/auth/must/articleLikeOperate";
    }

    /**
     * "must" group path with a leading "/", ending "deleteVideo".
     */
    public static String getDeleteVideoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17224, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "/app/auth/must/deleteVideo";
    }

    /**
     * News path ending "recordBehavior", outside the must group.
     */
    public static String getRecordBehaviorUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17225, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "app/auth/recordBehavior";
    }

    /**
     * "must" group path ending "userLabelRel".
     */
    public static String getUserLabelRelUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17226, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "app/auth/must/userLabelRel";
    }


    /**
     * "must" group path ending "componentsOpt".
     */
    public static String getComponentsOptUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17227, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "app/auth/must/componentsOpt";
    }


    /**
     * "must" group path with an extra "mgm/v2/" level before "shareArticle".
     */
    public static String getShareArticleUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17228, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "app/auth/must/mgm/v2/shareArticle";
    }

    /**
     * News path ending "isOnline".
     */
    public static String getIsOnlineUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17229, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "app/auth/isOnline";
    }

    /**
     * News path ending "getAvailableAddLabel".
     */
    public static String getAvailableAddLabelUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17230, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "app/auth/getAvailableAddLabel";
    }

    /**
     * News path ending "getExtendReading".
     */
    public static String getExtendReadingUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17231, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "app/auth/getExtendReading";
    }

    /**
     * News article detail under "app/auth/".
     */
    public static String getArticleDetailUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17232, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "app/auth/getArticleDetail";
    }

    /** The "have a look" articles of a news directory (HomeNewsApi.getLookTab). */
    public static String getLookTabUrl() {
        // Has no PatchProxy check, so it always returns newsBase joined with the path and can
        // never be answered by the proxy.
        return newsBase + "app/auth/getLookTab";
    }

    /** The user's news subscriptions (HomeNewsApi.getSubscribeStatus). */
    public static String getSubscribeListUrl() {
        // Also skips the proxy check. The path sits in the "app/auth/must/" group.
        return newsBase + "app/auth/must/getSubscribeList";
    }

    /**
     * News label-category query. The subscribe variants follow on the same base.
     */
    public static String getQueryLabelCategoryUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17233, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "app/auth/queryLabelCategory";
    }

    /**
     * dmapi-host URL for the za-adam-live service: D +
     * "dmapi/za-adam-live/live/backstage/checkLive".
     */
    public static String getCheckLiveUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17234, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-adam-live/live/backstage/checkLive";
    }

    /**
     * Subscribed label-category query on newsBase.
     */
    public static String getQuerySubscribeLabelCategoryUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17235, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "app/auth/querySubscribeLabelCategory";
    }

    /**
     * Batch form of getSubscribeLabelCategoryUrl, with an extra "batch/" level.
     */
    public static String getBatchSubscribeLabelCategoryUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17236, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "app/auth/batch/subscribeLabelCategory";
    }


    /**
     * Single label-category subscribe on newsBase.
     */
    public static String getSubscribeLabelCategoryUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17237, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "app/auth/subscribeLabelCategory";
    }

    /**
     * "must" group news path, ending in the segment "bindDeviceAccountSubsribe".
     */
    public static String getBindDeviceAccountSubscribeUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17238, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "app/auth/must/bindDeviceAccountSubsribe";
    }


    //password begin

    public static String getIsOpenPasswordManageUrl() {
        // passwordBase endpoints share a "pwd/" path: H +
        // "za-dm-password/pwd/isOpenPasswordManage".
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17239, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return passwordBase + "pwd/isOpenPasswordManage";
    }

    /**
     * pwd path ending "savePassword"; getSavePasswordInfoUrl ends "savePasswordInfo".
     */
    public static String getSavePasswordUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17240, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return passwordBase + "pwd/savePassword";
    }

    /**
     * pwd path ending "listPasswordInfo".
     */
    public static String getListPasswordInfoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17241, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return passwordBase + "pwd/listPasswordInfo";
    }

    /**
     * pwd path ending "generatePassword".
     */
    public static String getGeneratePasswordUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17242, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return passwordBase + "pwd/generatePassword";
    }

    /**
     * pwd path ending "deletePasswordInfo".
     */
    public static String getDeletePasswordInfoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17243, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return passwordBase + "pwd/deletePasswordInfo";
    }

    /**
     * pwd path ending "checkPassword".
     */
    public static String getCheckPasswordUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17244, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return passwordBase + "pwd/checkPassword";
    }


    /**
     * pwd path ending "updatePassword"; getUpdatePasswordInfoUrl ends "updatePasswordInfo".
     */
    public static String getUpdatePasswordUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17245, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return passwordBase + "pwd/updatePassword";
    }

    /**
     * pwd path ending "listPasswordName".
     */
    public static String getListPasswordNameUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17246, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return passwordBase + "pwd/listPasswordName";
    }

    /**
     * pwd path ending "savePasswordInfo".
     */
    public static String getSavePasswordInfoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17247, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return passwordBase + "pwd/savePasswordInfo";
    }

    /**
     * pwd path ending "shareContact"; getListShareContactUrl lists them.
     */
    public static String getShareContactUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17248, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return passwordBase + "pwd/shareContact";
    }

    /**
     * pwd path ending "updatePasswordInfo".
     */
    public static String getUpdatePasswordInfoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17249, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return passwordBase + "pwd/updatePasswordInfo";
    }

    /**
     * pwd path ending "listShareContact".
     */
    public static String getListShareContactUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17250, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return passwordBase + "pwd/listShareContact";
    }

    /**
     * Sits inside the password block but uses contactsBase: H +
     * "za-contacts/userOccupation-queryOccupation".
     */
    public static String getUserOccupationUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17252, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return contactsBase + "userOccupation-queryOccupation";
    }


    //password end


    public static String getUploadSensorAcquisitionUrl() {
        // The only reader of miniappHost, which configure does not set. The result is miniappHost
        // + "/open/miniapp/uploadSensorAcquisition" with whatever value setMiniappHost stored
        // last.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17253, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return miniappHost + "/open/miniapp/uploadSensorAcquisition";
    }

    /**
     * Uses promoBase: H + "za-promo/open-DMAppLogin-bindTick".
     */
    public static String getBindTickUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17254, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return promoBase + "open-DMAppLogin-bindTick";
    }

    /**
     * The "/" here supplies the separator that cornucopiaSkywalkerBase lacks. Removing it would
     * run the service segment and "step" together.
     */
    public static String getCornucopiaSkywalkerStepSyncUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17255, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return cornucopiaSkywalkerBase + "/step/sync";
    }


    /**
     * pwd path ending "notifyContact", on passwordBase away from the other pwd getters.
     */
    public static String getNotifyContactUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17256, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return passwordBase + "pwd/notifyContact";
    }

    /**
     * contactsBase path: H + "za-contacts/api-query".
     */
    public static String getContactsQueryUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17257, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return contactsBase + "api-query";
    }

    /**
     * Certificate endpoints on contactsBase share the "api-...Certi" naming; this one saves or
     * modifies.
     */
    public static String getSaveOrModifyCertiUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17258, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return contactsBase + "api-saveOrModifyCerti";
    }

    /**
     * Certificate delete on contactsBase.
     */
    public static String getDeleteCertiUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17259, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return contactsBase + "api-deleteCerti";
    }

    /**
     * Certificate upload on contactsBase, separate from the "fileUpLoad-" picture upload.
     */
    public static String getUploadCertiUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17260, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return contactsBase + "api-uploadCerti";
    }


    /**
     * webMobileBase policyScreen path ending "bankCardList".
     */
    public static String getPolicyScreenBankCardListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17261, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return webMobileBase + "dm-policy-policyScreen-bankCardList";
    }

    /**
     * policyScreen path ending "getAuthInfo".
     */
    public static String getPolicyScreenAuthInfoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17262, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return webMobileBase + "dm-policy-policyScreen-getAuthInfo";
    }

    /**
     * policyScreen path ending "authAndSendSms".
     */
    public static String getPolicyScreenAuthAndSendSmsUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17263, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return webMobileBase + "dm-policy-policyScreen-authAndSendSms";
    }

    /**
     * policyScreen path ending "submitBankCardInfo".
     */
    public static String getPolicyScreenSubmitBankCardUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17264, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return webMobileBase + "dm-policy-policyScreen-submitBankCardInfo";
    }


    /**
     * policyScreen path ending "getSupportBankList".
     */
    public static String getPolicyScreenSupportBankListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17265, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return webMobileBase + "dm-policy-policyScreen-getSupportBankList";
    }

    /**
     * policyScreen card bin on webMobileBase. getBankCardBinUrl is the za-clare/
     * bankcard-management form.
     */
    public static String getPolicyScreenBankCardBinUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17266, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return webMobileBase + "dm-policy-policyScreen-bankCardBin";
    }

    /**
     * cmsmy- path ending "getMyFloors".
     */
    public static String getCmsMyFloorsUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17267, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return marsApiBase + "cmsmy-getMyFloors";
    }

    /**
     * cmsmy- floor detail, distinct from the "home-getFloorDetail" path.
     */
    public static String getCmsFloorDetailUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17268, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return marsApiBase + "cmsmy-getFloorDetail";
    }


    /**
     * Third-party authorization path under "third/upload/sdk/".
     */
    public static String getThirdUploadSdkInfoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17269, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return thirdPartyAuthBase + "third/upload/sdk/info";
    }

    /**
     * Third-party authorization path under "third/sdk/bind/".
     */
    public static String getThirdSdkBindAccountUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17270, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return thirdPartyAuthBase + "third/sdk/bind/account";
    }

    /**
     * cornucopiaRunBase endpoints share "night/run/": H + "za-cornucopia-run/night/run/user/init".
     */
    public static String getNightRunUserInitUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17271, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return cornucopiaRunBase + "night/run/user/init";
    }

    /**
     * night/run path ending "init/run".
     */
    public static String getNightRunInitRunUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17272, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return cornucopiaRunBase + "night/run/init/run";
    }

    /**
     * night/run path ending "start/run".
     */
    public static String getNightRunStartRunUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17273, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return cornucopiaRunBase + "night/run/start/run";
    }

    /**
     * night/run path ending "end/run".
     */
    public static String getNightRunEndRunUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17274, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return cornucopiaRunBase + "night/run/end/run";
    }

    /**
     * night/run path under "insure/"; getNightRunDeputyPolicyUrl is the other one.
     */
    public static String getNightRunInsureReceiveUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17275, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return cornucopiaRunBase + "night/run/insure/receive";
    }

    /**
     * night/run path ending "red/withdraw".
     */
    public static String getNightRunRedWithdrawUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17276, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return cornucopiaRunBase + "night/run/red/withdraw";
    }

    /**
     * night/run path ending "receive/newRed".
     */
    public static String getNightRunReceiveNewRedUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17277, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return cornucopiaRunBase + "night/run/receive/newRed";
    }

    /**
     * night/run path ending "img/upload".
     */
    public static String getNightRunImgUploadUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17278, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return cornucopiaRunBase + "night/run/img/upload";
    }

    /**
     * night/run insure path ending "deputyPolicy".
     */
    public static String getNightRunDeputyPolicyUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17279, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return cornucopiaRunBase + "night/run/insure/deputyPolicy";
    }

    /**
     * cmsmy- path ending "getResourceContentByResourceCode".
     */
    public static String getCmsResourceContentUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17281, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return marsApiBase + "cmsmy-getResourceContentByResourceCode";
    }

    /**
     * dmAccountBase singleDevice login: H + "dm-account/app/singleDevice/login".
     */
    public static String getSingleDeviceLoginUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17282, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmAccountBase + "app/singleDevice/login";
    }

    /**
     * singleDevice register on dmAccountBase.
     */
    public static String getSingleDeviceRegisterUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17283, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmAccountBase + "app/singleDevice/register";
    }

    /**
     * dm-account path without "singleDevice": H + "dm-account/app/sendSmsCode".
     */
    public static String getSendSmsCodeUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17284, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmAccountBase + "app/sendSmsCode";
    }

    /**
     * dm-account path ending "checkUser".
     */
    public static String getCheckUserUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17285, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmAccountBase + "app/checkUser";
    }

    /**
     * Same string as getHomeFloorDetailUrl. Only the proxy constant differs, so the proxy can
     * answer each separately.
     */
    public static String getMarsHomeFloorDetailUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17286, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return marsApiBase + "home-getFloorDetail";
    }

    /**
     * za-mars-api/ home path ending "route".
     */
    public static String getHomeRouteUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17287, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return marsApiBase + "home-route";
    }

    /**
     * Skywalker custom-policy endpoints share H + "za-dm-skywalker/v1/app/custom-policy/"; this
     * one ends "create".
     */
    public static String getCustomPolicyCreateUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17288, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return skywalkerBase + "v1/app/custom-policy/create";
    }

    /**
     * custom-policy modify on the shared prefix.
     */
    public static String getCustomPolicyModifyUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17289, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return skywalkerBase + "v1/app/custom-policy/modify";
    }

    /**
     * Appends policyId as the last path segment with no encoding, so "P1" gives H +
     * "za-dm-skywalker/v1/app/custom-policy/delete/P1". A "/" inside the id adds path levels, and
     * null becomes the text "null".
     */
    public static String getCustomPolicyDeleteUrl(String policyId) {
        // The argument goes to the proxy with String.class as its declared type, so an
        // intercepting handler sees the id as well.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{policyId}, null, changeQuickRedirect, true, 17290, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return skywalkerBase + "v1/app/custom-policy/delete/" + policyId;
    }

    /**
     * Same appending rule as the delete URL, without the "delete/" segment: "P1" gives H +
     * "za-dm-skywalker/v1/app/custom-policy/P1".
     */
    public static String getCustomPolicyUrl(String policyId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{policyId}, null, changeQuickRedirect, true, 17291, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return skywalkerBase + "v1/app/custom-policy/" + policyId;
    }

    /**
     * custom-policy companies on the shared prefix. It takes no id.
     */
    public static String getCustomPolicyCompaniesUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17292, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return skywalkerBase + "v1/app/custom-policy/companies";
    }

    /**
     * za-remember/ gateway path: H + "za-remember/api-user-realName". The v2 realName endpoints
     * use the dmapi host.
     */
    public static String getRealNameUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17293, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return rememberBase + "api-user-realName";
    }

    /**
     * za-remember/ path ending "api-user-face-realName".
     */
    public static String getFaceRealNameUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17294, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return rememberBase + "api-user-face-realName";
    }

    /**
     * cmsmy- path ending "getRecommendByType".
     */
    public static String getCmsRecommendByTypeUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17295, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return marsApiBase + "cmsmy-getRecommendByType";
    }

    /**
     * Skywalker path: H + "za-dm-skywalker/v1/app/policy/family-summary".
     */
    public static String getFamilySummaryUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17296, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return skywalkerBase + "v1/app/policy/family-summary";
    }

    /**
     * za-remember/ path ending "api-user-bink-card"; getBindCardOtpUrl appends "-otp".
     */
    public static String getBindCardUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17298, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return rememberBase + "api-user-bink-card";
    }

    /**
     * za-remember/ path ending "api-user-bink-card-otp".
     */
    public static String getBindCardOtpUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17299, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return rememberBase + "api-user-bink-card-otp";
    }

    /**
     * Uses karmaBase with "api-reward-" names: H + "za-karma/api-reward-queryAboutToExprieReward".
     */
    public static String getAboutToExpireRewardUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17300, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return karmaBase + "api-reward-queryAboutToExprieReward";
    }

    /**
     * karmaBase path ending "isHaveRedDot".
     */
    public static String getIsHaveRedDotUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17301, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return karmaBase + "api-reward-isHaveRedDot";
    }

    /**
     * singleDevice authorize on dmAccountBase.
     */
    public static String getSingleDeviceAuthorizeUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17302, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmAccountBase + "app/singleDevice/authorize";
    }

    /**
     * dm-account path ending "bindThirdAccount".
     */
    public static String getBindThirdAccountUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17303, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmAccountBase + "app/bindThirdAccount";
    }

    /**
     * dm-account path ending "getAlipayAuthInfo".
     */
    public static String getAlipayAuthInfoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17304, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmAccountBase + "app/getAlipayAuthInfo";
    }

    /**
     * dm-account path ending "getUserInfo", separate from the za-clare/ papa getUserInfo.
     */
    public static String getAccountUserInfoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17305, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmAccountBase + "app/getUserInfo";
    }

    /**
     * dm-account path ending "updateUserInfo".
     */
    public static String getUpdateAccountUserInfoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17306, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmAccountBase + "app/updateUserInfo";
    }

    /**
     * dm-account path ending "uploadHeadImg".
     */
    public static String getUploadHeadImgUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17307, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmAccountBase + "app/uploadHeadImg";
    }

    /**
     * dmapi-host za-adam-ubi path, not the gateway adamUbiBase: D +
     * "dmapi/za-adam-ubi/ubi-goodsDriver-userDataSwitch".
     */
    public static String getUbiUserDataSwitchUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17308, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-adam-ubi/ubi-goodsDriver-userDataSwitch";
    }

    /**
     * dmapi-host path for za-smart-bracelet under "app/v2/".
     */
    public static String getBraceletDataUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17309, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-smart-bracelet/app/v2/getBraceletData";
    }

    /**
     * Uses a "travel/" route on the dmapi host: D +
     * "travel/za-natty-house/appHouseMyHouse/findHousesByAccountId".
     */
    public static String getFindHousesByAccountIdUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17310, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "travel/za-natty-house/appHouseMyHouse/findHousesByAccountId";
    }

    /**
     * Uses abyssBase: H + "za-dm-abyss/v1/app/event/list".
     */
    public static String getEventListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17311, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return abyssBase + "v1/app/event/list";
    }

    /**
     * dmapi-host za-adam-app-home path under "policy/".
     */
    public static String getPolicyQueryStatusUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17312, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-adam-app-home/policy/queryStatus";
    }

    /**
     * dmapi-host path for the za-adam-loan service under "app/".
     */
    public static String getLoanBannerInfoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17313, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-adam-loan/app/findBannerInfo";
    }

    /**
     * dmapi-host za-adam-app-home path under "finance/get/stock/market/guess/".
     */
    public static String getStockMarketGuessInfoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17314, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-adam-app-home/finance/get/stock/market/guess/info";
    }

    /**
     * dmapi-host za-adam-app-home path under "familyFinanceHome/".
     */
    public static String getFamilyFinanceQueryStatusUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17315, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-adam-app-home/familyFinanceHome/queryStatus";
    }

    /**
     * karmaBase path ending "queryReceiveRewardList".
     */
    public static String getReceiveRewardListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17316, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return karmaBase + "api-reward-queryReceiveRewardList";
    }

    /**
     * dm-account path under "app/wallet/".
     */
    public static String getWalletBaseInfoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17317, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmAccountBase + "app/wallet/getWalletBaseInfo";
    }

    /**
     * dmapi-host za-adam-app-home finance path ending "guess/stock/market".
     */
    public static String getGuessStockMarketUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17318, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-adam-app-home/finance/guess/stock/market";
    }

    /**
     * News path with a v2 segment: H + "za-dm-news/app/v2/pageArtByLabelId".
     */
    public static String getPageArtByLabelIdUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17319, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "app/v2/pageArtByLabelId";
    }

    /**
     * cmsmy- path ending "getFamilyBenefit".
     */
    public static String getFamilyBenefitUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17320, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return marsApiBase + "cmsmy-getFamilyBenefit";
    }

    /**
     * dm-account logout: H + "dm-account/app/logout".
     */
    public static String getLogoutUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17321, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmAccountBase + "app/logout";
    }

    /**
     * dmapi-host za-remember v2 paths start here. They do not use the gateway-prefixed
     * rememberBase: D + "dmapi/za-remember/api-v2-realName-auth-bind-info".
     */
    public static String getRealNameAuthBindInfoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17322, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-remember/api-v2-realName-auth-bind-info";
    }

    /**
     * za-remember v2 path ending "autoUnbindAuth".
     */
    public static String getRealNameAutoUnbindAuthUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17323, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-remember/api-v2-realName-autoUnbindAuth";
    }

    /**
     * za-remember v2 path ending "info-face-check".
     */
    public static String getRealNameInfoFaceCheckUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17324, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-remember/api-v2-realName-info-face-check";
    }

    /**
     * za-remember v2 path ending "info-check-nameAndCerNo".
     */
    public static String getRealNameInfoCheckUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17325, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-remember/api-v2-realName-info-check-nameAndCerNo";
    }

    /**
     * za-mars-api/ path with a "cms-common-" name rather than "cmsmy-".
     */
    public static String getCmsCommonResourceByCodeUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17326, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return marsApiBase + "cms-common-getResourceByCode";
    }

    /**
     * Skywalker policy detail: H + "za-dm-skywalker/v1/app/policy/detail". The paths below extend
     * it.
     */
    public static String getPolicyDetailUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17327, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return skywalkerBase + "v1/app/policy/detail";
    }

    /**
     * Policy detail extended with "/exclusiveService".
     */
    public static String getPolicyDetailExclusiveServiceUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17328, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return skywalkerBase + "v1/app/policy/detail/exclusiveService";
    }

    /**
     * dmapi-host path for za-assembler-service under "search/v1/", separate from the gateway
     * za-assembler/ search.
     */
    public static String getH5CategoryListUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17329, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-assembler-service/search/v1/h5-category-list";
    }

    /**
     * za-mars-api/ path in the "v2-home-" naming order.
     */
    public static String getHomeV2ProductUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17330, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return marsApiBase + "v2-home-product";
    }

    /**
     * dmapi-host za-assembler-service search path ending "search-by-goodsCode".
     */
    public static String getSearchByGoodsCodeUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17331, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-assembler-service/search/v1/search-by-goodsCode";
    }

    /**
     * Uses adamBase: H + "za-adam/oss/out/upload".
     */
    public static String getOssUploadUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17332, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return adamBase + "oss/out/upload";
    }

    /**
     * dmapi-host carHome paths under "dmapi/za-adam-app-home/carHome/"; this one ends
     * "queryPolicyStatus".
     */
    public static String getCarHomeQueryPolicyStatusUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17333, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-adam-app-home/carHome/queryPolicyStatus";
    }

    /**
     * News path ending "getLabelCategoryByCode".
     */
    public static String getLabelCategoryByCodeUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17334, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "app/auth/getLabelCategoryByCode";
    }

    /**
     * News path under "ad/" rather than "app/": H + "za-dm-news/ad/recordAdPv".
     */
    public static String getRecordAdPvUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17335, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "ad/recordAdPv";
    }

    /**
     * News path without "auth": H + "za-dm-news/app/queryHealthNews".
     */
    public static String getQueryHealthNewsUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17336, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "app/queryHealthNews";
    }

    /**
     * News path ending "getAppMainTabHealthLessons".
     */
    public static String getAppMainTabHealthLessonsUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17337, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return newsBase + "app/auth/getAppMainTabHealthLessons";
    }

    /**
     * carHome path ending "queryCarCardStatus".
     */
    public static String getCarHomeCardStatusUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17338, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-adam-app-home/carHome/queryCarCardStatus";
    }

    /**
     * carHome path ending "queryIsPopUp"; getCarHomeAddPopUpRecordUrl is its companion.
     */
    public static String getCarHomeIsPopUpUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17339, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-adam-app-home/carHome/queryIsPopUp";
    }

    /**
     * carHome path ending "addNewPopUpRecord".
     */
    public static String getCarHomeAddPopUpRecordUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17340, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-adam-app-home/carHome/addNewPopUpRecord";
    }

    /**
     * carHome path ending "getDataByServiceCode".
     */
    public static String getCarHomeDataByServiceCodeUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17341, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-adam-app-home/carHome/getDataByServiceCode";
    }

    /**
     * za-insurance-clover/ path: H + "za-insurance-clover/v1/app/claim/history".
     */
    public static String getClaimHistoryUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17342, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return cloverBase + "v1/app/claim/history";
    }

    /**
     * Skywalker path under "policy/claimable/category", next to the claimable list path.
     */
    public static String getClaimableCategoryUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17343, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return skywalkerBase + "v1/app/policy/claimable/category";
    }


    /**
     * Skywalker policy-detail extensions follow, all under "v1/app/policy/detail/"; this one is
     * "ePolicy/email".
     */
    public static String getEPolicyEmailUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17344, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return skywalkerBase + "v1/app/policy/detail/ePolicy/email";
    }

    /**
     * Policy-detail extension "paperPolicy/record".
     */
    public static String getPaperPolicyRecordUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17345, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return skywalkerBase + "v1/app/policy/detail/paperPolicy/record";
    }

    /**
     * Policy-detail extension "paperPolicy/apply".
     */
    public static String getPaperPolicyApplyUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17346, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return skywalkerBase + "v1/app/policy/detail/paperPolicy/apply";
    }

    /**
     * Policy-detail extension "invoice/apply".
     */
    public static String getInvoiceApplyUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17347, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return skywalkerBase + "v1/app/policy/detail/invoice/apply";
    }

    /**
     * Policy-detail extension "history".
     */
    public static String getPolicyHistoryUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17348, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return skywalkerBase + "v1/app/policy/detail/history";
    }

    /**
     * Policy-detail extension "clause".
     */
    public static String getPolicyClauseUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17349, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return skywalkerBase + "v1/app/policy/detail/clause";
    }

    /**
     * Policy-detail extension "ePolicy/getPdf", a sibling of the ePolicy email path.
     */
    public static String getEPolicyPdfUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17350, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return skywalkerBase + "v1/app/policy/detail/ePolicy/getPdf";
    }

    /**
     * Skywalker path directly under "v1/app/policy/": H + "za-dm-skywalker/v1/app/policy/search".
     */
    public static String getPolicySearchUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17351, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return skywalkerBase + "v1/app/policy/search";
    }

    /**
     * Policy-detail extension "functionModule".
     */
    public static String getPolicyFunctionModuleUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17352, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return skywalkerBase + "v1/app/policy/detail/functionModule";
    }

    /**
     * Policy-detail extension "config".
     */
    public static String getPolicyConfigUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17353, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return skywalkerBase + "v1/app/policy/detail/config";
    }

    /**
     * za-remember/ gateway path ending "api-user-auth-core-query".
     */
    public static String getAuthCoreQueryUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17354, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return rememberBase + "api-user-auth-core-query";
    }

    /**
     * dmapi-host za-fairy-evaluate path under "api/app/v1/", the same service as
     * getGapRecommendUrl.
     */
    public static String getMyFamilySecurityUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17355, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmapiHost + "dmapi/za-fairy-evaluate/api/app/v1/getMyFamilySecurity";
    }

    /**
     * dm-account path ending "sendCheckSmsCode", separate from the "sendSmsCode" path on the same
     * base.
     */
    public static String getSendCheckSmsCodeUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17356, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dmAccountBase + "app/sendCheckSmsCode";
    }
}
