package com.minofen.base.manager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.annoation.RouterMeta;
import com.minofen.base.utils.UriUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class RouteRegistry {
  public static ChangeQuickRedirect changeQuickRedirect;

  private static final HashMap<String, String> classNames = new HashMap<>();
  private static final Map<String, RouterMeta> routeMetas = new HashMap<>();

  static {
    registerRoutes();
  }

  /**
   * RouterInit is found by name, and its loadInto fills routeMetas. Any exception is only printed.
   * Because the two setup puts follow in the same try, a failure in loadInto also leaves them out.
   * Since they run after loadInto, those puts replace any generated entry with the same key.
   */
  private static void registerRoutes() {
    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 78, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    registerClassNames();
    try {
      Class<?> aClassInit = Class.forName("com.minofen.router.generated.RouterInit");
      Object routerInit = aClassInit.newInstance();
      Method loadInto = aClassInit.getMethod("loadInto", Map.class);
      loadInto.invoke(routerInit, routeMetas);

      Class<?> clazz = Class.forName("com.minofen.insurance.ui.activity.SetUpActivity");
      routeMetas.put("zaapp://zai.setup", RouterMeta.create(RouterMeta.Type.ACTIVITY, clazz, "app"));
      routeMetas.put("zaapp://zai.setting", RouterMeta.create(RouterMeta.Type.ACTIVITY, clazz, "app"));

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Many URIs share one class. Because resolveClass applies DeepLinkAliasResolver first, an input
   * whose stripped form is an aliased product key is looked up by its stripped alias, not by that
   * key.
   */
  private static void registerClassNames() {
    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 79, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    classNames.put("zaapp://zai.home.message", "com.minofen.insurance.ui.activity.MainActivity");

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
  }

  public static Class<?> resolveClass(String uri) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 80, new Class[]{String.class}, Class.class);
    if (result.isSupported) {
      return (Class<?>) result.result;
    }
    String aliasedUrl = DeepLinkAliasResolver.resolveAlias(uri);
    // A null alias result or a non-zaapp scheme yields null without consulting any table.
    if (aliasedUrl == null) {
      return null;
    }
    if (!aliasedUrl.startsWith("zaapp://")) {
      return null;
    }

    String key = UriUtils.stripQuery(aliasedUrl);
    // classNames takes precedence over routeMetas. If Class.forName fails on a listed name, or
    // routeMetas has no entry so requireNonNull throws, control drops to UriHelper.toClass with
    // the stripped key. An entry whose getTargetClass returns null is returned as null.
    try {
      if (classNames.containsKey(key)) {
        return Class.forName(Objects.requireNonNull(classNames.get(key)));
      }
      return Objects.requireNonNull(routeMetas.get(key)).getTargetClass();
    } catch (Throwable ignored) {
    }
    return UriHelper.toClass(key);
  }
}
