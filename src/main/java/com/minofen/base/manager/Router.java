/*
 * Routes app uris to pages by passing each navigation through an ordered list of interceptors.
 * install must run first: it creates the JumperStack and fixes the interceptor list. Each navigate
 * call lazily runs init, which fills classNames from a fixed table and routeMetas from a generated
 * class loaded by reflection; UriHelper reads both maps to resolve a uri to a class. navigate then
 * trims the uri, records any ActionCallback on jumpStack and starts a RouterChain at index 0;
 * popListener later returns a stacked callback by uri.
 */
package com.minofen.base.manager;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.minofen.annoation.RouterMeta;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.UriUtils;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用内部路由管理器，通常通过其进行页面跳转
 */

public class Router {

    /**
     * Set by install as an unmodifiable view; while it is null a navigation reaches no interceptor
     * and so goes nowhere.
     */
    private static List<Interceptor2> interceptors;

    public static HashMap<String, String> classNames;

    static Map<String, RouterMeta> routeMetas;

    private static JumperStack jumpStack;


    public static ActionCallback popListener(String uri) {
        return (ActionCallback) jumpStack.getListener(uri);
    }

    /**
     * 执行Uri对应页面的链接
     */
    public void navigate(final Context context, String uri) {
        navigate(context, uri, null, -1, null);
    }

    public void navigate(Context context, String uri, final int flags) {
        navigate(context, uri, null, flags, null);
    }

    public void navigate(Context context, String uri, Bundle bundle) {
        navigate(context, uri, bundle, -1, null);
    }

    public void navigate(Context context, String uri, Bundle bundle, final int flags) {
        navigate(context, uri, bundle, flags, null);
    }

    public void navigate(Context context, String uri, Bundle bundle, final int flags, ActionCallback actionCallback) {
        init();
        if (!StringUtils.isBlank(uri)) {
            uri = uri.trim();
        }
        if (actionCallback != null) {
            // The callback is tagged with UriUtils.stripQuery of the uri before being pushed; this
            // needs install to have created jumpStack.
            actionCallback.setUri(UriUtils.stripQuery(uri));
            jumpStack.push(actionCallback);
        }
        // flags travels down the chain in the requestCode slot; -1 is what the shorter overloads
        // pass when none is given.
        new RouterChain(interceptors, 0).proceed(context, uri, bundle, flags, actionCallback);
    }

    public void navigate(Context context, String uri, Bundle bundle, ActionCallback actionCallback) {
        navigate(context, uri, bundle, -1, actionCallback);
    }

    public static void init() {
        // Runs to the end only once: initialized is set even when the reflection below fails, so a
        // missing generated class is never retried.
        if (initialized) return;
        if (classNames == null) {
            classNames = new HashMap<>();
        }
        registerClassNames(classNames);
        if (routeMetas == null) {
            routeMetas = new HashMap<>();
        } else {
            routeMetas.clear();
        }
        try {
            // The generated RouterInit fills routeMetas through loadInto(Map). If it or
            // SetUpActivity cannot be loaded, the exception is printed and the two setup entries
            // below are skipped as well.
            Class<?> cls = Class.forName("com.minofen.router.generated.RouterInit");
            Object o = cls.newInstance();
            Method method = cls.getMethod("loadInto", Map.class);
            method.invoke(o, routeMetas);

            // 将多个路径映射到同一个 SetUpActivity
            Class<?> setupClz = Class.forName("com.minofen.insurance.ui.activity.SetUpActivity");
            // Put after loadInto, so these two keys override any generated entry of the same name;
            // both point to one activity.
            routeMetas.put("zaapp://zai.setup", RouterMeta.create(RouterMeta.Type.ACTIVITY, setupClz, "zaapp://zai.setup"));
            routeMetas.put("zaapp://zai.setting", RouterMeta.create(RouterMeta.Type.ACTIVITY, setupClz, "zaapp://zai.setting"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        initialized = true;
    }

    public static void install(Application application, List<Interceptor2> list) {
        jumpStack = new JumperStack();
        interceptors = Collections.unmodifiableList(list);
    }

    private static boolean initialized;

    /**
     * Several uris share one activity name here; UriHelper.toClass checks this table before
     * routeMetas.
     */
    private static void registerClassNames(HashMap<String, String> classNames) {
        classNames.put("zaapp://zai.discover", "com.minofen.insurance.ui.activity.MainActivity");
        classNames.put("zaapp://zai.insurant.right.V2", "com.minofen.insurance.ui.activity.findv3.FindRightsActivity");
        classNames.put("zaapp://zai.insurant.right.V3", "com.minofen.insurance.ui.activity.findv3.FindRightsActivity");
        classNames.put("zaapp://zai.point.right.V2", "com.minofen.insurance.ui.activity.findv3.FindRightsActivity");
        classNames.put("zaapp://zai.point.right.V3", "com.minofen.insurance.ui.activity.findv3.FindRightsActivity");
        classNames.put("zaapp://zai.product.health", "com.minofen.policy.product.ui.ProductCenterActivity");
        classNames.put("zaapp://zai.product.travel", "com.minofen.policy.product.ui.ProductCenterActivity");
        classNames.put("zaapp://zai.product.accident", "com.minofen.policy.product.ui.ProductCenterActivity");
        classNames.put("zaapp://zai.product.all", "com.minofen.policy.product.ui.ProductCenterActivity");
        classNames.put("zaapp://zai.product.car", "com.minofen.policy.product.ui.ProductCenterActivity");
        classNames.put("zaapp://zai.product.invest", "com.minofen.policy.product.ui.ProductCenterActivity");
        classNames.put("zaapp://zai.product.exclusive", "com.minofen.policy.product.ui.ProductCenterActivity");
        classNames.put("zaapp://zai.product.policycard", "com.minofen.policy.product.ui.ProductCenterActivity");
        classNames.put("zaapp://zai.verify.water.proof", "com.minofen.user.anticheat.tencent.VerifyPopupActivity");
    }

    public static class RouterChain implements Interceptor2.Next {

        /**
         * Position of the interceptor this link calls; each proceed builds the next link at index
         * + 1, so an interceptor continues the chain only by calling next.
         */
        private final int index;
        private List<Interceptor2> interceptors;

        public RouterChain(List<Interceptor2> interceptors, int index) {
            this.interceptors = interceptors;
            this.index = index;
        }

        @Override
        public void proceed(Context context, String uri, Bundle bundle, int requestCode, ActionCallback actionCallback) {
            if (interceptors != null) {
                // get throws IndexOutOfBoundsException once index reaches the list size, so the
                // last interceptor has to finish the navigation without calling next; a null entry
                // ends the chain silently.
                Interceptor2 i = interceptors.get(index);
                RouterChain next = new RouterChain(interceptors, index + 1);
                if (i != null) {
                    i.intercept(next, context, uri, bundle, requestCode, actionCallback);
                }
            }
        }
    }

    /**
     * An interceptor written for AppRouter's chain, in this one: it acts as there, and going on
     * carries the callback along.
     */
    public static Interceptor2 of(AppRouter.Interceptor2 interceptor) {
        // The four-argument next handed to the wrapped interceptor forwards to this chain with the
        // actionCallback captured from the current call, so the wrapped interceptor cannot replace
        // it.
        return (next, context, uri, bundle, requestCode, actionCallback) -> interceptor.intercept(
                (c, u, b, r) -> next.proceed(c, u, b, r, actionCallback), context, uri, bundle, requestCode);
    }

    public interface Interceptor2 {
        interface Next {
            /**
             * Proceed the interceptor chain.
             */
            void proceed(Context context, String uri, Bundle bundle, int requestCode, ActionCallback actionCallback);
        }

        void intercept(Next next, Context context, String uri, Bundle bundle, int requestCode, ActionCallback actionCallback);
    }
}
