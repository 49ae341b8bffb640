/*
 * A singleton that routes CMS items, service entries and raw URLs through Router and inserts a
 * login screen when an entry needs one. openCmsItem records the item's bizOrigin and a material
 * event, then parses the item's extroInfo JSON to choose a path. One fixed productExtra value
 * takes the path that always requires the full login route and appends the user's identity to the
 * URL. Every other item, including one whose extroInfo is absent or malformed, prompts OTP login
 * only when isNeedLogin is "1" and the user is logged out. Dynamic items go through
 * openRedirectUrl, which refetches the material and re-enters openCmsItem.
 */
package com.minofen.user.cms;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.za.tracking.StatsManager;
import com.minofen.base.manager.ActionCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.GsonUtils;
import com.minofen.base.utils.StatisticsUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.api2.UnloginInfoPresenter;
import com.minofen.user.data.CmsExtroInfo;
import com.minofen.user.data.MaterialAfterLogin;
import com.minofen.user.data.MineServiceBean;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.manager.UserManager;

public class CmsItemNavigator {
    /**
     * Created lazily by getInstance, whose synchronized modifier keeps concurrent first calls from
     * building two instances.
     */
    static CmsItemNavigator instance;

    private CmsItemNavigator() {
    }

    public static synchronized CmsItemNavigator getInstance() {
        if (null == instance) {
            instance = new CmsItemNavigator();
        }
        return instance;
    }

    private String appendUserParams(String originalUrl) {
        String strConcat = (String.valueOf(originalUrl).contains("?") ? "&" : "?") + "platformCode=ZAAPP";
        if (null != UserManager.getInstance().getUserData()) {
            UserData userData = UserManager.getInstance().getUserData();
            if (!TextUtils.isEmpty(userData.getAccountId())) {
                strConcat = strConcat + "&thirdUserId=" + Uri.encode(userData.getAccountId());
            }
            if (!TextUtils.isEmpty(userData.getPhoneNo())) {
                strConcat = strConcat + "&phoneNo=" + Uri.encode(userData.getPhoneNo());
            }
            // Email lives on the nested accountInfo, so that object is null-checked before the
            // field is read.
            if (null != userData.accountInfo && !TextUtils.isEmpty(userData.accountInfo.email)) {
                strConcat = strConcat + "&email=" + Uri.encode(userData.accountInfo.email);
            }
        }
        return originalUrl + strConcat;
    }

    /**
     * Sends "eventid:A_" plus the material id; nothing is sent for a null item or an empty id.
     */
    private void reportMaterialEvent(CMSItem item) {
        if (null != item) {
            String materialId = item.getMaterialId();
            if (!TextUtils.isEmpty(materialId)) {
                StatsManager.getInstance().uploadCustomEvent("eventid:A_" + materialId);
            }
        }
    }

    private void dispatchByExtroInfo(CmsExtroInfo extroInfo, final Context context, final CMSItem item) {
        if (isSpecialProduct(extroInfo)) {
            openItemWithLogin(context, item);
        } else {
            openItemIfLoggedIn(context, item);
        }
    }

    /**
     * Returns true only for an exact match on productExtra; a null info object or an empty field
     * counts as not special.
     */
    private boolean isSpecialProduct(final CmsExtroInfo extroInfo) {
        if (null == extroInfo || TextUtils.isEmpty(extroInfo.productExtra)) {
            return false;
        }
        return extroInfo.productExtra.equals("mashangxiu");
    }

    /**
     * Returns null when the JSON is missing or empty, or when Gson throws on it, so openCmsItem
     * falls back to openItemIfLoggedIn.
     */
    private CmsExtroInfo parseExtroInfo(CMSItem item) {
        if (null == item || TextUtils.isEmpty(item.extroInfo)) {
            return null;
        }
        CmsExtroInfo extroInfo = null;
        try {
            extroInfo = GsonUtils.GSON.fromJson(item.extroInfo, CmsExtroInfo.class);
        } catch (Exception e) {
            // do nothing
        }
        return extroInfo;
    }


    private void openItemIfLoggedIn(final Context context, final CMSItem item) {
        if (null == item) {
            return;
        }
        // A logged-in user, or an item whose flag is anything other than "1", goes straight to the
        // item's URL.
        if ("1".equals(item.isNeedLogin) && !UserManager.getInstance().isLoggedIn()) {
            new Router().navigate(context, "zaapp://zai.otplogin", null,
                    new ActionCallback(){
                        @Override
                        public void onSuccess(Object obj) {
                            super.onSuccess(obj);
                            // After login, a non-empty dynamicFlag other than "0" means the URL
                            // must be refetched for this material instead of using the stored
                            // goToUrl.
                            if (!TextUtils.isEmpty(item.dynamicFlag) && !"0".equals(item.dynamicFlag)) {
                                openRedirectUrl(context, item.materialId + "");
                            } else {
                                new Router().navigate(context, item.getGoToUrl());
                            }
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                        }
                    });
        } else {
            new Router().navigate(context, item.getGoToUrl(), null);
        }
    }

    /**
     * appendUserParams runs inside the success callback, so the appended fields come from the user
     * who has just logged in; cancelling login navigates nowhere.
     */
    private void openItemWithLogin(final Context context, final CMSItem item) {

        if (UserManager.getInstance().isLoggedIn()) {
            new Router().navigate(context, appendUserParams(item.getGoToUrl()), null);
        } else {
            new Router().navigate(context, "zaapp://zai.login", null,
                    new ActionCallback() {
                        @Override
                        public void onSuccess(Object obj) {
                            super.onSuccess(obj);
                            new Router().navigate(context, appendUserParams(item.getGoToUrl()), null);
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                        }
                    });
        }
    }

    public void openCmsItem(Context context, CMSItem item) {

        if (null == item) {
            // A null item shows a toast and stops before any statistics are recorded.
            ToastUtils.showToast("Empty CMS ITEM!");
            return;
        }
        StatisticsUtils.setBizOrigin(item.bizOrigin);
        reportMaterialEvent(item);
        CmsExtroInfo extroInfo = parseExtroInfo(item);
        if (null != extroInfo) {
            dispatchByExtroInfo(extroInfo, context, item);
        } else {
            openItemIfLoggedIn(context, item);
        }
    }

    /**
     * Any entry whose isNeedLogin is "1" goes through LoginManager.launchRoute without a
     * login-state check here; the "2018A_" event is uploaded after navigation in both branches.
     */
    public void openMineService(Context context, MineServiceBean item) {
        if (null == item) {
            return;
        }
        if ("1".equals(item.isNeedLogin)) {
            LoginManager.launchRoute(context, item.gotoUrl, null, null);
        } else {
            new Router().navigate(context, item.gotoUrl, null);
        }
        StatsManager.getInstance().uploadCustomEvent("eventid:2018A_" + item.id);

    }

    /**
     * onDataBack casts the response to MaterialAfterLogin and sets dynamicFlag to "0", so the
     * re-entry into openCmsItem navigates to the fetched URL and does not call openRedirectUrl
     * again.
     */
    public void openRedirectUrl(final Context context, String materialId) {

        UnloginInfoPresenter presenter = new UnloginInfoPresenter();
        presenter.fetchMaterial(materialId, new DataCallback() {
            @Override
            public void onDataBack(int requestId, Object data) {
                CMSItem item = ((MaterialAfterLogin) data).result;
                item.dynamicFlag = "0";
                openCmsItem(context, item);
            }

            @Override
            public void onNoData(int requestId, ResponseBase rawData) {
                ToastUtils.showToast("get redirect url error!");
            }
        });
    }

    public void openGotoUrl(final Context context, final String url, final String isNeedLogin, String materialId) {
        // A blank URL returns before the statistics event is sent.
        if (StringUtils.isBlank(url)) {
            return;
        }
        if (!StringUtils.isBlank(materialId)) {
            StatsManager.getInstance().uploadCustomEvent("eventid:2018A_" + materialId);
        }
        if ("1".equals(isNeedLogin) && !UserManager.getInstance().isLoggedIn()) {
            // A URL that already contains "isNeedLogin" is navigated to directly, even for a
            // logged-out user, instead of opening the OTP login.
            if (!url.contains("isNeedLogin")) {
                new Router().navigate(context, "zaapp://zai.otplogin", null,
                        new ActionCallback() {
                            @Override
                            public void onSuccess(Object obj) {
                                super.onSuccess(obj);
                                new Router().navigate(context, url);
                            }

                            @Override
                            public void onCancel() {
                                super.onCancel();
                            }
                        });

            } else {
                new Router().navigate(context, url);
            }
        } else {
            new Router().navigate(context, url);
        }
    }
}
