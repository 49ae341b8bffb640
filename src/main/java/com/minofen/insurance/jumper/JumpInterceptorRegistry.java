/*
 * Supplies the ordered interceptor chain for routing. A request moves down the list until one
 * interceptor handles it instead of calling proceed.
 */
package com.minofen.insurance.jumper;

import com.minofen.base.manager.AppRouter;
import com.minofen.reactnative.ReactNativeRouter;

import java.util.ArrayList;
import java.util.List;

public class JumpInterceptorRegistry {
    public static JumpInterceptorRegistry instance = new JumpInterceptorRegistry();

    private JumpInterceptorRegistry() {

    }

    public static JumpInterceptorRegistry getInstance() {
        return instance;
    }

    /**
     * Builds a new list of new interceptor instances on every call. Order matters: the login check
     * runs first, web URLs are caught before the class lookup, and AppUpdateInterceptor, which
     * never proceeds, is last.
     */
    public List<AppRouter.Interceptor2> getInterceptors() {
        List<AppRouter.Interceptor2> interceptorList = new ArrayList<>();
        interceptorList.add(new LoginInterceptor());
        interceptorList.add(new WebUrlInterceptor());
        interceptorList.add(new ReactNativeRouter());
        interceptorList.add(new ActivityInterceptor());
        interceptorList.add(new WXProgramInterceptor());
        interceptorList.add(new HomeTabInterceptor());
        interceptorList.add(new HeadlineChannelInterceptor());
        interceptorList.add(new AppUpdateInterceptor());
        return interceptorList;
    }
}
