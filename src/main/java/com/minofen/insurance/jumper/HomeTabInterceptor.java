/*
 * Handles links to main-screen tabs. The canonical tab URL opens MainActivity with its parsed
 * query parameters. Short alias URLs are rewritten to the canonical form and routed again. The
 * product tab also gets a sticky selection event. Other URLs go down the chain.
 */
package com.minofen.insurance.jumper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.minofen.base.bus.RxBus;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.UriParamParser;
import com.minofen.base.utils.UriUtils;
import com.minofen.insurance.homepage.product.HomeProductFragment;
import com.minofen.insurance.ui.activity.MainActivity;

import java.util.HashMap;

public class HomeTabInterceptor implements AppRouter.Interceptor2 {

    /**
     * Maps alias URLs to tab names. The lookup is exact and case-sensitive, unlike the TAB_URL
     * comparison.
     */
    private static final HashMap<String, String> tabNames;

    private static final String TAB_URL = "zaapp://zai.home.tab";

    static {
        tabNames = new HashMap<>();
        tabNames.put("zaapp://zai.home.tab.all", "App_MainTab_All");
        tabNames.put("zaapp://zai.home.tab.car", "App_MainTab_Car");
        tabNames.put("zaapp://zai.home.tab.health", "App_MainTab_Health");
        tabNames.put("zaapp://zai.home.tab.travel", "App_MainTab_Travel");
        tabNames.put("zaapp://zai.home.tab.wealth", "App_MainTab_Wealth");
        tabNames.put("zaapp://zai.home.tab.comprehensive", "App_MainTab_Comprehensive");
    }

    @Override
    public void intercept(AppRouter.Interceptor2.Chain chain, Context context, String url, Bundle params, int requestCode) {

        // The query is removed, so only the scheme, host and path decide which branch runs.
        String mainUrl = UriUtils.stripQuery(url);
        if (TAB_URL.equalsIgnoreCase(mainUrl)) {
            Intent intent = new Intent(context, MainActivity.class);
            if (params != null) {
                intent.putExtras(params);
            }
            Bundle bundle = UriParamParser.parseUri(url);
            // Added after the caller's Bundle, so URL parameters override the caller's values for
            // the same key.
            intent.putExtras(bundle);
            if (requestCode != -1) {
                intent.addFlags(requestCode);
            }
            context.startActivity(intent);
            // The product-tab event is posted sticky after the activity starts, so a subscriber
            // that registers later still receives the code, data type, category name and source
            // taken from the URL.
            String tab = bundle.getString("tab", "");
            if ("App_MainTab_Product".equals(tab)) {
                HomeProductFragment.TabSelectEvent event = new HomeProductFragment.TabSelectEvent();
                event.code = bundle.getString("code", "");
                event.dataType = bundle.getString("dataType", "");
                event.name = bundle.getString("categoryName", "");
                event.type = bundle.getString("source", "");
                RxBus.getInstance().postSticky(event);
            }
        } else if (tabNames.containsKey(mainUrl)) {
            String tabName = tabNames.get(mainUrl);
            new AppRouter().navigate(context, TAB_URL + "?params={tab:" + tabName + "}", requestCode);
        } else {
            chain.proceed(context, url, params, requestCode);
        }
    }

}
