/*
 * Describes one tab in the home page's top bar: title, service code, type, optional mark icon, id,
 * link and intent. Built-in tabs are static constants. Other tabs come from CMS resource beans: a
 * known service code selects the type from a static table, an http or https link makes it WEB, and
 * anything else is UNKNOWN. HomeTopTabBaseFragment.createForTab picks a fragment class from this
 * type.
 */
package com.minofen.insurance.homepage;

import android.content.Intent;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.user.cms.CmsResourceBean;

import java.util.HashMap;
import java.util.Map;

public class HomeTopTab {
    public static ChangeQuickRedirect changeQuickRedirect;

    public enum HomeTopTabType {
        PRODUCT, ALL, HEALTH, CAR, TRAVEL, WEALTH, COMPREHENSIVE, CHILDREN, SEARCH, WEB, UNKNOWN;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Service code to tab type. Filled in the static block below; SEARCH, WEB and UNKNOWN have no
     * entry.
     */
    private static final Map<String, HomeTopTabType> TYPE_BY_SERVICE_CODE = new HashMap<>();
    private String title;
    private HomeTopTabType type;

    private String serviceCode;
    private String markIcon;
    private boolean markIconShown;
    private String id;
    private String gotoUrl;
    private Intent intent;

    static final HomeTopTab PRODUCT_TAB = new HomeTopTab("产品", "App_MainTab_Product", HomeTopTabType.PRODUCT);
    static final HomeTopTab ALL_TAB = new HomeTopTab("推荐", "App_MainTab_All", HomeTopTabType.ALL);
    static final HomeTopTab HEALTH_TAB = new HomeTopTab("健康", "App_MainTab_Health", HomeTopTabType.HEALTH);
    static final HomeTopTab CAR_TAB = new HomeTopTab("汽车", "App_MainTab_Car", HomeTopTabType.CAR);
    static final HomeTopTab TRAVEL_TAB = new HomeTopTab("出行", "App_MainTab_Travel", HomeTopTabType.TRAVEL);
    static final HomeTopTab WEALTH_TAB = new HomeTopTab("财富", "App_MainTab_Wealth", HomeTopTabType.WEALTH);
    static final HomeTopTab COMPREHENSIVE_TAB = new HomeTopTab("家财", "App_MainTab_Comprehensive",
            HomeTopTabType.COMPREHENSIVE);
    static final HomeTopTab SEARCH_TAB = new HomeTopTab("搜索", "", HomeTopTabType.SEARCH);


    static {
        // These keys repeat the service codes of the constants above, so a bean with a matching
        // code gets the same type as that built-in tab.
        TYPE_BY_SERVICE_CODE.put("App_MainTab_Product", HomeTopTabType.PRODUCT);
        TYPE_BY_SERVICE_CODE.put("App_MainTab_All", HomeTopTabType.ALL);
        TYPE_BY_SERVICE_CODE.put("App_MainTab_Health", HomeTopTabType.HEALTH);
        TYPE_BY_SERVICE_CODE.put("App_MainTab_Car", HomeTopTabType.CAR);
        TYPE_BY_SERVICE_CODE.put("App_MainTab_Travel", HomeTopTabType.TRAVEL);
        TYPE_BY_SERVICE_CODE.put("App_MainTab_Wealth", HomeTopTabType.WEALTH);
        TYPE_BY_SERVICE_CODE.put("App_MainTab_Comprehensive", HomeTopTabType.COMPREHENSIVE);
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    private HomeTopTab(String title, String serviceCode, HomeTopTabType type) {
        this.title = title;
        this.serviceCode = serviceCode;
        this.type = type;
    }

    /**
     * A null bean returns at once and leaves every field unset, including type, so getType returns
     * null.
     */
    HomeTopTab(CmsResourceBean.DataBean bean) {
        if (bean == null) {
            return;
        }
        this.title = bean.getMaterialName();
        this.serviceCode = bean.getServiceCode();
        this.markIcon = bean.getMarkIcon();

        // Only the exact string "1" shows the mark icon; null, "0" or any other value give false.
        this.markIconShown = "1".equals(bean.getMarkIconShow());
        // Converted to text by concatenation; for example, a numeric id 12 becomes "12".
        this.id = bean.getId() + "";
        this.gotoUrl = bean.getGotoUrl();
        // The lookup uses the service code just stored, the same value as bean.getServiceCode().
        if (TYPE_BY_SERVICE_CODE.containsKey(serviceCode)) {
            this.type = TYPE_BY_SERVICE_CODE.get(bean.getServiceCode());
        } else {
            // The "http" prefix already covers "https"; for example, a link starting with https
            // gives WEB, while an empty link or a custom scheme gives UNKNOWN.
            if (!TextUtils.isEmpty(gotoUrl) && (gotoUrl.startsWith("http") || gotoUrl.startsWith("https"))) {
                this.type = HomeTopTabType.WEB;
            } else {
                this.type = HomeTopTabType.UNKNOWN;
            }

        }

    }

    public String getTitle() {
        return title;
    }

    public HomeTopTabType getType() {
        return type;
    }

    public String getMarkIcon() {
        return markIcon;
    }

    String getId() {
        return id;
    }

    boolean isMarkIconShown() {
        return markIconShown;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    public String getServiceCode() {
        return serviceCode;
    }
}
