/*
 * Routes the app to the target of a CMS material item, a plain URL, a mine-service entry or a CMS
 * resource, and sends the user through a login screen first when the item asks for it and nobody
 * is logged in. The main path is jump: it records the item's origin and click, parses the item's
 * extroInfo JSON, and then either forces a full login and adds user query parameters (productExtra
 * "mashangxiu") or opens the item link through AppRouter. jumpByMaterialCode fetches an item by
 * code and passes it to jump, and openItemLink can call it again after login when the item's
 * dynamicFlag is set. Navigation after login runs in JumperListener callbacks, and the class keeps
 * no per-instance state.
 */
package com.minofen.user.cms;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppInfoUtils;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.data.CmsExtroInfo;
import com.minofen.user.data.MaterialAfterLogin;
import com.minofen.user.data.MineServiceBean;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.manager.UserManager;
import com.minofen.user.request.LoginMaterialPresenter;

@NBSInstrumented
public class CmsNavigator {

    static CmsNavigator sInstance;
    /**
     * Each method below first calls PatchProxy.proxy with this field; when that call reports
     * isSupported, the method returns the proxied result (or returns at once) and skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private CmsNavigator() {
    }

    /**
     * Returns sInstance when it is non-null and a newly built CmsNavigator otherwise; since the
     * class has no instance fields, any instance behaves the same.
     */
    public static synchronized CmsNavigator getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16856, new Class[0],
                CmsNavigator.class);
        if (result.isSupported) {
            return (CmsNavigator) result.result;
        } else {
            if (sInstance == null) {
                return new CmsNavigator();
            }
            return sInstance;
        }
    }

    /**
     * Loads the material for materialCode through LoginMaterialPresenter and, when it arrives,
     * runs it through jump; the lookup is asynchronous, so this returns before any navigation
     * happens.
     */
    public void jumpByMaterialCode(Context context, String materialCode) {
        if (PatchProxy.proxy(new Object[]{context, materialCode}, this, changeQuickRedirect, false, 16858,
                new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        LoginMaterialPresenter presenter = new LoginMaterialPresenter();
        presenter.getMaterial(materialCode, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestId, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestId), data}, this, changeQuickRedirect, false, 16873,
                        new Class[]{int.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The callback expects a MaterialAfterLogin here; its result field is the CMSItem
                // to open.
                MaterialAfterLogin materialAfterLogin = (MaterialAfterLogin) data;
                CMSItem cmsItem = materialAfterLogin.result;
                // Setting dynamicFlag to "0" means that if openItemLink needs a login for this
                // item, its success callback navigates to the URL directly instead of calling
                // jumpByMaterialCode again for the same code.
                cmsItem.dynamicFlag = "0";
                jump(context, cmsItem);
            }

            @Override
            public void onNoData(int requestId, ResponseBase baseResponse) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestId), baseResponse}, this, changeQuickRedirect, false, 16874,
                        new Class[]{int.class, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A failed lookup only shows a toast; the user stays where they are.
                ToastUtils.showToast("get redirect url error!");
            }
        });
    }

    /**
     * A null item shows a toast and stops. Otherwise the origin and click are recorded before any
     * routing, and an item whose extroInfo is empty or does not parse goes straight to
     * openItemLink.
     */
    public void jump(Context context, CMSItem cmsItem) {
        if (PatchProxy.proxy(new Object[]{context, cmsItem}, this, changeQuickRedirect, false, 16859,
                new Class[]{Context.class, CMSItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (cmsItem == null) {
            ToastUtils.showToast("Empty CMS ITEM!");
            return;
        }

        // Stores the item's bizOrigin through AppInfoUtils before the target opens.
        AppInfoUtils.setExtraInfo(cmsItem.bizOrigin);
        trackMaterialClick(cmsItem);
        CmsExtroInfo extroinfo = parseExtroInfo(cmsItem);
        if (extroinfo != null) {
            dispatchItem(extroinfo, context, cmsItem);
        } else {
            openItemLink(context, cmsItem);
        }
    }

    /**
     * 埋点
     */
    private void trackMaterialClick(CMSItem cmsItem) {
        if (PatchProxy.proxy(new Object[]{cmsItem}, this, changeQuickRedirect, false, 16860, new Class[]{CMSItem.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Nothing is logged for a null item or an empty material id; for example, material id
        // "123" logs "eventid:A_123".
        if (cmsItem != null) {
            final String materialID = cmsItem.getMaterialId();
            if (!TextUtils.isEmpty(materialID)) {
                AppLogger.getInstance().logTrace("eventid:A_" + materialID);
            }
        }
    }

    /**
     * Picks the route from the parsed extra info: "mashangxiu" items need a full login and get
     * user parameters on their URL, and all others follow the item's own isNeedLogin flag.
     */
    private void dispatchItem(CmsExtroInfo value, Context context, CMSItem cmsItem) {
        if (PatchProxy.proxy(new Object[]{value, context, cmsItem}, this, changeQuickRedirect, false, 16862,
                new Class[]{CmsExtroInfo.class, Context.class, CMSItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isMashangxiuProduct(value)) {
            jumpWithLogin(context, cmsItem);
        } else {
            openItemLink(context, cmsItem);
        }
    }

    /**
     * Opens the item's go-to URL, first showing the OTP login route when isNeedLogin is exactly
     * "1" and no user is logged in.
     */
    private void openItemLink(Context context, CMSItem cmsItem) {
        if (PatchProxy.proxy(new Object[]{context, cmsItem}, this, changeQuickRedirect, false, 16863,
                new Class[]{Context.class, CMSItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (cmsItem == null) {
            return;
        }
        // Any isNeedLogin value other than "1", null included, skips the login step.
        if ("1".equals(cmsItem.isNeedLogin) && !UserManager.getInstance().isLogin()) {
            new AppRouter().navigate(context, "zaapp://zai.otplogin", null, new JumperListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Object obj) {
                    if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 16875,
                            new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onSuccess(obj);
                    // After a login, an item whose dynamicFlag is non-empty and not "0" is fetched
                    // again by its material id, and jumpByMaterialCode marks the fetched copy "0",
                    // which ends the loop; other items open their go-to URL.
                    if (!TextUtils.isEmpty(cmsItem.dynamicFlag) && !"0".equals(cmsItem.dynamicFlag)) {
                        jumpByMaterialCode(context, "" + cmsItem.materialId);
                    } else {
                        new AppRouter().navigate(context, cmsItem.getGoToUrl());
                    }
                }

                // Cancelling the login only runs the listener's base handling, so the item is not
                // opened.
                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16876, new Class[0],
                            Void.TYPE).isSupported) {
                        return;
                    }
                    super.onCancel();
                }
            });
        } else {
            // The user is logged in or the item needs no login, so the URL opens at once.
            new AppRouter().navigate(context, cmsItem.getGoToUrl(), null);
        }
    }

    /**
     * Opens url, logging eventIds first and asking for an OTP login when needLogin is "1" and
     * nobody is logged in.
     */
    public void jumpToUrl(Context context, final String url, String needLogin, String eventIds) {

        if (PatchProxy.proxy(new Object[]{context, url, needLogin, eventIds}, this, changeQuickRedirect, false, 16864,
                new Class[]{Context.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtils.debug("jdoe newJump " + url);
        // A blank url does nothing: no tracking and no navigation.
        if (StringUtils.isBlank(url)) {
            return;
        }
        if (!StringUtils.isBlank(eventIds)) {
            // For example, eventIds "5" logs "eventid:2018A_5".
            AppLogger.getInstance().logTrace("eventid:2018A_" + eventIds);
        }
        if ("1".equals(needLogin) && !UserManager.getInstance().isLogin()) {
            if (url.contains("isNeedLogin")) {
                new AppRouter().navigate(context, url);
            } else {
                new AppRouter().navigate(context, "zaapp://zai.otplogin", null, new JumperListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Object obj) {
                        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 16877,
                                new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onSuccess(obj);
                        // Opened only after a successful login; cancelling leaves the user where
                        // they were.
                        new AppRouter().navigate(context, url);
                    }

                    @Override
                    public void onCancel() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16878, new Class[0],
                                Void.TYPE).isSupported) {
                            return;
                        }
                        super.onCancel();
                    }
                });
            }
        } else {
            new AppRouter().navigate(context, url);
        }
    }

    /**
     * 解析业务拓展信息
     */
    private CmsExtroInfo parseExtroInfo(CMSItem cmsItem) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cmsItem}, this, changeQuickRedirect, false, 16865,
                new Class[]{CMSItem.class}, CmsExtroInfo.class);
        if (result.isSupported) {
            return (CmsExtroInfo) result.result;
        }
        // Returns null for a null item or empty extroInfo, and jump then opens the item link.
        if (cmsItem == null || TextUtils.isEmpty(cmsItem.extroInfo)) {
            return null;
        }
        CmsExtroInfo extroInfo = null;
        try {
            Gson gson = JsonUtils.gson;
            String json = cmsItem.extroInfo;
            // A non-null Gson passes the instanceof test, so parsing goes through
            // NBSGsonInstrumentation.fromJson. Any exception, malformed JSON included, is
            // swallowed and leaves extroInfo null.
            extroInfo = (CmsExtroInfo) (!(gson instanceof Gson) ? gson.fromJson(json, CmsExtroInfo.class)
                    : NBSGsonInstrumentation.fromJson(gson, json, CmsExtroInfo.class));
        } catch (Exception e) {
        }

        return extroInfo;
    }

    /**
     * 判断cms中素材配置产品是否为码上秀
     */
    private boolean isMashangxiuProduct(CmsExtroInfo value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 16866,
                new Class[]{CmsExtroInfo.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The match is exact and case-sensitive; a null value or empty productExtra gives false.
        if (value != null && !TextUtils.isEmpty(value.productExtra)) {
            return value.productExtra.equals("mashangxiu");
        }
        return false;
    }

    /**
     * 码上秀 强制登录
     */
    private void jumpWithLogin(final Context context, final CMSItem cmsItem) {
        if (PatchProxy.proxy(new Object[]{context, cmsItem}, this, changeQuickRedirect, false, 16867,
                new Class[]{Context.class, CMSItem.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean isLogin = UserManager.getInstance().isLogin();
        if (isLogin) {
            new AppRouter().navigate(context, appendUserParams(cmsItem.getGoToUrl()), null);
        } else {
            new AppRouter().navigate(context, "zaapp://zai.login", null, new JumperListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Object obj) {
                    if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 16879,
                            new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onSuccess(obj);
                    // appendUserParams runs only after the login succeeds, so the added parameters
                    // come from the newly logged-in user's data.
                    new AppRouter().navigate(context, appendUserParams(cmsItem.getGoToUrl()), null);
                }

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16880, new Class[0],
                            Void.TYPE).isSupported) {
                        return;
                    }
                    super.onCancel();
                }
            });
        }
    }

    /**
     * Called from jumpWithLogin, both with and without a prior login.
     */
    private String appendUserParams(String url) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 16868,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The query starts with '?', or with '&' when url already carries one. Values are encoded.
        // For example, url "x" with account 42 and phone 138 gives
        // "x?platformCode=ZAAPP&thirdUserId=42&phoneNo=138".
        String userParams = (String.valueOf(url).contains("?") ? "&" : "?") + "platformCode=ZAAPP";

        // With no user data, only platformCode is added; each other field is added only when it is
        // non-empty, and email also needs accountInfo to be non-null.
        if (UserManager.getInstance().getUserData() != null) {
            UserData user = UserManager.getInstance().getUserData();
            if (!TextUtils.isEmpty(user.getAccountId())) {
                userParams += "&thirdUserId=" + Uri.encode(user.getAccountId());
            }
            if (!TextUtils.isEmpty(user.getPhoneNo())) {
                userParams += "&phoneNo=" + Uri.encode(user.getPhoneNo());
            }
            if (user.accountInfo != null && !TextUtils.isEmpty(user.accountInfo.email)) {
                userParams += "&email=" + Uri.encode(user.accountInfo.email);
            }
        }
        return url + userParams;
    }

    /**
     * Does nothing for a null bean. Otherwise it opens bean.gotoUrl, through
     * LoginManager.launchRoute when isNeedLogin is "1" and directly through AppRouter otherwise.
     */
    public void jumpMineService(Context context, MineServiceBean bean) {
        if (PatchProxy.proxy(new Object[]{context, bean}, this, changeQuickRedirect, false, 16869,
                new Class[]{Context.class, MineServiceBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bean == null) {
            return;
        }
        if ("1".equals(bean.isNeedLogin)) {
            LoginManager.launchRoute(context, bean.gotoUrl, null, null);
        } else {
            new AppRouter().navigate(context, bean.gotoUrl, null);
        }
        // Tracked after the route starts, whether or not a login is involved; for example, id 9
        // logs "eventid:2018A_9".
        AppLogger.getInstance().logTrace("eventid:2018A_" + bean.id);
    }

    /**
     * Does nothing for a null bean; otherwise it opens the bean's goto URL, through
     * LoginManager.launchRoute when login is required, and then logs one tracking event.
     */
    public void jumpResource(Context context, CmsResourceBean.DataBean bean) {
        if (PatchProxy.proxy(new Object[]{context, bean}, this, changeQuickRedirect, false, 16870,
                new Class[]{Context.class, CmsResourceBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bean == null) {
            return;
        }

        if ("1".equals(bean.getIsNeedLogin())) {
            LoginManager.launchRoute(context, bean.getGotoUrl(), null, null);
        } else {
            new AppRouter().navigate(context, bean.getGotoUrl(), null);
        }

        // The id wins when it is positive and the material id is used as a fallback; with id 0 and
        // material id 7 the log is "eventid:2018A_7", and with neither positive nothing is logged.
        if (bean.getId() > 0) {
            AppLogger.getInstance().logTrace("eventid:2018A_" + bean.getId());

        } else if (bean.getMaterialId() > 0) {
            AppLogger.getInstance().logTrace("eventid:2018A_" + bean.getMaterialId());
        }
    }
}
