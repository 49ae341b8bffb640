/*
 * Static shortcuts that open app screens through Router. Each creates a new Router and passes it a
 * route string, and some also pass a Bundle of arguments the target screen reads by key. The
 * methods share no state.
 */
package com.minofen.insurance.running.map;

import android.content.Context;
import android.os.Bundle;

import com.minofen.base.manager.Router;

public class RunNavigator {


    public static void openContactSettings(Context context) {
        new Router().navigate(context, "zaapp://papa.contact.set");
    }

    public static void openRunRecordDetail(Context context, long runningInfoId, int fromType) {
        Bundle bundle = new Bundle();
        // The id is sent as a string, so the receiving screen must read "runInfoId" with getString
        // rather than getLong.
        bundle.putString("runInfoId", runningInfoId + "");
        bundle.putInt("from_type", fromType);
        Router router = new Router();
        router.navigate(context, "zaapp://zai.run.record.detail", bundle);
    }

    public static void openPolicyDetail(Context context, String policyId, String serialNo, String categoryCode) {
        Bundle bundle = new Bundle();
        bundle.putString("policyId", policyId);
        // The serial number travels under the key "policyNo" and the category code under
        // "policyType"; the receiver matches on these keys, not on the parameter names.
        bundle.putString("policyNo", serialNo);
        bundle.putString("policyType", categoryCode);
        Router router = new Router();
        router.navigate(context, "zaapp://zai.policyDetail", bundle);
    }

    public static void openPersonalShape(Context context) {
        Router router = new Router();
        router.navigate(context, "zaapp://zai.run.personalshape");
    }

    public static void openRunningMap(Context context) {
        // The bundle is passed empty, so this screen gets no arguments.
        Bundle bundle = new Bundle();


        Router router = new Router();
        router.navigate(context, "zaapp://zai.run.map.running", bundle);
    }

    //跳转页面B，打开地图
    public static void openRunningMapB(Context context) {
        // This uses the same empty-bundle call as openRunningMap but a different route.
        Bundle bundle = new Bundle();
        Router router = new Router();
        router.navigate(context, "zaapp://zai.run.map.runningB", bundle);
    }

    public static void openRunHome(Context context) {
        Router router = new Router();
        router.navigate(context, "zaapp://zai.run.home");
    }

    //打开分享海报页

    public static void openSharePoster(Context context) {
        Router router = new Router();
        router.navigate(context, "zaapp://zai.run.share.poster");
    }

}
