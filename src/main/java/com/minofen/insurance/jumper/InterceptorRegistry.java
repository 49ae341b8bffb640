/*
 * Holds one shared registry that builds the router's ordered interceptor chain.
 */
package com.minofen.insurance.jumper;

import com.minofen.base.manager.Router;
import com.minofen.reactnative.ReactRouteInterceptor;

import java.util.ArrayList;
import java.util.List;

public class InterceptorRegistry {

  public static InterceptorRegistry instance = new InterceptorRegistry();

  private InterceptorRegistry() {
  }

  public static InterceptorRegistry getInstance() {
    return instance;
  }

  public List<Router.Interceptor2> getInterceptors() {
    // Each call builds a new list of new interceptor instances. Order matters: the login check
    // runs first, so a gated link waits for login before any later interceptor can act on it.
    List<Router.Interceptor2> interceptors = new ArrayList<>();
    interceptors.add(new LoginRequiredInterceptor());
    interceptors.add(new CardQrInterceptor());
    interceptors.add(Router.of(new WebUrlInterceptor()));
    interceptors.add(new ReactRouteInterceptor());
    interceptors.add(Router.of(new ActivityInterceptor()));
    interceptors.add(Router.of(new WXProgramInterceptor()));
    interceptors.add(Router.of(new HomeTabInterceptor()));
    interceptors.add(new ZxDirectoryInterceptor());
    interceptors.add(new AppUpgradeInterceptor());
    return interceptors;
  }
}
