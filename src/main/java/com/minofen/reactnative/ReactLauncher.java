/*
 * Opens React Native pages and native routes by URL, looking up a page's patch in ReactPatchCache
 * keyed on the URL with its query stripped. launchReactActivity puts the patch and launch
 * parameters under the "ReactPatchKey" and "ReactPatchParam" extras, the keys that
 * ReactContainerActivity reads.
 */
package com.minofen.reactnative;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.minofen.base.manager.UriHelper;
import com.minofen.base.manager.Router;
import com.minofen.base.utils.UriUtil;
import com.minofen.reactnative.business.ReactPatchCache;
import com.minofen.user.manager.LoginManager;

/**
 * react模块页面打开类
 */
public class ReactLauncher {
  /**
   * 打开React模块的页面
   *
   * @param context
   * @param url     打开的RN模块页面
   * @param params  启动参数
   * @param flags   启动标志
   */
  public void launchReactActivity(Context context, String url, Bundle params, int flags) {
    if (context != null) {
      Intent intent = new Intent(context, ZAReactGoolgeDiffActivity.class);
      // The activity is started even when the cache has no patch for the URL, in which case the
      // extra is null.
      intent.putExtra("ReactPatchKey",
          ReactPatchCache.getInstance().getPatch(UriUtil.stripQuery(url)));
      if (params != null) {
        intent.putExtra("ReactPatchParam", params);
      }
      Bundle bundle = UriHelper.parseBundle(url);
      // A non-null bundle parsed from the URL overwrites the caller's params under the same key,
      // so the caller's params are then lost.
      if (bundle != null) {
        intent.putExtra("ReactPatchParam", bundle);
      }
      // Zero or negative flags are ignored.
      if (flags > 0) {
        intent.addFlags(flags);
      }
      context.startActivity(intent);
    }
  }

  /**
   * 打开原生路由页面
   *
   * @param context
   * @param url
   * @param needLogin 是否需要登陆
   * @param params
   */
  public void openRoute(Context context, String url, boolean needLogin, Bundle params) {
    // Pages that need login go through LoginManager, while all others use a new Router.
    if (needLogin) {
      LoginManager.launchRoute(context, url, params, null);
    } else {
      Router router = new Router();
      router.navigate(context, url, params);
    }
  }

  /**
   * 判断指定的Url是否有对应的React模块
   *
   * @param context
   * @param url     判断的URI
   */
  public boolean hasPatch(Context context, String url) {
    // Returns false for a null or empty URL; context is not used.
    if (!TextUtils.isEmpty(url)) {
      String uriWitoutParams = UriUtil.stripQuery(url);
      return ReactPatchCache.getInstance().getPatch(uriWitoutParams) != null;
    } else {
      return false;
    }
  }

}
