/*
 * Holds the routing tables for the app's "zaapp" deep links. A static initializer fills three
 * collections: a map from a link (query removed) to an intent action, a map from product-center
 * links to a catalog name, and a set of actions tied to login. The jump code strips the query from
 * a link and looks it up here, so keys must match exactly, while the prefix constants are tested
 * with startsWith. All three are built once, when the class is first loaded, and are plain public
 * static collections that any caller can read or change.
 */
package com.minofen.insurance.jump;

import java.util.HashMap;
import java.util.HashSet;

public class JumpConstants {
    public static final String CLAIM = "zaapp://zai.claim";
    /**
     * Scheme prefix that marks a link as an in-app link. It is compared with startsWith and has no
     * "://" attached.
     */
    public static final String SCHEMA = "zaapp";
    /**
     * Maps a link, with its query removed, to an intent action. Several product links share one
     * action and are told apart by prdCenterMap.
     */
    public static HashMap<String, String> map;
    /**
     * Maps a product-center link to the catalog name passed as the KEY_CATALOG_NAME extra. Each of
     * its keys also appears in map.
     */
    public static HashMap<String, String> prdCenterMap;
    public static final String TUIYUN_EXAMPLE_LINK = "https://static.example/website/other/html/appSc/html/luggage.html";
    /**
     * Ends with "?", so only a screensafe link carrying a query matches. The bare link is routed
     * through map instead.
     */
    public static final String SCREEN = "zaapp://zai.screensafe?";
    /**
     * Ends with "?", so only an authOCR link that carries a query matches this prefix.
     */
    public static final String OCR = "zaapp://zai.authOCR?";
    /**
     * Holds action names rather than links, to be compared against intent actions.
     */
    public static HashSet<String> mNeedLoginActions;

    static {
        // The order of these calls does not matter: each method builds its own collection and none
        // reads another.
        initSchemaActivityMap();
        initProductMap();
        initNeedLoginMap();
    }

    static void initSchemaActivityMap() {
        map = new HashMap();
        map.put("zaapp://zai.product.networklife", "com.minofen.insurance.networklifeactivity");
        map.put("zaapp://zai.gotowebview", "com.minofen.insurance.webview.product.defaulturl");
        map.put("zaapp://zai.product.health", "com.minofen.insurance.productCenterActivityV2");
        map.put("zaapp://zai.product.travel", "com.minofen.insurance.productCenterActivityV2");
        map.put("zaapp://zai.product.accident", "com.minofen.insurance.productCenterActivityV2");
        map.put("zaapp://zai.product.all", "com.minofen.insurance.productCenterActivityV2");
        map.put("zaapp://zai.product.car", "com.minofen.insurance.productCenterActivityV2");
        map.put("zaapp://zai.product.invest", "com.minofen.insurance.productCenterActivityV2");
        map.put("zaapp://zai.product.exclusive", "com.minofen.insurance.productCenterActivityV2");
        map.put("zaapp://zai.product.policycard", "com.minofen.insurance.productCenterActivityV2");
        map.put("zaapp://zai.newercommend", "com.minofen.insurance.newRecommendationActivity");
        map.put("zaapp://zai.bububao", "com.minofen.insurance.benefits.bububao");
        map.put("zaapp://zai.exercise", "com.minofen.insurance.benefits.jianlibao");
        map.put("zaapp://zai.car", "com.minofen.insurance.benefits.driver");
        map.put(JumpConstants.SCHEMA + ":" + "//" + "zai.policy",
                "com.minofen.myPolicyActivity");
        map.put(JumpConstants.SCHEMA + ":" + "//" + "zai.policy.card",
                "com.minofen.myInsuranceCardActivity");
        map.put(JumpConstants.SCHEMA + ":" + "//" + "zai.claim",
                "com.minofen.myLiPeiActivity");
        map.put("zaapp://zai.policysearch", "com.minofen.insurance.queryPolicyActivity");
        map.put("zaapp://zai.sanhaocar", "com.minofen.insurance.threeGoodsCarOwnerActivity");
        map.put("zaapp://zai.normal.claim", "com.minofen.insurance.reportCaseActivity");
        map.put("zaapp://zai.claimapplication", "com.minofen.insurance.claimEntryActivity");
        map.put("zaapp://zai.ivr", "com.minofen.insurance.serviceCenterActivity");
        map.put("zaapp://zai.cc", "com.minofen.insurance.serviceCenterActivity");
        map.put("zaapp://zai.feedback", "com.minofen.feedback");
        map.put(JumpConstants.SCHEMA + ":" + "//" + "zai.setting",
                "com.minofen.setUpActivity");
        map.put(JumpConstants.SCHEMA + ":" + "//" + "zai.register",
                "com.minofen.insurance.userRegisterActivity");
        map.put(JumpConstants.SCHEMA + ":" + "//" + "zai.login", "com.minofen.insurance.login");
        map.put("zaapp://zai.scorelist", "com.minofen.insurance.myPointActivity");
        map.put("zaapp://zai.product.all", "com.minofen.insurance.productCenterActivityV2");
        // Reached only for the bare link. With a query, jump treats the link as SCREEN and opens
        // the web page instead.
        map.put("zaapp://zai.screensafe", "com.minofen.insurance.webview.product");
        map.put("zaapp://zai.car.right", "com.minofen.insurance.policyRightActivity");
        map.put("zaapp://com.minofen.zaf.finance", "com.minofen.zaf.finance");
        map.put("zaapp://zai.tuiyun.procedure", "com.minofen.insurance.myTuiyunProcedureActivity");
        map.put("zaapp://zai.tuiyun.morephotos", "com.minofen.insurance.tuiyunMorePhotoActivity");
        map.put("zaapp://zai.tuiyun.claim", "com.minofen.insurance.myTuiyunListActivity");
        map.put("zaapp://zai.tuiyun.apply", "com.minofen.insurance.tuiyunClaimApplyActivity");
        map.put("zaapp://zai.tuiyun.record", "com.minofen.insurance.myTuiyunClaimRecordActivity");
        map.put("zaapp://zai.myclaim.summary", "com.minofen.insurance.myClaimSummaryActivity");
        map.put("zaapp://com.minofen.zaf.lending", "com.minofen.insurance.lendingactivity");
        map.put("zaapp://zai.tiger.claim", "com.minofen.insurance.myTigerClaimActivity");
        map.put("zaapp://zai.authOCR", "com.minofen.insurance.realNameAuthenticationActivity");
        map.put("zaapp://zai.horse.insurance", "com.minofen.horseHeadSayInsuranceActivity");
        map.put("zaapp://zai.infocenter.bankcard", "com.minofen.insurance.BankCardListActivity");
        map.put("zaapp://zai.idauth.simple", "com.minofen.insurance.RealNameAuthSimpleActivity");
    }

    static void initProductMap() {
        // Catalog names are looked up with the same query-stripped key as map.
        prdCenterMap = new HashMap();
        prdCenterMap.put("zaapp://zai.product.health", "app_list_health");
        prdCenterMap.put("zaapp://zai.product.travel", "app_list_travel");
        prdCenterMap.put("zaapp://zai.product.accident", "app_list_accident");
        prdCenterMap.put("zaapp://zai.product.car", "app_list_castle");
        prdCenterMap.put("zaapp://zai.product.invest", "app_list_managemoney");
        prdCenterMap.put("zaapp://zai.product.all", "app_productlist");
        prdCenterMap.put("zaapp://zai.product.exclusive", "app_list_exclusive");
        prdCenterMap.put("zaapp://zai.product.policycard", "app_list_policycard");
    }

    static void initNeedLoginMap() {
        // Rebuilt on each call, like the other tables.
        mNeedLoginActions = new HashSet();
        mNeedLoginActions.add("com.minofen.insurance.benefits.bububao");
        mNeedLoginActions.add("com.minofen.insurance.benefits.jianlibao");
        mNeedLoginActions.add("com.minofen.myPolicyActivity");
        mNeedLoginActions.add("com.minofen.myInsuranceCarXGdActivity");
        mNeedLoginActions.add("com.minofen.myLiPeiActivity");
        mNeedLoginActions.add("com.minofen.insurance.myPointActivity");
        mNeedLoginActions.add("com.minofen.insurance.myTuiyunListActivity");
        mNeedLoginActions.add("com.minofen.insurance.tuiyunClaimApplyActivity");
        mNeedLoginActions.add("com.minofen.insurance.myClaimSummaryActivity");
        mNeedLoginActions.add("com.minofen.insurance.myTuiyunClaimRecordActivity");
        mNeedLoginActions.add("com.minofen.insurance.myTigerClaimActivity");
    }
}
