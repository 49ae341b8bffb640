package com.minofen.base.manager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;

public class ProductRouteTable {
    /**
     * Short product link mapped to the "zai.product.all" link whose params JSON carries a REFER_TO
     * value.
     */
    public static HashMap<String, String> productDeepLinks = new HashMap<>();

    /**
     * Same keys as productDeepLinks, mapped to the REFER_TO string alone; the two tables have to
     * be edited together to stay consistent.
     */
    public static HashMap<String, String> productReferTo = new HashMap<>();

    /**
     * Activity and route names; because it is a HashSet, an entry added twice is stored once.
     */
    public static HashSet<String> allowedActivities = new HashSet<>();

    static {
        productDeepLinks.put("zaapp://zai.product.health", "zaapp://zai.product.all?params={\"REFER_TO\":\"app_list_health\"}");
        productDeepLinks.put("zaapp://zai.product.travel", "zaapp://zai.product.all?params={\"REFER_TO\":\"app_list_travel\"}");
        productDeepLinks.put("zaapp://zai.product.accident", "zaapp://zai.product.all?params={\"REFER_TO\":\"app_list_accident\"}");
        productDeepLinks.put("zaapp://zai.product.car", "zaapp://zai.product.all?params={\"REFER_TO\":\"app_list_castle\"}");
        productDeepLinks.put("zaapp://zai.product.invest", "zaapp://zai.product.all?params={\"REFER_TO\":\"app_list_managemoney\"}");
        productDeepLinks.put("zaapp://zai.product.all", "zaapp://zai.product.all?params={\"REFER_TO\":\"app_productlist\"}");
        productDeepLinks.put("zaapp://zai.product.exclusive", "zaapp://zai.product.all?params={\"REFER_TO\":\"app_list_exclusive\"}");
        productDeepLinks.put("zaapp://zai.product.policycard", "zaapp://zai.product.all?params={\"REFER_TO\":\"app_list_policycard\"}");

        initReferTo();
        initAllowedActivities();
    }

    public static String resolveDeepLink(String deepLink) {
        String newDeeplink = productDeepLinks.get(deepLink);
        return TextUtils.isEmpty(newDeeplink) ? deepLink : newDeeplink;
    }

    /**
     * Package-private and called from the static block; calling it again only overwrites the same
     * entries.
     */
    static void initReferTo() {
        productReferTo.put("zaapp://zai.product.health", "app_list_health");
        productReferTo.put("zaapp://zai.product.travel", "app_list_travel");
        productReferTo.put("zaapp://zai.product.accident", "app_list_accident");
        productReferTo.put("zaapp://zai.product.car", "app_list_castle");
        productReferTo.put("zaapp://zai.product.invest", "app_list_managemoney");
        productReferTo.put("zaapp://zai.product.all", "app_productlist");
        productReferTo.put("zaapp://zai.product.exclusive", "app_list_exclusive");
        productReferTo.put("zaapp://zai.product.policycard", "app_list_policycard");
    }

    private static void initAllowedActivities() {
        allowedActivities.add("com.minofen.insurance.benefits.bububao");
        allowedActivities.add("com.minofen.insurance.benefits.jianlibao");

        allowedActivities.add("com.minofen.myPolicyActivity");
        allowedActivities.add("com.minofen.myInsuranceCarXGdActivity");
        allowedActivities.add("com.minofen.myLiPeiActivity");
        allowedActivities.add("com.minofen.insurance.myPointActivity");
        allowedActivities.add("com.minofen.insurance.myTuiyunListActivity");
        allowedActivities.add("com.minofen.insurance.tuiyunClaimApplyActivity");
        allowedActivities.add("com.minofen.insurance.myClaimSummaryActivity");
        allowedActivities.add("com.minofen.insurance.myTuiyunClaimRecordActivity");
        allowedActivities.add("com.minofen.insurance.myTigerClaimActivity");
        allowedActivities.add("com.minofen.myPolicyDetail");
        allowedActivities.add("com.minofen.myPolicyActivity");

        allowedActivities.add("com.minofen.user.center");

        allowedActivities.add("com.minofen.continueinsurance");
        allowedActivities.add("com.minofen.scancode.handle");
        allowedActivities.add("com.minofen.account.security.analyze");

    }
}
