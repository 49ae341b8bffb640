/*
 * Rewrites short product deep links into one product-list URI whose params JSON carries a REFER_TO
 * value for each category. resolveAlias looks up the input after UriUtils.stripQuery. It returns
 * the mapped URI, or the input unchanged when no mapping applies.
 */
package com.minofen.base.manager;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.UriUtils;

import java.util.HashMap;
import java.util.HashSet;

public class DeepLinkAliasResolver {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Keys are query-less zaapp URIs; values are full URIs with a params query holding JSON.
   */
  public static HashMap<String, String> aliases = new HashMap<>();

  static {
    aliases.put("zaapp://zai.product.health",
            "zaapp://zai.product.all?params={\"REFER_TO\":\"app_list_health\"}");
    aliases.put("zaapp://zai.product.travel",
            "zaapp://zai.product.all?params={\"REFER_TO\":\"app_list_travel\"}");
    aliases.put("zaapp://zai.product.accident",
            "zaapp://zai.product.all?params={\"REFER_TO\":\"app_list_accident\"}");
    aliases.put("zaapp://zai.product.car",
            "zaapp://zai.product.all?params={\"REFER_TO\":\"app_list_castle\"}");
    aliases.put("zaapp://zai.product.invest",
            "zaapp://zai.product.all?params={\"REFER_TO\":\"app_list_managemoney\"}");
    aliases.put("zaapp://zai.product.all",
            "zaapp://zai.product.all?params={\"REFER_TO\":\"app_productlist\"}");
    aliases.put("zaapp://zai.product.exclusive",
            "zaapp://zai.product.all?params={\"REFER_TO\":\"app_list_exclusive\"}");
    aliases.put("zaapp://zai.product.policycard",
            "zaapp://zai.product.all?params={\"REFER_TO\":\"app_list_policycard\"}");
  }

  private static final HashSet<String> seenKeys = new HashSet<>();

  public static String resolveAlias(String uriStr) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{uriStr}, null, changeQuickRedirect, true, 82, new Class[]{String.class}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    String key = UriUtils.stripQuery(uriStr);
    String aliasUriStr = aliases.get(key);

    if (!TextUtils.isEmpty(aliasUriStr)) {
      return aliasUriStr;
    }

    return uriStr;
  }
}
