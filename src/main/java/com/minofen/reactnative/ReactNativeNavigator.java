/*
 * Decides whether a url should open as a React Native patch screen, and launches that screen.
 * isReactPatchRoute accepts a url when its stripped form is in DIRECT_SCHEME_URLS or has a patch
 * in ReactPatchCache. launchPatchActivity then starts ZAReactGoolgeDiffActivity with the cached
 * patch, or with a patch built from a bundled asset when none is cached. navigate is a separate
 * entry point that sends a url through login or the app router.
 */
package com.minofen.reactnative;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.UriParamParser;
import com.minofen.base.utils.UriUtils;
import com.minofen.reactnative.business.ReactPatchCache;
import com.minofen.reactnative.patch.ReactGoogleDiffPatch;
import com.minofen.reactnative.patch.ReactPatch;
import com.minofen.user.manager.LoginManager;

import java.util.HashSet;

public class ReactNativeNavigator {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Route keys that count as patch routes even with no cached patch; launchPatchActivity then
     * serves them from the bundled asset.
     */
    private static final HashSet<String> DIRECT_SCHEME_URLS;

    public void navigate(Context context, String url, boolean login, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, url, new Byte(login ? (byte) 1 : (byte) 0), bundle}, this, changeQuickRedirect, false, 14685, new Class[]{Context.class, String.class, boolean.class, Bundle.class}, void.class).isSupported) {
            return;
        }
        // With login set, the url is handed to LoginManager.launchRoute; otherwise AppRouter opens
        // it directly.
        if (login) {
            LoginManager.launchRoute(context, url, bundle, null);
        } else {
            new AppRouter().navigate(context, url, bundle);
        }
    }

    public boolean isReactPatchRoute(Context context, String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, url}, this, changeQuickRedirect, false, 14686, new Class[]{Context.class, String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            String routeKey = UriUtils.stripQuery(url);
            if (DIRECT_SCHEME_URLS.contains(routeKey)) {
                return true;
            }
            ReactGoogleDiffPatch reactGoogleDiffPatch = ReactPatchCache.getInstance().getPatch(routeKey);
            return reactGoogleDiffPatch != null;
        }
    }

    public void launchPatchActivity(Context context, String url, Bundle bundle, int flag) {
        if (PatchProxy.proxy(new Object[]{context, url, bundle, new Integer(flag)}, this, changeQuickRedirect, false, 14687, new Class[]{Context.class, String.class, Bundle.class, int.class}, void.class).isSupported) {
            return;
        }
        // A null context makes the call do nothing.
        if (context != null) {
            Intent intent = new Intent(context, ZAReactGoolgeDiffActivity.class);
            String routeKey = UriUtils.stripQuery(url);

            ReactGoogleDiffPatch reactGoogleDiffPatch = ReactPatchCache.getInstance().getPatch(routeKey);

            if (reactGoogleDiffPatch == null) {
                // no cached patch: fall back to the bundled asset named after the route
                String localBundleSegment = url.contains("zaapp://") ? url.substring("zaapp://".length()) : url;
                if (localBundleSegment.contains("?")) {
                    localBundleSegment = localBundleSegment.substring(0, localBundleSegment.indexOf('?'));
                }
                localBundleSegment = localBundleSegment.replace("/", ".");
                // The asset-built patch has MD5 checking turned off and version 0, and it keeps
                // the same route key used for the cache lookup.
                reactGoogleDiffPatch = new ReactGoogleDiffPatch.GoogleDiffPatchBuilder(context)
                        .setVerifyPatchMD5(false)
                        .setPatchVersion(0L)
                        .setRouteKey(routeKey)
                        .setPatchUrl(ReactPatch.buildAssetPatchUri("reactnative/patch/" + localBundleSegment + ".patch"))
                        .build();
            }
            intent.putExtra("ReactPatchKey", reactGoogleDiffPatch);
            // Both parameter sources use the key ReactPatchParam, so when the url yields a parsed
            // Bundle, that Bundle replaces the caller's bundle instead of merging with it.
            if (bundle != null) {
                intent.putExtra("ReactPatchParam", bundle);
            }

            Bundle paraBundle = UriParamParser.parseUri(url);
            if (paraBundle != null) {
                intent.putExtra("ReactPatchParam", paraBundle);
            }

            // Only positive values are added; zero or a negative value leaves the intent's flags
            // unchanged.
            if (flag > 0) {
                intent.addFlags(flag);
            }
            context.startActivity(intent);
        }
    }

    static {
        DIRECT_SCHEME_URLS = new HashSet<>();
        DIRECT_SCHEME_URLS.add("zaapp://zai.ds/znbg");
        DIRECT_SCHEME_URLS.add("zaapp://zai.ds/sportsChannel");
    }


}
