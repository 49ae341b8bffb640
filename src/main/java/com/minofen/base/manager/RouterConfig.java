package com.minofen.base.manager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;

/**
 * 该类用于归纳针对某些知识通用跳转逻辑的重新定位和修正
 */
public class RouterConfig {
    /**
     * 如果跳转的路径在list中，则直接改为应该跳转的路径。路由逻辑不需要为其增加任何预处理；执行跳转的地方也不需要特殊处理
     */
    public static HashMap<String, String> redirects = new HashMap<>();


    /**
     * 各路径对应的 referTo 取值
     */
    public static HashMap<String, String> referTo = new HashMap<>();

    public static HashSet<String> excludedActivities = new HashSet<>();


    //这些页面映射到同一个 Activity. 在这里按照各自的类目处理
    static {
        redirects.put("zaapp://zai.product.health", "zaapp://zai.product.all?params={\"REFER_TO\":\"app_list_health\"}");
        redirects.put("zaapp://zai.product.travel", "zaapp://zai.product.all?params={\"REFER_TO\":\"app_list_travel\"}");
        redirects.put("zaapp://zai.product.accident", "zaapp://zai.product.all?params={\"REFER_TO\":\"app_list_accident\"}");
        redirects.put("zaapp://zai.product.car", "zaapp://zai.product.all?params={\"REFER_TO\":\"app_list_castle\"}");
        redirects.put("zaapp://zai.product.invest", "zaapp://zai.product.all?params={\"REFER_TO\":\"app_list_managemoney\"}");
        // The bare all uri maps to itself plus a query; resolveRedirect makes one exact lookup,
        // and the result, which now carries a query, matches no key, so nothing loops.
        redirects.put("zaapp://zai.product.all", "zaapp://zai.product.all?params={\"REFER_TO\":\"app_productlist\"}");
        redirects.put("zaapp://zai.product.exclusive", "zaapp://zai.product.all?params={\"REFER_TO\":\"app_list_exclusive\"}");
        redirects.put("zaapp://zai.product.policycard", "zaapp://zai.product.all?params={\"REFER_TO\":\"app_list_policycard\"}");

        populateReferTo();
        populateExcluded();
    }

    /**
     * Exact string match only: a uri with any query or extra text comes back unchanged, and an
     * empty mapped value also leaves the uri as given.
     */
    public static String resolveRedirect(String uri) {
        String redir = redirects.get(uri);
        if (TextUtils.isEmpty(redir)) {
            return uri;
        } else {
            return redir;
        }
    }


    /**
     * Each value mirrors the REFER_TO inside the matching redirect target; editing one table
     * without the other makes them disagree.
     */
    static void populateReferTo() {
        referTo.put("zaapp://zai.product.health", "app_list_health");
        referTo.put("zaapp://zai.product.travel", "app_list_travel");
        referTo.put("zaapp://zai.product.accident", "app_list_accident");
        referTo.put("zaapp://zai.product.car", "app_list_castle");
        referTo.put("zaapp://zai.product.invest", "app_list_managemoney");
        referTo.put("zaapp://zai.product.all", "app_productlist");
        referTo.put("zaapp://zai.product.exclusive", "app_list_exclusive");
        referTo.put("zaapp://zai.product.policycard", "app_list_policycard");
    }

    /**
     * Stored in a HashSet, so the name added twice here leaves a single entry.
     */
    private static void populateExcluded() {
        excludedActivities.add("com.minofen.insurance.benefits.bububao");
        excludedActivities.add("com.minofen.insurance.benefits.jianlibao");
        excludedActivities.add("com.minofen.myPolicyActivity");
        excludedActivities.add("com.minofen.myInsuranceCarXGdActivity");
        excludedActivities.add("com.minofen.myLiPeiActivity");
        excludedActivities.add("com.minofen.insurance.myPointActivity");
        excludedActivities.add("com.minofen.insurance.myTuiyunListActivity");
        excludedActivities.add("com.minofen.insurance.tuiyunClaimApplyActivity");
        excludedActivities.add("com.minofen.insurance.myClaimSummaryActivity");
        excludedActivities.add("com.minofen.insurance.myTuiyunClaimRecordActivity");
        excludedActivities.add("com.minofen.insurance.myTigerClaimActivity");
        excludedActivities.add("com.minofen.myPolicyDetail");
        excludedActivities.add("com.minofen.myPolicyActivity");
        excludedActivities.add("com.minofen.user.center");
        excludedActivities.add("com.minofen.continueinsurance");
        excludedActivities.add("com.minofen.scancode.handle");
        excludedActivities.add("com.minofen.account.security.analyze");
    }

}
